/*
 * Lazily created singleton for corporation lookups under the organization-structure path; each
 * method wraps its argument in a new JSONObject and hands the endpoint name, that object and the
 * callback to the inherited execute.
 */
package com.cytenor.bedrock.common.service.organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RCorporationService extends BaseOrganizationStructureService {

    private static RCorporationService sInstance = null;

    /**
     * Makes the instance on the first call, when the constructor sets mServerHost to end in
     * CorporationService/; later calls reuse it.
     */
    public static RCorporationService getInstance(){
        if(sInstance == null){
            sInstance = new RCorporationService();
        }
        return sInstance;
    }

    public void getCorporationByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("condition", condition);
        execute("getCorporationByCondition", jsonParams, callback);
    }

    /**
     * Sends only the corporation id; a null id leaves the body empty, since org.json drops null
     * values.
     */
    public void getCorporationInfo(String corporationId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("corporationId", corporationId);
        execute("getCorporationInfo", jsonParams, callback);
    }

    public void getMyCorporationByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("condition", condition);
        execute("getMyCorporationByCondition", jsonParams, callback);
    }

}
