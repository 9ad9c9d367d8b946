/*
 * The library's wheel lays out item views from its adapter and can show a chosen number of items.
 * This stub instead paints the adapter's texts directly, always shows five items, and offers only
 * changing listeners, with no scrolling or clicking ones.
 */
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.jzxiang.pickerview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the jzxiang picker library's WheelView: draws five of its adapter's items with the
 * current one in the middle between two lines, moves with vertical drags and flings and always
 * settles on a whole item. Every change of the current item is told to the changing listeners.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int LINE_COLOR = 0xFFE0E0E0;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final float mDefaultTextSize;
    private final int mItemPadding;

    /** Pixels the items are moved down from their resting place (negative: up). */
    private int mScrollOffset;
    private final Scroller mScroller;
    private int mLastScrollerY;
    private boolean mJustifying;
    private VelocityTracker mVelocityTracker;
    private float mLastTouchY;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics());
        mItemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        mScrollOffset = 0;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            changeCurrentItem(Math.max(0, count - 1));
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap round on a cyclic wheel and are ignored otherwise. animated scrolls
     * the wheel there; the listeners are told as each item passes the middle.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (animated && getItemHeight() > 0) {
            int distance = (mCurrentItem - index) * getItemHeight() - mScrollOffset;
            if (distance != 0) {
                startScroll(distance, 400, true);
            }
            return;
        }
        mScroller.forceFinished(true);
        mScrollOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float getTextSize() {
        return mAdapter == null ? mDefaultTextSize : mAdapter.getItemTextSize();
    }

    private int getItemHeight() {
        return (int) (getTextSize() * 2.5f);
    }

    private void changeCurrentItem(int index) {
        int old = mCurrentItem;
        if (old == index) {
            return;
        }
        mCurrentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * Moves the items by dy pixels (positive: down, towards earlier items), changing the current item
     * for every whole item passed; a non-cyclic wheel stops at its first and last items.
     */
    private void doScroll(int dy) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        mScrollOffset += dy;
        // Whole items passed, rounded, so the current item is always the one nearest the middle.
        int steps = mScrollOffset > 0 ? (mScrollOffset + itemHeight / 2) / itemHeight
                : (mScrollOffset - itemHeight / 2) / itemHeight;
        int position = mCurrentItem - steps;
        if (mCyclic) {
            position = ((position % count) + count) % count;
        } else if (position < 0) {
            steps = mCurrentItem;
            position = 0;
        } else if (position >= count) {
            steps = mCurrentItem - count + 1;
            position = count - 1;
        }
        mScrollOffset -= steps * itemHeight;
        if (!mCyclic && ((position == 0 && mScrollOffset > 0) || (position == count - 1 && mScrollOffset < 0))) {
            mScrollOffset = 0;
        }
        changeCurrentItem(position);
        invalidate();
    }

    private void startScroll(int distance, int duration, boolean justifying) {
        mScroller.forceFinished(true);
        mLastScrollerY = 0;
        mJustifying = justifying;
        mScroller.startScroll(0, 0, 0, distance, duration);
        invalidate();
    }

    /**
     * Settles on the current item, the one nearest the middle.
     */
    private void justify() {
        if (mScrollOffset != 0) {
            startScroll(-mScrollOffset, 200, true);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            doScroll(y - mLastScrollerY);
            mLastScrollerY = y;
            if (mScroller.isFinished()) {
                if (mJustifying) {
                    mJustifying = false;
                    mScrollOffset = 0;
                    invalidate();
                } else {
                    justify();
                }
            } else {
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mJustifying = false;
                mLastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getY() - mLastTouchY);
                if (dy != 0) {
                    doScroll(dy);
                    mLastTouchY += dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > mMinFlingVelocity) {
                    mLastScrollerY = 0;
                    mJustifying = false;
                    mScroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    justify();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextPaint.setTextSize(getTextSize());
        float maxTextWidth = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            CharSequence text = mAdapter.getItemText(i);
            if (text != null) {
                maxTextWidth = Math.max(maxTextWidth, mTextPaint.measureText(text.toString()));
            }
        }
        int width = (int) maxTextWidth + 2 * mItemPadding + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = mAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + mScrollOffset;
            mTextPaint.setColor(mAdapter.getItemTextColor(i == 0));
            canvas.drawText(text.toString(), centerX, y + baselineShift, mTextPaint);
        }
    }
}
