/*
 * Drives the app end to end under Robolectric. It signs in, creates a project named 护理质量改进 from
 * the project list and opens its members screen. It then adds members through the common
 * selector's by-duty screen and reopens the members screen to check who was added. Each step takes
 * the screen the previous tap started from AppDriver.next, so the steps must run in this order.
 * Results of finished screens are handed back explicitly with returnResult.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_CommonSelectActivity;
import com.cytenor.medical.company.activity.M_SelectDepartmentMemberByDutyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Selecting members by duty (key "382"), from the company selector (key "30") that a project
 * group's add-member button opens: picking 护士长 adds the head nurse of the seed, 王芳, to the
 * group, and no one else.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectByDutyTest {

    @Test
    public void dutyPickedAddsItsHoldersToTheGroup() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        assertTrue(HcmFlow.waitText(main, "更多", 10000));
        TrainingDriver.tap(main, "项目");
        Activity projects = AppDriver.next(5000);
        projects.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity create = AppDriver.next(5000);
        ((EditText) create.findViewById(R.id.m_project_name_et)).setText("护理质量改进");
        create.findViewById(R.id.txt_more).performClick();
        // Saving is expected to finish the create screen, and its result is handed to the project
        // list only after that.
        assertTrue(AppDriver.idleUntil(create::isFinishing, 10000));
        // The project list that started the create screen is passed first and the finished screen
        // second, the reverse of StaffFlow.returnResult's order.
        HcmFlow.returnResult(projects, create);
        assertTrue(HcmFlow.waitText(projects, "护理质量改进", 10000));
        Activity home = HcmFlow.click(projects, "护理质量改进");
        home.findViewById(R.id.btn_more).performClick();
        HcmFlow.tapInDialog("项目成员");
        Activity members = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(members, "全体成员", 10000));

        members.findViewById(R.id.group_add_member).performClick();
        Activity select = AppDriver.next(5000);
        assertTrue(String.valueOf(select), select instanceof M_CommonSelectActivity);
        M_SelectDepartmentMemberByDutyActivity duties = StaffFlow.open(select, R.id.m_select_from_duty_rlt, M_SelectDepartmentMemberByDutyActivity.class);
        ListView list = (ListView) duties.findViewById(R.id.list_role);
        // Adapter positions count from zero, so 护士长 must be the fourth duty; the click below uses
        // the same 3 for the row view, position and id.
        assertEquals("护士长", list.getAdapter().getItem(3));
        list.performItemClick(list.getChildAt(3), 3, 3);
        duties.findViewById(R.id.btn_save).performClick();
        StaffFlow.returnResult(duties, select);
        // The common selector finishes itself once it has taken the duty result, so its own result
        // can then go back to the members screen.
        assertTrue(select.isFinishing());
        StaffFlow.returnResult(select, members);

        // Success is judged by the latest toast matching the app's add_member_success string, not
        // by a fixed text.
        assertTrue(AppDriver.idleUntil(() -> members.getString(R.string.add_member_success).equals(ShadowToast.getTextOfLatestToast()), 10000));

        // the members screen opened again lists whom the group now holds
        home.findViewById(R.id.btn_more).performClick();
        HcmFlow.tapInDialog("项目成员");
        Activity again = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(again, "王芳", 10000));
        // 李华 must stay off the list, showing that the duty added its holder and no one else.
        assertFalse(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("李华"));
    }
}
