/*
 * Signs in, opens 理论考核, waits for the seed's exam to be listed and clicks its 开始考试 text. The exam
 * itself runs in a WebActivity, so the test stops at checking which screen opened.
 */
package com.cytenor.medical.home;

import android.app.Activity;

import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.home.activity.TheoryExamListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Theory exams: 理论考核 lists the published theory exams, and 开始考试 opens the exam page.
 */
@RunWith(RobolectricTestRunner.class)
public class TheoryExamTest {
    @Test
    public void examListOpensTheExam() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity exams = HcmFlow.openApp(main, "理论考核");
        assertTrue(exams instanceof TheoryExamListActivity);
        // Waiting for the listing first ensures that the click below finds the button.
        assertTrue("exam listed", HcmFlow.waitText(exams, "2024年度理论考核", 10000));
        Activity page = HcmFlow.click(exams, "开始考试");
        assertTrue(page instanceof WebActivity);
    }
}
