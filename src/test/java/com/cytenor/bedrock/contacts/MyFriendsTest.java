package com.cytenor.bedrock.contacts;

import android.app.Activity;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFriendsTest {
    @Test
    public void myFriendsShowsTheEntries() {
        BaseActivity start = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        Activity friends = ContactsFlow.open(start, "12", null);
        System.out.println(friends.getClass() + " " + AppDriver.texts(friends));
    }
}
