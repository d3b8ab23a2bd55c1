package com.cytenor.bedrock.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.contacts.listener.GetUserInfoListener;
import com.cytenor.bedrock.contacts.model.GetUserInfoModelImpl;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.mine.activity.SettingActivity;
import com.cytenor.bedrock.mine.activity.UserInfoActivity;
import com.cytenor.medical.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the mine tests share: the seed user logs in from the app's start, and the settings
 * screen is opened from the mine tab as the app does.
 */
final class MineFlow {
    static final String PHONE = "13800000000";
    static final String PASSWORD = "123456";

    private MineFlow() {}

    /**
     * Starts the app (storage granted, as a user does on the first start), logs the seed user in
     * on the login screen and returns the main screen.
     */
    static MainActivity login() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.launch();
        Activity login = AppDriver.next(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.m_login_mobile_phone_et)).setText(PHONE);
        ((EditText) login.findViewById(R.id.m_login_password_et)).setText(PASSWORD);
        login.findViewById(R.id.m_login_button).performClick();
        Activity main = AppDriver.next(20000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** The mine tab's settings row, which opens key "06". */
    static SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.main_tab_mine).performClick();
        AppDriver.idleUntil(() -> false, 300);
        main.findViewById(R.id.m_llt_my_setting).performClick();
        Activity settings = AppDriver.next(5000);
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        return (SettingActivity) settings;
    }

    /** My info, which the app names by key "08" (no screen of the first commit opens it). */
    static UserInfoActivity openUserInfo(SettingActivity settings) {
        settings.switchToActivity("08", null);
        Activity info = AppDriver.next(5000);
        assertTrue(String.valueOf(info), info instanceof UserInfoActivity);
        return (UserInfoActivity) info;
    }

    /** The signed-in user as the server's replacement now holds it, read through the app's GetUserInfoModelImpl. */
    static UserInfo serverUser() {
        UserInfo[] found = new UserInfo[1];
        new GetUserInfoModelImpl().getUserInfo(GlobalData.getInstace().getUserId(), new GetUserInfoListener() {
            @Override
            public void getUserInfoSuccess(UserInfo userInfo) {
                found[0] = userInfo;
            }

            @Override
            public void getUserByConditionSuccess(ArrayList<UserInfo> resultList) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(String info) {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onSuccess() {
            }
        });
        assertTrue(AppDriver.idleUntil(() -> found[0] != null, 10000));
        return found[0];
    }

    /** Hands the result that a screen finished with back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        Intent data = shadowOf(from).getResultIntent();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), data);
        AppDriver.idleUntil(() -> false, 200);
    }

    /** Clicks a button of the dialog shown last (an AlertDialog of the support library). */
    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        AppDriver.idleUntil(() -> false, 200);
    }

    /** Clicks the view showing exactly this text in the dialog shown last. */
    static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", view);
        view.performClick();
        AppDriver.idleUntil(() -> false, 200);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
