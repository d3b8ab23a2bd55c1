/*
 * Turns incoming Tencent IM messages into notification text and launch intents, and reacts to
 * connection and forced-logout events, from one process-wide helper. The constructor gives its
 * RNotifier a provider that builds ticker text and the chat intent for a message. It also installs
 * a settings provider that reads the speaker, vibrate, sound and notify flags from
 * UserProfileManager. registerGlobalIMmessageListener, also reached through reset, attaches
 * connection and user-status listeners to TIMManager. A reconnect fans out through RblNetEvent,
 * and a forced logout sends the current activity to a conflict screen.
 */
package com.cytenor.bedrock.common.event;

import android.content.Intent;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.application.MyApplication;
import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.chat.activity.LiveActivity;
import com.cytenor.bedrock.chat.activity.LiveApplyActivity;
import com.cytenor.bedrock.common.data.CustomMessage;
import com.cytenor.bedrock.common.data.MessageFactory;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.global.TxGroupProfileHelper;
import com.cytenor.bedrock.common.global.TxUserProfileHelper;
import com.cytenor.bedrock.common.global.UserProfileManager;
import com.cytenor.bedrock.common.notifier.RNotifier;
import com.cytenor.bedrock.common.util.EaseCommonUtils;
import com.cytenor.bedrock.common.util.RUtils;
import com.tencent.TIMConnListener;
import com.tencent.TIMConversationType;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUserStatusListener;
import com.vondear.rxtools.RxTool;

public class MessageEventHelper {

    /**
     * Created lazily by getInstance with no locking; the field is public, so other code can also
     * read or replace it directly.
     */
    public static MessageEventHelper instance;
    /**
     * Its notification info provider is set in the constructor; other code reaches it through
     * getrNotifier.
     */
    private RNotifier rNotifier = new RNotifier();
    private EaseSettingsProvider settingsProvider;
    public GalleryFinal.OnHanlderResultCallback galeryFinalCallback;

    private GlobalData.OnHanlderResultCallback mCallback;

