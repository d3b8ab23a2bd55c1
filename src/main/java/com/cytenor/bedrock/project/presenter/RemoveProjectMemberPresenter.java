/*
 * Removes one employee from a project and tells the view when it is done. The project id and the
 * employee id go to the project model with this presenter as listener. The no-argument
 * removeProjectMemberListener callback triggers removeProjectMemberSuccess.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.RemoveProjectMemberListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.RemoveProjectMemberView;

public class RemoveProjectMemberPresenter extends BasePresenter implements RemoveProjectMemberListener {
    private ProjectModel projectModel;
    private RemoveProjectMemberView removeProjectMemberView;

    public RemoveProjectMemberPresenter(RemoveProjectMemberView baseView) {
        super(baseView);
        projectModel = new ProjectModelImpl();
        this.removeProjectMemberView = baseView;
    }

    /**
     * Only one employee is removed per call, because the id is passed as a plain String and not as
     * an array.
     */
    public void removeProjectMember(String projectId, String removeEmployeeId) {
        projectModel.removeProjectMember(projectId,removeEmployeeId, this);
    }

    @Override
    public void removeProjectMemberListener() {
        removeProjectMemberView.removeProjectMemberSuccess();
    }
}
