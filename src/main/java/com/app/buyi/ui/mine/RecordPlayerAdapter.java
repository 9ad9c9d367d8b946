/*
 * Binds one cell of a record's player grid. Each cell loads the avatar with Glide from the server
 * base URL joined to HeadPortrait, then sets the nickname and the formatted play count. The
 * avatar's border color shows whether the player has any Evaluate text.
 */
package com.app.buyi.ui.mine;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemRecordPlayerBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.PlayerBean;
import com.app.buyi.utils.StringUtils;

public class RecordPlayerAdapter extends BaseRecyclerViewAdapter<PlayerBean, ItemRecordPlayerBinding> {
    @Override
    public BaseRecyclerViewHolder<PlayerBean, ItemRecordPlayerBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_record_player);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder<PlayerBean, ItemRecordPlayerBinding> {

        public ViewHolder(ViewGroup viewGroup, int layout) {
            super(viewGroup, layout);
        }

        @Override
        public void onBindViewHolder(PlayerBean object, int position) {
            // The placeholder and the error image are the same default head, so a slow or failed
            // load looks the same as no avatar.
            GlideApp.with(context).load(ApiManage.getUrl() + object.HeadPortrait).centerCrop()
                    .placeholder(R.mipmap.test_header)
                    .error(R.mipmap.test_header)
                    .into(binding.header);
            // The border is white when Evaluate is null or empty; any non-empty text switches it
            // to the header-stroke color.
            binding.header.setBorderColor(ContextCompat.getColor(context, TextUtils.isEmpty(object.Evaluate) ? R.color.color_white : R.color.color_header_stroke));
            binding.nickName.setText(object.NickName);
            binding.count.setText(StringUtils.getPlayCount(object.PlayNumber));
        }
    }
}