    private MessageEventHelper(){
        // The notifier asks this provider per message; title and small icon return null and 0
        // here, so only the ticker text and the launch intent carry real values.
        rNotifier.setNotificationInfoProvider(new RNotifier.EaseNotificationInfoProvider() {

            @Override
            public String getTitle(TIMMessage message) {
                //you can update title here
                return null;
            }

            @Override
            public int getSmallIcon(TIMMessage message) {
                //you can update icon here
                return 0;
            }

            @Override
            public String getDisplayedText(TIMMessage message) {
                // be used on notification bar, different text according the message type.

                String ticker = EaseCommonUtils.getMessageDigest(message, RxTool.getContext());
                // Only element 0 is checked, so a message that starts with a non-text element
                // keeps its bracket tokens. The regex swaps each bracketed run of 2 or 3
                // characters for the face string, e.g. "ok [ab]" becomes "ok " plus that string.
                if(message.getElement(0).getType() == TIMElemType.Text){
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", RxTool.getContext().getString(R.string.face));
                }
                // C2C chats get "sender: text", and every other conversation type goes through the
                // group layout below.
                TIMConversationType chatType = message.getConversation().getType();
                String nickName = "";
                if(chatType == TIMConversationType.C2C) {
                    String TXUserId = message.getSender();
                    // The user's own messages are prefixed with the "i" string and ": " instead of
                    // a looked-up name.
                    if (TXUserId.equals(GlobalData.getInstace().user.getTXUserId())) {
                        nickName = RxTool.getContext().getString(R.string.i)+": ";
                    }else {
                        // The name from TxUserProfileHelper comes first, and the sender profile's
                        // nickname is only used when that name is empty and a profile exists.
                        nickName = TxUserProfileHelper.getInstace().getMessageUserName(message);
                        if (RUtils.isEmpty(nickName)) {
                            if (message.getSenderProfile() != null) {
                                nickName = message.getSenderProfile().getNickName();
                            }
                        }
                        nickName = nickName + ": ";
                    }
                    ticker = nickName + ticker;
                } else {
                    String senderId = message.getSender();//发送者id
                    String peerId = message.getConversation().getPeer();//会话id
                    // Group tickers are laid out as "【group】 sender: text", e.g. "【Team】 Alice:
                    // hello".
                    String groupNickName = "【" + TxGroupProfileHelper.getInstace().getGroupName(message) + "】 ";
                    nickName = TxGroupProfileHelper.getInstace().getSenderName(message);
                    // Custom messages are cast to CustomMessage, and TIPS messages drop the sender
                    // name so only the group prefix and the text remain.
                    if (message.getElement(0).getType() == TIMElemType.Custom) {
                        CustomMessage customMessage = (CustomMessage) MessageFactory.getMessage(message);
                        if (customMessage.getType() == CustomMessage.Type.TIPS) {
                            nickName = "";
                        }
                    }
                    if (!RUtils.isEmpty(nickName)) {
                        nickName = nickName + ": ";
                    } else {
                        nickName = nickName + ": ";
                    }
                    ticker = groupNickName + nickName + ticker;
                }
                return ticker;
            }

            @Override
            public String getLatestText(TIMMessage message, int fromUsersNum, int messageNum) {
                return null;
            }

            @Override
            public Intent getLaunchIntent(TIMMessage message) {
                // you can set what activity you want display when user click the notification
                Intent intent = new Intent(RxTool.getContext(), ChatActivity.class);
                // The intent always opens ChatActivity, with the peer as "identify" and the
                // conversation type as "type"; other conversation types get an intent with no
                // extras.
                TIMConversationType chatType = message.getConversation().getType();
                if(chatType == TIMConversationType.C2C){
                    intent.putExtra("identify", message.getConversation().getPeer());
                    intent.putExtra("type", TIMConversationType.C2C);
                } else if (chatType == TIMConversationType.Group) { // group message
                    intent.putExtra("identify", message.getConversation().getPeer());
                    intent.putExtra("type", TIMConversationType.Group);
                }
                return intent;
            }
        });

        // Each flag is read from UserProfileManager on every call, so a changed setting applies to
        // the next message without re-registering this provider.
        setSettingsProvider(new EaseSettingsProvider() {

            @Override
            public boolean isSpeakerOpened() {
                return UserProfileManager.getInstance().getSettingMsgSpeaker();
            }

            @Override
            public boolean isMsgVibrateAllowed(TIMMessage message) {
                return UserProfileManager.getInstance().getSettingMsgVibrate();
            }

            @Override
            public boolean isMsgSoundAllowed(TIMMessage message) {
                return UserProfileManager.getInstance().getSettingMsgSound();
            }

            @Override
            public boolean isMsgNotifyAllowed(TIMMessage message) {
                if(message == null){
                    return UserProfileManager.getInstance().getSettingMsgNotification();
                }
                return UserProfileManager.getInstance().getSettingMsgNotification();
            }
        });
    }

    /**
     * The first call runs the constructor, which installs both providers before any caller can use
     * the instance.
     */
    public static MessageEventHelper getInstance(){
        if (instance == null){
            instance = new MessageEventHelper();
        }
        return  instance;
    }

    /**
     * Only re-runs registerGlobalIMmessageListener.
     */
    public void reset() {
        registerGlobalIMmessageListener();
    }

    public void registerGlobalIMmessageListener() {
        // Installs the TIMManager connection and user-status listeners; only onConnected and
        // onForceOffline do anything.
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                // Each reconnect notifies every RblNetEvent observer, giving screens a signal to
                // reload their data.
                RblNetEvent.getInstance().refresh();
            }

            @Override
            public void onDisconnected(int code, String desc) {
            }

