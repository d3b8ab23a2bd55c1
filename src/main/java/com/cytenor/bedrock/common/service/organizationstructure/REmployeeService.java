/*
 * Wraps employee lookups and edits as JSON request bodies and passes them to the inherited
 * execute, each with an operation name equal to its method name. Replies reach the caller only
 * through the ServiceCallback. getInstance lazily creates one shared instance and reuses it.
 */
package com.cytenor.bedrock.common.service.organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class REmployeeService extends BaseOrganizationStructureService {

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static REmployeeService sInstance;

    public static REmployeeService getInstance() {
        if (sInstance == null) {
            sInstance = new REmployeeService();
        }

        return sInstance;
    }

    /**
     * 获取员工信息
     *
     * @param corporationId
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getEmployeeByCondition(String corporationId, JSONObject condition, ServiceCallback callback) throws JSONException,
            UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("corporationId", corporationId);
        // The condition object is nested whole under "condition"; org.json's put removes the key
        // when given null, so a null condition is left out of the body.
        json.put("condition", condition);
        execute("getEmployeeByCondition", json, callback);
    }

    /**
     * 获取员工信息
     *
     * @param corporationId
     * @param employeeId
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getEmployeeInfo(String corporationId, String employeeId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("corporationId", corporationId);
        json.put("employeeId", employeeId);

        execute("getEmployeeInfo", json, callback);
    }

    /**
     * 获取员工信息
     *
     * @param condition
     * @param callback
     */
    public void getEmployeeInfoByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // Unlike getEmployeeByCondition, this sends only the condition, with no corporationId
        // beside it.
        json.put("condition", condition);
        execute("getEmployeeInfoByCondition", json, callback);
    }

    /**
     * 修改个人信息
     *
     * @param corporationId
     * @param employeeId
     * @param row
     * @param callback
     */
    public void modifyEmployee(String corporationId, String employeeId, JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("corporationId", corporationId);
        json.put("employeeId", employeeId);
        // The changed fields go nested under "row", beside the two ids, e.g. {"corporationId":
        // "c1", "employeeId": "e1", "row": {...}}.
        json.put("row", row);
        execute("modifyEmployee", json, callback);
    }
}
