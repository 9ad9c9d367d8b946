/*
 * Binds "new comment" notification rows. Each row has a fixed title, the title of the post that
 * was commented on, and the formatted time. The read state decides whether the unread flag shows
 * and how dark the title is.
 */
package com.app.buyi.ui.community.adpater;

import android.view.View;
import android.view.ViewGroup;

import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.LayoutCommunityDynamicItemBinding;
import com.app.buyi.model.response.ResponseDynamicInfo;
import com.app.buyi.utils.TimeUtil;

public class CommunityDynamicAdapter extends BaseRecyclerViewAdapter<ResponseDynamicInfo, LayoutCommunityDynamicItemBinding> {


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.layout_community_dynamic_item);
    }


    public class ViewHolder extends BaseRecyclerViewHolder<ResponseDynamicInfo, LayoutCommunityDynamicItemBinding> {

        public ViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void onBindViewHolder(ResponseDynamicInfo res, int position) {
            binding.tvCreate.setText(TimeUtil.formatMsgTime(res.CreateTime));
            binding.tvTitle.setText("收到新评论");
            binding.tvFromContent.setText(res.MoodTitle);
            // Only the exact string "已读" (read) counts as read. Any other State, including null,
            // shows the flag and the darker title. Both branches set both views because rows are
            // recycled.
            if ("已读".equals(res.State)) {
                binding.imgFlag.setVisibility(View.GONE);
                binding.tvTitle.setTextColor(context.getResources().getColor(R.color.color_666666));
            } else {
                binding.tvTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
                binding.imgFlag.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Callback carrying an item, its position and an action string.
     */
    public interface OnClickContacts<T> {
        void onClick(T object, int position, String type);
    }
}
