/*
 * Callbacks for a chat room lookup's resulting id and for a completed message send.
 */
package com.cytenor.bedrock.chat.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface GetChatRoomListener extends BaseListener {
    void GetChatRoomListener(String chatRoomId);
    void sendChatMessageListener();
}
