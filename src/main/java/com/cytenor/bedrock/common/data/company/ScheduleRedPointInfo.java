package com.cytenor.bedrock.common.data.company;

import java.io.Serializable;

/**
 * A day that has schedules, marked on the calendar.
 */
public class ScheduleRedPointInfo implements Serializable {

    private int Year;
    private int Month;
    private int Day;

    public int getYear() {
        return Year;
    }

    public int getMonth() {
        return Month;
    }

    public int getDay() {
        return Day;
    }
}
