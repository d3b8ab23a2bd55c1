/*
 * Declares department queries keyed by department id, by company id, or by user and company id,
 * most of them taking a JSONObject condition, with each one reporting to its own listener type.
 */
package com.cytenor.bedrock.company.model;

import com.cytenor.bedrock.company.listener.GetChildDepartmentAndMembersListener;
import com.cytenor.bedrock.company.listener.GetDepartmentAndMembersByConditionListener;
import com.cytenor.bedrock.company.listener.GetDepartmentByConditionListener;
import com.cytenor.bedrock.company.listener.GetDepartmentMemberByConditionListener;
import com.cytenor.bedrock.company.listener.GetDepartmentMemberListener;
import com.cytenor.bedrock.company.listener.GetMyDepartmentByConditionListener;

import org.json.JSONObject;

public interface DepartmentModel {
    /**
     * Takes no condition object, and reports through the same listener type as
     * getDepartmentMemberByCondition and getMdDepartmentMemberByCondition, so one listener
     * implementation can receive all three.
     */
    void getDepartmentInfo(String departmentId, GetDepartmentMemberByConditionListener listener);

    void getDepartmentByCondition(JSONObject jsonObject, GetDepartmentByConditionListener listener);

    void getDepartmentAndMembersByCondition(String departmentId, JSONObject entity, GetDepartmentAndMembersByConditionListener listener);

    void getDepartmentChildDepartmentAndMembersByCondition(String departmentId, JSONObject entity, GetChildDepartmentAndMembersListener listener);

    /**
     * Alone among these methods, it is keyed by both a user id and a company id.
     */
    void getDepartmentMemberInfo(String userId, String companyId, GetDepartmentMemberListener listener);

    void getDepartmentMemberByCondition(String departmentId, JSONObject entity, GetDepartmentMemberByConditionListener listener);

    void getMyDepartmentByCondition(String companyId, JSONObject entity, GetMyDepartmentByConditionListener listener);

    void getMdDepartmentMemberByCondition(String companyId, JSONObject entity, GetDepartmentMemberByConditionListener listener);
}
