/*
 * Client for the city service. getInstance gives one lazily made instance whose path comes from
 * its class name. getCityByCondiiton posts a fixed city query to that path through
 * BaseService.execute.
 */
package com.cytenor.bedrock.common.service;

import com.cytenor.bedrock.common.global.Constant;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RCityService extends BaseService {
    private static RCityService sInstance;

    public static RCityService getInstance() {
        if (sInstance == null) sInstance = new RCityService();
        return sInstance;
    }

    public RCityService() {

        setmServerHost();

    }

    /**
     * Same rule as BaseService.setmServerHost but without the network branch, so the path stays
     * CityService/ under the configured base even after setup(network).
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
     * The body is {condition: {_filter: {showHotCity: 1, showCity: 1}}}. Results arrive through
     * serviceCallback, not as a return value.
     */
    public void getCityByCondiiton(ServiceCallback serviceCallback) throws JSONException, UnsupportedEncodingException {
        JSONObject objects = new JSONObject();
        JSONObject object1 = new JSONObject();
        JSONObject json = new JSONObject();
        json.put("showHotCity", 1);
        json.put("showCity", 1);
        object1.put("_filter", json);
        objects.put("condition", object1);
        execute("getCityByCondiiton", objects, serviceCallback);
    }
}
