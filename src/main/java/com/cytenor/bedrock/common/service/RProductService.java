/*
 * Client for the product service. It is a lazily made singleton that posts under ProductService/,
 * a path derived from its class name. Its one query asks for the latest product version for a
 * fixed device type and code plus the app's industry code.
 */
package com.cytenor.bedrock.common.service;

import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RProductService extends BaseService {

    private static RProductService sInstance;

    public static RProductService getInstance() {
        if (sInstance == null) sInstance = new RProductService();
        return sInstance;
    }

    public RProductService() {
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


    /**
     * The body is {condition: {DeviceType: 2, Code: "1001", IndustryCode:
     * ConstantDataBase.INDUSTRY_CODE}}. Code is sent as a string and DeviceType as a number.
     */
    public void getLatestProductVersion(ServiceCallback service) throws JSONException, UnsupportedEncodingException {
        JSONObject conditon = new JSONObject();
        JSONObject params = new JSONObject();

        conditon.put("DeviceType",2);
        conditon.put("Code","1001");
        conditon.put("IndustryCode", ConstantDataBase.INDUSTRY_CODE);
        params.put("condition", conditon);

        execute("getLatestProductVersion", params, service);

    }
}
