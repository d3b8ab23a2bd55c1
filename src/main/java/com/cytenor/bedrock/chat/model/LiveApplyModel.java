/*
 * Asynchronous operations around live applications and message applications, each reporting
 * through a listener instead of a return value. The five live application steps share
 * OnLiveApplyListener, whose separate success callbacks tell the steps apart.
 * sendMessageApplyNotice, getMessageApply and addChatAV each use their own listener type.
 */
package com.cytenor.bedrock.chat.model;

import com.cytenor.bedrock.chat.listener.OnAddChatAvListener;
import com.cytenor.bedrock.chat.listener.OnGetMessageApplyListener;
import com.cytenor.bedrock.chat.listener.OnLiveApplyListener;
import com.cytenor.bedrock.common.base.BaseListener;

import org.json.JSONObject;

public interface LiveApplyModel {
    void sendLiveApply(String noticeTargetId, String userIcon, String notice, int type, OnLiveApplyListener listener);
    void getLiveApply(String targetId, OnLiveApplyListener listener);
    void processLiveApply(String id, int status, OnLiveApplyListener listener);
    void closeLiveApply(String id, int isAgreeExit, OnLiveApplyListener listener);
    void closeLive(String rid, String txId, OnLiveApplyListener listener);

    void sendMessageApplyNotice(String id,int status, BaseListener listener);
    void getMessageApply(JSONObject jsonObject, OnGetMessageApplyListener listener);
    void addChatAV(String rid, OnAddChatAvListener listener);
}
