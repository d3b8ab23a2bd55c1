package com.cytenor.medical.company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.activity.M_EmployeeBaseInfoPageActivity;
import com.cytenor.medical.company.activity.M_EmployeeWrokInfoPageActivity;
import com.cytenor.medical.company.listener.GetEmployeeReviewInfoListener;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the staff-record tests share: the seed user logs in from the app's start, and the
 * record pages are opened from the mine tab as the app does.
 */
final class StaffFlow {
    static final String PHONE = "13800000000";
    static final String PASSWORD = "123456";

    private StaffFlow() {}

    /**
     * Starts the app and logs the seed user in on the login screen (the app skips it when a user
     * is still signed in from an earlier test of the same run), returning the main screen.
     */
    static MainActivity login() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppDriver.launch();
        Activity login = AppDriver.next(10000);
        if (login instanceof MainActivity) {
            return (MainActivity) login;
        }
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.m_login_mobile_phone_et)).setText(PHONE);
        ((EditText) login.findViewById(R.id.m_login_password_et)).setText(PASSWORD);
        login.findViewById(R.id.m_login_button).performClick();
        Activity main = AppDriver.next(20000);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** The mine tab, once it has loaded the user's record (its rows do nothing before that). */
    static MainActivity mineTab() {
        MainActivity main = login();
        main.findViewById(R.id.main_tab_mine).performClick();
        assertTrue(AppDriver.idleUntil(() -> M_globalData.getInstace().getmEmployeeReviewInfo() != null
                && M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo() != null, 10000));
        return main;
    }

    /** The base info page (key "349"): base, contact, certificate and education sections. */
    static M_EmployeeBaseInfoPageActivity baseInfoPage() {
        MainActivity main = mineTab();
        main.findViewById(R.id.m_base_employee_info_rlt).performClick();
        Activity page = AppDriver.next(5000);
        assertTrue(String.valueOf(page), page instanceof M_EmployeeBaseInfoPageActivity);
        return (M_EmployeeBaseInfoPageActivity) page;
    }

    /** The work info page (key "350"): work info, work records and academic activities. */
    static M_EmployeeWrokInfoPageActivity workInfoPage() {
        MainActivity main = mineTab();
        main.findViewById(R.id.m_work_employee_info_rlt).performClick();
        Activity page = AppDriver.next(5000);
        assertTrue(String.valueOf(page), page instanceof M_EmployeeWrokInfoPageActivity);
        return (M_EmployeeWrokInfoPageActivity) page;
    }

    /** Taps a view and returns the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Activity next = AppDriver.next(5000);
        assertTrue(String.valueOf(next), type.isInstance(next));
        return (T) next;
    }

    /** Hands the result that a screen finished with back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        Intent data = shadowOf(from).getResultIntent();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), data);
    }

    /** The signed-in user's record as the server's replacement now holds it, read through the app's model. */
    static M_EmployeeReviewInfo serverRecord() {
        M_EmployeeReviewInfo[] found = new M_EmployeeReviewInfo[1];
        new M_EmployeeModelImpl().getEmployeeInfoApply(GlobalData.getInstace().getUserId(), new JSONObject(), new Listener() {
            @Override
            public void onGetEmployeeReviewInfoListener(M_EmployeeReviewInfo employeeReviewInfo) {
                found[0] = employeeReviewInfo;
            }
        });
        assertTrue(AppDriver.idleUntil(() -> found[0] != null, 10000));
        assertNotNull(found[0].getBaseInfo());
        return found[0];
    }

    private abstract static class Listener implements GetEmployeeReviewInfoListener, BaseListener {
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
    }
}
