/*
 * Hands over the list of chat rooms from a top-chats query, alongside the base listener callbacks.
 */
package com.cytenor.bedrock.chat.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.ChatRoom;

import java.util.ArrayList;

public interface GetTopChatsListener extends BaseListener {
    void onGetTopChatsListener(ArrayList<ChatRoom> chatRooms);
}
