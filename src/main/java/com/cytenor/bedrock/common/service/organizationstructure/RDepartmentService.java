/*
 * Builds request bodies for department queries and passes each to the inherited execute, together
 * with an operation name and the caller's callback. Every public method creates a fresh
 * JSONObject, stores its arguments under fixed keys and hands it on. The methods return nothing,
 * so results reach the caller only through the ServiceCallback. One shared instance is reached
 * through getInstance, and that instance is the only state the class keeps.
 */
package com.cytenor.bedrock.common.service.organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RDepartmentService extends BaseOrganizationStructureService {

    /**
     * Holds the single instance handed out by getInstance; it stays null until the first call.
     */
    private static RDepartmentService sInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RDepartmentService getInstance() {
        if (sInstance == null) {
            sInstance = new RDepartmentService();
        }

        return sInstance;
    }

    /**
     * 获取部门信息
     *
     * @param condition
     * @param callback
     */
    public void getDepartmentByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // The caller's condition object is nested whole under "condition", not merged into the top
        // level. With org.json, put drops the key when the value is null, so a null condition
        // leaves the request with no condition at all.
        json.put("condition", condition);
        execute("getDepartmentByCondition", json, callback);
    }

    /**
     * 获取部门信息以及部门的成员信息
     *
     * @param departmentId
     * @param condition
     * @param callback
     */
    public void getMdDepartmentMemberByCondition(String departmentId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("condition", condition);
        // The department id and the condition travel side by side, e.g. {"condition": {...},
        // "departmentId": "d1"}, and the operation name passed to execute matches the method name.
        json.put("departmentId", departmentId);
        execute("getMdDepartmentMemberByCondition", json, callback);
    }

    /**
     * 获取部门信息
     *
     * @param departmentId
     * @param callback
     */
    public void getDepartmentInfo(String departmentId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("departmentId", departmentId);
        execute("getDepartmentInfo", json, callback);
    }

    /**
     * 获取当前部门下的人员和人员的角色
     *
     * @param departmentId
     * @param condition
     * @param callback
     */
    public void getDepartmentMemberByCondition(String departmentId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("departmentId", departmentId);
        json.put("condition", condition);
        execute("getDepartmentMemberByCondition", json, callback);
    }

    /**
     * 获取当前部门某个人员的角色信息
     *
     * @param departmentId
     * @param memberId
     * @param callback
     */
    public void getDepartmentMemberInfo(String departmentId, String memberId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("departmentId", departmentId);
        json.put("memberId", memberId);
        // Both ids are needed to pick one member within one department; put drops the key when
        // memberId is null.
        execute("getDepartmentMemberInfo", json, callback);
    }

    /**
     * 获取某个公司中某人所带的部门
     *
     * @param corporationId
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getMyDepartmentByCondition(String corporationId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        // This lookup and the next one are keyed by corporationId rather than departmentId.
        json.put("corporationId", corporationId);
        json.put("condition", condition);
        execute("getMyDepartmentByCondition", json, callback);
    }

    /**
     * 获取部门信息以及该部门的人员列表
     *
     * @param corporationId
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getDepartmentAndMembersByCondition(String corporationId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("corporationId", corporationId);
        json.put("condition", condition);
        execute("getDepartmentAndMembersByCondition", json, callback);
    }

    /**
     * 获取该部门的下级部门以及部门下的人员列表
     *
     * @param departmentId
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getDepartmentChildDepartmentAndMembersByCondition(String departmentId, JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject json = new JSONObject();
        json.put("departmentId", departmentId);
        json.put("condition", condition);
        // The body has the same shape as in getDepartmentMemberByCondition but goes out under a
        // different operation name, so only that name tells the two requests apart.
        execute("getDepartmentChildDepartmentAndMembersByCondition", json, callback);
    }
}
