package com.cytenor.bedrock.common.data;

import java.io.Serializable;

/**
 * A receiver picked for sharing: a user or a group (a conversation of the IM), with its name,
 * head picture and the app's own peer type and id behind it.
 */
public class RecommendCommonInfo implements Serializable {

    private String Name;
    private String TxId;
    private String UserId;
    private int PeerType;
    private String PeerId;
    private String HeaderImage;
    private boolean isGroupMsg;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTxId() {
        return TxId;
    }

    public void setTxId(String txId) {
        TxId = txId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getPeerType() {
        return PeerType;
    }

    public void setPeerType(int peerType) {
        PeerType = peerType;
    }

    public String getPeerId() {
        return PeerId;
    }

    public void setPeerId(String peerId) {
        PeerId = peerId;
    }

    public String getHeaderImage() {
        return HeaderImage;
    }

    public void setHeaderImage(String headerImage) {
        HeaderImage = headerImage;
    }

    public boolean getIsGroupMsg() {
        return isGroupMsg;
    }

    public void setGroupMsg(boolean groupMsg) {
        isGroupMsg = groupMsg;
    }
}
