/*
 * Lazily created singleton for verify-apply requests under the message service path; each method
 * wraps its arguments in a new JSONObject and passes the endpoint name, that object and the
 * callback to the inherited execute.
 */
package com.cytenor.bedrock.common.service.message;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RVerifyApplyService extends BaseMessageService {

    private static RVerifyApplyService sInstance = null;

    /**
     * Creates the instance on first use and returns it on every later call.
     */
    public static RVerifyApplyService getIntstance(){
        if(sInstance == null){
            sInstance = new RVerifyApplyService();
        }
        return sInstance;
    }

    /**
     * The whole apply record travels nested under the single key row.
     */
    public void sendVerifyApply(JSONObject row, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("row", row);
        execute("sendVerifyApply", jsonParams, callback);
    }

    public void receiveVerifyApply(String verifyApplyId, int state, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("verifyApplyId", verifyApplyId);
        jsonParams.put("state", state);
        execute("receiveVerifyApply", jsonParams, callback);
    }

    /**
     * The endpoint string is spelled deleteVerfifyApply, the same as the method; changing the
     * string changes which endpoint is reached.
     */
    public void deleteVerfifyApply(String verifyApplyId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("verifyApplyId", verifyApplyId);
        execute("deleteVerfifyApply", jsonParams, callback);
    }

    public void getVerifyApplyByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("condition", condition);
        execute("getVerifyApplyByCondition", jsonParams, callback);
    }

    /**
     * Applies one params object to many records: verifyApplyIds is a JSONArray of ids, for example
     * ["a","b"], placed beside params in the body.
     */
    public void modifyVerifyApply(JSONArray verifyApplyIds, JSONObject params, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("verifyApplyIds", verifyApplyIds);
        jsonParams.put("params", params);
        execute("modifyVerifyApply", jsonParams, callback);
    }


}
