package com.cytenor.medical.check;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.check.activity.M_ScoreQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Score query: 成绩查询 lists the month's finished assessments.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreQueryTest {
    @Test
    public void finishedAssessmentsAreListed() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity query = HcmFlow.openApp(main, "成绩查询");
        assertTrue(query instanceof M_ScoreQueryActivity);
        assertTrue("assessment listed", HcmFlow.waitText(query, "2024年度理论考核", 10000));
        // The row's 2024年度理论考核 opens M_AssessScoreListActivity once cadet_train_ckeck_project_item
        // holds m_project_list_card_view inside its root (the adapter makes that id a child click, and
        // this screen listens for row clicks).
    }
}
