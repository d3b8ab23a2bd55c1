package com.cytenor.medical.company;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_TrainInfoActivity;
import com.cytenor.medical.company.activity.M_TrainPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A training's info, from the trainee batch's 培训计划 tile, on a training added through the
 * app's own request: it shows the training, and its creator deletes it from there.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingInfoTest {

    @Test
    public void planOpensTheTrainingsInfo() {
        MainActivity main = HcmFlow.signIn("13800000000");
        TrainingSteps.addTraining("急救技能培训");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "培训计划", 10000));
        Activity plan = HcmFlow.click(manager, "培训计划");
        assertTrue(plan instanceof M_TrainPlanActivity);
        assertTrue(HcmFlow.waitText(plan, "急救技能培训", 10000));
        Activity info = HcmFlow.click(plan, "急救技能培训");
        assertTrue(info instanceof M_TrainInfoActivity);
        assertTrue(HcmFlow.waitText(info, "急救技能培训", 10000));
        assertTrue(AppDriver.texts(info).toString(), HcmFlow.waitText(info, "第二会议室", 10000));
    }

    @Test
    public void creatorDeletesTheTraining() {
        MainActivity main = HcmFlow.signIn("13800000000");
        TrainingSteps.addTraining("心电图操作培训");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "培训计划", 10000));
        Activity plan = HcmFlow.click(manager, "培训计划");
        assertTrue(HcmFlow.waitText(plan, "心电图操作培训", 10000));
        Activity info = HcmFlow.click(plan, "心电图操作培训");
        assertTrue(HcmFlow.waitText(info, "第二会议室", 10000));
        info.findViewById(R.id.btn_more).performClick();
        HcmFlow.tapInDialog(info.getString(R.string.delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(info::isFinishing, 10000));
        assertEquals(info.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        HcmFlow.returnResult(plan, info);
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(plan).contains("心电图操作培训"), 10000));
    }
}
