/*
 * Client for QR-code lookups, a singleton whose private constructor makes getInstance the only way
 * in. It does not override setmServerHost, so BaseService builds its path from the class name,
 * QRCodeService/, while no network is set. Both queries post to getQRCodeByCondition and differ
 * only in the condition they send.
 */
package com.cytenor.bedrock.common.service;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RQRCodeService extends BaseService {

    private static RQRCodeService sInstance;

    public static RQRCodeService getInstance() {
        if (sInstance == null)
            sInstance = new RQRCodeService();
        return sInstance;
    }

    /**
     * The implicit BaseService() call runs setup(), which sets the 30-second timeouts and the
     * path.
     */
    private RQRCodeService() {

    }

    public void getQRCode(int type, String value, ServiceCallback service) throws JSONException, UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        JSONObject conditon = new JSONObject();

        conditon.put("Type", type);
        conditon.put("Value", value);
        params.put("condition", conditon);

        execute("getQRCodeByCondition", params, service);
    }

    /**
     * Sends {condition: {QRKey: key}}, where getQRCode sends Type and Value to the same method.
     */
    public void getQRCodeValue(String key, ServiceCallback service) throws JSONException, UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        JSONObject conditon = new JSONObject();

        conditon.put("QRKey", key);
        params.put("condition", conditon);

        execute("getQRCodeByCondition", params, service);
    }

}
