// Part of the stand-in for com.zhouyou.http (RxEasyHttp): what the requests share. Requests run
// on a background thread and their callbacks are posted to the main looper.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

abstract class BaseRequest {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "EasyHttp");
        thread.setDaemon(true);
        return thread;
    });

    final String url;
    final String baseUrl;
    final Map<String, String> headers;
    final int retryCount;

    BaseRequest(String url) {
        EasyHttp http = EasyHttp.getInstance();
        this.url = url;
        this.baseUrl = http.getBaseUrl();
        this.headers = http.getCommonHeaders();
        this.retryCount = http.getRetryCount();
    }

    /** Runs at once on the main thread, else posts to it. */
    static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** The service for this request: an absolute url stands alone, a path goes on the base URL. */
    HttpApi api() {
        HttpUrl absolute = HttpUrl.parse(url);
        String base = absolute != null ? absolute.resolve("/").toString() : baseUrl;
        if (base == null) {
            throw new IllegalStateException("no base URL for " + url);
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(EasyHttp.getInstance().getOkHttpClient())
                .build()
                .create(HttpApi.class);
    }

    /** Sends the call, again up to retryCount times when no answer came; an HTTP error status throws. */
    Response<ResponseBody> send(Call<ResponseBody> call) throws IOException {
        for (int attempt = 0; ; attempt++) {
            Response<ResponseBody> response;
            try {
                response = (attempt == 0 ? call : call.clone()).execute();
            } catch (IOException e) {
                if (attempt >= retryCount) {
                    throw e;
                }
                continue;
            }
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            return response;
        }
    }
}
