package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.view.View;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.FriendSimpleInfoActivity;
import com.cytenor.bedrock.contacts.activity.ScanActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Adding a contact: the contacts tab's add button opens the add screen, whose search box opens the
 * account search; an account found there opens that user's card, as does a personal card's QR
 * code scanned from the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

    @Test
    public void searchingAnAccountOpensThatUsersCard() {
        Activity card = ContactsFlow.findAccount(ContactsFlow.signIn(ContactsFlow.ZHANG_MING), ContactsFlow.LI_HUA);
        assertTrue(ContactsFlow.shows(card, "李华"));
        assertTrue(AppDriver.texts(card).contains(card.getString(R.string.add_contact)));
    }

    /**
     * The home page's scan button opens the scanner, which reads 李华's personal card: its QR code
     * holds "?key=" and the key that the server keeps for her card.
     */
    @Test
    public void aScannedPersonalCardOpensThatUsersCard() {
        MainActivity main = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        View title = main.findViewById(R.id.m_home_fg_tt);
        assertTrue(AppDriver.idleUntil(() -> title.isShown(), ContactsFlow.WAIT));
        title.findViewById(R.id.template_title_more_img).performClick();
        Activity scan = AppDriver.next(ContactsFlow.WAIT);
        assertTrue(scan instanceof ScanActivity);
        ((ScanActivity) scan).handleDecode(new Result("?key=qr_card_u2", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scan.isFinishing());
        Activity card = AppDriver.next(ContactsFlow.WAIT);
        assertTrue(card instanceof FriendSimpleInfoActivity);
        assertTrue(ContactsFlow.shows(card, "李华"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        Activity search = ContactsFlow.openSearch(ContactsFlow.signIn(ContactsFlow.ZHANG_MING));
        ContactsFlow.enter(search, "  ");
        assertEquals(search.getString(R.string.please_input_check_content), ShadowToast.getTextOfLatestToast());
    }
}
