/*
 * Checks the key table that switchToActivity uses. One test opens an activity by key from the main
 * screen and expects nothing to start for an unknown key. The other reads the table directly,
 * walks every key in its private map through reflection, and requires each class name to load, to
 * extend Activity and to be declared in the manifest.
 */
package com.cytenor.bedrock.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.framework.LocalBundleManager;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The key table screens open each other by (switchToActivity). */
@RunWith(RobolectricTestRunner.class)
public class LocalBundleManagerTest {

    @Test
    public void aKeyOpensItsClass() {
        MainActivity main = AppDriver.login("13800000000", "123456");
        // Key 342 maps to WebActivity, and the extras of the passed intent must arrive unchanged
        // on the started intent.
        main.switchToActivity("342", new Intent().putExtra("TitleText", "网页"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("网页", started.getStringExtra("TitleText"));

        // an unknown key opens nothing
        main.switchToActivity("no-such-key", null);
        // getNextStartedActivity consumed the WebActivity intent above, so null here means the
        // unknown key started nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void everyKeyNamesADeclaredActivityAndTheAssetOverridesTheBuiltInTable() throws Exception {
        LocalBundleManager table = new LocalBundleManager();
        assertEquals("com.cytenor.bedrock.chat.activity.ChatActivity", table.getClassNameByKey("325"));
        // keys of medical_activity_setting.gson
        assertEquals("com.cytenor.medical.company.activity.M_EmployeeBaseInfoPageActivity", table.getClassNameByKey("349"));
        // A null key yields an empty string rather than an exception.
        assertEquals("", table.getClassNameByKey(null));

        // mActivities is private, so reflection is the only way to list every key.
        Field records = LocalBundleManager.class.getDeclaredField("mActivities");
        records.setAccessible(true);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> broken = new ArrayList<>();
        for (Object key : ((Map<?, ?>) records.get(table)).keySet()) {
            String name = table.getClassNameByKey((String) key);
            try {
                // A class that is not an activity is recorded, but the manifest check below still
                // runs for it.
                if (!Activity.class.isAssignableFrom(Class.forName(name))) {
                    broken.add(key + " " + name + " (no activity)");
                }
                // getActivityInfo throws NameNotFoundException when the manifest declares no
                // activity with that name.
                pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), name), 0);
            } catch (ClassNotFoundException e) {
                broken.add(key + " " + name + " (no class)");
            } catch (PackageManager.NameNotFoundException e) {
                broken.add(key + " " + name + " (not in the manifest)");
            }
        }
        // Problems are collected first, so one failure lists every broken key at once.
        assertTrue(broken.toString(), broken.isEmpty());
    }
}
