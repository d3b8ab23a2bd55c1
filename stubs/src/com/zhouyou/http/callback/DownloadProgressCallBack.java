// Stand-in for com.zhouyou.http.callback.DownloadProgressCallBack (RxEasyHttp): what a download
// reports to, on the main thread.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class DownloadProgressCallBack<T> {
    public abstract void onStart();

    /** Bytes saved so far and the whole length (-1 when the server does not say). */
    public abstract void update(long bytesRead, long contentLength, boolean done);

    /** The file is saved; path is where. */
    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
