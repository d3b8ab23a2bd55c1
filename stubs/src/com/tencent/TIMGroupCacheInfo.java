// Stand-in for the IM SDK's cached group record handed to group listeners
// (com.tencent.TIMGroupCacheInfo).
package com.tencent;

public class TIMGroupCacheInfo {

    private final TIMGroupDetailInfo groupInfo;

    TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }
}
