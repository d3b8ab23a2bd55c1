/*
 * Drives the settings screen in Robolectric through the MineFlow helpers. Each test logs in, opens
 * settings from the main activity and clicks a row. Clicking the row only raises a dialog, and the
 * test confirms it with the positive button. It then checks both what the screen shows and the
 * state stored behind it. The cache test writes a file before settings opens, so the size label
 * starts above zero. The logout test follows the next started activity through AppDriver.next.
 */
package com.cytenor.bedrock.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.UserProfileManager;
import com.cytenor.bedrock.main.activity.LoginActivity;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.mine.activity.SettingActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The settings screen, opened from the mine tab: clearing the cache and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void clearCacheEmptiesThePhotoFolder() throws IOException {
        MainActivity main = MineFlow.login();
        // The file sits in the photo folder under the emulated external storage, and its 4096 zero
        // bytes give the folder a size above zero.
        File photo = new File(Environment.getExternalStorageDirectory().getPath() + "/anterroom/photo/cached.jpg");
        // mkdirs creates the whole folder chain if it is absent. Without it, FileOutputStream
        // would throw FileNotFoundException.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[4096]);
        }

        // Settings is opened only after the file exists, so the size it shows on opening already
        // counts the file.
        SettingActivity settings = MineFlow.openSettings(main);
        TextView size = (TextView) settings.findViewById(R.id.clean_cache_text);
        assertNotEquals("0B", size.getText().toString());

        settings.findViewById(R.id.rlt_clean_cache).performClick();
        // The row click only asks first. The action runs when the positive button of that dialog
        // is pressed.
        MineFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        assertFalse(photo.exists());
        // Both the file and the label are checked, so the test fails if either the deletion or the
        // label refresh does not happen.
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void quitAccountLogsOutToTheLoginScreen() {
        SettingActivity settings = MineFlow.openSettings(MineFlow.login());

        settings.findViewById(R.id.setting_btn_quit).performClick();
        MineFlow.clickInLatestDialog(settings.getString(R.string.quit_account));
        MineFlow.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // String.valueOf puts whatever was started, even null, into the failure message.
        Activity login = AppDriver.next(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("loginout", false));
        assertFalse(GlobalData.getInstace().isLogined);
        // getData is given true as its default, so this passes only if "isLogin" was stored as
        // false, not if it is missing.
        assertEquals(false, UserProfileManager.getInstance().getData("isLogin", true));
    }
}
