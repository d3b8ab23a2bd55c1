/*
 * Routes the app at startup through presenter callbacks. When the version check calls
 * onCheckVersionNextGo, a user flagged as logged in goes through a chain: service URL, then login
 * with the saved phone, password and area code, then the company list, and finally
 * switchToActivity("04"). A user not flagged as logged in is switched to "01" after 500 ms. onFail
 * sends any failure report straight to that same "01" switch without the delay. Each of these
 * routes finishes this activity.
 */
package com.cytenor.bedrock.main.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.UserProfileManager;
import com.cytenor.bedrock.company.presenter.GetCorporationListPresenter;
import com.cytenor.bedrock.company.view.GetCorporationListView;
import com.cytenor.bedrock.main.presenter.CkeckVersionPresenter;
import com.cytenor.bedrock.main.presenter.GetServiceUrlPresenter;
import com.cytenor.bedrock.main.presenter.LoginPresenter;
import com.cytenor.bedrock.main.view.GetServiceUrlView;
import com.cytenor.bedrock.main.view.LoginView;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.vondear.rxtools.RxSPTool;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements GetServiceUrlView, LoginView, GetCorporationListView, CkeckVersionPresenter.CheckVersionNextGo {
    private static final String TAG = SplashActivity.class.getSimpleName();

    GetServiceUrlPresenter getServiceUrlPresenter;

    private Handler mHandler;

    private LoginPresenter loginPresenter;
    private GetCorporationListPresenter getCorporationListPresenter;
    private CkeckVersionPresenter ckeckVersionPresenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The server address saved in ServiceSettingActivity, when there is one, is the one used.
        Constant.CONFIGURE_SERVICE_PATH = (String) SharedPreferencesHelper.getInstance().getData("SERVICE_ROOT_PATH", Constant.CONFIGURE_SERVICE_PATH);
        // Assigned before super.onCreate, so the saved address is already in place when the base
        // class runs.
        super.onCreate(savedInstanceState);

        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is only requested; no step of the startup chain in this class waits for
        // the answer.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void setupPresenter(){
        // This activity is both the presenter's activity and its next-step callback; the rest of
        // startup begins only in onCheckVersionNextGo.
        ckeckVersionPresenter = new CkeckVersionPresenter(this);
        ckeckVersionPresenter.setActivity(this);
        ckeckVersionPresenter.setCheckVersionNextGo(this);

        // Each presenter takes this activity as its view, so its results come back through the
        // callback methods below.
        getServiceUrlPresenter = new GetServiceUrlPresenter(this);
        getCorporationListPresenter = new GetCorporationListPresenter(this);
        loginPresenter = new LoginPresenter(this);

    }

    @Override
    protected void setupIntent(){}

    @Override
    protected void setupView(){
        // Starts the version check, which relies on setupPresenter having already created
        // ckeckVersionPresenter.
        ckeckVersionPresenter.getLatestProductVersion();
    }

    @Override
    protected void setupClick(){}

    @Override
    protected void setupData(){}

    public void setup(){
        mHandler = new Handler();
        // The not-logged-in route waits 500 ms through this Handler before it switches.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goLoginActivity();
            }
        }, 500);
    }

    public void goLoginActivity() {
        switchToActivity("01", null);
        // finish removes the splash screen, so pressing back on the next screen does not come back
        // here.
        finish();
    }

    @Override
    public void onGetServiceUrlSuccess() {
        // Automatic login reuses the phone, password and area code saved through RxSPTool.
        String account = (String) RxSPTool.getString(this, "MobilePhone");
        String password = (String) RxSPTool.getString(this, "Password");
        String areaCode = RxSPTool.getString(this,"AreaCode");

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("DeviceType",2);
            jsonObject.put("AppKind", 1);
            jsonObject.put("AreaCode",areaCode);
            jsonObject.put("IndustryCode",ConstantDataBase.INDUSTRY_CODE);
            jsonObject.put("Version",60);
            jsonObject.put("ProductCode","1001");
        }catch (JSONException e)
        {
            e.printStackTrace();
        }

        loginPresenter.loginByAccount(account, password,jsonObject);
    }

    @Override
    public void registerOnSuccess() {}

    @Override
    public void loginByAccountOnSuccess() {
        JSONObject jsonObject = new JSONObject();
        // Requests the company list with an empty JSON body.
        getCorporationListPresenter.getCorporationList(jsonObject);
    }

    @Override
    public void resetPasswordOnSuccess() {}

    @Override
    public void createVerifyCodeOnSuccess() {}

    @Override
    public void checkVerifyCodeOnSuccess() {}

    public void goMain() {
        switchToActivity("04", null);
        finish();
    }

    @Override
    public void onFail() {
        goLoginActivity();
    }

    @Override
    public void getCorporationListOnSuccess(ArrayList<CompanyInfo> companyInfos) {
        // The returned list is not used; success on its own leads to goMain.
        goMain();
    }

    @Override
    public void onCheckVersionNextGo() {
        // The flag defaults to false when nothing is stored, which takes the delayed route to
        // switchToActivity("01").
        boolean isLogin = (boolean) UserProfileManager.getInstance().getData("isLogin",false);
        if(isLogin){
            getServiceUrlPresenter.getServiceUrl();
        }else {
            setup();
        }
    }

    @Override
    public void showNONeedUpdateToast() {

    }
}
