/*
 * Fetches departments and department members through the RDepartmentService singleton and delivers
 * them to listeners as lists parsed with Gson. Each method builds an anonymous ServiceCallback
 * that passes start, error and finish to the listener unchanged. On success it turns the reply
 * text into objects through rows and one of the two typed parsers. When the service call itself
 * throws JSONException or UnsupportedEncodingException, the trace is printed and this class sends
 * the listener nothing.
 */
package com.cytenor.bedrock.company.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.RDepartmentService;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.listener.GetChildDepartmentAndMembersListener;
import com.cytenor.bedrock.company.listener.GetDepartmentAndMembersByConditionListener;
import com.cytenor.bedrock.company.listener.GetDepartmentByConditionListener;
import com.cytenor.bedrock.company.listener.GetDepartmentMemberByConditionListener;
import com.cytenor.bedrock.company.listener.GetDepartmentMemberListener;
import com.cytenor.bedrock.company.listener.GetMyDepartmentByConditionListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method forwards to the department service and turns its JSON text reply (an array of
 * departments or members, or a paged object with "Rows") into data objects with Gson before
 * calling the listener.
 */
public class DepartmentModelImpl implements DepartmentModel {
    /**
     * Gson keeps no state between parses, so one instance serves every callback.
     */
    private Gson mGson = new Gson();

    /**
     * The rows of a reply: the reply itself when it is an array, its "Rows" when it is an object.
     */
    private String rows(String response) throws JSONException {
        // A paged reply such as {"Rows":[{...}],"Total":3} yields the "Rows" text; an object
        // without "Rows" yields "[]".
        if (RUtils.getJSONType(response) == RUtils.JSON_TYPE.JSON_TYPE_OBJECT) {
            return new JSONObject(response).optString("Rows", "[]");
        }
        if (RUtils.getJSONType(response) == RUtils.JSON_TYPE.JSON_TYPE_ARRAY) {
            return response;
        }
        // Any other reply, including text that is neither an object nor an array, becomes an empty
        // list instead of an error.
        return "[]";
    }

    private ArrayList<DepartmentInfo> departments(String response) throws JSONException {
        // The "[]" that rows falls back to parses to an empty list.
        return mGson.fromJson(rows(response), new TypeToken<ArrayList<DepartmentInfo>>(){}.getType());
    }

    /**
     * Uses the same rows handling as departments, parsed into DepartmentMemberInfo; Gson ignores
     * JSON fields that the class does not declare.
     */
    private ArrayList<DepartmentMemberInfo> members(String response) throws JSONException {
        return mGson.fromJson(rows(response), new TypeToken<ArrayList<DepartmentMemberInfo>>(){}.getType());
    }

