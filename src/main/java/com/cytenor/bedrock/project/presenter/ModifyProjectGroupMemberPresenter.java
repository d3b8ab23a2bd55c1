/*
 * Sends an edit of a project group member to the group model and shows the updated member on the
 * view. The presenter registers itself as the listener. The model returns a MemberInfo through
 * modifyProjectGroupMemberSuccess, and the presenter forwards it to
 * modifyProjectGroupMemberOnSuccess.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.project.listener.ModifyProjectGroupMemberListener;
import com.cytenor.bedrock.project.model.ProjectGroupModel;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.ModifyProjectGroupMemberView;

import org.json.JSONObject;

public class ModifyProjectGroupMemberPresenter extends BasePresenter implements ModifyProjectGroupMemberListener {
    private ProjectGroupModel projectGroupModel;
    private ModifyProjectGroupMemberView modifyProjectGroupMemberView;

    public ModifyProjectGroupMemberPresenter(ModifyProjectGroupMemberView modifyProjectGroupMemberView) {
        super(modifyProjectGroupMemberView);
        this.modifyProjectGroupMemberView = modifyProjectGroupMemberView;
        projectGroupModel = new ProjectGroupModelImpl();
    }

    /**
     * The company, employee and project ids, together with the row of changed fields, are all
     * passed to the model as given.
     */
    public void modifyProjectGroupMember(String companyId, String employeeId, String projectId, JSONObject row) {
        projectGroupModel.modifyProjectGroupMember(companyId, employeeId, projectId, row, this);
    }

    @Override
    public void modifyProjectGroupMemberSuccess(MemberInfo memberInfo) {
        modifyProjectGroupMemberView.modifyProjectGroupMemberOnSuccess(memberInfo);
    }
}
