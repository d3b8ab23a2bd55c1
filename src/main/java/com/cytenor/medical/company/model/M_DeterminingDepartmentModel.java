/*
 * Declares two families of application operations: trainee applications report through
 * M_TraineeApplyListener and department applications through M_DepartmentApplyListener. The
 * methods return nothing, so results arrive only through the listener.
 */
package com.cytenor.medical.company.model;

import com.cytenor.medical.company.listener.M_DepartmentApplyListener;
import com.cytenor.medical.company.listener.M_TraineeApplyListener;

import org.json.JSONObject;

public interface M_DeterminingDepartmentModel {
    void addTraineeApply(JSONObject jsonObject, M_TraineeApplyListener listener);

    void getTraineeApplyByCondition(JSONObject jsonObject, M_TraineeApplyListener listener);

    /**
     * Single-record lookups take companyId alongside the record id, while modify, submit and
     * delete take only the applyId.
     */
    void getTraineeApplyInfo(String companyId, String applyId, M_TraineeApplyListener listener);

    void modifyTraineeApply(String applyId, JSONObject jsonObject, M_TraineeApplyListener listener);

    void submitTraineeApply(String applyId, M_TraineeApplyListener listener);

    void deleteTraineeApply(String applyId, M_TraineeApplyListener listener);

    void getDepartmentApplyByCondition(JSONObject jsonObject, M_DepartmentApplyListener listener);

    void getDepartmentApplyInfo(String companyId, String departmentApplyId, M_DepartmentApplyListener listener);

    /**
     * Agree takes only the id, whereas reject also carries a JSON object.
     */
    void agreeDepartmentApply(String applyId, M_DepartmentApplyListener listener);

    void rejectDepartmentApply(String applyId, JSONObject jsonObject, M_DepartmentApplyListener listener);

    void getMyDepartmentApplyPage(String applyId, M_DepartmentApplyListener listener);
}
