package com.cytenor.medical.company;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the training area's tests: log in from the app's start as a seed user and reach the
 * main screen, tap what a screen shows by its text, and wait for texts to appear.
 */
final class TrainingDriver {
    private TrainingDriver() {}

    /** From the launcher through the login screen to the main screen, as 张明 (13800000000). */
    static Activity loginToMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        AppDriver.launch();
        Activity login = AppDriver.next(10000);
        assertNotNull(login);
        ((EditText) login.findViewById(R.id.m_login_mobile_phone_et)).setText("13800000000");
        ((EditText) login.findViewById(R.id.m_login_password_et)).setText("123456");
        login.findViewById(R.id.m_login_button).performClick();
        Activity main = AppDriver.next(10000);
        assertNotNull(main);
        waitFor(main, "实习生管理");
        return main;
    }

    /** Waits until the screen shows the text. */
    static boolean waitFor(Activity screen, String text) {
        return AppDriver.idleUntil(() -> AppDriver.texts(screen).contains(text), 10000);
    }

    /** Taps the shown text: its list row when it sits in a list, else the view itself. */
    static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + screen.getClass().getSimpleName(), view);
        View child = view;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            if (parent instanceof RecyclerView) {
                // the row's clickable part nearest to the text, else the row
                for (View v = view; v != child.getParent(); v = (View) v.getParent()) {
                    if (v.hasOnClickListeners()) {
                        v.performClick();
                        return;
                    }
                }
                child.performClick();
                return;
            }
            child = (View) parent;
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
