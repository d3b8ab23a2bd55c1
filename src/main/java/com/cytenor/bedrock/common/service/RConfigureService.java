/*
 * Client for the configure service, reached as a lazily made singleton. Its requests go under the
 * ConfigureService/ path, taken from its class name. Its single method posts a fixed getServiceUrl
 * query.
 */
package com.cytenor.bedrock.common.service;

import com.cytenor.bedrock.common.global.Constant;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RConfigureService extends BaseService {

    private static RConfigureService sInstance;

    public static RConfigureService getInstance() {
        if (sInstance == null) sInstance = new RConfigureService();
        return sInstance;
    }

    /**
     * BaseService() has already set this path through the overriding method; this call sets it
     * again, with the same result.
     */
    public RConfigureService() {
        setmServerHost();
    }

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


    public void getServiceUrl(ServiceCallback serviceCallback) throws JSONException, UnsupportedEncodingException {

        JSONObject json = new JSONObject();
        // The request sends deviceType 2 with empty serviceId and urlKey; the reply reaches
        // serviceCallback through BaseServiceHelper.
        json.put("deviceType", 2);
        json.put("serviceId", "");
        json.put("urlKey", "");

        execute("getServiceUrl",json,serviceCallback);

    }
}
