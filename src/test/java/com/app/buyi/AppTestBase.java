package com.app.buyi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.manage.ScreenManager;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.rest.LoginRestApi;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the backend from stubs/server in this JVM, points the app at it and gives the tests the
 * host's part: starting the activity an Intent asks for and letting the network calls finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** Phones of the seed's users: the first one's balance covers the entry fee. */
    protected static final String RICH_TEL = "13800000001";
    protected static final String SECOND_TEL = "13800000002";
    protected static final String POOR_TEL = "13800000003";

    protected BackendServer backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * The repo's seed with its holidays and plays moved by whole days so that its first play is
     * tomorrow: the tests don't age. Test classes may edit the returned JSON further.
     */
    protected JsonObject seed() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(
                Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray plays = seed.getAsJsonArray("plays");
        long shift = ChronoUnit.DAYS.between(
                LocalDate.parse(plays.get(0).getAsJsonObject().get("PlayTime").getAsString().substring(0, 10)),
                LocalDate.now().plusDays(1));
        JsonArray holidays = new JsonArray();
        for (JsonElement day : seed.getAsJsonArray("holidays")) {
            holidays.add(LocalDate.parse(day.getAsString()).plusDays(shift).toString());
        }
        seed.add("holidays", holidays);
        for (JsonElement play : plays) {
            String time = play.getAsJsonObject().get("PlayTime").getAsString();
            play.getAsJsonObject().addProperty("PlayTime",
                    LocalDate.parse(time.substring(0, 10)).plusDays(shift) + time.substring(10));
        }
        return seed;
    }

    /** The date of the seed's first play (a site, a map), as seed() moves it. */
    protected static String playDate() {
        return LocalDate.now().plusDays(1).toString();
    }

    @Before
    public void startBackend() throws Exception {
        Path seedFile = Files.createTempFile("seed", ".json");
        Files.write(seedFile, seed().toString().getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.start(0, seedFile);
        System.setProperty("buyi.api.url", "http://127.0.0.1:" + backend.port() + "/");
        LoginInfoManage.getInstance().deleteLoginInfo();
        // FileProvider keeps the roots of the first app it served, and every test's app has new dirs.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void stopBackend() {
        // Destroying the screens stops what they started (the home page's polling among them).
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test closed itself
            }
        }
        ScreenManager.getScreenManager().popAllActivity();
        LoginInfoManage.getInstance().deleteLoginInfo();
        backend.stop();
    }

    /** Logs in through the app's own REST service and stores the login as LoginActivity does. */
    protected ResponseLogin login(String tel) {
        LoginRestApi api = LoginRestApi.Builder.getLoginService();
        Map<String, String> send = new HashMap<>();
        send.put("mobile", tel);
        String sessionId = api.sendCode(send).blockingFirst().data.sessionId;
        Map<String, String> options = new HashMap<>();
        options.put("Tel", tel);
        options.put("sessionId", sessionId);
        options.put("code", backend.smsCode(tel));
        ResponseLogin login = api.login(options).blockingFirst().data;
        LoginInfoManage.getInstance().setLoginInfo(login);
        return login;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Starts the activity that {@code from} asked for last, as the system would. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return followIntent(next);
    }

    protected Activity followIntent(Intent next) {
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the action with the app pointed at a port nobody listens on: its requests fail as without a network. */
    protected void offline(Runnable action) throws IOException {
        String url = System.getProperty("buyi.api.url");
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("buyi.api.url", "http://127.0.0.1:" + closed + "/");
        try {
            action.run();
        } finally {
            System.setProperty("buyi.api.url", url);
        }
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the network calls under way finish for a moment, for replies that change nothing visible. */
    protected void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** True when a visible TextView under root shows exactly this text. */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
