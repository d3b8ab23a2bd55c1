/*
 * Navigation callbacks that open user, member, own-profile or custom pages, identified by the
 * given ids.
 */
package com.cytenor.bedrock.chat.listener;

public interface GotoUserInfoListener {
    void gotoUserInfo(String txId, String operatorName);

    void gotoMemberInfo(String peerId, String txId);

    void gotoMineInfo();

    void navtoCustom(String customId);
}
