/*
 * Single no-argument callback signalling that a message application fetch succeeded.
 */
package com.cytenor.bedrock.chat.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface GetMessageApplyListener extends BaseListener {
    void getMessageAppleSuccess();
}
