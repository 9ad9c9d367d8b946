/*
 * A list adapter for contacts. It works in one of three modes, picked by the type string given to
 * the constructor: "friendRequest", "friend" or "group". Each ViewHolder gets the type and the
 * current click listener when it is created. Binding picks the avatar path and title field for the
 * mode and shows the hint and accept button only for friend requests. Row taps report the item,
 * its position and the mode. Accept taps report "friendaccept" instead.
 */
package com.app.buyi.ui.message.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.LayoutContactsItemBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseContacts;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;

public class ContactsAdapter extends BaseRecyclerViewAdapter<ResponseContacts, LayoutContactsItemBinding> {


    private String type;

    public ContactsAdapter(String type){
        this.type = type;
    }

    public interface OnClickContacts<T>{
        void onClick(T t,int position,String type);
    }

    /**
     * Holders copy this reference when they are created and call it without a null check, so set
     * it before the list first creates its rows.
     */
    OnClickContacts onClickContacts;

    public OnClickContacts getOnClickContacts() {
        return onClickContacts;
    }

    public void setOnClickContacts(OnClickContacts onClickContacts) {
        this.onClickContacts = onClickContacts;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the adapter's current type and listener. Holders created earlier keep the values
        // they were given.
        return new ViewHolder(parent, R.layout.layout_contacts_item,type,onClickContacts);
    }

    public class ViewHolder extends BaseRecyclerViewHolder<ResponseContacts, LayoutContactsItemBinding> {

        private String type;
        OnClickContacts onClickContacts;

        public ViewHolder(ViewGroup viewGroup, int layoutId, String type,OnClickContacts onClickContacts) {
            super(viewGroup, layoutId);
            this.type = type;
            this.onClickContacts = onClickContacts;
        }

        @Override
        public void onBindViewHolder(ResponseContacts res, int position) {
            // For a type other than the three handled here, no image, text or visibility is set,
            // so a recycled row keeps its old content.
            if("friendRequest".equals(type)){
                GlideApp.with(context).load(ApiManage.getUrl() + res.HeadPortrait).placeholder(R.mipmap.test_header).centerCrop().error(R.mipmap.test_header)
                        .into(binding.imgHead);
                binding.tvTitle.setText(res.NickName);
                binding.tvHint.setVisibility(View.VISIBLE);
                binding.tvAccept.setVisibility(View.VISIBLE);
                // Gives the accept button an accent-coloured background with 8dp rounded corners.
                DrawViewUilt.setBackgroundRoundCornerColor(binding.tvAccept, ContextCompat.getColor(context, R.color.colorAccent),  DeviceUtil.dipToPx(8));
            }else if("friend".equals(type)){
                GlideApp.with(context).load(ApiManage.getUrl() + res.HeadPortrait).placeholder(R.mipmap.test_header).centerCrop().error(R.mipmap.test_header)
                        .into(binding.imgHead);
                binding.tvTitle.setText(res.NickName);
                binding.tvHint.setVisibility(View.GONE);
                binding.tvAccept.setVisibility(View.GONE);
            }else if("group".equals(type)){
                GlideApp.with(context).load(ApiManage.getUrl() + res.GroupHeadPortrait).placeholder(R.mipmap.test_header).centerCrop().error(R.mipmap.test_header)
                        .into(binding.imgHead);
                binding.tvTitle.setText(res.Name);
                binding.tvHint.setVisibility(View.GONE);
                binding.tvAccept.setVisibility(View.GONE);
            }
            // This listener is attached in every mode, including those where the accept button is
            // hidden.
            binding.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "friendaccept" differs from every mode string, so the receiver can tell an
                    // accept tap from a row tap on the same item.
                    onClickContacts.onClick(res,position,"friendaccept");
                }
            });
            binding.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickContacts.onClick(res,position,type);
                }
            });
        }
    }
}