            @Override
            public void onWifiNeedAuth(String name) {
            }
        });

        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // A live or live-apply screen is closed first, and the conflict screen opens 2000
                // ms later on the global handler; any other current activity switches at once.
                if (MyApplication.getInstance().currentActivity instanceof LiveActivity) {
                    if (!MyApplication.getInstance().currentActivity.isDestroyed()){
                        LiveActivity liveActivity = (LiveActivity)MyApplication.getInstance().currentActivity;
                        // The live screen is only told to quit if it is not destroyed, but the
                        // delayed switch is posted either way.
                        liveActivity.quiteLiveByPurpose();
                    }

                    MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 强制下线弹窗
                            Intent intent = new Intent();
                            intent.addFlags  (Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("conflict", true);
                            // currentActivity is read again when the runnable fires, so the switch
                            // targets whatever activity is current two seconds later.
                            MyApplication.getInstance().currentActivity.switchToActivity("04", intent);
                        }
                    }, 2000);
                } else if (MyApplication.getInstance().currentActivity instanceof LiveApplyActivity) {
                    if (!MyApplication.getInstance().currentActivity.isDestroyed()){
                        LiveApplyActivity liveActivity = (LiveApplyActivity)MyApplication.getInstance().currentActivity;
                        liveActivity.onBackPressedSupport();
                    }

                    MyApplication.getInstance().globalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 强制下线弹窗
                            Intent intent = new Intent();
                            intent.addFlags  (Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("conflict", true);
                            MyApplication.getInstance().currentActivity.switchToActivity("04", intent);
                        }
                    }, 2000);
                }else{
                    // 强制下线弹窗
                    Intent intent = new Intent();
                    intent.addFlags  (Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("conflict", true);
                    // All three paths send the same intent: the NEW_TASK flag, "conflict" set to
                    // true, and target "04" for switchToActivity.
                    MyApplication.getInstance().currentActivity.switchToActivity("04", intent);
                }
            }

            @Override
            public void onUserSigExpired() {
            }
        });
        // Touches the MessageEvent singleton so it exists once the listeners are registered; the
        // returned value is not kept.
        MessageEvent.getInstance();
    }

    /**
     * Allows notification, sound, vibration and speaker for every message, as an all-true
     * alternative to the profile-backed provider the constructor installs.
     */
    protected class DefaultSettingsProvider implements EaseSettingsProvider {

        @Override
        public boolean isMsgNotifyAllowed(TIMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgSoundAllowed(TIMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgVibrateAllowed(TIMMessage message) {
            return true;
        }

        @Override
        public boolean isSpeakerOpened() {
            return true;
        }

    }

    /**
     * set user-defined setting provider
     *
     * @param settingsProvider
     */
    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        // Replaces the provider set in the constructor; after a null argument, getSettingsProvider
        // returns null.
        this.settingsProvider = settingsProvider;
    }

    public EaseSettingsProvider getSettingsProvider(){
        return this.settingsProvider;
    }

    /**
     * the setting provider
     */
    public interface EaseSettingsProvider {
        /**
         * The speaker flag takes no message because it is global, while the other three checks
         * receive the message being notified.
         */
        boolean isSpeakerOpened();

        boolean isMsgVibrateAllowed(TIMMessage message);

        boolean isMsgSoundAllowed(TIMMessage message);

        boolean isMsgNotifyAllowed(TIMMessage message);
    }

    public RNotifier getrNotifier() {
        return rNotifier;
    }

    public GalleryFinal.OnHanlderResultCallback getGaleryFinalCallback() {
        return galeryFinalCallback;
    }

    public void setGaleryFinalCallback(GalleryFinal.OnHanlderResultCallback galeryFinalCallback) {
        this.galeryFinalCallback = galeryFinalCallback;
    }

    public GlobalData.OnHanlderResultCallback getmCallback() {
        return mCallback;
    }

    /**
     * This class only stores this callback and hands it back; it never calls it.
     */
    public void setmCallback(GlobalData.OnHanlderResultCallback mCallback) {
        this.mCallback = mCallback;
    }
}
