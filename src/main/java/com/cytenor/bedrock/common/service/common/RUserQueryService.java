/*
 * User-info lookup client under COMMON_APP_SERVICE_PATH + "UserQueryService/", used as one lazily
 * created shared instance.
 */
package com.cytenor.bedrock.common.service.common;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RUserQueryService extends BaseCommonAppService {
    private static RUserQueryService sInstance ;

    public static RUserQueryService getInstance(){
        if(sInstance==null){
            sInstance = new RUserQueryService();
        }
        return sInstance;
    }

    /**
     * 获取用户信息
     * @param condition 查询条件
     * @param callback 回调
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getUserInfo(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        // The caller's condition is nested under "condition"; no user id is added from local
        // state.
        data.put("condition", condition);
        this.execute("getUserInfo", data, callback);
    }
}
