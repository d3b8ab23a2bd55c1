/*
 * Two tests of the app editor reached from the home page's 更多 tile. One checks that group headings
 * precede their apps, and that entering and leaving edit mode saves with a toast and an OK result.
 * The other points the app-manager service at an address that cannot be reached and expects the
 * network error toast.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.EditMyAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing my apps, opened by the home page's 更多 tile: all apps are listed under their groups,
 * and the apps chosen in edit mode are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class EditMyAppTest {

    @Test
    public void listsTheAppsUnderTheirGroupsAndSavesMyApps() {
        MainActivity main = StaffFlow.login();
        assertTrue(HcmFlow.waitText(main, "更多", 10000));
        Activity more = HcmFlow.click(main, "更多");
        assertTrue(String.valueOf(more), more instanceof EditMyAppActivity);

        assertTrue(HcmFlow.waitText(more, "实习生管理", 10000));
        List<String> texts = AppDriver.texts(more);
        // Compares positions in the on-screen text order, so each heading must come before an app
        // of its group.
        assertTrue(texts.toString(), texts.indexOf("办公") < texts.indexOf("通知公告"));
        assertTrue(texts.toString(), texts.indexOf("教学") < texts.indexOf("培训计划"));

        more.findViewById(R.id.edit_my_app_btn).performClick();
        // Edit mode reveals the my-apps strip; leaving edit mode must save and hide it again.
        assertTrue(more.findViewById(R.id.my_app_llt).isShown());
        more.findViewById(R.id.finish_btn).performClick();
        // The save is a request, so the success toast is polled rather than read at once.
        assertTrue(AppDriver.idleUntil(() -> more.getString(R.string.m_edit_success).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(more.findViewById(R.id.my_app_llt).isShown());
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
    }

    @Test
    public void aFailedAppListRequestShowsItsError() {
        MainActivity main = StaffFlow.login();
        assertTrue(HcmFlow.waitText(main, "更多", 10000));
        String path = Constant.APP_MANAGER_SERVICE_PATH;
        // The path is a static field shared by every screen and test, so the finally block
        // restores it even when an assertion fails.
        Constant.APP_MANAGER_SERVICE_PATH = "http://127.0.0.1:1/";
        try {
            HcmFlow.click(main, "更多");
            assertTrue(AppDriver.idleUntil(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        } finally {
            Constant.APP_MANAGER_SERVICE_PATH = path;
        }
    }
}
