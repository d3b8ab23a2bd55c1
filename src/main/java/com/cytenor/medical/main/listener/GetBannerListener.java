/*
 * Callback the banner model uses to hand back the loaded list of banners on success.
 */
package com.cytenor.medical.main.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.HomeBannerInfo;

import java.util.ArrayList;

public interface GetBannerListener extends BaseListener {
    void getBannerSuccess(ArrayList<HomeBannerInfo> homeBannerInfos);
}
