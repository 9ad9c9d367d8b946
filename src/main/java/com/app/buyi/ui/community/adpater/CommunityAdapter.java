/*
 * Renders the circle feed cards. Each card is white with rounded 8dp corners and shows the
 * author's avatar, name, time and title, an optional cover image, a text preview, and the like and
 * comment counts. The adapter keeps one OnClickCommunity listener and hands it to every holder
 * when the holder is created. Holders report a tap on the like count as "like" and a tap on the
 * delete icon as "delete", each with the bound item and its position.
 */
package com.app.buyi.ui.community.adpater;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.LayoutCommunityItemBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseCommunity;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.TimeUtil;

/**
 *   圈子
 */
public class CommunityAdapter extends BaseRecyclerViewAdapter<ResponseCommunity, LayoutCommunityItemBinding> {
    /**
     * onCreateViewHolder copies this reference, so holders created before it is set keep the old
     * value.
     */
    OnClickCommunity clickCommunity;

    /**
     * Call this before the list is shown, because holders that already exist do not pick up a new
     * listener.
     */
    public void setOnClickListenner(OnClickCommunity onClickListenner) {
        this.clickCommunity = onClickListenner;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.layout_community_item, clickCommunity);
    }


    public class ViewHolder extends BaseRecyclerViewHolder<ResponseCommunity, LayoutCommunityItemBinding> {
        OnClickCommunity onClickListenner;

        public ViewHolder(ViewGroup viewGroup, int layoutId, OnClickCommunity onClickListenner) {
            super(viewGroup, layoutId);
            this.onClickListenner = onClickListenner;
        }

        @Override
        public void onBindViewHolder(final ResponseCommunity res, final int position) {
            DrawViewUilt.setBackgroundRoundCornerColor(binding.llMain, ContextCompat.getColor(context, R.color.color_white), DeviceUtil.dipToPx(8));
            GlideApp.with(context).load(ApiManage.getUrl() + res.HeadPortrait).placeholder(R.mipmap.test_header).centerCrop().error(R.mipmap.test_header).into(binding.header);
            // Only LikeFlag 1 shows the selected thumb icon; every other value shows the normal
            // one. Both branches set the icon because holders are recycled.
            if (res.LikeFlag == 1)
                seLeft(binding.tvLike, R.mipmap.btn_fabulous_sel);
            else
                seLeft(binding.tvLike, R.mipmap.btn_fabulous_nor);
            // Unlike the avatar, CoverImg is loaded as it stands, with no base URL added. An empty
            // value hides the cover so a recycled row does not keep an old image.
            if (!TextUtils.isEmpty(res.CoverImg)) {
                binding.imgCover.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(res.CoverImg).centerCrop().into(binding.imgCover);
            } else
                binding.imgCover.setVisibility(View.GONE);
            binding.tvName.setText(res.NickName);
            binding.tvCreate.setText(TimeUtil.formatMsgTime(res.CreateTime));
            binding.tvTitle.setText(res.Title);
            // The preview is the text before the first "<". For example, "Hello<p>world</p>"
            // becomes "Hello". If there is no "<", or the content starts with "<", indexOf returns
            // -1 or 0, which fails the "> 0" check. The preview then stays empty and the view is
            // hidden.
            String content = "";
            if (!TextUtils.isEmpty(res.Content) && res.Content.indexOf("<") > 0)
                content = res.Content.substring(0, res.Content.indexOf("<"));
            if (TextUtils.isEmpty(content))
                binding.tvContent.setVisibility(View.GONE);
            else {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(content);
            }
            // Concatenating with "" turns the counts into text before they are set.
            binding.tvLike.setText(res.LikeCount + "");
            binding.tvCommunt.setText(res.CommentCount + "");
            // The position is captured at bind time, so a click reports the position from the last
            // bind.
            binding.tvLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListenner.onClick(res, position, "like");
                }
            });
            binding.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListenner.onClick(res, position, "delete");
                }
            });
        }

        /**
         * setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
         * first set to the drawable's minimum size. The call also clears the top, right and bottom
         * drawables.
         */
        protected void seLeft(TextView tvView, int res) {
            Drawable drawable = context.getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvView.setCompoundDrawables(drawable, null, null, null);
        }
    }
    public interface OnClickCommunity<T> {
        void onClick(T object, int position, String type);
    }
}
