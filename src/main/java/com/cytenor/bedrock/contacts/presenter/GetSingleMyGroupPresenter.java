/*
 * Fetches one group by id through GroupModel and reduces the list-shaped reply to a single
 * GroupInfo for the GetSingleMyGroupView. It reuses the list listener GetMyGroupsListener, so the
 * reduction happens in onGetMyGroupsListener.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.contacts.listener.GetMyGroupsListener;
import com.cytenor.bedrock.contacts.listener.GetSingleMyGroupView;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;

import java.util.ArrayList;

public class GetSingleMyGroupPresenter extends BasePresenter implements GetMyGroupsListener {

    private GetSingleMyGroupView getSingleMyGroupView;
    private GroupModel groupModel ;

    public GetSingleMyGroupPresenter(GetSingleMyGroupView getSingleMyGroupView) {
        super(getSingleMyGroupView);
        this.getSingleMyGroupView = getSingleMyGroupView;
        groupModel = new GroupModelImpl();
    }

    public void getMySignleGroupByCondition(String groupId){
        groupModel.getMySignleGroupByCondition(groupId,this);
    }

    @Override
    public void onGetMyGroupsListener(ArrayList<GroupInfo> groupInfos) {
        // Only a reply of exactly one group is passed on; a null list, an empty one or one with
        // two or more groups all reach the view as null, so the view must handle null.
        if (groupInfos!=null&&groupInfos.size()==1){
            getSingleMyGroupView.onGetMyGroupSuccess(groupInfos.get(0));
        }else{
            getSingleMyGroupView.onGetMyGroupSuccess(null);
        }
    }
}
