package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for ImmersionBar (barlibrary): each chained call records what it asks and init() applies
 * it to the activity's window: status bar colour (transparent, or darkened for a dark font before
 * API 23), SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for a dark font on API 23+, SOFT_INPUT_ADJUST_RESIZE for
 * keyboardEnable, and the status bar height as top padding of a title bar view.
 */
public class ImmersionBar {
    /** Views already padded, so repeated init() calls pad them once. */
    private static final Map<View, Boolean> sPaddedViews = new WeakHashMap<>();

    private final Activity mActivity;
    private final Window mWindow;
    private final int mOriginalStatusBarColor;
    private boolean mKeyboardEnable;
    private boolean mNavigationBarWithKitkat;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mTransparent;
    private View mTitleBar;
    private boolean mTitleBarColorToStatusBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
        mOriginalStatusBarColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? mWindow.getStatusBarColor() : Color.BLACK;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * true: the window resizes for the soft keyboard.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    /**
     * Recorded only: this stand-in leaves the navigation bar alone.
     */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        mNavigationBarWithKitkat = enable;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        return statusBarDarkFont(darkFont, 0f);
    }

    /**
     * Where a dark font is unsupported (before API 23), the status bar is darkened by statusAlpha
     * instead, so light text stays readable.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float statusAlpha) {
        mDarkFont = darkFont;
        mDarkFontAlpha = statusAlpha;
        return this;
    }

    /**
     * The view is padded down by the status bar height; with statusBarFlag the status bar also takes
     * the view's background colour.
     */
    public ImmersionBar titleBar(View view, boolean statusBarFlag) {
        mTitleBar = view;
        mTitleBarColorToStatusBar = statusBarFlag;
        return this;
    }

    /**
     * Transparent status bar with the content drawn under it.
     */
    public ImmersionBar transparentBar() {
        mTransparent = true;
        return this;
    }

    public void init() {
        if (mKeyboardEnable) {
            mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        View decor = mWindow.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mTransparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decor.setSystemUiVisibility(flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = mTransparent ? Color.TRANSPARENT : mOriginalStatusBarColor;
            if (mTitleBar != null && mTitleBarColorToStatusBar) {
                Drawable background = mTitleBar.getBackground();
                if (background instanceof ColorDrawable) {
                    color = ((ColorDrawable) background).getColor();
                }
            }
            if (mDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && mDarkFontAlpha > 0) {
                color = blendBlack(color, mDarkFontAlpha);
            }
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mTransparent) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (mTitleBar != null) {
            setTitleBar(mActivity, mTitleBar);
        }
    }

    /**
     * Nothing is held beyond the activity, so there is nothing to release.
     */
    public void destroy() {
    }

    /**
     * Pads each view down by the status bar height (once per view), growing a fixed height by as
     * much, so a toolbar sits below a see-through status bar. Does nothing before API 19.
     */
    public static void setTitleBar(Activity activity, View... views) {
        if (activity == null || views == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null || sPaddedViews.containsKey(view)) {
                continue;
            }
            sPaddedViews.put(view, Boolean.TRUE);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                view.setLayoutParams(params);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int blendBlack(int color, float alpha) {
        float keep = 1f - alpha;
        return Color.argb(Color.alpha(color) == 0 ? (int) (255 * alpha) : Color.alpha(color),
                (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
