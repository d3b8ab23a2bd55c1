package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.contacts.activity.MyFriendsActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * My friends: once 李华 agrees to 张明's verify message, he is among her friends, listed
 * with the count of contacts below.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsTest {
    @Ignore("the server's replacement makes no contacts when an apply is agreed to (see the contacts report)")
    @Test
    public void anAgreedContactIsListedInMyFriends() {
        BaseActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        Intent employee = new Intent();
        employee.putExtra("UserId", "u2");
        Activity card = ContactsFlow.open(start, "28", employee);
        assertTrue(ContactsFlow.shows(card, "李华"));
        card.findViewById(R.id.template_title_more_img).performClick();
        assertTrue(ContactsFlow.clickInDialog(card.getString(R.string.add_contact)));
        Activity send = AppDriver.next(5000);
        ((EditText) send.findViewById(R.id.m_send_verify_msg_et)).setText("我是张明");
        send.findViewById(R.id.txt_more).performClick();
        assertTrue(AppDriver.idleUntil(send::isFinishing, 10000));
        ContactsFlow.signOut();

        MainActivity main = ContactsFlow.signIn(ContactsFlow.LI_HUA);
        ContactsFlow.contactsTab(main);
        Activity friends = ContactsFlow.click(main, R.id.m_my_friends_text);
        Activity verify = ContactsFlow.click(friends, R.id.m_new_friend_msg_rlt);
        assertTrue(ContactsFlow.shows(verify, "我是张明"));
        verify.findViewById(R.id.m_verify_msg_btn).performClick();
        ContactsFlow.settle();
        // The agreement tells the friends list, which loads the contacts again.
        verify.finish();
        assertTrue(friends instanceof MyFriendsActivity);
        assertTrue(ContactsFlow.shows(friends, "张明"));
        assertTrue(AppDriver.texts(friends).contains("1位联系人"));
    }
}
