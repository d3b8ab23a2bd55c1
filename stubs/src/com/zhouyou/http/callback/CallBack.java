// Stand-in for com.zhouyou.http.callback.CallBack (RxEasyHttp): what a request reports to, on the
// main thread.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {
    /** Before the request is sent. */
    public abstract void onStart();

    /** After onSuccess; not called after onError. */
    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
