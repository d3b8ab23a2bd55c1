/*
 * View callbacks signalling that live closing and live apply operations succeeded; processing an
 * apply also passes back an integer result.
 */
package com.cytenor.bedrock.chat.view;

import com.cytenor.bedrock.common.base.BaseView;

public interface LiveApplyView extends BaseView {

    void onCloseLiveSuccess();

    void onCloseLiveApplySuccess();

    void getMessageAppleOnSuccess();

    void onGetLiveApplySuccess();

    void onProcessLiveApplySuccess(int result);

    void onSendLiveApplySuccess();
}
