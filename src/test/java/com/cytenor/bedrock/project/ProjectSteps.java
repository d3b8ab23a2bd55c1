package com.cytenor.bedrock.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
        assertTrue(AppDriver.idleUntil(() -> click(main.getWindow().getDecorView(), "项目"), 10000));
        return AppDriver.next(5000);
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
        // Once the rows (each with its manager, 张明) are in, a row below the screen's end is scrolled to.
        assertTrue(AppDriver.texts(list).toString(), HcmFlow.waitText(list, "张明", 5000) && HcmFlow.reveal(list, name, 100));
        assertTrue(click(list.getWindow().getDecorView(), name));
        Activity home = AppDriver.next(5000);
        settle();
        return home;
    }

    /** Opens the seed project 门诊质控 (张明 and 李华, a memo of 李华's, the folder 质控资料): its home screen. */
    static Activity openSeedProject() {
        return openProject(openProjectList(), "门诊质控");
    }

    /** Opens a folder of the files tab of a project's home screen: the folder's screen. */
    static Activity openFolder(Activity home, String name) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(AppDriver.idleUntil(() -> click(home.getWindow().getDecorView(), name), 5000));
        return AppDriver.next(5000);
    }

    /** Puts a picture on the device and uploads it to the open folder through the gallery. */
    static void uploadPhoto(Activity folder, String name) throws IOException {
        byte[] png = Files.readAllBytes(new File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        Files.write(new File(pictures, name).toPath(), png);
        folder.findViewById(R.id.llt_module_head_llt).performClick();
        assertTrue(clickSheetItem("从相册选择图片"));
        Activity picker = AppDriver.next(5000);
        // The newest picture comes first.
        ((GridView) first(picker.getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0);
        assertTrue(click(picker.getWindow().getDecorView(), "完成(1/100)"));
        assertTrue(HcmFlow.waitText(folder, name, 5000));
    }

    /** Taps the item of the list dialog on the screen (a long-press menu). */
    static void clickDialogItem(String text) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no dialog item " + text);
    }

    /** Long-presses the view that shows this text (or the nearest of its parents that takes it). */
    static void longClick(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.isLongClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull(text, view);
        view.performLongClick();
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

    /** The first view of this type on the screen, in layout order. */
    static View first(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
