// Stand-in for the IM SDK's user status listener (com.tencent.TIMUserStatusListener). In one
// process no other device can log in, so the in-process IM never reports either event.
package com.tencent;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
