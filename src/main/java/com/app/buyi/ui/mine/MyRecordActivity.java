/*
 * Shows the signed-in user's activity records as a vertical list of cards. onCreate sets up the
 * list with pull-to-refresh and load-more both turned off, then asks MyRecordPresenter for all
 * records. The presenter answers through onAllPlayList, which either fills MyRecordAdapter or
 * shows a toast when nothing came back.
 */
package com.app.buyi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.databinding.ActivityMyRecordBinding;
import com.app.buyi.model.response.ResponseRecord;
import com.app.buyi.presenter.MyRecordPresenter;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.MyRecordView;
import com.app.buyi.widget.RecyclerItemDecoration;

import java.util.List;

public class MyRecordActivity extends BaseMvpActivity<ActivityMyRecordBinding, MyRecordView, MyRecordPresenter> implements MyRecordView {


    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyRecordActivity.class);
        context.startActivity(intent);
    }

    private MyRecordAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        setCenterTitle("我的记录");
        setEnabledNavigation();
        // Runs before the presenter request so that mAdapter is already set when onAllPlayList is
        // called back.
        setupViews();
        presenter.getAllPlayList();
    }

    private void setupViews() {
        bindingView.xrcView.setAdapter(mAdapter = new MyRecordAdapter());
        bindingView.xrcView.setLayoutManager(new LinearLayoutManager(mActivity));
        bindingView.xrcView.setRefreshProgressStyle(22);
        bindingView.xrcView.setLoadingMoreProgressStyle(7);
        bindingView.xrcView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        bindingView.xrcView.addItemDecoration(new RecyclerItemDecoration(mActivity, 10));
        // With refresh and load-more both off, the single request made in onCreate is the only
        // thing that fills this list.
        bindingView.xrcView.setPullRefreshEnabled(false);
        bindingView.xrcView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onAllPlayList(List<ResponseRecord> datas) {
        // A null list and an empty list are handled the same way: a "no activity records" toast,
        // and the adapter is left untouched.
        if (datas == null || datas.isEmpty()) {
            ToastUtils.showToast("暂无活动记录");
            return;
        }
        // Hands the whole list to the adapter at once, so notifyDataSetChanged redraws every row
        // rather than animating single inserts.
        mAdapter.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyRecordPresenter createPresenter() {
        return new MyRecordPresenter();
    }
}
