/*
 * Loads the home screen's app entries and app groups for a corporation and saves the user's chosen
 * menu, with this presenter as the model's listener. Each model callback is passed straight to
 * GerHomeAppView: app lists and group lists go to their matching view methods, and a successful
 * save goes to saveMyMenuListener.
 */
package com.cytenor.bedrock.main.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.AppGroupInfo;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.listener.GetHomeAppsListener;
import com.cytenor.bedrock.main.model.AppManagerModel;
import com.cytenor.bedrock.main.model.AppManagerModelImpl;
import com.cytenor.bedrock.main.view.GerHomeAppView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GerHomeAppPresenter extends BasePresenter implements GetHomeAppsListener {

    private GerHomeAppView gerHomeAppView;

    private AppManagerModel appManagerModel= new AppManagerModelImpl();

    public GerHomeAppPresenter(GerHomeAppView baseView) {
        super(baseView);
        gerHomeAppView = baseView;
    }

    /**
     * For outer users no request is made, so the view receives neither apps nor groups.
     */
    public void getMenuPermissionByCorporationId(String corporationId,JSONObject condition){
        if(!GlobalData.getInstace().user.isOuter())
            appManagerModel.getMenuPermissionByCorporationId(corporationId,condition,this);
    }

    /**
     * Completion is reported through onSuccess below.
     */
    public void saveMyMenu(JSONObject entities){
        appManagerModel.saveMyMenu(entities,this);
    }

    @Override
    public void onGetHomeAppsListener(ArrayList<HomeAppInfo> homeAppInfos) {
        gerHomeAppView.onGetHomeAppsListener(homeAppInfos);
    }

    @Override
    public void onGetHomeAppGroupsListener(ArrayList<AppGroupInfo> appGroupInfos) {
        gerHomeAppView.onGetHomeAppGroupsListener(appGroupInfos);
    }

    @Override
    public void onSuccess() {
        // Base success handling runs before the view hears that the menu was saved.
        super.onSuccess();
        gerHomeAppView.saveMyMenuListener();
    }
}
