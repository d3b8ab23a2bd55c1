/*
 * Success bodies are read in three ways. The member query takes a bare array or a paged object and
 * always reports a list. Single-record calls go through one(), which unwraps a "Rows" page or an
 * array down to its first object. Submit and delete ignore the body. When one() finds no record,
 * the get and add calls make no success call at all, while the modify calls pass a newly
 * constructed empty object instead. Errors reach listeners as text only, and exceptions raised
 * while a request is set up are printed without a listener call.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RDepartmentService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.listener.GetDepartmentMemberByConditionListener;
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;
import com.cytenor.medical.common.data.M_BaseBuildInfo;
import com.cytenor.medical.common.data.M_CertificateInfo;
import com.cytenor.medical.common.data.M_ContinueEducationInfo;
import com.cytenor.medical.common.data.M_EducationInfo;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.data.RedBotEntitiesInfo;
import com.cytenor.medical.common.service.m_organizationstructure.REmployeeService;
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

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method forwards to the employee (or department) service, passes start, error and finish to
 * the listener unchanged and turns the success body into data objects with Gson.
 */
public class M_EmployeeModelImpl implements M_EmployeeModel {
    /**
     * Shared by every callback and by one(); Gson keeps no per-call state, so one instance serves
     * all requests.
     */
    private Gson mGson = new Gson();

    /**
     * A record the server hands back, either as one object or as the first row of an array or a
     * page.
     */
    private <T> T one(String data, Class<T> type) throws JSONException {
        // This first step unwraps a paged answer: an object with a "Rows" key is replaced by that
        // value read with getString. For example, {"Rows":[{"Id":1},{"Id":2}],"Total":2} becomes
        // the array text. An object without "Rows" goes on as it is.
        if (RUtils.getJSONType(data) == RUtils.JSON_TYPE.JSON_TYPE_OBJECT && new JSONObject(data).has("Rows")) {
            data = new JSONObject(data).getString("Rows");
        }
        // This second step reduces an array to its first element; any further rows are ignored.
        if (RUtils.getJSONType(data) == RUtils.JSON_TYPE.JSON_TYPE_ARRAY) {
            JSONArray array = new JSONArray(data);
            // An empty array, including an empty page such as {"Rows":[]}, yields null, which
            // every caller here treats as no record.
            if (array.length() == 0) {
                return null;
            }
            // getJSONObject throws JSONException when the first element is not an object, and that
            // exception leaves the calling onMainSuccess, which declares it.
            data = array.getJSONObject(0).toString();
        } else if (RUtils.getJSONType(data) != RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
            // Any text that RUtils classes as neither array nor object gives null instead of
            // reaching Gson.
            return null;
        }
        // By now data holds one JSON object: the whole answer or the first row.
        return mGson.fromJson(data, type);
    }

    /**
     * Unlike the single-record calls, this one never drops a success. A missing or non-array
     * "Rows" still gives the listener an empty list, so the screen can clear its old members.
     */
    @Override
    public void getMdDepartmentMemberByCondition(String companyId, JSONObject jsonObject, final GetDepartmentMemberByConditionListener listener) {
        try {
            RDepartmentService.getInstance().getMdDepartmentMemberByCondition(companyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The members come as a bare array or as a paged object with "Rows".
                    String rows = data;
                    // For example, {"Rows":[{"Id":1}],"Total":1} yields the Rows text, while
                    // {"Total":0} with no Rows falls back to "[]" through the optString default.
                    if (RUtils.getJSONType(data) == RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
                        rows = new JSONObject(data).optString("Rows", "[]");
                    }
                    ArrayList<DepartmentMemberInfo> departmentMemberInfos = new ArrayList<>();
                    // A bare array is parsed as it is. If rows is still not an array, the empty
                    // list built above is what the listener gets.
                    if (RUtils.getJSONType(rows) == RUtils.JSON_TYPE.JSON_TYPE_ARRAY) {
                        // The TypeToken keeps DepartmentMemberInfo as the element type; without it
                        // Gson would build generic maps.
                        departmentMemberInfos = mGson.fromJson(rows, new TypeToken<ArrayList<DepartmentMemberInfo>>(){}.getType());
                    }
                    listener.getDepartmentMemberByConditionSuccess(departmentMemberInfos);
                }

                // Only errStr is forwarded. These error handlers declare no exception, whereas
                // onMainSuccess can throw JSONException out of one().
                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            // Both checked exceptions are caught together and only printed; no listener method is
            // called on this path.
            e.printStackTrace();
        }
    }

