package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A trainee's leave applies, from her card in the trainee archive (实习信息, then 宿舍信息, which
 * the code points at the leave list), on the seed's leave apply of 赵敏.
 */
@RunWith(RobolectricTestRunner.class)
public class TraineeLeaveTest {

    @Test
    public void traineesCardListsHerLeaveApplies() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity practice = TrainingSteps.openPracticeInfo(main, "赵敏");
        assertTrue(HcmFlow.waitText(practice, "宿舍信息", 10000));
        Activity leaves = HcmFlow.click(practice, "宿舍信息");
        assertTrue(leaves instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(leaves, "2024-03-11～2024-03-12", 10000));
        assertTrue(AppDriver.texts(leaves).contains("李华"));
    }
}
