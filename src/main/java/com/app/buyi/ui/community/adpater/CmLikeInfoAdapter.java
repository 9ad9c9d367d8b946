/*
 * Binds each like entry to a row that shows only the liker's avatar. Glide loads it,
 * centre-cropped, from ApiManage.getUrl() plus HeadPortrait, and the default header image shows
 * while it loads or if the load fails.
 */
package com.app.buyi.ui.community.adpater;

import android.view.ViewGroup;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemLikeinfoBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseLikeInfo;

public class CmLikeInfoAdapter extends BaseRecyclerViewAdapter<ResponseLikeInfo, ItemLikeinfoBinding> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_likeinfo);
    }

    public class ViewHolder extends BaseRecyclerViewHolder<ResponseLikeInfo, ItemLikeinfoBinding> {

        public ViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void onBindViewHolder(ResponseLikeInfo res, int position) {
            // The URL is built by plain concatenation, so HeadPortrait is expected to be a path
            // relative to the base URL. No name or time is bound for likes.
            GlideApp.with(context).load(ApiManage.getUrl() + res.HeadPortrait).centerCrop().placeholder(R.mipmap.test_header).error(R.mipmap.test_header).into(binding.header);

        }
    }

    public interface OnClickContacts<T> {
        void onClick(T object, int position, String type);
    }
}
