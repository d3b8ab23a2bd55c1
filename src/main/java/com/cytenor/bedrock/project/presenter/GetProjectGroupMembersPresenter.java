/*
 * Fetches the members of a project group that match caller-supplied conditions and hands the
 * resulting list to the view. The presenter passes itself to the group model as the listener, and
 * the model reports the matched members back through getProjectMemberByConditionSuccess. It uses
 * the same listener interface as the project-wide member query, but it reads through
 * ProjectGroupModel.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.project.listener.GetProjectMemberByConditionListener;
import com.cytenor.bedrock.project.model.ProjectGroupModel;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.GetProjectGroupMembersView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetProjectGroupMembersPresenter extends BasePresenter implements GetProjectMemberByConditionListener{
    private ProjectGroupModel projectGroupModel;
    private GetProjectGroupMembersView getProjectGroupMembersView;
    public GetProjectGroupMembersPresenter(GetProjectGroupMembersView baseView) {
        super(baseView);
        getProjectGroupMembersView = baseView;
        projectGroupModel = new ProjectGroupModelImpl();
    }

    @Override
    public void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfos) {
        getProjectGroupMembersView.getProjectMemberByConditionSuccess(memberInfos);
    }

    /**
     * The row object goes to the model unchanged, so any filter it holds must already be in the
     * model's expected form.
     */
    public void getProjectGroupMemberByCondition(String companyId, String employeeId, JSONObject row) {
        projectGroupModel.getProjectGroupMemberByCondition(companyId, employeeId, row, this);
    }
}
