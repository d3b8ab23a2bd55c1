/*
 * Delivers the DepartmentInfo list from a department-and-members query by condition.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

import java.util.ArrayList;

public interface GetDepartmentAndMembersByConditionListener extends BaseListener{
    void getDepartmentAndMembersByConditionSuccess(ArrayList<DepartmentInfo> departmentInfos);
}
