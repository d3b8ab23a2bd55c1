// Stand-in for the IM SDK's offline push listener (com.tencent.TIMOfflinePushListener). There is
// no push service here, so it is never called.
package com.tencent;

public interface TIMOfflinePushListener {

    void handleNotification(TIMOfflinePushNotification notification);
}
