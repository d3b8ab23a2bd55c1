/*
 * Sends a request to remove a list of members from a group through a group model, passing itself
 * as callback, and relays success to the bound view through onRemoveMembersSuccess.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;
import com.cytenor.bedrock.contacts.view.RemoveMembersView;

import java.util.List;

public class RemoveMembersPresenter extends BasePresenter {
    private RemoveMembersView removeMembersView;
    private GroupModel groupModel;

    public RemoveMembersPresenter(RemoveMembersView baseView){
        super(baseView);
        removeMembersView = baseView;
        groupModel = new GroupModelImpl();
    }

    /**
     * The member list reaches the model as given, with no null or empty check made here.
     */
    public void removeMembers(String groupId, List<MemberInfo> memberInfos){
        groupModel.removeMembers(groupId, memberInfos, this);
    }

    @Override
    public void onSuccess(){
        removeMembersView.onRemoveMembersSuccess();
    }
}
