/*
 * Declares the blackboard list query and the permission lookup, both reporting through one
 * GetBlackboardListListener.
 */
package com.cytenor.bedrock.company.model;

import com.cytenor.bedrock.company.listener.GetBlackboardListListener;

import org.json.JSONObject;

public interface HomePageBlackboardModel {
    void getBlackboardByCondition(JSONObject conditionJsonObject, GetBlackboardListListener getBlackboardListListener);
    void getBlackboardPermission(GetBlackboardListListener getBlackboardListListener);
}
