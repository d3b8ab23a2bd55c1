package com.cytenor.medical.home;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.home.activity.ContinueEducationActivity;
import com.cytenor.medical.home.activity.ScoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Continuing education: the mine tab's 继续教育 shows the year's training and micro-class scores
 * with their total, and the training row lists the trainings the score comes from.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueEducationTest {
    @Test
    public void scoresAndTheirTrainings() {
        MainActivity main = HcmFlow.signIn("13800000000");
        HcmFlow.tap(main, "我的");
        assertTrue(HcmFlow.waitText(main, "继续教育", 10000));
        Activity education = HcmFlow.click(main, "继续教育");
        assertTrue(education instanceof ContinueEducationActivity);
        assertTrue("total of training and micro-class", HcmFlow.waitText(education, "15.0", 10000));
        assertTrue("training score", HcmFlow.waitText(education, "12.0", 1000));
        education.findViewById(com.cytenor.medical.R.id.training_score_rlt).performClick();
        Activity scores = com.cytenor.medical.AppDriver.next(10000);
        assertTrue(scores instanceof ScoreListActivity);
        assertTrue("training listed", HcmFlow.waitText(scores, "院感防控培训", 10000));
    }
}
