/*
 * Lazily created singleton for chat-room requests: each method wraps its arguments in a new
 * JSONObject and hands the endpoint name, that object and the callback to the inherited execute.
 * Apart from the shared instance, nothing is kept between calls.
 */
package com.cytenor.bedrock.common.service.message;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RChatMessageService extends BaseMessageService {

    private static RChatMessageService sInstance = null;

    /**
     * Returns the one instance, built on the first call; callers must use the name getIntstance as
     * spelled.
     */
    public static RChatMessageService getIntstance(){
        if(sInstance == null){
            sInstance = new RChatMessageService();
        }
        return sInstance;
    }

    public void getChatRoom(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("condition", condition);
        execute("getChatRoom", jsonParams, callback);
    }

    public void getChatRoomSettingByCondition(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("condition", condition);
        execute("getChatRoomSettingByCondition", jsonParams, callback);
    }

    /**
     * The settings object is nested under the key params rather than sent as the top-level body.
     */
    public void setChatRoomSetting(JSONObject params, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("params", params);
        execute("setChatRoomSetting", jsonParams, callback);
    }

    /**
     * Builds a two-key body such as {chatRoomId: id, params: {...}}; a null chatRoomId or params
     * leaves that key out, since org.json removes null values.
     */
    public void sendChatMessage(String chatRoomId, JSONObject params, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("chatRoomId", chatRoomId);
        jsonParams.put("params", params);
        execute("sendChatMessage", jsonParams, callback);
    }

    public void sendReadingRemind(JSONObject params, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("params", params);
        execute("sendReadingRemind", jsonParams, callback);
    }

}
