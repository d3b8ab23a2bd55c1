/*
 * Keeps the signed-in user's cached profile in GlobalData in step with the server and tells
 * observers when it changes. getMe asks GetUserInfoPresenter for the profile of the current user
 * id. The presenter answers through the GetUserInfoView callbacks, and only getUserInfoOnSuccess
 * acts. It copies the profile fields into GlobalData's user and then calls refresh, which notifies
 * observers with no argument.
 */
package com.cytenor.bedrock.common.event;

import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;

import java.util.ArrayList;
import java.util.Observable;

public class MineInfoChangeEvent extends Observable implements GetUserInfoView {
    private static volatile MineInfoChangeEvent instance;
    private GetUserInfoPresenter getUserInfoPresenter;

    private MineInfoChangeEvent(){
        // Passing this as the view routes the presenter's results back into the callbacks below.
        getUserInfoPresenter = new GetUserInfoPresenter(this);
    }

    /**
     * Double-checked creation on a volatile field, so concurrent first calls still share one
     * instance.
     */
    public static MineInfoChangeEvent getInstance(){
        if (instance == null){
            synchronized (RBLGroupEvent.class){
                if (instance == null)
                    instance = new MineInfoChangeEvent();
            }
        }
        return  instance;
    }

    public final static int REFRESH = 1;
    public final static int DELETE = 2;

    private String messageCode="";
    private String senderId = "";
    private String peerId;

    /**
     * setChanged is needed because Observable.notifyObservers does nothing unless the changed flag
     * is set; observers receive a null argument.
     */
    public void refresh(){
        setChanged();
        notifyObservers();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        // Fields are copied one by one into the existing user object, so code holding that object
        // sees the new values, and fields not listed here keep their old ones.
        GlobalData.getInstace().user.setWorkingLife(userInfo.getWorkingLife());
        GlobalData.getInstace().user.setCityName(userInfo.getCityName());
        GlobalData.getInstace().user.setCityCode(userInfo.getCityCode());
        GlobalData.getInstace().user.setSex(userInfo.getSex());
        GlobalData.getInstace().user.setAddress(userInfo.getAddress());
        GlobalData.getInstace().user.setMobilePhone(userInfo.getMobilePhone());
        GlobalData.getInstace().user.setEmail(userInfo.getEmail());
        GlobalData.getInstace().user.setQQ(userInfo.getQQ());
        GlobalData.getInstace().user.setNickName(userInfo.getNickName());
        GlobalData.getInstace().user.setAreaCode(userInfo.getAreaCode());
        GlobalData.getInstace().user.setContactsEmail(userInfo.getContactsEmail());
        GlobalData.getInstace().user.setContactsMobilePhone(userInfo.getContactsMobilePhone());
        GlobalData.getInstace().user.setFaceImage(userInfo.getFaceImage());
        GlobalData.getInstace().user.setParams(userInfo.getParams());
        GlobalData.getInstace().user.setRoleIds(userInfo.getRoleIds());
        GlobalData.getInstace().user.setSignText(userInfo.getSignText());
        // Observers are told only after every field is copied, so they never read a half-updated
        // profile.
        refresh();
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void showErrorToast(String errorMsg) {

    }

    @Override
    public void onFinish() {

    }

    public void getMe(){
        // Observers hear only about a successful load; the failure and error callbacks are empty,
        // so a failed request notifies no one.
        getUserInfoPresenter.getGetUserInfo(GlobalData.getInstace().getUserId());
    }
}
