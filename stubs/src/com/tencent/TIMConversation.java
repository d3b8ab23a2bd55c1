// Stand-in for the IM SDK's conversation (com.tencent.TIMConversation): one peer or group, with
// its messages kept in memory, oldest first. Sent messages are stored here and marked sent, and
// reach the peer, or every other member of the group (TIMManager.deliver); callbacks run on the
// main looper.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * The message is stored at once with state Sending, and marked SendSucc just before the
     * callback. With nobody logged in, or no element, it is kept as SendFail and the callback
     * gets the error.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        messages.remove(msg);
        messages.add(msg);
        send(msg, callBack);
    }

    /** Like sendMessage, but the message is not stored. */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        send(msg, callBack);
    }

    private void send(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final String user = TIMManager.getInstance().getLoginUser();
        msg.conversation = this;
        msg.sender = user == null ? "" : user;
        msg.self = true;
        msg.read = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.Sending;
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    msg.status = TIMMessageStatus.SendFail;
                    callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                } else if (msg.getElementCount() == 0) {
                    msg.status = TIMMessageStatus.SendFail;
                    callBack.onError(TIMManager.ERR_EMPTY_MESSAGE, "message has no element");
                } else {
                    msg.status = TIMMessageStatus.SendSucc;
                    // a stored message (not an online one: nobody else is online here) reaches the others
                    if (messages.contains(msg)) {
                        deliver(msg);
                    }
                    callBack.onSuccess(msg);
                }
            }
        });
    }

    /** Each element of the message, from its sender, to the peer's conversation with the sender, or to the group's other members. */
    private void deliver(TIMMessage msg) {
        boolean group = type == TIMConversationType.Group;
        for (String user : group ? TIMGroupManager.groupMembers(peer) : Collections.singletonList(peer)) {
            for (int i = 0; i < msg.getElementCount() && !user.equals(msg.sender); i++) {
                TIMManager.getInstance().deliver(user, type, group ? peer : msg.sender, msg.sender, msg.getElement(i));
            }
        }
    }

    /**
     * Up to count stored messages older than lastMsg (the newest ones when lastMsg is null),
     * newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        int end = lastMsg == null ? messages.size() : Math.max(messages.indexOf(lastMsg), 0);
        final List<TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(messages.get(i));
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(page);
            }
        });
    }

    /** Messages from others not yet marked read. */
    public long getUnreadMessageNum() {
        long unread = 0;
        for (TIMMessage msg : messages) {
            if (!msg.self && !msg.read) {
                unread++;
            }
        }
        return unread;
    }

    public void setReadMessage() {
        for (TIMMessage msg : messages) {
            msg.read = true;
        }
    }

    /** Marks msg and every older message read. */
    public void setReadMessage(TIMMessage msg) {
        int last = messages.indexOf(msg);
        for (int i = 0; i <= last; i++) {
            messages.get(i).read = true;
        }
    }

    TIMMessage lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
