/*
 * Shows the logged-in user's info and a formatted play number on a full-screen page, and closes
 * when the content is dragged downward. The raw number arrives as an intent extra from startIntent
 * and is passed through StringUtils.getPlayNumber before being bound.
 */
package com.app.buyi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivityPlayNumberBinding;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.utils.StringUtils;

public class PlayNumberActivity extends BaseActivity<ActivityPlayNumberBinding> {
    private static final String KEY_PLAY_NUMBER = "key_play_number";

    public static void startIntent(Context context, String playNumber) {
        Intent intent = new Intent(context, PlayNumberActivity.class);
        intent.putExtra(KEY_PLAY_NUMBER, playNumber);
        context.startActivity(intent);
    }

    @Override
    protected boolean isTitle() {
        return false;
    }

    private String playNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView so the layout is created without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_number);
        playNumber = getIntent().getStringExtra(KEY_PLAY_NUMBER);
        setupViews();
    }

    private void setupViews() {
        bindingView.setUserInfo(LoginInfoManage.getInstance().getUserInfo());
        bindingView.setNumber(StringUtils.getPlayNumber(playNumber));
        // The listener keeps the press position in its own field, so each page instance tracks its
        // own gesture.
        bindingView.content.setOnTouchListener(new View.OnTouchListener() {
            // 按下时的位置，用于判断下滑距离
            private float lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN is what lets the following move events reach this listener
                // at all.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastY = event.getRawY();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float curY = event.getRawY();
                    // A move more than 20 raw pixels below the press point closes the page, e.g. a
                    // press at 300 and a move to 321; upward moves and smaller drags are ignored.
                    if (curY - lastY > 20) {
                        onBackPressed();
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }
}
