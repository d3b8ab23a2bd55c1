// Stand-in for the IM SDK's group tips kinds (the type of TIMGroupTipsElem.getTipsType()).
package com.tencent;

public enum TIMGroupTipsType {
    Join,
    Quit,
    Kick,
    SetAdmin,
    CancelAdmin,
    ModifyGroupInfo,
    ModifyMemberInfo
}
