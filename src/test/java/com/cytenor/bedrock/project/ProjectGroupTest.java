/*
 * Drives a project's members screen and the screens it opens. The screen is reached from the home
 * screen's more button and the members sheet item. From it the tests create a group, pick contacts
 * from friends, open a group's information, rename the group and open its full member grid.
 * Several tests open the members screen again from home after a change, so the check reads a fresh
 * load rather than the screen that made the change. Child screens hand back results through
 * ProjectSteps.returnResult. One test delivers a removal result directly with
 * shadowOf(info).receiveResult. Tests on the seed projects depend on their fixed groups and
 * members.
 */
package com.cytenor.bedrock.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.DeleteGroupMemberActivity;
import com.cytenor.bedrock.project.activity.CreateProjectGroupActivity;
import com.cytenor.bedrock.project.activity.MoreProjectGroupMemberActivity;
import com.cytenor.bedrock.project.activity.ProjectGroupInfoActivity;
import com.cytenor.bedrock.project.activity.SelectUserActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Making a group in a project from its members screen, adding a contact to a group there, asking
 * to remove a member, removing one and making one its manager, opening a group's information, handing it a member to remove and renaming the group there, and listing all
 * members of a group too big for its information's grid.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectGroupTest {

    @Test
    public void createdGroupShowsInTheMembersScreen() {
        // A new project is created so the group made here is checked on a project that did not
        // already hold it.
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "急诊科建设");
        Activity home = ProjectSteps.openProject(list, "急诊科建设");
        home.findViewById(R.id.btn_more).performClick();
        ProjectSteps.clickSheetItem("项目成员");
        Activity members = AppDriver.next(5000);
        // Lets the members screen finish loading before its title-bar button is used.
        ProjectSteps.settle();

        // The title bar's more image opens the sheet holding the new-group item.
        members.findViewById(R.id.template_title_more_img).performClick();
        assertTrue(ProjectSteps.clickSheetItem("新建项目群"));
        Activity create = AppDriver.next(5000);
        assertTrue(create instanceof CreateProjectGroupActivity);
        ((EditText) create.findViewById(R.id.m_create_project_group_et)).setText("设计组");
        // txt_more is the submit action of the create screen. The result then goes back to the
        // members screen.
        create.findViewById(R.id.txt_more).performClick();
        ProjectSteps.returnResult(members, create);

        // The new group lists its maker as its manager.
        List<String> rows = AppDriver.texts(members);
        assertTrue(rows.toString(), rows.contains("设计组"));
        // The manager label on the new group's row shows that its maker was made its manager.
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
        // The group header opens the group information screen, whose grid lists the members.
        assertTrue(info instanceof ProjectGroupInfoActivity);
        assertTrue(HcmFlow.waitText(info, "李华", 5000));
        List<String> shown = AppDriver.texts(info);
        assertTrue(shown.toString(), shown.contains("全体成员") && shown.contains("张明") && shown.contains("李华"));

        // The remove screen (request 2) hands back a member to remove; the request goes out and
        // the screen stays.
        Intent remove = new Intent(info, DeleteGroupMemberActivity.class);
        // The intent must be started for a result first, because receiveResult looks up the
        // request it answers by this intent.
        info.startActivityForResult(remove, 2);
        // The first grid item is wrapped in an ArrayList so it can travel as a Serializable extra
        // under "deleteMembers".
        ArrayList<Object> gone = new ArrayList<>(Collections.singletonList(((GridView) info.findViewById(R.id.gv_members)).getAdapter().getItem(0)));
        shadowOf(info).receiveResult(remove, Activity.RESULT_OK, new Intent().putExtra("deleteMembers", gone));
        ProjectSteps.settle();
        // After handling the removal, the information screen must still be open.
        assertTrue(!info.isFinishing());
    }

    @Test
    public void aContactIsAddedToAGroupFromTheFriendsPicker() {
        // 张明's seed contact 陈静 is not in 门诊质控 yet.
        Activity home = ProjectSteps.openSeedProject();
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity members = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(members, "全体成员", 5000));
        // The contact must not be a member yet, so the later count of one proves a single add.
        assertTrue(!AppDriver.texts(members).contains("陈静"));

        members.findViewById(R.id.group_add_member).performClick();
        Activity select = AppDriver.next(5000);
        // The select screen offers several sources. This row opens the friends picker.
        select.findViewById(R.id.m_select_from_friend_rlt).performClick();
        Activity friends = AppDriver.next(5000);
        assertTrue(friends instanceof SelectUserActivity);
        assertTrue(HcmFlow.waitText(friends, "陈静", 5000));
        ListView list = friends.findViewById(R.id.lv_users);
        // Picks the first row of the friends list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        friends.findViewById(R.id.txt_more).performClick();
        // The result goes back in two steps. The picker returns to the select screen, which must
        // finish, and then the select screen returns to members.
        ProjectSteps.returnResult(select, friends);
        assertTrue(select.isFinishing());
        ProjectSteps.returnResult(members, select);

        // The success toast comes from a string resource, and the wait covers the request round
        // trip.
        assertTrue(AppDriver.idleUntil(() -> members.getString(R.string.add_member_success).equals(ShadowToast.getTextOfLatestToast()), 5000));
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity again = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(again, "陈静", 5000));
        // The contact appears exactly once, so adding it did not produce a duplicate row.
        assertEquals(1, java.util.Collections.frequency(AppDriver.texts(again), "陈静"));
    }

    @Test
    public void aGroupRenamedInItsInfoIsReadBackInTheMembersScreen() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "康复科建设");
        Activity home = ProjectSteps.openProject(list, "康复科建设");
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity members = AppDriver.next(5000);
        assertTrue(AppDriver.idleUntil(() -> ProjectSteps.click(members.getWindow().getDecorView(), "全体成员"), 5000));
        Activity info = AppDriver.next(5000);
        // A new project's default group lists its creator once loaded.
        assertTrue(HcmFlow.waitText(info, "张明", 5000));

        // The group-name row opens the same kind of single-value editor used for other fields.
        info.findViewById(R.id.rlt_group_name).performClick();
        Activity edit = AppDriver.next(5000);
        ((EditText) edit.findViewById(R.id.edit_value)).setText("康复科全体");
        edit.findViewById(R.id.btn_save).performClick();
        ProjectSteps.returnResult(info, edit);
        assertTrue(HcmFlow.waitText(info, "康复科全体", 5000));

        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity again = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(again, "康复科全体", 5000));
        // The old default name must be gone from the freshly opened members screen.
        assertTrue(!AppDriver.texts(again).contains("全体成员"));
    }

    @Test
    public void aMemberMadeManagerIsListedAsTheGroupsManager() {
        Activity home = ProjectSteps.openSeedProject();
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity members = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(members, "李华", 5000));
        List<String> rows = AppDriver.texts(members);
        // No one is listed as group manager before the change.
        assertTrue(rows.toString(), !rows.contains("组管理员"));

        // Removing her asks about the member by name; it is cancelled.
        ProjectSteps.longClick(members.getWindow().getDecorView(), "李华");
        assertTrue(ProjectSteps.clickSheetItem("删除成员"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // HcmFlow.find gives null when no view in the dialog shows that exact question, which
        // names the member.
        assertTrue(HcmFlow.find(ask.getWindow().getDecorView(), "确定删除成员“李华”吗？") != null);
        // Cancelling keeps the member in place, so the same long click below still finds her.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        ProjectSteps.longClick(members.getWindow().getDecorView(), "李华");
        assertTrue(ProjectSteps.clickSheetItem("设为管理员"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The success toast is shown only after the change is saved, so the test waits for it.
        assertTrue(AppDriver.idleUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity again = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(again, "李华", 5000));
        rows = AppDriver.texts(again);
        // The label that follows the member's name must now be the manager label, as fresh data
        // read back.
        assertEquals(rows.toString(), "组管理员", rows.get(rows.indexOf("李华") + 1));
    }

    @Test
    public void aRemovedMemberLeavesTheNextMemberListed() {
        // The seed project 急诊值班: its group 急诊全体 holds 张明 and the doctors of 急诊科.
        Activity home = ProjectSteps.openProject(ProjectSteps.openProjectList(), "急诊值班");
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity members = AppDriver.next(5000);
        // Waiting for the second doctor makes sure the list has loaded before the first one is
        // long-clicked.
        assertTrue(HcmFlow.waitText(members, "急诊医师02", 5000));

        ProjectSteps.longClick(members.getWindow().getDecorView(), "急诊医师01");
        assertTrue(ProjectSteps.clickSheetItem("删除成员"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.idleUntil(() -> "删除成员成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Lets the list refresh after the toast before its texts are read.
        ProjectSteps.settle();

        List<String> rows = AppDriver.texts(members);
        // The removed doctor is gone while the next one is still listed, so removing a row did not
        // drop its neighbour.
        assertTrue(rows.toString(), !rows.contains("急诊医师01") && rows.contains("急诊医师02"));
    }

    @Test
    public void aGroupOfMoreThanTwentyListsAllItsMembersFromItsInfo() {
        // The seed project 急诊值班: its group 急诊全体 holds 张明 and the 21 doctors of 急诊科.
        Activity home = ProjectSteps.openProject(ProjectSteps.openProjectList(), "急诊值班");
        home.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("项目成员"));
        Activity members = AppDriver.next(5000);
        assertTrue(AppDriver.idleUntil(() -> ProjectSteps.click(members.getWindow().getDecorView(), "急诊全体"), 5000));
        Activity info = AppDriver.next(5000);
        // The information screen shows the member count, 1 + 21 = 22, once loaded.
        assertTrue(HcmFlow.waitText(info, "22", 5000));
        // The information grid holds only 20 of the 22 members.
        assertEquals(20, ((GridView) info.findViewById(R.id.gv_members)).getAdapter().getCount());

        // This row opens the screen listing every member.
        info.findViewById(R.id.rlt_more_group_member).performClick();
        Activity more = AppDriver.next(5000);
        assertTrue(more instanceof MoreProjectGroupMemberActivity);
        GridView all = more.findViewById(R.id.gv_members);
        // The full grid must reach all 22 members, the last doctor included.
        assertTrue(AppDriver.idleUntil(() -> all.getAdapter().getCount() == 22, 5000));
        assertTrue(AppDriver.texts(more).toString(), HcmFlow.waitText(more, "急诊医师21", 5000));
        List<String> shown = AppDriver.texts(more);
        assertTrue(shown.toString(), shown.contains("急诊全体") && shown.contains("张明"));
    }
}
