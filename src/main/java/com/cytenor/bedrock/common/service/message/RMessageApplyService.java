/*
 * Lazily created singleton for ChatAV apply requests; several public method names differ from the
 * endpoint names they send, which use the ChatAV form. Each method builds a fresh JSONObject of
 * its arguments and passes it with the endpoint name and callback to the inherited execute.
 */
package com.cytenor.bedrock.common.service.message;

import com.cytenor.bedrock.common.service.ServiceCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RMessageApplyService extends BaseMessageService {

    private static RMessageApplyService sInstance = null;

    public static RMessageApplyService getIntstance(){
        if(sInstance == null){
            sInstance = new RMessageApplyService();
        }
        return sInstance;
    }

    /**
     * Reaches the endpoint getChatAVApplyByCondition, not one named after this method.
     */
    public void getMessageApply(JSONObject condition, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("condition", condition);
        execute("getChatAVApplyByCondition", jsonParams, callback);
    }

    /**
     * The int applyType is sent as a JSON number next to the room id, with the entities object
     * nested under its own key.
     */
    public void sendMessageApply(String chatRoomId, int applyType, JSONObject entities, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("chatRoomId", chatRoomId);
        jsonParams.put("applyType", applyType);
        jsonParams.put("entities", entities);
        execute("sendChatAVApply", jsonParams, callback);
    }

    /**
     * Sends to receiveChatAVApply; the int state is passed through with no range check here.
     */
    public void receiveMessageApply(String applyId, int state, JSONObject params, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("applyId", applyId);
        jsonParams.put("state", state);
        jsonParams.put("params", params);
        execute("receiveChatAVApply", jsonParams, callback);
    }

    public void closeMessageApply(String chatRoomId, int applyType, JSONObject params, ServiceCallback callback) throws UnsupportedEncodingException, JSONException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("chatRoomId", chatRoomId);
        jsonParams.put("applyType", applyType);
        jsonParams.put("params", params);
        execute("closeChatAVApply", jsonParams, callback);
    }

    /**
     * Unlike the other methods, builds the nested params itself: the user id goes under the key
     * CloseChatAVUserId, so the body looks like {chatAVId: a, params: {CloseChatAVUserId: b}}.
     */
    public void closeChatAV(String chatAVId, String CloseChatAvUserId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("chatAVId", chatAVId);
        JSONObject params = new JSONObject();
        params.put("CloseChatAVUserId", CloseChatAvUserId);
        jsonParams.put("params", params);
        execute("closeChatAV", jsonParams, callback);
    }

    /**
     * Always sends an empty params object, so the key is present even though the caller supplies
     * nothing for it.
     */
    public void sendChatAVApplyNotice(String chatRoomId, int applyType, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("chatRoomId", chatRoomId);
        jsonParams.put("applyType", applyType);
        jsonParams.put("params", new JSONObject());
        execute("sendChatAVApplyNotice", jsonParams, callback);
    }

    /**
     * Calls the reconnectChatAV endpoint, sending the id under the key applyId together with an
     * empty params object.
     */
    public void addChatAV(String messageApplyId, ServiceCallback callback) throws JSONException, UnsupportedEncodingException {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("applyId", messageApplyId);
        jsonParams.put("params", new JSONObject());
        execute("reconnectChatAV", jsonParams, callback);
    }



}
