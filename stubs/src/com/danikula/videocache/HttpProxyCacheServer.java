// Stand-in for com.danikula.videocache.HttpProxyCacheServer (AndroidVideoCache): a small cache of
// played addresses. The first getProxyUrl of an address starts saving it to the cache folder and
// hands back the address itself; once saved, getProxyUrl hands back the file:// address of the copy.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    /**
     * Nothing here is ever evicted, unlike the library, which by default caps the cache at 512 MB
     * and drops least recently used files.
     */
    private final File cacheDir;
    private final Md5FileNameGenerator nameGenerator = new Md5FileNameGenerator();
    private final Set<String> saving = new HashSet<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "video-cache");
        thread.setDaemon(true);
        return thread;
    });

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (url.startsWith("http")) {
            save(url, file);
        }
        return url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    private File cacheFile(String url) {
        return new File(cacheDir, nameGenerator.generate(url));
    }

    private void save(final String url, final File file) {
        synchronized (saving) {
            if (!saving.add(url)) {
                return;
            }
        }
        executor.execute(() -> {
            File part = new File(file.getPath() + ".download");
            try {
                cacheDir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    connection.disconnect();
                }
                part.renameTo(file);
            } catch (Exception e) {
                part.delete();
                Log.w("HttpProxyCacheServer", "caching " + url + " failed", e);
            } finally {
                synchronized (saving) {
                    saving.remove(url);
                }
            }
        });
    }
}
