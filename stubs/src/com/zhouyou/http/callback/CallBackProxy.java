// Stand-in for com.zhouyou.http.callback.CallBackProxy (RxEasyHttp): wraps the CallBack that a
// request's answer goes to; T names the reply model and R what the CallBack receives.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }
}
