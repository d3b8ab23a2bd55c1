/*
 * Adapts Glide to the GalleryFinal image picker so it can draw thumbnails of picked files from
 * their local paths, using one lazily created shared instance.
 */
package com.cytenor.bedrock.common.loader;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.cytenor.bedrock.common.util.RUtils;

import java.io.File;

/**
 * 文件选择器生成缩略图
 */

public class GlideImageLoader implements ImageLoader {

    private static GlideImageLoader instance;

    public static GlideImageLoader getInstance(){
        if(instance == null){
            instance = new GlideImageLoader();
        }

        return instance;
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView,
                             Drawable defaultDrawable, int width, int height) {
        // Image extensions load straight from the file URI. Any other file shows the default
        // drawable at once and keeps it as the placeholder and error image, so a file Glide cannot
        // decode still shows it.
        if(RUtils.isImage(RUtils.getFileExt(path))){
            Glide.with(activity)
                    .load(RUtils.getUriFromFile(new File(path)))
                    .into(imageView);
        }else{
            imageView.setImageDrawable(defaultDrawable);
            Glide.with(activity)
                    .load(RUtils.getUriFromFile(new File(path)))
                    .placeholder(defaultDrawable)
                    .error(defaultDrawable)
                    .into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {

    }
}
