/*
 * Holds one action on a memo by a user: that user's id, name and face image, the same three for
 * the author of the comment it answers, and Brief text. Values arrive through the fields or the
 * setters, and the getters hand them out, some of them filtered.
 */
package com.cytenor.bedrock.common.data.project;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * An action on a memo by a user: by OperationType 1 a like, 2 a comment, 4 a read, 7 a sign.
 * A comment that answers another names that comment's author as its parent author.
 */
public class ProjectPostInfo extends BaseInfo {

    private String Id;
    private int OperationType;
    private String AuthorUserId;
    private String AuthorUserName;
    private String AuthorUserFaceImage;
    private String ParentAuthorUserId;
    private String ParentAuthorUserName;
    private String ParentAuthorUserFaceImage;
    private String Brief;

    public String getId() {
        return Id;
    }

    public int getOperationType() {
        return OperationType;
    }

    /**
     * The id goes through RUtils.filerEmpty before it is returned, as do the author name and the
     * parent author name; the face image and Brief come back as stored.
     */
    public String getAuthorUserId() {
        return RUtils.filerEmpty(AuthorUserId);
    }

    public void setAuthorUserId(String authorUserId) {
        AuthorUserId = authorUserId;
    }

    public String getAuthorUserName() {
        return RUtils.filerEmpty(AuthorUserName);
    }

    public void setAuthorUserName(String authorUserName) {
        AuthorUserName = authorUserName;
    }

    public String getAuthorUserFaceImage() {
        return AuthorUserFaceImage;
    }

    public void setAuthorUserFaceImage(String authorUserFaceImage) {
        AuthorUserFaceImage = authorUserFaceImage;
    }

    public void setParentAuthorUserId(String parentAuthorUserId) {
        ParentAuthorUserId = parentAuthorUserId;
    }

    public String getParentAuthorUserName() {
        return RUtils.filerEmpty(ParentAuthorUserName);
    }

    public String getBrief() {
        return Brief;
    }

    public void setParentAuthorUserName(String parentAuthorUserName) {
        ParentAuthorUserName = parentAuthorUserName;
    }

    public void setParentAuthorUserFaceImage(String parentAuthorUserFaceImage) {
        ParentAuthorUserFaceImage = parentAuthorUserFaceImage;
    }
}
