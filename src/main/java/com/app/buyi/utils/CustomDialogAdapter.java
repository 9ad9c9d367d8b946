/*
 * List adapter for DialogUtils.createDialog in which each item is a plain String: every row
 * inflates item_custom_dialog and shows its string in the row's text view. The item click listener
 * and the data list it uses come from BaseRecyclerViewAdapter.
 */
package com.app.buyi.utils;

import android.view.ViewGroup;

import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemCustomDialogBinding;

public class CustomDialogAdapter extends BaseRecyclerViewAdapter<String, ItemCustomDialogBinding> {

    @Override
    public BaseRecyclerViewHolder<String, ItemCustomDialogBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_custom_dialog);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder<String, ItemCustomDialogBinding> {

        public ViewHolder(ViewGroup viewGroup, int layoutRes) {
            super(viewGroup, layoutRes);
        }

        @Override
        public void onBindViewHolder(String object, int position) {
            binding.text.setText(object);
        }
    }

}
