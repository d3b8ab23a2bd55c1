/*
 * Connects the create-group view to ProjectGroupModel. createProjectGroup sends the project id and
 * the JSON entities with this presenter as the callback, and the ProjectGroupInfo returned by the
 * model goes straight to the view. The model is built in the constructor, so a request can be made
 * as soon as the presenter exists.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.project.listener.CreateProjectGroupListener;
import com.cytenor.bedrock.project.model.ProjectGroupModel;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.CreateProjectGroupView;

import org.json.JSONObject;

public class CreateProjectGroupPresenter extends BasePresenter implements CreateProjectGroupListener {

    private CreateProjectGroupView createProjectGroupView;
    private ProjectGroupModel projectGroupModel;

    public CreateProjectGroupPresenter(CreateProjectGroupView baseView) {
        super(baseView);
        this.createProjectGroupView = baseView;
        projectGroupModel = new ProjectGroupModelImpl();
    }

    public void createProjectGroup(String projectId, JSONObject entities) {
        // entities is forwarded unmodified, so the caller must fill in all of its fields.
        this.projectGroupModel.createProjectGroup(projectId, entities, this);
    }

    @Override
    public void createProjectGroupSuccess(ProjectGroupInfo projectGroupInfo) {
        createProjectGroupView.createProjectGroupOnSuccess(projectGroupInfo);
    }
}
