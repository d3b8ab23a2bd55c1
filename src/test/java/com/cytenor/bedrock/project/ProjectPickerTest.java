package com.cytenor.bedrock.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.ProjectFilesActivity;
import com.cytenor.bedrock.project.activity.ProjectGroupPickerActivity;
import com.cytenor.bedrock.project.activity.ProjectPickerActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pickers of the project screens hand back what is picked: a memo's group, and the project to
 * save a previewed photo in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectPickerTest {

    @Test
    public void theGroupPickerHandsTheGroupToTheMemo() {
        Activity home = ProjectSteps.openSeedProject();
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "写心得"));
        Activity write = AppDriver.next(5000);
        write.findViewById(R.id.rlt_edit_memo_select_projectgroup).performClick();
        Activity picker = AppDriver.next(5000);
        assertTrue(picker instanceof ProjectGroupPickerActivity);
        assertTrue(HcmFlow.waitText(picker, "全体成员", 5000));
        HcmFlow.tap(picker, "全体成员");
        ProjectSteps.returnResult(write, picker);
        assertEquals("全体成员", ((TextView) write.findViewById(R.id.tv_selected_projectgroup)).getText().toString());
    }

    @Test
    public void theProjectPickerHandsTheProjectToSaveAPhotoIn() throws IOException {
        Activity folder = ProjectSteps.openFolder(ProjectSteps.openSeedProject(), "质控资料");
        ProjectSteps.uploadPhoto(folder, "visit.png");
        assertTrue(ProjectSteps.click(folder.getWindow().getDecorView(), "visit.png"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity preview = AppDriver.next(5000);

        preview.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("保存到项目文件"));
        Activity picker = AppDriver.next(5000);
        assertTrue(picker instanceof ProjectPickerActivity);
        assertTrue(AppDriver.idleUntil(() -> ProjectSteps.click(picker.getWindow().getDecorView(), "门诊质控"), 5000));
        ProjectSteps.returnResult(preview, picker);

        // The photo is to be saved in the picked project: its files open to choose a folder.
        Activity target = AppDriver.next(5000);
        assertTrue(target instanceof ProjectFilesActivity);
        assertTrue(target.getIntent().getBooleanExtra("isUploadFile", false));
        assertTrue(HcmFlow.waitText(target, "质控资料", 5000));
        assertTrue(AppDriver.texts(target).contains("门诊质控"));
    }
}
