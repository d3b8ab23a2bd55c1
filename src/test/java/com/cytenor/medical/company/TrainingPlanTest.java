/*
 * Drives the training-plan screens under Robolectric. One test saves an empty form and expects the
 * title prompt. The other fills a new training field by field, picks the current year's intake as
 * its audience and moves the end date a year on, then saves it. It then finds the training in the
 * plan list, on its info screen and on the sign-up list's 我发起的 tab. Each screen is taken with
 * AppDriver.next after the tap that opens it, and its result goes back with HcmFlow.returnResult,
 * so the steps must follow the order in which the app opens the screens.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EditDetailActivity;
import com.cytenor.medical.company.activity.M_EditTrainPlanActivity;
import com.cytenor.medical.company.activity.M_SelectDictoryActivity;
import com.cytenor.medical.company.activity.M_TrainInfoActivity;
import com.cytenor.medical.company.activity.M_TrainPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The training plan, from the home screen's 培训计划 app: a new training is refused without its
 * title, and saved with its place, lecturer, credit, limit and audience it is listed and shown, and
 * offered as an offline training (补签到) among the trainings one made.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {

    @Test
    public void newTrainingWithoutTitleIsRefused() {
        Activity main = TrainingDriver.loginToMain();
        TrainingDriver.tap(main, "培训计划");
        // AppDriver.next takes the screen the preceding tap opened, with 10000 ms as its time
        // limit; the same pattern repeats at every screen change below.
        Activity plan = AppDriver.next(10000);
        assertTrue(plan instanceof M_TrainPlanActivity);
        plan.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity edit = AppDriver.next(10000);
        assertTrue(edit instanceof M_EditTrainPlanActivity);
        edit.findViewById(R.id.btn_save).performClick();
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newTrainingIsSavedAndListed() {
        Activity main = TrainingDriver.loginToMain();
        TrainingDriver.tap(main, "培训计划");
        Activity plan = AppDriver.next(10000);
        plan.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity edit = AppDriver.next(10000);
        ((EditText) edit.findViewById(R.id.et_memo_title)).setText("院感防控培训");
        enter(edit, R.id.m_location_rlt, "第四会议室");
        edit.findViewById(R.id.m_LecturerUser_rlt).performClick();
        HcmFlow.tapInDialog("外部讲师");
        // Picking the external-lecturer choice in the dialog opens the detail editor by itself, so
        // row 0 tells enter not to tap a row first.
        enter(edit, 0, "王教授");
        enter(edit, R.id.m_Credit_rlt, "2");
        enter(edit, R.id.m_NumberUpperLimit_rlt, "30");
        edit.findViewById(R.id.m_object_rlt).performClick();
        Activity scopes = AppDriver.next(10000);
        assertTrue(scopes instanceof M_SelectDictoryActivity);
        // The label is built from Calendar's current year, so the intake that is expected follows
        // the test machine's clock.
        String year = Calendar.getInstance().get(Calendar.YEAR) + "年入职";
        assertTrue(HcmFlow.waitText(scopes, year, 10000));
        HcmFlow.tap(scopes, year);
        HcmFlow.returnResult(edit, scopes);
        // The text list of the form is the failure message, so a missing label shows what the form
        // did display.
        assertTrue(AppDriver.texts(edit).toString(), AppDriver.texts(edit).contains(year));

        // it ends a year after it starts: the end's picker, its year wheel one on
        edit.findViewById(R.id.m_end_time_rlt).performClick();
        // The latest dialog is the end-time picker, and firstWheel returns the first NumberPicker
        // of its view tree; the comment above takes that wheel to be the year.
        NumberPicker endYear = firstWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        endYear.setValue(endYear.getValue() + 1);
        HcmFlow.tapInDialog("确定");

        edit.findViewById(R.id.btn_save).performClick();
        // The condition never holds, so this call only lets the app run for 300 ms, long enough
        // for the dialog that follows the save to appear.
        AppDriver.idleUntil(() -> false, 300);
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        // The message joins the latest toast and the dialog, so a failed save shows its toast
        // instead of a bare false.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + notice, notice instanceof AlertDialog && notice.isShowing());
        ((AlertDialog) notice).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button lets the form finish, and only then is the success toast checked
        // against the create_train_plan_success string.
        assertTrue(AppDriver.idleUntil(edit::isFinishing, 10000));
        assertEquals(edit.getString(R.string.create_train_plan_success), ShadowToast.getTextOfLatestToast());
        // The form's result goes back to the plan list, which must then show the new title.
        HcmFlow.returnResult(plan, edit);
        assertTrue(AppDriver.texts(plan).toString(), TrainingDriver.waitFor(plan, "院感防控培训"));
        Activity info = HcmFlow.click(plan, "院感防控培训");
        assertTrue(info instanceof M_TrainInfoActivity);
        assertTrue(HcmFlow.waitText(info, "第四会议室", 10000));
        assertTrue(AppDriver.texts(info).toString(), AppDriver.texts(info).contains("王教授"));
        // made with no type, it is an offline training: 我发起的 offers 补签到 and its sign-ins
        Activity list = TrainingSignInTest.myTrainings(TrainingSteps.openApp((MainActivity) main, "培训报名"), "【线下培训】院感防控培训");
        // No one has signed in yet, so the row's counter reads 签到(0).
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("签到(0)"));
    }

    /**
     * Searches depth-first, parent before children and children in index order. It returns the
     * view itself when it is a NumberPicker, and null when neither it nor any descendant is one.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the form's row (0: the editor is already opening) and enters the value on the edit screen it opens. */
    private static void enter(Activity form, int row, String value) {
        // Row 0 means the caller's own tap is already opening the editor, so no row is tapped
        // here.
        if (row != 0) {
            form.findViewById(row).performClick();
        }
        Activity edit = AppDriver.next(10000);
        // The activity is part of the message, so a wrong screen is named when the assertion
        // fails.
        assertTrue(String.valueOf(edit), edit instanceof M_EditDetailActivity);
        ((EditText) edit.findViewById(R.id.edit_value)).setText(value);
        edit.findViewById(R.id.btn_save).performClick();
        // Saving the editor and returning its result is what puts the value into the form's row.
        HcmFlow.returnResult(form, edit);
    }
}
