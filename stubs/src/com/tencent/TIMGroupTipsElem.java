// Stand-in for the IM SDK's group tips element (com.tencent.TIMGroupTipsElem): who changed what
// in a group. Group changes come from the IM server, so the in-process IM never makes one.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {

    private final TIMGroupTipsType tipsType;
    private final TIMUserProfile opUserInfo;
    private final List<String> userList = new ArrayList<>();
    private final Map<String, TIMUserProfile> changedUserInfo = new HashMap<>();
    private final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo = new HashMap<>();
    private final List<TIMGroupTipsElemGroupInfo> groupInfoList = new ArrayList<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType, TIMUserProfile opUserInfo) {
        this.tipsType = tipsType;
        this.opUserInfo = opUserInfo;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    public List<String> getUserList() {
        return userList;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }
}
