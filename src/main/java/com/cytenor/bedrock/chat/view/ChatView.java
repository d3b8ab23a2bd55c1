/*
 * View contract for a chat screen built on the Tencent TIM message types. It receives single
 * messages or a batch with group member info, drafts, and send results, and it exposes input
 * actions for text, images, video, photos, files and voice recording.
 */
package com.cytenor.bedrock.chat.view;

import android.view.MotionEvent;
import android.view.View;

import com.cytenor.bedrock.main.view.MvpView;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

public interface ChatView extends MvpView {
    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> message, List<TIMGroupMemberInfo> memberInfos);

    void showDraft(TIMMessageDraft draft);

    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage timMessage);

    /**
     * Gets the failure code and description together with the message that failed to send.
     */
    void onSendMessageFail(int code, String desc, TIMMessage timMessage);

    void showToast(String msg);

    void sending();

    void sendText();

    void sendImage();

    void sendVideo(String videoPath);

    void sendPhoto();

    void sendFile();

    void cancelSendVoice();

    void startSendVoice();

    void endSendVoice();

    void videoAction();

    /**
     * Returns whether the press-to-speak touch was consumed, as an Android touch listener does.
     */
    boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

    void closeView(String msg);
}
