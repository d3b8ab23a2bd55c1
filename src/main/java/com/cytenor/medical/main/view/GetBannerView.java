/*
 * Screen-side callback that receives the banner list once the presenter has it.
 */
package com.cytenor.medical.main.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.HomeBannerInfo;

import java.util.ArrayList;

public interface GetBannerView extends BaseView {
    void getBannerOnSuccess(ArrayList<HomeBannerInfo> homeBannerInfos);
}
