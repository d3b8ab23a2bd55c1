/*
 * Drives the schedule screens end to end under Robolectric, starting each test from a fresh
 * sign-in and the home screen's 日程 tile. A schedule is written, a reminder lead time is picked on
 * its own screen, and each child screen's result is handed back with returnResult only after that
 * screen is finishing. The second test sets the date on the picker dialog's NumberPicker wheels
 * and taps tomorrow's cell on the calendar by computed coordinates. It then fires the one alarm in
 * the shadow AlarmManager and follows the alert dialog to the detail screen.
 */
package com.cytenor.bedrock.company;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.company.activity.AlarmAlertActivity;
import com.cytenor.bedrock.company.activity.ScheduleActivity;
import com.cytenor.bedrock.company.activity.ScheduleInfoActivity;
import com.cytenor.bedrock.company.activity.SelectAdvanceTimeActivity;
import com.cytenor.bedrock.company.activity.WriteScheduleActivity;
import com.cytenor.medical.AppDriver;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.cytenor.bedrock.company.CompanySteps.clickRow;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.returnResult;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.tapTitleAction;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static com.cytenor.bedrock.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Schedules: one is made for today with a reminder picked from the lead times, then listed and
 * read; one made for tomorrow is listed on the day tapped in the calendar and its reminder goes
 * off; one without content is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    @Test
    public void scheduleWithReminderIsListedAndReadBack() {
        Activity schedule = CompanySteps.tile(CompanySteps.logIn(), "日程");
        assertTrue(schedule instanceof ScheduleActivity);

        schedule.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity write = next();
        assertTrue(write instanceof WriteScheduleActivity);
        type(write, R.id.et_memo_content, "下午查房");

        write.findViewById(R.id.m_schedule_remind_minute_rlt).performClick();
        Activity leadTimes = next();
        assertTrue(leadTimes instanceof SelectAdvanceTimeActivity);
        RecyclerView times = leadTimes.findViewById(R.id.m_select_advance_time_rv);
        // The lead times are rows of a RecyclerView, so the row is matched by its text; picking
        // one is expected to finish the screen at once, which the next assertion checks.
        assertTrue(texts(leadTimes).toString(), clickRow(times, "提前15分钟"));
        assertTrue(leadTimes.isFinishing());
        returnResult(write, leadTimes);
        assertTrue(texts(write).toString(), shows(write, "提前15分钟"));

        tapTitleAction(write);
        // Saving may run asynchronously, so the test idles the main looper for up to 10 seconds
        // until the write screen is finishing, rather than checking once.
        assertTrue("saved", AppDriver.idleUntil(write::isFinishing, 10000));
        returnResult(schedule, write);
        assertTrue(texts(schedule).toString(), shows(schedule, "下午查房"));

        assertTrue(clickRow(schedule.findViewById(R.id.m_schedule_rv), "下午查房"));
        Activity info = next();
        assertTrue(info instanceof ScheduleInfoActivity);
        assertTrue(texts(info).toString(), shows(info, "下午查房"));
        // The detail screen already showed the content above, so the reminder text is checked
        // against the texts shown at this moment without waiting.
        assertTrue(texts(info).toString(), texts(info).contains("提前15分钟"));
    }

    @Test
    public void scheduleForTomorrowIsListedOnTheDayTappedInTheCalendarAndItsReminderGoesOff() {
        Activity schedule = CompanySteps.tile(CompanySteps.logIn(), "日程");
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);

        // Written for tomorrow, picked on the date wheels, with a reminder 15 minutes ahead.
        schedule.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity write = next();
        type(write, R.id.et_memo_content, "科室例会");
        write.findViewById(R.id.m_schedule_select_time_rlt).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the dialog's wheels depth first in layout order; the next lines take that order
        // to be year, month, day.
        wheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(tomorrow.get(java.util.Calendar.YEAR));
        // Calendar.MONTH counts from 0, so January is 0 and the wheel value is 1 for it.
        wheels.get(1).setValue(tomorrow.get(java.util.Calendar.MONTH) + 1);
        wheels.get(2).setValue(tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        // The dialog's confirm button is found by its text under the dialog's own decor view, not
        // the activity's.
        assertTrue(CompanySteps.click(picker.getWindow().getDecorView(), "确定"));
        write.findViewById(R.id.m_schedule_remind_minute_rlt).performClick();
        Activity leadTimes = next();
        assertTrue(clickRow(leadTimes.findViewById(R.id.m_select_advance_time_rv), "提前15分钟"));
        returnResult(write, leadTimes);
        tapTitleAction(write);
        assertTrue("saved", AppDriver.idleUntil(write::isFinishing, 10000));
        returnResult(schedule, write);
        // The list comes back on today, which does not hold it.
        assertFalse(texts(schedule).toString(), texts(schedule).contains("科室例会"));

        // Tomorrow's cell is the one after today's on the month's grid of six weeks (Sunday first).
        CalendarView calendar = schedule.findViewById(R.id.calendarView);
        // The month grid is taken to be the CalendarView's last child.
        View month = calendar.getChildAt(calendar.getChildCount() - 1);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK of the 1st minus SUNDAY is the 1st's column in a Sunday-first grid, so day d
        // sits in cell offset + d - 1, and offset + today is the cell after today's. Example: a
        // month starting on Wednesday gives offset 3; on the 10th the cell is 13, which holds the
        // 11th.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY + java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // Aims at the centre of the cell: column cell % 7, row cell / 7, over 7 columns and 6
        // rows. For cell 13 that is column 6, row 1.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f, y = (cell / 7 + 0.5f) * month.getHeight() / 6f;
        // A down and an up at the same point 10 ms apart make a tap, not a drag, so the view
        // handles it as a click on that day.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(texts(schedule).toString(), shows(schedule, "科室例会"));

        // A quarter of an hour before, its reminder goes off and opens it.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE));
        // Only this schedule's reminder is expected to be set, so exactly one alarm must be
        // pending.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Fires the pending alarm at once instead of waiting until a quarter of an hour before the
        // schedule.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Activity alert = next();
        assertTrue(alert instanceof AlarmAlertActivity);
        // The reminder's dialog is cast to the platform AlertDialog so its positive button can be
        // reached.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(CompanySteps.find(dialog.getWindow().getDecorView(), "科室例会"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity info = next();
        assertTrue(info instanceof ScheduleInfoActivity);
        assertTrue(texts(info).toString(), shows(info, "科室例会"));
    }

    @Test
    public void scheduleWithoutContentIsRefused() {
        Activity schedule = CompanySteps.tile(CompanySteps.logIn(), "日程");
        schedule.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity write = next();
        // Only the title is filled in, so the refusal comes from the missing content; the screen
        // must stay open after the toast.
        type(write, R.id.et_memo_title, "查房");
        tapTitleAction(write);
        assertEquals("请输入日程内容", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
