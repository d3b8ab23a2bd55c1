// Stand-in for com.zhouyou.http.request.DownloadRequest (RxEasyHttp): a GET whose body is saved
// to a file in the app's download folder, reporting progress and the saved path.
package com.zhouyou.http.request;

import android.content.Context;
import android.os.Environment;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest {
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    /** The file name to save under; by default the last segment of the address. */
    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /**
     * Returns nothing in this stub, while the library's execute returns a Disposable that cancels
     * the download, so a download started here cannot be stopped.
     */
    public <T> void execute(final DownloadProgressCallBack<T> callBack) {
        onMain(callBack::onStart);
        EXECUTOR.execute(() -> {
            File file = null;
            try {
                File dir = downloadDir();
                file = new File(dir, fileName());
                long total;
                long read = 0;
                try (ResponseBody body = send(api().get(url, headers)).body();
                     InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    total = body.contentLength();
                    byte[] buffer = new byte[8192];
                    long lastPercent = -1;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        read += count;
                        long percent = total > 0 ? read * 100 / total : -1;
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            final long bytesRead = read;
                            onMain(() -> callBack.update(bytesRead, total, false));
                        }
                    }
                }
                final long bytesRead = read;
                final String path = file.getAbsolutePath();
                onMain(() -> {
                    callBack.update(bytesRead, total, true);
                    callBack.onComplete(path);
                });
            } catch (Exception e) {
                if (file != null) {
                    file.delete();
                }
                final ApiException error = new ApiException(e);
                onMain(() -> callBack.onError(error));
            }
        });
    }

    private String fileName() {
        if (saveName != null && !saveName.isEmpty()) {
            return saveName;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        String last = httpUrl == null ? "" : httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
        return last.isEmpty() ? "download" : last;
    }

    private static File downloadDir() {
        Context context = EasyHttp.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }
}
