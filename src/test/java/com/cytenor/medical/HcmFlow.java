package com.cytenor.medical;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the credit, scheduling and meeting tests share: signing in from the launcher as a
 * seeded user, opening an app of the home page by its name, and finding, clicking and waiting for
 * what a screen shows, as a person would.
 */
public final class HcmFlow {
    public static final String PASSWORD = "123456";

    private HcmFlow() {}

    /** Starts the app with its permissions granted, signs in with the phone number and returns the main screen. */
    public static MainActivity signIn(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        Activity screen = AppDriver.launch();
        while (screen != null && !(screen instanceof LoginActivity) && !(screen instanceof MainActivity)) {
            screen = AppDriver.next(5000);
        }
        if (screen instanceof LoginActivity) {
            ((TextView) screen.findViewById(R.id.m_login_mobile_phone_et)).setText(phone);
            ((TextView) screen.findViewById(R.id.m_login_password_et)).setText(PASSWORD);
            screen.findViewById(R.id.m_login_button).performClick();
            screen = AppDriver.next(10000);
            while (screen != null && !(screen instanceof MainActivity)) {
                screen = AppDriver.next(5000);
            }
        }
        assertTrue("main screen after signing in", screen instanceof MainActivity);
        return (MainActivity) screen;
    }

    /** Opens the home page's app with this name (through 更多 when the page does not show it) and returns its screen. */
    public static Activity openApp(MainActivity main, String name) {
        if (waitText(main, name, 10000)) {
            return click(main, name);
        }
        assertTrue("the home page's 更多", waitText(main, "更多", 5000));
        Activity more = click(main, "更多");
        assertTrue("app listed: " + name, reveal(more, name, 10000));
        return click(more, name);
    }

    /** Clicks the shown text (its clickable ancestor, or its row of a list) and brings up the screen that opens. */
    public static Activity click(Activity from, String text) {
        tap(from, text);
        Activity next = AppDriver.next(10000);
        assertNotNull("screen opened by " + text, next);
        return next;
    }

    /** Clicks the shown text on this screen: the nearest clickable view holding it, or its row of a list. */
    public static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, view);
        tap(view);
    }

    /**
     * Clicks a view as a finger would: the view or its nearest clickable ancestor, or its row of a
     * list. A finger is not faster than the app's own guard against double taps (RUtils.isFastClick
     * drops a tap within 800 ms of the last one), so a moment passes first.
     */
    public static void tap(View view) {
        AppDriver.idleUntil(() -> false, 900);
        View v = view;
        while (v != null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                AppDriver.idleUntil(() -> true, 0);
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                AppDriver.idleUntil(() -> true, 0);
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        view.performClick();
        AppDriver.idleUntil(() -> true, 0);
    }

    /** A colleague's card, from the contacts tab through the departments that lead to theirs. */
    public static Activity colleague(MainActivity main, String name, String... departments) {
        main.findViewById(R.id.main_tab_contact).performClick();
        Activity screen = main;
        for (String department : departments) {
            assertTrue(waitText(screen, department, 10000));
            screen = click(screen, department);
        }
        assertTrue(waitText(screen, name, 10000));
        return click(screen, name);
    }

    /** Clicks the shown text in the dialog on top (an action sheet, a picker). */
    public static void tapInDialog(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("in the dialog: " + text, view);
        tap(view);
    }

    /** Hands a finished screen's result back to the screen that opened it for one, as the system would. */
    public static void returnResult(Activity parent, Activity child) {
        assertTrue("the screen finished", child.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull("opened for a result", request);
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.idleUntil(() -> true, 0);
    }

    /** Runs the app until the screen shows this text, scrolling its lists to it when they hold more rows than fit. */
    public static boolean reveal(Activity screen, String text, long timeoutMs) {
        if (waitText(screen, text, timeoutMs)) {
            return true;
        }
        List<RecyclerView> lists = new ArrayList<>();
        lists(screen.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                if (waitText(screen, text, 200)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The number wheels of the picker dialog that shows last, in layout order. */
    public static List<NumberPicker> wheels() {
        List<NumberPicker> out = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the app until the screen shows this text. */
    public static boolean waitText(Activity screen, String text, long timeoutMs) {
        return AppDriver.idleUntil(() -> find(screen.getWindow().getDecorView(), text) != null, timeoutMs);
    }

    /** The first shown TextView whose text (or hint) holds this text, in layout order. */
    public static TextView find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown != null && shown.toString().contains(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
