package com.app.buyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.buyi.AppTestBase;
import com.app.buyi.model.response.ResponseLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Issue 8: the start, SMS login, session expiry and the main tabs. */
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void startOpensLoginWithoutStoredLoginAndMainWithOne() {
        SplashActivity splash = start(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ResponseLogin login = login(RICH_TEL);
        ShadowLog.clear();
        splash = start(SplashActivity.class);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        waitFor("RongIM connected", () -> ShadowLog.getLogsForTag("RongIM").stream()
                .anyMatch(log -> log.msg.equals("connect success " + login.rongToken)));
    }
}
