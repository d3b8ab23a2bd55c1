/*
 * Loads groups through GroupModel.getMyGroupByCondition, either with no name filter or filtered by
 * a name fragment, using the presenter as listener, and forwards the GroupInfo list to the
 * GetMyGroupsView.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.contacts.listener.GetMyGroupsListener;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;
import com.cytenor.bedrock.contacts.view.GetMyGroupsView;

import java.util.ArrayList;

public class GetGroupsPresenter extends BasePresenter implements GetMyGroupsListener {

    private GetMyGroupsView getMyGroupsView;
    private GroupModel groupModel = new GroupModelImpl();

    public GetGroupsPresenter(GetMyGroupsView baseView){
        super(baseView);
        getMyGroupsView = baseView;
    }

    /**
     * Same model call as getMyGroupByName with an empty name filter; from is passed through
     * unchanged in both.
     */
    public void getMyGroupByCondition(int from){
        groupModel.getMyGroupByCondition("",from,this);
    }

    public void getMyGroupByName(String nameLike,int from){
        groupModel.getMyGroupByCondition(nameLike,from,this);
    }

    @Override
    public void onGetMyGroupsListener(ArrayList<GroupInfo> groupInfos) {
        getMyGroupsView.onGetMyGroupsSuccess(groupInfos);
    }


}
