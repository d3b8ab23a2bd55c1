// Stand-in for the IM SDK's group info change kinds (com.tencent.TIMGroupTipsGroupInfoType).
package com.tencent;

public enum TIMGroupTipsGroupInfoType {
    ModifyName,
    ModifyIntroduction,
    ModifyOwner
}
