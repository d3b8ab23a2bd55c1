/*
 * Holds one user's read state of a memo, with the user's ids and a remark name that is returned
 * through RUtils.filerEmpty.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * A user's read state of a memo: HasRead 0 while unread.
 */
public class ProjectUnReadInfo extends BaseInfo {

    private String UserId;
    private String TXUserId;
    private String RemarkName;
    private int HasRead;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setTXUserId(String TXUserId) {
        this.TXUserId = TXUserId;
    }

    public String getRemarkName() {
        return RUtils.filerEmpty(RemarkName);
    }

    public int getHasRead() {
        return HasRead;
    }
}
