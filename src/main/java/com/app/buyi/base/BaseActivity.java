/*
 * Generic activity base that wraps a subclass layout in a shared toolbar frame through data
 * binding. It registers with EventBus only when the subclass declares a @Subscribe method, and it
 * forwards lifecycle and touch events to Bugtags and Umeng. A subclass calls setContentView with
 * its layout id after super.onCreate. That one call builds both bindings, installs the toolbar and
 * then runs initImmersionBar, so overrides of isTitle and initImmersionBar take effect there.
 */
package com.app.buyi.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.app.buyi.R;
import com.app.buyi.databinding.LayoutBaseBinding;
import com.bugtags.library.Bugtags;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity 基类。setContentView puts the child layout into layout_base's container, under the
 * toolbar.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * Null until setContentView runs. B must be the binding class of the layout id passed there.
     */
    protected B bindingView;
    protected LayoutBaseBinding mBaseBinding;
    protected Activity mActivity;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The search runs from the subclass up to, but not including, BaseActivity. EventBus
        // delivers sticky events inside register, before the subclass has called setContentView,
        // so those subscribers cannot rely on the bindings.
        EventBusRegister.register(this, BaseActivity.class);
    }

    /**
     * Both bindings are set when this returns, so callers can use bindingView on the next line.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent. super.setContentView gives the root its layout parameters.
        mBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_base, null, false);
        // The container is passed so the child's layout attributes resolve against it. attach is
        // false because the next line adds the view.
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, mBaseBinding.container, false);
        mBaseBinding.container.addView(bindingView.getRoot());
        super.setContentView(mBaseBinding.getRoot());
        // The toolbar is the action bar, so options menus show on it; its own title stays hidden.
        mBaseBinding.toolBar.setTitle("");
        // AppCompat rejects this when the theme already supplies a window action bar, so these
        // screens need a theme without one.
        setSupportActionBar(mBaseBinding.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (!isTitle()) {
            mBaseBinding.toolBar.setVisibility(View.GONE);
        }
        initImmersionBar();
    }

    /**
     * 是否显示标题栏
     */
    protected boolean isTitle() {
        return true;
    }

    /**
     * 初始化沉浸式状态栏；子类在 super 之后继续配置 mImmersionBar
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    /**
     * 设置居中标题
     */
    public void setCenterTitle(String title) {
        // mBaseBinding is null before setContentView, so calling this earlier throws a
        // NullPointerException.
        mBaseBinding.toolBarTitle.setText(title);
    }

    /**
     * 显示返回按钮，点击关闭当前界面
     */
    public void setEnabledNavigation() {
        mBaseBinding.toolBar.setNavigationIcon(R.mipmap.back_arrow);
        mBaseBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Does nothing for a screen that was never registered, because the helper checks
        // isRegistered first.
        EventBusRegister.unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
