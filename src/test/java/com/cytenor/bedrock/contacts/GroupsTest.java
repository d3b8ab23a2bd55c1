package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.contacts.activity.GroupsActivity;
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
 * listed. (A tall screen, so that the picker's list rows are laid out below its options.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GroupsTest {
    /** The group info screen, opened as the group chat's title button opens it, with the group's id. */
    private static Activity openInfo(BaseActivity start, Activity groups) {
        GroupsFragment list = (GroupsFragment) ((GroupsActivity) groups).getSupportFragmentManager()
                .findFragmentById(R.id.group_container);
        GroupInfo group = list.mGroupInfos.get(0);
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

    static void createGroup(Activity groups) {
        Activity picker = ContactsFlow.click(groups, R.id.img_add);
        assertTrue(ContactsFlow.clickText(picker.getWindow().getDecorView(), "从院内通讯录选择"));
        Activity company = AppDriver.next(5000);
        ContactsFlow.settle();
        assertTrue(ContactsFlow.clickText(company.getWindow().getDecorView(), "外科 (1)"));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(company).contains("王芳(外科)"), 10000));
        assertTrue(ContactsFlow.clickText(company.getWindow().getDecorView(), "王芳(外科)"));
        ContactsFlow.settle();
        assertTrue(ContactsFlow.clickText(company.getWindow().getDecorView(), "确定(1)"));
        ContactsFlow.settle();
        ContactsFlow.returnResult(picker, company);
        ContactsFlow.returnResult(groups, picker);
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
