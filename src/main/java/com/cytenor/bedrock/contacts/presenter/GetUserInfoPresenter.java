/*
 * Serves two user lookups through one GetUserInfoModel: a conditional search that returns a list
 * and a single-user fetch by id. The presenter is the listener for both, and each success callback
 * is forwarded to the matching method on the GetUserInfoView.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.contacts.listener.GetUserInfoListener;
import com.cytenor.bedrock.contacts.model.GetUserInfoModel;
import com.cytenor.bedrock.contacts.model.GetUserInfoModelImpl;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetUserInfoPresenter extends BasePresenter implements GetUserInfoListener {

    private GetUserInfoView getUserInfoView;
    private GetUserInfoModel getUserInfoModel;
    public GetUserInfoPresenter(GetUserInfoView getUserInfoView) {
        super(getUserInfoView);
        this.getUserInfoView = getUserInfoView;
        getUserInfoModel = new GetUserInfoModelImpl();
    }

    /**
     * Token and user id are read from GlobalData at call time, not when the presenter is built, so
     * a search made after those session values change uses the new ones.
     */
    public void getUserByCondition(JSONObject conditions){
        String token = GlobalData.getInstace().getToken();
        String userId = GlobalData.getInstace().getUserId();
        getUserInfoModel.getUserByCondition(token,userId,conditions,this);
    }
    public void getGetUserInfo(String userId){
        getUserInfoModel.getUserInfo(userId,this);
    }


    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        getUserInfoView.getUserInfoOnSuccess(userInfo);
    }

    @Override
    public void getUserByConditionSuccess(ArrayList<UserInfo> userInfos) {
        getUserInfoView.getUserByConditionOnSuccess(userInfos);
    }
}
