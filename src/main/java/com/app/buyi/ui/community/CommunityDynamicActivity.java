/*
 * Shows a list of community dynamic entries and opens the matching community detail screen when
 * one is tapped. onCreate wires the adapter and asks the presenter for the list with the arguments
 * "0" and "100". setDynamicListSuccess then replaces the adapter contents with the result. Tapping
 * an entry whose State is not "已读" first calls setReadMood, and the detail screen opens later from
 * getReadSuccess, which finds the tapped row again through the positon field.
 */
package com.app.buyi.ui.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.base.adapter.OnItemClickListener;
import com.app.buyi.databinding.ActivityCommunityDynamicBinding;
import com.app.buyi.model.response.ResponseDynamicInfo;
import com.app.buyi.presenter.ComDynamicPressenter;
import com.app.buyi.ui.community.adpater.CommunityDynamicAdapter;
import com.app.buyi.view.ComDynamicView;

import java.util.List;

public class CommunityDynamicActivity extends BaseMvpActivity<ActivityCommunityDynamicBinding, ComDynamicView, ComDynamicPressenter>
        implements ComDynamicView {
    @Override
    @NonNull
    public ComDynamicPressenter createPresenter() {
        return new ComDynamicPressenter();
    }
    CommunityDynamicAdapter adapter;
    /**
     * Static entry point, so callers need only a Context; no extras are attached to the Intent.
     */
    public static  void startActivity(Context context){
        Intent intent=new Intent(context,CommunityDynamicActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_dynamic);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        adapter=new CommunityDynamicAdapter();
        bindingView.recyclerView.setAdapter(adapter);
        bindingView.recyclerView.setLayoutManager(layoutManager);
        setEnabledNavigation();
        setCenterTitle("社区动态");
        presenter.getDynamicList("0","100");
        adapter.setOnItemClickListener(new OnItemClickListener<ResponseDynamicInfo>() {
            @Override
            public void onClick(ResponseDynamicInfo responseDynamicInfo, int position) {
               // Saved before either branch because getReadSuccess gets no position of its own and
               // reads this field; a later tap overwrites it.
               positon = position;
                if (!"已读".equals(responseDynamicInfo.State)){
                    // The entry's ID goes to the read call, while both paths open the detail
                    // screen by MoodID.
                    presenter.setReadMood(""+responseDynamicInfo.ID);
                } else {
                    CommunityDetailActivity.startActivity(mActivity, ""+adapter.getData().get(positon).MoodID);
                }
            }
        });
    }
    int positon;
    @Override
    public void setDynamicListSuccess(List<ResponseDynamicInfo> dataList) {
        adapter.clear();
        adapter.addAll(dataList);
    }

    @Override
    public void getReadSuccess(boolean result) {
        // Writes the same "已读" value the click handler tests, so a second tap on this row skips
        // the presenter and opens the detail directly.
        adapter.getData().get(positon).State="已读";
        adapter.notifyItemChanged(positon);
        CommunityDetailActivity.startActivity(mActivity, ""+adapter.getData().get(positon).MoodID);

    }
}
