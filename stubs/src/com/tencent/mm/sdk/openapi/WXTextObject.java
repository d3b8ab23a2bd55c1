// Stand-in for com.tencent.mm.sdk.openapi.WXTextObject (WeChat share): shared text. Plain.
package com.tencent.mm.sdk.openapi;

public class WXTextObject {

    public String text;
}
