/*
 * Wraps a TIMMessage from the Tencent IM SDK in the app's matching Message subclass, chosen by the
 * type of the message's first element. The factory is stateless, and its private constructor keeps
 * it from being instantiated.
 */
package com.cytenor.bedrock.common.data;

import com.tencent.TIMMessage;

/**
 * 消息管理构造类。
 */
public class MessageFactory {

    private MessageFactory(){

    }

    /**
     * 创建每一条消息对应的Item数据管理类，负责界面上每一个消息Item的数据及事件响应处理等
     */
    public static Message getMessage(TIMMessage data){
        Message message = null;
        // Only element 0 decides the subclass, so later elements of other types never change which
        // wrapper is built.
        switch (data.getElement(0).getType()){
            case Custom:
                message = new CustomMessage(data);
                break;
            case Text:
            // Face elements fall through to Text and are also wrapped as TextMessage.
            case Face:
                message = new TextMessage(data);
                break;
            case Image:
                message = new ImageMessage(data);
                break;
            case Sound:
                message = new VoiceMessage(data);
                break;
            case Video:
                message = new VideoMessage(data);
                break;
            case File:
                message = new FileMessage(data);
                break;
            case GroupTips:
                message = new GroupTipMessage(data);
                break;
            // Any other element type leaves message null, so callers must handle a null result.
            default:
                break;
        }
        return message;
    }


}
