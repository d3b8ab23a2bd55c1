/*
 * Robolectric tests that each picker on the project screens passes its choice back to the screen
 * that opened it. A memo's group and signer pickers are opened from the write screen of the seed
 * project. The project picker is opened from the preview of a photo uploaded into a seed folder.
 * Every pick reaches its caller through ProjectSteps.returnResult before the caller is checked.
 */
package com.cytenor.bedrock.project;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.project.activity.ProjectFilesActivity;
import com.cytenor.bedrock.project.activity.ProjectGroupPickerActivity;
import com.cytenor.bedrock.project.activity.ProjectPickerActivity;
import com.cytenor.bedrock.project.activity.SelectProjectGroupMemberActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pickers of the project screens hand back what is picked: a memo's group and signers, and the
 * project to save a previewed photo in.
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
        // A group is picked by a tap alone, with no save button, before the result is returned.
        HcmFlow.tap(picker, "全体成员");
        ProjectSteps.returnResult(write, picker);
        // The write screen shows the picked group's name once the result arrives.
        assertEquals("全体成员", ((TextView) write.findViewById(R.id.tv_selected_projectgroup)).getText().toString());
    }

    @Test
    public void theSignerPickerHandsTheMemberToSignTheMemo() {
        Activity home = ProjectSteps.openSeedProject();
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "写心得"));
        Activity write = AppDriver.next(5000);
        write.findViewById(R.id.rlt_edit_memo_select_signers).performClick();
        Activity picker = AppDriver.next(5000);
        assertTrue(picker instanceof SelectProjectGroupMemberActivity);
        assertTrue(HcmFlow.waitText(picker, "李华", 5000));
        // A signer is picked by a tap and confirmed with btn_save.
        HcmFlow.tap(picker, "李华");
        picker.findViewById(R.id.btn_save).performClick();
        ProjectSteps.returnResult(write, picker);
        // memo_signers lists the picked names; with one pick it is just her name.
        assertEquals("李华", ((TextView) write.findViewById(R.id.memo_signers)).getText().toString());

        // Saved, the memo asks 李华 to sign it: its sign list shows her, not signed yet.
        ((EditText) write.findViewById(R.id.et_memo_title)).setText("设备验收");
        ((EditText) write.findViewById(R.id.et_memo_content)).setText("请确认验收结果");
        write.findViewById(R.id.btn_save).performClick();
        assertTrue(AppDriver.idleUntil(write::isFinishing, 10000));
        ProjectSteps.returnResult(home, write);
        assertTrue(HcmFlow.waitText(home, "设备验收", 5000));
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(info, "请确认验收结果", 5000));
        info.findViewById(R.id.rlt_who_confirm).performClick();
        Activity signs = AppDriver.next(5000);
        List<String> rows = AppDriver.texts(signs);
        // Her status is two texts after her name in the row.
        assertEquals(rows.toString(), "未确认", rows.get(rows.indexOf("李华") + 2));
        // Only picked members are asked to sign, so the author 张明 is absent.
        assertTrue(rows.toString(), !rows.contains("张明"));
    }

    @Test
    public void aSearchLeftBeforeItsAnswerLeavesTheSignerPickersList() {
        Activity home = ProjectSteps.openSeedProject();
        assertTrue(ProjectSteps.click(home.getWindow().getDecorView(), "写心得"));
        Activity write = AppDriver.next(5000);
        write.findViewById(R.id.rlt_edit_memo_select_signers).performClick();
        Activity picker = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(picker, "李华", 5000));
        // The full member list is kept to compare with after the search is left.
        List<String> members = AppDriver.texts(picker);

        // A name is typed into the search, and the search is left before its answer is back.
        picker.findViewById(R.id.fl_search).performClick();
        ((EditText) picker.findViewById(R.id.et_search)).setText("李");
        // Hiding the search before settle leaves the search's answer arriving after the search is
        // closed.
        picker.findViewById(R.id.btn_hide_search).performClick();
        ProjectSteps.settle();
        // The list must equal the full list from before, so the late answer did not replace it.
        assertEquals(members, AppDriver.texts(picker));
    }

    @Test
    public void theProjectPickerHandsTheProjectToSaveAPhotoIn() throws IOException {
        Activity folder = ProjectSteps.openFolder(ProjectSteps.openSeedProject(), "质控资料");
        // uploadPhoto can throw IOException, which this test declares.
        ProjectSteps.uploadPhoto(folder, "visit.png");
        assertTrue(ProjectSteps.click(folder.getWindow().getDecorView(), "visit.png"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity preview = AppDriver.next(5000);

        preview.findViewById(R.id.btn_more).performClick();
        assertTrue(ProjectSteps.clickSheetItem("保存到项目文件"));
        Activity picker = AppDriver.next(5000);
        assertTrue(picker instanceof ProjectPickerActivity);
        // The click is retried until the picker's rows have loaded and 门诊质控 can be found.
        assertTrue(AppDriver.idleUntil(() -> ProjectSteps.click(picker.getWindow().getDecorView(), "门诊质控"), 5000));
        ProjectSteps.returnResult(preview, picker);

        // The photo is to be saved in the picked project: its files open to choose a folder.
        Activity target = AppDriver.next(5000);
        assertTrue(target instanceof ProjectFilesActivity);
        // The files screen is opened with isUploadFile set, so it is used to choose a folder for
        // the photo.
        assertTrue(target.getIntent().getBooleanExtra("isUploadFile", false));
        assertTrue(HcmFlow.waitText(target, "质控资料", 5000));
        assertTrue(AppDriver.texts(target).contains("门诊质控"));
    }
}
