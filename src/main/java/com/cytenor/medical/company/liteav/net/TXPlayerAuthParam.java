/*
 * Mutable holder for player authorization parameters, with public fields that callers set
 * directly.
 */
package com.cytenor.medical.company.liteav.net;

public class TXPlayerAuthParam {
    public String appId;   //腾讯云注册账号的appId.
    public String fileId;  //腾讯云存储后的vodFileId.
    public String timeout; //超时时间.
    public int    exper; //播放器鉴权方式.
    public String us;      //自定义数据.
    @Override
    public String toString() {
        return "TXPlayerAuthParam{" +
                "appId='" + appId + '\'' +
                ", fileId='" + fileId + '\'' +
                ", timeout='" + timeout + '\'' +
                ", exper=" + exper +
                ", us='" + us + '\'' +
                '}';
    }
}
