/*
 * Callback that receives the province list, as ProvinceInfo objects, when a city lookup completes.
 */
package com.cytenor.bedrock.main.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.ProvinceInfo;

import java.util.ArrayList;

public interface CityListener extends BaseListener {
    void onGetCityListListener(ArrayList<ProvinceInfo> provinceInfos);
}
