/*
 * Contract for fetching a corporation's menu permissions into a GetHomeAppsListener and saving a
 * user's menu through a BaseListener.
 */
package com.cytenor.bedrock.main.model;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.main.listener.GetHomeAppsListener;

import org.json.JSONObject;

public interface AppManagerModel {
    void getMenuPermissionByCorporationId(String corporationId, JSONObject otherCondition, GetHomeAppsListener listener);
    void saveMyMenu(JSONObject other, BaseListener listener);

}
