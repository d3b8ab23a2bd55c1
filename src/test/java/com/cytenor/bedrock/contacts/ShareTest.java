/*
 * Covers three sharing flows under Robolectric. A friend's card is sent through the recommend menu
 * to a friend, and the same card is sent to a group made with GroupsTest.createGroup. The contact
 * picker in single mode makes a group with a friend passed in as already picked. Results travel
 * back through ContactsFlow.returnResult from each child screen to the one that opened it,
 * innermost first. A screen finishing is taken as the send or the creation having completed. Later
 * asserts read the main screen's chats tab, or the screens of a second sign-in after signOut.
 */
package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.RecommendCommonInfo;
import com.cytenor.bedrock.contacts.activity.MoreContactsActivity;
import com.cytenor.bedrock.contacts.activity.NewShareWhereActivity;
import com.cytenor.bedrock.contacts.activity.SelectGroupActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing: a friend's card, recommended from its menu, is sent to a friend picked among the
 * contacts, or to a group picked among them; the chats tab then holds the conversation with that
 * friend or group, and the card reaches the friend.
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
        Activity share = AppDriver.next(ContactsFlow.WAIT);
        assertTrue(share instanceof NewShareWhereActivity);

        // The share screen's more-contacts entry opens the contact picker. The one friend tapped
        // there makes the share screen's send button read send(1) once the picker's result is
        // returned.
        Activity contacts = ContactsFlow.click(share, R.id.more_contact_llt);
        assertTrue(contacts instanceof MoreContactsActivity);
        ContactsFlow.tap(contacts, "张明");
        contacts.findViewById(R.id.btn_confirm).performClick();
        ContactsFlow.returnResult(share, contacts);
        assertTrue(AppDriver.texts(share).contains(share.getString(R.string.send) + "(1)"));

        share.findViewById(R.id.btn_confirm).performClick();
        // The confirm dialog names what is sent as the personal_card label in square brackets,
        // followed by the card's name.
        assertTrue(ContactsFlow.dialogShows("[" + share.getString(R.string.personal_card) + "]张明"));
        ContactsFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue("sent", AppDriver.idleUntil(share::isFinishing, ContactsFlow.WAIT));

        // The card and the list are finished before the main screen's chat tab is clicked.
        card.finish();
        friends.list.finish();
        friends.main.findViewById(R.id.main_tab_chat).performClick();
        assertTrue(ContactsFlow.shows(friends.main, "张明"));
        assertTrue(AppDriver.texts(friends.main).contains(share.getString(R.string.personal_card)));

        // 张明 signs in next: the 消息 tab lists 李华, and her chat holds the card
        ContactsFlow.signOut();
        // The ZHANG_MING account signs in again after signOut, so the chat tab is read from the
        // receiving side of the share.
        MainActivity his = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        his.findViewById(R.id.main_tab_chat).performClick();
        assertTrue(ContactsFlow.shows(his, "李华"));
        Activity chat = ContactsFlow.clickText(his, "李华");
        assertTrue(ContactsFlow.shows(chat, share.getString(R.string.personal_card)));
        assertTrue(AppDriver.texts(chat).contains("张明"));
    }

    /** (A tall screen, so that the group's member picker lays out its list rows.) */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void aFriendsCardIsSharedToAGroup() {
        ContactsFlow.Friends friends = ContactsFlow.befriend();
        Activity groups = ContactsFlow.click(friends.main, R.id.m_my_groups_text);
        // createGroup picks 王芳 from the company list. With this sign-in the resulting group is
        // listed as 李华、王芳.
        GroupsTest.createGroup(groups);
        assertTrue(ContactsFlow.shows(groups, "李华、王芳"));
        groups.finish();

        Activity card = ContactsFlow.clickText(friends.list, "张明");
        assertTrue(ContactsFlow.shows(card, "张明"));
        card.findViewById(R.id.template_title_more_img).performClick();
        assertTrue(ContactsFlow.clickInDialog(card.getString(R.string.recommend_to_friend)));
        Activity share = AppDriver.next(ContactsFlow.WAIT);
        Activity contacts = ContactsFlow.click(share, R.id.more_contact_llt);
        // The group route goes one level deeper: the contact picker's own more_contact_llt opens
        // the group selector. Results are then returned from select to contacts, and from contacts
        // to share, in that order.
        Activity select = ContactsFlow.click(contacts, R.id.more_contact_llt);
        assertTrue(select instanceof SelectGroupActivity);
        ContactsFlow.tap(select, "李华、王芳");
        ContactsFlow.tap(select, select.getString(R.string.confirm) + "(1)");
        ContactsFlow.returnResult(contacts, select);
        ContactsFlow.returnResult(share, contacts);
        assertTrue(AppDriver.texts(share).contains(share.getString(R.string.send) + "(1)"));

        share.findViewById(R.id.btn_confirm).performClick();
        // Here the dialog is checked for the group's name.
        assertTrue(ContactsFlow.dialogShows("李华、王芳"));
        ContactsFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue("sent", AppDriver.idleUntil(share::isFinishing, ContactsFlow.WAIT));

        card.finish();
        friends.list.finish();
        friends.main.findViewById(R.id.main_tab_chat).performClick();
        // The group's conversation holds the card, sent by 李华 herself.
        assertTrue(ContactsFlow.shows(friends.main, "我: " + share.getString(R.string.personal_card)));
    }

    /** In single mode a friend passed in as picked goes into the group made with one more friend. */
    @Test
    public void singleModeMakesTheGroupWithThePreselectedFriend() {
        ContactsFlow.befriend();
        ContactsFlow.signOut();
        MainActivity his = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(his);
        // his friends list, pulled down so that it is loaded afresh for him
        Activity friends = ContactsFlow.click(his, R.id.m_my_friends_text);
        ((SmartRefreshLayout) friends.findViewById(R.id.m_friend_list_srfl)).autoRefresh();
        assertTrue(ContactsFlow.shows(friends, "李华"));
        // 陈静 exists here only as a RecommendCommonInfo with a tx id and peer type 1. She is handed
        // to the picker as a one-element ArrayList in the selectCommonList extra.
        RecommendCommonInfo chen = new RecommendCommonInfo();
        chen.setTxId("tx_pju1");
        chen.setName("陈静");
        chen.setPeerType(1);
        Activity contacts = AppDriver.open(new Intent(his, MoreContactsActivity.class).putExtra("select_type", "single")
                .putExtra("selectCommonList", new ArrayList<>(Collections.singletonList(chen))));
        // With 陈静 already picked, tapping 李华 adds the second friend the group is made with.
        ContactsFlow.tap(contacts, "李华");
        contacts.findViewById(R.id.btn_confirm).performClick();
        assertTrue("made", AppDriver.idleUntil(contacts::isFinishing, ContactsFlow.WAIT));
        // The picker's result intent carries a serializable list under SelectData. Its first entry
        // is the group that was made, and its name must include the preselected 陈静.
        RecommendCommonInfo group = ((ArrayList<RecommendCommonInfo>) shadowOf(contacts).getResultIntent().getSerializableExtra("SelectData")).get(0);
        assertTrue(group.getName(), group.getName().contains("陈静"));
    }
}
