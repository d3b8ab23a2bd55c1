package com.cytenor.medical.company.liteav.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the cloud video service for a file's play info and tells the listener on the main
 * thread: success with the parsed info, or failure with the reason and a code.
 */
public class TXCVodPlayerNetApi {
    private static final String PLAY_INFO_URL = "https://playvideo.qcloud.com/getplayinfo/v2/";

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXCVodPlayerNetListener listener;

    public void setListener(TXCVodPlayerNetListener listener) {
        this.listener = listener;
    }

    /**
     * timeout, us and sign go along only when given, exper only when not negative.
     */
    public void getPlayInfo(int appId, String fileId, String timeout, String us, int exper, String sign) {
        HttpUrl.Builder url = HttpUrl.parse(PLAY_INFO_URL).newBuilder()
                .addPathSegment(String.valueOf(appId))
                .addPathSegment(fileId == null ? "" : fileId);
        if (timeout != null) url.addQueryParameter("t", timeout);
        if (us != null) url.addQueryParameter("us", us);
        if (exper >= 0) url.addQueryParameter("exper", String.valueOf(exper));
        if (sign != null) url.addQueryParameter("sign", sign);
        client.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(String.valueOf(e.getMessage()), -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject body = new JSONObject(response.body().string());
                    // code 0 is a found file; any other code carries the service's message.
                    if (body.optInt("code", -1) != 0) {
                        failed(body.optString("message"), body.optInt("code", -1));
                        return;
                    }
                    final TXPlayInfoResponse playInfoResponse = new TXPlayInfoResponse(body);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onNetSuccess(TXCVodPlayerNetApi.this, playInfoResponse);
                        }
                    });
                } catch (JSONException e) {
                    failed(String.valueOf(e.getMessage()), -2);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void failed(final String reason, final int errCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onNetFailed(TXCVodPlayerNetApi.this, reason, errCode);
            }
        });
    }
}
