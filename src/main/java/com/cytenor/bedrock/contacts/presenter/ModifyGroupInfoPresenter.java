/*
 * Sends a group update, a group id and a JSON entity, through a GroupModel with the presenter as
 * listener, then notifies the ModifyGroupInfoView.
 */
package com.cytenor.bedrock.contacts.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.contacts.listener.OnModifyGroupListener;
import com.cytenor.bedrock.contacts.model.GroupModel;
import com.cytenor.bedrock.contacts.model.GroupModelImpl;
import com.cytenor.bedrock.contacts.view.ModifyGroupInfoView;

import org.json.JSONObject;

public class ModifyGroupInfoPresenter extends BasePresenter implements OnModifyGroupListener {

    private ModifyGroupInfoView modifyGroupInfoView;
    private GroupModel groupModel;

    public ModifyGroupInfoPresenter(ModifyGroupInfoView baseView) {
        super(baseView);
        modifyGroupInfoView = baseView;
        groupModel = new GroupModelImpl();
    }

    public void modifyGroup(String groupId,JSONObject entity){
        groupModel.modifyGroup(groupId,entity,this);
    }

    /**
     * The GroupInfo the model passes back is dropped here; the view gets a success notice with no
     * group data.
     */
    @Override
    public void onModifyGroupListener(GroupInfo groupInfo) {
        modifyGroupInfoView.onModifyGroupSuccess();
    }
}
