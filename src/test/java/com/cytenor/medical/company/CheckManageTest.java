/*
 * Drives the check management screens as the staff user. openList signs in, opens 考勤管理 and waits
 * for a known leave. openLeave climbs from the row with the given dates to its card and opens the
 * detail screen. One test rejects a leave with a reason, then reads the leave back through
 * M_LeaveModelImpl with a listener and expects state 3 and that reason. The other tests edit a
 * leave's reason through the title menu and open a leave's check record.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.company.activity.M_CheckManageActivity;
import com.cytenor.medical.company.activity.M_CheckManageDetailActivity;
import com.cytenor.medical.company.activity.M_CheckRecordDetailActivity;
import com.cytenor.medical.company.activity.M_EditCheckManageActivity;
import com.cytenor.medical.company.listener.GetLeaveApplyInfoListener;
import com.cytenor.medical.company.model.M_LeaveModelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Check management (keys "402", "403" and "404"), opened by the home page's 考勤管理 tile: a
 * pending leave of the seed is opened and rejected with a reason, which the server keeps; another
 * is edited on the edit screen and shows its new reason; a third shows its check record (key "406").
 */
@RunWith(RobolectricTestRunner.class)
public class CheckManageTest {

    @Test
    public void pendingLeaveIsListedOpenedAndRejected() {
        Activity list = openList();
        List<String> rows = AppDriver.texts(list);
        assertTrue(rows.toString(), rows.contains("病假") && rows.contains("赵敏"));

        M_CheckManageDetailActivity detail = openLeave(list, "2024-04-08～2024-04-09");
        assertTrue(HcmFlow.waitText(detail, "发热就诊", 10000));
        List<String> shown = AppDriver.texts(detail);
        assertTrue(shown.toString(), shown.contains("赵敏") && shown.contains("2024-04-08") && shown.contains("2"));

        detail.findViewById(R.id.m_reject_btn).performClick();
        // The reject button opens a custom AlertDialog. The reason goes into its edit field, and
        // its own confirm view is clicked rather than a standard dialog button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit_name_et)).setText("请补交病历");
        dialog.findViewById(R.id.m_confirm_tv).performClick();
        assertTrue(AppDriver.idleUntil(detail::isFinishing, 10000));
        // The detail's result is passed back after it finishes, and the list must then drop the
        // rejected dates.
        StaffFlow.returnResult(detail, list);
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(list).contains("2024-04-08～2024-04-09"), 10000));

        // A one-element array is used because the anonymous listener can capture only effectively
        // final locals. idleUntil polls it until the callback has filled it.
        CheckManageInfo[] saved = new CheckManageInfo[1];
        new M_LeaveModelImpl().getLeaveApplyInfo("lv1", new Listener() {
            @Override
            public void getLeaveApplyInfoSuccess(CheckManageInfo checkManageInfo) {
                saved[0] = checkManageInfo;
            }
        });
        assertTrue(AppDriver.idleUntil(() -> saved[0] != null, 10000));
        assertEquals(3, saved[0].getState());
        assertEquals("请补交病历", saved[0].getRejectRemark());
    }

    @Test
    public void leaveIsEditedOnTheEditScreen() {
        M_CheckManageDetailActivity detail = openLeave(openList(), "2024-04-15～2024-04-16");
        assertTrue(HcmFlow.waitText(detail, "家中有事", 10000));
        detail.findViewById(R.id.template_title_more_img).performClick();
        // The title's more icon opens a menu dialog. The edit entry is matched by the app's own
        // string resource, so the match follows whatever text that resource holds.
        HcmFlow.tapInDialog(detail.getString(R.string.edit));
        Activity edit = AppDriver.next(5000);
        assertTrue(String.valueOf(edit), edit instanceof M_EditCheckManageActivity);
        List<String> form = AppDriver.texts(edit);
        assertTrue(form.toString(), form.contains("事假") && form.contains("2024-04-15") && form.contains("赵敏"));

        ((EditText) edit.findViewById(R.id.et_memo_content)).setText("家中老人住院");
        edit.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 10000));
        StaffFlow.returnResult(edit, detail);
        assertTrue(HcmFlow.waitText(detail, "家中老人住院", 10000));
        // The old reason must be gone, so the detail replaced its text rather than showing both.
        assertFalse(AppDriver.texts(detail).contains("家中有事"));
    }

    @Test
    public void checkRecordShowsTheLeavesFlow() {
        M_CheckManageDetailActivity detail = openLeave(openList(), "2024-05-06～2024-05-06");
        assertTrue(HcmFlow.waitText(detail, "参加学校答辩", 10000));
        // The check record row opens the record screen, which must list the submission step with
        // its time and applicant.
        detail.findViewById(R.id.m_check_record_rlt).performClick();
        Activity record = AppDriver.next(5000);
        assertTrue(String.valueOf(record), record instanceof M_CheckRecordDetailActivity);
        assertTrue(AppDriver.texts(record).contains("2024-05-05 09:00 赵敏 提交请假申请"));
    }

    /**
     * Waits for the 2024-04-15 leave so that the list has loaded before callers search it.
     */
    private static Activity openList() {
        MainActivity main = HcmFlow.signIn(StaffFlow.PHONE);
        Activity list = HcmFlow.openApp(main, "考勤管理");
        assertTrue(String.valueOf(list), list instanceof M_CheckManageActivity);
        assertTrue(HcmFlow.waitText(list, "2024-04-15～2024-04-16", 10000));
        return list;
    }

    /** Taps the card of the leave listed with these dates and returns its detail screen. */
    private static M_CheckManageDetailActivity openLeave(Activity list, String dates) {
        View row = HcmFlow.find(list.getWindow().getDecorView(), dates);
        // findViewById also matches the view itself, so the loop stops at the card or at the first
        // ancestor that holds it.
        while (row.findViewById(R.id.m_check_manage_list_card_view) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.m_check_manage_list_card_view).performClick();
        Activity detail = AppDriver.next(5000);
        assertTrue(String.valueOf(detail), detail instanceof M_CheckManageDetailActivity);
        return (M_CheckManageDetailActivity) detail;
    }

    /**
     * Every callback except getLeaveApplyInfoSuccess is stubbed empty, so the anonymous subclass
     * overrides only that one. An error or failure leaves saved[0] null and the wait times out.
     */
    private abstract static class Listener implements GetLeaveApplyInfoListener, BaseListener {
        @Override public void agreeLeaveApplyInfoSuccess() {}
        @Override public void rejectLeaveApplyInfoSuccess() {}
        @Override public void deleteLeaveApplySuccess() {}
        @Override public void onStart() {}
        @Override public void onFinish() {}
        @Override public void onError(String info) {}
        @Override public void onFail() {}
        @Override public void onSuccess() {}
    }
}
