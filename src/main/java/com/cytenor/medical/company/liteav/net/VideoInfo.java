/*
 * Plain record of one video entry with public fields and no methods; fields stay null or zero
 * until assigned.
 */
package com.cytenor.medical.company.liteav.net;

public class VideoInfo {
    public String  name;
    public String  coverUrl;
    public String  fileId;
    public long createTime;
    public int     size;
    public int     duration;
}
