package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_TrainSignUpListActivity;
import com.cytenor.medical.company.listener.CreateTrainListener;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The training sign-up list, from the home screen's 培训报名 app: it shows a training, and a
 * sign-up (to the seed's 护理礼仪培训) is cancelled from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSignUpTest {

    @Test
    public void signUpListShowsTheTraining() throws Exception {
        Activity main = TrainingDriver.loginToMain();
        // the training goes in through the app's own request, as the plan editor sends it
        JSONObject row = new JSONObject();
        row.put("Title", "心电图判读培训");
        row.put("Type", 1);
        row.put("StartDate", String.valueOf(System.currentTimeMillis()));
        row.put("TrainPlace", "第一会议室");
        row.put("Operations", new JSONObject().put("Rows", new JSONArray()));
        final boolean[] created = new boolean[1];
        new M_TrainManagementModelImpl().addTraining(row, new CreateTrainListener() {
            public void onCreateTrainListener() { created[0] = true; }
            public void onModifyTrainListener() {}
            public void onStart() {}
            public void onFinish() {}
            public void onError(String info) {}
            public void onFail() {}
            public void onSuccess() {}
        });
        assertTrue(AppDriver.idleUntil(() -> created[0], 10000));

        TrainingDriver.tap(main, "培训报名");
        Activity list = AppDriver.next(10000);
        assertTrue(list instanceof M_TrainSignUpListActivity);
        // an offline training (type 1) is shown with its kind before the title
        assertTrue(TrainingDriver.waitFor(list, "【线下培训】心电图判读培训"));
        assertTrue(AppDriver.texts(list).contains("第一会议室"));
    }

    @Test
    public void signUpIsCancelled() {
        MainActivity main = HcmFlow.signIn("13800000000");
        TrainingSteps.signUp("tn_su", GlobalData.getInstace().getUserId());
        Activity list = TrainingSteps.openApp(main, "培训报名");
        assertTrue(HcmFlow.waitText(list, "【线下培训】护理礼仪培训", 10000));
        TrainingSteps.tapInRow(list, "【线下培训】护理礼仪培训", R.id.cancel_sign_up_llt);
        assertTrue(AppDriver.idleUntil(() -> list.getString(R.string.m_success_canncel_sign_up).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(AppDriver.texts(list).contains("【线下培训】护理礼仪培训"));
        // opened again, the training no longer offers to cancel a sign-up
        Activity again = TrainingSteps.openApp(main, "培训报名");
        assertTrue(HcmFlow.waitText(again, "【线下培训】护理礼仪培训", 10000));
        assertFalse(AppDriver.texts(again).contains(again.getString(R.string.training_cancel_sign_up)));
    }
}
