/*
 * Requests to-do items matching a caller-supplied condition. The condition is nested under
 * condition in a new JSONObject and passed to the inherited execute as getToDoListByCondition,
 * together with the caller's callback. getInstance returns one lazily created shared instance.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RToDoListService extends BaseOrganizationStructureService {
    /**
     * Shared instance, created the first time getInstance runs.
     */
    private static RToDoListService sInstance;

    public static RToDoListService getInstance(){
        if(sInstance==null){
            sInstance=new RToDoListService();
        }
        return sInstance;
    }

    /**
     * 获取代办事项
     * @param condition
     * @param serviceCallback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getToDoListByCondition(JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // A null condition leaves the key out, because org.json put with a null value removes the
        // key.
        param.put("condition",condition);
        execute("getToDoListByCondition",param, serviceCallback);
    }
}
