/*
 * Contract for account operations: login, password reset, verify code creation and checking,
 * registration, push token registration and logout. It also covers lookups of the latest product
 * version, cities and international area codes. Each method returns nothing; results arrive
 * through the listener passed in, which for most methods is a LoginListener.
 */
package com.cytenor.bedrock.main.model;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.main.listener.CityListener;
import com.cytenor.bedrock.main.listener.LoginListener;
import com.cytenor.bedrock.main.listener.OnCheckVersionListener;

import org.json.JSONObject;

public interface LoginModel {
    void loginByAccount(String account, String password, JSONObject other, LoginListener listener);

    void resetPassword(String userAccount, JSONObject other, LoginListener listener);

    void getLatestProductVersion(OnCheckVersionListener listener);

    void getCitiesAndHotCities(CityListener listener);

    void getInternationalAreaCodeByConditions(LoginListener listener);

    void setAndroidPushToken(String token, LoginListener listener);
    void createVerifyCode(JSONObject other, LoginListener listener);

    void checkVerifyCode(JSONObject other, LoginListener listener);

    void registerUser(String corporationId, JSONObject user, LoginListener listener);

    void userLogout(BaseListener listener);
}
