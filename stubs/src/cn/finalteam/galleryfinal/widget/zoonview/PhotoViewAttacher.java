// Stand-in for the attacher that PhotoView.getmAttacher() returns (GalleryFinal photo picker
// library, cn.finalteam.galleryfinal.widget.zoonview): holds the smallest scale allowed.
package cn.finalteam.galleryfinal.widget.zoonview;

public class PhotoViewAttacher {

    private float mMinScale = 1f;

    public void setmMinScale(float minScale) {
        mMinScale = minScale;
    }

    float getmMinScale() {
        return mMinScale;
    }
}
