// Stand-in for com.youth.banner.listener.OnBannerListener (banner library): a click on the page
// at this position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
