/*
 * Fetches category lists through a lazily created shared instance, which builds the request from a
 * source type and a condition and passes it to the inherited execute.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RCatagoryService extends BaseOrganizationStructureService {

    private static RCatagoryService sInstance;

    public static RCatagoryService getInstance() {
        if (sInstance == null) {
            sInstance = new RCatagoryService();
        }
        return sInstance;
    }

    /**
     * The request always carries sourceId as an empty string beside sourceType and condition, so
     * callers cannot set it, and it goes out under getCatagoryByCondition rather than this
     * method's name.
     */
    public void getCategoryList(int sourceType, JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("sourceType",sourceType);
        params.put("sourceId","");
        params.put("condition",condition);
        execute("getCatagoryByCondition",params,callback);
    }
}
