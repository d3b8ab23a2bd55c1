// Stand-in for the IM SDK's group member record (com.tencent.TIMGroupMemberInfo). The in-process
// IM knows a member only by user id: no name card and no custom fields.
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupMemberInfo {

    private final String user;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return "";
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
