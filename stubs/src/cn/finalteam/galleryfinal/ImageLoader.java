// Stand-in for cn.finalteam.galleryfinal.ImageLoader (GalleryFinal photo picker library): the app
// supplies it (GlideImageLoader) and the picker draws its thumbnails through it.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
