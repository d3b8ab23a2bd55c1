package com.cytenor.bedrock.contacts;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.contacts.activity.MobileContactsActivity;
import com.cytenor.bedrock.contacts.activity.SendVerifyMessageActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Phone contacts: the add screen's phone-contacts row lists the numbers of the device's address
 * book that have an account, with that account's name, and its add button asks that account to
 * be a contact.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {

    /** The device's address book: two phone numbers, one of them 李华's account. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Photo.PHOTO_ID,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID});
            cursor.addRow(new Object[]{"华华", "+86 138-0000-0001", 0L, 1L});
            cursor.addRow(new Object[]{"老同学", "13911112222", 0L, 2L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void phoneContactsAreListedWithTheirAccounts() {
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        MainActivity main = ContactsFlow.signIn(ContactsFlow.ZHANG_MING);
        ContactsFlow.contactsTab(main).findViewById(R.id.template_title_more_img).performClick();
        Activity add = AppDriver.next(ContactsFlow.WAIT);
        Activity phone = ContactsFlow.click(add, R.id.m_llt_phone_contact);
        assertTrue(phone instanceof MobileContactsActivity);
        // 李华's number, as saved in the address book, is shown with her account and an add button.
        assertTrue(ContactsFlow.shows(phone, "工作台:李华"));
        assertTrue(AppDriver.texts(phone).contains("华华"));
        assertTrue(AppDriver.texts(phone).contains(phone.getString(R.string.add)));
        // A number without an account is left out.
        assertFalse(AppDriver.texts(phone).contains("老同学"));

        // The add button asks her to be a contact: the verify message to send her.
        ContactsFlow.tap(phone, phone.getString(R.string.add));
        Activity send = AppDriver.next(ContactsFlow.WAIT);
        assertTrue(send instanceof SendVerifyMessageActivity);
        send.findViewById(R.id.txt_more).performClick();
        assertTrue("sent", AppDriver.idleUntil(send::isFinishing, ContactsFlow.WAIT));
    }
}
