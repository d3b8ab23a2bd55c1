/*
 * Lazily created singleton whose one request wraps a to-do condition under the key condition and
 * passes it to the inherited execute with the callback.
 */
package com.cytenor.bedrock.common.service.homepage;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RToDoListService extends BaseHomePageService {

    private static RToDoListService sInstance = null;

    public static RToDoListService getInstance(){
        if(sInstance == null){
            sInstance  = new RToDoListService();
        }
        return sInstance;
    }

    public void getToDoListByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        // A null condition makes org.json drop the key, so the request then carries no condition
        // field.
        jsonParams.put("condition", condition);
        execute("getToDoListByCondition", jsonParams, callback);
    }

}
