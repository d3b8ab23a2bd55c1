/*
 * Covers batch tr1's stay applies from both sides, signing in as the trainee or as the manager and
 * driving 实习生管理's 留院申请 tile. Each test first calls clearApplies, which lists the batch's applies
 * through the app's model and deletes each one. With no apply left, the tile opens the empty edit
 * form; once an apply exists, it opens that apply's info page. Two tests seed an apply through
 * addTraineeApply and wait on its callback before opening any screen. Applies answers every
 * callback with nothing, so each call overrides only the one it waits on.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.company.activity.M_CadetApplayInfoActivity;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;
import com.cytenor.medical.company.activity.M_EditCadetApplyActivity;
import com.cytenor.medical.company.listener.M_TraineeApplyListener;
import com.cytenor.medical.company.model.M_DeterminingDepartmentModelImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A batch's stay applies (留院申请): the trainee 赵敏 (13800000003) applies, names the department
 * she wants, submits and edits her apply from 实习生管理's 留院申请 tile; the batch's manager 张明
 * checks the applies in its list.
 */
@RunWith(RobolectricTestRunner.class)
public class TraineeApplyTest {
    /**
     * Phone of the trainee account; TraineeBaseInfoTest signs in with it too.
     */
    static final String TRAINEE = "13800000003";

