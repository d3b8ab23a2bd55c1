/*
 * Lists dormitories and their rooms through a lazily created shared instance, which wraps the
 * caller's condition and passes it to the inherited execute with the callback.
 */
package com.cytenor.medical.common.service.m_organizationstructure;

import com.cytenor.bedrock.common.service.ServiceCallback;
import com.cytenor.bedrock.common.service.organizationstructure.BaseOrganizationStructureService;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

//宿舍相关接口
public class RDormitoryService extends BaseOrganizationStructureService {

    private static RDormitoryService sInstance;

    public static RDormitoryService getInstance() {
        if (sInstance == null) {
            sInstance = new RDormitoryService();
        }
        return sInstance;
    }

    /**
     * Sends {condition: condition} under getDormitoryByCondition, an operation name that does not
     * match the method name.
     */
    public void getHostelList(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getDormitoryByCondition",params,callback);
    }
    /**
     * Same shape, but sent under getDormitoryRoomByCondition, so room filters go in the condition
     * the caller builds.
     */
    public void getHostelRoomList(JSONObject condition,ServiceCallback callback)throws JSONException,UnsupportedEncodingException {
        JSONObject params = new JSONObject();
        params.put("condition",condition);
        execute("getDormitoryRoomByCondition",params,callback);
    }

}
