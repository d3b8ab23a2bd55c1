/*
 * Delivers one EmployeeInfo on a successful employee info request.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;

public interface GetEmployeeInfoListener extends BaseListener{
    void getEmployeeInfoSuccess(EmployeeInfo employeeInfo);
}
