/*
 * Loads blackboard entries and the blackboard permission for a home page blackboard view through
 * one HomePageBlackoardModelImpl. Each request passes this presenter as the listener. Each result
 * returns through its own callback to a matching view method, so the two requests do not depend on
 * each other.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.BlackboardInfo;
import com.cytenor.bedrock.company.listener.GetBlackboardListListener;
import com.cytenor.bedrock.company.model.HomePageBlackboardModel;
import com.cytenor.bedrock.company.model.HomePageBlackoardModelImpl;
import com.cytenor.bedrock.company.view.HomePageBlackboardListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomePageBlackboardListPresenter extends BasePresenter implements GetBlackboardListListener
{
    /**
     * Holds the blackboard view given at construction, although this field and the model field
     * carry to-do names.
     */
    private HomePageBlackboardListView homePageToDoListView;
    private HomePageBlackboardModel homePageToDoListModel;

    public HomePageBlackboardListPresenter(HomePageBlackboardListView view){
        super(view);
        this.homePageToDoListView = view;
        homePageToDoListModel = new HomePageBlackoardModelImpl();
    }

    public void getBlackboardList(JSONObject jsonObject){
        homePageToDoListModel.getBlackboardByCondition(jsonObject, this);
    }

    public void getBlackboardPermission()
    {
        homePageToDoListModel.getBlackboardPermission(this);
    }

    @Override
    public void getBlackboardListSuccess(ArrayList<BlackboardInfo> blackboardInfos)
    {
        homePageToDoListView.getBlackboardListOnSuccess(blackboardInfos);
    }

    @Override
    public void getBlackboardPermissionSuccess(String result)
    {
        // The permission result is a string forwarded unchanged, and its meaning is left to the
        // view.
        homePageToDoListView.getBlackboardPermissionOnSuccess(result);
    }
}
