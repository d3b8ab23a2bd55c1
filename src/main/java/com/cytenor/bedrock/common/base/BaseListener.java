/*
 * Callbacks a presenter gets around one request: start, finish, error message, failure and
 * success.
 */
package com.cytenor.bedrock.common.base;

public interface BaseListener{


    public void onStart();

    public void onFinish();

    public void onError(String info);

    public void onFail();

    public void onSuccess();
}
