/*
 * Tests how the app starts in different states. A login beforehand makes the splash screen go
 * straight to the main screen. A logout through the settings screen's quit button and its two
 * dialogs sends the next start to the login screen. The service setting screen saves a server
 * address that the next start uses. A newer product version added on the test server makes the
 * start show the update dialog, and a finally block deletes that version again. post sends JSON
 * straight to the server, and clickText looks through a dialog's views for a text to tap.
 */
package com.cytenor.bedrock.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.main.activity.ServiceSettingActivity;
import com.cytenor.bedrock.main.activity.SplashActivity;
import com.cytenor.bedrock.main.widget.NewVersonDialog;
import com.cytenor.bedrock.mine.activity.SettingActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start: a saved login, after a logout, the server setting and the check for a new version. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void savedLoginGoesStraightToTheMainScreen() {
        // Logging in stores the login, so the launch below is a start with a saved login.
        AppDriver.login(LoginTest.PHONE, LoginTest.PASSWORD);

        Activity splash = AppDriver.launch();
        Activity next = AppDriver.next(20000);
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        // The splash must finish itself after handing over to the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void afterLogoutFromSettingsTheNextStartShowsTheLoginScreen() {
        MainActivity main = AppDriver.login(LoginTest.PHONE, LoginTest.PASSWORD);
        main.findViewById(R.id.main_tab_mine).performClick();
        main.findViewById(R.id.m_llt_my_setting).performClick();
        Activity settings = AppDriver.next(5000);
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        settings.findViewById(R.id.setting_btn_quit).performClick();
        // The quit button first shows a dialog with choices; the view with the quit_account text
        // is clicked, then the next dialog's positive button confirms.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.quit_account));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = AppDriver.next(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);

        // The second launch checks that the logout was stored, not only shown.
        AppDriver.launch();
        Activity next = AppDriver.next(10000);
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
    }

    @Test
    public void savedServerAddressIsUsedByTheNextStart() {
        // The host is written as localhost, so the saved address differs from the one in use and
        // the change can be seen in Constant.
        String address = AppDriver.serverPath().replace("127.0.0.1", "localhost");
        // The setting screen is built on its own rather than reached through the app.
        ServiceSettingActivity setting = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        ((TextView) setting.findViewById(R.id.debug_root)).setText(address);
        setting.findViewById(R.id.service_setting_save_btn).performClick();

        // Saving starts the app again from its splash screen.
        Activity splash = AppDriver.next(5000);
        assertTrue(String.valueOf(splash), splash instanceof SplashActivity);
        assertEquals(address, Constant.CONFIGURE_SERVICE_PATH);
        Activity login = AppDriver.next(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws IOException {
        // The added version is newer than the V1.0.17 the app shows in AboutUsTest, so the start
        // finds an update; it is added with IsForceUpdate 0.
        String made = post(AppDriver.serverPath() + "ProductService/addProductVersion",
                "{\"row\":{\"Code\":\"1001\",\"DeviceType\":2,\"ProductVersion\":\"1.0.18\",\"IsForceUpdate\":0,"
                        + "\"UpdateLog\":\"修复已知问题\",\"FileDownloadUrl\":\"\"}}");
        // The regex keeps only the first Id value of the answer; if the answer has no Id field,
        // replaceFirst returns it whole, and that becomes the id.
        String id = made.replaceFirst(".*\"Id\":\"([^\"]+)\".*", "$1");
        // From here on the added version is deleted whatever happens, so later starts do not find
        // it.
        try {
            AppDriver.launch();
            assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof NewVersonDialog, 10000));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("V1.0.18", ((TextView) dialog.findViewById(R.id.new_version)).getText().toString());
            assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_introduction)).getText().toString());

            // Closing the dialog lets the start go on to the login screen.
            dialog.findViewById(R.id.close).performClick();
            Activity login = AppDriver.next(10000);
            assertTrue(String.valueOf(login), login instanceof LoginActivity);
        } finally {
            post(AppDriver.serverPath() + "ProductService/deleteProductVersion", "{\"id\":\"" + id + "\"}");
        }
    }

    /**
     * Searches the view tree depth first in child order. The first TextView whose whole text
     * matches is clicked and the search stops there. Returns false when no view matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A call to the server's replacement, as the app makes it; returns its answer. */
    static String post(String url, String json) throws IOException {
        // Each call opens its own connection.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written and its stream closed before the answer is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws an IOException for an HTTP error status, so such a failure ends
        // the test with that exception.
        try (InputStream in = c.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The answer must begin with Code 0, and any other answer fails with the answer as the
            // message.
            assertTrue(answer, answer.startsWith("{\"Code\":0"));
            return answer;
        }
    }
}
