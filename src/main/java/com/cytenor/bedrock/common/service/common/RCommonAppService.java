/*
 * Client asking whether the run step for a function id is finished, addressed as
 * COMMON_APP_SERVICE_PATH + "CommonAppService/".
 */
package com.cytenor.bedrock.common.service.common;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RCommonAppService extends BaseCommonAppService {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static RCommonAppService sInstance ;

    public static RCommonAppService getInstance(){
        if(sInstance==null){
            sInstance = new RCommonAppService();
        }
        return sInstance;
    }

    /**
     * 根据ID获取RunStep是否完成
     * @param funcId
     * @param callback
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public void getRunStepIsFinished(String funcId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject data=new JSONObject();
        // funcId is sent as given; the method returns nothing, so callers read the answer in the
        // callback.
        data.put("funcId",funcId);
        this.execute("getRunStepIsFinished", data, callback);
    }

}
