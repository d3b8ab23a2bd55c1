/*
 * Removes members from a project group and reports the outcome to the view. The member ids go to
 * the group model as a JSONArray, with this presenter as listener. Success is forwarded to
 * removeProjectGroupMemberOnSuccess. Failures are passed to the base onError with a fixed message.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.RemoveProjectGroupMemberListener;
import com.cytenor.bedrock.project.model.ProjectGroupModel;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.RemoveProjectGroupMemberView;

import org.json.JSONArray;

public class RemoveProjectGroupMemberPresenter extends BasePresenter implements RemoveProjectGroupMemberListener {
    private ProjectGroupModel projectGroupModel;
    private RemoveProjectGroupMemberView removeProjectGroupMemberView;

    public RemoveProjectGroupMemberPresenter(RemoveProjectGroupMemberView removeProjectGroupMemberView) {
        super(removeProjectGroupMemberView);
        this.removeProjectGroupMemberView = removeProjectGroupMemberView;
        projectGroupModel = new ProjectGroupModelImpl();
    }

    /**
     * memberIds can hold several ids, so one call can remove a batch of members.
     */
    public void removeProjectGroupMember(String companyId, String removeProjectId, JSONArray memberIds) {
        projectGroupModel.removeProjectGroupMember(companyId, removeProjectId, memberIds, this);
    }

    @Override
    public void removeProjectGroupMemberSuccess() {
        removeProjectGroupMemberView.removeProjectGroupMemberOnSuccess();
    }

    @Override
    public void onError(String errorMsg) {
        // The errorMsg from the model is dropped, and a fixed message about failing to delete
        // project group members is used in its place.
        super.onError("删除项目群成员失败！");
    }
}
