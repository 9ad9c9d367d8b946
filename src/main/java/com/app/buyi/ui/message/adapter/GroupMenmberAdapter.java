/*
 * An adapter for the group member grid. Each cell shows the member's avatar, loaded from the API
 * base URL plus the member's portrait path, along with the member's RemarkName and a count text
 * built from PlayNumber plus one.
 */
package com.app.buyi.ui.message.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemRecordPlayerBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseContacts;
import com.app.buyi.utils.StringUtils;

public class GroupMenmberAdapter extends BaseRecyclerViewAdapter<ResponseContacts, ItemRecordPlayerBinding> {

    @Override
    public BaseRecyclerViewHolder<ResponseContacts, ItemRecordPlayerBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_record_player);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder<ResponseContacts, ItemRecordPlayerBinding> {
        public ViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void onBindViewHolder(ResponseContacts member, int position) {
            // With no portrait path, a recycled cell's load is cleared and the placeholder shown.
            if (!TextUtils.isEmpty(member.HeadPortrait)) {
                GlideApp.with(context).load(ApiManage.getUrl()+member.HeadPortrait).centerCrop().placeholder(R.mipmap.test_header).error(R.mipmap.test_header).into(binding.header);
            } else {
                GlideApp.with(context).clear(binding.header);
                binding.header.setImageResource(R.mipmap.test_header);
            }
            binding.nickName.setText(member.RemarkName);
            // PlayNumber holds the zero-based list index, so the first member passes 1 to
            // getPlayCount.
            binding.count.setText(StringUtils.getPlayCount(member.PlayNumber + 1));
        }
    }


}
