package com.cytenor.bedrock.project;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.bedrock.project.activity.SelectLocationActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a memo's place: the write-memo screen opens the place picker once the AMap location
 * library has a fix from the device's GPS. (In a class of its own: 李华 reads her seed memo here,
 * which ProjectMemoTest counts as unread by her.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectPlaceTest {

    @Test
    public void aLocationFixOpensThePlacePickerWhoseChoiceTheFormShows() {
        // 李华 edits her seed memo written at 门诊楼三层.
        MainActivity main = HcmFlow.signIn("13800000001");
        assertTrue(AppDriver.idleUntil(() -> ProjectSteps.click(main.getWindow().getDecorView(), "项目"), 10000));
        Activity home = ProjectSteps.openProject(AppDriver.next(5000), "门诊质控");
        assertTrue(HcmFlow.waitText(home, "术前核查流程", 5000));
        home.findViewById(R.id.llt_go_detail).performClick();
        Activity info = AppDriver.next(5000);
        assertTrue(HcmFlow.waitText(info, "门诊楼三层", 5000));
        info.findViewById(R.id.edit_memo_info_image).performClick();
        Activity edit = AppDriver.next(5000);
        ProjectSteps.settle();
        TextView place = edit.findViewById(R.id.project_select_location_text);
        assertEquals("门诊楼三层", place.getText().toString());

        // A tap on the location row asks AMap for a fix, and the device's GPS reports one each
        // second until the picker opens around it. (AMap drops as a mock a fix with no satellite
        // count, or with neither altitude, bearing nor speed.) Offline the fix has no city code:
        // a new memo's location row, which opens the picker only once it has one, can't be driven.
        edit.findViewById(R.id.rlt_edit_memo_select_location).performClick();
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAltitude(44);
        fix.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        assertTrue(AppDriver.idleUntil(() -> {
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }, 30000));
        Activity picker = AppDriver.next(5000);
        assertTrue(String.valueOf(picker), picker instanceof SelectLocationActivity);
        // The fix as AMap hands it over, shifted a little to its own grid.
        assertEquals(39.91, picker.getIntent().getDoubleExtra("latitude", 0), 0.01);
        assertEquals(116.40, picker.getIntent().getDoubleExtra("longitude", 0), 0.01);

        // The places nearby come from AMap's servers; the picker's own first row hides the place.
        assertTrue(ProjectSteps.click(picker.getWindow().getDecorView(), "不显示位置"));
        ProjectSteps.returnResult(edit, picker);
        assertEquals("所在位置", place.getText().toString());
    }
}
