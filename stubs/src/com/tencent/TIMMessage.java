// Stand-in for the IM SDK's message (com.tencent.TIMMessage): its elements, and once sent, its
// conversation, sender, time (seconds), state and read mark.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {

    private static final AtomicLong nextId = new AtomicLong();

    private final long uniqueId = nextId.incrementAndGet();
    private final List<TIMElem> elems = new ArrayList<>();
    TIMConversation conversation;
    String sender;
    boolean self = true;
    boolean read = true;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    private int customInt;

    /** Returns 0 when the element was added. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public TIMUserProfile getSenderProfile() {
        return sender == null ? null : TIMFriendshipManager.getInstance().profile(sender);
    }

    /** The sender as a group member; null outside group conversations. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (sender == null || conversation == null || conversation.getType() != TIMConversationType.Group) {
            return null;
        }
        return new TIMGroupMemberInfo(sender);
    }

    public boolean isSelf() {
        return self;
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return String.valueOf(uniqueId);
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    /** Deletes the message from its conversation's local store. */
    public boolean remove() {
        if (conversation != null) {
            conversation.messages.remove(this);
        }
        status = TIMMessageStatus.HasDeleted;
        return true;
    }
}
