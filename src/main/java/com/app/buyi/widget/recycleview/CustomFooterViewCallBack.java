/*
 * Callbacks that receive the footer view for the loading-more, load-complete and no-more states.
 */
package com.app.buyi.widget.recycleview;

import android.view.View;

public interface CustomFooterViewCallBack {

    void onLoadingMore(View yourFooterView);

    void onLoadMoreComplete(View yourFooterView);

    void onSetNoMore(View yourFooterView, boolean noMore);
}
