/*
 * Delivers one DepartmentMemberInfo on a successful member request.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;

public interface GetDepartmentMemberListener extends BaseListener{
    void getDepartmentMemberSuccess(DepartmentMemberInfo departmentMemberInfo);
}
