// Stand-in for com.tencent.mm.sdk.openapi.SendMessageToWX (WeChat share): a share request, to a
// chat session or to the timeline. Plain.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
