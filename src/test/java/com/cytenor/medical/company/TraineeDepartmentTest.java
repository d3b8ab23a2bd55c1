/*
 * Checks the department side of the trainee batch end to end. Each test signs in, walks from a
 * home app or a trainee's card to a department screen, acts on it, and asserts on shown texts,
 * toasts, dialogs and result codes. Agreeing uses the seed's 心血管内科 apply and rejecting uses its 外科
 * apply. The search relies on exactly two texts equal to 外科 and none for 眼科. The picker test signs
 * in as TraineeApplyTest's trainee and calls clearApplies before tapping the apply tile, and it
 * expects that tile to open the edit form.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_CadetDepartmentApplayInfoActivity;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;
import com.cytenor.medical.company.activity.M_CommonSearchActivity;
import com.cytenor.medical.company.activity.M_EditCadetApplyActivity;
import com.cytenor.medical.company.activity.M_SelectOtherRotationDepartmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Departments of the trainee batch: the manager determines a department's apply (科室申请), finds
 * the applies by their department's name and rejects one with a reason, the trainee's card shows
 * her department rotation, and the apply form's department picker hands its choice back.
 */
@RunWith(RobolectricTestRunner.class)
public class TraineeDepartmentTest {

    @Test
    public void managerAgreesToADepartmentsApply() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "科室申请", 10000));
        HcmFlow.tap(manager, "科室申请");
        // tap does not return a screen, so the started screen is fetched with AppDriver.next. The
        // screen itself is the assertion message, so a wrong or null screen is named when the test
        // fails.
        Activity list = AppDriver.next(10000);
        assertTrue(String.valueOf(list), list instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(list, "心血管内科", 10000));
        // The apply must still read as pending, so the agree button checked below belongs to an
        // undecided apply.
        assertTrue(AppDriver.texts(list).contains("待审核"));
        Activity apply = HcmFlow.click(list, "心血管内科");
        assertTrue(apply instanceof M_CadetDepartmentApplayInfoActivity);
        assertTrue(HcmFlow.waitText(apply, "赵敏", 10000));
        View agree = apply.findViewById(R.id.m_agree_btn);
        assertTrue(agree.isShown());
        agree.performClick();
        // Success is read from the latest toast. The agree button must then hide, and the screen
        // must have set RESULT_OK for the screen that opened it.
        assertTrue(AppDriver.idleUntil(() -> "审核成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppDriver.idleUntil(() -> !agree.isShown(), 10000));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(apply).getResultCode());
    }

    @Test
    public void searchFindsTheAppliesOfTheDepartmentNamed() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "科室申请", 10000));
        Activity list = HcmFlow.click(manager, "科室申请");
        // The search bar opens M_CommonSearchActivity. Results follow the typed word directly,
        // with no submit step between setText and the waits below.
        M_CommonSearchActivity search = StaffFlow.open(list, R.id.m_search_llt, M_CommonSearchActivity.class);
        EditText word = (EditText) search.findViewById(R.id.m_search_et);

        word.setText("外科");
        // Collections.frequency counts only texts equal to 外科 as a whole, so two result rows must
        // carry exactly that text. 心血管内科 must drop out because it does not contain the word.
        assertTrue(AppDriver.idleUntil(() -> Collections.frequency(AppDriver.texts(search), "外科") == 2, 10000));
        assertFalse(AppDriver.texts(search).contains("心血管内科"));

        word.setText("眼科");
        // A word with no match shows the no_search_data string, and the earlier results must not
        // linger beneath it.
        assertTrue(HcmFlow.waitText(search, search.getString(R.string.no_search_data), 10000));
        assertFalse(AppDriver.texts(search).contains("心血管内科"));
    }

    @Test
    public void managerRejectsADepartmentsApplyWithItsReason() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "科室申请", 10000));
        Activity list = HcmFlow.click(manager, "科室申请");
        assertTrue(HcmFlow.waitText(list, "外科", 10000));
        Activity apply = HcmFlow.click(list, "外科");
        assertTrue(apply instanceof M_CadetDepartmentApplayInfoActivity);
        View reject = apply.findViewById(R.id.m_un_agree_btn);
        assertTrue(AppDriver.idleUntil(reject::isShown, 10000));
        reject.performClick();
        // The reject button raises a dialog with a reason field. The reason is typed before the
        // confirm text is clicked, and the detail screen then shows it after the 驳回原因： prefix.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_dialog_edit_name_et)).setText("编制已满");
        dialog.findViewById(R.id.m_confirm_tv).performClick();
        assertTrue(HcmFlow.waitText(apply, "驳回原因：编制已满", 10000));
        // Once rejected, the apply is decided, so its reject button no longer shows.
        assertFalse(reject.isShown());
    }

    @Test
    public void backClosesTheRejectDialogWithoutRejecting() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "科室申请", 10000));
        Activity list = HcmFlow.click(manager, "科室申请");
        assertTrue(HcmFlow.waitText(list, "外科", 10000));
        Activity apply = HcmFlow.click(list, "外科");
        View reject = apply.findViewById(R.id.m_un_agree_btn);
        assertTrue(AppDriver.idleUntil(reject::isShown, 10000));
        reject.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Backing out only closes the dialog. Nothing is sent, so the reject button must still be
        // shown once the dialog is gone.
        dialog.onBackPressed();
        assertTrue(AppDriver.idleUntil(() -> !dialog.isShowing(), 2000));
        assertTrue(reject.isShown());
    }

    @Test
    public void traineesCardShowsHerRotation() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity practice = TrainingSteps.openPracticeInfo(main, "赵敏");
        assertTrue(HcmFlow.waitText(practice, "科室轮转", 10000));
        Activity rotation = HcmFlow.click(practice, "科室轮转");
        assertTrue(rotation instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(rotation, "心血管内科", 10000));
        // The rotation row also carries 李华 and the stay's date span, which is a single text with
        // both dates joined by ～.
        assertTrue(AppDriver.texts(rotation).contains("李华"));
        assertTrue(AppDriver.texts(rotation).contains("2024-03-01～2024-03-31"));
    }

    @Test
    public void longPressOnARotationOnlyOffersItsOperations() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity practice = TrainingSteps.openPracticeInfo(main, "赵敏");
        assertTrue(HcmFlow.waitText(practice, "科室轮转", 10000));
        Activity rotation = HcmFlow.click(practice, "科室轮转");
        assertTrue(HcmFlow.waitText(rotation, "外科", 10000));
        // find returns the text view itself. Climbing parents until the direct child of the
        // RecyclerView yields the whole row, and the touch events are sent to that row.
        View row = HcmFlow.find(rotation.getWindow().getDecorView(), "外科");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // a finger held on the row past the long-press time, then lifted
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A condition that never holds makes idleUntil simply let 1.5 seconds pass on the looper
        // between down and up. That is longer than Android's default long-press timeout.
        AppDriver.idleUntil(() -> false, 1500);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));
        // The long press must raise a dialog of row operations that includes 科室评价. AppDriver.next
        // returning null within 2 seconds shows that no screen was started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(HcmFlow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "科室评价") != null);
        assertNull(AppDriver.next(2000));
    }

    @Test
    public void departmentPickerHandsBackItsChoice() {
        // Signs in as the trainee rather than the manager, and clears her earlier applies before
        // the apply tile is opened.
        MainActivity main = HcmFlow.signIn(TraineeApplyTest.TRAINEE);
        TraineeApplyTest.clearApplies();
        Activity form = TraineeApplyTest.openApplyTile(main);
        assertTrue(form instanceof M_EditCadetApplyActivity);
        assertTrue(HcmFlow.waitText(form, "意向科室", 10000));
        // The 意向科室 row starts the picker. HcmFlow.returnResult later delivers the picker's result
        // to the form.
        form.findViewById(R.id.m_detail_hope_departent_rlt).performClick();
        Activity picker = AppDriver.next(10000);
        assertTrue(picker instanceof M_SelectOtherRotationDepartmentActivity);
        assertTrue(HcmFlow.waitText(picker, "外科", 10000));
        assertTrue(AppDriver.texts(picker).contains("心血管内科"));
        HcmFlow.tap(picker, "外科");
        HcmFlow.returnResult(form, picker);
        assertTrue(HcmFlow.waitText(form, "外科", 10000));
        // Only the chosen department is written back, and the other listed department must not
        // appear on the form.
        assertFalse(AppDriver.texts(form).contains("心血管内科"));
    }
}
