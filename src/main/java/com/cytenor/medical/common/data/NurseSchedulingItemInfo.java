/*
 * Holds a day with its month, year and a current-month flag, plus the scheduled employee rows for
 * that day. getUsers renders those rows as an HTML-styled string with one name per line.
 */
package com.cytenor.medical.common.data;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.ArrayList;
import java.util.List;

public class NurseSchedulingItemInfo extends BaseInfo {
    private int day;
    private boolean isCurrentMonth;
    private int year;
    private int month;

    /**
     * Starts as an empty list, but setRows may replace it with null, which getUsers guards
     * against.
     */
    private List<DateSchedulingInfo.EmployeeEntitiesBean.RowsBean> Rows = new ArrayList<>();

    public int getDay() {
        return day;
    }


    public List<DateSchedulingInfo.EmployeeEntitiesBean.RowsBean> getRows() {
        return Rows;
    }

    public void setRows(List<DateSchedulingInfo.EmployeeEntitiesBean.RowsBean> rows) {
        Rows = rows;
    }
    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getUsers()
    {
        // Each row adds one font-tagged name. Rows whose teacher user id RUtils.isEmpty reports as
        // empty get the grey style, and the others get the blue style with small text. An empty or
        // null list returns the empty string.
        String userStr = "";
        if (getRows() != null)
        {
            for (DateSchedulingInfo.EmployeeEntitiesBean.RowsBean user : getRows())
            {
                if (RUtils.isEmpty(user.getTeacherUserId())){
                    userStr += "<font  color='#666666'>"+user.getName()+"</font>";
                }else {
                    userStr += "<font color='#649AFF'><small>"+user.getName()+"</small></font>";
                }
                // A br tag goes between names but not after the last one. The test uses indexOf,
                // which finds the first equal entry, so if the last row also appears earlier in
                // the list the result ends with a trailing br tag.
                if (getRows().indexOf(user) != getRows().size()-1)
                {
                    userStr += "<br>";
                }
            }
        }

        return userStr;
    }
}
