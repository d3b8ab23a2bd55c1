/*
 * Client that saves the user's home-page menu through APP_MANAGER_SERVICE_PATH + "AppService/",
 * used as a lazily created shared instance.
 */
package com.cytenor.bedrock.common.service.appmanager;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RAppService extends BaseAppManagerService {

    private static RAppService sInstance ;

    public static RAppService getInstance(){
        if (sInstance == null)
        {
            sInstance = new RAppService();
        }
        return  sInstance;
    }

    /*设置主页显示菜单*/
    public void saveMyMenu(JSONObject entities,ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data = new JSONObject();
        // The menu entities go under "entities" and the remote method name is "saveMyMenu".
        data.put("entities",entities);
        this.execute("saveMyMenu",data,callback);
    }

}
