/*
 * Public fields for one video's cover, title, url and int duration.
 */
package com.cytenor.medical.common.data;

public class VodRspData
{
    public String cover;
    public String title;
    public String url;
    public int duration;
}
