/*
 * Declares department rotation queries and updates; each method returns nothing and reports
 * through the M_DepartmentalRotationListener passed in.
 */
package com.cytenor.medical.company.model;

import com.cytenor.medical.company.listener.M_DepartmentalRotationListener;

import org.json.JSONObject;

public interface M_DepartmentalRotationModel {
    void getMyDepartmentByCondition(JSONObject jsonObject, M_DepartmentalRotationListener listener);

    /**
     * Update calls take the target id as a separate argument and carry the remaining data in the
     * JSON object.
     */
    void addDepartmentEvaluation(String departmentRotationId, JSONObject jsonObject, M_DepartmentalRotationListener listener);

    void getMyTeacherByCondition(JSONObject jsonObject, M_DepartmentalRotationListener listener);

    void getMyDepartmentRotationMemberDetailByCondition(JSONObject jsonObject, M_DepartmentalRotationListener listener);

    void modifyDepartmentRotationMemberDetail(String attendanceDetailId, JSONObject jsonObject, M_DepartmentalRotationListener listener);
}
