/*
 * Callback telling a view that sending a verification message succeeded.
 */
package com.cytenor.bedrock.contacts.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface SendVerifyMessageView extends BaseView {
    void sendVerifyMessageOnSuccess();
}
