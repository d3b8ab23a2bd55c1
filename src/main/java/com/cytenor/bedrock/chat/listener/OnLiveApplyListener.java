/*
 * Live application outcomes: either an error message, or a success callback for each step.
 */
package com.cytenor.bedrock.chat.listener;

public interface OnLiveApplyListener {
    void onError(String errorInfo);
    void onSendSuccess();
    void onGetSuccess();
    void onProcessSuccess(int processType);
    void onCloseSuccess();
    void onCloseAVSuccess();
}
