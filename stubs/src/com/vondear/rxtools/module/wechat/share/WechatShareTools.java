// Stand-in for com.vondear.rxtools.module.wechat.share.WechatShareTools (RxTools), sharing to
// WeChat. WeChat is an outside service: this plain stand-in only logs what would be shared.
package com.vondear.rxtools.module.wechat.share;

import android.content.Context;
import android.util.Log;

public class WechatShareTools {
    private static final String TAG = "WechatShareTools";

    public enum SharePlace {
        Friend, Zone
    }

    public static void init(Context context, String appId) {
    }

    public static void shareURL(WechatShareModel model, SharePlace place) {
        Log.i(TAG, "share to " + place + ": " + model.title + " " + model.url);
    }
}
