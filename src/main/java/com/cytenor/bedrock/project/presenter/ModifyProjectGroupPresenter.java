/*
 * Submits changes to a project group and tells the view when they have been applied. The presenter
 * acts as the model's listener, and modifyProjectGroupSuccess carries no data back.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.ModifyProjectGroupListener;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.ModifyProjectGroupView;

import org.json.JSONObject;

public class ModifyProjectGroupPresenter extends BasePresenter implements ModifyProjectGroupListener {
    /**
     * Unlike the other group presenters, this field is typed as the implementation class rather
     * than the ProjectGroupModel interface.
     */
    private ProjectGroupModelImpl projectGroupModel;
    private ModifyProjectGroupView modifyProjectGroupView;

    public ModifyProjectGroupPresenter(ModifyProjectGroupView baseView) {
        super(baseView);
        modifyProjectGroupView = baseView;
        projectGroupModel = new ProjectGroupModelImpl();
    }

    /**
     * The row is sent unchanged; success is reported only through the callback below.
     */
    public void modifyProjectGroup(String companyId, String employeeId, JSONObject row) {
        projectGroupModel.modifyProjectGroup(companyId, employeeId, row, this);
    }

    @Override
    public void modifyProjectGroupSuccess() {
        modifyProjectGroupView.modifyProjectGroupSuccess();
    }
}
