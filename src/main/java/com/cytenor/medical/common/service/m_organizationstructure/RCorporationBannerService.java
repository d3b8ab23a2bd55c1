/*
 * Queries banner records through a lazily created shared instance, which wraps the caller's
 * condition in a parameter object and hands it to the inherited execute with the callback.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RCorporationBannerService extends BaseOrganizationStructureService {

    private static RCorporationBannerService sInstance;

    public static RCorporationBannerService getInstance() {
        if (sInstance == null) {
            sInstance = new RCorporationBannerService();
        }
        return sInstance;
    }

    /**
     * The request is just {condition: condition}; a null condition leaves the key out, because
     * org.json's put removes a key given null.
     */
    public void getCorporationBannerByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getCorporationBannerByCondition",params,callback);
    }
}
