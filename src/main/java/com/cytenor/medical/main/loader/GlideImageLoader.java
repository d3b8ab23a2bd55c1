/*
 * Image loader for the banner widget that draws each banner item with Glide from the item's image
 * URL.
 */
package com.cytenor.medical.main.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cytenor.medical.common.data.HomeBannerInfo;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader  extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Every item given to the banner must be a HomeBannerInfo, because any other type fails
        // this cast with a ClassCastException.
        HomeBannerInfo homeBannerInfo = (HomeBannerInfo) path;
        Glide.with(context).load(homeBannerInfo.getBannerImageUrl()).into(imageView);
    }
}
