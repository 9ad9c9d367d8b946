/*
 * Pull-to-refresh header row driven by XRecyclerView: onMove grows or shrinks the row by the
 * scaled finger movement, releaseAction decides on release whether to start refreshing, and
 * refreshComplete shows the done state and then collapses. The row's height lives in its layout
 * params, starting at 0, and every change goes through setVisibleHeight. While pulling, the state
 * switches between normal and release-to-refresh, then goes to refreshing, done and back to
 * normal, and the status text follows each setState call.
 */
package com.app.buyi.widget.recycleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * XRecyclerView 默认的下拉刷新头。Its row height follows the pull; the content is a fixed 60dp
 * block at the bottom, so pulling past that height arms the refresh.
 */
public class RefreshHeaderView extends LinearLayout implements BaseRefreshHeader {
    private final TextView mStatusView;
    private final TextView mTimeView;
    private final int mMeasuredHeight;
    private int mState = STATE_NORMAL;
    private Date mRefreshTime;

    public RefreshHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        // 60dp in pixels, for example 120px at density 2; it is both the content height and the
        // pull threshold.
        mMeasuredHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        // Height 0 keeps the header collapsed until a pull.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        mStatusView = new TextView(context);
        mStatusView.setTextColor(Color.parseColor("#666666"));
        mTimeView = new TextView(context);
        mTimeView.setTextColor(Color.parseColor("#999999"));
        mTimeView.setTextSize(12);
        mTimeView.setVisibility(GONE);
        content.addView(mStatusView);
        content.addView(mTimeView);
        // The content keeps this fixed height while the row's height changes; with bottom gravity
        // it stays anchored to the row's bottom edge.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mMeasuredHeight));
        setState(STATE_NORMAL);
    }

    /**
     * 是否显示上次刷新时间
     */
    public void setRefreshTimeVisible(boolean show) {
        mTimeView.setVisibility(show ? VISIBLE : GONE);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusView.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusView.setText("刷新完成");
                break;
            default:
                mStatusView.setText("下拉刷新");
                break;
        }
        // The time line is rebuilt on each state change and shows 无 until the first
        // refreshComplete records a time.
        mTimeView.setText("上次更新时间：" + (mRefreshTime == null ? "无"
                : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(mRefreshTime)));
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Negative heights are clamped to 0; setLayoutParams lays the row out again at the new
        // height.
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /**
     * Shows the header at full height in the refreshing state, as when refresh() is called.
     */
    void showRefreshing() {
        setState(STATE_REFRESHING);
        smoothScrollTo(mMeasuredHeight);
    }

    @Override
    public void onMove(float delta) {
        // A move applies when the header is already showing or the finger moves down; an upward
        // move over a hidden header is left to the list.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                // Only states up to STATE_RELEASE_TO_REFRESH switch here by height. Example at
                // density 2: the threshold is 120px and XRecyclerView divides finger movement by
                // 3, so a 390px pull gives 130px and arms the refresh.
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * @return true when the pull went past the content height and a refresh starts
     */
    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        // A refresh starts only from a state before STATE_REFRESHING; a release while already
        // refreshing keeps that state.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // A refreshing header settles at the full content height; any other release collapses it
        // to 0.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        mRefreshTime = new Date();
        setState(STATE_DONE);
        // The done text stays for 200ms before the header collapses and returns to normal.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothScrollTo(int destHeight) {
        // Animates the layout height from its current value to the target over 300ms, with one
        // layout per frame.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
