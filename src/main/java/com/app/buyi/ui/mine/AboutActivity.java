/*
 * About page: startIntent opens it, and onCreate fills in the application label from the manifest
 * and the version name from the package info of the app's own package.
 */
package com.app.buyi.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivityAboutBinding;

/**
 * Shows the app's name and version, both read from the installed package.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setCenterTitle("关于我们");
        setEnabledNavigation();
        PackageManager packageManager = getPackageManager();
        // loadLabel resolves the label string or resource, so a localized label follows the device
        // language.
        bindingView.tvAppName.setText(getApplicationInfo().loadLabel(packageManager));
        try {
            // Flag 0 asks for no extra package data, since only versionName is read; if the lookup
            // fails the stack trace is printed and the version text stays as the layout sets it.
            String versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            // The label and the version are separated by a tab character.
            bindingView.tvVersion.setText("版本号\t" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
