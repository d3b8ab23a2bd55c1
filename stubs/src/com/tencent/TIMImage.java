// Stand-in for the IM SDK's image entry of an image element (com.tencent.TIMImage).
package com.tencent;

import android.graphics.BitmapFactory;

import java.io.File;
import java.util.UUID;

public class TIMImage {

    private final String uuid = UUID.randomUUID().toString();
    private final String path;
    private final long size;
    private final long width;
    private final long height;

    TIMImage(String path) {
        this.path = path;
        this.size = new File(path).length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        this.width = Math.max(options.outWidth, 0);
        this.height = Math.max(options.outHeight, 0);
    }

    public TIMImageType getType() {
        return TIMImageType.Original;
    }

    public String getUuid() {
        return uuid;
    }

    public long getSize() {
        return size;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /**
     * Copies the local file given at construction to path, unlike the SDK, which downloads the
     * image from the server.
     */
    public void getImage(String path, TIMCallBack callBack) {
        TIMElem.saveTo(this.path, null, path, callBack);
    }
}
