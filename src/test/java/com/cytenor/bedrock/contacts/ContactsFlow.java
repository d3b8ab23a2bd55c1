package com.cytenor.bedrock.contacts;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the contacts tests share: signing in from the launcher as a seeded user and opening
 * the contacts tab, as a person would.
 */
final class ContactsFlow {
    static final String PASSWORD = "123456";

    private ContactsFlow() {}

    /**
     * Starts the app with the permissions it asks for granted, signs in with the phone number and
     * returns the main screen.
     */
    static MainActivity signIn(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = AppDriver.launch();
        while (screen != null && !(screen instanceof LoginActivity) && !(screen instanceof MainActivity)) {
            screen = AppDriver.next(5000);
        }
        if (screen instanceof LoginActivity) {
            ((TextView) screen.findViewById(R.id.m_login_mobile_phone_et)).setText(phone);
            ((TextView) screen.findViewById(R.id.m_login_password_et)).setText(PASSWORD);
            screen.findViewById(R.id.m_login_button).performClick();
            screen = AppDriver.next(10000);
            while (screen != null && !(screen instanceof MainActivity)) {
                screen = AppDriver.next(5000);
            }
        }
        assertTrue("main screen after signing in", screen instanceof MainActivity);
        return (MainActivity) screen;
    }

    /** Opens the contacts tab and waits until its header row (friends, groups) is shown. */
    static View contactsTab(MainActivity main) {
        main.findViewById(R.id.main_tab_contact).performClick();
        assertTrue("contacts header shown", AppDriver.idleUntil(() -> shown(main, R.id.m_my_friends_text), 10000));
        return main.findViewById(R.id.m_my_friends_text);
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Clicks the view with this id and brings up the screen that the click opens. */
    static Activity open(Activity from, int id) {
        View view = from.findViewById(id);
        assertNotNull("view to click", view);
        view.performClick();
        Activity next = AppDriver.next(10000);
        assertNotNull("screen opened by the click", next);
        return next;
    }
}
