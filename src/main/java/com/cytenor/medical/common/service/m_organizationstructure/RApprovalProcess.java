/*
 * Queries the flow log through a lazily created shared instance, which wraps the caller's
 * condition in a parameter object and passes it, with an operation name and the callback, to the
 * inherited execute.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RApprovalProcess extends BaseOrganizationStructureService {

    private static RApprovalProcess sInstance;

    public static RApprovalProcess getInstance() {
        if (sInstance == null) {
            sInstance = new RApprovalProcess();
        }
        return sInstance;
    }


    /**
     * Builds {condition: condition} and sends it under this method's own name; a null condition
     * leaves the key out, since org.json's put removes a key given null.
     */
    public void getFlowLogByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getFlowLogByCondition",params,callback);
    }

}
