package com.cytenor.bedrock.contacts;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.contacts.activity.AddContactActivity;
import com.cytenor.bedrock.contacts.activity.CommonSearchActivity;
import com.cytenor.bedrock.contacts.activity.FriendSimpleInfoActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the contacts tests share: start the app from its launcher, sign in as a seed user,
 * open the contacts tab and the screens it leads to, and work them by what they show.
 */
final class ContactsFlow {
    static final String ZHANG_MING = "13800000000";
    static final String LI_HUA = "13800000001";

    /** How long a step may take at most (generous: the tests share the machine with others). */
    static final long WAIT = 60000;

    private ContactsFlow() {}

    /**
     * From the launcher, with what the app asks for allowed, signs in with the phone number of a
     * seed user and returns the main screen.
     */
    static MainActivity signIn(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
        AppDriver.launch();
        Activity login = AppDriver.next(WAIT);
        assertNotNull("sign-in screen", login);
        ((TextView) login.findViewById(R.id.m_login_mobile_phone_et)).setText(phone);
        ((TextView) login.findViewById(R.id.m_login_password_et)).setText("123456");
        login.findViewById(R.id.m_login_button).performClick();
        Activity main = AppDriver.next(WAIT);
        assertTrue("main screen", main instanceof MainActivity);
        return (MainActivity) main;
    }

    /** Opens the main screen's contacts tab and waits for its header (my friends, my groups). */
    static View contactsTab(MainActivity main) {
        main.findViewById(R.id.main_tab_contact).performClick();
        assertTrue("contacts tab", AppDriver.idleUntil(() -> AppDriver.texts(main).contains("我的好友"), WAIT));
        return main.findViewById(R.id.m_contact_tt);
    }

    /** Signs out the way the settings screen's sign-out does, so that another user can sign in. */
    static void signOut() {
        GlobalData.getInstace().resetUserLogInfo();
    }

    /** 李华's side of a friendship: her main screen and her friends list. */
    static final class Friends {
        final MainActivity main;
        final Activity list;

        Friends(MainActivity main, Activity list) {
            this.main = main;
            this.list = list;
        }
    }

    /** The account search, opened from the contacts tab's add button and the add screen's search box. */
    static Activity openSearch(MainActivity main) {
        contactsTab(main).findViewById(R.id.template_title_more_img).performClick();
        Activity add = AppDriver.next(WAIT);
        assertTrue(add instanceof AddContactActivity);
        Activity search = click(add, R.id.fl_search);
        assertTrue(search instanceof CommonSearchActivity);
        return search;
    }

    /** Types the text into the account search and presses enter. */
    static void enter(Activity search, String text) {
        EditText box = search.findViewById(R.id.m_search_et);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Searches the account of this phone number and brings up the card that the search opens. */
    static Activity findAccount(MainActivity main, String phone) {
        enter(openSearch(main), phone);
        Activity card = AppDriver.next(WAIT);
        assertTrue(card instanceof FriendSimpleInfoActivity);
        return card;
    }

    /**
     * 张明 finds 李华's account and sends her a verify message from her card; 李华 signs in, finds
     * it among her new verify messages and agrees to it. Returns her main screen and her friends
     * list, which shows 张明.
     */
    static Friends befriend() {
        Activity card = findAccount(signIn(ZHANG_MING), LI_HUA);
        assertTrue(shows(card, "李华"));
        card.findViewById(R.id.m_send_message_button).performClick();
        Activity send = AppDriver.next(WAIT);
        ((EditText) send.findViewById(R.id.m_send_verify_msg_et)).setText("我是张明");
        send.findViewById(R.id.txt_more).performClick();
        assertTrue("sent", AppDriver.idleUntil(send::isFinishing, WAIT));
        signOut();

        MainActivity main = signIn(LI_HUA);
        contactsTab(main);
        Activity friends = click(main, R.id.m_my_friends_text);
        Activity verify = click(friends, R.id.m_new_friend_msg_rlt);
        assertTrue(shows(verify, "我是张明"));
        verify.findViewById(R.id.m_verify_msg_btn).performClick();
        assertTrue(shows(verify, verify.getString(R.string.contacts_already_agree)));
        // The agreement tells the friends list, which loads the contacts again.
        verify.finish();
        assertTrue("friend listed", shows(friends, "张明"));
        return new Friends(main, friends);
    }

    /** Clicks the shown text (a list row, a sheet item's parent...) and brings up the screen that opens. */
    static Activity clickText(Activity from, String text) {
        tap(from, text);
        Activity next = AppDriver.next(WAIT);
        assertNotNull("screen opened by " + text, next);
        return next;
    }

    /** Whether the dialog shown last shows this text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && hasText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks a button (确定, 发送...) of the dialog shown last. */
    static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("dialog", dialog);
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
    }

    /** Clicks the view with this id, once shown, and brings up the screen that the click opens. */
    static Activity click(Activity from, int id) {
        assertTrue("view to click", AppDriver.idleUntil(() -> from.findViewById(id) != null && from.findViewById(id).isShown(), WAIT));
        from.findViewById(id).performClick();
        Activity next = AppDriver.next(WAIT);
        assertNotNull("screen opened by the click", next);
        return next;
    }

    /** Waits until the screen shows this text, then clicks it. */
    static void tap(Activity activity, String text) {
        assertTrue("shown: " + text, shows(activity, text));
        assertTrue("clicked: " + text, clickText(activity.getWindow().getDecorView(), text));
    }

    /** Waits until the screen shows this text. */
    static boolean shows(Activity activity, String text) {
        return AppDriver.idleUntil(() -> AppDriver.texts(activity).contains(text), WAIT);
    }

    /** Clicks the first shown view under root whose text is this one. */
    static boolean clickText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View target = root;
            while (target != null && !target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target != null && target.performClick();
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the item with this text in the dialog shown last. */
    static boolean clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("dialog", dialog);
        return clickText(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Hands a finished screen's result back to the screen that opened it for one, marshalled as
     * the system passes it between activities (so the two screens don't share extras' objects).
     */
    static void returnResult(Activity parent, Activity child) {
        assertTrue("finished", AppDriver.idleUntil(child::isFinishing, WAIT));
        ShadowActivity shadowChild = shadowOf(child);
        Intent data = shadowChild.getResultIntent();
        if (data != null) {
            Parcel parcel = Parcel.obtain();
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            data = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        // The request the child was started by: its own intent, told apart from others to the same
        // screen by its request code.
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(parent).getNextStartedActivityForResult();
            assertNotNull("the request that started the screen", request);
        } while (request.intent != child.getIntent() && !request.intent.toUri(0).equals(child.getIntent().toUri(0)));
        shadowOf(parent).callOnActivityResult(request.requestCode, shadowChild.getResultCode(), data);
    }
}
