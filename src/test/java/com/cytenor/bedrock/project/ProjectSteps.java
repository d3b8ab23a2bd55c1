package com.cytenor.bedrock.project;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the project tests share: start the app, log in as a seed user, open the project list
 * from the home screen's "项目" tile, and work the screens by what they show.
 */
final class ProjectSteps {
    private ProjectSteps() {}

    /** From the launcher, logs in as 张明 (seed user 13800000000) and opens the project list from the home page's "项目" tile. */
    static Activity openProjectList() {
        MainActivity main = HcmFlow.signIn("13800000000");
        assertTrue(HcmFlow.waitText(main, "更多", 10000));
        assertTrue(click(main.getWindow().getDecorView(), "项目"));
        Activity list = AppDriver.next(5000);
        settle();
        return list;
    }

    /** Creates a project through the list's create screen and returns the list again. */
    static Activity createProject(Activity list, String name) {
        list.findViewById(R.id.m_project_list_header_iv).performClick();
        Activity create = AppDriver.next(5000);
        ((EditText) create.findViewById(R.id.m_project_name_et)).setText(name);
        create.findViewById(R.id.txt_more).performClick();
        assertTrue("project created", AppDriver.idleUntil(create::isFinishing, 10000));
        returnResult(list, create);
        return list;
    }

    /** Opens a project from the list by its name: its home screen. */
    static Activity openProject(Activity list, String name) {
        assertTrue(click(list.getWindow().getDecorView(), name));
        Activity home = AppDriver.next(5000);
        settle();
        return home;
    }

    /** Lets the screen's requests come back. */
    static void settle() {
        AppDriver.idleUntil(() -> false, 1500);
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

    /** Taps an item of the action sheet on the screen. */
    static boolean clickSheetItem(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && click(dialog.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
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
