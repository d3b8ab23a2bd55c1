/*
 * Five calls are split across two service singletons. RDepartmentRotationService handles the
 * department and teacher queries, and RDepartmentalRotationService handles evaluations and member
 * details; each call gets a fresh anonymous ServiceCallback bound to the caller's
 * M_DepartmentalRotationListener. The three queries read the success body as a JSON array into a
 * typed list using the shared Gson, while the add and modify calls read nothing and fire a
 * no-argument listener method. Errors reach the listener as text only, and exceptions thrown while
 * a request is being set up are printed without any listener call.
 */
package com.cytenor.medical.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.medical.common.data.M_DepartmentEvaluationInfo;
import com.cytenor.medical.common.data.MyRotaionDepartmentInfo;
import com.cytenor.medical.common.data.MyRotationTeacherInfo;
import com.cytenor.medical.common.service.m_organizationstructure.RDepartmentRotationService;
import com.cytenor.medical.common.service.m_organizationstructure.RDepartmentalRotationService;
import com.cytenor.medical.company.listener.M_DepartmentalRotationListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Department rotation requests: each passes start, error and finish to its listener and parses
 * only the success body.
 */
public class M_DepartmentalRotationModelImpl implements M_DepartmentalRotationModel {
    /**
     * One Gson instance serves every callback in this model; Gson keeps no per-call state, so the
     * callbacks can share it.
     */
    private Gson gson = new Gson();

    /**
     * Queries the caller's rotation departments with the filter fields in jsonObject. The listener
     * receives the body parsed as an array of MyRotaionDepartmentInfo, so a body that is a JSON
     * object rather than an array makes Gson throw before the listener is reached.
     */
    @Override
    public void getMyDepartmentByCondition(JSONObject jsonObject, final M_DepartmentalRotationListener listener) {
        try {
            RDepartmentRotationService.getInstance().getMyDepartmentByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    // The anonymous TypeToken subclass keeps the element type at runtime; with a
                    // raw ArrayList.class Gson would fill the list with generic maps instead of
                    // MyRotaionDepartmentInfo objects.
                    List<MyRotaionDepartmentInfo> myRotaionDepartmentInfos = gson.fromJson(data, new TypeToken<ArrayList<MyRotaionDepartmentInfo>>() {
                            }.getType());
                    listener.getMyDepartmentByConditionListener(myRotaionDepartmentInfos);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    // Only errStr is passed on; action and errNo stop here, so the listener cannot
                    // tell kinds of error apart by number.
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            // Both checked exceptions come from starting the request; they are only printed, and
            // no listener method is called on this path.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the evaluation for one rotation id; the success body is never read, and the listener's
     * no-argument callback is the only sign the add went through.
     */
    @Override
    public void addDepartmentEvaluation(String departmentRotationId, JSONObject jsonObject, final M_DepartmentalRotationListener listener) {
        try {
            RDepartmentalRotationService.getInstance().addDepartmentEvaluation(departmentRotationId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.addDepartmentEvaluationListener();
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the department query but against the teacher endpoint, yielding a list of
     * MyRotationTeacherInfo.
     */
    @Override
    public void getMyTeacherByCondition(JSONObject jsonObject, final M_DepartmentalRotationListener listener) {
        try {
            RDepartmentRotationService.getInstance().getMyTeacherByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    List<MyRotationTeacherInfo> myRotationTeacherInfos = gson.fromJson(data, new TypeToken<ArrayList<MyRotationTeacherInfo>>() {
                            }.getType());
                    listener.getMyTeacherByConditionListener(myRotationTeacherInfos);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches member detail rows as a list of M_DepartmentEvaluationInfo from the second service,
     * the same one used for adding evaluations and changing details.
     */
    @Override
    public void getMyDepartmentRotationMemberDetailByCondition(JSONObject jsonObject, final M_DepartmentalRotationListener listener) {
        try {
            RDepartmentalRotationService.getInstance().getMyDepartmentRotationMemberDetailByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    List<M_DepartmentEvaluationInfo> departmentEvaluationInfos = gson.fromJson(data, new TypeToken<ArrayList<M_DepartmentEvaluationInfo>>() {
                            }.getType());
                    listener.getMyDepartmentRotationMemberDetailByConditionListener(departmentEvaluationInfos);
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes one attendance detail by id with the fields in jsonObject; as with the add, success
     * carries no parsed data back to the listener.
     */
    @Override
    public void modifyDepartmentRotationMemberDetail(String attendanceDetailId, JSONObject jsonObject, final M_DepartmentalRotationListener listener) {
        try {
            RDepartmentalRotationService.getInstance().modifyDepartmentRotationMemberDetail(attendanceDetailId, jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int HttpCode, String data) throws JSONException {
                    listener.modifyDepartmentRotationMemberDetailListener();
                }

                @Override
                public void onServiceError(String action, int errNo, String errStr) throws JSONException {
                    listener.onError(errStr);
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
