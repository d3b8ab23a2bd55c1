/*
 * Reads the active network from ConnectivityManager and names it for display. Wi-Fi and Ethernet
 * report the same label, and mobile links are grouped into a generation by their radio subtype. No
 * connection, and any unrecognized type or subtype, each give a fixed label.
 */
package com.cytenor.bedrock.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.cytenor.bedrock.application.MyApplication;

/**
 * The kind of network the device is on.
 */
public class NetWorkUtil {

    /** "Wi-Fi", "2G", "3G", "4G", "无" (none) or "未知" (unknown). */
    public static String getCurrentNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected, for example one still connecting, counts
        // as none.
        if (info == null || !info.isConnected()) {
            return "无";
        }
        // Ethernet is reported with the same label as Wi-Fi.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "Wi-Fi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "未知";
        }
        // The subtype is read only for TYPE_MOBILE, where it names the radio technology.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // NR is grouped under 4G along with LTE.
            case TelephonyManager.NETWORK_TYPE_NR:
                return "4G";
            // Subtypes not listed, including NETWORK_TYPE_UNKNOWN, give the unknown label.
            default:
                return "未知";
        }
    }
}