    /**
     * Loads the employee's apply record. If the answer holds no record, for example {"Rows":[]},
     * the success callback is skipped, so the listener gets neither a record nor an error for that
     * case.
     */
    @Override
    public void getEmployeeInfoApply(String companyId, JSONObject jsonObject, final GetEmployeeReviewInfoListener listener) {
        try {
            REmployeeService.getInstance().getEmployeeInfoApply(companyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // Because of one(), this works whether the service returns the apply itself, a
                    // list of applies or a page of them; only the first is used.
                    M_EmployeeReviewInfo employeeReviewInfo = one(data, M_EmployeeReviewInfo.class);
                    if (employeeReviewInfo != null) {
                        // The changes still waiting for approval are shown merged into the record.
                        employeeReviewInfo.build();
                        listener.onGetEmployeeReviewInfoListener(employeeReviewInfo);
                    }
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the apply by id alone; success carries no data.
     */
    @Override
    public void submitEmployeeApply(String applyId, final SubmitEmployeeApplyListener listener) {
        try {
            REmployeeService.getInstance().submitEmployeeApply(applyId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onSubMitEmployeeApplyListener();
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves changed fields of an apply and reads the answer as M_BaseBuildInfo rather than
     * M_EmployeeReviewInfo.
     */
    @Override
    public void modifyEmployeeApply(String applyId, JSONObject jsonObject, final ModifyEmployeeReviewInfoListener listener) {
        try {
            REmployeeService.getInstance().modifyEmployeeApply(applyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    M_BaseBuildInfo baseBuildInfo = one(data, M_BaseBuildInfo.class);
                    // On success the listener is never given null: an empty or non-object answer
                    // becomes a default-constructed object, whose fields hold their declared
                    // defaults.
                    listener.onModifyEmployeeReviewInfoListener(baseBuildInfo != null ? baseBuildInfo : new M_BaseBuildInfo());
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Continuing-education data for one member, selected by companyId and memberId plus the filter
     * fields in jsonObject; success is reported only when one() finds a record.
     */
    @Override
    public void getEmployeeContinuingEducationInfo(String companyId, String memberId, JSONObject jsonObject, final GetContinueEducationInfoListener listener) {
        try {
            REmployeeService.getInstance().getEmployeeContinuingEducationInfo(companyId, memberId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    M_ContinueEducationInfo continueEducationInfo = one(data, M_ContinueEducationInfo.class);
                    // A null here means the answer was an empty array or page, or something RUtils
                    // saw as neither array nor object.
                    if (continueEducationInfo != null) {
                        listener.getContinueEducationInfoSuccess(continueEducationInfo);
                    }
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an education entry under the company. The listener receives the stored entry parsed
     * from the answer, or no success call when the answer holds none.
     */
    @Override
    public void addEducationApply(String companyId, JSONObject jsonObject, final EducationApplyListener listener) {
        try {
            REmployeeService.getInstance().addEducationApply(companyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    M_EducationInfo educationInfo = one(data, M_EducationInfo.class);
                    if (educationInfo != null) {
                        listener.onCreateEducationApplyListener(educationInfo);
                    }
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same record shape as the add, but on success the listener's modify method always
     * receives an object, which is empty if the answer held none.
     */
    @Override
    public void modifyEducationApply(String companyId, String educationId, JSONObject jsonObject, final EducationApplyListener listener) {
        try {
            REmployeeService.getInstance().modifyEducationApply(companyId, educationId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    M_EducationInfo educationInfo = one(data, M_EducationInfo.class);
                    listener.onModifyEducationApplyListener(educationInfo != null ? educationInfo : new M_EducationInfo());
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one education entry. The EducationApplyListener used for add and modify gets its
     * delete callback, with no data.
     */
    @Override
    public void deleteEducationApply(String companyId, String educationId, final EducationApplyListener listener) {
        try {
            REmployeeService.getInstance().deleteEducationApply(companyId, educationId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onDeleteEducationApplyListener();
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Certificate add follows the education add: one() picks the record, and a missing record
     * suppresses the success call.
     */
    @Override
    public void addCertificateApply(String companyId, JSONObject jsonObject, final CreateCertificateApplyListener listener) {
        try {
            REmployeeService.getInstance().addCertificateApply(companyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    M_CertificateInfo certificateInfo = one(data, M_CertificateInfo.class);
                    if (certificateInfo != null) {
                        listener.onCreateCertificateListener(certificateInfo);
                    }
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Certificate modify shares CreateCertificateApplyListener with the add but calls its modify
     * method, falling back to an empty M_CertificateInfo.
     */
    @Override
    public void modifyCertificateApply(String companyId, String certificateId, JSONObject jsonObject, final CreateCertificateApplyListener listener) {
        try {
            REmployeeService.getInstance().modifyCertificateApply(companyId, certificateId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    M_CertificateInfo certificateInfo = one(data, M_CertificateInfo.class);
                    listener.onModifyCertificateListener(certificateInfo != null ? certificateInfo : new M_CertificateInfo());
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by certificate id under the company, reporting to a separate
     * DeleteCertificateApplyListener rather than the create listener.
     */
    @Override
    public void deleteCertificateApply(String companyId, String certificateId, final DeleteCertificateApplyListener listener) {
        try {
            REmployeeService.getInstance().deleteCertificateApply(companyId, certificateId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onDeleteCertificateApplyListener();
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Academic participation add: a record from the answer goes to
     * onCreateAcademicParticipationListener only when one() returns one.
     */
    @Override
    public void addAcademicParticipationApply(String companyId, JSONObject jsonObject, final CreateAcademicParticipationListener listener) {
        try {
            REmployeeService.getInstance().addAcademicParticipationApply(companyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    M_AcademicParticipationInfo academicParticipationInfo = one(data, M_AcademicParticipationInfo.class);
                    if (academicParticipationInfo != null) {
                        listener.onCreateAcademicParticipationListener(academicParticipationInfo);
                    }
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The modify counterpart falls back to a default-constructed M_AcademicParticipationInfo when
     * the answer holds no record, so the listener always gets an object on success.
     */
    @Override
    public void modifyAcademicParticipationApply(String companyId, String academicParticipationId, JSONObject jsonObject, final CreateAcademicParticipationListener listener) {
        try {
            REmployeeService.getInstance().modifyAcademicParticipationApply(companyId, academicParticipationId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    M_AcademicParticipationInfo academicParticipationInfo = one(data, M_AcademicParticipationInfo.class);
                    listener.onModifyAcademicParticipationListener(academicParticipationInfo != null ? academicParticipationInfo : new M_AcademicParticipationInfo());
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by academic participation id and reports to its own delete listener; no body is
     * read.
     */
    @Override
    public void deleteAcademicParticipationApply(String companyId, String academicParticipationId, final DeleteAcademicParticipationListener listener) {
        try {
            REmployeeService.getInstance().deleteAcademicParticipationApply(companyId, academicParticipationId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.onDeleteAcademicParticipationListener();
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the employee red-dot data and parses it as RedBotEntitiesInfo through one(), so a
     * paged or array answer works as well as a single object. With no record, the listener hears
     * nothing on success.
     */
    @Override
    public void getEmployeeRedDot(String companyId, JSONObject jsonObject, final GetEmployeeRedDotListener listener) {
        try {
            REmployeeService.getInstance().getEmployeeRedDot(companyId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    RedBotEntitiesInfo redBotEntitiesInfo = one(data, RedBotEntitiesInfo.class);
                    if (redBotEntitiesInfo != null) {
                        listener.onGetEmployeeRedDotListener(redBotEntitiesInfo);
                    }
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            // Set-up exceptions for this request are printed only; the listener receives no
            // callback from this catch.
            e.printStackTrace();
        }
    }
}
