// Stand-in for com.vondear.rxtools.module.wechat.share.WechatShareModel (RxTools): the card that
// a WeChat share sends.
package com.vondear.rxtools.module.wechat.share;

public class WechatShareModel {
    final String url;
    final String title;
    final String description;
    final byte[] thumbData;

    public WechatShareModel(String url, String title, String description, byte[] thumbData) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbData = thumbData;
    }
}
