/*
 * Callbacks a home screen implements to receive the loaded app list and app groups, and to learn
 * that the user's menu was saved.
 */
package com.cytenor.bedrock.main.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.AppGroupInfo;
import com.cytenor.bedrock.common.data.HomeAppInfo;

import java.util.ArrayList;

public interface GerHomeAppView extends BaseView {
    void onGetHomeAppsListener(ArrayList<HomeAppInfo> homeAppInfos);
    void onGetHomeAppGroupsListener(ArrayList<AppGroupInfo> appGroupInfos);
    void saveMyMenuListener();
}
