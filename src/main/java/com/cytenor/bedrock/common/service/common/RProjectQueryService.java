/*
 * Project query client under COMMON_APP_SERVICE_PATH + "ProjectQueryService/", covering project
 * lookup, the user's project to-do list and clearing project memo notices. Each method wraps the
 * caller's condition under "condition" and hands it to the inherited execute with the remote
 * method name.
 */
package com.cytenor.bedrock.common.service.common;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RProjectQueryService extends BaseCommonAppService {

        /**
         * Created on the first getInstance call and shared afterwards.
         */
        private static RProjectQueryService sInstance;

        public static RProjectQueryService getInstance()
        {
            if (sInstance == null)
            {
                sInstance = new RProjectQueryService();
            }
            return sInstance;
        }

        /**
         * 根据条件查询项目信息
         *
         * @param condition
         * @param callback
         * @throws JSONException
         * @throws UnsupportedEncodingException
         */
        public void queryProjectByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException
        {
            JSONObject data = new JSONObject();
            data.put("condition", condition);
            this.execute("queryProjectByCondition", data, callback);
        }

    /**
     * 查询项目代办
     *
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getMyProjectToDoList(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException
    {
        JSONObject data = new JSONObject();
        data.put("condition", condition);
        // Same payload shape as queryProjectByCondition; only the remote method name differs.
        this.execute("getMyProjectToDoList", data, callback);
    }

    /**
     * 清除项目中待办
     *
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void clearMyProjectMemoNotice(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException
    {
        JSONObject data = new JSONObject();
        data.put("condition", condition);
        // The condition object is the whole input here; no ids are added locally before the call.
        this.execute("clearMyProjectMemoNotice", data, callback);
    }
}
