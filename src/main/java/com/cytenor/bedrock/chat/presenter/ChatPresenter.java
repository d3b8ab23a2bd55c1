/*
 * Drives one TIM conversation for a ChatView, chosen by peer identifier and conversation type.
 * After start(), it observes the MessageEvent, RefreshEvent and GroupEvent singletons and reacts
 * in update(). Incoming or sent messages for this conversation are shown and the conversation is
 * marked read. A refresh reloads the newest page, and a group delete closes the view. stop() must
 * be called to unregister, otherwise the singletons keep calling into this presenter and its view.
 */
package com.cytenor.bedrock.chat.presenter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.cytenor.bedrock.chat.view.ChatView;
import com.cytenor.bedrock.common.event.GroupEvent;
import com.cytenor.bedrock.common.event.MessageEvent;
import com.cytenor.bedrock.common.event.RefreshEvent;
import com.cytenor.bedrock.common.util.RUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.vondear.rxtools.RxTool;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.leolin.shortcutbadger.ShortcutBadger;

public class ChatPresenter implements Observer {

    private static final String TAG = "ChatPresenter";

    /**
     * 单次拉取C2C聊天消息数
     */
    private final int LAST_MESSAGE_NUM = 20;
    /**
     * 标识符
     */
    private String mIndetify;
    /**
     * 会话类型
     */
    private TIMConversationType mType;
    /**
     * 当前本地会话
     */
    private TIMConversation conversation;

    private ChatView view;

    /**
     * 是否正在拉取消息
     */
    private boolean isGetingMessage = false;

    /**
     * Looks up the conversation at construction so that getConversation and sendMessage work even
     * before start(). start() looks it up again.
     */
    public ChatPresenter(ChatView view, String indentify, TIMConversationType type) {
        this.view = view;
        mIndetify = indentify;
        mType = type;
        conversation = TIMManager.getInstance().getConversation(mType, mIndetify);
    }

    /**
     * 开始监听
     */
    public void start() {
        // Registers with all three event sources before loading the first page, so new messages
        // that arrive during the load are still delivered.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        GroupEvent.getInstance().addObserver(this);
        conversation = TIMManager.getInstance().getConversation(mType, mIndetify);
        // A null reference message loads the newest LAST_MESSAGE_NUM messages.
        getMessage(null);
    }

    /**
     * 关闭监听
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
    }


    /**
     * 当前会话，便于刷新
     * @return
     */
    public TIMConversation getConversation() {return conversation;}

    /**
     * 发送消息
     *
     * @param message
     */
    public void sendMessage(final TIMMessage message) {
        // The message is posted to MessageEvent at once on the line after this call, so the view
        // shows it before the send finishes. On success a null event is posted, which update()
        // treats as a signal to refresh. On failure the view is told through onSendMessageFail.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * 发送{@code C2C}命令类型消息 仅支持在线用户，离线用户收不到
     *
     * @param message
     */
    public void sendOnlineMessage(final TIMMessage message) {
        // Success is ignored and no MessageEvent is posted, so an online-only message never
        // reaches showMessage through this presenter.
        conversation.sendOnlineMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                view.onSendMessageFail(i, s, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    /**
     * 消息撤回
     *
     * @param message
     */
    public void revokeMessage(final TIMMessage message) {

    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // A null payload passes the filter and is handed to view.showMessage as null. This is
            // the event that sendMessage posts after a successful send.
            if (data instanceof TIMMessage || data == null) {
                TIMMessage message = (TIMMessage) data;
                // A message counts only if both its peer and its conversation type match this
                // conversation. Messages from other chats are ignored.
                if (message == null || (message.getConversation().getPeer().equals(conversation.getPeer())
                        && message.getConversation().getType() == conversation.getType())) {
                    view.showMessage(message);
                    // Any message displayed here marks the whole conversation read and resets the
                    // badge.
                    readMessages();
                }
            }
        } else if (observable instanceof RefreshEvent) {
            // Clears the view first, so the reloaded newest page replaces the old list instead of
            // being appended to it.
            view.clearAllMessage();
            getMessage(null);
        } else if (observable instanceof GroupEvent) {
            // Expects every GroupEvent payload to be a NotifyCmd. For DEL, cmd.data is passed to
            // closeView as a String, and the view decides whether that group is its own.
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            switch (cmd.type) {
                case DEL:
                    // 关闭聊天界面
                    view.closeView((String) cmd.data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拉取消息
     *
     * @param message 参照消息，获取此消息之前的消息
     */
    public void getMessage(@Nullable TIMMessage message) {
        // Only one fetch runs at a time. A call made while a fetch is pending is dropped rather
        // than queued, and the flag is cleared in both callbacks.
        if (!isGetingMessage) {
            isGetingMessage = true;
            conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    isGetingMessage = false;
                    Log.e(TAG, "get message error" + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    isGetingMessage = false;
                    view.showMessage(timMessages, null);
                }
            });
        }
    }

    /**
     * 消息已读
     */
    public void readMessages() {
        conversation.setReadMessage();
        // Sets the launcher badge to the value of RUtils.getConversation(), cast to int.
        ShortcutBadger.applyCount(RxTool.getContext(), (int) RUtils.getConversation());
    }

    public void saveDraft(TIMMessage message) {
    }

}
