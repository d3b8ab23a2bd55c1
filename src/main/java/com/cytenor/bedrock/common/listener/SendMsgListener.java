package com.cytenor.bedrock.common.listener;

/**
 * 获取消息文本的回调接口
 */
public interface SendMsgListener {

    //发送文本信息后回调
    void sendMsgListener(String message);
}
