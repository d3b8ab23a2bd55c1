package com.cytenor.bedrock.project;

import android.app.Activity;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.BaseMemoInfoActivity;
import com.cytenor.bedrock.project.activity.NewMsgListActivity;
import com.cytenor.bedrock.project.activity.ProjectHomeActivity;
import com.cytenor.bedrock.project.activity.ProjectInfoActivity;
import com.cytenor.bedrock.project.activity.ProjectMemberActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * A project's home screen, its information and members screens from the home's menu, and its new
 * messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectHomeTest {

    @Test
    public void homeShowsTheProjectAndItsInfoAndMembers() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "住院部信息化");
        Activity home = ProjectSteps.openProject(list, "住院部信息化");
        assertTrue(home instanceof ProjectHomeActivity);
        assertTrue(AppDriver.texts(home).contains("住院部信息化"));

        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目资料"));
        Activity info = AppDriver.next(5000);
        ProjectSteps.settle();
        assertTrue(info instanceof ProjectInfoActivity);
        List<String> fields = AppDriver.texts(info);
        assertTrue(fields.toString(), fields.contains("项目名称") && fields.contains("住院部信息化"));
        assertTrue(fields.toString(), fields.contains("负责人") && fields.contains("张明"));

        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity members = AppDriver.next(5000);
        ProjectSteps.settle();
        assertTrue(members instanceof ProjectMemberActivity);
        // A new project has its whole-project group, with its maker in it.
        List<String> rows = AppDriver.texts(members);
        assertTrue(rows.toString(), rows.contains("全体成员") && rows.contains("张明"));
    }

    @Test
    public void newMessagesListTheProjectsToDoAndOpenTheirMemo() {
        // A seed to-do row: 李华 posted to her memo of 门诊质控.
        Activity home = ProjectSteps.openSeedProject();
        home.findViewById(R.id.btn_history).performClick();
        Activity messages = AppDriver.next(5000);
        assertTrue(messages instanceof NewMsgListActivity);
        assertTrue(HcmFlow.waitText(messages, "流程已更新，请查看", 5000));
        List<String> rows = AppDriver.texts(messages);
        assertTrue(rows.toString(), rows.contains("李华") && rows.contains("流程已更新，请查看"));

        assertTrue(ProjectSteps.click(messages.getWindow().getDecorView(), "流程已更新，请查看"));
        Activity memo = AppDriver.next(5000);
        assertTrue(memo instanceof BaseMemoInfoActivity);
        assertTrue(HcmFlow.waitText(memo, "术前核查流程", 5000));
    }
}
