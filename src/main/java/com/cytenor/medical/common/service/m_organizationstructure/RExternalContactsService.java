/*
 * Queries external contacts through a lazily created shared instance, which wraps the caller's
 * condition in a parameter object and hands it to the inherited execute with the callback.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RExternalContactsService extends BaseOrganizationStructureService {

    private static RExternalContactsService sInstance;

    public static RExternalContactsService getInstance() {
        if (sInstance == null) {
            sInstance = new RExternalContactsService();
        }
        return sInstance;
    }


    /**
     * Sends {condition: condition} under an operation name equal to the method name; a null
     * condition leaves the key out, because org.json's put removes a key given null.
     */
    public void getExternalContactsByCondition(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getExternalContactsByCondition",params,callback);
    }

}
