package com.cytenor.bedrock.contacts;

import android.app.Activity;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.MyFriendsActivity;
import com.cytenor.medical.AppDriver;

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
    @Test
    public void anAgreedContactIsListedInMyFriends() {
        ContactsFlow.Friends friends = ContactsFlow.befriend();
        assertTrue(friends.list instanceof MyFriendsActivity);
        // Opened again, the list counts its contacts below (a list first shown empty drops its foot).
        friends.list.finish();
        Activity again = ContactsFlow.click(friends.main, R.id.m_my_friends_text);
        assertTrue(ContactsFlow.shows(again, "张明"));
        assertTrue(AppDriver.texts(again).contains("1位联系人"));
    }
}
