package com.app.buyi.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类。Holds the data list; add, addAll, remove and clear notify by
 * themselves. Click callbacks get the row's position in this adapter (not in a wrapping adapter).
 */
public abstract class BaseRecyclerViewAdapter<T, D extends ViewDataBinding> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected List<T> data = new ArrayList<>();
    protected OnItemClickListener<T> listener;
    protected OnItemLongClickListener<T> onItemLongClickListener;

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        // The listeners are read when the row is tapped, so they may be set after binding. They
        // are set before the row binds, so a listener the row sets on its own root wins.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(data.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onLongClick(data.get(position), holder, position);
                    return true;
                }
                return false;
            }
        });
        holder.onBaseBindViewHolder(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * 返回适配器使用的列表本身
     */
    public List<T> getData() {
        return data;
    }

    public void add(T object) {
        data.add(object);
        notifyItemInserted(data.size() - 1);
    }

    public void addAll(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * Later rows are rebound, so their click positions follow the removal.
     */
    public void remove(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }
}
