package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EditTrainPlanActivity;
import com.cytenor.medical.company.activity.M_TrainPlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The training plan, from the home screen's 培训计划 app.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanTest {

    @Test
    public void newTrainingWithoutTitleIsRefused() {
        Activity main = TrainingDriver.loginToMain();
        TrainingDriver.tap(main, "培训计划");
        Activity plan = AppDriver.next(10000);
        assertTrue(plan instanceof M_TrainPlanActivity);
        plan.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity edit = AppDriver.next(10000);
        assertTrue(edit instanceof M_EditTrainPlanActivity);
        edit.findViewById(R.id.btn_save).performClick();
        AppDriver.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }
}
