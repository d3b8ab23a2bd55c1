/*
 * Delivers the DepartmentInfo list from the my-department query by condition.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

import java.util.ArrayList;

public interface GetMyDepartmentByConditionListener extends BaseListener{
    void getMyDepartmentByConditionSuccess(ArrayList<DepartmentInfo> departmentInfos);
}
