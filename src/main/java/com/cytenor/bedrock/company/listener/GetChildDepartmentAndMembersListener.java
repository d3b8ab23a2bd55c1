/*
 * Delivers the DepartmentInfo list from a child-department-and-members query on success.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

import java.util.ArrayList;

public interface GetChildDepartmentAndMembersListener extends BaseListener{
    void getChildDepartmentAndMembersSuccess(ArrayList<DepartmentInfo> departmentInfos);
}
