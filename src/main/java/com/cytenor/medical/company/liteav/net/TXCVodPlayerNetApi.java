package com.cytenor.medical.company.liteav.net;

import android.os.Handler;
import android.os.Looper;

/**
 * The play-info call of the cloud video service. That service is a server that can't be had
 * here: a plain stand-in that tells the listener, on the main thread, that the request failed.
 */
public class TXCVodPlayerNetApi {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCVodPlayerNetListener listener;

    public void setListener(TXCVodPlayerNetListener listener) {
        this.listener = listener;
    }

    public void getPlayInfo(int appId, String fileId, String timeout, String us, int exper, String sign) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onNetFailed(TXCVodPlayerNetApi.this, "video service unavailable", -1);
            }
        });
    }
}
