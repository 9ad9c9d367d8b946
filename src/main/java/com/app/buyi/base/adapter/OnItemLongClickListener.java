/*
 * Long-press callback given the item, its view holder and position.
 */
package com.app.buyi.base.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Item 长按事件
 */

public interface OnItemLongClickListener<T> {
    void onLongClick(T model, RecyclerView.ViewHolder holder, int position);
}
