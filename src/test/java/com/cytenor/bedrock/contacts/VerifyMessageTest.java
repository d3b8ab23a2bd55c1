package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.contacts.activity.NewVerifyMessageActivity;
import com.cytenor.bedrock.contacts.activity.SendVerifyMessageActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A verify message: 张明 sends one to 李华 from her card; 李华 finds it among her new verify
 * messages and agrees to it.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyMessageTest {
    @Test
    public void aSentVerifyMessageIsListedForTheReceiverAndAgreedTo() {
        BaseActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        // A tap on 李华 in the company structure opens her card with her user id.
        Intent employee = new Intent();
        employee.putExtra("UserId", "u2");
        Activity card = ContactsFlow.open(start, "28", employee);
        assertTrue(ContactsFlow.shows(card, "李华"));
        card.findViewById(R.id.template_title_more_img).performClick();
        assertTrue(ContactsFlow.clickInDialog(card.getString(R.string.add_contact)));
        Activity send = AppDriver.next(5000);
        assertTrue(send instanceof SendVerifyMessageActivity);
        ((EditText) send.findViewById(R.id.m_send_verify_msg_et)).setText("我是张明");
        send.findViewById(R.id.txt_more).performClick();
        assertTrue("sent", AppDriver.idleUntil(send::isFinishing, 10000));

        ContactsFlow.signOut();
        MainActivity main = ContactsFlow.signIn(ContactsFlow.LI_HUA);
        ContactsFlow.contactsTab(main);
        Activity friends = ContactsFlow.click(main, R.id.m_my_friends_text);
        Activity verify = ContactsFlow.click(friends, R.id.m_new_friend_msg_rlt);
        assertTrue(verify instanceof NewVerifyMessageActivity);
        assertTrue(ContactsFlow.shows(verify, "我是张明"));
        verify.findViewById(R.id.m_verify_msg_btn).performClick();
        assertTrue(ContactsFlow.shows(verify, verify.getString(R.string.contacts_already_agree)));
    }
}
