// Stand-in for the object storage SDK's client (com.tencent.cos.xml.CosXmlService). Objects are
// kept on this machine, in <files dir>/cos/<bucket>/<key> (java.io.tmpdir when there is no
// context). Listeners are called on the main looper.
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.CosXmlResultListener;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.network.auth.LocalCredentialProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CosXmlService {

    private final File root;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The config and credentials are ignored here, whereas the real client uses the config's
     * region to address the bucket and the credentials to sign each request.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, LocalCredentialProvider credentialProvider) {
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        this.root = new File(base, "cos");
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File src = new File(request.getSrcPath());
                    if (!src.isFile()) {
                        throw new CosXmlClientException("source file not found: " + request.getSrcPath());
                    }
                    File object = objectFile(request);
                    copy(src, object);
                    listener.onSuccess(request, new CosXmlResult(object.getPath()));
                } catch (CosXmlClientException e) {
                    listener.onFail(request, e, null);
                }
            }
        });
    }

    /**
     * A savePath ending in a separator is a folder: the object lands there under its key without
     * the key's first folder ("project/p1/x.jpg" goes to savePath + "p1/x.jpg"). Any other
     * savePath is the file itself.
     */
    public void getObjectAsync(final GetObjectRequest request, final CosXmlResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    File object = objectFile(request);
                    if (!object.isFile()) {
                        listener.onFail(request, null, new CosXmlServiceException(
                                "NoSuchKey: " + request.getBucket() + "/" + request.getCosPath()));
                        return;
                    }
                    String savePath = request.getSavePath();
                    File target;
                    if (savePath.endsWith("/") || savePath.endsWith(File.separator)) {
                        String key = request.getCosPath();
                        int slash = key.indexOf('/');
                        target = new File(savePath + (slash >= 0 ? key.substring(slash + 1) : key));
                    } else {
                        target = new File(savePath);
                    }
                    copy(object, target);
                    listener.onSuccess(request, new CosXmlResult(target.getPath()));
                } catch (CosXmlClientException e) {
                    listener.onFail(request, e, null);
                }
            }
        });
    }

    /** The object's file; a bucket or key that would leave the store folder is refused. */
    private File objectFile(CosXmlRequest request) throws CosXmlClientException {
        try {
            File file = new File(new File(root, request.getBucket()), request.getCosPath());
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                throw new CosXmlClientException("bad bucket or key: " + request.getBucket() + "/" + request.getCosPath());
            }
            return file;
        } catch (IOException e) {
            throw new CosXmlClientException(e.getMessage());
        }
    }

    private static void copy(File from, File to) throws CosXmlClientException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new CosXmlClientException(e.getMessage());
        }
    }
}
