// Stand-in for the IM SDK's message element base (com.tencent.TIMElem). Elements that carry a
// file keep it where it was given and copy it out on request.
package com.tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class TIMElem {

    public abstract TIMElemType getType();

    /** Writes the element's file (or, without one, its bytes) to target, then calls back on the main looper. */
    static void saveTo(final String source, final byte[] data, final String target, final TIMCallBack callBack) {
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                File to = new File(target);
                if (to.getParentFile() != null) {
                    to.getParentFile().mkdirs();
                }
                try (OutputStream out = new FileOutputStream(to)) {
                    if (source != null) {
                        try (InputStream in = new FileInputStream(source)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                    } else if (data != null) {
                        out.write(data);
                    } else {
                        throw new IOException("element has no file");
                    }
                } catch (IOException e) {
                    callBack.onError(TIMManager.ERR_IO, String.valueOf(e.getMessage()));
                    return;
                }
                callBack.onSuccess();
            }
        });
    }
}
