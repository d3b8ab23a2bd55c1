/*
 * Client for the system-setting endpoint: the constructor derives the endpoint base path from the
 * class name, and getSystemSettingByCondition wraps the caller's condition and passes it, with the
 * remote method name and callback, to the inherited execute.
 */
package com.cytenor.bedrock.common.service;

import com.cytenor.bedrock.common.global.Constant;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RSystemSettingService extends BaseService {

    /**
     * Lazily created shared instance; the constructor is public, so other instances can still be
     * created directly.
     */
    private static RSystemSettingService sInstance;

    public static RSystemSettingService getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new RSystemSettingService();
        }
        return sInstance;
    }

    /**
     * 构造函数
     */
    public RSystemSettingService()
    {
        this.setmServerHost();
    }

    @Override
    public void setmServerHost()
    {
        Class c = this.getClass();
        String className = c.getName();
        int lastIndex = className.lastIndexOf('.');
        String subClassName = "";
        if (lastIndex != -1)
        {
            subClassName = className.substring(lastIndex + 1);
        }
        // Drops the first character of the simple name, so RSystemSettingService yields
        // CONFIGURE_SERVICE_PATH + "SystemSettingService/".
        mServerHost = Constant.CONFIGURE_SERVICE_PATH + subClassName.substring(1) + "/";
    }

    /**
     * 根据条件获取系统配置
     *
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getSystemSettingByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException
    {
        JSONObject data = new JSONObject();
        // The condition is nested under the key "condition" rather than sent as the top-level
        // body.
        data.put("condition", condition);
        this.execute("getSystemSettingByCondition", data, callback);
    }
}
