/*
 * View callbacks reporting a fetched chat room ID and a successfully sent chat message.
 */
package com.cytenor.bedrock.chat.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ChatMessageView extends BaseView {
    void GetChatRoomSuccess(String locationMessageRoomID);

    void sendChatMessageSuccess();
}
