/*
 * Declares employee review and continuing-education operations, and each one reports through a
 * listener rather than a return value. Education, certificate and academic participation records
 * each have add, modify and delete calls. Education uses EducationApplyListener for all three.
 * Certificate and academic participation each share a Create listener for add and modify and use a
 * separate Delete listener for removal.
 */
package com.cytenor.medical.company.model;

import com.cytenor.bedrock.company.listener.GetDepartmentMemberByConditionListener;
import com.cytenor.medical.company.listener.CreateAcademicParticipationListener;
import com.cytenor.medical.company.listener.CreateCertificateApplyListener;
import com.cytenor.medical.company.listener.DeleteAcademicParticipationListener;
import com.cytenor.medical.company.listener.DeleteCertificateApplyListener;
import com.cytenor.medical.company.listener.EducationApplyListener;
import com.cytenor.medical.company.listener.GetContinueEducationInfoListener;
import com.cytenor.medical.company.listener.GetEmployeeRedDotListener;
import com.cytenor.medical.company.listener.GetEmployeeReviewInfoListener;
import com.cytenor.medical.company.listener.ModifyEmployeeReviewInfoListener;
import com.cytenor.medical.company.listener.SubmitEmployeeApplyListener;

import org.json.JSONObject;

public interface M_EmployeeModel {
    /**
     * Uses a listener type from the bedrock company package rather than from this module's
     * listener package.
     */
    void getMdDepartmentMemberByCondition(String companyId, JSONObject jsonObject, GetDepartmentMemberByConditionListener listener);

    void getEmployeeInfoApply(String companyId, JSONObject jsonObject, GetEmployeeReviewInfoListener listener);

    /**
     * Submit and modify key on applyId alone; every other method here takes companyId first.
     */
    void submitEmployeeApply(String applyId, SubmitEmployeeApplyListener listener);

    void modifyEmployeeApply(String applyId, JSONObject jsonObject, ModifyEmployeeReviewInfoListener listener);

    /**
     * Needs both companyId and memberId to pick the member, plus a JSON object.
     */
    void getEmployeeContinuingEducationInfo(String companyId, String memberId, JSONObject jsonObject, GetContinueEducationInfoListener listener);

    void addEducationApply(String companyId, JSONObject jsonObject, EducationApplyListener listener);

    /**
     * Modify and delete take the record id after companyId; add takes no record id, only the JSON
     * data.
     */
    void modifyEducationApply(String companyId, String educationId, JSONObject jsonObject, EducationApplyListener listener);

    void deleteEducationApply(String companyId, String educationId, EducationApplyListener listener);

    void addCertificateApply(String companyId, JSONObject jsonObject, CreateCertificateApplyListener listener);

    void modifyCertificateApply(String companyId, String certificateId, JSONObject jsonObject, CreateCertificateApplyListener listener);

    void deleteCertificateApply(String companyId, String certificateId, DeleteCertificateApplyListener listener);

    void addAcademicParticipationApply(String companyId, JSONObject jsonObject, CreateAcademicParticipationListener listener);

    void modifyAcademicParticipationApply(String companyId, String academicParticipationId, JSONObject jsonObject, CreateAcademicParticipationListener listener);

    void deleteAcademicParticipationApply(String companyId, String academicParticipationId, DeleteAcademicParticipationListener listener);

    void getEmployeeRedDot(String companyId, JSONObject jsonObject, GetEmployeeRedDotListener listener);
}
