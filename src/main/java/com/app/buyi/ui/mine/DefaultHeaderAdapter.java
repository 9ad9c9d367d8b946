/*
 * Shows a list of drawable resource ids as header images. Each Integer item is passed straight to
 * the row's image view through setImageResource.
 */
package com.app.buyi.ui.mine;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemDefaultHeaderBinding;

public class DefaultHeaderAdapter extends BaseRecyclerViewAdapter<Integer, ItemDefaultHeaderBinding> {
    @Override
    public BaseRecyclerViewHolder<Integer, ItemDefaultHeaderBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_default_header);
    }

    /**
     * Row holder for this adapter. The bound item must be a valid drawable resource id, because it
     * is handed unchanged to the image view.
     */
    private static class ViewHolder extends BaseRecyclerViewHolder<Integer, ItemDefaultHeaderBinding>{

        public ViewHolder(ViewGroup viewGroup, @LayoutRes int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void onBindViewHolder(Integer object, int position) {

            binding.header.setImageResource(object);
        }
    }
}
