/*
 * Community feed screen: a pull-to-refresh, load-more list of posts under a header that holds an
 * unread-count badge and buttons to add a post or open the dynamic list. Paging state lives in
 * start: refresh resets it to 0, load-more increments it, and getCommunityListSucees uses it to
 * choose between replacing and appending. Row actions arrive through onClickCommunity as a type
 * string and go to the presenter. Its callbacks patch the adapter data in place at a position
 * carried with the like request or kept in deletePosition.
 */
package com.app.buyi.ui.community;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.buyi.R;
import com.app.buyi.base.BaseMvpFragment;
import com.app.buyi.base.adapter.OnItemClickListener;
import com.app.buyi.databinding.LayoutCommunityFragmentBinding;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.EventBusMessage;
import com.app.buyi.model.response.ResponseCommunity;
import com.app.buyi.model.response.ResponseCommuntInfo;
import com.app.buyi.model.response.ResponseLikeInfo;
import com.app.buyi.presenter.CommunityPressenter;
import com.app.buyi.ui.community.adpater.CommunityAdapter;
import com.app.buyi.utils.DialogUtils;
import com.app.buyi.view.CommunityView;
import com.app.buyi.widget.recycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BaseMvpFragment<LayoutCommunityFragmentBinding,CommunityView,CommunityPressenter> implements CommunityView {
    @Override
    public CommunityPressenter createPresenter() {
        return new CommunityPressenter();
    }
    private CommunityAdapter mAdapter;
    List<ResponseCommunity> resultList;
    private ArrayList<ResponseCommunity> listData = new ArrayList<>();
    /**
     * Page counter, not an item offset; the offset sent is start*10.
     */
    int start=0;
    TextView tvCount;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_community_fragment;
    }

    @Override
    protected void initData() {
        final LinearLayoutManager layoutmanager=new LinearLayoutManager(getActivity());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        bindingView.xrcView.setLayoutManager(layoutmanager);
        bindingView.xrcView.setRefreshProgressStyle(22);
        bindingView.xrcView.setLoadingMoreProgressStyle(7);
        bindingView.xrcView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_community_header,null,false);
        bindingView.xrcView.addHeaderView(header);
        bindingView.xrcView.getDefaultFootView().setLoadingHint("自定义加载中提示");
        bindingView.xrcView.getDefaultFootView().setNoMoreHint("自定义加载完毕提示");
        bindingView.xrcView.setLimitNumberToCallLoadMore(2);
        // A zero change duration lets notifyItemChanged after a like redraw the row without a
        // change animation.
        bindingView.xrcView.getItemAnimator().setChangeDuration(0);
        // Kept as a field because onSetUnRead updates it after initData has run; it is null before
        // that, which is why that handler checks it.
        tvCount = header.findViewById(R.id.count);
        RelativeLayout rlDynamic=header.findViewById(R.id.rl_dynamic);
        LinearLayout llAdd=header.findViewById(R.id.ll_add);
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCommunityActivity.startActivirty(mContext);
            }
        });
        rlDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityDynamicActivity.startActivity(mContext);
            }
        });
        bindingView.xrcView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting start before the request is what makes getCommunityListSucees clear
                // the adapter instead of appending.
                start=0;
                presenter.getCommunityList("","0","10");

            }

            @Override
            public void onLoadMore() {
                // Incremented first, so the first load-more asks from offset "10"; with start=2
                // the request is ("", "20", "10").
                start++;
                presenter.getCommunityList("",""+start*10,"10");
            }
        });
        mAdapter=new CommunityAdapter();
        bindingView.xrcView.setAdapter(mAdapter);
        // Initial load with the same arguments as a refresh; start is still 0 here, so the result
        // replaces the list.
        presenter.getCommunityList("","0","10");
        mAdapter.setOnClickListenner(onClickCommunity);
        mAdapter.setOnItemClickListener(new OnItemClickListener<ResponseCommunity>() {
            @Override
            public void onClick(ResponseCommunity responseCommunity, int position) {
                CommunityDetailActivity.startActivity(getActivity(),responseCommunity);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUnRead(EventBusMessage message) {
        // message.data must hold an Integer; the unboxing cast throws for any other type or for
        // null. A count of 0 or less hides the badge.
        int count = (int) message.data;
        if (tvCount != null) {
            if (count > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(count + "");
            } else {
                tvCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isTitle() {
        return true;
    }

    @Override
    public void getCommunityListSucees(List<ResponseCommunity> dataList) {
        // start==0 marks a response to the initial load or a refresh, so the refresh indicator
        // stops and the list is replaced. Otherwise the load-more indicator stops and the page is
        // appended.
        if (start==0){
            bindingView.xrcView.refreshComplete();
            mAdapter.clear();
            mAdapter.addAll(dataList);
        } else {
            bindingView.xrcView.loadMoreComplete();
            mAdapter.addAll(dataList);
        }
    }

    public CommunityAdapter.OnClickCommunity<ResponseCommunity> onClickCommunity=new CommunityAdapter.OnClickCommunity<ResponseCommunity>(){
        @Override
        public void onClick(ResponseCommunity responseCommunity, int position, String type) {
            // Only "like", "main" and "delete" are handled; any other type string does nothing.
            if ("like".equals(type)){
                // The row position travels with the request so getLikeSuccess can update the same
                // item.
                presenter.getCommunityLike(""+responseCommunity.MoodID,position);
            } else if ("main".equals(type)){
                CommunityDetailActivity.startActivity(getActivity(),responseCommunity);
            } else if ("delete".equals(type)){
                // Stored for getHideMoodSuccess, which removes the row at this index once the hide
                // call succeeds.
                deletePosition=position;
                int UserID=LoginInfoManage.getInstance().getUserInfo().UserID;
                // Posts by the logged-in user get the own-post dialog; all others get the
                // other-user dialog, whose listener forwards its type.
                if (responseCommunity.UserID==UserID){
                    deleteMi=DialogUtils.createDeleteMiDialog(getActivity(),responseCommunity.MoodID,deleteMiListener);
                    deleteMi.show();
                } else {
                    deleteOrther=DialogUtils.createDeleteOrtherDialog(getActivity(),responseCommunity.MoodID,deleteOrtherListener);
                    deleteOrther.show();
                }
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a list refresh is requested again each time the user comes back
        // from the detail, add or dynamic screens.
        bindingView.xrcView.refresh();
    }

    @Override
    public void getLikeSuccess(int position, boolean result) {
        // A false result leaves the row unchanged.
        if (result){
            ResponseCommunity responseCommunity=mAdapter.getData().get(position);
            // Toggled locally instead of refetched: LikeFlag 1 with LikeCount 5 becomes 0 and 4.
            // Any flag other than 1 counts as not liked and becomes 1, with the count raised by
            // one.
            if (responseCommunity.LikeFlag==1){
                responseCommunity.LikeFlag=0;
                responseCommunity.LikeCount=responseCommunity.LikeCount-1;
            } else {
                responseCommunity.LikeFlag=1;
                responseCommunity.LikeCount=responseCommunity.LikeCount+1;
            }
            bindingView.xrcView.notifyItemChanged(position);
        }
    }

    @Override
    public void getLikeListSuccess(List<ResponseLikeInfo> dataList) {

    }

    @Override
    public void getCommuntListSuccess(List<ResponseCommuntInfo> dataList) {

    }

    @Override
    public void getCommentSuccess(boolean result) {

    }

    Dialog deleteMi,deleteOrther;
    int deletePosition;
    public DialogUtils.OnClickListenerForItem deleteMiListener=new DialogUtils.OnClickListenerForItem() {
        @Override
        public void onClick(Object o, int moodId, String type) {
            // Own posts are hidden with an empty type; the other-user listener passes the dialog's
            // type instead.
            presenter.getHideMood(moodId+"","");
            // deleteMi was assigned just before its dialog was shown, so this dismisses the dialog
            // that delivered the click.
            deleteMi.dismiss();
        }
    };
    public DialogUtils.OnClickListenerForItem deleteOrtherListener=new DialogUtils.OnClickListenerForItem() {
        @Override
        public void onClick(Object o, int moodId, String type) {
            presenter.getHideMood(moodId+"",type);
            deleteOrther.dismiss();
        }
    };

    @Override
    public void getHideMoodSuccess(boolean result) {
        // Removes the row at deletePosition, the index stored by the last delete tap, then tells
        // the list which row to drop.
        mAdapter.getData().remove(deletePosition);
        bindingView.xrcView.notifyItemRemoved(mAdapter.getData(),deletePosition);
    }
}
