/*
 * Covers two home apps, 质量评价 and 临床操作督导. openAddScreen is shared by three tests: it signs in,
 * opens 临床操作督导 and taps the title bar's more icon to reach M_AddClinicalAssessActivity. Pickers
 * are opened by clicking a row on the add or scoring screen and tapped by text, and their choice
 * is handed back with HcmFlow.returnResult. The deduction test first adds a clinical assessment
 * through M_AssessModelImpl, so the list has a row to score.
 */
package com.cytenor.medical.company;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.company.activity.M_AddClinicalAssessActivity;
import com.cytenor.medical.company.activity.M_CadetFragmentActivity;
import com.cytenor.medical.company.activity.M_DockPointsActivity;
import com.cytenor.medical.company.activity.M_Quality_DepartmentListActivity;
import com.cytenor.medical.company.activity.M_SelectAssessProjectListActivity;
import com.cytenor.medical.company.activity.M_SelectDeductionsActivity;
import com.cytenor.medical.company.listener.AddClinicalAssessListener;
import com.cytenor.medical.company.model.M_AssessModelImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Practice assessments: 临床操作督导 (add a clinical assessment, pick its assessment project, pick
 * a deduction item when scoring one) and 质量评价 (an assessment's department list), from the home
 * page's apps.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingAssessTest {

    @Test
    public void qualityAssessmentListsItsDepartments() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = TrainingSteps.openApp(main, "质量评价");
        assertTrue(list instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(list, "护理质量月度评价", 10000));
        Activity departments = HcmFlow.click(list, "护理质量月度评价");
        assertTrue(departments instanceof M_Quality_DepartmentListActivity);
        assertTrue(HcmFlow.waitText(departments, "心血管内科", 10000));
        // The department list must show a department together with an assessed item of the seed's
        // monthly evaluation.
        assertTrue(AppDriver.texts(departments).contains("护理文书书写"));
    }

    @Test
    public void assessProjectPickerHandsBackItsChoice() {
        Activity add = openAddScreen();
        add.findViewById(R.id.m_project_llt).performClick();
        Activity picker = AppDriver.next(10000);
        assertTrue(picker instanceof M_SelectAssessProjectListActivity);
        assertTrue(HcmFlow.waitText(picker, "静脉留置针穿刺", 10000));
        HcmFlow.tap(picker, "静脉留置针穿刺");
        HcmFlow.returnResult(add, picker);
        // Once the result is returned, the picked project's name shows on the add screen.
        assertTrue(AppDriver.texts(add).contains("静脉留置针穿刺"));
    }

    @Test
    public void clinicalAssessmentWithoutMemberIsRefused() {
        Activity add = openAddScreen();
        // Submitting with no member chosen is refused with the 请选择考核人员 toast.
        add.findViewById(R.id.m_immediately_sign_up_btn).performClick();
        assertTrue(AppDriver.idleUntil(() -> "请选择考核人员".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void clinicalAssessmentIsAddedForTheChosenMember() {
        Activity add = openAddScreen();
        add.findViewById(R.id.m_user_llt).performClick();
        Activity members = AppDriver.next(10000);
        // The member picker is a tree that is walked by taps: first the unit 职能部门, then 院长办公室,
        // then the person 张明.
        assertTrue(HcmFlow.waitText(members, "职能部门", 10000));
        HcmFlow.tap(members, "职能部门");
        assertTrue(HcmFlow.waitText(members, "院长办公室", 10000));
        HcmFlow.tap(members, "院长办公室");
        assertTrue(HcmFlow.waitText(members, "张明", 10000));
        HcmFlow.tap(members, "张明");
        HcmFlow.returnResult(add, members);
        assertTrue(AppDriver.texts(add).contains("张明"));
        add.findViewById(R.id.m_project_llt).performClick();
        Activity projects = AppDriver.next(10000);
        assertTrue(HcmFlow.waitText(projects, "心肺复苏术", 10000));
        HcmFlow.tap(projects, "心肺复苏术");
        HcmFlow.returnResult(add, projects);
        add.findViewById(R.id.m_immediately_sign_up_btn).performClick();
        // With both a member and a project picked, submitting starts the scoring screen. That
        // screen carries the new assessment as the serialized ModuleInfo extra.
        Activity points = AppDriver.next(10000);
        assertTrue(String.valueOf(points), points != null);
        M_AssessInfo assess = (M_AssessInfo) points.getIntent().getSerializableExtra("ModuleInfo");
        assertEquals("心肺复苏术", assess.getAssessProjectName());
        // Only the start of the user name is checked, so text that follows 张明 in that field does
        // not fail the test.
        assertTrue(assess.getUserName(), assess.getUserName().startsWith("张明"));
    }

    @Test
    public void deductionPickerHandsBackItsChoice() throws Exception {
        MainActivity main = HcmFlow.signIn("13800000000");
        // Uses a one-element array because Java lets the anonymous listener capture only
        // effectively final locals. The listener sets the element, and the lambda below reads it.
        final boolean[] added = new boolean[1];
        // Adds an assessment for user u4, department d5 and project ap1. Only
        // onAddClinicalAssessListener sets the flag, so an error or failure leaves it false and
        // the wait gives up after 10 seconds.
        new M_AssessModelImpl().addClinicalAssess(new JSONObject().put("UserId", "u4").put("DepartmentId", "d5").put("AssessProjectId", "ap1"),
                new AddClinicalAssessListener() {
                    public void onAddClinicalAssessListener(List<M_AssessInfo> list) { added[0] = true; }
                    public void onDeleteClinicalAssessListener() {}
                    public void onStart() {}
                    public void onFinish() {}
                    public void onError(String info) {}
                    public void onFail() {}
                    public void onSuccess() {}
                });
        assertTrue(AppDriver.idleUntil(() -> added[0], 10000));
        Activity list = TrainingSteps.openApp(main, "临床操作督导");
        assertTrue(HcmFlow.waitText(list, "心肺复苏术", 10000));
        Activity points = HcmFlow.click(list, "心肺复苏术");
        assertTrue(points instanceof M_DockPointsActivity);
        // The add icon is polled until it shows before it is tapped.
        assertTrue(AppDriver.idleUntil(() -> points.findViewById(R.id.m_add_schedule_iv).isShown(), 10000));
        HcmFlow.tap(points.findViewById(R.id.m_add_schedule_iv));
        Activity picker = AppDriver.next(10000);
        assertTrue(picker instanceof M_SelectDeductionsActivity);
        assertTrue(HcmFlow.waitText(picker, "未核对患者信息", 10000));
        assertTrue(AppDriver.texts(picker).contains("操作前准备"));
        HcmFlow.tap(picker, "未核对患者信息");
        HcmFlow.returnResult(points, picker);
        // The picked item comes back as its name with its points in parentheses, which is 5 for
        // this seed item.
        assertTrue(AppDriver.texts(points).toString(), HcmFlow.waitText(points, "未核对患者信息(5分)", 10000));
    }

    /**
     * Shared entry for the add-screen tests. It asserts at each step, so a failure points at the
     * step that went wrong.
     */
    private static Activity openAddScreen() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity list = TrainingSteps.openApp(main, "临床操作督导");
        assertTrue(list instanceof M_CadetFragmentActivity);
        assertTrue(HcmFlow.waitText(list, "临床操作督导", 10000));
        list.findViewById(R.id.template_title_more_img).performClick();
        Activity add = AppDriver.next(10000);
        assertTrue(add instanceof M_AddClinicalAssessActivity);
        return add;
    }
}
