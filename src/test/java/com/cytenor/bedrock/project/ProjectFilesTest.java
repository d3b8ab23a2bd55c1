/*
 * Exercises a project's files tab and the screens it opens, using ProjectSteps, AppDriver and
 * HcmFlow. The tab is reached by setting the home screen's ViewPager to page 1. Actions start from
 * clicks or long clicks on visible text followed by sheet or dialog items, and child screens'
 * results come back through ProjectSteps.returnResult. Checks read the visible texts with
 * AppDriver.texts, and several reopen the project to confirm that a change comes back from the
 * server side and not only from the open screen. Downloads are confirmed in a dialog before a
 * preview screen starts. The downloaded bytes are compared with a known file. One test checks
 * ProjectFileInfo's getters with no screen at all.
 */
package com.cytenor.bedrock.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.project.activity.FileShareListActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.activity.PreviewFileActivity;
import com.cytenor.bedrock.project.activity.SetFolderPermissionActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.meet.activity.M_ProjectFilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The files tab of a project's home screen and its folders: new folders (renamed and deleted),
 * photos uploaded from the gallery, downloaded and previewed, a video downloaded and opened in
 * another app, a folder's sharing, and a reminder to a member to look at a folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilesTest {

    @Test
    public void newFolderShowsInTheProjectsFilesAndIsRenamedAndDeleted() {
        // The list screen is kept, because the project is opened from it again twice below.
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "检验科设备");
        Activity home = ProjectSteps.openProject(list, "检验科设备");
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Lets the work queued by the page change run before the new-folder button is looked up by
        // its text.
        ProjectSteps.settle();
        // ProjectSteps.click reports whether any view with that text was found and clicked, hence
        // the assertTrue.
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "新建文件夹"));
        assertTrue(ProjectSteps.clickSheetItem("新建文件夹"));
        Activity name = AppDriver.next(5000);
        ((EditText) name.findViewById(R.id.edit_value)).setText("施工图纸");
        name.findViewById(R.id.btn_save).performClick();
        // The name screen finishes only once the save is accepted. Its result is returned after
        // that.
        assertTrue(AppDriver.idleUntil(name::isFinishing, 5000));
        ProjectSteps.returnResult(home, name);

        List<String> files = AppDriver.texts(home);
        assertTrue(files.toString(), files.contains("施工图纸"));

        // A long click on the folder name opens a dialog whose items rename or delete it.
        ProjectSteps.longClick(home.getWindow().getDecorView(), "施工图纸");
        ProjectSteps.clickDialogItem("修改");
        Activity rename = AppDriver.next(5000);
        ((EditText) rename.findViewById(R.id.edit_value)).setText("竣工图纸");
        rename.findViewById(R.id.btn_save).performClick();
        ProjectSteps.returnResult(home, rename);
        assertTrue(HcmFlow.waitText(home, "竣工图纸", 5000));
        // The project opened again reads its files from the server's replacement.
        Activity again = ProjectSteps.openProject(list, "检验科设备");
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(HcmFlow.waitText(again, "竣工图纸", 5000));
        // The old name must be gone, so the rename replaced the folder rather than adding a second
        // one.
        assertTrue(!AppDriver.texts(again).contains("施工图纸"));

        ProjectSteps.longClick(again.getWindow().getDecorView(), "竣工图纸");
        ProjectSteps.clickDialogItem("删除");
        // Deleting updates the open screen first. The project is then opened a third time to check
        // the server side.
        assertTrue(AppDriver.idleUntil(() -> !AppDriver.texts(again).contains("竣工图纸"), 5000));
        Activity third = ProjectSteps.openProject(list, "检验科设备");
        ((ViewPager) third.findViewById(R.id.viewPager)).setCurrentItem(1);
        ProjectSteps.settle();
        assertTrue(AppDriver.texts(third).toString(), !AppDriver.texts(third).contains("竣工图纸"));
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedToAFolder() throws IOException {
        // The seed project already holds this folder, and openFolder returns the folder's own
        // screen.
        Activity folder = ProjectSteps.openFolder(ProjectSteps.openSeedProject(), "质控资料");
        assertTrue(folder instanceof M_ProjectFilesActivity);
        // Once uploaded, the folder is read again from the server's replacement and lists it.
        ProjectSteps.uploadPhoto(folder, "ward.png");
        // The folder screen lists the uploaded file by its name.
        assertTrue(AppDriver.texts(folder).contains("ward.png"));
    }

    @Test
    public void anUploadedPhotoIsDownloadedAndPreviewed() throws IOException {
        Activity folder = ProjectSteps.openFolder(ProjectSteps.openSeedProject(), "质控资料");
        ProjectSteps.uploadPhoto(folder, "round.png");
        assertTrue(ProjectSteps.click(folder.getWindow().getDecorView(), "round.png"));
        // Off Wi-Fi the app asks before downloading.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the download starts the photo preview screen.
        Activity preview = AppDriver.next(5000);
        assertTrue(preview instanceof PhotoServicePreviewActivity);
        assertTrue(AppDriver.texts(preview).contains("round.png"));
        // The "photo_list" extra is a serializable list of ProjectFileInfo. The cast is unchecked,
        // and its first entry points at the downloaded local file.
        List<ProjectFileInfo> photos = (List<ProjectFileInfo>) preview.getIntent().getSerializableExtra("photo_list");
        // The downloaded file must equal, byte for byte, the launcher icon read from the source
        // tree relative to the working folder.
        assertArrayEquals(Files.readAllBytes(new File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath()),
                Files.readAllBytes(new File(photos.get(0).getLocalPath()).toPath()));
    }

    /** A file's path, once set, is what it gives back, and its full address stays. */
    @Test
    public void aFilesPathIsKeptApartFromItsFullAddress() {
        ProjectFileInfo file = new ProjectFileInfo();
        // Both setters are called before either getter, so neither one may overwrite the other's
        // value.
        file.setFullFileURL("http://files/round.png");
        file.setFilePath("project/round.png");
        assertEquals("project/round.png", file.getFilePath());
        assertEquals("http://files/round.png", file.getFullFileURL());
    }

    @Test
    public void anUploadedVideoIsDownloadedAndOpenedInAnotherApp() throws IOException {
        // Only the file's bytes matter here. They are compared again after the download.
        byte[] video = "a short ward round video".getBytes(StandardCharsets.UTF_8);
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // Passes if the Movies folder already exists or mkdirs creates it.
        assertTrue(movies.isDirectory() || movies.mkdirs());
        Files.write(new File(movies, "round.mp4").toPath(), video);
        // The device knows the type of an .mp4 file.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        Activity folder = ProjectSteps.openFolder(ProjectSteps.openSeedProject(), "质控资料");
        // The folder's head area opens the sheet of upload choices.
        folder.findViewById(R.id.llt_module_head_llt).performClick();
        assertTrue(ProjectSteps.clickSheetItem("从相册选择视频"));
        Activity picker = AppDriver.next(5000);
        ((GridView) ProjectSteps.first(picker.getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0);
        // The done button's label carries the count picked, so this text only matches after
        // exactly one item has been selected.
        assertTrue(ProjectSteps.click(picker.getWindow().getDecorView(), "完成(1/100)"));
        // The upload is done once the folder lists the video's name.
        assertTrue(HcmFlow.waitText(folder, "round.mp4", 5000));

        assertTrue(ProjectSteps.click(folder.getWindow().getDecorView(), "round.mp4"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity preview = AppDriver.next(5000);
        // For a video, the download leads to the generic file preview screen rather than the photo
        // one.
        assertTrue(preview instanceof PreviewFileActivity);
        // It is no type the screen shows itself: the downloaded file goes to a viewer app.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        // The started intent's data is read back through the content resolver, and must give
        // exactly the bytes written to Movies.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(video, in.readAllBytes());
        }
        // Once the file is handed to another app, the preview screen finishes itself.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aFolderIsSharedReadOnlyWithAMember() {
        Activity home = ProjectSteps.openSeedProject();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Waits for the folder row to load before it is long-clicked.
        assertTrue(HcmFlow.waitText(home, "质控资料", 5000));
        ProjectSteps.longClick(home.getWindow().getDecorView(), "质控资料");
        ProjectSteps.clickDialogItem("设置共享");
        Activity share = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(share, "李华", 5000));
        List<String> targets = AppDriver.texts(share);
        // Each member's permission label follows the name in text order, so indexOf(name) + 1
        // picks it. waitText has already proved the name is present.
        assertEquals(targets.toString(), "未设置", targets.get(targets.indexOf("李华") + 1));

        assertTrue(ProjectSteps.click(share.getWindow().getDecorView(), "李华"));
        Activity permission = AppDriver.next(5000);
        assertTrue(permission instanceof SetFolderPermissionActivity);
        ListView modes = permission.findViewById(R.id.lv_permissions);
        // Picks the second permission mode, at position 1, with no row view passed.
        modes.performItemClick(null, 1, 1);
        ProjectSteps.returnResult(share, permission);
        // What was saved is read back from the server's replacement.
        assertTrue(HcmFlow.waitText(share, "只读", 5000));
        targets = AppDriver.texts(share);
        // The label after the member's name is checked again, to confirm it changed and that it is
        // attached to that member.
        assertEquals(targets.toString(), "只读", targets.get(targets.indexOf("李华") + 1));
    }

    @Test
    public void aMemberIsRemindedToLookAtAFolder() {
        Activity home = ProjectSteps.openSeedProject();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(HcmFlow.waitText(home, "质控资料", 5000));
        ProjectSteps.longClick(home.getWindow().getDecorView(), "质控资料");
        ProjectSteps.clickDialogItem("提醒好友查看");
        Activity remind = AppDriver.next(5000);
        assertTrue(remind instanceof FileShareListActivity);
        // Member rows begin with the name and carry more text after it, so startsWith is used
        // rather than an exact match.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.texts(remind).stream().anyMatch(t -> t.startsWith("李华")), 5000));
        // get() cannot fail here, because the wait above proved such a row exists.
        String member = AppDriver.texts(remind).stream().filter(t -> t.startsWith("李华")).findFirst().get();
        assertTrue(ProjectSteps.click(remind.getWindow().getDecorView(), member));

        // Confirming asks once more in a dialog before anything is sent.
        remind.findViewById(R.id.btn_confirm).performClick();
        AlertDialog send = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(send);
        send.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen finishes only after the send. The toast then reports success.
        assertTrue(AppDriver.idleUntil(remind::isFinishing, 5000));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }
}
