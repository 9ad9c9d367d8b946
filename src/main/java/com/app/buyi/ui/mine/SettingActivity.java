/*
 * Settings page: startIntent launches it from the given context, and onCreate sets the layout, the
 * centre title and navigation through BaseActivity helpers; there is no other logic.
 */
package com.app.buyi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivitySettingBinding;

/**
 * The settings page; it offers no options yet, its layout only says so.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setCenterTitle("设置");
        setEnabledNavigation();
    }
}
