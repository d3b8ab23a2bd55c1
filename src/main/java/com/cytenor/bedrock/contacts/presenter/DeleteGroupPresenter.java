/*
 * Sends a delete request for one group through a GroupModel, passing the presenter itself as the
 * callback, and tells the DeleteGroupView once the model calls back.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;
import com.cytenor.bedrock.contacts.view.DeleteGroupView;

public class DeleteGroupPresenter extends BasePresenter {

    private DeleteGroupView deleteGroupMemberView;
    private GroupModel groupModel;

    public DeleteGroupPresenter(DeleteGroupView baseView) {
        super(baseView);
        deleteGroupMemberView = baseView;
        groupModel = new GroupModelImpl();
    }

    public void deleteGroup(String groupId){
        groupModel.deleteGroup(groupId,this);
    }

    /**
     * Overridden from the base presenter; no data comes with it, so the view is only told that the
     * group was deleted.
     */
    @Override
    public void onSuccess() {
        deleteGroupMemberView.deleteGroupSuccess();
    }
}
