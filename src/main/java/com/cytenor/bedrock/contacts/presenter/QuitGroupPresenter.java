/*
 * Forwards a request to leave a group to a group model, passing this presenter along, and tells
 * the bound view once the success callback runs.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;
import com.cytenor.bedrock.contacts.view.QuitGroupView;

public class QuitGroupPresenter extends BasePresenter{

    private QuitGroupView quitGroupView;
    private GroupModel groupModel;

    public QuitGroupPresenter (QuitGroupView baseView){
        super(baseView);
        quitGroupView = baseView;
        groupModel = new GroupModelImpl();
    }

    public void quitGroup(String GroupId, String MemberId){
        // This presenter is passed as the callback argument, and onSuccess below is the override
        // that relays success to the view.
        groupModel.quitGroup(GroupId, MemberId, this);
    }

    @Override
    public void onSuccess(){
        quitGroupView.quitGroupSuccess();
    }
}
