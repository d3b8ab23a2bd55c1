/*
 * Describes one share target of a folder or file: its id, type and share mode, its display name,
 * department, face image and messaging id, whether it has a chat, and how many members it holds.
 * compareTo orders targets by ShareTargetType alone, highest first, so sorting a list of them
 * groups the types.
 */
package com.cytenor.bedrock.common.data.project.folder;

import android.support.annotation.NonNull;

import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.util.RUtils;

/**
 * Whom a folder or file is shared with: a friend (ShareTargetType 1), a project group (2) or a
 * project (3) or department, and how (ShareMode). Sorted, projects and groups come before
 * friends.
 */
public class FileShareInfo extends BaseInfo implements Comparable<FileShareInfo> {

    private String ShareTargetId;
    private int ShareTargetType;
    private int ShareMode;
    private String Name;
    private String DepartmentName;
    private String FaceImage;
    private String TXUserId;
    private int IsChat;
    private int ChildMemberCount;

    public String getShareTargetId() {
        return RUtils.filerEmpty(ShareTargetId);
    }

    public void setShareTargetId(String shareTargetId) {
        ShareTargetId = shareTargetId;
    }

    public int getShareTargetType() {
        return ShareTargetType;
    }

    public void setShareTargetType(int shareTargetType) {
        ShareTargetType = shareTargetType;
    }

    public int getShareMode() {
        return ShareMode;
    }

    public void setShareMode(int shareMode) {
        ShareMode = shareMode;
    }

    public String getName() {
        return RUtils.filerEmpty(Name);
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public String getFaceImage() {
        return FaceImage;
    }

    public void setFaceImage(String faceImage) {
        FaceImage = faceImage;
    }

    public String getTXUserId() {
        return TXUserId;
    }

    public void setTXUserId(String TXUserId) {
        this.TXUserId = TXUserId;
    }

    public int getIsChat() {
        return IsChat;
    }

    public int getChildMemberCount() {
        return ChildMemberCount;
    }

    @Override
    public int compareTo(@NonNull FileShareInfo another) {
        // Larger types sort first: for this type 1 and another type 3 the result is 2, so this
        // friend goes after the project. Equal types give 0, and their order within a type is left
        // to the sort.
        return another.ShareTargetType - ShareTargetType;
    }
}
