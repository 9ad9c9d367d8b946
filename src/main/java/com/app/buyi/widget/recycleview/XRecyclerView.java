/*
 * Wraps the caller's adapter in WrapAdapter so the refresh header, added header views and
 * load-more footer become extra rows around the data rows. Touch moves feed the refresh header
 * while it can be pulled, and a release that arms it calls onRefresh; when scrolling stops near
 * the end of the data, onLoadMore is called. DataObserver passes the inner adapter's changes on,
 * shifted by the header count. Callers end each cycle with refreshComplete or loadMoreComplete.
 */
package com.app.buyi.widget.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to setAdapter is wrapped:
 * row 0 is the refresh header, then the added header views, then the data rows, then the
 * load-more footer (only while loading-more is enabled).
 */
public class XRecyclerView extends RecyclerView {
    /**
     * The wrapped adapter's own view types must avoid 10000, 10001 and 10002 up to 10002 plus the
     * header count minus 1, because onCreateViewHolder hands those types to header or footer rows.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_START = 10002;
    /**
     * Finger movement is divided by this before it reaches the header, so a 90px drag grows it by
     * 30px.
     */
    private static final float DRAG_RATE = 3;

    private final List<View> mHeaderViews = new ArrayList<>();
    private RefreshHeaderView mRefreshHeader;
    private LoadMoreFooterView mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is called and cleared only by loadMoreComplete, so one load-more runs at
     * a time.
     */
    private boolean isLoadingData = false;
    private int limitNumberToCallLoadMore = 1;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    /**
     * -1 means no touch position is tracked yet.
     */
    private float mLastY = -1;
    private final AdapterDataObserver mDataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeaderView(context);
        mFootView = new LoadMoreFooterView(context);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public RefreshHeaderView getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public LoadMoreFooterView getDefaultFootView() {
        return mFootView;
    }

    public void addHeaderView(View view) {
        // Header views appear after the refresh row in the order added, each as a single row
        // instance; every data position shifts, hence the full refresh.
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // The footer row is counted only while enabled, so the row count changes.
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Load-more starts once the last visible row is within this many rows of the end and the
     * list holds at least this many items.
     */
    public void setLimitNumberToCallLoadMore(int limit) {
        limitNumberToCallLoadMore = limit;
    }

    /** Kept for callers; no progress indicators are drawn. */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /** Kept for callers; no progress indicators are drawn. */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /**
     * 主动刷新：shows the refreshing header and calls onRefresh.
     */
    public void refresh() {
        // Without a listener nothing happens; with pull refresh disabled onRefresh is still called
        // but the header stays hidden.
        if (mLoadingListener != null) {
            if (pullRefreshEnabled) {
                mRefreshHeader.showRefreshing();
            }
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
    }

    public void loadMoreComplete() {
        // Clearing the flag lets the next idle scroll start another load-more.
        isLoadingData = false;
        mFootView.onLoadMoreComplete(mFootView);
    }

    /**
     * @param position position in the data list, without the header rows
     */
    public void notifyItemChanged(int position) {
        if (mWrapAdapter != null) {
            // Data position to adapter row: with two added headers, data position 0 is row 3.
            mWrapAdapter.notifyItemChanged(position + mWrapAdapter.getHeadersCount());
        }
    }

    /**
     * For a row already removed from listData; the rows after it are rebound.
     */
    public <T> void notifyItemRemoved(List<T> listData, int position) {
        if (mWrapAdapter != null) {
            int adjPos = position + mWrapAdapter.getHeadersCount();
            mWrapAdapter.notifyItemRemoved(adjPos);
            // listData is already shorter, so the range covers the rows that moved up: removing
            // position 2 from 5 items leaves 4, and data positions 2 and 3 are rebound.
            mWrapAdapter.notifyItemRangeChanged(adjPos, listData.size() - position);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // The observer is taken off the previously wrapped adapter so its changes no longer
            // reach the new wrapper.
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // adapter must not be null; the observer passes its notifications on with the header
        // offset.
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling stops, and skipped while a load-more or refresh is running,
        // without a listener, with load-more off or without a LinearLayoutManager.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled
                || mWrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)
                || mRefreshHeader.getState() >= BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        int dataCount = mWrapAdapter.adapter.getItemCount();
        // Last data row in adapter positions: with no added headers and 20 items it is 20, and the
        // footer is row 21.
        int lastDataRow = mWrapAdapter.getHeadersCount() + dataCount - 1;
        // With limit 1, load-more starts once row 20 is visible; with limit 3, from row 18. A list
        // with fewer items than the limit never triggers it.
        if (dataCount >= limitNumberToCallLoadMore && lastVisible >= lastDataRow - limitNumberToCallLoadMore + 1) {
            isLoadingData = true;
            mFootView.onLoadingMore(mFootView);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // Covers a move that arrives without a down seen here, so its delta starts at 0.
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (canPull()) {
                    // A positive delta means the finger moved down.
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        // The pull is taken by the header, not by scrolling.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the gesture; the tracked position is reset
                // and the header either starts refreshing or collapses.
                mLastY = -1;
                // releaseAction returns true only when the pull passed the threshold, so onRefresh
                // runs once per armed release.
                if (canPull() && mRefreshHeader.releaseAction()) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The header row is attached only while the list is scrolled to the top.
     */
    private boolean canPull() {
        // Pulling also needs a listener and is refused once the header is in STATE_REFRESHING or
        // any later state.
        return pullRefreshEnabled && mLoadingListener != null && mRefreshHeader.getParent() != null
                && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        /** The refresh header plus the added header views. */
        int getHeadersCount() {
            // Always at least 1 for the refresh row, even when pull refresh is disabled.
            return mHeaderViews.size() + 1;
        }

        @Override
        public int getItemCount() {
            // Example: two added headers, 10 data items and load-more on give 1 + 2 + 10 + 1 = 14
            // rows.
            return getHeadersCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeadersCount()) {
                // Added header i, at row i + 1, gets type 10002 + i, so each header has its own
                // type and view.
                return TYPE_HEADER_START + position - 1;
            }
            int adjPos = position - getHeadersCount();
            if (adjPos < adapter.getItemCount()) {
                return adapter.getItemViewType(adjPos);
            }
            // Only the footer row remains after the data rows.
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = mFootView;
            } else if (viewType >= TYPE_HEADER_START && viewType < TYPE_HEADER_START + mHeaderViews.size()) {
                view = mHeaderViews.get(viewType - TYPE_HEADER_START);
                // Header views without layout params get full-width, wrap-content row params.
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // Header and footer views go into a plain holder; each type always reuses the same
            // view instance.
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int adjPos = position - getHeadersCount();
            // Only data rows are bound; header and footer rows update themselves.
            if (adjPos >= 0 && adjPos < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, adjPos);
            }
        }
    }

    /** Passes the wrapped adapter's changes on, shifted by the header rows. */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // A general change refreshes every row, headers and footer included.
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.getHeadersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition + mWrapAdapter.getHeadersCount(),
                    toPosition + mWrapAdapter.getHeadersCount());
        }
    }
}
