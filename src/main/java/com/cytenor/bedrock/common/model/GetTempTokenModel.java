/*
 * Contract for requesting a temporary token with a JSON condition, answered through
 * OnGetTempTokenListener.
 */
package com.cytenor.bedrock.common.model;

import com.cytenor.bedrock.common.listener.OnGetTempTokenListener;

import org.json.JSONObject;

/**
 * 获取临时凭证的接口
 */
public interface GetTempTokenModel {

    void GetTempToken(JSONObject condition, OnGetTempTokenListener baseListener);
}