    @Test
    public void traineeAppliesAndSeesHerApply() {
        MainActivity main = HcmFlow.signIn(TRAINEE);
        // Without this, an apply left by an earlier test would make the tile open the info page,
        // and the form check below would fail.
        clearApplies();
        Activity form = openApplyTile(main);
        assertTrue(form instanceof M_EditCadetApplyActivity);
        ((EditText) form.findViewById(R.id.m_study_resume_et)).setText("心内科实习八个月");
        ((EditText) form.findViewById(R.id.m_interest_et)).setText("羽毛球");
        ((EditText) form.findViewById(R.id.m_remark_tv)).setText("希望留院工作");
        form.findViewById(R.id.btn_save).performClick();
        Activity info = AppDriver.next(10000);
        assertTrue(info instanceof M_CadetApplayInfoActivity);
        assertEquals("新增留院申请成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(HcmFlow.waitText(info, "心内科实习八个月", 10000));
        List<String> texts = AppDriver.texts(info);
        // 否 is expected on an apply made through the form, while the manager's test seeds
        // IsJoinRecruit 1 and expects 是 on the same page.
        assertTrue(texts.toString(), texts.contains("羽毛球") && texts.contains("希望留院工作") && texts.contains("否"));
    }

    @Test
    public void traineeSubmitsHerApplyForADepartment() {
        MainActivity main = HcmFlow.signIn(TRAINEE);
        clearApplies();
        Activity form = openApplyTile(main);
        assertTrue(HcmFlow.waitText(form, "意向科室", 10000));
        // The hope department row opens a picker; after 外科 is tapped there, the form, passed
        // first, is given the picker's result by hand.
        form.findViewById(R.id.m_detail_hope_departent_rlt).performClick();
        Activity picker = AppDriver.next(10000);
        assertTrue(HcmFlow.waitText(picker, "外科", 10000));
        HcmFlow.tap(picker, "外科");
        HcmFlow.returnResult(form, picker);
        ((EditText) form.findViewById(R.id.m_hope_departent_reson_tv)).setText("想做手术护理");
        form.findViewById(R.id.btn_save).performClick();
        Activity info = AppDriver.next(10000);
        assertTrue(info instanceof M_CadetApplayInfoActivity);
        assertTrue(HcmFlow.waitText(info, "想做手术护理", 10000));
        assertTrue(AppDriver.texts(info).contains("外科"));

        // The same view is checked before and after: submit must be visible on an unsubmitted
        // apply and hidden once submitting succeeds.
        View submit = info.findViewById(R.id.m_agree_btn);
        assertTrue(submit.isShown());
        submit.performClick();
        assertTrue(AppDriver.idleUntil(() -> "提交申请成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppDriver.idleUntil(() -> !submit.isShown(), 10000));
    }

    @Test
    public void traineeEditsHerApply() throws Exception {
        MainActivity main = HcmFlow.signIn(TRAINEE);
        clearApplies();
        // The apply is written for the signed-in trainee in batch tr1, so the tile opens its info
        // page rather than the form.
        JSONObject row = new JSONObject().put("UserId", GlobalData.getInstace().getUserId()).put("SourceType", M_Constant.SourceType_Trainee)
                .put("TraineeId", "tr1").put("IsJoinRecruit", 0).put("LearningResume", "心内科实习八个月").put("Hobbies", "羽毛球");
        final boolean[] added = new boolean[1];
        new M_DeterminingDepartmentModelImpl().addTraineeApply(row, new Applies() {
            public void addTraineeApplyListener(M_TraineeApplyInfo info) { added[0] = true; }
        });
        // The seeded row must exist before the tile is opened, and only the add callback sets this
        // flag.
        assertTrue(AppDriver.idleUntil(() -> added[0], 10000));

        Activity info = openApplyTile(main);
        assertTrue(info instanceof M_CadetApplayInfoActivity);
        assertTrue(HcmFlow.waitText(info, "羽毛球", 10000));
        Activity form = HcmFlow.click(info, "编辑");
        assertTrue(form instanceof M_EditCadetApplyActivity);
        EditText hobbies = form.findViewById(R.id.m_interest_et);
        assertEquals("羽毛球", hobbies.getText().toString());
        hobbies.setText("游泳");
        form.findViewById(R.id.btn_save).performClick();
        // Saving an edit finishes the form rather than opening a page, so the info page must be
        // given the form's result before it shows the new hobby.
        assertTrue(AppDriver.idleUntil(() -> form.isFinishing(), 10000));
        assertEquals("修改留院申请成功！", ShadowToast.getTextOfLatestToast());
        HcmFlow.returnResult(info, form);
        assertTrue(HcmFlow.waitText(info, "游泳", 10000));
    }

    @Test
    public void managerChecksTheBatchsApplies() throws Exception {
        // Same phone as StaffFlow.PHONE, the account that checks the batch's applies.
        MainActivity main = HcmFlow.signIn("13800000000");
        clearApplies();
        // The row belongs to user u4, whom the list below shows as 赵敏; its IsJoinRecruit of 1 is
        // expected to read 是 on the info page.
        JSONObject row = new JSONObject().put("UserId", "u4").put("SourceType", M_Constant.SourceType_Trainee).put("TraineeId", "tr1").put("State", 2)
                .put("IsJoinRecruit", 1).put("LearningResume", "外科实习半年").put("Hobbies", "书法");
        final boolean[] added = new boolean[1];
        new M_DeterminingDepartmentModelImpl().addTraineeApply(row, new Applies() {
            public void addTraineeApplyListener(M_TraineeApplyInfo info) { added[0] = true; }
        });
        assertTrue(AppDriver.idleUntil(() -> added[0], 10000));

        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "留院申请", 10000));
        Activity list = HcmFlow.click(manager, "留院申请");
        assertTrue(list instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(list, "赵敏", 10000));
        Activity info = HcmFlow.click(list, "赵敏");
        assertTrue(info instanceof M_CadetApplayInfoActivity);
        assertTrue(HcmFlow.waitText(info, "外科实习半年", 10000));
        assertTrue(AppDriver.texts(info).contains("书法"));
        assertTrue(AppDriver.texts(info).contains("是"));
    }

    /** From the home page through 实习生管理 to what its 留院申请 tile opens. */
    static Activity openApplyTile(MainActivity main) {
        Activity manager = TrainingSteps.openApp(main, "实习生管理");
        assertTrue(HcmFlow.waitText(manager, "留院申请", 10000));
        return HcmFlow.click(manager, "留院申请");
    }

    /** Drops the batch's applies through the app's own calls, so a test starts with none. */
    static void clearApplies() {
        final List<M_TraineeApplyInfo> found = new ArrayList<>();
        final boolean[] done = new boolean[1];
        M_DeterminingDepartmentModelImpl model = new M_DeterminingDepartmentModelImpl();
        try {
            // Only applies of batch tr1 with the trainee source type are fetched, so only those
            // are deleted.
            model.getTraineeApplyByCondition(new JSONObject().put("SourceType", M_Constant.SourceType_Trainee).put("TraineeId", "tr1"), new Applies() {
                public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> list) { found.addAll(list); done[0] = true; }
            });
        } catch (org.json.JSONException e) {
            // JSONObject.put declares a checked exception, which is rethrown as an AssertionError
            // so that callers need no throws clause.
            throw new AssertionError(e);
        }
        assertTrue(AppDriver.idleUntil(() -> done[0], 10000));
        final int[] deleted = new int[1];
        // Deletes are sent one after another without waiting and are counted in their callbacks;
        // with nothing found, the loop does nothing and the wait below passes at once.
        for (M_TraineeApplyInfo apply : found) {
            model.deleteTraineeApply(apply.getId(), new Applies() {
                public void deleteTraineeApplyListener() { deleted[0]++; }
            });
        }
        // Each delete callback adds one, so the wait ends only when every found apply has reported
        // deletion; a callback that never comes fails the test after 10 seconds.
        assertTrue(AppDriver.idleUntil(() -> deleted[0] == found.size(), 10000));
    }

    /** A listener that does nothing but what a test overrides. */
    static class Applies implements M_TraineeApplyListener {
        public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> list) {}
        public void onGetTraineeApplyInfoListener(M_TraineeApplyInfo info) {}
        public void submitTraineeApplyListener() {}
        public void addTraineeApplyListener(M_TraineeApplyInfo info) {}
        public void deleteTraineeApplyListener() {}
        public void modifyTraineeApplyListener() {}
        public void onStart() {}
        public void onFinish() {}
        public void onError(String info) {}
        public void onFail() {}
        public void onSuccess() {}
    }
}
