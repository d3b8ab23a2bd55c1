/*
 * Holds one search hit: a SearchType, ids, a chat flag, a name, a child member count and an image.
 * It implements Serializable directly rather than through BaseInfo, so it lacks the shared
 * BaseInfo fields. ContactSearchSection wraps it as a list item.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

import java.io.Serializable;

public class ContactSearchContentInfo implements Serializable {
    /**
     * Unset int fields read as 0, so 0 also marks a missing search type or count.
     */
    private int SearchType;
    private String UserId;
    private String Id;
    private int IsChat;
    private String TXId;
    private String Name;
    private int ChildMemberCount;
    private String FaceImage;

    public int getSearchType() {
        return SearchType;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }

    public String getTXId() {
        return TXId;
    }

    public void setTXId(String TXId) {
        this.TXId = TXId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    /**
     * Only the name passes through RUtils.filerEmpty; every other getter returns null when unset.
     */
    public String getName() {
        return RUtils.filerEmpty(Name);
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getChildMemberCount() {
        return ChildMemberCount;
    }

    public void setChildMemberCount(int ChildMemberCount) {
        this.ChildMemberCount = ChildMemberCount;
    }

    public int getIsChat() {
        return IsChat;
    }

    public void setIsChat(int IsChat) {
        this.IsChat = IsChat;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setFaceImage(String FaceImage) {
        this.FaceImage = FaceImage;
    }
}
