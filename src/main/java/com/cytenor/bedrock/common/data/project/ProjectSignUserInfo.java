package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * A user asked to sign a memo or notice: HasSign is 1 once the user signed, on SignDate.
 */
public class ProjectSignUserInfo extends BaseInfo {

    private String UserId;
    private String TXUserId;
    private String UserName;
    private String FaceImage;
    private int HasSign;
    private String SignDate;
    private boolean Signed;

    public String getUserId() {
        return UserId;
    }

    public String getTXUserId() {
        return TXUserId;
    }

    public String getUserName() {
        return RUtils.filerEmpty(UserName);
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public int getHasSign() {
        return HasSign;
    }

    public void setHasSign(int hasSign) {
        HasSign = hasSign;
    }

    public String getSignDate() {
        return SignDate;
    }

    public void setSignDate(String signDate) {
        SignDate = signDate;
    }

    /** Signed when marked so or when the server says HasSign 1. */
    public boolean isSigned() {
        return Signed || HasSign == 1;
    }

    public void setSigned(boolean signed) {
        Signed = signed;
    }
}
