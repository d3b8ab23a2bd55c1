/*
 * Requests test papers matching a caller-supplied condition. The condition is nested under
 * condition in a fresh JSONObject and passed to the inherited execute as getTestPaperByCondition,
 * together with the caller's callback. getInstance returns one lazily created shared instance.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RTestPaperService extends BaseOrganizationStructureService {
    /**
     * Shared instance, null until the first getInstance call.
     */
    private static RTestPaperService sInstance;

    public static RTestPaperService getInstance(){
        if(sInstance==null){
            sInstance=new RTestPaperService();
        }
        return sInstance;
    }

    /**
     * 获取考试信息
     * @param condition
     * @param serviceCallback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getTestPaper(JSONObject condition,ServiceCallback serviceCallback)throws JSONException, UnsupportedEncodingException {
        JSONObject param = new JSONObject();
        // The condition is nested whole, with no defaults added.
        param.put("condition",condition);
        // The operation string is getTestPaperByCondition, not the Java method name getTestPaper.
        execute("getTestPaperByCondition",param, serviceCallback);
    }
}
