/*
 * Turns live audio and video apply messages into screens. Each handler parses the message JSON for
 * an ApplyId and asks the live-apply model to fetch or answer that apply. On a fetch success it
 * reads the first entry of GlobalData's messageApplyInfo to pick the screen: codes R001 and R007
 * open the apply screen and post a notification, and any other code opens the live screen.
 * messageGetApplyHandle first checks whether this singleton has observers and, if so, answers the
 * apply through processLiveApply instead of showing anything. Both handlers rely on
 * MyApplication's currentActivity when the callback runs.
 */
package com.cytenor.bedrock.common.event;

import android.content.Intent;

import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.activity.LiveActivity;
import com.cytenor.bedrock.chat.activity.LiveApplyActivity;
import com.cytenor.bedrock.chat.listener.OnLiveApplyListener;
import com.cytenor.bedrock.chat.model.LiveApplyModel;
import com.cytenor.bedrock.chat.model.LiveApplyModelImpl;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Observable so that countObservers can act as the check in messageGetApplyHandle; nothing
 * in this class calls notifyObservers.
 */
public class ChatAVMessageEvent extends Observable {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object,
     * including liveApplyModel, to other threads.
     */
    private static volatile ChatAVMessageEvent instance = null;
    private LiveApplyModel liveApplyModel;

    private ChatAVMessageEvent() {
        liveApplyModel = new LiveApplyModelImpl();
    }

