/*
 * Lazily created singleton that wraps blackboard queries as JSON requests and passes each, with
 * the callback, to the inherited execute; its server path comes from BaseHomePageService.
 */
package com.cytenor.bedrock.common.service.homepage;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RBlackboardService extends BaseHomePageService {

    private static RBlackboardService sInstance = null;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static RBlackboardService getInstance(){
        if(sInstance == null){
            sInstance  = new RBlackboardService();
        }
        return sInstance;
    }

    public void getBlackboardByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("condition", condition);
        execute("getBlackboardByCondition", jsonParams, callback);
    }

    /**
     * Sends an empty parameter object, so only the callback differs between calls.
     */
    public void getBlackboardPermission(ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        execute("getBlackboardPermission", jsonParams, callback);
    }
}
