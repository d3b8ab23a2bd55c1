/*
 * Opens 赵敏's 实习信息 card as the manager and follows four of its tiles, each to a list or detail
 * screen, asserting on seeded or freshly added texts. The training test first adds a training and
 * signs up user u4, so its list has a new entry to show. The other tests rely on the seed's
 * assessment score of 92, a reward, and the evaluation of the 外科 rotation.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;
import com.cytenor.medical.company.activity.M_SetDepartmentEvaluationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A trainee's 实习信息, from her card in the trainee archive: the trainings she signed up for
 * (培训信息), the assessments she is in (考核信息, the seed's 四月技能考核), the rewards given to her
 * (奖惩信息), and the department's evaluation of her stay that her rotation opens (科室轮转, the
 * seed's 外科 stay).
 */
@RunWith(RobolectricTestRunner.class)
public class TraineePracticeInfoTest {

    @Test
    public void trainingInfoListsHerTrainings() {
        MainActivity main = HcmFlow.signIn("13800000000");
        // The new training is expected on 赵敏's list once u4 signs up, so the test relies on u4
        // being her user.
        String training = TrainingSteps.addTraining("压疮护理培训");
        TrainingSteps.signUp(training, "u4");
        Activity practice = TrainingSteps.openPracticeInfo(main, "赵敏");
        Activity trainings = HcmFlow.click(practice, "培训信息");
        assertTrue(trainings instanceof M_CadetFragmentActivity);
        // The message holds every text the screen showed, so a miss reports what the list held
        // instead.
        assertTrue(AppDriver.texts(trainings).toString(), HcmFlow.waitText(trainings, "压疮护理培训", 10000));
    }

    @Test
    public void assessmentInfoListsHerAssessments() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity practice = TrainingSteps.openPracticeInfo(main, "赵敏");
        Activity assesses = HcmFlow.click(practice, "考核信息");
        assertTrue(assesses instanceof M_CadetFragmentActivity);
        assertTrue(AppDriver.texts(assesses).toString(), HcmFlow.waitText(assesses, "心肺复苏术", 10000));
        // The score shows as the bare number 92 on this list.
        assertTrue(AppDriver.texts(assesses).contains("92"));
    }

    @Test
    public void rewardsInfoListsHerRewards() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity practice = TrainingSteps.openPracticeInfo(main, "赵敏");
        Activity rewards = HcmFlow.click(practice, "奖惩信息");
        assertTrue(rewards instanceof M_CadetFragmentActivity);
        assertTrue(AppDriver.texts(rewards).toString(), HcmFlow.waitText(rewards, "急诊抢救表现突出", 10000));
        assertTrue(AppDriver.texts(rewards).contains("奖励"));
    }

    @Test
    public void rotationShowsTheDepartmentsEvaluation() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity practice = TrainingSteps.openPracticeInfo(main, "赵敏");
        Activity rotation = HcmFlow.click(practice, "科室轮转");
        assertTrue(HcmFlow.waitText(rotation, "外科", 10000));
        Activity evaluation = HcmFlow.click(rotation, "外科");
        assertTrue(evaluation instanceof M_SetDepartmentEvaluationActivity);
        List<String> shown = AppDriver.texts(evaluation);
        // All five seeded evaluation texts must be present at the same time; the message lists
        // what was shown otherwise.
        assertTrue(shown.toString(), shown.contains("赵敏") && shown.contains("优秀") && shown.contains("是")
                && shown.contains("学习主动，操作规范") && shown.contains("建议留院"));
        // When reached from the rotation list, the memo field is disabled, so the screen shows the
        // evaluation without letting it be edited.
        assertFalse(((EditText) evaluation.findViewById(R.id.et_memo_content)).isEnabled());
    }
}
