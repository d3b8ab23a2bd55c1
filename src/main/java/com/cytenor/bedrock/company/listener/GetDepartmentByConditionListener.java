/*
 * Delivers the DepartmentInfo list from a department query by condition.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

import java.util.ArrayList;

public interface GetDepartmentByConditionListener extends BaseListener{
    void getDepartmentByConditionSuccess(ArrayList<DepartmentInfo> departmentInfos);
}
