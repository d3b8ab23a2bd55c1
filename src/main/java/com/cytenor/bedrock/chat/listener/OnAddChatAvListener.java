/*
 * Single no-argument callback, added to the base listener callbacks.
 */
package com.cytenor.bedrock.chat.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface OnAddChatAvListener extends BaseListener {
    void OnAddChatAvListener();
}
