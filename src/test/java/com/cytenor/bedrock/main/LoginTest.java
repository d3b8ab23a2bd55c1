/*
 * Tests the login screen. A right password reaches the main screen and stores the user. A wrong
 * one keeps the screen open with an error toast. The register link creates an account with a code
 * read back from the test server. loginScreen launches the app and returns the login activity;
 * AccountTest also starts from it. PHONE and PASSWORD log in one seed account and are shared with
 * MainTabsTest and StartTest.
 */
package com.cytenor.bedrock.main;

import android.app.Activity;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.UserProfileManager;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.main.activity.RegisterActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in on the login screen, and registering a new account from its register link. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String PHONE = "13800000000";
    static final String PASSWORD = "123456";

    @Test
    public void rightPasswordOpensTheMainScreen() {
        MainActivity main = AppDriver.login(PHONE, PASSWORD);

        // u1 is the user id that must be signed in with PHONE.
        assertEquals("u1", GlobalData.getInstace().getUserId());
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        // the user kept in the preferences comes back with his signature and phone
        UserInfo kept = UserProfileManager.getInstance().getUserInfoFromProfile();
        // The profile kept in the preferences must carry the same SIG as the live user and the
        // phone used to log in.
        assertEquals(GlobalData.getInstace().user.getSIG(), kept.getSIG());
        assertEquals(PHONE, kept.getMobilePhone());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        Activity login = loginScreen();
        ((TextView) login.findViewById(R.id.m_login_mobile_phone_et)).setText(PHONE);
        ((TextView) login.findViewById(R.id.m_login_password_et)).setText("654321");
        login.findViewById(R.id.m_login_button).performClick();

        // The error shows only as a toast, so the test polls until the latest toast has exactly
        // this text.
        assertTrue(AppDriver.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // No activity starting within a second shows that the wrong login did not move on.
        assertNull(AppDriver.next(1000));
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheVerifyCodeThenLogsIn() {
        String phone = "13912340003";
        Activity login = loginScreen();
        login.findViewById(R.id.m_login_register_text).performClick();
        Activity register = AppDriver.next(5000);
        assertTrue(String.valueOf(register), register instanceof RegisterActivity);

        ((TextView) register.findViewById(R.id.m_login_country_code_et)).setText("+86");
        ((TextView) register.findViewById(R.id.m_login_mobile_phone_et)).setText(phone);
        TextView verify = register.findViewById(R.id.m_verify_btn);
        assertTrue(verify.isEnabled());
        verify.performClick();
        // The button is disabled while its countdown runs. Its text must then start with digits
        // and an s, such as 60s followed by any text.
        assertTrue(AppDriver.idleUntil(() -> !verify.isEnabled(), 10000));
        assertTrue(verify.getText().toString(), verify.getText().toString().matches("\\d+s.*"));

        ((TextView) register.findViewById(R.id.m_login_verify_code_et)).setText(AppDriver.server().verifyCode(phone));
        ((TextView) register.findViewById(R.id.m_login_new_password)).setText("abc12345");
        register.findViewById(R.id.m_register_button).performClick();

        // The submit registers and logs in, so the next screen is the main one with the new phone
        // as the user's.
        Activity main = AppDriver.next(20000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertEquals(phone, GlobalData.getInstace().user.getMobilePhone());
    }

    /** Starts the app without a saved login: the login screen comes up. */
    static Activity loginScreen() {
        // There must be no saved login here, or the launch would go to the main screen, as
        // StartTest shows.
        AppDriver.launch();
        Activity login = AppDriver.next(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return login;
    }
}
