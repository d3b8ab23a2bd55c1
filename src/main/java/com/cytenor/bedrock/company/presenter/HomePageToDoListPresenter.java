package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.TodoInfo;
import com.cytenor.bedrock.company.listener.GetToDoListListener;
import com.cytenor.bedrock.company.model.HomePageToDoListModel;
import com.cytenor.bedrock.company.model.HomePageTodoListModelImpl;
import com.cytenor.bedrock.company.view.HomePageToDoListView;

import org.json.JSONObject;

public class HomePageToDoListPresenter extends BasePresenter implements GetToDoListListener
{
    private HomePageToDoListView homePageToDoListView;
    /**
     * Public and not final, so outside code can replace the model after construction, and
     * getToDoList uses whichever instance is set at the time of the call.
     */
    public HomePageToDoListModel homePageToDoListModel;

    public HomePageToDoListPresenter(HomePageToDoListView homePageToDoListView){
        super(homePageToDoListView);
        this.homePageToDoListView = homePageToDoListView;
        homePageToDoListModel = new HomePageTodoListModelImpl();
    }

    public void getToDoList(JSONObject jsonObject){
        homePageToDoListModel.getToDoListByCondition(jsonObject, this);
    }

    @Override
    public void getToDoListSuccess(TodoInfo todoInfo) {
        homePageToDoListView.getToDoListOnSuccess(todoInfo);
    }
}
