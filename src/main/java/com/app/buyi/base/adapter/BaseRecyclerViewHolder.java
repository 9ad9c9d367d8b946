/*
 * Base RecyclerView row holder that inflates a data-binding layout, keeps its binding and context,
 * and binds a model through a subclass hook followed by an immediate flush.
 */
package com.app.buyi.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewHolder<T, D extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public Context context;
    public D binding;

    public BaseRecyclerViewHolder(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false).getRoot());
        this.binding = DataBindingUtil.getBinding(itemView);
        this.context = parent.getContext();
    }

    void onBaseBindViewHolder(T model, int position) {
        onBindViewHolder(model, position);
        // Flushing now applies the model's values before the row is laid out, not on a later
        // frame.
        binding.executePendingBindings();
    }

    public abstract void onBindViewHolder(T model, int position);



    D getBinding() {
        return binding;
    }

}
