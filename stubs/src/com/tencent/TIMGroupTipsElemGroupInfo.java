// Stand-in for the IM SDK's one group info change inside a group tips element
// (com.tencent.TIMGroupTipsElemGroupInfo).
package com.tencent;

public class TIMGroupTipsElemGroupInfo {

    private final TIMGroupTipsGroupInfoType type;
    private final String content;

    TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType type, String content) {
        this.type = type;
        this.content = content;
    }

    public TIMGroupTipsGroupInfoType getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
