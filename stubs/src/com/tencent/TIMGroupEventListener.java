// Stand-in for the IM SDK's group tips listener (com.tencent.TIMGroupEventListener).
package com.tencent;

public interface TIMGroupEventListener {

    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
