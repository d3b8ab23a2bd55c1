/*
 * Sends chat room settings through ChatMessageModelImpl, with this presenter as the listener, and
 * reports the room id from the success callback to the ChatRoomSettingView.
 */
package com.cytenor.bedrock.chat.presenter;

import com.cytenor.bedrock.chat.listener.ChatRoomSettingListener;
import com.cytenor.bedrock.chat.model.ChatMessageModel;
import com.cytenor.bedrock.chat.model.ChatMessageModelImpl;
import com.cytenor.bedrock.chat.view.ChatRoomSettingView;
import com.cytenor.bedrock.common.base.BasePresenter;

import org.json.JSONObject;

public class ChatRoomSettingPresenter extends BasePresenter implements ChatRoomSettingListener{
    private ChatMessageModel chatMessageModel;
    private ChatRoomSettingView chatRoomSettingView;
    public ChatRoomSettingPresenter(ChatRoomSettingView baseView) {
        super(baseView);
        chatMessageModel=new ChatMessageModelImpl();
        chatRoomSettingView=baseView;
    }

    /**
     * The object is passed unchanged to the model, so the caller builds the complete settings
     * payload.
     */
    public void setChatRoomSetting(JSONObject object){
        chatMessageModel.setChatRoomSetting(object,this);
    }

    @Override
    public void onChatRoomSettingListener(String chatRoomId) {
        chatRoomSettingView.onChatRoomSettingSuccess(chatRoomId);
    }
}
