/*
 * Opens a page in a WebView, taking the title and the address from the Intent extras that
 * startIntent writes.
 */
package com.app.buyi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivityWebBinding;

/**
 * Shows one page (e.g. the bundled agreement) under the given title.
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> {
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";

    /**
     * This is the entry point that fills both extras; an Intent without them gives onCreate a null
     * title and a null URL.
     */
    public static void startIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setCenterTitle(getIntent().getStringExtra(KEY_TITLE));
        setEnabledNavigation();
        bindingView.webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
