/*
 * Relays the account screens' requests (registration, login, password reset, creating and checking
 * verification codes, and international area codes) to LoginModel, always passing this presenter
 * as listener. Each success callback from the model maps one-to-one onto the matching LoginView
 * method, so the view learns only which step succeeded.
 */
package com.cytenor.bedrock.main.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.ProvinceInfo;
import com.cytenor.bedrock.main.listener.CityListener;
import com.cytenor.bedrock.main.listener.LoginListener;
import com.cytenor.bedrock.main.model.LoginModel;
import com.cytenor.bedrock.main.model.LoginModelImpl;
import com.cytenor.bedrock.main.view.LoginView;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginPresenter extends BasePresenter implements  CityListener , LoginListener {

    private LoginView loginView;
    private LoginModel loginModel;

    /**
     * The same view is handed to the base presenter and kept here for the typed success calls.
     */
    public LoginPresenter(LoginView loginView) {
        super(loginView);
        this.loginView = loginView;
        this.loginModel = new LoginModelImpl();
    }

    public void registerUser(String mobilePhone, JSONObject row) {
        loginModel.registerUser(mobilePhone,row,this);
    }

    public void loginByAccount(String mobilePhone, String password, JSONObject params) {
        loginModel.loginByAccount(mobilePhone,password,params,this);
    }

    public void resetPassword(String mobilePhone, JSONObject params) {
        loginModel.resetPassword(mobilePhone,params,this);
    }

    public void createVerifyCode(JSONObject row){
        loginModel.createVerifyCode(row,this);
    }

    public void checkVerifyCode(JSONObject condition){
        loginModel.checkVerifyCode(condition,this);
    }

    /**
     * Takes no conditions; the request is made with this presenter as listener.
     */
    public void getInternationalAreaCodeByConditions(){
        loginModel.getInternationalAreaCodeByConditions(this);
    }

    /**
     * Intentionally empty: province lists delivered here are dropped and never reach the view.
     */
    @Override
    public void onGetCityListListener(ArrayList<ProvinceInfo> provinceInfos) {

    }

    /**
     * Each success callback below only forwards to the view method of the same step.
     */
    @Override
    public void registerSuccess() {
        loginView.registerOnSuccess();
    }

    @Override
    public void loginByAccountSuccess() {
        loginView.loginByAccountOnSuccess();
    }

    @Override
    public void resetPasswordSuccess() {
        loginView.resetPasswordOnSuccess();
    }

    @Override
    public void createVerifyCodeSuccess() {
        loginView.createVerifyCodeOnSuccess();
    }

    @Override
    public void checkVerifyCodeSuccess() {
        loginView.checkVerifyCodeOnSuccess();
    }
}
