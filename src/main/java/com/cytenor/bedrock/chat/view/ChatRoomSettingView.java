/*
 * View callback that receives the channel room ID once room settings succeed.
 */
package com.cytenor.bedrock.chat.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface ChatRoomSettingView extends BaseView {
    void onChatRoomSettingSuccess(String channelRoomId);
}
