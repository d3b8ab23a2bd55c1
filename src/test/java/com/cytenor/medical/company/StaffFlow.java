package com.cytenor.medical.company;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

    /** Opens an app of the home page's 更多 screen (all apps, under their groups) by its name. */
    static Activity openFromMore(MainActivity main, String name) {
        assertTrue(com.cytenor.medical.HcmFlow.waitText(main, "更多", 10000));
        Activity more = com.cytenor.medical.HcmFlow.click(main, "更多");
        assertTrue("app listed: " + name, com.cytenor.medical.HcmFlow.reveal(more, name, 10000));
        return com.cytenor.medical.HcmFlow.click(more, name);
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

    /**
     * Attaches a picture to an edit screen's files grid as a person does: its add cell, the
     * sheet's album item, the album's first picture and 完成.
     */
    static void attachPicture(Activity edit) throws java.io.IOException {
        java.io.File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        java.nio.file.Files.copy(new java.io.File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath(),
                new java.io.File(pictures, "scan.png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        android.support.v7.widget.RecyclerView files = (android.support.v7.widget.RecyclerView) edit.findViewById(R.id.gv_memo_files);
        int before = files.getAdapter().getItemCount();
        files.getChildAt(before - 1).performClick();
        com.cytenor.medical.HcmFlow.tapInDialog(edit.getString(R.string.upload_picture_from_xiangce));
        Activity album = AppDriver.next(5000);
        assertNotNull(album);
        find(album.getWindow().getDecorView(), android.widget.GridView.class).performItemClick(null, 0, 0);
        java.util.ArrayList<View> done = new java.util.ArrayList<>();
        album.getWindow().getDecorView().findViewsWithText(done, "完成(1/", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertTrue(AppDriver.idleUntil(() -> files.getAdapter().getItemCount() == before + 1, 2000));
    }

    /** The first view of the type in a view tree, depth first. */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
