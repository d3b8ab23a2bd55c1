package com.cytenor.bedrock.common.data;

/**
 * The live room in progress: how many requests to join it are pending.
 */
public class CurLiveInfo {

    private static int currentRequestCount = 0;

    public static void setCurrentRequestCount(int count) {
        currentRequestCount = count;
    }
}
