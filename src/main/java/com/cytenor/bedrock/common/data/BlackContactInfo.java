/*
 * Adds a user id and a blocked-user id to UserInfo. Both getters pass the stored value through
 * RUtils.filerEmpty rather than returning it raw.
 */
package com.cytenor.bedrock.common.data;

import com.cytenor.bedrock.common.util.RUtils;

public class BlackContactInfo extends UserInfo {
    private String UserId;
    private String BlackUserId;


    public String getUserId() {
        return RUtils.filerEmpty(UserId);
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getBlackUserId() {
        return RUtils.filerEmpty(BlackUserId);
    }

    public void setBlackUserId(String blackUserId) {
        BlackUserId = blackUserId;
    }
}
