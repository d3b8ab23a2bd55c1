package com.cytenor.bedrock.company;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the company tests share: start the app from its launcher, log in as a seed user, open
 * a home tile or the contacts tab, and work the screens by what they show.
 */
final class CompanySteps {
    private CompanySteps() {}

    /** From the launcher, logs in as 张明 (seed user 13800000000, in 院长办公室); returns the main screen. */
    static MainActivity logIn() {
        return AppDriver.login("13800000000", "123456");
    }

    /** Taps the home screen's tile (通知公告, 日程, 工作汇报, 文件 ...) and returns the screen it opens. */
    static Activity tile(MainActivity main, String name) {
        assertTrue(texts(main).toString(), shows(main, name));
        assertTrue(click(main, name));
        return next();
    }

    /** Opens the main screen's contacts tab, which lists the company's departments. */
    static void contactsTab(MainActivity main) {
        main.findViewById(R.id.main_tab_contact).performClick();
        assertTrue(texts(main).toString(), shows(main, "示例市第一人民医院"));
    }

    /** The screen the app opened last. */
    static Activity next() {
        Activity screen = AppDriver.next(5000);
        assertNotNull("a new screen", screen);
        settle();
        return screen;
    }

    /** Lets the screen's requests come back. */
    static void settle() {
        AppDriver.idleUntil(() -> false, 1500);
    }

    /** Waits until the screen shows the text. */
    static boolean shows(Activity screen, String text) {
        return AppDriver.idleUntil(() -> AppDriver.texts(screen).contains(text), 5000);
    }

    static List<String> texts(Activity screen) {
        return AppDriver.texts(screen);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the title bar's text button (完成, 保存 ...). */
    static void tapTitleAction(Activity screen) {
        screen.findViewById(R.id.txt_more).performClick();
        AppDriver.idleUntil(() -> false, 300);
    }

    /** Hands a finished screen's result back to the screen that opened it for one. */
    static void returnResult(Activity parent, Activity child) {
        ShadowActivity shadowChild = shadowOf(child);
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        assertNotNull(request);
        shadowOf(parent).receiveResult(request.intent, shadowChild.getResultCode(), shadowChild.getResultIntent());
        settle();
    }

    /** Taps the view that shows this text (or the nearest of its parents that takes taps). */
    static boolean click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        AppDriver.idleUntil(() -> false, 300);
        return true;
    }

    static boolean click(Activity screen, String text) {
        return click(screen.getWindow().getDecorView(), text);
    }

    /** Taps the list row that shows this text (rows take taps through the list's adapter). */
    static boolean clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                row.performClick();
                AppDriver.idleUntil(() -> false, 300);
                return true;
            }
        }
        return false;
    }

    /** Taps a button of the dialog on the screen. */
    static boolean clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && click(dialog.getWindow().getDecorView(), text);
    }

    /** Taps an item of the list dialog on the screen. */
    static boolean clickDialogItem(String text) {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            return false;
        }
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; items != null && i < items.length; i++) {
            if (text.contentEquals(items[i])) {
                shadowOf(dialog).clickOnItem(i);
                AppDriver.idleUntil(() -> false, 300);
                return true;
            }
        }
        return false;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
