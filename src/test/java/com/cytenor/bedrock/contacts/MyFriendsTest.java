package com.cytenor.bedrock.contacts;

import android.app.Activity;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.MyFriendsActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFriendsTest {
    @Test
    public void myFriendsOpensFromTheContactsTab() {
        MainActivity main = ContactsFlow.signIn("13800000000");
        ContactsFlow.contactsTab(main);
        Activity friends = ContactsFlow.open(main, R.id.m_my_friends_text);
        assertTrue(friends instanceof MyFriendsActivity);
        System.out.println(AppDriver.texts(friends));
    }
}
