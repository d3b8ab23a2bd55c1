/*
 * Employee query callbacks with two overloads: one passes only the EmployeeInfo list, and the
 * other also passes an int position.
 */
package com.cytenor.bedrock.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;

import java.util.ArrayList;

public interface GetEmployeeByConditionListener extends BaseListener {
    void getEmployeeByConditionSuccess(ArrayList<EmployeeInfo> employeeInfos);
    void getEmployeeByConditionSuccess(ArrayList<EmployeeInfo> employeeInfos, int mPosition);
}
