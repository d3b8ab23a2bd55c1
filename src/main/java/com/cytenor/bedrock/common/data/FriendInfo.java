/*
 * Contact record extending UserInfo with a contact id, a favorite value, a remark, tags and a user
 * id. Every String getter returns its field passed through RUtils.filerEmpty, while setters store
 * values as given.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

public class FriendInfo extends UserInfo {

    private String ContactId;
    private int Favorite;
    private String Remark;
    private String Tags;
    private String UserId;

    public String getUserId() {
        return RUtils.filerEmpty(UserId);
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getContactId() {
        return RUtils.filerEmpty(ContactId);
    }

    public void setContactId(String ContactId) {
        this.ContactId = ContactId;
    }

    /**
     * Favorite is returned as stored, with no filtering.
     */
    public int getFavorite() {
        return Favorite;
    }

    public void setFavorite(int Favorite) {
        this.Favorite = Favorite;
    }

    public String getRemark() {
        return RUtils.filerEmpty(Remark);
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getTags() {
        return RUtils.filerEmpty(Tags);
    }

    public void setTags(String Tags) {
        this.Tags = Tags;
    }
}
