/*
 * Holds one verification message record on top of the inherited UserInfo fields. It carries sender
 * and receiver ids, the message text, a read flag, and who handled the record and when. It is a
 * plain holder: every getter returns its field directly except getReceiverPeerId.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

public class NewVerifyMsgInfo extends UserInfo {

    /**
     * An integer code stored as given; no range is checked, and it stays 0 until set.
     */
    private int ApplyType;

    private String SenderId;
    private String SenderPeerId;
    private String SenderPeerTXId;

    private String ReceiverPeerId;

    private String ReceiverPeerTXId;

    private String Message;

    /**
     * Read state is an int rather than a boolean; it is 0 until setIsRead is called, and any value
     * is accepted.
     */
    private int IsRead;

    private String HandlerId;
    /**
     * The handling date is kept as a String and is never parsed or validated here.
     */
    private String HandlerDate;

    public int getApplyType() {
        return ApplyType;
    }

    public void setApplyType(int applyType) {
        ApplyType = applyType;
    }

    public String getSenderId() {
        return SenderId;
    }

    public void setSenderId(String senderId) {
        SenderId = senderId;
    }

    public String getSenderPeerId() {
        return SenderPeerId;
    }

    public void setSenderPeerId(String senderPeerId) {
        SenderPeerId = senderPeerId;
    }

    public String getSenderPeerTXId() {
        return SenderPeerTXId;
    }

    public void setSenderPeerTXId(String senderPeerTXId) {
        SenderPeerTXId = senderPeerTXId;
    }

    public String getReceiverPeerId() {
        // Unlike every other getter here, this one passes the stored value through
        // RUtils.filerEmpty rather than returning it as is, so callers see the filtered form.
        return RUtils.filerEmpty(ReceiverPeerId);
    }

    public void setReceiverPeerId(String receiverPeerId) {
        ReceiverPeerId = receiverPeerId;
    }

    public String getReceiverPeerTXId() {
        return ReceiverPeerTXId;
    }

    public void setReceiverPeerTXId(String receiverPeerTXId) {
        ReceiverPeerTXId = receiverPeerTXId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public String getHandlerId() {
        return HandlerId;
    }

    public void setHandlerId(String handlerId) {
        HandlerId = handlerId;
    }

    public String getHandlerDate() {
        return HandlerDate;
    }

    public void setHandlerDate(String handlerDate) {
        HandlerDate = handlerDate;
    }
}
