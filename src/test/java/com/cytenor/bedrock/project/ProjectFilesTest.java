package com.cytenor.bedrock.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.activity.ProjectFilesActivity;
import com.cytenor.bedrock.project.activity.SetFolderPermissionActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The files tab of a project's home screen and its folders: new folders, photos uploaded from the
 * gallery, downloaded and previewed, and a folder's sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectFilesTest {

    @Test
    public void newFolderShowsInTheProjectsFiles() {
        Activity list = ProjectSteps.createProject(ProjectSteps.openProjectList(), "检验科设备");
        Activity home = ProjectSteps.openProject(list, "检验科设备");
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        ProjectSteps.settle();
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "新建文件夹"));
        assertTrue(ProjectSteps.clickSheetItem("新建文件夹"));
        Activity name = AppDriver.next(5000);
        ((EditText) name.findViewById(R.id.edit_value)).setText("施工图纸");
        name.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(name::isFinishing, 5000));
        ProjectSteps.returnResult(home, name);

        List<String> files = AppDriver.texts(home);
        assertTrue(files.toString(), files.contains("施工图纸"));
    }

    @Test
    public void aPhotoFromTheGalleryIsUploadedToAFolder() throws IOException {
        Activity folder = ProjectSteps.openFolder(ProjectSteps.openSeedProject(), "质控资料");
        assertTrue(folder instanceof ProjectFilesActivity);
        // Once uploaded, the folder is read again from the server's replacement and lists it.
        ProjectSteps.uploadPhoto(folder, "ward.png");
        assertTrue(AppDriver.texts(folder).contains("ward.png"));
    }

    @Test
    public void anUploadedPhotoIsDownloadedAndPreviewed() throws IOException {
        Activity folder = ProjectSteps.openFolder(ProjectSteps.openSeedProject(), "质控资料");
        ProjectSteps.uploadPhoto(folder, "round.png");
        assertTrue(ProjectSteps.click(folder.getWindow().getDecorView(), "round.png"));
        // Off Wi-Fi the app asks before downloading.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity preview = AppDriver.next(5000);
        assertTrue(preview instanceof PhotoServicePreviewActivity);
        assertTrue(AppDriver.texts(preview).contains("round.png"));
        List<ProjectFileInfo> photos = (List<ProjectFileInfo>) preview.getIntent().getSerializableExtra("photo_list");
        assertArrayEquals(Files.readAllBytes(new File("src/main/res/mipmap-xhdpi/ic_launcher.png").toPath()),
                Files.readAllBytes(new File(photos.get(0).getLocalPath()).toPath()));
    }

    @Test
    public void aFolderIsSharedReadOnlyWithAMember() {
        Activity home = ProjectSteps.openSeedProject();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertTrue(HcmFlow.waitText(home, "质控资料", 5000));
        ProjectSteps.longClick(home.getWindow().getDecorView(), "质控资料");
        ProjectSteps.clickDialogItem("设置共享");
        Activity share = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(share, "李华", 5000));
        List<String> targets = AppDriver.texts(share);
        assertEquals(targets.toString(), "未设置", targets.get(targets.indexOf("李华") + 1));

        assertTrue(ProjectSteps.click(share.getWindow().getDecorView(), "李华"));
        Activity permission = AppDriver.next(5000);
        assertTrue(permission instanceof SetFolderPermissionActivity);
        ListView modes = permission.findViewById(R.id.lv_permissions);
        modes.performItemClick(null, 1, 1);
        ProjectSteps.returnResult(share, permission);
        // What was saved is read back from the server's replacement.
        assertTrue(HcmFlow.waitText(share, "只读", 5000));
        targets = AppDriver.texts(share);
        assertEquals(targets.toString(), "只读", targets.get(targets.indexOf("李华") + 1));
    }
}
