// Stand-in for com.zhouyou.http.EasyHttp (RxEasyHttp), which no registry here serves: the shared
// HTTP client of the app, working over OkHttp and Retrofit, with only the members the tree calls.
package com.zhouyou.http;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class EasyHttp {
    private static EasyHttp instance;
    private static Application context;

    private volatile OkHttpClient okHttpClient;
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private volatile String baseUrl;
    private volatile int retryCount;
    private volatile String logTag;

    private EasyHttp() {
        okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            String tag = logTag;
            if (tag != null) {
                Log.d(tag, request.method() + " " + request.url() + " -> " + response.code());
            }
            return response;
        }).build();
    }

    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("EasyHttp.init(Application) has not been called");
        }
        return context;
    }

    public static synchronized EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    /** Logs each request, its address and its status under the given tag. */
    public EasyHttp debug(String tag) {
        logTag = tag == null ? "EasyHttp" : tag;
        return this;
    }

    public EasyHttp setReadTimeOut(long millis) {
        okHttpClient = okHttpClient.newBuilder().readTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public EasyHttp setWriteTimeOut(long millis) {
        okHttpClient = okHttpClient.newBuilder().writeTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public EasyHttp setConnectTimeout(long millis) {
        okHttpClient = okHttpClient.newBuilder().connectTimeout(millis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** How many more times a request is sent when it fails without an answer (no HTTP status). */
    public EasyHttp setRetryCount(int count) {
        retryCount = Math.max(0, count);
        return this;
    }

    /** The address that relative request paths are resolved against. */
    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    /** Headers sent with every later request; a header of the same name is replaced. */
    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        synchronized (commonHeaders) {
            commonHeaders.putAll(headers.headersMap);
        }
        return this;
    }

    // Read by the requests when they are executed.

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Map<String, String> getCommonHeaders() {
        synchronized (commonHeaders) {
            return new LinkedHashMap<>(commonHeaders);
        }
    }
}
