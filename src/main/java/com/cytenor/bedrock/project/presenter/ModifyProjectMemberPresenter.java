/*
 * Updates a project member for an employee and notifies the view when the update succeeds. The
 * employee id and the row of changes go to the project model with this presenter as listener. The
 * no-argument success callback is forwarded to modifyProjectMemberOnSuccess.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.ModifyProjectMemberListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.ModifyProjectMemberView;

import org.json.JSONObject;

public class ModifyProjectMemberPresenter extends BasePresenter implements ModifyProjectMemberListener {
    private ProjectModel projectModel;
    private ModifyProjectMemberView modifyProjectMemberView;

    public ModifyProjectMemberPresenter(ModifyProjectMemberView modifyProjectMemberView) {
        super(modifyProjectMemberView);
        this.modifyProjectMemberView = modifyProjectMemberView;
        projectModel = new ProjectModelImpl();
    }

    /**
     * Nothing is returned; the view learns the result only through modifyProjectMemberSuccess.
     */
    public void modifyProjectMember(String employeeId, JSONObject row) {
        projectModel.modifyProjectMember(employeeId, row, this);
    }

    @Override
    public void modifyProjectMemberSuccess() {
        modifyProjectMemberView.modifyProjectMemberOnSuccess();
    }
}
