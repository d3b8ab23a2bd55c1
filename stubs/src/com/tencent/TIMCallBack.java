// Stand-in for the IM SDK's result callback without a value (com.tencent.TIMCallBack). The
// in-process IM calls it on the main looper.
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
