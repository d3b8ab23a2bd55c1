/*
 * Callbacks for a schedule screen. One delivers the schedules themselves, which reuse the
 * CompanyNoticeInfo type. Another delivers a date list of ScheduleRedPointInfo entries. A third
 * delivers schedule authors as DepartmentInfo entries.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.ScheduleRedPointInfo;

import java.util.ArrayList;

public interface GetScheduleListView extends BaseView{
    void getScheduleListOnSuccess(ArrayList<CompanyNoticeInfo> list);

    void getScheduleTotalGroupDayOnSuccess(ArrayList<ScheduleRedPointInfo> schedule_date_list);

    void getScheduleAuthorUserOnSuccess(ArrayList<DepartmentInfo> list);
}
