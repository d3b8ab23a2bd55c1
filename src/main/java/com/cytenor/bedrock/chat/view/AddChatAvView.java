/*
 * Callback a view implements to learn that adding a chat succeeded.
 */
package com.cytenor.bedrock.chat.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface AddChatAvView extends BaseView {
    void addChatViewSuccess();
}
