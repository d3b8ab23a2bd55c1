package com.cytenor.medical.company;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.NumberPicker;
import android.support.v7.widget.RecyclerView;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.event.TrainSignInRefreshEvent;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.company.listener.CreateTrainListener;
import com.cytenor.medical.company.listener.GetTrainInfoListListener;
import com.cytenor.medical.company.listener.GetTrainInfoListener;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Observer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Steps of the training tests: trainings made and signed up for through the app's own requests,
 * and a tap on a view of the list row that shows a text.
 */
final class TrainingSteps {
    private TrainingSteps() {}

    /** Opens the home page's app with this name, through 更多 when the home page does not show it. */
    static Activity openApp(MainActivity main, String name) {
        assertTrue("the home page's apps", HcmFlow.waitText(main, "更多", 10000));
        if (HcmFlow.find(main.getWindow().getDecorView(), name) != null) {
            return HcmFlow.click(main, name);
        }
        Activity more = HcmFlow.click(main, "更多");
        assertTrue("app listed: " + name, HcmFlow.reveal(more, name, 10000));
        return HcmFlow.click(more, name);
    }

    /** From the home page through 实习生管理 and 实习生档案 to the trainee's card, then its 实习信息 screen. */
    static Activity openPracticeInfo(MainActivity main, String trainee) {
        Activity manager = openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "实习生档案", 10000));
        Activity archive = HcmFlow.click(manager, "实习生档案");
        assertTrue(HcmFlow.waitText(archive, trainee, 10000));
        Activity card = HcmFlow.click(archive, trainee);
        assertTrue(HcmFlow.waitText(card, "实习信息", 10000));
        return HcmFlow.click(card, "实习信息");
    }

    /** Adds an offline training (type 1) of the trainee batch tr1 as the signed-in user, returning its id. */
    static String addTraining(String title) {
        final boolean[] done = new boolean[2];
        final String[] id = new String[1];
        M_TrainManagementModelImpl model = new M_TrainManagementModelImpl();
        try {
            JSONObject row = new JSONObject().put("Title", title).put("Type", 1).put("SourceType", M_Constant.SourceType_Trainee).put("SourceId", "tr1")
                    .put("StartDate", String.valueOf(System.currentTimeMillis())).put("TrainPlace", "第二会议室");
            model.addTraining(row, new Trainings() {
                public void onCreateTrainListener() { done[0] = true; }
            });
            assertTrue(AppDriver.idleUntil(() -> done[0], 10000));
            model.getTrainingByCondition(new JSONObject().put("Title", title), new Trainings() {
                public void GetTrainInfoListListener(List<M_TrainPlanInfo> list) {
                    id[0] = list.isEmpty() ? null : list.get(0).getId();
                    done[1] = true;
                }
            });
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        assertTrue(AppDriver.idleUntil(() -> done[1], 10000));
        assertNotNull(id[0]);
        return id[0];
    }

    /** Signs the users up for the training, as its sign-up request does. */
    static void signUp(String trainingId, String... userIds) {
        final boolean[] done = new boolean[1];
        JSONArray rows = new JSONArray();
        try {
            for (String userId : userIds) {
                rows.put(new JSONObject().put("UserId", userId));
            }
            new M_TrainManagementModelImpl().trainingSignUp(trainingId, new JSONObject().put("Rows", rows), new Trainings() {
                public void onSuccess() { done[0] = true; }
            });
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        assertTrue(AppDriver.idleUntil(() -> done[0], 10000));
    }

    /** Makes the training's notice, as its 生成通知 request does. */
    static void sendNotice(String trainingId) {
        final boolean[] done = new boolean[1];
        new M_TrainManagementModelImpl().sendTrainingNotice(trainingId, new Trainings() {
            public void sendTrainingNoticeSuccess() { done[0] = true; }
        });
        assertTrue(AppDriver.idleUntil(() -> done[0], 10000));
    }

    /** Asks for the training's sign-in token, as the QR screen does, and returns the token the long link brings. */
    static String signInToken(String trainingId) {
        final String[] token = new String[1];
        Observer observer = (o, arg) -> token[0] = ((JSONObject) arg).optString("SignInToken");
        TrainSignInRefreshEvent.getInstance().addObserver(observer);
        new M_TrainManagementModelImpl().getSignInToken(trainingId, new Trainings());
        assertTrue(AppDriver.idleUntil(() -> token[0] != null, 10000));
        TrainSignInRefreshEvent.getInstance().deleteObserver(observer);
        return token[0];
    }

    /** Picks the year and month on the training sign-up list's month picker. */
    static void pickMonth(Activity list, int year, int month) {
        list.findViewById(R.id.m_train_select_date_rlt).performClick();
        List<NumberPicker> wheels = HcmFlow.wheels();
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        HcmFlow.tapInDialog("确定");
    }

    /** Taps the view with this id in the list row that shows the text. */
    static void tapInRow(Activity screen, String text, int id) {
        View[] target = new View[1];
        assertTrue("shown in the row of " + text, AppDriver.idleUntil(() -> {
            View shown = HcmFlow.find(screen.getWindow().getDecorView(), text);
            View row = shown;
            for (ViewParent p = shown == null ? null : shown.getParent(); p instanceof View && !(p instanceof RecyclerView); p = p.getParent()) {
                row = (View) p;
            }
            target[0] = row == null ? null : row.findViewById(id);
            return target[0] != null && target[0].isShown();
        }, 10000));
        HcmFlow.tap(target[0]);
    }

    /** A listener of the training requests that does nothing but what a step overrides. */
    static class Trainings implements CreateTrainListener, GetTrainInfoListListener, GetTrainInfoListener, BaseListener {
        public void onGetTrainInfoListener(M_TrainPlanInfo trainPlanInfo) {}
        public void deleteTrainingSuccess() {}
        public void sendTrainingNoticeSuccess() {}
        public void onCreateTrainListener() {}
        public void onModifyTrainListener() {}
        public void GetTrainInfoListListener(List<M_TrainPlanInfo> list) {}
        public void onStart() {}
        public void onFinish() {}
        public void onError(String info) {}
        public void onFail() {}
        public void onSuccess() {}
    }
}
