/*
 * Delivers the schedule author-user result as a DepartmentInfo list.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

import java.util.ArrayList;

public interface GetScheduleAuthorUserListener extends BaseListener {
    void getScheduleAuthorUserSuccess(ArrayList<DepartmentInfo> departmentInfos);
}
