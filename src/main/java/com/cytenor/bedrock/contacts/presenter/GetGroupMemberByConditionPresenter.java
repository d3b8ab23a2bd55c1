/*
 * Fetches the members of one group that match a JSON condition through a GroupModel, with the
 * presenter as listener, and forwards the MemberInfo list to the GetGroupMemberView.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.contacts.listener.OnGetGroupMemberListener;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;
import com.cytenor.bedrock.contacts.view.GetGroupMemberView;

import java.util.List;

import org.json.JSONObject;

public class GetGroupMemberByConditionPresenter extends BasePresenter implements OnGetGroupMemberListener{

    private GroupModel groupModel = new GroupModelImpl();
    private GetGroupMemberView getGroupMemberView;

    public GetGroupMemberByConditionPresenter(GetGroupMemberView baseView) {
        super(baseView);
        getGroupMemberView = baseView;
    }

    /**
     * groupId and conditions are passed to the model unchanged; the result arrives later through
     * onGetGroupMemberListener rather than as a return value.
     */
    public void getGroupMemberByCondition(String groupId,JSONObject conditions){
        groupModel.getGroupMemberByCondition(groupId,conditions,this);
    }


    @Override
    public void onGetGroupMemberListener(List<MemberInfo> memberInfos) {
        getGroupMemberView.onGetGroupMemberSuccess(memberInfos);
    }
}
