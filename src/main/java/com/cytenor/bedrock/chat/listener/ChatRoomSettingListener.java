/*
 * Receives the raw response string after a chat room setting update.
 */
package com.cytenor.bedrock.chat.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface ChatRoomSettingListener extends BaseListener{
    void onChatRoomSettingListener(String data);
}
