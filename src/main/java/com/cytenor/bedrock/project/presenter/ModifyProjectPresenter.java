/*
 * Submits edits to a project for an employee and reports success to the view. The presenter is the
 * project model's listener. modifyProjectSuccess takes no arguments and only triggers
 * modifyProjectOnSuccess.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.ModifyProjectListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.ModifyProjectView;

import org.json.JSONObject;

public class ModifyProjectPresenter extends BasePresenter implements ModifyProjectListener {
    private ProjectModel projectModel;
    private ModifyProjectView modifyProjectView;

    public ModifyProjectPresenter(ModifyProjectView modifyProjectView) {
        super(modifyProjectView);
        this.modifyProjectView = modifyProjectView;
        projectModel  = new ProjectModelImpl();
    }

    /**
     * The row holds the changed project fields and is passed to the model without change.
     */
    public void modifyProject(String employeeId, JSONObject row) {
        projectModel.modifyProject(employeeId, row, this);
    }

    @Override
    public void modifyProjectSuccess() {
        modifyProjectView.modifyProjectOnSuccess();
    }
}
