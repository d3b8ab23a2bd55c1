package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;

/**
 * A week of a department's schedule: its number in the year, its first and last day (server
 * dates) and the three notes kept with it.
 */
public class WeekInfo extends BaseInfo {

    private int Week;
    private String StartDate;
    private String EndDate;
    private String Mem1;
    private String Mem2;
    private String Mem3;

    public int getWeek() {
        return Week;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getMem1() {
        return Mem1;
    }

    public String getMem2() {
        return Mem2;
    }

    public String getMem3() {
        return Mem3;
    }
}
