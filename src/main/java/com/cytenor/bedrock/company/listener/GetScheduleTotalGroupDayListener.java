/*
 * Delivers the ScheduleRedPointInfo list from a schedule total query grouped by day.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.ScheduleRedPointInfo;

import java.util.ArrayList;

public interface GetScheduleTotalGroupDayListener extends BaseListener {
    void getScheduleTotalGroupDaySuccess(ArrayList<ScheduleRedPointInfo> scheduleRedPointInfos);
}
