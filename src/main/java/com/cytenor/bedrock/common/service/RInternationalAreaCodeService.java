/*
 * Client for the international area code service. It is a lazily made singleton whose path,
 * InternationalAreaCodeService/ under the configured base, comes from its class name. Its only
 * query sends an empty condition.
 */
package com.cytenor.bedrock.common.service;

import com.cytenor.bedrock.common.global.Constant;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RInternationalAreaCodeService extends BaseService {
    private static RInternationalAreaCodeService sInstance;

    public static RInternationalAreaCodeService getInstance() {
        if (sInstance == null) sInstance = new RInternationalAreaCodeService();
        return sInstance;
    }

    public RInternationalAreaCodeService() {

        setmServerHost();

    }

    /**
     * Strips only the leading R from the simple class name and ignores any network kept by
     * setup(network).
     */
    @Override
    public void setmServerHost() {
        String className = getClass().getName();
        int pos = className.lastIndexOf('.');
        String subClassName = "";
        if (pos != -1) {
            subClassName = className.substring(pos + 1);
        }
        mServerHost = Constant.CONFIGURE_SERVICE_PATH + subClassName.substring(1) + "/";

    }

    /**
     * The body is {condition: {}}, so the request carries no filter fields; results come back
     * through serviceCallback.
     */
    public void getInternationalAreaCodeByCondition(ServiceCallback serviceCallback) throws JSONException, UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        JSONObject condition = new JSONObject();
        params.put("condition",condition);
        execute("getInternationalAreaCodeByCondition", params, serviceCallback);
    }
}
