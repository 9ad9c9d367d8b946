/*
 * Binds wallet transaction records to rows of the details list. For each row it shows the remark,
 * the sign-prefixed amount and the creation time. The amount is shown in purple only for "+"
 * entries.
 */
package com.app.buyi.ui.mine;

import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.databinding.ItemWalletDetailsBinding;
import com.app.buyi.model.response.ResponseWalletDetails;

public class WalletDetailsAdapter extends BaseRecyclerViewAdapter<ResponseWalletDetails, ItemWalletDetailsBinding> {
    @Override
    public BaseRecyclerViewHolder<ResponseWalletDetails, ItemWalletDetailsBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent,R.layout.item_wallet_details);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder<ResponseWalletDetails, ItemWalletDetailsBinding>{

        public ViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        public void onBindViewHolder(ResponseWalletDetails object, int position) {
            binding.title.setText(object.Remark);
            // ChangeType is placed before Amount as a sign: for example "+" and "20.00" display as
            // "+20.00".
            binding.money.setText(object.ChangeType + object.Amount);
            binding.time.setText(object.CreateDate);
            // Only an exact "+" counts as income; any other ChangeType, including null, gets the
            // dark text colour.
            boolean isAdd = "+".equals(object.ChangeType);
            binding.money.setTextColor(ContextCompat.getColor(context, isAdd ? R.color.color_purple : R.color.color_333333));
        }
    }
}
