/*
 * Issues employee-profile requests: reading the employee, modifying and submitting the profile,
 * and adding, changing or deleting certificate and academic-participation entries. Each method
 * wraps its arguments in a fresh JSONObject under fixed keys and passes it with an operation name
 * and the caller's callback to the inherited execute. Every method except getEmployeeInfoApply
 * identifies the employee under employeeId; that read uses userId instead. For modify and delete,
 * the certificate and academic methods pair the employee id with the entry's own id. getInstance
 * returns one lazily created shared instance.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RMdEmployeeService extends BaseOrganizationStructureService{
    /**
     * Shared instance, null until getInstance first runs.
     */
    private static RMdEmployeeService sInstance;

    /**
     * Creates the instance once and returns that same object on every later call.
     */
    public static RMdEmployeeService getInstance(){
        if(sInstance==null){
            sInstance=new RMdEmployeeService();
        }
        return  sInstance;
    }

    /**
     * getEmployeeInfo
     */
    public void getEmployeeInfoApply(String userId, JSONObject param, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        // The outgoing object needs its own name because the parameter called param is the
        // caller's condition, which is nested under condition.
        JSONObject getEmployeeParam = new JSONObject();
        getEmployeeParam.put("userId",userId);
        getEmployeeParam.put("condition",param);
        // The request goes out as getEmployeeInfo, not as the Java method name.
        execute("getEmployeeInfo",getEmployeeParam, resultCallback);
    }

    /**
     * modifyEmployeeApply
     */
    public void modifyEmployeeApply(String userId, JSONObject changeDepRequestParm, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("employeeId",userId);
        // Changed fields are nested under params here, not under row as in the certificate and
        // academic methods.
        param.put("params",changeDepRequestParm);
        execute("modifyEmployeeApply",param, resultCallback);
    }

    /**
     * submitEmployeeApply
     */
    public void submitEmployeeApply(String userId, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // Only the employee id is sent, with no field data.
        param.put("employeeId",userId);
        execute("submitEmployeeApply",param, resultCallback);
    }

    /**
     * addCertificateApply
     */
    public void addCertificateApply(String userId, JSONObject addCertificateApplyRequestParm, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("employeeId",userId);
        // The new certificate's fields go under row, and no certificate id is sent for an add.
        param.put("row",addCertificateApplyRequestParm);
        execute("addCertificateApply",param, resultCallback);
    }

    /**
     * modifyCertificateApply
     */
    public void modifyCertificateApply(String userId, String certificatId, JSONObject certificateInfo, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("employeeId",userId);
        // The certificate is identified by certificateId together with the owning employeeId.
        param.put("certificateId",certificatId);
        param.put("row",certificateInfo);
        execute("modifyCertificateApply",param, resultCallback);
    }

    /**
     * deleteCertificateApply
     */
    public void deleteCertificateApply(String userId, String certificatId, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The keys are put in a different order than in modify, but this has no effect because
        // JSON object keys are unordered.
        param.put("certificateId",certificatId);
        param.put("employeeId",userId);
        execute("deleteCertificateApply",param, resultCallback);
    }

    /**
     * addAcademicParticipationApply
     */
    public void addAcademicParticipationApply(String userId, JSONObject addAcademicRequestParm, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("employeeId",userId);
        param.put("row",addAcademicRequestParm);
        execute("addAcademicParticipationApply",param, resultCallback);
    }

    /**
     * modifyAcademicParticipationApply
     */
    public void modifyAcademicParticipationApply(String userId, String academicId, JSONObject academicParticipationInfo, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        param.put("employeeId",userId);
        // The entry id goes under academicParticipationId, whereas certificates use certificateId.
        param.put("academicParticipationId",academicId);
        param.put("row",academicParticipationInfo);
        execute("modifyAcademicParticipationApply",param, resultCallback);
    }

    /**
     * deleteAcademicParticipationApply
     */
    public void deleteAcademicParticipationApply(String userId, String academicId, ServiceCallback resultCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The same two ids are sent as in modify, without row.
        param.put("academicParticipationId",academicId);
        param.put("employeeId",userId);
        execute("deleteAcademicParticipationApply",param, resultCallback);
    }
}
