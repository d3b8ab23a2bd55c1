package com.cytenor.bedrock.project;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.CreateProjectGroupActivity;
import com.cytenor.bedrock.project.activity.ProjectGroupInfoActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Making a group in a project from its members screen, and opening a group's information there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectGroupTest {

    @Test
    public void createdGroupShowsInTheMembersScreen() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "急诊科建设");
        Activity home = ProjectSteps.openProject(list, "急诊科建设");
        home.findViewById(R.id.btn_more).performClick();
        ProjectSteps.clickSheetItem("项目成员");
        Activity members = AppDriver.next(5000);
        ProjectSteps.settle();

        members.findViewById(R.id.template_title_more_img).performClick();
        assertTrue(ProjectSteps.clickSheetItem("新建项目群"));
        Activity create = AppDriver.next(5000);
        assertTrue(create instanceof CreateProjectGroupActivity);
        ((EditText) create.findViewById(R.id.m_create_project_group_et)).setText("设计组");
        create.findViewById(R.id.txt_more).performClick();
        ProjectSteps.returnResult(members, create);

        // The new group lists its maker as its manager.
        List<String> rows = AppDriver.texts(members);
        assertTrue(rows.toString(), rows.contains("设计组"));
        assertTrue(rows.toString(), rows.contains("组管理员"));
    }

    @Test
    public void aGroupsInfoOpensFromTheMembersScreen() {
        Activity home = ProjectSteps.openSeedProject();
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity members = AppDriver.next(5000);

        // The group's row of the list (its header) opens its information (key "25").
        assertTrue(AppDriver.idleUntil(() -> ProjectSteps.click(members.getWindow().getDecorView(), "全体成员"), 5000));
        Activity info = AppDriver.next(5000);
        assertTrue(info instanceof ProjectGroupInfoActivity);
        assertTrue(HcmFlow.waitText(info, "李华", 5000));
        List<String> shown = AppDriver.texts(info);
        assertTrue(shown.toString(), shown.contains("全体成员") && shown.contains("张明") && shown.contains("李华"));
    }
}
