/*
 * Client for the dictionary service. It is a lazily made singleton whose path, DictionaryService/
 * under the configured base, comes from its class name. Its single query wraps a condition
 * supplied by the caller.
 */
package com.cytenor.bedrock.common.service;

import com.cytenor.bedrock.common.global.Constant;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RDictionaryService extends BaseService {

    private static RDictionaryService sInstance;

    public static RDictionaryService getInstance()
    {
        if(sInstance == null) sInstance = new RDictionaryService();
        return sInstance;
    }

    public RDictionaryService()
    {
        setmServerHost();
    }

    @Override
    public void setmServerHost()
    {
        String className = getClass().getName();
        int pos = className.lastIndexOf('.');
        String subClassName = "";
        if(pos!=-1)
        {
            subClassName = className.substring(pos+1);
        }
        mServerHost = Constant.CONFIGURE_SERVICE_PATH +  subClassName.substring(1) + "/";
    }

    /**
     * The caller's condition goes in unchanged as {condition: condition}. With org.json, a null
     * condition leaves the key out, and an empty object is sent instead.
     */
    public void getDictionaryByCondition(JSONObject condition, ServiceCallback callback) throws UnsupportedEncodingException, JSONException{
        JSONObject parms = new JSONObject();
        parms.put("condition", condition);
        execute("getDictionaryByCondition", parms, callback);
    }
}
