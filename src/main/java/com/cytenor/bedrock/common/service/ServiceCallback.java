/*
 * Callbacks a service call reports through: start, finish, success with status code and raw
 * response, and error with method name, status and message.
 */
package com.cytenor.bedrock.common.service;

import org.json.JSONException;

public abstract interface ServiceCallback {

    public abstract void onServiceStart();

    public abstract void onFinish();

    public abstract void onMainSuccess(int statusCode, String response) throws JSONException;

    public abstract void onServiceError(String method, int statusCode, String errorMessage) throws JSONException;

}
