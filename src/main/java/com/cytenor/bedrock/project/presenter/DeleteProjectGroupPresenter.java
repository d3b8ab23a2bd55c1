/*
 * Deletes a project group through ProjectGroupModel and reports the result to
 * DeleteProjectGroupView. Success goes straight to the view, while error text is replaced before
 * it reaches BasePresenter.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.DeleteProjectGroupListener;
import com.cytenor.bedrock.project.model.ProjectGroupModel;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.DeleteProjectGroupView;

public class DeleteProjectGroupPresenter extends BasePresenter implements DeleteProjectGroupListener {

    private DeleteProjectGroupView deleteProjectGroupView;
    private ProjectGroupModel projectGroupModel;

    public DeleteProjectGroupPresenter(DeleteProjectGroupView baseView) {
        super(baseView);
        deleteProjectGroupView = baseView;
        projectGroupModel = new ProjectGroupModelImpl();
    }

    public void deleteProjectGroup(String projectId, String ProjectGroupId) {
        this.projectGroupModel.deleteProjectGroup(projectId, ProjectGroupId, this);
    }

    @Override
    public void DeleteProjectGroupSuccess() {
        deleteProjectGroupView.DeleteProjectGroupSuccess();
    }

    @Override
    public void onError(String errorInfo) {
        super.onError("删除项目群失败！");
    }
}
