/*
 * Walks a friend through the black list and back. A friendship is set up first, and the rest runs
 * as 李华 on her screens. From the friend's card the more menu moves him to the black list after a
 * confirm, and he must drop out of the friends list. The settings' black list must then show him,
 * and his card there moves him out after a second confirm. He must then leave that list too. Each
 * card's result is handed back with returnResult once the card is finishing, so the list it came
 * from reloads.
 */
package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.DialogInterface;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.FriendSimpleInfoActivity;
import com.cytenor.bedrock.mine.activity.BlackContactsListActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The black list: a friend moved to it from his card leaves the friends list and is listed in
 * the settings' black list, whose card moves him out of it again.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {
    @Test
    public void aFriendMovedToTheBlackListIsListedAndMovedOut() {
        // Leaves 李华 signed in with 张明 already on her friends list, which the rest of the test
        // works on.
        ContactsFlow.Friends friends = ContactsFlow.befriend();
        Activity card = ContactsFlow.clickText(friends.list, "张明");
        assertTrue(ContactsFlow.shows(card, "张明"));
        card.findViewById(R.id.template_title_more_img).performClick();
        // The more menu opens a dialog whose move-to-black-list item is matched by its string
        // resource, and a confirm dialog follows it.
        assertTrue(ContactsFlow.clickInDialog(card.getString(R.string.move_to_black)));
        ContactsFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue("moved", AppDriver.idleUntil(card::isFinishing, ContactsFlow.WAIT));
        ContactsFlow.returnResult(friends.list, card);
        // The list reloads after the result, so the test waits until 张明's name is gone rather than
        // checking once.
        assertTrue("left the friends", AppDriver.idleUntil(() -> !AppDriver.texts(friends.list).contains("张明"), ContactsFlow.WAIT));
        // The friends list is closed so the main screen's tabs can be used next.
        friends.list.finish();

        friends.main.findViewById(R.id.main_tab_mine).performClick();
        Activity settings = ContactsFlow.click(friends.main, R.id.m_llt_my_setting);
        Activity black = ContactsFlow.click(settings, R.id.m_BlackContacts_rlt);
        assertTrue(black instanceof BlackContactsListActivity);
        assertTrue(ContactsFlow.shows(black, "张明"));

        Activity blocked = ContactsFlow.clickText(black, "张明");
        assertTrue(blocked instanceof FriendSimpleInfoActivity);
        assertTrue(ContactsFlow.shows(blocked, "移出黑名单"));
        // On a blocked user's card this button is the one labelled 移出黑名单, so the click moves him
        // out rather than sending a message.
        blocked.findViewById(R.id.m_send_message_button).performClick();
        ContactsFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue("moved out", AppDriver.idleUntil(blocked::isFinishing, ContactsFlow.WAIT));
        ContactsFlow.returnResult(black, blocked);
        assertTrue("moved out", AppDriver.idleUntil(() -> !AppDriver.texts(black).contains("张明"), ContactsFlow.WAIT));
    }
}
