/*
 * Sends memo create and edit requests to ProjectMemoModel and reports each outcome to the view
 * through its own callback. Both requests pass this presenter as the listener, so the model
 * decides which of the two success methods fires. Each one calls a matching view method that
 * carries no data.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.CreateProjectMemoListener;
import com.cytenor.bedrock.project.model.ProjectMemoModel;
import com.cytenor.bedrock.project.model.ProjectMemoModelImpl;
import com.cytenor.bedrock.project.view.CreateProjectMemoView;

import org.json.JSONObject;

public class CreateProjectMemoPresenter extends BasePresenter implements CreateProjectMemoListener {

    private CreateProjectMemoView createProjectMemoView;
    private ProjectMemoModel projectMemoModel;


    public CreateProjectMemoPresenter(CreateProjectMemoView baseView) {
        super(baseView);
        projectMemoModel = new ProjectMemoModelImpl();
        this.createProjectMemoView = baseView;

    }

    /**
     * Creating keys the request on vendorId, while editing keys it on memoId; both pass memoInfo
     * as given.
     */
    public void createProjectMemo(String vendorId, JSONObject memoInfo) {
        this.projectMemoModel.createProjectMemo(vendorId, memoInfo, this);
    }

    public void modifytProjectMemo(String memoId, JSONObject memoInfo) {
        this.projectMemoModel.modifytProjectMemo(memoId, memoInfo, this);
    }

    @Override
    public void onCreateProjectMemoListener() {
        createProjectMemoView.onCreateProjectMemoSuccess();
    }

    @Override
    public void onModifyProjectMemoListener() {
        createProjectMemoView.onModifyProjectMemoSuccess();
    }
}
