/*
 * Carries one apply record between a sender and a receiver: IM ids, state, read flag, handler and
 * display data for both sides. It is made of plain fields with getters and setters on top of
 * BaseInfo. The only derived value is isPersion, which compares the sender id with the sender peer
 * id.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

public class MessageApplyInfo extends BaseInfo{
	private String Id; // 主键
	private int ApplyType; // 申请类型
	private String ApplyTypeId; // 申请记录内容Id
	private String SenderId; // 发送方Id
	private String SenderTXId; // 发送方腾讯Id
	private String SenderPeerId; // 发送方会话Id
	private String SenderPeerTXId; // 发送方会话Id对应的腾讯ID
	private String ReceiverPeerId; // 接收方会话Id
	private String ReceiverPeerTXId; // 接收方会话Id对应的腾讯ID
	/**
	 * The field named Message is typed Object and is unrelated to the Message class in this
	 * package. It and Params come back uncast, so callers must check or cast the runtime type
	 * themselves.
	 */
	private Object Message; // 信息描述
	private Object Params; // 请求参数
	/**
	 * State, IsRead and VersionNo are ints that read 0 until set; this class attaches no meaning
	 * to any of their values.
	 */
	private int State; // 申请状态
	private int IsRead; // 是否已读
	private String HandlerId; // 处理者Id
	private String HandlerDate; // 处理日期
	private int VersionNo; // 版本号
	/**
	 * The sender and receiver display fields and ChatRoomId have no initialiser and are returned
	 * as stored, so each may be null.
	 */
	private String SenderFaceImage;
	private String SenderNickName;
	private String SenderAppKind;
	private String ReceiverFaceImage;
	private String ReceiverNickName;
	private String ReceiverAppKind;
	private String ChatRoomId;

	/**
	 * Getters return the stored field as is; none of them filters the value the way isPersion
	 * does.
	 */
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public int getApplyType() {
		return ApplyType;
	}

	public void setApplyType(int applyType) {
		ApplyType = applyType;
	}

	public String getApplyTypeId() {
		return ApplyTypeId;
	}

	public void setApplyTypeId(String applyTypeId) {
		ApplyTypeId = applyTypeId;
	}

	public String getSenderId() {
		return SenderId;
	}

	public void setSenderId(String senderId) {
		SenderId = senderId;
	}

	public String getSenderTXId() {
		return SenderTXId;
	}

	public void setSenderTXId(String senderTXId) {
		SenderTXId = senderTXId;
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
		return ReceiverPeerId;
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

	public Object getMessage() {
		return Message;
	}

	public void setMessage(Object message) {
		Message = message;
	}

	public Object getParams() {
		return Params;
	}

	public void setParams(Object params) {
		Params = params;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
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

	public int getVersionNo() {
		return VersionNo;
	}

	public void setVersionNo(int versionNo) {
		VersionNo = versionNo;
	}

	public String getSenderFaceImage() {
		return SenderFaceImage;
	}

	public void setSenderFaceImage(String senderFaceImage) {
		SenderFaceImage = senderFaceImage;
	}

	public String getSenderNickName() {
		return SenderNickName;
	}

	public void setSenderNickName(String senderNickName) {
		SenderNickName = senderNickName;
	}

	public String getSenderAppKind() {
		return SenderAppKind;
	}

	public void setSenderAppKind(String senderAppKind) {
		SenderAppKind = senderAppKind;
	}

	public String getReceiverFaceImage() {
		return ReceiverFaceImage;
	}

	public void setReceiverFaceImage(String receiverFaceImage) {
		ReceiverFaceImage = receiverFaceImage;
	}

	public String getReceiverNickName() {
		return ReceiverNickName;
	}

	public void setReceiverNickName(String receiverNickName) {
		ReceiverNickName = receiverNickName;
	}

	public String getReceiverAppKind() {
		return ReceiverAppKind;
	}

	public void setReceiverAppKind(String receiverAppKind) {
		ReceiverAppKind = receiverAppKind;
	}

	public String getChatRoomId() {
		return ChatRoomId;
	}

	public void setChatRoomId(String chatRoomId) {
		ChatRoomId = chatRoomId;
	}

	/**
	 * Both ids go through RUtils.filerEmpty before a case-sensitive equals, so the result depends
	 * only on the filtered strings. SenderId "7" with SenderPeerId "7" gives true, while "7" with
	 * "9" gives false.
	 */
	public boolean isPersion(){
		return RUtils.filerEmpty(getSenderId()).equals(RUtils.filerEmpty(getSenderPeerId()));
	}
}
