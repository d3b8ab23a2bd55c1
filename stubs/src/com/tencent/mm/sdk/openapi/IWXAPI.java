// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI (WeChat share / sign-in). Plain: the app holds a
// reference and sends share requests through it.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean sendReq(SendMessageToWX.Req req);
}
