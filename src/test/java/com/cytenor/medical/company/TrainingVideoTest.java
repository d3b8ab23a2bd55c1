package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;
import com.cytenor.medical.company.activity.NewVodPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Video lessons (微课堂), from the home page's app, on the seed's video: the player screen opens
 * with the chosen video (the player itself is a plain stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingVideoTest {

    @Test
    public void videoLessonOpensInThePlayer() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity lessons = TrainingSteps.openApp(main, "微课堂");
        assertTrue(String.valueOf(lessons), lessons instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(lessons, "心肺复苏操作规范", 10000));
        Activity player = HcmFlow.click(lessons, "心肺复苏操作规范");
        assertTrue(player instanceof NewVodPlayerActivity);
        assertTrue(HcmFlow.waitText(player, "心肺复苏操作规范", 10000));
        assertTrue(HcmFlow.waitText(player, "临床技能培训视频", 10000));
    }
}
