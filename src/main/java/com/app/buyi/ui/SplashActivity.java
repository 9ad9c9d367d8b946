package com.app.buyi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.app.buyi.BuyiAppContext;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.ResponseLogin;

import io.rong.imkit.RongIM;

/**
 * Launcher. It shows nothing itself: with a stored login it reconnects RongIM and opens the main
 * screen, otherwise the login screen. Logging out also comes back here.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResponseLogin loginInfo = LoginInfoManage.getInstance().getLoginInfo();
        if (loginInfo != null) {
            RongIM.connect(loginInfo.rongToken, BuyiAppContext.getInstance().getConnectCallback());
            MainActivity.startMain(this);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
