/*
 * Robolectric tests that drive a project's home screen the way a user would. Each test reaches a
 * project either by creating one from the list screen or by opening the seed project. It then taps
 * buttons and sheet items and checks the texts shown. Every screen a tap starts is taken with
 * AppDriver.next before it is checked. ProjectSteps.returnResult passes a child screen's result
 * back to the screen that opened it. Several tests open the project list again at the end, so a
 * change is checked against the server's copy and not only the screen still in memory.
 */
package com.cytenor.bedrock.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A project's home screen, its information (read, renamed and given a new manager) and members
 * screens from the home's menu, finishing a project there and cancelling that, deleting one, and
 * its new messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectHomeTest {

    @Test
    public void homeShowsTheProjectAndItsInfoAndMembers() {
        // The list returned by createProject is the one the project is opened from, so the row
        // used is the one just added.
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "住院部信息化");
        Activity home = ProjectSteps.openProject(list, "住院部信息化");
        assertTrue(home instanceof ProjectHomeActivity);
        assertTrue(AppDriver.texts(home).contains("住院部信息化"));

        // The more button opens a sheet of actions. The assert fails if clickSheetItem finds no
        // item with the given label.
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目资料"));
        // The info screen is started from home, and settle lets its loading finish before its
        // texts are read.
        Activity info = AppDriver.next(5000);
        ProjectSteps.settle();
        assertTrue(info instanceof ProjectInfoActivity);
        List<String> fields = AppDriver.texts(info);
        // Passing the texts as the message shows everything on screen when the check fails.
        assertTrue(fields.toString(), fields.contains("项目名称") && fields.contains("住院部信息化"));
        // The manager shown is the user who created the project.
        assertTrue(fields.toString(), fields.contains("负责人") && fields.contains("张明"));

        // The sheet is opened from home again because each sheet item opens its screen from home.
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity members = AppDriver.next(5000);
        ProjectSteps.settle();
        assertTrue(members instanceof ProjectMemberActivity);
        // A new project has its whole-project group, with its maker in it.
        List<String> rows = AppDriver.texts(members);
        assertTrue(rows.toString(), rows.contains("全体成员") && rows.contains("张明"));
    }

    /** Opened again for a project that is no longer cached (as after the app was restarted), the info screen closes. */
    @Test
    public void infoOfAProjectNotCachedCloses() {
        // Only a sign-in happens first, so no project with this id has been loaded.
        HcmFlow.signIn("13800000000");
        // The screen is started directly, with nothing in its intent but a ProjectId extra;
        // isFinishing shows that it closed itself while starting.
        Activity info = AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ProjectInfoActivity.class)
                .putExtra("ProjectId", "no-such-project"));
        assertTrue(info.isFinishing());
    }

    @Test
    public void newMessagesListTheProjectsToDoAndOpenTheirMemo() {
        // A seed to-do row: 李华 posted to her memo of 门诊质控.
        Activity home = ProjectSteps.openSeedProject();
        // The history button opens the new-messages list, which is filled after it opens, hence
        // the waitText.
        home.findViewById(R.id.btn_history).performClick();
        Activity messages = AppDriver.next(5000);
        assertTrue(messages instanceof NewMsgListActivity);
        assertTrue(HcmFlow.waitText(messages, "流程已更新，请查看", 5000));
        List<String> rows = AppDriver.texts(messages);
        assertTrue(rows.toString(), rows.contains("李华") && rows.contains("流程已更新，请查看"));

        // Tapping the row's text opens the memo it refers to; the memo's title confirms it is the
        // seed memo.
        assertTrue(ProjectSteps.click(messages.getWindow().getDecorView(), "流程已更新，请查看"));
        Activity memo = AppDriver.next(5000);
        assertTrue(memo instanceof BaseMemoInfoActivity);
        assertTrue(HcmFlow.waitText(memo, "术前核查流程", 5000));
    }

    @Test
    public void aRenamedProjectIsReadBackInItsInfo() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "检验科扩建");
        Activity home = ProjectSteps.openProject(list, "检验科扩建");
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目资料"));
        Activity info = AppDriver.next(5000);
        ProjectSteps.settle();
        // The name row is found by its current value and opens an edit screen for that one field.
        assertTrue(ProjectSteps.click(info.getWindow().getDecorView(), "检验科扩建"));
        Activity edit = AppDriver.next(5000);
        ((EditText) edit.findViewById(R.id.edit_value)).setText("检验中心扩建");
        edit.findViewById(R.id.btn_save).performClick();
        // Only after edit's result reaches info is the new name expected there.
        ProjectSteps.returnResult(info, edit);
        assertTrue(HcmFlow.waitText(info, "检验中心扩建", 5000));

        // The app started again reads the project list from the server's replacement.
        Activity again = ProjectSteps.openProjectList();
        // Waiting for 张明 makes sure the rows have loaded. reveal is used because the renamed row
        // need not be among the first rows shown.
        assertTrue(HcmFlow.waitText(again, "张明", 5000) && HcmFlow.reveal(again, "检验中心扩建", 100));
        // The old name must be gone, so the rename replaced the project rather than adding a row.
        assertTrue(!AppDriver.texts(again).contains("检验科扩建"));
    }

    @Test
    public void aFinishedProjectIsListedAsFiledAway() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "门诊大厅改造");
        Activity home = ProjectSteps.openProject(list, "门诊大厅改造");
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("结束项目"));
        ProjectSteps.settle();

        // The app started again lists it among the filed-away projects, not the running ones.
        // (The newest project is the first row.)
        Activity again = ProjectSteps.openProjectList();
        // An absence check only means something once rows have loaded, so 张明 is awaited first.
        assertTrue(HcmFlow.waitText(again, "张明", 5000));
        assertTrue(!AppDriver.texts(again).contains("门诊大厅改造"));
        // The header text opens a dialog listing project states.
        again.findViewById(R.id.head_select_text_tree).performClick();
        ListView states = (ListView) ProjectSteps.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 1 is checked to be 已归档 first, so the click below is known to pick the filed-away
        // state.
        assertEquals("已归档", states.getAdapter().getItem(1));
        states.performItemClick(states.getChildAt(1), 1, 1);
        assertTrue(HcmFlow.waitText(again, "门诊大厅改造", 5000));
        // The running seed project 门诊质控 disappearing shows the list switched to filed-away
        // projects.
        assertTrue(!AppDriver.texts(again).contains("门诊质控"));
    }

    @Test
    public void aFinishedProjectsMenuOffersToCancelFinishingIt() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "手术室扩建");
        Activity home = ProjectSteps.openProject(list, "手术室扩建");
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("结束项目"));
        ProjectSteps.settle();
        home.findViewById(R.id.btn_more).performClick();
        // The assert on this item shows the sheet now offers cancelling, so it was rebuilt for a
        // finished project.
        assertTrue(ProjectSteps.clickSheetItem("取消结束项目"));
        ProjectSteps.settle();

        // The app started again lists it among the running projects.
        Activity again = ProjectSteps.openProjectList();
        assertTrue(HcmFlow.waitText(again, "张明", 5000) && HcmFlow.reveal(again, "手术室扩建", 100));
    }

    @Test
    public void aDeletedProjectLeavesTheList() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "临时筹备组");
        Activity home = ProjectSteps.openProject(list, "临时筹备组");
        // Its manager is changed to 陈静 first; its info opened again shows her.
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目资料"));
        Activity info = AppDriver.next(5000);
        ProjectSteps.settle();
        // Tapping the manager row opens a screen for choosing the new manager, here from the
        // user's friends.
        assertTrue(ProjectSteps.click(info.getWindow().getDecorView(), "负责人"));
        Activity select = AppDriver.next(5000);
        select.findViewById(R.id.m_select_from_friend_rlt).performClick();
        Activity friends = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(friends, "陈静", 5000));
        ListView users = friends.findViewById(R.id.lv_users);
        // The first row is clicked once 陈静's name has shown, so it is taken to be her row.
        users.performItemClick(users.getChildAt(0), 0, 0);
        // Results go back in the reverse order the screens opened: friends to select, then select
        // to info.
        ProjectSteps.returnResult(select, friends);
        ProjectSteps.returnResult(info, select);
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目资料"));
        // A new info screen is opened, so the manager is read again and not taken from the screen
        // already changed.
        assertTrue(HcmFlow.waitText(AppDriver.next(5000), "陈静", 5000));

        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("删除项目"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // It closes once the server has answered, not as the confirmation is handled.
        while (ask.isShowing()) shadowOf(Looper.getMainLooper()).runOneTask();
        // The loop stops at the first task that hides the dialog, so home must still be open at
        // this point.
        assertTrue(!home.isFinishing());
        assertTrue(AppDriver.idleUntil(home::isFinishing, 5000));
        // The list screen already open drops the row too, without being reopened.
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(list).contains("临时筹备组"), 5000));

        Activity again = ProjectSteps.openProjectList();
        assertTrue(HcmFlow.waitText(again, "张明", 5000));
        assertTrue(!AppDriver.texts(again).contains("临时筹备组"));
    }
}
