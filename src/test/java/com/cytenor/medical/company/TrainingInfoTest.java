/*
 * Tests a training's info screen as reached from the trainee batch's 培训计划. Each test first adds a
 * training under its own title through plan, which waits until the plan lists it. Deleting goes
 * through the more menu, a confirmation dialog, and a return to the plan. Making a notice goes
 * through the same menu; TrainingSignInTest.myTrainings then finds the notice, a picker signs up
 * 张明, and the notice's member list must show him.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_NoticeInfoActivity;
import com.cytenor.medical.company.activity.M_TrainInfoActivity;
import com.cytenor.medical.company.activity.M_TrainPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A training's info, from the trainee batch's 培训计划 tile, on a training added through the
 * app's own request: it shows the training, its creator deletes it from there, and a notice made
 * from there (生成通知) takes the sign-ups and counts them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingInfoTest {

    @Test
    public void planOpensTheTrainingsInfo() {
        Activity plan = plan(HcmFlow.signIn("13800000000"), "急救技能培训");
        assertTrue(plan instanceof M_TrainPlanActivity);
        Activity info = HcmFlow.click(plan, "急救技能培训");
        assertTrue(info instanceof M_TrainInfoActivity);
        assertTrue(HcmFlow.waitText(info, "急救技能培训", 10000));
        // The room text confirms that the info screen has loaded the training's details, not just
        // its title.
        assertTrue(AppDriver.texts(info).toString(), HcmFlow.waitText(info, "第二会议室", 10000));
    }

    @Test
    public void creatorDeletesTheTraining() {
        Activity plan = plan(HcmFlow.signIn("13800000000"), "心电图操作培训");
        Activity info = HcmFlow.click(plan, "心电图操作培训");
        assertTrue(HcmFlow.waitText(info, "第二会议室", 10000));
        // btn_more opens a menu, and tapInDialog picks the delete entry by its string resource
        // text. A confirmation dialog follows, which is accepted with its positive button.
        info.findViewById(R.id.btn_more).performClick();
        HcmFlow.tapInDialog(info.getString(R.string.delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // On success the info screen finishes itself and shows the delete_success toast.
        // returnResult then hands its result to the plan, which must drop the training.
        assertTrue(AppDriver.idleUntil(info::isFinishing, 10000));
        assertEquals(info.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        HcmFlow.returnResult(plan, info);
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(plan).contains("心电图操作培训"), 10000));
    }
    @Test
    public void madeNoticeFollowsTheSignUps() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity plan = plan(main, "气道管理培训");
        Activity info = HcmFlow.click(plan, "气道管理培训");
        assertTrue(HcmFlow.waitText(info, "第二会议室", 10000));
        info.findViewById(R.id.btn_more).performClick();
        HcmFlow.tapInDialog(info.getString(R.string.make_notice));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(() -> info.getString(R.string.send_notice_success).equals(ShadowToast.getTextOfLatestToast()), 10000));

        // the notice made from the training: 立即报名 picks who signs up, then it offers 修改报名 and counts them
        Activity list = TrainingSignInTest.myTrainings(main, "气道管理培训");
        Activity notice = HcmFlow.click(list, "气道管理培训");
        assertTrue(notice instanceof M_NoticeInfoActivity);
        assertTrue(HcmFlow.waitText(notice, notice.getString(R.string.Immediately_sign_up), 10000));
        notice.findViewById(R.id.m_immediately_sign_up_btn).performClick();
        Activity picker = AppDriver.next(10000);
        assertTrue(HcmFlow.waitText(picker, "张明", 10000));
        HcmFlow.tap(picker, "张明");
        // The picker's confirm text counts the chosen people, so after choosing 张明 it reads 确定(1).
        HcmFlow.tap(picker, "确定(1)");
        HcmFlow.returnResult(notice, picker);
        // After the sign-up, the button text switches from Immediately_sign_up to modify_sign_up,
        // and the old text must be gone.
        assertTrue(HcmFlow.waitText(notice, notice.getString(R.string.modify_sign_up), 10000));
        assertFalse(AppDriver.texts(notice).contains(notice.getString(R.string.Immediately_sign_up)));
        // rlt_sign_up_members opens the list of people signed up.
        notice.findViewById(R.id.rlt_sign_up_members).performClick();
        Activity members = AppDriver.next(10000);
        assertTrue(AppDriver.texts(members).toString(), HcmFlow.waitText(members, "张明", 10000));
    }

    /** Adds the training, then opens the trainee batch's 培训计划 from the home page, showing it. */
    private static Activity plan(MainActivity main, String title) {
        TrainingSteps.addTraining(title);
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "培训计划", 10000));
        Activity plan = HcmFlow.click(manager, "培训计划");
        // Waits until the new training is listed, so callers can tap it right away.
        assertTrue(HcmFlow.waitText(plan, title, 10000));
        return plan;
    }
}
