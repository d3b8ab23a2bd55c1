// Stand-in for com.tencent.mm.sdk.openapi.WXMediaMessage (WeChat share): the shared message. Plain.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    /** What is shared, e.g. a WXTextObject. */
    public Object mediaObject;
    public String description;
}
