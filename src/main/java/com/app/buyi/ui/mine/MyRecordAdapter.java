/*
 * Binds each activity record to a card showing title, time, place, a status label, an evaluate
 * button and a five-column grid of the record's players. The status label is derived from State
 * and SignState, and the evaluate button's visibility is then read back from that label. Tapping
 * the button opens EvalutionActivity for the record's PlayID. Tapping a player opens a friend-info
 * dialog; any choice other than "action" sends a friend request through ChatPressenter, and the
 * dialog is dismissed when that request reports back.
 */
package com.app.buyi.ui.mine;

import android.app.Dialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.app.buyi.R;
import com.app.buyi.base.adapter.BaseRecyclerViewAdapter;
import com.app.buyi.base.adapter.BaseRecyclerViewHolder;
import com.app.buyi.base.adapter.OnItemClickListener;
import com.app.buyi.databinding.ItemRecordBinding;
import com.app.buyi.model.response.PlayerBean;
import com.app.buyi.model.response.ResponseRecord;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.ChatPressenter;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DialogUtils;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.view.abChatView;

public class MyRecordAdapter extends BaseRecyclerViewAdapter<ResponseRecord, ItemRecordBinding> {

    @Override
    public BaseRecyclerViewHolder<ResponseRecord, ItemRecordBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_record);
    }

    private static class ViewHolder extends BaseRecyclerViewHolder<ResponseRecord, ItemRecordBinding> {

        public ViewHolder(ViewGroup viewGroup, int layout) {
            super(viewGroup, layout);
        }

        @Override
        public void onBindViewHolder(final ResponseRecord object, int position) {
            // Both rounded backgrounds are rebuilt on every bind, because holders are reused
            // across records.
            DrawViewUilt.setBackgroundRoundCornerColor(binding.root, ContextCompat.getColor(context, R.color.color_white),
                    ContextCompat.getColor(context, R.color.color_white), DeviceUtil.dipToPx(8));
            DrawViewUilt.setBackgroundRoundCornerColor(binding.evaluation, ContextCompat.getColor(context, R.color.color_yellow),
                    ContextCompat.getColor(context, R.color.color_333333),
                    DeviceUtil.dipToPx(30));
            binding.title.setText(object.PlayName);
            binding.time.setText("时间: " + object.PlayTime);
            binding.address.setText("地点: " + object.PlaySite);

            // The label is red only when SignState is the not-signed-in value; every other sign
            // state, null included, gets the 666666 gray.
            binding.state.setTextColor(ContextCompat.getColor(context, "未签到".equals(object.SignState) ? R.color.color_red : R.color.color_666666));
            // Label rules: not started gives "未开始", in progress shows State itself, and ended
            // shows "已评价"/"未评价" if signed in, otherwise the SignState text. For example, State
            // "已结束", SignState "已签到" and PlayImpressionFlag 0 gives "未评价". For any other State, no
            // branch here sets the text.
            if ("未开始".equals(object.State)) {
                binding.state.setText("未开始");
            } else if ("进行中".equals(object.State)) {
                binding.state.setText(object.State);
            } else if ("已结束".equals(object.State)) {
                if ("已签到".equals(object.SignState)) {
                    binding.state.setText(object.PlayImpressionFlag > 0 ? "已评价" : "未评价");
                } else {
                    binding.state.setText(object.SignState);
                }
            }
            // The button follows the label just set: it shows exactly when the label reads "未评价".
            // In the ended, signed-in case, that means PlayImpressionFlag is 0 or below.
            binding.evaluation.setVisibility("未评价".equals(binding.state.getText().toString()) ? View.VISIBLE : View.GONE);
            binding.evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvalutionActivity.startIntent(context, object.PlayID);
                }
            });

            // The player grid is hidden when the user did not sign in or when the record has no
            // players, whether the list is null or empty.
            if ("未签到".equals(object.SignState) || object.PlayerList == null || object.PlayerList.isEmpty()) {
                binding.playerLayout.setVisibility(View.GONE);
            } else {
                binding.playerLayout.setVisibility(View.VISIBLE);
                // A fresh adapter and a five-column GridLayoutManager are created on every bind,
                // so no player list carries over from a previously bound record.
                RecordPlayerAdapter adapter = new RecordPlayerAdapter();
                binding.recyclerView.setAdapter(adapter);
                binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                adapter.addAll(object.PlayerList);
                adapter.notifyDataSetChanged();
                adapter.setOnItemClickListener(new OnItemClickListener<PlayerBean>() {
                    @Override
                    public void onClick(PlayerBean playerBean, int position) {
                        // Taken from the tapped player's PlayID and captured for the friend
                        // request as its group id.
                        final String groupId = "" + playerBean.PlayID;
                        // The dialog is kept in the holder's field so that the asynchronous
                        // request callback can reach it, dismiss it and clear it.
                        dialog = DialogUtils.createShowFriendInfo(context, "" + playerBean.UserID, position, new DialogUtils.OnClickListenerForItem<UserInfo>() {

                            @Override
                            public void onClick(UserInfo userInfo, int positon, String type) {
                                // The "action" type sends nothing from here; every other type
                                // sends a friend request for the shown user.
                                if (!"action".equals(type)) {
                                    final ChatPressenter chatPressenter = new ChatPressenter();
                                    chatPressenter.getAddFriend("" + userInfo.UserID, groupId, new abChatView() {

                                        @Override
                                        public void getAcceptSuccess(boolean result) {
                                            // Checked because the field is set to null after the
                                            // first dismissal, and a later pick may have replaced
                                            // it.
                                            if (dialog != null) {
                                                dialog.dismiss();
                                                dialog = null;
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        dialog.show();
                    }
                });
            }
        }

        /**
         * One field per holder, overwritten each time a player in this card is tapped.
         */
        Dialog dialog;
    }
}
