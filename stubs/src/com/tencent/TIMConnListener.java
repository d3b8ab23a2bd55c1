// Stand-in for the IM SDK's connection listener (com.tencent.TIMConnListener). The in-process IM
// reports onConnected after each login.
package com.tencent;

public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
