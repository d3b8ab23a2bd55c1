// Stand-in for com.tencent.av.sdk.AVCallback (Tencent audio/video rooms): the answer to
// AVContext.start.
package com.tencent.av.sdk;

public interface AVCallback {

    void onComplete(int result, String errorInfo);
}
