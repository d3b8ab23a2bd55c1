// Stand-in for cn.finalteam.galleryfinal.widget.zoonview.PhotoView (GalleryFinal photo picker
// library): an image view the preview screens turn by quarter turns and scale down.
package cn.finalteam.galleryfinal.widget.zoonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private final PhotoViewAttacher mAttacher = new PhotoViewAttacher();

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotoViewAttacher getmAttacher() {
        return mAttacher;
    }

    /**
     * Turns the picture to degrees at full size.
     */
    public void setPhotoViewRotation(float degrees) {
        setRotation(degrees);
        setScaleX(1f);
        setScaleY(1f);
    }

    /**
     * Turns the picture to degrees and scales it, never below the attacher's minimum scale.
     */
    public void RotateAndScale(float degrees, float scale) {
        float s = Math.max(scale, mAttacher.getmMinScale());
        setRotation(degrees);
        setScaleX(s);
        setScaleY(s);
    }
}
