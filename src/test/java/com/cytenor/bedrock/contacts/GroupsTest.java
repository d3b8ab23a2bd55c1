package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.contacts.activity.CommonSearchActivity;
import com.cytenor.bedrock.contacts.activity.DeleteGroupMemberActivity;
import com.cytenor.bedrock.contacts.activity.GroupInfoActivity;
import com.cytenor.bedrock.contacts.activity.GroupsActivity;
import com.cytenor.bedrock.contacts.activity.MoreGroupMemberActivity;
import com.cytenor.bedrock.contacts.fragment.GroupsFragment;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My groups: a group made with the add button, from members picked in the company list, is
 * listed, found by the groups search, renamed from its info (opened from its chat), and has
 * members added, deleted and all listed; what is sent in it reaches a member under its new name.
 * (A tall screen, so that the picker's list rows are laid out below its options.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GroupsTest {
    /** The group info screen, opened by the title button of the group's chat, which its row in the list opens. */
    private static Activity openInfo(Activity groups) {
        Activity chat = ContactsFlow.clickText(groups, "张明、王芳");
        assertTrue(chat instanceof ChatActivity);
        View more = chat.findViewById(R.id.template_title_more_img);
        assertTrue("group's peer known", AppDriver.idleUntil(more::hasOnClickListeners, ContactsFlow.WAIT));
        more.performClick();
        Activity info = AppDriver.next(ContactsFlow.WAIT);
        assertTrue(info instanceof GroupInfoActivity);
        return info;
    }

    @Test
    public void aGroupIsRenamedFromItsInfo() {
        MainActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(start);
        Activity groups = ContactsFlow.click(start, R.id.m_my_groups_text);
        createGroup(groups);
        Activity info = openInfo(groups);
        assertTrue(ContactsFlow.shows(info, "张明、王芳"));
        Activity edit = ContactsFlow.click(info, R.id.rlt_group_name);
        ((EditText) edit.findViewById(R.id.edit_value)).setText("心内讨论组");
        edit.findViewById(R.id.btn_save).performClick();
        ContactsFlow.returnResult(info, edit);
        assertTrue(ContactsFlow.shows(info, "心内讨论组"));
    }

    @Test
    public void aMemberSignedInNextFindsTheMessagesUnderTheNewName() {
        MainActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(start);
        Activity groups = ContactsFlow.click(start, R.id.m_my_groups_text);
        createGroup(groups);
        // the new group's chat opens (its controller kept, to close it when he signs out): two
        // messages, then the group is renamed from its info
        Intent[] opened = new Intent[1];
        assertTrue(AppDriver.idleUntil(() -> (opened[0] = shadowOf(groups.getApplication()).getNextStartedActivity()) != null, ContactsFlow.WAIT));
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, opened[0]).setup();
        Activity chat = chatScreen.get();
        for (String text : new String[]{"今晚两台急诊手术", "请提前到岗"}) {
            ((EditText) chat.findViewById(R.id.input)).setText(text);
            chat.findViewById(R.id.btn_send).performClick();
        }
        assertTrue(ContactsFlow.shows(chat, "请提前到岗"));
        Activity info = ContactsFlow.click(chat, R.id.template_title_more_img);
        Activity edit = ContactsFlow.click(info, R.id.rlt_group_name);
        ((EditText) edit.findViewById(R.id.edit_value)).setText("外科夜班组");
        edit.findViewById(R.id.btn_save).performClick();
        ContactsFlow.returnResult(info, edit);
        assertTrue(ContactsFlow.shows(info, "外科夜班组"));

        // he signs out (his chat closes) and 王芳 signs in: the 消息 tab lists the group by its new
        // name with two unread, and its chat shows both
        chatScreen.pause().stop().destroy();
        ContactsFlow.signOut();
        MainActivity hers = ContactsFlow.signIn("13800000002");
        hers.findViewById(R.id.main_tab_chat).performClick();
        assertTrue(ContactsFlow.shows(hers, "外科夜班组"));
        View row = HcmFlow.find(hers.getWindow().getDecorView(), "外科夜班组");
        while (row.getId() != R.id.llt_chat_item) {
            row = (View) row.getParent();
        }
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_num)).getText().toString());
        row.performClick();
        Activity herChat = AppDriver.next(ContactsFlow.WAIT);
        assertTrue(herChat instanceof ChatActivity);
        assertTrue(ContactsFlow.shows(herChat, "今晚两台急诊手术"));
        assertTrue(ContactsFlow.shows(herChat, "请提前到岗"));
    }

    @Test
    public void anEmptyGroupNameIsRefused() {
        MainActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(start);
        Activity groups = ContactsFlow.click(start, R.id.m_my_groups_text);
        createGroup(groups);
        Activity edit = ContactsFlow.click(openInfo(groups), R.id.rlt_group_name);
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
        pick(picker, new String[]{"大外科 (1)", "外科 (1)"}, "王芳(外科)");
        int before = list(groups).mGroupInfos.size();
        ContactsFlow.returnResult(groups, picker);
        assertTrue("group made", AppDriver.idleUntil(() -> list(groups).mGroupInfos.size() > before, ContactsFlow.WAIT));
    }

    /** On the member picker, picks employees of a department (opened through its parents) from the company list. */
    private static void pick(Activity picker, String[] departments, String... employees) {
        ContactsFlow.tap(picker, "从院内通讯录选择");
        Activity company = AppDriver.next(ContactsFlow.WAIT);
        for (String department : departments) {
            ContactsFlow.tap(company, department);
        }
        for (String employee : employees) {
            ContactsFlow.tap(company, employee);
        }
        ContactsFlow.tap(company, "确定(" + employees.length + ")");
        ContactsFlow.returnResult(picker, company);
    }

    /** Taps the first cell of the info screen's member grid of this kind (1 add, 2 delete) and brings up what it opens. */
    private static Activity tapCell(Activity info, int type) {
        GridView grid = info.findViewById(R.id.gv_members);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItemViewType(i) == type) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return AppDriver.next(ContactsFlow.WAIT);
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
        Activity info = openInfo(groups);
        assertTrue(ContactsFlow.shows(info, "王芳"));

        Activity picker = tapCell(info, 1);
        pick(picker, new String[]{"职能部门 (3)", "科教科 (1)"}, "赵敏(科教科)");
        ContactsFlow.returnResult(info, picker);
        assertTrue(ContactsFlow.shows(info, "赵敏"));

        Activity delete = tapCell(info, 2);
        assertTrue(delete instanceof DeleteGroupMemberActivity);
        ContactsFlow.tap(delete, "王芳");
        ContactsFlow.tap(delete, "确定(1)");
        ContactsFlow.returnResult(info, delete);
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(info).contains("王芳"), ContactsFlow.WAIT));

        // With more members than its grid shows, the info's more-members row lists them all.
        String[] doctors = new String[21];
        for (int i = 0; i < doctors.length; i++) {
            doctors[i] = String.format("急诊医师%02d(急诊科)", i + 1);
        }
        picker = tapCell(info, 1);
        pick(picker, new String[]{"急诊医学部 (22)", "急诊科 (21)"}, doctors);
        ContactsFlow.returnResult(info, picker);
        assertTrue(ContactsFlow.shows(info, "23"));
        Activity more = ContactsFlow.click(info, R.id.rlt_more_group_member);
        assertTrue(more instanceof MoreGroupMemberActivity);
        GridView all = more.findViewById(R.id.gv_members);
        assertTrue(AppDriver.idleUntil(() -> all.getAdapter().getCount() == 23, ContactsFlow.WAIT));
        assertTrue(AppDriver.texts(more).containsAll(Arrays.asList("张明", "赵敏")));
        assertFalse(AppDriver.texts(more).contains("王芳"));
    }

    @Test
    public void aCreatedGroupIsListedAndFoundBySearch() {
        MainActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(start);
        Activity groups = ContactsFlow.click(start, R.id.m_my_groups_text);
        assertTrue(groups instanceof GroupsActivity);
        createGroup(groups);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(groups).contains("张明、王芳"), ContactsFlow.WAIT));

        Activity search = ContactsFlow.click(groups, R.id.fl_search);
        assertTrue(search instanceof CommonSearchActivity);
        ((EditText) search.findViewById(R.id.m_search_et)).setText("王芳");
        assertTrue(ContactsFlow.shows(search, "张明、王芳"));
    }
}
