/*
 * Signs in and opens 成绩查询. Clicking the listed assessment must open the score list, which shows a
 * member with her department in brackets and her score.
 */
package com.cytenor.medical.check;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.check.activity.M_AssessScoreListActivity;
import com.cytenor.medical.check.activity.M_ScoreQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Score query: 成绩查询 lists the month's finished assessments, and an assessment opens the scores
 * of its members.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreQueryTest {
    @Test
    public void assessmentOpensItsMembersScores() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity query = HcmFlow.openApp(main, "成绩查询");
        assertTrue(query instanceof M_ScoreQueryActivity);
        assertTrue("assessment listed", HcmFlow.waitText(query, "2024年度理论考核", 10000));
        Activity scores = HcmFlow.click(query, "2024年度理论考核");
        assertTrue(scores instanceof M_AssessScoreListActivity);
        // Name and department form one text, name then department in parentheses, so they are
        // matched together.
        assertTrue("member and department", HcmFlow.waitText(scores, "王芳(外科)", 10000));
        assertTrue("the member's score", HcmFlow.waitText(scores, "92", 1000));
    }
}
