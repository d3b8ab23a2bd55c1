/*
 * Receives departments and department members together in one callback, as two separate lists of
 * different element types.
 */
package com.cytenor.bedrock.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;

import java.util.ArrayList;

public interface GetDepartmentAndMembersView extends BaseView{
    void getDepartmentAndMembersOnSuccess(ArrayList<DepartmentInfo> departmentInfoList, ArrayList<DepartmentMemberInfo> departmentMemberInfoList);
}
