/*
 * Singleton client for verification codes on the user service, addressed under the
 * "VerifyCodeService/" suffix: createVerifyCode sends a row and checkVerifyCode sends a condition,
 * each wrapped in a new JSONObject and passed to the inherited execute with the caller's callback.
 */
package com.cytenor.bedrock.common.service.user;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RVerifyCodeService extends BaseUserService {
    private static RVerifyCodeService sInstance;
    /**
     * The accessor is spelled getIntstance, so callers must use that exact name.
     */
    public static RVerifyCodeService getIntstance(){
        if(null == sInstance){
            sInstance = new RVerifyCodeService();
        }
        return sInstance;
    }

    public void createVerifyCode(JSONObject row,  ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("row",row);
        execute("createVerifyCode",jsonObject,callback);
    }

    public void checkVerifyCode(JSONObject condition,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("condition",condition);
        execute("checkVerifyCode",jsonObject,callback);
    }
}
