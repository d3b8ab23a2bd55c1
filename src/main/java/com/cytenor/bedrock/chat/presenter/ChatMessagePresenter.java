/*
 * Relays chat room lookups, message sends and their combined form to ChatMessageModelImpl. The
 * presenter passes itself as the listener, so the model's callbacks come back here and are
 * forwarded to the ChatMessageView.
 */
package com.cytenor.bedrock.chat.presenter;

import com.cytenor.bedrock.chat.listener.GetChatRoomListener;
import com.cytenor.bedrock.chat.model.ChatMessageModel;
import com.cytenor.bedrock.chat.model.ChatMessageModelImpl;
import com.cytenor.bedrock.chat.view.ChatMessageView;
import com.cytenor.bedrock.common.base.BasePresenter;

import org.json.JSONObject;

public class ChatMessagePresenter extends BasePresenter implements GetChatRoomListener {
    private ChatMessageView chatMessageView;
    private ChatMessageModel chatMessageModel;
    public ChatMessagePresenter(ChatMessageView baseView) {
        super(baseView);
        chatMessageView=baseView;
        chatMessageModel=new ChatMessageModelImpl();
    }
    public void getChatRoom(int chatRoomType, String peerId, String peerTxId){
        chatMessageModel.getChatRoom(chatRoomType,peerId,peerTxId,this);
    }
    public void sendChatMessage(String chatRoomId,JSONObject jsonObject){
        chatMessageModel.sendChatMessage(chatRoomId,jsonObject,this);
    }

    /**
     * A single model call handles the room lookup followed by the send. Which of the two callbacks
     * below fire, and in what order, is up to the model.
     */
    public void getChatRoomAndSendChatMessage(int chatRoomType, String peerId, String peerTxId, JSONObject jsonObject){
        chatMessageModel.getChatRoomAndSendChatMessage(chatRoomType,peerId,peerTxId,jsonObject,this);
    }

    @Override
    public void GetChatRoomListener(String chatRoomId) {
        chatMessageView.GetChatRoomSuccess(chatRoomId);
    }

    @Override
    public void sendChatMessageListener() {
        chatMessageView.sendChatMessageSuccess();
    }
}
