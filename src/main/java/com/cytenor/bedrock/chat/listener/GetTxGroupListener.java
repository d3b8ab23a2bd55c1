/*
 * Single callback that hands over a group name string.
 */
package com.cytenor.bedrock.chat.listener;

public interface GetTxGroupListener {
    void getGroupName(String name);
}
