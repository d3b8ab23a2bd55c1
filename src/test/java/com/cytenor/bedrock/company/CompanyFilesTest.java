/*
 * Drives the company's folders from the home screen's 文件 tile against seeded data: it uploads a
 * photo and gets back the same bytes, lists a department folder, sets a folder's sharing and sends
 * a reading reminder. Each test opens the folder list through openFolders, then works the screens
 * with CompanySteps. Those steps tap a view found by its exact text and take the screen each tap
 * opens with next(), so the steps must follow the order the screens open in. The two menu tests
 * reach the folder's menu through longPressFolder and pick an item from the list dialog it shows.
 */
package com.cytenor.bedrock.company;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.company.activity.CommonSelectActivity;
import com.cytenor.bedrock.company.activity.CompanyDepartmentFileActivity;
import com.cytenor.bedrock.company.activity.CompanyFileShareListActivity;
import com.cytenor.bedrock.company.activity.CompanyFilesActivity;
import com.cytenor.bedrock.company.activity.SetCompanyFolderShareActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static com.cytenor.bedrock.company.CompanySteps.click;
import static com.cytenor.bedrock.company.CompanySteps.clickDialog;
import static com.cytenor.bedrock.company.CompanySteps.clickDialogItem;
import static com.cytenor.bedrock.company.CompanySteps.find;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.returnResult;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The company's folders (seed: 院内制度, managed by 张明 and shared with 李华): a photo uploaded to
 * it and downloaded again, its sharing set, and a reminder to read it sent to whom it is shared with;
 * and his department's folder (办公室文档) listed beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyFilesTest {
    /** The home screen's 文件 tile opens the company's folders. */
    private static Activity openFolders() {
        // Logs in as the seed user and taps the 文件 tile. It then waits for the seed folder to
        // appear, so callers start on a loaded list.
        Activity folders = CompanySteps.tile(CompanySteps.logIn(), "文件");
        assertTrue(folders instanceof CompanyDepartmentFileActivity);
        assertTrue(texts(folders).toString(), shows(folders, "院内制度"));
        return folders;
    }

    /** Long-presses the folder's row, which offers its menu. */
    private static void longPressFolder(Activity folders) {
        // find returns the text view itself, which need not take long presses, so the loop climbs
        // to the first parent that does. It assumes such a parent exists.
        View row = find(folders.getWindow().getDecorView(), "院内制度");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
    }

    /**
     * Puts a real PNG in the public Pictures directory so the gallery picker has one image to
     * offer. It then expects the file downloaded for preview to hold exactly the bytes that were
     * uploaded.
     */
    @Test
    public void photoUploadedToAFolderIsDownloadedAndPreviewed() throws IOException {
        Activity folders = openFolders();
        assertTrue(click(folders, "院内制度"));
        Activity files = next();
        assertTrue(files instanceof CompanyFilesActivity);

        // A picture on the device, uploaded through the gallery.
        byte[] png = Files.readAllBytes(new File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath());
        // mkdirs runs only when the directory is not there yet, and the assertion fails if it
        // still cannot be made.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        Files.write(new File(pictures, "rules.png").toPath(), png);
        // The head area opens the upload dialog, whose gallery choice starts the picker.
        files.findViewById(R.id.llt_module_head_llt).performClick();
        assertTrue(clickDialog("从相册选择图片"));
        Activity picker = next();
        ((GridView) first(picker.getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0);
        // The done label carries the count of picked images, so after one tap it must read 1 of
        // the limit.
        assertTrue(click(picker, "完成(1/100)"));
        assertTrue(texts(files).toString(), shows(files, "rules.png"));

        // Tapping the uploaded file asks for confirmation first, and the positive button lets the
        // download and preview go ahead.
        assertTrue(click(files, "rules.png"));
        // Off Wi-Fi the app asks before downloading.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity preview = next();
        assertTrue(preview instanceof PhotoServicePreviewActivity);
        // The preview gets the photo list through the photo_list extra, and the first entry's
        // local path is the downloaded copy.
        List<ProjectFileInfo> photos = (List<ProjectFileInfo>) preview.getIntent().getSerializableExtra("photo_list");
        // Compares the downloaded copy with the source PNG byte for byte.
        assertArrayEquals(png, Files.readAllBytes(new File(photos.get(0).getLocalPath()).toPath()));
    }

    /**
     * The department folder must appear in the same list as the company's folder, and opening it
     * lists its seed file.
     */
    @Test
    public void departmentFolderShowsAndListsItsFile() {
        Activity folders = openFolders();
        // 张明's department 院长办公室 keeps the folder 办公室文档 (seed), listed with the company's.
        assertTrue(texts(folders).toString(), click(folders, "办公室文档"));
        Activity files = next();
        assertTrue(files instanceof CompanyFilesActivity);
        assertTrue(texts(files).toString(), shows(files, "院办会议纪要.txt"));
    }

    /**
     * Sharing is set through the selector: ticking a department and confirming must add it to the
     * folder's share screen.
     */
    @Test
    public void managedFolderOpensItsSharing() {
        Activity folders = openFolders();
        longPressFolder(folders);
        assertTrue(clickDialogItem("设置共享"));
        Activity share = next();
        assertTrue(share instanceof SetCompanyFolderShareActivity);

        // 添加: the selector, where a department is ticked and confirmed.
        share.findViewById(R.id.btn_more).performClick();
        Activity select = next();
        assertTrue(select instanceof CommonSelectActivity);
        // The number in parentheses is the department's member count. 院长办公室 holds only 张明, so it
        // reads 1.
        assertTrue(texts(select).toString(), shows(select, "院长办公室 (1)"));
        View department = find(select.getWindow().getDecorView(), "院长办公室 (1)");
        // Climbs from the department's label up to the row that holds its checkbox. It assumes
        // such a row exists.
        while (department.findViewById(R.id.user_checkbox) == null) {
            department = (View) department.getParent();
        }
        department.findViewById(R.id.user_checkbox).performClick();
        // The confirm label counts ticked entries, so it reads 1 after one department is ticked.
        assertTrue(texts(select).toString(), click(select, "确定(1)"));
        // Robolectric does not deliver a finished screen's result by itself. returnResult hands
        // the selector's result code and intent to the share screen, which must then list the
        // department.
        returnResult(share, select);
        assertTrue(texts(share).toString(), shows(share, "院长办公室"));
    }

    /**
     * The reminder screen lists whom the folder is shared with. Confirming with nobody picked must
     * show the prompt toast; picking 李华 and sending must finish the screen and show the success
     * toast.
     */
    @Test
    public void readingReminderGoesToWhomTheFolderIsSharedWith() {
        Activity folders = openFolders();
        longPressFolder(folders);
        assertTrue(clickDialogItem("提醒好友查看"));
        Activity remind = next();
        assertTrue(remind instanceof CompanyFileShareListActivity);
        assertTrue(texts(remind).toString(), shows(remind, "李华"));
        // With nothing picked the label is plain 确定, with no count.
        assertTrue(click(remind, "确定"));
        assertEquals("请选择部门或成员", ShadowToast.getTextOfLatestToast());

        assertTrue(click(remind, "李华"));
        // After one person is picked, the label gains the count, 确定(1).
        assertTrue(texts(remind).toString(), click(remind, "确定(1)"));
        assertTrue(clickDialog("发送"));
        // Waits up to 10000 ms and takes the screen finishing as the send having completed.
        assertTrue("sent", com.cytenor.medical.AppDriver.idleUntil(remind::isFinishing, 10000));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches depth first and returns the first view of the given type, the root itself included,
     * or null when there is none. Unlike CompanySteps.find, it does not skip views that are not
     * visible.
     */
    private static View first(View view, Class<? extends View> type) {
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
}
