/*
 * Footer row for XRecyclerView: a centred grey text line shown through these callbacks while more
 * data loads, hidden when the load finishes, and shown with the no-more hint when told there is no
 * more data. The hints can be changed and take effect at the next callback.
 */
package com.app.buyi.widget.recycleview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * XRecyclerView 默认的加载更多底部。Visible only while loading or when there is no more data.
 */
public class LoadMoreFooterView extends LinearLayout implements CustomFooterViewCallBack {
    private final TextView mTextView;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    public LoadMoreFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // RecyclerView.LayoutParams because the footer is placed directly as a RecyclerView row.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#999999"));
        addView(mTextView);
        // Hidden from the start, so the footer row takes no space until loading begins.
        setVisibility(GONE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    @Override
    public void onLoadingMore(View yourFooterView) {
        // The view argument is not used; the footer updates itself.
        mTextView.setText(loadingHint);
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadMoreComplete(View yourFooterView) {
        setVisibility(GONE);
    }

    @Override
    public void onSetNoMore(View yourFooterView, boolean noMore) {
        mTextView.setText(noMoreHint);
        // A false noMore hides the footer; the text is set either way.
        setVisibility(noMore ? VISIBLE : GONE);
    }
}
