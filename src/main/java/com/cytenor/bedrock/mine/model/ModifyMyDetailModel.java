/*
 * Contract for submitting a JSON object of user-info changes, reporting progress to an
 * OnModifyMeListener.
 */
package com.cytenor.bedrock.mine.model;

import com.cytenor.bedrock.mine.listener.OnModifyMeListener;

import org.json.JSONObject;

public interface ModifyMyDetailModel {
    void modifyUserInfo(JSONObject jsonObject, OnModifyMeListener listener);

}