    /**
     * The department's reply is parsed as a member list and delivered through the same
     * member-by-condition success callback that getDepartmentMemberByCondition uses.
     */
    @Override
    public void getDepartmentInfo(String departmentId, final GetDepartmentMemberByConditionListener listener) {
        try {
            RDepartmentService.getInstance().getDepartmentInfo(departmentId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    // Each callback method forwards to the listener method of the same role; the
                    // listener is final so the anonymous callback can capture it.
                    listener.onStart();
                }

                // rows can throw while reading the reply, so this method declares JSONException;
                // when it is thrown, the listener's success method is not called.
                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    listener.getDepartmentMemberByConditionSuccess(members(response));
                }

                @Override
                public void onServiceError(String serviceMethod, int stateCode, String error) {
                    // Only the error text reaches the listener; the service method name and the
                    // state code are dropped.
                    listener.onError(error);
                }

                @Override
                public void onFinish() {
                    // Whether onFinish follows success or error is up to the service; this class
                    // only passes it on.
                    listener.onFinish();
                }
            });
        } catch (JSONException | UnsupportedEncodingException e) {
            // Reached when the service call throws; the listener then gets neither onError nor
            // onFinish from this class.
            e.printStackTrace();
        }
    }

    @Override
    public void getDepartmentByCondition(JSONObject jsonObject, final GetDepartmentByConditionListener listener) {
        try {
            // The condition object is passed to the service as given; this class does not read it.
            RDepartmentService.getInstance().getDepartmentByCondition(jsonObject, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // Parsed as departments, whether the reply is a bare array or a paged object.
                    listener.getDepartmentByConditionSuccess(departments(response));
                }

                @Override
                public void onServiceError(String serviceMethod, int stateCode, String error) {
                    listener.onError(error);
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

    @Override
    public void getDepartmentAndMembersByCondition(String departmentId, JSONObject entity, final GetDepartmentAndMembersByConditionListener listener) {
        try {
            RDepartmentService.getInstance().getDepartmentAndMembersByCondition(departmentId, entity, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // Read with the department list type, so only the fields DepartmentInfo
                    // declares survive parsing.
                    listener.getDepartmentAndMembersByConditionSuccess(departments(response));
                }

                @Override
                public void onServiceError(String serviceMethod, int stateCode, String error) {
                    listener.onError(error);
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

    @Override
    public void getDepartmentChildDepartmentAndMembersByCondition(String departmentId, JSONObject entity, final GetChildDepartmentAndMembersListener listener) {
        try {
            RDepartmentService.getInstance().getDepartmentChildDepartmentAndMembersByCondition(departmentId, entity, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // Each department carries its child departments in RDepartment.Rows and its
                    // members in RDepartmentMember.Rows.
                    listener.getChildDepartmentAndMembersSuccess(departments(response));
                }

                @Override
                public void onServiceError(String serviceMethod, int stateCode, String error) {
                    listener.onError(error);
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

    @Override
    public void getDepartmentMemberInfo(String userId, String companyId, final GetDepartmentMemberListener listener) {
        try {
            RDepartmentService.getInstance().getDepartmentMemberInfo(companyId, userId, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // The reply may be a list; only its first member is passed on.
                    DepartmentMemberInfo departmentMemberInfo;
                    // A single object with no "Rows" is one member; a paged object or an array
                    // goes through members, so [{...},{...}] gives the first entry and [] gives
                    // null.
                    if (RUtils.getJSONType(response) == RUtils.JSON_TYPE.JSON_TYPE_OBJECT && !new JSONObject(response).has("Rows")) {
                        departmentMemberInfo = mGson.fromJson(response, DepartmentMemberInfo.class);
                    } else {
                        ArrayList<DepartmentMemberInfo> departmentMemberInfos = members(response);
                        departmentMemberInfo = departmentMemberInfos.size() > 0 ? departmentMemberInfos.get(0) : null;
                    }
                    // The listener must accept null, which arrives when the member list is empty.
                    listener.getDepartmentMemberSuccess(departmentMemberInfo);
                }

                @Override
                public void onServiceError(String serviceMethod, int stateCode, String error) {
                    listener.onError(error);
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

    @Override
    public void getDepartmentMemberByCondition(String departmentId, JSONObject entity, final GetDepartmentMemberByConditionListener listener) {
        try {
            // departmentId and the entity conditions are passed to the service unchanged.
            RDepartmentService.getInstance().getDepartmentMemberByCondition(departmentId, entity, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // Parsed the same way as in getDepartmentInfo: a bare array and a paged object
                    // both give a list.
                    listener.getDepartmentMemberByConditionSuccess(members(response));
                }

                @Override
                public void onServiceError(String serviceMethod, int stateCode, String error) {
                    listener.onError(error);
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

    @Override
    public void getMyDepartmentByCondition(String companyId, JSONObject entity, final GetMyDepartmentByConditionListener listener) {
        try {
            RDepartmentService.getInstance().getMyDepartmentByCondition(companyId, entity, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // Parsed the same way as getDepartmentByCondition's reply.
                    listener.getMyDepartmentByConditionSuccess(departments(response));
                }

                @Override
                public void onServiceError(String serviceMethod, int stateCode, String error) {
                    listener.onError(error);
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

    @Override
    public void getMdDepartmentMemberByCondition(String companyId, JSONObject entity, final GetDepartmentMemberByConditionListener listener) {
        try {
            RDepartmentService.getInstance().getMdDepartmentMemberByCondition(companyId, entity, new ServiceCallback() {
                @Override
                public void onServiceStart() {
                    listener.onStart();
                }

                @Override
                public void onMainSuccess(int code, String response) throws JSONException {
                    // Reports through the same member-by-condition callback as
                    // getDepartmentMemberByCondition, so a screen can pass one listener to either
                    // method.
                    listener.getDepartmentMemberByConditionSuccess(members(response));
                }

                @Override
                public void onServiceError(String serviceMethod, int stateCode, String error) {
                    listener.onError(error);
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
}
