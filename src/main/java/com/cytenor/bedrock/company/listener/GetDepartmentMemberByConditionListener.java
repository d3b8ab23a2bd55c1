/*
 * Delivers the DepartmentMemberInfo list from a member query by condition.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;

import java.util.ArrayList;

public interface GetDepartmentMemberByConditionListener extends BaseListener{
    void getDepartmentMemberByConditionSuccess(ArrayList<DepartmentMemberInfo> departmentMemberInfos);
}
