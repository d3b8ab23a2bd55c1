/*
 * Opens the home app 成长考核 as the manager, picks the seed's 四月技能考核, and checks that its member list
 * shows 赵敏. It also checks for her project, her college and her score, and all three must show
 * together. If any is missing, the failure message prints every text that was shown.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;
import com.cytenor.medical.company.activity.M_TrainCheckMemberListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Trainees' operation checks (成长考核, from the home page's apps): the seed's 四月技能考核 of the
 * trainee batch lists its trainees with their colleges and scores.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingCheckMembersTest {

    @Test
    public void checkListsItsTrainees() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity checks = TrainingSteps.openApp(main, "成长考核");
        assertTrue(checks instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(checks, "四月技能考核", 10000));
        Activity members = HcmFlow.click(checks, "四月技能考核");
        assertTrue(members instanceof M_TrainCheckMemberListActivity);
        assertTrue(HcmFlow.waitText(members, "赵敏", 10000));
        List<String> shown = AppDriver.texts(members);
        // Here the score carries the 分 unit, unlike the bare 92 on the trainee's own assessment
        // list.
        assertTrue(shown.toString(), shown.contains("心肺复苏术") && shown.contains("示例医学院") && shown.contains("92分"));
    }
}
