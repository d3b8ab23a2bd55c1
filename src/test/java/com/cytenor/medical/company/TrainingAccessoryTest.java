package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_TrainSignUpListActivity;
import com.cytenor.medical.company.activity.M_TrainingAccessoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A training's courseware: on the 培训报名 app's 我报名的 tab, a training the user signed up for
 * (the seed's 护理礼仪培训 of April 2024, with its courseware file) opens its file list (查看课件).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingAccessoryTest {

    @Test
    public void signedUpTrainingListsItsCourseware() {
        MainActivity main = HcmFlow.signIn("13800000000");
        TrainingSteps.signUp("tn_su", GlobalData.getInstace().getUserId());
        Activity list = TrainingSteps.openApp(main, "培训报名");
        assertTrue(list instanceof M_TrainSignUpListActivity);
        // it is a training of April 2024
        TrainingSteps.pickMonth(list, 2024, 4);
        assertTrue(HcmFlow.waitText(list, "【线下培训】护理礼仪培训", 10000));
        TrainingSteps.tapInRow(list, "【线下培训】护理礼仪培训", R.id.look_up_files_llt);
        Activity files = AppDriver.next(10000);
        assertTrue(String.valueOf(files), files instanceof M_TrainingAccessoryListActivity);
        assertTrue(AppDriver.texts(files).toString(), HcmFlow.waitText(files, "护理礼仪课件.pdf", 10000));
    }
}
