/*
 * Binds comment rows. Each row loads the commenter's avatar with Glide from the API base URL
 * joined with the avatar path, then fills in the nickname and the formatted creation time. The
 * comment text goes through generateSpan, which colours the trailing mention part grey.
 */
package com.app.buyi.ui.community.adpater;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemCommentInfoBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseCommuntInfo;
import com.app.buyi.utils.TimeUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmCommentInfoAdapter extends BaseRecyclerViewAdapter<ResponseCommuntInfo, ItemCommentInfoBinding> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_comment_info);
    }

    public class ViewHolder extends BaseRecyclerViewHolder<ResponseCommuntInfo, ItemCommentInfoBinding> {

        public ViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void onBindViewHolder(ResponseCommuntInfo res, int position) {
            // The same default header image is used as the placeholder and the error image, so a
            // missing avatar looks the same as one that is still loading.
            GlideApp.with(context).load(ApiManage.getUrl() + res.HeadPortrait).centerCrop().placeholder(R.mipmap.test_header).error(R.mipmap.test_header).into(binding.header);
            binding.tvName.setText(res.NickName);
            binding.tvCreate.setText(TimeUtil.formatMsgTime(res.CreateTime));
            binding.tvContent.setText(generateSpan(res.Content));
        }

        private Spannable generateSpan(String content) {
            Spannable spannable = new SpannableString(content);
            String regex = "\\s@.+";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                String colorSpanStr = matcher.group();
                //创建了一个指定颜色的ForegroundColorSpan，ForegroundColorSpan继承自CharacterStyle
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#8f9da8")),
                        content.indexOf(colorSpanStr), content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannable;
        }
    }

    /**
     * Callback carrying an item, its position and a string that names the action.
     */
    public interface OnClickContacts<T> {
        void onClick(T object, int position, String type);
    }
}
