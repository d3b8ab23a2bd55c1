package com.cytenor.medical.check;

import android.app.Activity;
import android.widget.NumberPicker;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.check.activity.NurseSchedulingActivity;
import com.cytenor.medical.check.activity.NurseSchedulingMembersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Nurse scheduling: 护理排班 shows a month's calendar with who is on duty each day; picking
 * another month in the year-month picker shows that month, and a day opens its list of members.
 */
@RunWith(RobolectricTestRunner.class)
public class NurseSchedulingTest {
    @Test
    public void pickedMonthShowsWhoIsOnDuty() {
        Activity calendar = pickMonth(2024, 6);
        assertTrue(calendar instanceof NurseSchedulingActivity);
        assertTrue("the picked month", HcmFlow.waitText(calendar, "2024年6月", 10000));
        assertTrue("who is on duty", HcmFlow.waitText(calendar, "王芳", 10000));

        Activity day = HcmFlow.click(calendar, "王芳");
        assertTrue(day instanceof NurseSchedulingMembersActivity);
        assertTrue("the day", HcmFlow.waitText(day, "2024-6-5", 10000));
        assertTrue("first member", HcmFlow.waitText(day, "王芳", 1000));
        assertTrue("second member", HcmFlow.waitText(day, "李华", 1000));
    }

    @Test
    public void monthWithTheClockChangeShowsEachDateOnce() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Activity calendar = pickMonth(2024, 10);
            assertTrue("the picked month", HcmFlow.waitText(calendar, "2024年10月", 10000));
            // the clocks go back on Sunday the 27th; the grid still runs to Sunday 3 November
            List<String> days = AppDriver.texts(calendar);
            assertEquals(days.toString(), 1, Collections.frequency(days, "27"));
            assertEquals(days.toString(), "3", days.get(days.size() - 1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Opens 护理排班 and picks a month in its year-month picker. */
    private static Activity pickMonth(int year, int month) {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity calendar = HcmFlow.openApp(main, "护理排班");
        HcmFlow.tap(calendar.findViewById(R.id.head_select_llt_one));
        List<NumberPicker> wheels = HcmFlow.wheels();
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        HcmFlow.tapInDialog("确定");
        return calendar;
    }
}
