/*
 * Drives the verify-message flow through the UI across two sign-ins. A sender signs in, opens the
 * receiver's account card and submits a text from the send screen, then signs out. The receiver
 * signs in and opens the new verify message screen from the friends page to answer it. Sign-in,
 * sign-out, navigation and dialog clicks go through ContactsFlow, and each wait goes through
 * AppDriver with ContactsFlow.WAIT as its limit. The second test uses send twice to queue two
 * messages, then uses row to reach each message's own row in the list.
 */
package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.NewVerifyMessageActivity;
import com.cytenor.bedrock.contacts.activity.SendVerifyMessageActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A verify message: 张明 finds 李华's account and sends her one from her card; 李华 finds it
 * among her new verify messages and agrees to it.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyMessageTest {
    @Test
    public void aSentVerifyMessageIsListedForTheReceiverAndAgreedTo() {
        // The sender's sign-in returns the main screen, and findAccount goes from there to the
        // receiver's card; the name check makes sure the right card is open before its button is
        // used.
        Activity card = ContactsFlow.findAccount(ContactsFlow.signIn(ContactsFlow.ZHANG_MING), ContactsFlow.LI_HUA);
        assertTrue(ContactsFlow.shows(card, "李华"));
        card.findViewById(R.id.m_send_message_button).performClick();
        Activity send = AppDriver.next(ContactsFlow.WAIT);
        assertTrue(send instanceof SendVerifyMessageActivity);
        ((EditText) send.findViewById(R.id.m_send_verify_msg_et)).setText("我是张明");
        // txt_more submits the typed text, and the send screen finishing is taken as the sign that
        // the send went through.
        send.findViewById(R.id.txt_more).performClick();
        assertTrue("sent", AppDriver.idleUntil(send::isFinishing, ContactsFlow.WAIT));

        // Signing out before the second sign-in moves the session over to the receiver, whose list
        // is read next.
        ContactsFlow.signOut();
        MainActivity main = ContactsFlow.signIn(ContactsFlow.LI_HUA);
        ContactsFlow.contactsTab(main);
        Activity friends = ContactsFlow.click(main, R.id.m_my_friends_text);
        Activity verify = ContactsFlow.click(friends, R.id.m_new_friend_msg_rlt);
        assertTrue(verify instanceof NewVerifyMessageActivity);
        assertTrue(ContactsFlow.shows(verify, "我是张明"));
        verify.findViewById(R.id.m_verify_msg_btn).performClick();
        // Agreeing is checked only through the contacts_already_agree string appearing somewhere
        // on the screen.
        assertTrue(ContactsFlow.shows(verify, verify.getString(R.string.contacts_already_agree)));
    }

    /** 张明 and 王芳 both ask; 李华 agrees to 张明 and, before the answer, long-presses 王芳's row and cancels. */
    @Test
    public void theAgreedMessageIsMarkedWhenAnotherRowIsPressedMeanwhile() {
        send(ContactsFlow.ZHANG_MING, "我是张明");
        // A second account, given by phone number, sends as well, so two messages wait for the
        // receiver.
        send("13800000002", "我是王芳");
        MainActivity main = ContactsFlow.signIn(ContactsFlow.LI_HUA);
        ContactsFlow.contactsTab(main);
        Activity friends = ContactsFlow.click(main, R.id.m_my_friends_text);
        Activity verify = ContactsFlow.click(friends, R.id.m_new_friend_msg_rlt);
        assertTrue(ContactsFlow.shows(verify, "我是张明") && ContactsFlow.shows(verify, "我是王芳"));
        // The agree click comes first and the long-press and cancel follow at once, so the second
        // row is pressed while the answer to the first may still be pending.
        row(verify, "我是张明").findViewById(R.id.m_verify_msg_btn).performClick();
        row(verify, "我是王芳").performLongClick();
        ContactsFlow.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // The row is looked up again on each poll because the RecyclerView may rebind its
        // children; the agreed row must end up showing m_verify_msg_text.
        assertTrue(AppDriver.idleUntil(() -> row(verify, "我是张明").findViewById(R.id.m_verify_msg_text).isShown(), ContactsFlow.WAIT));
        // The cancelled row must still offer its agree button.
        assertTrue(row(verify, "我是王芳").findViewById(R.id.m_verify_msg_btn).isShown());
    }

    /**
     * Each call adds one message from the account with this phone and ends signed out, so the next
     * sign-in can be another account.
     */
    private static void send(String phone, String text) {
        Activity card = ContactsFlow.findAccount(ContactsFlow.signIn(phone), ContactsFlow.LI_HUA);
        assertTrue(ContactsFlow.shows(card, "李华"));
        card.findViewById(R.id.m_send_message_button).performClick();
        Activity send = AppDriver.next(ContactsFlow.WAIT);
        ((EditText) send.findViewById(R.id.m_send_verify_msg_et)).setText(text);
        send.findViewById(R.id.txt_more).performClick();
        assertTrue("sent", AppDriver.idleUntil(send::isFinishing, ContactsFlow.WAIT));
        ContactsFlow.signOut();
    }

    /** The list row that shows this verify message. */
    private static View row(Activity verify, String text) {
        RecyclerView list = verify.findViewById(R.id.m_new_verify_msg_rv);
        // Only children the RecyclerView has laid out are searched, so a message scrolled off
        // screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView message = list.getChildAt(i).findViewById(R.id.m_new_verify_msg_tv);
            // A row matches only when its whole text equals the message, and rows without the
            // message view are skipped.
            if (message != null && text.equals(message.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // No match fails the test with the missing text in the message.
        throw new AssertionError("no row shows " + text);
    }
}
