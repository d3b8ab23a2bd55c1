/*
 * Drives one friend card end to end under Robolectric. The befriended list opens the card, and the
 * card opens its more-info screen and, through its title menu, the remark editor. The saved remark
 * is then handed back to the card. Each step works on the activity the previous click started, so
 * the asserts must run in this order.
 */
package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.FriendMoreInfoActivity;
import com.cytenor.bedrock.contacts.activity.FriendRemarkInfoActivity;
import com.cytenor.bedrock.contacts.activity.FriendSimpleInfoActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A friend's card: opened from 李华's friends list it shows 张明, his more info shows his city,
 * and a remark name set from the card's menu is shown on the card beside his name.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendCardTest {
    @Test
    public void aFriendsCardShowsMoreInfoAndTakesARemark() {
        ContactsFlow.Friends friends = ContactsFlow.befriend();
        Activity card = ContactsFlow.clickText(friends.list, "张明");
        assertTrue(card instanceof FriendSimpleInfoActivity);
        // The account line is the account_ label followed directly by the ZHANG_MING constant,
        // with nothing between them.
        assertTrue(ContactsFlow.shows(card, card.getString(R.string.account_) + ContactsFlow.ZHANG_MING));
        assertTrue(AppDriver.texts(card).contains(card.getString(R.string.send_message)));

        Activity more = ContactsFlow.click(card, R.id.m_more_friend_info_rlt);
        assertTrue(more instanceof FriendMoreInfoActivity);
        assertTrue(ContactsFlow.shows(more, "北京市"));
        // The more-info screen is finished before the card's own title button is clicked next.
        more.finish();

        card.findViewById(R.id.template_title_more_img).performClick();
        assertTrue(ContactsFlow.clickInDialog(card.getString(R.string.set_remarkname)));
        Activity remark = AppDriver.next(ContactsFlow.WAIT);
        assertTrue(remark instanceof FriendRemarkInfoActivity);
        ((EditText) remark.findViewById(R.id.m_friend_remark_name_et)).setText("老张");
        remark.findViewById(R.id.txt_more).performClick();
        // The remark screen finishing is taken as the save having gone through. returnResult then
        // passes its result to the card, and only after that does the card show the remark joined
        // to the name as 老张(张明).
        assertTrue("saved", AppDriver.idleUntil(remark::isFinishing, ContactsFlow.WAIT));
        ContactsFlow.returnResult(card, remark);
        assertTrue(ContactsFlow.shows(card, "老张(张明)"));
    }
}
