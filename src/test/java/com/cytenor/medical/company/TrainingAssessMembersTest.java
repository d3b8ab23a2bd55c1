/*
 * Follows the trainee batch's 通知公告 tile to the seed notice 三月操作考核通知 and then to its member list.
 * The test asserts the seeded member 赵敏 together with 科教科.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_AssessMembersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * An assessment's members, from its notice in the trainee batch's 通知公告 (the seed's assessment
 * notice and its member).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingAssessMembersTest {

    @Test
    public void assessmentNoticeListsItsMembers() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "通知公告", 10000));
        Activity notices = HcmFlow.click(manager, "通知公告");
        assertTrue(HcmFlow.waitText(notices, "三月操作考核通知", 10000));
        // tapInRow taps the llt_go_detail part inside the notice's row rather than its title, and
        // the screen this starts is fetched with AppDriver.next.
        TrainingSteps.tapInRow(notices, "三月操作考核通知", R.id.llt_go_detail);
        Activity notice = AppDriver.next(10000);
        // The members row is polled until it is shown before it is clicked; clicking it while
        // hidden would test nothing. The click opens M_AssessMembersActivity.
        assertTrue(AppDriver.idleUntil(() -> notice.findViewById(R.id.rlt_members).isShown(), 10000));
        notice.findViewById(R.id.rlt_members).performClick();
        Activity members = AppDriver.next(10000);
        assertTrue(members instanceof M_AssessMembersActivity);
        assertTrue(HcmFlow.waitText(members, "赵敏", 10000));
        assertTrue(AppDriver.texts(members).contains("科教科"));
    }
}
