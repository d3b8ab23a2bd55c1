/*
 * Declares the asynchronous schedule operations. Each method returns nothing and reports through
 * its listener, reusing the notice listener types for create, modify, query and delete.
 */
package com.cytenor.bedrock.company.model;

import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.company.listener.GetScheduleAuthorUserListener;
import com.cytenor.bedrock.company.listener.GetScheduleTotalGroupDayListener;

import org.json.JSONObject;

public interface ScheduleModel {
    void createSchedule(JSONObject row, CreateNoticeListener listener);

    /**
     * The first argument names the schedule to change; the implementation hands row to the service
     * untouched.
     */
    void modifySchedule(String schedule,JSONObject row, CreateNoticeListener listener);

    void getScheduleByCondition(JSONObject row, GetNoticeByConditionListener listener);

    void getScheduleTotalGroupDay(JSONObject row, GetScheduleTotalGroupDayListener listener);

    void getScheduleAuthorUser(JSONObject row, GetScheduleAuthorUserListener listener);

    void deleteSchedule(String noticeId, DeleteNoticeListener listener);
}
