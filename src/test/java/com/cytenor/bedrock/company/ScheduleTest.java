package com.cytenor.bedrock.company;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.company.activity.ScheduleActivity;
import com.cytenor.bedrock.company.activity.ScheduleInfoActivity;
import com.cytenor.bedrock.company.activity.SelectAdvanceTimeActivity;
import com.cytenor.bedrock.company.activity.WriteScheduleActivity;
import com.cytenor.medical.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cytenor.bedrock.company.CompanySteps.clickRow;
import static com.cytenor.bedrock.company.CompanySteps.next;
import static com.cytenor.bedrock.company.CompanySteps.open;
import static com.cytenor.bedrock.company.CompanySteps.returnResult;
import static com.cytenor.bedrock.company.CompanySteps.shows;
import static com.cytenor.bedrock.company.CompanySteps.tapTitleAction;
import static com.cytenor.bedrock.company.CompanySteps.texts;
import static com.cytenor.bedrock.company.CompanySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Schedules: one is made for today with a reminder picked from the lead times, then listed and read; one without content is refused. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    @Test
    public void scheduleWithReminderIsListedAndReadBack() {
        // The home screen's 日程 tile opens key "38".
        Activity schedule = open(CompanySteps.logIn(), "38", null);
        assertTrue(schedule instanceof ScheduleActivity);

        schedule.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity write = next();
        assertTrue(write instanceof WriteScheduleActivity);
        type(write, R.id.et_memo_content, "下午查房");

        write.findViewById(R.id.m_schedule_remind_minute_rlt).performClick();
        Activity leadTimes = next();
        assertTrue(leadTimes instanceof SelectAdvanceTimeActivity);
        RecyclerView times = leadTimes.findViewById(R.id.m_select_advance_time_rv);
        assertTrue(texts(leadTimes).toString(), clickRow(times, "提前15分钟"));
        assertTrue(leadTimes.isFinishing());
        returnResult(write, leadTimes);
        assertTrue(texts(write).toString(), shows(write, "提前15分钟"));

        tapTitleAction(write);
        assertTrue("saved", AppDriver.idleUntil(write::isFinishing, 10000));
        returnResult(schedule, write);
        assertTrue(texts(schedule).toString(), shows(schedule, "下午查房"));

        assertTrue(clickRow(schedule.findViewById(R.id.m_schedule_rv), "下午查房"));
        Activity info = next();
        assertTrue(info instanceof ScheduleInfoActivity);
        assertTrue(texts(info).toString(), shows(info, "下午查房"));
        assertTrue(texts(info).toString(), texts(info).contains("提前15分钟"));
    }

    @Test
    public void scheduleWithoutContentIsRefused() {
        Activity schedule = open(CompanySteps.logIn(), "38", null);
        schedule.findViewById(R.id.m_add_schedule_iv).performClick();
        Activity write = next();
        type(write, R.id.et_memo_title, "查房");
        tapTitleAction(write);
        assertEquals("请输入日程内容", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());
    }
}
