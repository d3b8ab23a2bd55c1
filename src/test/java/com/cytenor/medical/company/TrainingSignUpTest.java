package com.cytenor.medical.company;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_TrainSignUpListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The training sign-up list, from the home screen's 培训报名 app: 我报名的 shows the month's trainings
 * signed up for, and a sign-up is cancelled from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSignUpTest {

    @Test
    public void signUpListShowsTheTraining() {
        MainActivity main = HcmFlow.signIn("13800000000");
        // 我报名的 of this month: the training signed up for, not one only made, nor the seed's
        // 护理礼仪培训 of 2024 signed up for too
        TrainingSteps.signUp(TrainingSteps.addTraining("心电图判读培训"), GlobalData.getInstace().getUserId());
        TrainingSteps.addTraining("心肺复苏培训");
        TrainingSteps.signUp("tn_su", GlobalData.getInstace().getUserId());
        Activity list = TrainingSteps.openApp(main, "培训报名");
        assertTrue(list instanceof M_TrainSignUpListActivity);
        // an offline training (type 1) is shown with its kind before the title
        assertTrue(HcmFlow.waitText(list, "【线下培训】心电图判读培训", 10000));
        assertTrue(AppDriver.texts(list).contains("第二会议室"));
        assertFalse(AppDriver.texts(list).contains("【线下培训】心肺复苏培训"));
        assertFalse(AppDriver.texts(list).contains("【线下培训】护理礼仪培训"));
    }

    @Test
    public void signUpIsCancelled() {
        MainActivity main = HcmFlow.signIn("13800000000");
        TrainingSteps.signUp(TrainingSteps.addTraining("护理礼仪培训"), GlobalData.getInstace().getUserId(), "u3");
        Activity list = TrainingSteps.openApp(main, "培训报名");
        assertTrue(HcmFlow.waitText(list, "【线下培训】护理礼仪培训", 10000));
        TrainingSteps.tapInRow(list, "【线下培训】护理礼仪培训", R.id.cancel_sign_up_llt);
        assertTrue(AppDriver.idleUntil(() -> list.getString(R.string.m_success_canncel_sign_up).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(AppDriver.texts(list).contains("【线下培训】护理礼仪培训"));
        // opened again, 我报名的 no longer lists the training
        Activity again = TrainingSteps.openApp(main, "培训报名");
        assertFalse(AppDriver.idleUntil(() -> AppDriver.texts(again).contains("【线下培训】护理礼仪培训"), 3000));
        // 王芳, signed up with him, stays signed up
        GlobalData.getInstace().resetUserLogInfo();
        Activity hers = TrainingSteps.openApp(HcmFlow.signIn("13800000002"), "培训报名");
        assertTrue(HcmFlow.waitText(hers, "【线下培训】护理礼仪培训", 10000));
    }

    @Test
    public void signUpIsCancelledWhileTheListReloads() throws InterruptedException {
        MainActivity main = HcmFlow.signIn("13800000000");
        TrainingSteps.signUp(TrainingSteps.addTraining("急救技能培训"), GlobalData.getInstace().getUserId());
        Activity list = TrainingSteps.openApp(main, "培训报名");
        assertTrue(HcmFlow.waitText(list, "【线下培训】急救技能培训", 10000));
        View row = HcmFlow.find(list.getWindow().getDecorView(), "【线下培训】急救技能培训");
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View cancel = row.findViewById(R.id.cancel_sign_up_llt);
        // pulled down, and the sign-up cancelled before the reloaded list is shown
        ((SmartRefreshLayout) list.findViewById(R.id.m_train_srfl)).autoRefresh();
        Thread.sleep(1500);
        cancel.performClick();
        assertTrue(AppDriver.idleUntil(() -> list.getString(R.string.m_success_canncel_sign_up).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(list).contains("【线下培训】急救技能培训"), 10000));
    }
}
