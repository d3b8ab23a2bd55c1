package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.contacts.activity.DeleteGroupMemberActivity;
import com.cytenor.bedrock.contacts.activity.GroupsActivity;
import com.cytenor.bedrock.contacts.activity.MoreGroupMemberActivity;
import com.cytenor.bedrock.contacts.fragment.GroupsFragment;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My groups: a group made with the add button, from members picked in the company list, is
 * listed, renamed, and has members added, deleted and all listed. (A tall screen, so that the
 * picker's list rows are laid out below its options.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GroupsTest {
    /** The group info screen, opened as the group chat's title button opens it, with the group's id. */
    private static Activity openInfo(BaseActivity start, Activity groups) {
        GroupInfo group = list(groups).mGroupInfos.get(0);
        Intent intent = new Intent();
        intent.putExtra("groupId", group.getId());
        return ContactsFlow.open(start, "323", intent);
    }

    @Test
    public void aGroupIsRenamedFromItsInfo() {
        MainActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(start);
        Activity groups = ContactsFlow.click(start, R.id.m_my_groups_text);
        createGroup(groups);
        Activity info = openInfo(start, groups);
        assertTrue(ContactsFlow.shows(info, "张明、王芳"));
        Activity edit = ContactsFlow.click(info, R.id.rlt_group_name);
        ((EditText) edit.findViewById(R.id.edit_value)).setText("心内讨论组");
        edit.findViewById(R.id.btn_save).performClick();
        ContactsFlow.returnResult(info, edit);
        assertTrue(ContactsFlow.shows(info, "心内讨论组"));
    }

    @Test
    public void anEmptyGroupNameIsRefused() {
        MainActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(start);
        Activity groups = ContactsFlow.click(start, R.id.m_my_groups_text);
        createGroup(groups);
        Activity edit = ContactsFlow.click(openInfo(start, groups), R.id.rlt_group_name);
        ((EditText) edit.findViewById(R.id.edit_value)).setText("");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(edit.getString(R.string.group_name) + "没有输入,请填写", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    private static GroupsFragment list(Activity groups) {
        return (GroupsFragment) ((GroupsActivity) groups).getSupportFragmentManager().findFragmentById(R.id.group_container);
    }

    static void createGroup(Activity groups) {
        Activity picker = ContactsFlow.click(groups, R.id.img_add);
        pick(picker, "外科 (1)", "王芳(外科)");
        int before = list(groups).mGroupInfos.size();
        ContactsFlow.returnResult(groups, picker);
        assertTrue("group made", AppDriver.idleUntil(() -> list(groups).mGroupInfos.size() > before, 10000));
    }

    /** On the member picker, picks one employee of a department from the company list. */
    private static void pick(Activity picker, String department, String employee) {
        ContactsFlow.tap(picker, "从院内通讯录选择");
        Activity company = AppDriver.next(5000);
        ContactsFlow.tap(company, department);
        ContactsFlow.tap(company, employee);
        ContactsFlow.tap(company, "确定(1)");
        ContactsFlow.returnResult(picker, company);
    }

    /** Taps the first cell of the info screen's member grid of this kind (1 add, 2 delete) and brings up what it opens. */
    private static Activity tapCell(Activity info, int type) {
        GridView grid = info.findViewById(R.id.gv_members);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItemViewType(i) == type) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return AppDriver.next(5000);
            }
        }
        throw new AssertionError("no cell of type " + type);
    }

    @Test
    public void membersAreAddedDeletedAndAllListed() {
        MainActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(start);
        Activity groups = ContactsFlow.click(start, R.id.m_my_groups_text);
        createGroup(groups);
        Activity info = openInfo(start, groups);
        assertTrue(ContactsFlow.shows(info, "王芳"));

        Activity picker = tapCell(info, 1);
        pick(picker, "科教科 (1)", "赵敏(科教科)");
        ContactsFlow.returnResult(info, picker);
        assertTrue(ContactsFlow.shows(info, "赵敏"));

        Activity delete = tapCell(info, 2);
        assertTrue(delete instanceof DeleteGroupMemberActivity);
        ContactsFlow.tap(delete, "王芳");
        ContactsFlow.tap(delete, "确定(1)");
        ContactsFlow.returnResult(info, delete);
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(info).contains("王芳"), 10000));

        // All members, as the group info's more-members row opens them.
        Intent all = new Intent();
        all.putExtra("groupId", info.getIntent().getStringExtra("groupId"));
        all.putExtra("showAllMember", true);
        all.putExtra("Name", "张明、王芳");
        Activity more = ContactsFlow.open(start, "347", all);
        assertTrue(more instanceof MoreGroupMemberActivity);
        assertTrue(ContactsFlow.shows(more, "赵敏"));
        assertTrue(AppDriver.texts(more).contains("张明"));
        assertFalse(AppDriver.texts(more).contains("王芳"));
    }

    @Test
    public void aCreatedGroupIsListed() {
        MainActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(start);
        Activity groups = ContactsFlow.click(start, R.id.m_my_groups_text);
        assertTrue(groups instanceof GroupsActivity);
        createGroup(groups);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(groups).contains("张明、王芳"), 10000));
    }
}
