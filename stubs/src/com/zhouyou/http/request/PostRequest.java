// Stand-in for com.zhouyou.http.request.PostRequest (RxEasyHttp): a POST of a JSON body or of
// form parameters (multipart when a file is among them), answered through a CallBackProxy.
package com.zhouyou.http.request;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpParams;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {
    private String json;
    private HttpParams params;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest params(HttpParams params) {
        this.params = params;
        return this;
    }

    /**
     * onStart, then on the main thread either onSuccess with the body's text and onCompleted, or
     * onError with an ApiException whose cause is the failure (a retrofit2.HttpException, body
     * readable, for an HTTP error status). The tree's callbacks all take the text (R is String).
     */
    @SuppressWarnings("unchecked")
    public <T extends ApiResult<R>, R> void execute(CallBackProxy<T, R> proxy) {
        final CallBack<R> callBack = proxy.getCallBack();
        onMain(callBack::onStart);
        EXECUTOR.execute(() -> {
            final String text;
            try {
                text = send(api().post(url, headers, body())).body().string();
            } catch (Exception e) {
                final ApiException error = new ApiException(e);
                onMain(() -> callBack.onError(error));
                return;
            }
            onMain(() -> {
                callBack.onSuccess((R) text);
                callBack.onCompleted();
            });
        });
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        }
        Map<String, Object> map = params == null ? new HttpParams().paramsMap : params.paramsMap;
        boolean hasFile = false;
        for (Object value : map.values()) {
            hasFile |= value instanceof File;
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.get(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            } else {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return multipart.build();
    }
}
