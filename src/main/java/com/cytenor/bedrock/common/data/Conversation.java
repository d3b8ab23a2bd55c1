/*
 * Session model that chat list entries share. Concrete subclasses supply the name, avatar,
 * last-message data, unread count and navigation, and this base class holds the fields they have
 * in common. Identity is the pair of identify and type: equals and hashCode use only these two
 * fields. compareTo gives the list order, which puts the highest top value first and then the
 * newest last message. Subclass getLastMessageTime results therefore drive sorting directly.
 */
package com.cytenor.bedrock.common.data;

import android.content.Context;

import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.main.adapter.ConversationAdapter;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupMemberInfo;

import java.util.List;

/**
 * 会话基类。基本概念详见 {@link com.tencent.TIMConversation} 类。
 */
public abstract class Conversation implements Comparable {

    /**
     * Pin rank read by compareTo. When two conversations differ here, the higher value sorts
     * earlier, whatever their message times.
     */
    private int top;//置顶

    protected LiveConversation liveConversation;

    public List<TIMGroupMemberInfo> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<TIMGroupMemberInfo> infoList) {
        this.infoList = infoList;
    }

    /**
     * Group member list kept for callers through getInfoList and setInfoList. Nothing in this
     * class reads it.
     */
    List<TIMGroupMemberInfo> infoList;

    /**
     * 会话标识符, 一般为聊天对象的用户名或群号
     */
    protected String identify;
    /**
     * 会话类型，详见 {@link TIMConversationType}
     */
    protected TIMConversationType type;

    protected boolean isLive = false;

    protected String name;

    protected String faceImage;

    protected int peerType;

    protected String peerId;

    public String getIdentify() {
        return identify;
    }

    /**
     * Two conversations are equal only when they are the same runtime subclass with equal identify
     * and the same type. identify must be non-null on this side, because its equals is called
     * directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Conversation that = (Conversation) o;
        if (!identify.equals(that.identify)) return false;
        return type == that.type;
    }

    /**
     * Combines the same two fields that equals compares, so equal conversations hash alike. Both
     * identify and type must be set before hashing.
     */
    @Override
    public int hashCode() {
        int result = identify.hashCode();
        return 31 * result + type.hashCode();
    }

    /**
     * Orders pinned first, then newest first. With tops 1 and 0, the top-1 conversation comes
     * first. With equal tops and last message times 200 and 100, the one at 200 comes first.
     * Returns 0 only when both top and last message time match.
     */
    @Override
    public int compareTo(Object another) {
        // Comparable is raw here, so the type is checked by hand, and any other argument type
        // throws ClassCastException.
        if (!(another instanceof Conversation)){
            throw new ClassCastException();
        }

        Conversation anotherConversation = (Conversation) another;

        long timeGap = 0;
        if (anotherConversation.getTop()==getTop()) {
            timeGap = anotherConversation.getLastMessageTime() - getLastMessageTime();
            if (timeGap>0)return 1;
            else  if (timeGap<0)return -1;
        } else {
            int topGap = anotherConversation.getTop()-getTop();
            if (topGap>0)return 1;
            else  if (topGap<0)return -1;
        }

        return 0;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 获取会话备注名称
     * @return 会话备注名称
     *  */

    public abstract String getName();

    /**
     * 获取会话头像
     * @param avatar 传入头像控件内存地址
     *  */
    public abstract void getAvatar(CircleImageView avatar,ConversationAdapter.GetTxUserFaceImageCallBack callBack);

    public abstract void getFaceImage(ConversationAdapter.GetTxUserFaceImageCallBack callBack);

    public abstract void getName(ConversationAdapter.GetTxUserNameCallBack callBack);

    /**
     * 获取最后一条消息的摘要信息。
     * @return 消息摘要
     * */
    public abstract String getLastMessageSummary();

    /**
     * 获取最后一条消息的时间。
     * @return 消息时间
     * */
    public abstract long getLastMessageTime();

    /**
     * 导航到会话
     * @param context 上下文
     * */
    public abstract void navToDetail(Context context);

    /**
     * 获取会话中未读消息数
     * @return 未读消息数
     * */
    public abstract long getUnreadNum();

    /**
     * 将所有消息置为已读
     * */
    public abstract void readAllMessage();

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public LiveConversation getLiveConversation() {
        return liveConversation;
    }

    public void setLiveConversation(LiveConversation liveConversation) {
        this.liveConversation = liveConversation;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public int getPeerType() {
        return peerType;
    }

    public void setPeerType(int peerType) {
        this.peerType = peerType;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
