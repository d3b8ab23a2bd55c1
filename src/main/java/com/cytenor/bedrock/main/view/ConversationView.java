package com.cytenor.bedrock.main.view;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * 用于和会话Fragment交互
 */

public interface ConversationView extends MvpView{

    /**
     * 初始化会话列表
     */
    void initView(List<TIMConversation> conversationList);

    /**
     * 刷新会话列表
     */
    void refresh();

    /**
     * 更新最新消息显示
     */
    void updateMessage(TIMMessage message);

    /**
     * 更新好友关系链消息
     */
    void updateFriendshipMessage();

    /**
     * 更新群组信息
     */
    void updateGroupInfo(TIMGroupCacheInfo info);

    /**
     * 删除会话回调
     */
    void removeConversation(String identify);
}
