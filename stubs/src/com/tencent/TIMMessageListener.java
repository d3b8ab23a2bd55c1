// Stand-in for the IM SDK's new-message listener (com.tencent.TIMMessageListener).
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    boolean onNewMessages(List<TIMMessage> msgs);
}
