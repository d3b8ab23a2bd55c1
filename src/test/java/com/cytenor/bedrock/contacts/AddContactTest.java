package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.AddContactActivity;
import com.cytenor.bedrock.contacts.activity.CommonSearchActivity;
import com.cytenor.bedrock.contacts.activity.FriendSimpleInfoActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Adding a contact: the contacts tab's add button opens the add screen, whose search box opens the
 * account search; an account found there opens that user's card.
 */
@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

    private static Activity openSearch() {
        MainActivity main = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        View title = ContactsFlow.contactsTab(main);
        title.findViewById(R.id.template_title_more_img).performClick();
        Activity add = AppDriver.next(5000);
        assertTrue(add instanceof AddContactActivity);
        Activity search = ContactsFlow.click(add, R.id.fl_search);
        assertTrue(search instanceof CommonSearchActivity);
        return search;
    }

    private static void enter(Activity search, String text) {
        EditText box = search.findViewById(R.id.m_search_et);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchingAnAccountOpensThatUsersCard() {
        Activity search = openSearch();
        enter(search, ContactsFlow.LI_HUA);
        Activity card = AppDriver.next(10000);
        assertTrue(card instanceof FriendSimpleInfoActivity);
        assertTrue(ContactsFlow.shows(card, "李华"));
        assertTrue(AppDriver.texts(card).contains(card.getString(R.string.add_contact)));
    }

    @Test
    public void anEmptySearchIsRefused() {
        Activity search = openSearch();
        enter(search, "  ");
        assertEquals(search.getString(R.string.please_input_check_content), ShadowToast.getTextOfLatestToast());
    }
}
