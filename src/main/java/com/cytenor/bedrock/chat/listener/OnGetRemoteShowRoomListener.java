/*
 * Single success callback that carries an id string.
 */
package com.cytenor.bedrock.chat.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface OnGetRemoteShowRoomListener extends BaseListener {
    void getRemoteShowRoomSuccess(String id);
}
