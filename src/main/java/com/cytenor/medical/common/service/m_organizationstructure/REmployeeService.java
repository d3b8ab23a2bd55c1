/*
 * Builds requests for an employee's profile change applications: reading the profile, editing it,
 * submitting it, and adding, changing or deleting its certificate, education and academic
 * participation entries, plus a red-dot query and continuing-education info. A lazily created
 * shared instance puts the arguments in a parameter object and passes it, with the operation name
 * and the caller's callback, to the inherited execute. Entry methods name the profile by
 * employeeId and the entry by its own id, with the entry data under row.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class REmployeeService extends BaseOrganizationStructureService {

    private static REmployeeService sInstance;

    public static REmployeeService getInstance() {
        if (sInstance == null) {
            sInstance = new REmployeeService();
        }
        return sInstance;
    }

    //获取人员信息申请
    public void getEmployeeInfoApply(String userId,JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Reads by userId rather than employeeId, and sends the operation name getEmployeeInfo
        // instead of this method's name.
        JSONObject params = new JSONObject();
        params.put("userId",userId);
        params.put("condition",condition);
        execute("getEmployeeInfo",params,callback);
    }
    //修改 人员信息申请
    public void modifyEmployeeApply(String employeeId,JSONObject params,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // The caller's object is nested under the key params, so the request is {employeeId,
        // params: {...}}; the local variable is named p so it does not clash with that argument.
        JSONObject p = new JSONObject();
        p.put("employeeId",employeeId);
        p.put("params",params);
        execute("modifyEmployeeApply",p,callback);
    }
    //人员信息申请提交
    public void submitEmployeeApply(String employeeId,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Submission sends only employeeId; changes made through the modify and entry methods are
        // not sent again here.
        JSONObject params = new JSONObject();
        params.put("employeeId",employeeId);
        execute("submitEmployeeApply",params,callback);
    }
    //职称添加
    public void addCertificateApply(String employeeId,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // For addCertificateApply("e1", row, cb), the request is {employeeId:"e1", row: row};
        // adding carries no entry id, which the modify and delete calls need.
        JSONObject params = new JSONObject();
        params.put("employeeId",employeeId);
        params.put("row",row);
        execute("addCertificateApply",params,callback);
    }
    //学历添加
    public void addEducationApply(String employeeId,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("employeeId",employeeId);
        params.put("row",row);
        execute("addEducationApply",params,callback);
    }
    //修改学历
    public void modifyEducationApply(String employeeId,String educationId,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Editing an entry sends both ids plus the new row; a null educationId drops that key,
        // because org.json's put removes a key given null.
        JSONObject params = new JSONObject();
        params.put("employeeId",employeeId);
        params.put("educationId",educationId);
        params.put("row",row);
        execute("modifyEducationApply",params,callback);
    }
    //删除学历
    public void deleteEducationApply(String employeeId,String educationId,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Deleting sends the two ids and no row.
        JSONObject params = new JSONObject();
        params.put("employeeId",employeeId);
        params.put("educationId",educationId);
        execute("deleteEducationApply",params,callback);
    }

    //修改 职称申请
    public void modifyCertificateApply(String employeeId,String certificateId,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("employeeId",employeeId);
        params.put("certificateId",certificateId);
        params.put("row",row);
        execute("modifyCertificateApply",params,callback);
    }
    //删除 职称申请
    public void deleteCertificateApply(String employeeId,String certificateId,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Same {employeeId, certificateId} shape as deleteEducationApply, with certificateId in
        // place of educationId.
        JSONObject params = new JSONObject();
        params.put("certificateId",certificateId);
        params.put("employeeId",employeeId);
        execute("deleteCertificateApply",params,callback);
    }

    //添加 学术思想申请
    public void addAcademicParticipationApply(String employeeId,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Academic participation entries follow the education and certificate pattern: employeeId
        // plus row to add one.
        JSONObject params = new JSONObject();
        params.put("employeeId",employeeId);
        params.put("row",row);
        execute("addAcademicParticipationApply",params,callback);
    }
    //修改 学术思想申请
    public void modifyAcademicParticipationApply(String employeeId,String academicParticipationId,JSONObject row,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Editing adds academicParticipationId beside employeeId and row.
        JSONObject params = new JSONObject();
        params.put("employeeId",employeeId);
        params.put("academicParticipationId",academicParticipationId);
        params.put("row",row);
        execute("modifyAcademicParticipationApply",params,callback);
    }

    //删除 学术思想申请
    public void deleteAcademicParticipationApply(String employeeId,String academicParticipationId,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Deleting sends only the entry id and employeeId.
        JSONObject params = new JSONObject();
        params.put("academicParticipationId",academicParticipationId);
        params.put("employeeId",employeeId);
        execute("deleteAcademicParticipationApply",params,callback);
    }

    //获取人员红点
    public void getEmployeeRedDot(String employeeId,JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // Sends both the condition and employeeId; here the operation name matches the method
        // name.
        JSONObject params= new JSONObject();
        params.put("condition",condition);
        params.put("employeeId",employeeId);
        execute("getEmployeeRedDot",params,callback);
    }
    //获取继续教育信息申请
    public void getEmployeeContinuingEducationInfo(String employeeId,String userId,JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        // The only call in this class that sends employeeId and userId together, alongside the
        // condition.
        JSONObject params= new JSONObject();
        params.put("condition",condition);
        params.put("employeeId",employeeId);
        params.put("userId",userId);
        execute("getEmployeeContinuingEducationInfo",params,callback);
    }


}
