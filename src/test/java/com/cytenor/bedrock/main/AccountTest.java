/*
 * Tests two screens reached from the login screen, each starting from LoginTest.loginScreen. The
 * reset test fills in the phone and requests a code. It then reads that code back from AppDriver's
 * server and submits a new password, expecting the main screen for the reset account. A finally
 * block puts the old password back through two direct server calls. The country code test picks
 * one entry in the picker and hands the picker's result back to the login screen through the
 * shadows' receiveResult.
 */
package com.cytenor.bedrock.main;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.CountryCodeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.main.activity.ResetPasswordActivity;
import com.cytenor.bedrock.main.activity.SelectCountryCodeActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the login screen's links open: the forgotten password and the country code picker. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void resetPasswordThenLogsInWithTheNewOne() throws IOException {
        String phone = "13800000002";
        Activity login = LoginTest.loginScreen();
        login.findViewById(R.id.m_login_forget_password_text).performClick();
        Activity reset = AppDriver.next(5000);
        assertTrue(String.valueOf(reset), reset instanceof ResetPasswordActivity);

        ((TextView) reset.findViewById(R.id.m_login_country_code_et)).setText("+86");
        ((TextView) reset.findViewById(R.id.m_login_mobile_phone_et)).setText(phone);
        View verify = reset.findViewById(R.id.m_verify_btn);
        verify.performClick();
        // The verify button turning disabled shows that the code request went out; only after that
        // does the server hold a code to read.
        assertTrue(AppDriver.idleUntil(() -> !verify.isEnabled(), 10000));
        ((TextView) reset.findViewById(R.id.m_login_verify_code_et)).setText(AppDriver.server().verifyCode(phone));
        ((TextView) reset.findViewById(R.id.m_login_new_password)).setText("654321");
        // The try covers the submit and its checks, so the restore in finally runs even when they
        // fail.
        try {
            reset.findViewById(R.id.m_register_button).performClick();
            Activity main = AppDriver.next(20000);
            assertTrue(String.valueOf(main), main instanceof MainActivity);
            // u3 is the user id that must be signed in after the reset with this phone.
            assertEquals("u3", GlobalData.getInstace().getUserId());
        } finally {
            // 王芳's seed password back, through the same calls, for the tests that run after this one
            StartTest.post(AppDriver.server().baseUrl() + "/userservices/VerifyCodeService/createVerifyCode",
                    "{\"row\":{\"MobilePhone\":\"" + phone + "\",\"CodeType\":2}}");
            // The restore needs a fresh code, so one is requested first and then read back into
            // the reset call's body.
            StartTest.post(AppDriver.server().baseUrl() + "/userservices/UserService/resetPassword",
                    "{\"mobilePhone\":\"" + phone + "\",\"params\":{\"Password\":\"123456\",\"VerifyCode\":\""
                            + AppDriver.server().verifyCode(phone) + "\"}}");
        }
    }

    @Test
    public void pickedCountryCodeComesBackToTheLoginScreen() {
        Activity login = LoginTest.loginScreen();
        login.findViewById(R.id.m_llt_select_country_code).performClick();
        Activity picker = AppDriver.next(5000);
        assertTrue(String.valueOf(picker), picker instanceof SelectCountryCodeActivity);

        ListView list = picker.findViewById(R.id.country_code_listView);
        ListAdapter adapter = list.getAdapter();
        // Six entries are expected. The loop keeps the index of the last entry named 美国, and us
        // stays -1 if there is none.
        assertEquals(6, adapter.getCount());
        int us = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("美国".equals(((CountryCodeInfo) adapter.getItem(i)).getCountryName())) {
                us = i;
            }
        }
        // performItemClick needs a row view, so one is built from the adapter for that index.
        list.performItemClick(adapter.getView(us, null, list), us, us);

        assertTrue(picker.isFinishing());
        // The picker's own intent stands for the request, and its result code and data reach the
        // login screen, which must then show +1 and the country's name.
        shadowOf(login).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+1", ((TextView) login.findViewById(R.id.m_login_country_code_et)).getText().toString());
        assertEquals("美国", ((TextView) login.findViewById(R.id.m_country_code_name_text)).getText().toString());
    }
}
