/*
 * Asynchronous chat operations that report through listener callbacks rather than return values.
 * They cover looking up a chat room for a peer, sending messages and reading reminders, updating
 * room settings and fetching top chats. getChatRoomAndSendChatMessage combines the lookup and the
 * send in one call.
 */
package com.cytenor.bedrock.chat.model;

import com.cytenor.bedrock.chat.listener.ChatRoomSettingListener;
import com.cytenor.bedrock.chat.listener.GetChatRoomListener;
import com.cytenor.bedrock.chat.listener.GetTopChatsListener;
import com.cytenor.bedrock.common.base.BaseListener;

import org.json.JSONObject;

public interface ChatMessageModel {
    void getChatRoom(int peerType, String peerId, String peerTxId, GetChatRoomListener listener);
    void sendChatMessage(String chatRoomId, JSONObject jsonObject, BaseListener listener);
    void getChatRoomAndSendChatMessage(int peerType, String peerId, String peerTxId, JSONObject jsonObject, BaseListener listener);
    void sendReadingRemind(JSONObject jsonObject, BaseListener listener);
    void sendReadingRemindByCondition(String id, JSONObject conditionObject ,JSONObject jsonObject, BaseListener listener);
    void setChatRoomSetting(JSONObject jsonObject, ChatRoomSettingListener listener);
    void getTopChats(GetTopChatsListener listener);
}
