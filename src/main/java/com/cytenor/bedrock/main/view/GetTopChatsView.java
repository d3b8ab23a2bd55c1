/*
 * Callback that hands a view the loaded list of top chat rooms.
 */
package com.cytenor.bedrock.main.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.ChatRoom;

import java.util.ArrayList;

public interface GetTopChatsView extends BaseView {
    void onGetTopChatsSuccess(ArrayList<ChatRoom> data);
}
