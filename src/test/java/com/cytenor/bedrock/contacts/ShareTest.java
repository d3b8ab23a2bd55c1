package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.DialogInterface;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.MoreContactsActivity;
import com.cytenor.bedrock.contacts.activity.NewShareWhereActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Sharing: a friend's card, recommended from its menu, is sent to a friend picked among the
 * contacts; the chats tab then holds the conversation with that friend.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void aFriendsCardIsSharedToAFriend() {
        ContactsFlow.Friends friends = ContactsFlow.befriend();
        Activity card = ContactsFlow.clickText(friends.list, "张明");
        assertTrue(ContactsFlow.shows(card, "张明"));
        card.findViewById(R.id.template_title_more_img).performClick();
        assertTrue(ContactsFlow.clickInDialog(card.getString(R.string.recommend_to_friend)));
        Activity share = AppDriver.next(5000);
        assertTrue(share instanceof NewShareWhereActivity);

        Activity contacts = ContactsFlow.click(share, R.id.more_contact_llt);
        assertTrue(contacts instanceof MoreContactsActivity);
        ContactsFlow.tap(contacts, "张明");
        contacts.findViewById(R.id.btn_confirm).performClick();
        ContactsFlow.returnResult(share, contacts);
        assertTrue(AppDriver.texts(share).contains(share.getString(R.string.send) + "(1)"));

        share.findViewById(R.id.btn_confirm).performClick();
        assertTrue(ContactsFlow.dialogShows("[" + share.getString(R.string.personal_card) + "]张明"));
        ContactsFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue("sent", AppDriver.idleUntil(share::isFinishing, 10000));

        card.finish();
        friends.list.finish();
        friends.main.findViewById(R.id.main_tab_chat).performClick();
        assertTrue(ContactsFlow.shows(friends.main, "张明"));
        assertTrue(AppDriver.texts(friends.main).contains(share.getString(R.string.personal_card)));
    }
}
