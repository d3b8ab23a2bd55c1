/*
 * Represents a live-room conversation whose summary text and time come from fields set by callers.
 * Unread count is always 0, readAllMessage does nothing, the avatar is a fixed group icon, and
 * opening it navigates to the chat screen with the inherited identify and type.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.main.adapter.ConversationAdapter;

/**
 * 直播会话
 */

public class LiveConversation extends Conversation {
    /**
     * Starts as "" so the summary is an empty string, not null, before setMsg is called.
     */
    private String msg = "";
    /**
     * Remains 0 until setTimestamp is called, and getLastMessageTime returns it as is.
     */
    private long timestamp;

    @Override
    public long getLastMessageTime() {
        return timestamp;
    }

    @Override
    public long getUnreadNum() {
        return 0;
    }

    @Override
    public void readAllMessage() {

    }

    @Override
    public void getAvatar(CircleImageView imageView, ConversationAdapter.GetTxUserFaceImageCallBack getTxUserFaceImageCallBack) {
        imageView.setImageResource(R.mipmap.group_chat_icon);
    }

    @Override
    public void navToDetail(Context context) {
        ChatActivity.navToChat(context, identify, type);
    }

    @Override
    public String getLastMessageSummary() {
        return msg;
    }

    @Override
    public void getFaceImage(ConversationAdapter.GetTxUserFaceImageCallBack callBack) {

    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void getName(ConversationAdapter.GetTxUserNameCallBack callBack) {
        // Calls back at once with the stored name and false, with no lookup.
        callBack.getNameSuccess(name,false);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

}
