/*
 * Checks the activity table asset against the app, then drives a real navigation through it. Every
 * key in the asset must resolve through LocalBundleManager.getClassNameByKey to the class name the
 * asset lists for it, and that class must load, be an Activity and be declared in the manifest.
 * The second test signs in through HcmFlow, opens the training plan list from the home page and
 * taps its add button. It expects the editor to open with a non-empty plan date extra.
 */
package com.cytenor.bedrock.common.framework;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_EditTrainPlanActivity;
import com.cytenor.medical.company.activity.M_TrainPlanActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The activity table asset (medical_activity_setting.gson): every key in it gives a declared
 * activity, and a medical screen opens another through its key.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {

    @Test
    public void everyAssetKeyGivesADeclaredActivity() throws Exception {
        String json;
        // Reads the whole asset as UTF-8, and try-with-resources closes the stream before parsing.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("medical_activity_setting.gson")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Set<String> declared = new HashSet<>();
        // GET_ACTIVITIES fills activities with the manifest's entries, whose name fields are fully
        // qualified class names, so they compare directly with the resolved names.
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            declared.add(info.name);
        }
        LocalBundleManager manager = new LocalBundleManager();
        JSONObject table = new JSONObject(json);
        // Stops an empty table from passing: with no keys, the loop below would check nothing.
        assertFalse(table.length() == 0);
        for (Iterator<String> keys = table.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String name = manager.getClassNameByKey(key);
            // The key is the failure message, and the manager must give the same class name the
            // asset holds for that key.
            assertEquals(key, table.getString(key), name);
            // Class.forName throws when the class does not exist, which fails the test before the
            // Activity check runs.
            assertTrue(key + " " + name, Activity.class.isAssignableFrom(Class.forName(name)));
            assertTrue(key + " " + name + " not in the manifest", declared.contains(name));
        }
    }

    /** The home page's 培训计划 opens key "363"; the plan list's add button opens key "372" with the plan date. */
    @Test
    public void trainingPlanOpensThePlanEditorThroughItsKey() {
        // Signs in as the seed phone number and returns the main screen that the home page apps
        // are opened from.
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity plans = HcmFlow.openApp(main, "培训计划");
        assertTrue(String.valueOf(plans), plans instanceof M_TrainPlanActivity);

        // The add button is expected to start the editor through key 372, which AppDriver.next
        // then picks up as the newly opened screen.
        plans.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity editor = AppDriver.next(5000);
        assertTrue(String.valueOf(editor), editor instanceof M_EditTrainPlanActivity);
        // The editor needs the plan date passed from the list, so an empty or absent extra fails.
        assertFalse(RUtils.isEmpty(editor.getIntent().getStringExtra(ConstantDataBase.FIELDNAME_PLANDATE)));
    }
}
