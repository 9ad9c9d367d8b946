/*
 * Callback that receives a tapped list item's data and position.
 */
package com.app.buyi.base.adapter;

/**
 * Item单击事件
 */

public interface OnItemClickListener<T>{
    void onClick(T data, int position);
}
