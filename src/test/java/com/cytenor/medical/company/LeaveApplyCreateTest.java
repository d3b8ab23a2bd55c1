/*
 * Signs in as the trainee, opens attendance management and checks that an existing leave is listed
 * and the add button is offered. It then creates a leave in the editor. Saving without a type must
 * be refused. Once a type is picked and both dates are set through wheel dialogs, the test checks
 * the day count and the saved row. The row's card then opens the detail screen, which must show
 * the same values. A private helper sets each date through the dialog's three number wheels.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_CheckManageActivity;
import com.cytenor.medical.company.activity.M_CheckManageDetailActivity;
import com.cytenor.medical.company.activity.M_EditCheckManageActivity;
import com.cytenor.medical.company.activity.M_SelectDictoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A trainee whose role in the trainee project lets her apply (role 2, the seed's TraineeRole row)
 * adds a leave apply for herself from the home page's 考勤管理 tile (key "404"): without a type it
 * is refused, with one it is saved, listed and shown again on its detail screen, its days counted
 * from its first to its last (2027-03-10 to 2027-03-12: 3).
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplyCreateTest {

    @Test
    public void traineeAppliesForLeave() {
        MainActivity main = HcmFlow.signIn("13800000003");
        Activity list = HcmFlow.openApp(main, "考勤管理");
        assertTrue(String.valueOf(list), list instanceof M_CheckManageActivity);
        // An existing entry's date range shows the list has loaded before the add button is
        // checked.
        assertTrue(HcmFlow.waitText(list, "2024-04-15～2024-04-16", 10000));
        assertTrue(list.findViewById(R.id.template_title_more_img).isShown());
        M_EditCheckManageActivity edit = StaffFlow.open(list, R.id.template_title_more_img, M_EditCheckManageActivity.class);
        // The applicant comes prefilled as the signed-in trainee, so no name is typed.
        assertEquals("赵敏", ((TextView) edit.findViewById(R.id.m_name_tv)).getText().toString());

        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // Idles briefly so the shared click guard re-arms and the next tap is not ignored.
        AppDriver.idleUntil(() -> false, 300);

        M_SelectDictoryActivity picker = StaffFlow.open(edit, R.id.m_select_leave_type_rlt, M_SelectDictoryActivity.class);
        ListView types = (ListView) picker.findViewById(R.id.list_role);
        assertEquals("病假", types.getAdapter().getItem(1));
        // Position 1 was checked to be 病假, so that is the type picked.
        types.performItemClick(types.getChildAt(1), 1, 1);
        StaffFlow.returnResult(picker, edit);
        pickDate(edit, R.id.m_start_time_rlt, 2027, 3, 10);
        pickDate(edit, R.id.m_end_time_rlt, 2027, 3, 12);
        List<String> form = AppDriver.texts(edit);
        assertTrue(form.toString(), form.contains("病假") && form.contains("2027-03-12"));
        // Days 10 to 12 count both ends: 12 − 10 + 1 = 3.
        assertEquals("3", ((TextView) edit.findViewById(R.id.m_day_number_tv)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_memo_content)).setText("牙科复诊");
        // Same pause, so the save click below gets past the click guard.
        AppDriver.idleUntil(() -> false, 300);

        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 10000));
        StaffFlow.returnResult(edit, list);
        String dates = "2027-03-10～2027-03-12";
        // The new leave is found by its date range, joined by ～, on the list it returned to.
        assertTrue(HcmFlow.waitText(list, dates, 10000));

        // find returns the view holding the dates; the loop climbs its parents to the list row
        // that holds the card view, whose click opens the detail.
        View row = HcmFlow.find(list.getWindow().getDecorView(), dates);
        while (row.findViewById(R.id.m_check_manage_list_card_view) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.m_check_manage_list_card_view).performClick();
        Activity detail = AppDriver.next(5000);
        assertTrue(String.valueOf(detail), detail instanceof M_CheckManageDetailActivity);
        assertTrue(HcmFlow.waitText(detail, "牙科复诊", 10000));
        List<String> shown = AppDriver.texts(detail);
        assertTrue(shown.toString(), shown.contains("病假") && shown.contains("赵敏") && shown.contains("2027-03-10"));
        assertEquals("both days counted", "3", ((TextView) detail.findViewById(R.id.m_day_number_tv)).getText().toString());
    }

    /** Sets a date field through its picker's year, month and day wheels and 确定. */
    private static void pickDate(Activity edit, int field, int year, int month, int day) {
        edit.findViewById(field).performClick();
        // The indexes below rely on the wheels coming back in year, month, day order.
        List<NumberPicker> wheels = HcmFlow.wheels();
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // Tapping 确定 commits the three wheel values to the field that was clicked.
        HcmFlow.tapInDialog("确定");
    }
}
