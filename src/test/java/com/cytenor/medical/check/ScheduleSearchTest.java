package com.cytenor.medical.check;

import android.app.Activity;

import com.cytenor.bedrock.main.activity.MainActivity;
import com.cytenor.medical.AppDriver;
import com.cytenor.medical.HcmFlow;
import com.cytenor.medical.R;
import com.cytenor.medical.check.activity.ScheduleMemberActivity;
import com.cytenor.medical.check.activity.ScheduleSearchActivity;
import com.cytenor.medical.check.activity.ScheduleTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Schedule search: 排班查询 lists the published weeks by month, a week opens its table with each
 * member's shift per day, and the tips show what the week's shifts mean.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchTest {
    @Test
    public void weekOpensItsTableAndTips() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity search = HcmFlow.openApp(main, "排班查询");
        assertTrue(search instanceof ScheduleSearchActivity);
        assertTrue("month header", HcmFlow.waitText(search, "六月", 10000));
        assertTrue("week listed", HcmFlow.waitText(search, "第23周", 1000));
        Activity table = HcmFlow.click(search, "第23周");
        assertTrue(table instanceof ScheduleMemberActivity);
        assertTrue("member row", HcmFlow.waitText(table, "王芳", 10000));
        assertTrue("Monday's shift", HcmFlow.waitText(table, "A班", 1000));
        assertTrue("Tuesday's shift", HcmFlow.waitText(table, "P班", 1000));
        HcmFlow.tap(table.findViewById(R.id.tips_icon_iv));
        Activity tips = AppDriver.next(10000);
        assertTrue(tips instanceof ScheduleTipsActivity);
        assertTrue("shift meanings", HcmFlow.waitText(tips, "A班 08:00-16:00", 10000));
    }

    @Test
    public void nextWeekArrowShowsThatWeeksRows() {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity search = HcmFlow.openApp(main, "排班查询");
        assertTrue("week listed", HcmFlow.waitText(search, "第23周", 10000));
        Activity table = HcmFlow.click(search, "第23周");
        assertTrue("Monday's shift", HcmFlow.waitText(table, "A班", 10000));
        HcmFlow.tap(table.findViewById(R.id.right_arrow_iv));
        assertTrue("the next week", HcmFlow.waitText(table, "第24周排班表", 10000));
        assertTrue("its shift", HcmFlow.waitText(table, "N班", 1000));
        assertTrue(AppDriver.texts(table).toString(), !AppDriver.texts(table).contains("A班"));
    }
}
