/*
 * Delivers one DepartmentInfo on a successful department info request.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;

public interface GetDepartmentInfoListener extends BaseListener{
    void getDepartmentInfoSuccess(DepartmentInfo departmentInfo);
}
