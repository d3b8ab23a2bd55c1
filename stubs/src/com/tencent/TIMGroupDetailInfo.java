// Stand-in for the IM SDK's group details (com.tencent.TIMGroupDetailInfo). The in-process IM
// knows a group only by id: the id stands as its name (a group of the service always has one),
// empty introduction, the custom fields its maker gave it (TIMGroupManager).
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupDetailInfo {

    private final String groupId;
    private final Map<String, byte[]> custom = new HashMap<>();

    TIMGroupDetailInfo(String groupId) {
        this.groupId = groupId;
        custom.putAll(TIMGroupManager.groupCustom(groupId));
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupId;
    }

    public String getGroupIntroduction() {
        return "";
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
