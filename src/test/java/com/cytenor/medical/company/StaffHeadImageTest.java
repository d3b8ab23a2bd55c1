/*
 * Opens the base info page through StaffFlow, then the head image screen, and changes the picture
 * as a user would. The title's more icon opens a dialog whose second item starts an ACTION_PICK
 * request. The test writes a picture to external storage and answers that request with the
 * picture's file Uri. It clips the picture on ClipImageActivity, hands the clip result back,
 * checks the upload toast and reads the record back from the server.
 */
package com.cytenor.medical.company;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.cytenor.bedrock.mine.activity.ClipImageActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EmployeeBaseInfoActivity;
import com.cytenor.medical.company.activity.M_EmployeeHeadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The employee's head image (key "359"), from the photo row of the base info: a picture picked
 * from the album is clipped, uploaded and saved on the record.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffHeadImageTest {

    @Test
    public void pickedPictureIsClippedAndSavedOnTheRecord() throws Exception {
        M_EmployeeBaseInfoActivity info = StaffFlow.open(StaffFlow.baseInfoPage(), R.id.m_baseinfo_flt, M_EmployeeBaseInfoActivity.class);
        // Never true, so it only idles 300 ms for the base info screen to settle before the head
        // row is tapped.
        AppDriver.idleUntil(() -> false, 300);
        M_EmployeeHeadActivity head = StaffFlow.open(info, R.id.m_detail_head_rlt, M_EmployeeHeadActivity.class);

        head.findViewById(R.id.template_title_more_img).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 is the dialog's second entry; performItemClick wants a row view, so one is built
        // from the adapter, and the request it starts must be an album pick.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 300 by 200 solid blue PNG under DCIM gives the pick a real, decodable file.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/badge.png");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's answer is delivered straight to the head screen as RESULT_OK, with the
        // written file's Uri as its data.
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Activity clip = AppDriver.next(5000);
        assertTrue(String.valueOf(clip), clip instanceof ClipImageActivity);
        clip.findViewById(R.id.m_select_btn).performClick();
        StaffFlow.returnResult(clip, head);

        assertTrue(AppDriver.idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        String saved = StaffFlow.serverRecord().getBaseInfo().getFaceImage();
        // The saved name ends in .jpg even though the picked file was a PNG; a null name fails the
        // check instead of throwing.
        assertTrue(String.valueOf(saved), saved != null && saved.endsWith(".jpg"));
    }
}