    public static ChatAVMessageEvent getInstance() {
        if (instance == null) {
            synchronized (ChatAVMessageEvent.class) {
                if (instance == null) {
                    instance = new ChatAVMessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the apply named in messageObject and routes by messageCode once the model reports
     * success; malformed JSON is only printed and nothing is opened.
     */
    public void messageAgreeApplyHandle(final String messageCode, String messageObject) {
        try {
            JSONObject messaggeJsonObject = new JSONObject(messageObject);
            // A message without ApplyId still reaches the model, with an empty id.
            String applyId = "";
            if (messaggeJsonObject.has("ApplyId"))
                applyId = messaggeJsonObject.getString("ApplyId");
            liveApplyModel.getLiveApply(applyId, new OnLiveApplyListener() {
                @Override
                public void onProcessSuccess(int ReplyType) {
                }

                @Override
                public void onGetSuccess() {

                    // get(0) throws IndexOutOfBoundsException if messageApplyInfo is empty when
                    // this callback runs.
                    int applyType = GlobalData.getInstace().messageApplyInfo.get(0).getApplyType();
                    String senderPeerId = GlobalData.getInstace().messageApplyInfo.get(0).getSenderPeerId();
                    if (messageCode.equals("R001") || messageCode.equals("R007")) {
                        Intent intent = new Intent(MyApplication.getInstance().currentActivity, LiveApplyActivity.class);
                        intent.putExtra("LIVE_TYPE", applyType);
                        // IS_SELF is true only when the signed-in user's id equals the apply's
                        // senderPeerId.
                        intent.putExtra("IS_SELF", GlobalData.getInstace().user.getId().equals(senderPeerId));
                        // applyType 2 uses the remote-apply notification text, and every other
                        // type uses the real-time intercom text. The same intent is both attached
                        // to the notification and started right away below.
                        if (applyType == 2) {
                            MessageEventHelper.getInstance().getrNotifier().sendNotification("远程申请", "有远程申请，请您去处理", intent);
                        } else {
                            MessageEventHelper.getInstance().getrNotifier().sendNotification("实时对讲", "有实时对讲，请您去处理", intent);
                        }

                        MyApplication.getInstance().currentActivity.startActivity(intent);

                    } else {

                        // When the apply screen is in front, it is finished before the live screen
                        // starts, which removes it from the back stack.
                        if (RUtils.isForeground(MyApplication.getInstance(), "com.cytenor.medical.chat.activity.LiveApplyActivity")) {
                            MyApplication.getInstance().currentActivity.finish();
                        }
                        Intent intent = new Intent(MyApplication.getInstance().currentActivity, LiveActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is added only on this path; the apply-screen path
                        // starts from the current activity without it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("LIVE_TYPE", applyType);
                        // IS_SELF is always true on this path, unlike the apply-screen path, which
                        // compares sender and user ids.
                        intent.putExtra("IS_SELF", true);
                        MyApplication.getInstance().currentActivity.startActivity(intent);
                    }
                }

                @Override
                public void onSendSuccess() {
                }

                @Override
                public void onError(String errorInfo) {
                }

                @Override
                public void onCloseSuccess() {
                }

                @Override
                public void onCloseAVSuccess() {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for an incoming apply. With no observers registered, it behaves like
     * messageAgreeApplyHandle; with any observer, it skips the fetch and replies to the apply
     * directly.
     */
    public void messageGetApplyHandle(final String messageCode, String messageObject) {
        try {
            final JSONObject messaggeJsonObject = new JSONObject(messageObject);
            String applyId = "";
            if (messaggeJsonObject.has("ApplyId"))
                applyId = messaggeJsonObject.getString("ApplyId");
            // instance is this same singleton, so this counts the observers that other code has
            // added to ChatAVMessageEvent.
            if (instance.countObservers() > 0) {
                // Someone is already watching a live session: answer the new apply as busy
                liveApplyModel.processLiveApply(applyId, 5, new OnLiveApplyListener() {
                    // Every callback of this reply listener is empty, so the result of the reply
                    // with code 5 has no effect here.
                    @Override
                    public void onProcessSuccess(int ReplyType) {
                    }

                    @Override
                    public void onGetSuccess() {
                    }

                    @Override
                    public void onSendSuccess() {
                    }

                    @Override
                    public void onError(String errorInfo) {
                    }

                    @Override
                    public void onCloseSuccess() {
                    }

                    @Override
                    public void onCloseAVSuccess() {
                    }
                });

            } else {
                liveApplyModel.getLiveApply(applyId, new OnLiveApplyListener() {
                    @Override
                    public void onProcessSuccess(int ReplyType) {
                    }

                    @Override
                    public void onGetSuccess() {

                        // From here on, the logic repeats messageAgreeApplyHandle's onGetSuccess
                        // line for line, including the get(0) read of messageApplyInfo.
                        int applyType = GlobalData.getInstace().messageApplyInfo.get(0).getApplyType();
                        String senderPeerId = GlobalData.getInstace().messageApplyInfo.get(0).getSenderPeerId();
                        if (messageCode.equals("R001") || messageCode.equals("R007")) {
                            Intent intent = new Intent(MyApplication.getInstance().currentActivity, LiveApplyActivity.class);
                            intent.putExtra("LIVE_TYPE", applyType);
                            intent.putExtra("IS_SELF", GlobalData.getInstace().user.getId().equals(senderPeerId));
                            if (applyType == 2) {
                                MessageEventHelper.getInstance().getrNotifier().sendNotification("远程申请", "有远程申请，请您去处理", intent);
                            } else {
                                MessageEventHelper.getInstance().getrNotifier().sendNotification("实时对讲", "有实时对讲，请您去处理", intent);
                            }

                            MyApplication.getInstance().currentActivity.startActivity(intent);

                        } else {

                            if (RUtils.isForeground(MyApplication.getInstance(), "com.cytenor.medical.chat.activity.LiveApplyActivity")) {
                                MyApplication.getInstance().currentActivity.finish();
                            }
                            Intent intent = new Intent(MyApplication.getInstance().currentActivity, LiveActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("LIVE_TYPE", applyType);
                            intent.putExtra("IS_SELF", true);
                            MyApplication.getInstance().currentActivity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onSendSuccess() {
                    }

                    @Override
                    public void onError(String errorInfo) {
                    }

                    @Override
                    public void onCloseSuccess() {
                    }

                    @Override
                    public void onCloseAVSuccess() {
                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
