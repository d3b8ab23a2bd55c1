/*
 * Checks the app's start with nothing saved: the splash screen hands over to the login screen,
 * whose phone and password fields are visible. The second test calls the application's uncaught
 * exception handler itself and expects a start of the splash screen to be recorded.
 */
package com.cytenor.bedrock.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.SplashActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithoutSavedLoginShowsLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);

        Activity login = AppDriver.next(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.m_login_mobile_phone_et).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.m_login_password_et).getVisibility());
    }

    /** A crash on a thread without a looper still relaunches the app. */
    @Test
    public void aCrashOffTheMainThreadRelaunchesTheApp() throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The handler runs on a newly created Thread, which has no Looper; join waits for it to
        // return before the recorded start is read.
        Thread crashed = new Thread(() -> app.uncaughtException(Thread.currentThread(), new IllegalStateException()));
        crashed.start();
        crashed.join();
        // The application's shadow records the intent it started, and that intent must name
        // SplashActivity.
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
    }
}
