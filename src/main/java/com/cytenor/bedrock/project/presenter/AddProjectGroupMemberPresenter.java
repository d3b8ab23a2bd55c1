/*
 * Connects the add-group-member screen to ProjectGroupModel. addProjectGroupMember forwards the
 * request with this presenter as the listener, and the model's success callback is passed on to
 * the view. The view is held twice: once by BasePresenter, and once here with its specific type
 * for that callback.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.AddProjectGroupMemberListener;
import com.cytenor.bedrock.project.model.ProjectGroupModel;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.AddProjectGroupMemberView;

import org.json.JSONObject;

public class AddProjectGroupMemberPresenter extends BasePresenter implements AddProjectGroupMemberListener {
    private AddProjectGroupMemberView addProjectGroupMemberView;
    private ProjectGroupModel projectGroupModel;


    public AddProjectGroupMemberPresenter(AddProjectGroupMemberView baseView) {
        super(baseView);
        this.addProjectGroupMemberView = baseView;
        // Each presenter owns its own model instance, created in the constructor before any
        // request can be made.
        projectGroupModel = new ProjectGroupModelImpl();


    }

    public void addProjectGroupMember(String projectId, String projectGroupId, JSONObject row) {
        // The JSON row is passed through unchanged; the presenter adds nothing to it.
        this.projectGroupModel.addProjectGroupMember(projectId, projectGroupId, row, this);
    }

    @Override
    public void addProjectGroupMemberSuccess() {
        addProjectGroupMemberView.addProjectGroupMemberOnSuccess();
    }
}
