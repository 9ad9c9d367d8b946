/*
 * Lists the user's wallet transactions. The adapter and layout manager are attached in setupViews
 * before the presenter is asked for the records. The presenter hands the list back through
 * onBalanceList, which appends it to the adapter.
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
import com.app.buyi.databinding.ActivityWalletDetailsBinding;
import com.app.buyi.model.response.ResponseWalletDetails;
import com.app.buyi.presenter.WalletDetailsPresenter;
import com.app.buyi.view.WalletDetailsView;

import java.util.List;

public class WalletDetailsActivity extends BaseMvpActivity<ActivityWalletDetailsBinding, WalletDetailsView, WalletDetailsPresenter> implements WalletDetailsView {
    private WalletDetailsAdapter mAdapter;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, WalletDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        setCenterTitle("明细");
        setEnabledNavigation();
        setupViews();
        // Runs after setupViews so that mAdapter is set before onBalanceList can be called.
        presenter.getTransactionRecord();
    }

    private void setupViews() {
        bindingView.recyclerView.setAdapter(mAdapter = new WalletDetailsAdapter());
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void onBalanceList(List<ResponseWalletDetails> datas) {
        mAdapter.addAll(datas);
    }

    @NonNull
    @Override
    public WalletDetailsPresenter createPresenter() {
        return new WalletDetailsPresenter();
    }


}
