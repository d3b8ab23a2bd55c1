/*
 * Fetches the top chat rooms through the chat message model, passing this presenter as listener,
 * and hands the resulting list unchanged to GetTopChatsView.
 */
package com.cytenor.bedrock.main.presenter;

import com.cytenor.bedrock.chat.listener.GetTopChatsListener;
import com.cytenor.bedrock.chat.model.ChatMessageModel;
import com.cytenor.bedrock.chat.model.ChatMessageModelImpl;
import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.ChatRoom;
import com.cytenor.bedrock.main.view.GetTopChatsView;

import java.util.ArrayList;

public class GetTopChatsPresenter extends BasePresenter implements GetTopChatsListener {

    private GetTopChatsView getTopChatsView;
    private ChatMessageModel chatMessageModel;

    public GetTopChatsPresenter(GetTopChatsView baseView) {
        super(baseView);
        getTopChatsView = baseView;
        chatMessageModel = new ChatMessageModelImpl();
    }

    /**
     * Asynchronous; the rooms arrive later in onGetTopChatsListener.
     */
    public void getTopChats(){
        chatMessageModel.getTopChats(this);
    }

    @Override
    public void onGetTopChatsListener(ArrayList<ChatRoom> chatRooms) {
        // The list is passed as received; an empty list reaches the view the same way.
        getTopChatsView.onGetTopChatsSuccess(chatRooms);
    }
}
