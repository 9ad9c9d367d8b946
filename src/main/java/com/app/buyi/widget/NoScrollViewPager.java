/*
 * ViewPager whose swipe handling can be turned off with setScroll; when off, it neither intercepts
 * nor consumes touches, so they stay with its children, while setCurrentItem still changes pages.
 */
package com.app.buyi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的 ViewPager；setCurrentItem still switches pages.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean isScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scroll false 时禁止手势滑动
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off the super call never runs, so the pager's drag tracking never starts.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
