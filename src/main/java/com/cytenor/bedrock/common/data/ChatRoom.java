/*
 * Plain holder for one chat room's peer ids, own id, creator, creation date, version, pin flag and
 * peer type. It neither extends BaseInfo nor implements Serializable, so unlike the BaseInfo
 * classes it cannot be put into an Intent extra as a Serializable.
 */
package com.cytenor.bedrock.common.data;

public class ChatRoom {
    /**
     * Two separate peer identifiers are kept; nothing here keeps them consistent with each other.
     */
    private String PeerId;
    private String PeerTXId;
    private String Id;
    private String CreatePersonId;
    private String CreateDate;
    private int VersionNo;
    /**
     * An int flag; unset, it reads as 0.
     */
    private int IsTop;
    private int PeerType;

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

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCreatePersonId() {
        return CreatePersonId;
    }

    public void setCreatePersonId(String createPersonId) {
        CreatePersonId = createPersonId;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public int getVersionNo() {
        return VersionNo;
    }

    public void setVersionNo(int versionNo) {
        VersionNo = versionNo;
    }

    public String getPeerTXId() {
        return PeerTXId;
    }

    public void setPeerTXId(String peerTXId) {
        PeerTXId = peerTXId;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }
}
