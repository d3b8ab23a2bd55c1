/*
 * Callback for home app lookups: one method receives results grouped as AppGroupInfo lists, the
 * other receives flat HomeAppInfo lists.
 */
package com.cytenor.bedrock.main.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.AppGroupInfo;
import com.cytenor.bedrock.common.data.HomeAppInfo;

import java.util.ArrayList;

public interface GetHomeAppsListener extends BaseListener {
    void onGetHomeAppGroupsListener(ArrayList<AppGroupInfo> appGroupInfos);
    void onGetHomeAppsListener(ArrayList<HomeAppInfo> homeAppInfos);
}
