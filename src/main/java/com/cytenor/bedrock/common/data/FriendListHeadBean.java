package com.cytenor.bedrock.common.data;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;

/**
 * The head section of the friend list (the starred friends): its friends, its sticky title and
 * its letter on the index bar. The title is shown only while it is not empty.
 */
public class FriendListHeadBean extends BaseIndexPinyinBean {

    private ArrayList<FriendInfo> friendInfos;
    private String suspensionTag;

    public FriendListHeadBean(ArrayList<FriendInfo> friendInfos, String suspensionTag, String indexBarTag) {
        this.friendInfos = friendInfos;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public ArrayList<FriendInfo> getFriendInfos() {
        return friendInfos;
    }

    public void setFriendInfos(ArrayList<FriendInfo> friendInfos) {
        this.friendInfos = friendInfos;
    }

    public void setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    @Override
    public boolean isShowSuspension() {
        return suspensionTag != null && suspensionTag.length() > 0;
    }

    @Override
    public String getTarget() {
        return suspensionTag;
    }
}
