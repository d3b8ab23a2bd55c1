/*
 * Checks the schedule search screens with a signed-in user. The header's year picker filters which
 * weeks are listed. The department picker offers only departments staff are scheduled in, and
 * picking 外科 drops the seed's weeks. A week opens its member table, whose tips screen explains the
 * shifts and whose right arrow moves to the next week. weeksOf signs in, opens 排班查询 and picks a
 * year from the header dialog, so three of the four tests start from 2024's listing.
 */
package com.cytenor.medical.check;

import android.app.Activity;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Schedule search: 排班查询 lists the published weeks of a year and a department by month, a week
 * opens its table with each member's shift per day, and the tips show what the week's shifts mean.
 * The seed's weeks are 院长办公室's (张明's department) of June 2024.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchTest {
    /** 排班查询 with a year picked from its header. */
    private static Activity weeksOf(String year) {
        MainActivity main = HcmFlow.signIn("13800000000");
        Activity search = HcmFlow.openApp(main, "排班查询");
        assertTrue(search instanceof ScheduleSearchActivity);
        // The first header control opens the year dialog, and tapInDialog picks the entry whose
        // text equals the year string, so the year must appear there exactly as passed.
        HcmFlow.tap(search.findViewById(R.id.head_select_llt_one));
        HcmFlow.tapInDialog(year);
        return search;
    }

    @Test
    public void aYearListsOnlyItsWeeks() {
        // the screen opens on this year, which has none of the seed's weeks
        Activity search = HcmFlow.openApp(HcmFlow.signIn("13800000000"), "排班查询");
        // The condition never holds, so this idles the full 2000 ms and lets the list load.
        // Without it, the absence check below could pass only because nothing had arrived yet.
        AppDriver.idleUntil(() -> false, 2000);
        // The message lists every text on the screen, to show what was listed instead when 第23周
        // wrongly appears.
        assertFalse(AppDriver.texts(search).toString(), HcmFlow.waitText(search, "第23周", 0));
        HcmFlow.tap(search.findViewById(R.id.head_select_llt_one));
        HcmFlow.tapInDialog("2024");
        assertTrue("2024's weeks", HcmFlow.waitText(search, "第23周", 10000));
    }

    @Test
    public void aDepartmentPickedListsItsWeeks() {
        Activity search = weeksOf("2024");
        assertTrue("its weeks", HcmFlow.waitText(search, "第23周", 10000));
        assertTrue("the own department named", HcmFlow.waitText(search, "院长办公室", 1000));
        // the departments staff are scheduled in, not the ones that group them
        HcmFlow.tap(search.findViewById(R.id.head_select_llt_two));
        // The department picker is a dialog, so its entries are searched in the latest dialog's
        // window, not in the activity.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(HcmFlow.find(picker, "心血管内科") != null && HcmFlow.find(picker, "急救中心") != null);
        assertNull(HcmFlow.find(picker, "职能部门"));
        HcmFlow.tapInDialog("外科");
        assertTrue("外科 picked", HcmFlow.waitText(search, "外科", 10000));
        // The zero-wait text check is polled until 第23周 is gone. This holds only once the list has
        // reloaded for 外科, not while 院长办公室's weeks are still shown.
        assertTrue("none of 院长办公室's weeks", AppDriver.idleUntil(() -> !HcmFlow.waitText(search, "第23周", 0), 10000));
    }
    @Test
    public void weekOpensItsTableAndTips() {
        Activity search = weeksOf("2024");
        // Weeks are grouped under a month header, here 六月 for the June 2024 seed weeks.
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
        Activity search = weeksOf("2024");
        assertTrue("week listed", HcmFlow.waitText(search, "第23周", 10000));
        Activity table = HcmFlow.click(search, "第23周");
        assertTrue("Monday's shift", HcmFlow.waitText(table, "A班", 10000));
        HcmFlow.tap(table.findViewById(R.id.right_arrow_iv));
        assertTrue("the next week", HcmFlow.waitText(table, "第24周排班表", 10000));
        assertTrue("its shift", HcmFlow.waitText(table, "N班", 1000));
        // A班 was week 23's Monday shift, so finding it after the arrow would mean the old week's
        // rows stayed beside week 24's.
        assertTrue(AppDriver.texts(table).toString(), !AppDriver.texts(table).contains("A班"));
    }
}
