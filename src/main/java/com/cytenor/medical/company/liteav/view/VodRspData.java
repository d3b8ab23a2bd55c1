/*
 * Plain holder for a playable item's url, cover, title and integer duration.
 */
package com.cytenor.medical.company.liteav.view;

public class VodRspData {
    public String url;

    public String cover;
    public String title;
    public int    duration;
}
