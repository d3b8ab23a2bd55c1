/*
 * Signs in, adds a training and signs one user up through TrainingSteps, then opens the 培训报名 list
 * on its 我发起的 tab. Tapping the training's 补签到 button reaches the member picker. There the test
 * searches by name, picks the single hit and confirms. The picker's result is handed back to the
 * list by hand before the toast and the 签到(1) count are checked.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_SelectRepairMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The staff search of the member picker (key "409"), opened by 补签到 on a training of the 培训报名
 * list: a name typed finds the colleague and no one else, and the one found is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectUserSearchTest {

    @Test
    public void colleagueFoundBySearchIsSignedIn() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        String training = TrainingSteps.addTraining("七步洗手法培训");
        TrainingSteps.signUp(training, "u2");
        Activity list = HcmFlow.openApp(main, "培训报名");
        assertTrue(HcmFlow.waitText(list, "我发起的", 10000));
        TabLayout tabs = list.findViewById(R.id.tableLayout);
        // Tab texts are CharSequence, hence contentEquals; the tab is chosen by its text rather
        // than by a fixed index.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("我发起的".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        TrainingSteps.tapInRow(list, "七步洗手法培训", R.id.radio_repair_sign_up);
        Activity picker = AppDriver.next(10000);
        assertTrue(String.valueOf(picker), picker instanceof M_SelectRepairMemberActivity);
        assertTrue(HcmFlow.waitText(picker, "李华", 10000));

        picker.findViewById(R.id.m_search_llt).performClick();
        // The condition is never true, so this only lets the app run for 300 ms while the search
        // field opens, and the result is ignored.
        AppDriver.idleUntil(() -> false, 300);
        ((EditText) picker.findViewById(R.id.m_search_et)).setText("李华");
        RecyclerView found = picker.findViewById(R.id.m_company_search_rv);
        // Both the adapter's count and the laid-out rows must be one, since the data alone could
        // settle before a row exists to be clicked at child 0.
        assertTrue(AppDriver.idleUntil(() -> found.getAdapter().getItemCount() == 1 && found.getChildCount() == 1, 10000));
        List<String> shown = AppDriver.texts(picker);
        assertFalse(shown.toString(), shown.contains("王芳"));
        found.getChildAt(0).performClick();
        // The confirm button's text gains the number of picked people, so sure plus "(1)" shows
        // that the click picked exactly one.
        assertTrue(HcmFlow.waitText(picker, picker.getString(R.string.sure) + "(1)", 5000));

        picker.findViewById(R.id.btn_confirm).performClick();
        HcmFlow.tapInDialog("确定");
        HcmFlow.returnResult(list, picker);
        assertTrue(AppDriver.idleUntil(() -> "补签到成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(HcmFlow.waitText(list, "签到(1)", 10000));
    }
}
