package com.cytenor.medical;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.main.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: starts it from its launcher against the server's replacement
 * (one per JVM, since the app's services keep their addresses in statics), follows the activities
 * that it starts, and reads what a screen shows.
 */
public final class AppDriver {
    private static StubServer server;

    private AppDriver() {}

    /** The configure-service address of the server's replacement, as ServiceSettingActivity saves it. */
    public static synchronized String serverPath() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server.baseUrl() + "/configureservices/services/";
    }

    /** The server's replacement that the app talks to (its verify codes go to its log). */
    public static StubServer server() {
        serverPath();
        return server;
    }

    /** Saves the server address through the app's own setting, then starts the launcher screen. */
    public static Activity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_CONTACTS", "android.permission.ACCESS_FINE_LOCATION");
        SharedPreferencesHelper.getInstance().saveData("SERVICE_ROOT_PATH", serverPath());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Starts the app, logs in on its login screen and returns the main screen that comes up. */
    public static MainActivity login(String phone, String password) {
        launch();
        Activity login = next(10000);
        if (!(login instanceof LoginActivity)) {
            throw new AssertionError("login screen expected, got " + login);
        }
        ((TextView) login.findViewById(R.id.m_login_mobile_phone_et)).setText(phone);
        ((TextView) login.findViewById(R.id.m_login_password_et)).setText(password);
        login.findViewById(R.id.m_login_button).performClick();
        Activity main = next(20000);
        if (!(main instanceof MainActivity)) {
            throw new AssertionError("main screen expected, got " + main);
        }
        return (MainActivity) main;
    }

    /** Runs the main looper until the condition holds, letting background calls finish. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits for the next activity of the app's own that it starts and brings it up, or returns null. */
    public static Activity next(long timeoutMs) {
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        return started[0] == null ? null : open(started[0]);
    }

    /** Brings up the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts that a screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
