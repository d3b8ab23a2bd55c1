/*
 * View callbacks for entering and leaving a live room, each with an error code and success flag,
 * plus member join, leave and already-present notices carried as string arrays.
 */
package com.cytenor.bedrock.chat.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.LiveInfoJson;

public interface EnterQuiteRoomView extends BaseView {
    void enterRoomComplete(int errCode, boolean isSuccess);
    void quiteRoomComplete(int errCode, boolean isSuccess, LiveInfoJson liveInfoJson);
    void memberJoinLive(String[] id_status);
    void memberQuiteLive(String[] id_status);
    void alreadyInLive(String[] id_status);
}
