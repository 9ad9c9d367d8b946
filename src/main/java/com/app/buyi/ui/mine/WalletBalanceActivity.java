/*
 * Shows the signed-in user's wallet balance from the stored user info and offers a single transfer
 * of the whole balance. The transfer button works and is drawn in the highlight colour only while
 * the balance is above zero. A successful transfer, reported through onTransferSuccess, zeroes the
 * display, disables the button and posts "update_info" so other screens can refresh. A menu item
 * opens the transaction details screen.
 */
package com.app.buyi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.databinding.ActivityWalletBalanceBinding;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.EventBusMessage;
import com.app.buyi.presenter.WalletBalancePresenter;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.view.WalletBalanceView;

import org.greenrobot.eventbus.EventBus;

public class WalletBalanceActivity extends BaseMvpActivity<ActivityWalletBalanceBinding, WalletBalanceView, WalletBalancePresenter> implements WalletBalanceView, View.OnClickListener {
    /**
     * True only while there is a positive balance that has not been transferred yet; both onClick
     * and the button colour follow it.
     */
    private boolean canTransfer;

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, WalletBalanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_balance);
        setupViews();
    }

    @NonNull
    @Override
    public WalletBalancePresenter createPresenter() {
        return new WalletBalancePresenter();
    }

    private void setupViews() {
        setCenterTitle("钱包余额");
        setEnabledNavigation();
        // Balance is stored as text and must parse as a number; Double.valueOf throws on null or
        // non-numeric text. For example, "12.50" enables the transfer and "0.00" disables it.
        Double balance = Double.valueOf(LoginInfoManage.getInstance().getUserInfo().Balance);
        canTransfer = balance > 0;
        bindingView.transfer.setOnClickListener(this);
        bindingView.balance.setText("¥\t\t" + LoginInfoManage.getInstance().getUserInfo().Balance);
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.transfer,
                canTransfer ? ContextCompat.getColor(mActivity, R.color.color_yellow) : Color.parseColor("#efefef"),
                ContextCompat.getColor(mActivity, R.color.color_333333),
                DeviceUtil.dipToPx(30));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet_balance, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the details item is handled here; any other item, such as navigation, goes to the
        // base class.
        if (item.getItemId() == R.id.details) {
            WalletDetailsActivity.startIntent(mActivity);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onTransferSuccess() {
        // Cleared first, so taps made after success no longer start another transfer.
        canTransfer = false;
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.transfer,
                Color.parseColor("#efefef"),
                ContextCompat.getColor(mActivity, R.color.color_333333),
                DeviceUtil.dipToPx(30));
        // Shows zero locally instead of reloading the balance, on the assumption that the whole
        // balance was moved.
        bindingView.balance.setText("¥\t\t0.00");
        EventBus.getDefault().post(new EventBusMessage("update_info"));
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.transfer && canTransfer) {
            presenter.transferAccounts();
        }
    }
}
