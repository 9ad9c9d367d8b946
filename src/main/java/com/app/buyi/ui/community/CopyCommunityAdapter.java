/*
 * A RecyclerView adapter over ResponseCommunity items that inflates layout_community_item for
 * every view type. Its ViewHolder binds nothing, so rows show only the layout's static content.
 * OnClickContacts declares a callback that takes an item, its position and a type string.
 */
package com.app.buyi.ui.community;

import android.view.ViewGroup;

import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.LayoutCommunityItemBinding;
import com.app.buyi.model.response.ResponseCommunity;

public class CopyCommunityAdapter extends BaseRecyclerViewAdapter<ResponseCommunity, LayoutCommunityItemBinding> {
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent,R.layout.layout_community_item);
    }

    public interface OnClickContacts<T> {
        void onClick(T t, int positon,String type);
    }
    public class ViewHolder extends BaseRecyclerViewHolder<ResponseCommunity, LayoutCommunityItemBinding> {
        public ViewHolder(ViewGroup viewGroup, int layoutRes) {
            super(viewGroup, layoutRes);
        }

        @Override
        public void onBindViewHolder(ResponseCommunity res, int position) {

        }
    }
}
