/*
 * Fetches the school list through a lazily created shared instance, which wraps the caller's
 * condition and passes it to the inherited execute with the callback.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RCollegeService extends BaseOrganizationStructureService {

    private static RCollegeService sInstance;

    public static RCollegeService getInstance() {
        if (sInstance == null) {
            sInstance = new RCollegeService();
        }
        return sInstance;
    }

    /**
     * Sends {condition: condition} under the operation name getCollegeByCondition, which differs
     * from this method's name.
     */
    public void getSchoolList(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getCollegeByCondition",params,callback);
    }

}
