/*
 * Client for app-manager menu permissions, addressed as APP_MANAGER_SERVICE_PATH +
 * "AppPermissionService/" by the base class; one shared instance sends each request through the
 * inherited execute.
 */
package com.cytenor.bedrock.common.service.appmanager;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RAppPermissionService extends BaseAppManagerService {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static RAppPermissionService sInstance ;

    public static RAppPermissionService getInstance(){
        if (sInstance == null)
        {
            sInstance = new RAppPermissionService();
        }
        return  sInstance;
    }

    /*获取menu权限*/
    public void getMenuPermissionByCorporationId(String corporationId,JSONObject condition,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        data.put("condition",condition);
        // The corporation id and the condition travel together in one payload under these exact
        // key names.
        data.put("corporationId",corporationId);
        this.execute("getMenuPermissionByCorporationId",data,callback);
    }
}
