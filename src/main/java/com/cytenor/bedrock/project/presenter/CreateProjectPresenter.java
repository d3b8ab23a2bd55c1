/*
 * Drives project creation through ProjectModel with two request methods; createProject and
 * createProject_Step both forward the JSON row with this presenter as the listener. The listener
 * has two success overloads, one with no data and one with the created ProjectInfo, and each goes
 * to its own view method. Which overload fires depends on how the model handles the request.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.project.listener.CreateProjectListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.CreateProjectView;

import org.json.JSONObject;

public class CreateProjectPresenter extends BasePresenter implements CreateProjectListener {

    private CreateProjectView createProjectView;
    private ProjectModel projectModel;

    public CreateProjectPresenter(CreateProjectView createProjectView) {
        super(createProjectView);
        this.createProjectView = createProjectView;
        projectModel = new ProjectModelImpl();

    }

    public void createProject(JSONObject row) {
        this.projectModel.createProject(row, this);
    }
    /**
     * Sends the same kind of row to the model's step method instead of the plain create call.
     */
    public void createProject_Step(JSONObject row) {
        this.projectModel.createProject_Step(row, this);
    }

    @Override
    public void createProjectSuccess() {
        createProjectView.createProjectOnSuccess();
    }
    @Override
    public void createProjectSuccess(ProjectInfo projectInfo) {
        createProjectView.createProjectSuccess(projectInfo);
    }
}
