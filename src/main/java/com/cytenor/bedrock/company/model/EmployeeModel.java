/*
 * Declares the asynchronous employee queries, the employee update and the user query. Every method
 * returns nothing and reports its outcome only through the listener passed as its last argument,
 * so results arrive in those callbacks rather than as return values.
 */
package com.cytenor.bedrock.company.model;

import com.cytenor.bedrock.company.listener.GetEmployeeByConditionListener;
import com.cytenor.bedrock.company.listener.GetEmployeeInfoListener;
import com.cytenor.bedrock.company.listener.ModifyEmployeeInfoListener;
import com.cytenor.bedrock.company.listener.UserQueryListener;

import org.json.JSONObject;

public interface EmployeeModel {
    void getEmployeeByCondition(String projectId, JSONObject conditionJsonObject, GetEmployeeByConditionListener getEmployeeByConditionListener);
    /**
     * Unlike getEmployeeByCondition, this takes no project id, only the condition object.
     */
    void getEmployeeInfoByCondition(JSONObject conditionJsonObject, GetEmployeeByConditionListener getEmployeeByConditionListener);
    void getEmployeeInfo(String corporationId, String EmployeeId, GetEmployeeInfoListener getEmployeeInfoListener);
    void modifyEmployeeInfo(String corporationId, String employeeId, JSONObject employeeObject, ModifyEmployeeInfoListener modifyEmployeeInfoListener);
    void getUserInfo(JSONObject conditionJsonObject, UserQueryListener userQueryListener);
}
