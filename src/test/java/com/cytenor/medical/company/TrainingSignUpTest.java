package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.medical.AppDriver;
import com.cytenor.medical.company.activity.M_TrainSignUpListActivity;
import com.cytenor.medical.company.listener.CreateTrainListener;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The training sign-up list, from the home screen's 培训报名 app.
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
}
