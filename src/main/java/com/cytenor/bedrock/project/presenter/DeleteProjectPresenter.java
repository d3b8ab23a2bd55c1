/*
 * Deletes a project through ProjectModel with this presenter as the listener. Success calls the
 * view's deleteProjectOnSuccess, and any error is replaced with one fixed message.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.DeleteProjectListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.DeleteProjectView;

public class DeleteProjectPresenter extends BasePresenter implements DeleteProjectListener {

    private DeleteProjectView deleteProjectView;
    private ProjectModel projectModel;

    public DeleteProjectPresenter(DeleteProjectView deleteProjectView) {
        super(deleteProjectView);
        this.deleteProjectView = deleteProjectView;
        projectModel = new ProjectModelImpl();
    }

    public void deleteProject(String projectId) {
        projectModel.deleteProject(projectId, this);
    }

    @Override
    public void DeleteProjectSuccess() {
        deleteProjectView.deleteProjectOnSuccess();
    }

    @Override
    public void onError(String errorInfo) {
        super.onError("删除项目失败！");
    }

}
