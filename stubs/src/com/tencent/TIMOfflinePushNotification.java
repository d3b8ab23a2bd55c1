// Stand-in for the IM SDK's offline push notification (com.tencent.TIMOfflinePushNotification).
package com.tencent;

public class TIMOfflinePushNotification {
}
