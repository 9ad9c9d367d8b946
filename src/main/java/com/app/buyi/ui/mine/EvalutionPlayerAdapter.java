/*
 * Binds each PlayerBean to a list row that shows the player's avatar, nickname and formatted play
 * count.
 */
package com.app.buyi.ui.mine;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemEvalutionPlayerBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.PlayerBean;
import com.app.buyi.utils.StringUtils;

public class EvalutionPlayerAdapter extends BaseRecyclerViewAdapter<PlayerBean, ItemEvalutionPlayerBinding> {

    @Override
    public BaseRecyclerViewHolder<PlayerBean, ItemEvalutionPlayerBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new ViewHolder(parent,R.layout.item_evalution_player);
    }

    /**
     * Holder that the RecyclerView reuses across rows, so every bind sets all three views to avoid
     * showing a previous row's data.
     */
    private static class ViewHolder extends BaseRecyclerViewHolder<PlayerBean,ItemEvalutionPlayerBinding>{

        public ViewHolder(ViewGroup viewGroup, @LayoutRes int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void onBindViewHolder(PlayerBean object, int position) {
            // The avatar URL is the API base URL joined with the player's HeadPortrait path. The
            // default header image is shown while loading and on failure.
            GlideApp.with(context)
                    .load(ApiManage.getUrl()+object.HeadPortrait)
                    .centerCrop()
                    .placeholder(R.mipmap.test_header)
                    .error(R.mipmap.test_header)
                    .into(binding.header);
            binding.nickName.setText(object.NickName);
            binding.count.setText(StringUtils.getPlayCount(object.PlayNumber));
        }
    }
}
