/*
 * Drives a change of the head picture from my info through the album pick, the clip, the upload
 * and the save. The ACTION_PICK request is answered by hand with a PNG written to external
 * storage. The clip screen's result goes back to the head screen through MineFlow.returnResult,
 * and the clipped file must be square. Last come the toast, the user kept in GlobalData and the
 * server's copy read through MineFlow.serverUser.
 */
package com.cytenor.bedrock.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.mine.activity.ClipImageActivity;
import com.cytenor.bedrock.mine.activity.MyHeadImgActivity;
import com.cytenor.bedrock.mine.activity.UserInfoActivity;
import com.cytenor.medical.AppDriver;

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

/** My head picture: one picked from the album is clipped, uploaded and saved as the user's. */
@RunWith(RobolectricTestRunner.class)
public class HeadImageTest {

    @Test
    public void pickedPictureIsClippedAndSaved() throws Exception {
        UserInfoActivity info = MineFlow.openUserInfo(MineFlow.openSettings(MineFlow.login()));
        info.findViewById(R.id.m_detail_head_rlt).performClick();
        Activity head = AppDriver.next(5000);
        assertTrue(String.valueOf(head), head instanceof MyHeadImgActivity);

        // The title's more icon opens a list dialog; the item at index 1 must start an ACTION_PICK
        // request.
        head.findViewById(R.id.template_title_more_img).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked picture must exist as a file, so a 300 by 200 picture is written, which is
        // not square.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/head.png");
        picture.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick's result is delivered with the file's uri as its data, as an album would return
        // it.
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Activity clip = AppDriver.next(5000);
        assertTrue(String.valueOf(clip), clip instanceof ClipImageActivity);
        // The clip screen must be asked for a 640 pixel side.
        assertEquals(640, clip.getIntent().getIntExtra("side_length", 0));
        clip.findViewById(R.id.m_select_btn).performClick();
        MineFlow.returnResult(clip, head);
        // The clip result's data uri gives the path of the clipped file.
        File clipped = new File(shadowOf(clip).getResultIntent().getData().getPath());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the size is read; the pixels are not decoded.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(clipped.getPath(), size);
        assertTrue(size.outWidth > 0);
        // Equal width and height show that the clip made a square out of the 300 by 200 input.
        assertEquals(size.outWidth, size.outHeight);

        assertTrue(AppDriver.idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The local user keeps the clipped file's path, while the server keeps its own name for
        // the upload, which must end in .jpg.
        assertEquals(clipped.getPath(), GlobalData.getInstace().user.getFaceImage());
        String saved = MineFlow.serverUser().getFaceImage();
        assertTrue(saved, saved.endsWith(".jpg"));
    }
}
