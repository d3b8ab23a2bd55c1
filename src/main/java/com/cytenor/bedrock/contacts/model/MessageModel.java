/*
 * Declares the verification-request operations, none of which returns a value. Each reports back
 * through the MessageListener it is given, and requests and filters travel as org.json objects;
 * modifyVerifyApply takes many ids in one JSONArray.
 */
package com.cytenor.bedrock.contacts.model;

import com.cytenor.bedrock.contacts.listener.MessageListener;

import org.json.JSONArray;
import org.json.JSONObject;

public interface MessageModel {

    void sendVerifyApply(JSONObject entities, MessageListener listener);//发送验证消息

    void receiveVerifyApply(String applyId, int status, MessageListener listener);//接受或拒绝验证消息

    void getVerifyApplyByCondition(JSONObject jsonObject, MessageListener listener);//获取已发，待收验证消息

    void deleteVerifyApply(String applyId,MessageListener listener);//删除已收，待收验证消息

    void modifyVerifyApply(JSONArray applyIds, JSONObject status, MessageListener listener);//标记已读验证消息
}
