// Stand-in for the IM SDK's result callback with a value (com.tencent.TIMValueCallBack). The
// in-process IM calls it on the main looper.
package com.tencent;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
