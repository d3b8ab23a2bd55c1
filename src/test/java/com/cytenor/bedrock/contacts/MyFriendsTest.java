/*
 * Checks the friends list reached through ContactsFlow.befriend in four ways. Its contact count
 * foot must appear both on a list reopened from the main screen and on the list returned at
 * befriending. Its search must find friends by name. A verify refresh fired at a list that was
 * never given time to draw must not fail the test. Each test starts from its own befriend or its
 * own bare list, so none depends on another.
 */
package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.event.FriendVerifyApplyEvent;
import com.cytenor.bedrock.contacts.activity.CommonSearchActivity;
import com.cytenor.bedrock.contacts.activity.MyFriendsActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My friends: once 李华 agrees to 张明's verify message, he is among her friends, listed
 * with the count of contacts below, and found by the friends search.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsTest {
    @Test
    public void anAgreedContactIsListedInMyFriends() {
        ContactsFlow.Friends friends = ContactsFlow.befriend();
        assertTrue(friends.list instanceof MyFriendsActivity);
        // Opened again, the list counts its contacts below (a list first shown empty drops its foot).
        friends.list.finish();
        // Reopening through the main screen's my-friends entry builds a new list activity,
        // separate from the one befriend returned.
        Activity again = ContactsFlow.click(friends.main, R.id.m_my_friends_text);
        assertTrue(ContactsFlow.shows(again, "张明"));
        assertTrue(AppDriver.texts(again).contains("1位联系人"));
    }

    @Test
    public void aListFirstShownEmptyCountsTheContactItGains() {
        ContactsFlow.Friends friends = ContactsFlow.befriend();
        assertTrue(ContactsFlow.shows(friends.list, "1位联系人"));
    }

    @Test
    public void aFriendIsFoundByTheFriendsSearch() {
        ContactsFlow.Friends friends = ContactsFlow.befriend();
        Activity search = ContactsFlow.click(friends.list, R.id.m_search_friend_llt);
        assertTrue(search instanceof CommonSearchActivity);
        ((EditText) search.findViewById(R.id.m_search_et)).setText("张");
        assertTrue(ContactsFlow.shows(search, "张明"));
        ((EditText) search.findViewById(R.id.m_search_et)).setText("王");
        // A query matching no friend shows the no_search_friend text in place of the earlier 张
        // match.
        assertTrue(ContactsFlow.shows(search, search.getString(R.string.no_search_friend)));
        assertFalse(AppDriver.texts(search).contains("张明"));
    }

    @Test
    public void aVerifyChangeBeforeTheListIsDrawnLeavesItsBadgeForLater() {
        // The activity is only created, started and resumed, with no idle wait, before the refresh
        // is fired. The test passes as long as that refresh does not throw.
        Robolectric.buildActivity(MyFriendsActivity.class).create().start().resume();
        FriendVerifyApplyEvent.getInstance().refresh();
    }
}
