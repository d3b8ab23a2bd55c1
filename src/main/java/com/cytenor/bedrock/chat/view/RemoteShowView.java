/*
 * View callback that receives the room ID once a remote show room is obtained.
 */
package com.cytenor.bedrock.chat.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface RemoteShowView extends BaseView {

    void onGetRemoteShowRoomSuccess(String roomId);
}
