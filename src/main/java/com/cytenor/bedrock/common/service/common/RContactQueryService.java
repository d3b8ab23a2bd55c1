/*
 * Address-book search client under COMMON_APP_SERVICE_PATH + "ContactQueryService/": search nests
 * the condition under "condition" and calls the remote method "search" through the inherited
 * execute.
 */
package com.cytenor.bedrock.common.service.common;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RContactQueryService extends BaseCommonAppService
{
    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static RContactQueryService sInstance;

    public static RContactQueryService getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new RContactQueryService();
        }
        return sInstance;
    }

    /**
     * 搜索通讯录
     *
     * @param condition
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void search(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException
    {
        JSONObject data = new JSONObject();
        data.put("condition", condition);
        this.execute("search", data, callback);
    }

   
}
