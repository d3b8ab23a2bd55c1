package com.cytenor.bedrock.common;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.company.activity.AlarmAlertActivity;
import com.cytenor.bedrock.company.clock.RemindClock;
import com.cytenor.bedrock.company.clock.RemindToClockUtil;
import com.cytenor.bedrock.greendao.gen.RemindClockDaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Schedule reminders as RemindToClockUtil keeps them in step with the schedules it is given: each
 * reminder is stored through greendao and armed as an alarm (RUtils.createClock), moved when its
 * schedule moves, and cancelled (RUtils.cancelClock) when its schedule is withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindClockTest {
    private static final long MINUTE = 60 * 1000;

    @Test
    public void aReminderIsKeptArmedMovedFiredAndCancelled() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        long start = System.currentTimeMillis() + 60 * MINUTE;

        // remind type 2: five minutes ahead
        RemindToClockUtil.remindToClock(schedule(start, 2, "科室例会", 1));
        List<RemindClock> kept = RemindClockDaoUtils.getInstance().queryAllClock();
        assertEquals(1, kept.size());
        assertEquals("s1", kept.get(0).getMemoId());
        assertEquals("科室例会", kept.get(0).getRemindTitle());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(start - 5 * MINUTE, alarms.peekNextScheduledAlarm().triggerAtTime);

        // moved an hour later, type 3: fifteen minutes ahead; still one reminder and one alarm
        RemindToClockUtil.remindToClock(schedule(start + 60 * MINUTE, 3, "科室例会（改期）", 1));
        kept = RemindClockDaoUtils.getInstance().queryAllClock();
        assertEquals(1, kept.size());
        assertEquals("@Date@" + (start + 60 * MINUTE), kept.get(0).getRemindDate());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(start + 45 * MINUTE, alarm.triggerAtTime);

        // when it goes off, the alert screen shows the reminder
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmAlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("科室例会（改期）", alert.getStringExtra("remind_title"));
        assertEquals("提前15分钟", alert.getStringExtra("remind_remind"));

        // withdrawn (state 3): the reminder is dropped and its alarm cancelled
        RemindToClockUtil.remindToClock(schedule(start + 60 * MINUTE, 3, "科室例会（改期）", 3));
        assertTrue(RemindClockDaoUtils.getInstance().queryAllClock().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    private static List<CompanyNoticeInfo> schedule(long start, int remindType, String memo, int state) {
        CompanyNoticeInfo info = new CompanyNoticeInfo();
        info.setId("s1");
        info.setTicket("@Date@" + start);
        // the server keeps a schedule's remind type in its Brief
        info.setBrief("{\"RemindType\":" + remindType + "}");
        info.setMemo(memo);
        info.setState(state);
        return Collections.singletonList(info);
    }
}
