// Stand-in for the IM SDK's image element (com.tencent.TIMImageElem): a local image file, listed
// as one original-size TIMImage.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {

    private String path;
    private int level;
    private TIMImage image;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path;
        this.image = null;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<TIMImage> getImageList() {
        List<TIMImage> list = new ArrayList<>();
        if (path != null) {
            if (image == null) {
                image = new TIMImage(path);
            }
            list.add(image);
        }
        return list;
    }
}
