/*
 * Saves a project member's settings through the project model. It shares its listener interface
 * and view type with ModifyProjectMemberPresenter, so success appears to the view as the same
 * modifyProjectMemberOnSuccess call.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.ModifyProjectMemberListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.ModifyProjectMemberView;

import org.json.JSONObject;

public class ModifyProjectMemberSettingPresenter extends BasePresenter implements ModifyProjectMemberListener {
    private ProjectModel projectModel;
    private ModifyProjectMemberView modifyProjectMemberView;

    public ModifyProjectMemberSettingPresenter(ModifyProjectMemberView modifyProjectMemberView) {
        super(modifyProjectMemberView);
        this.modifyProjectMemberView = modifyProjectMemberView;
        projectModel=new ProjectModelImpl();
    }

    /**
     * Despite sharing a method name with ModifyProjectMemberPresenter, this method takes a project
     * id and calls modifyProjectMemberSetting, not modifyProjectMember.
     */
    public void modifyProjectMember(String projectId,JSONObject jsonObject){
        projectModel.modifyProjectMemberSetting(projectId,jsonObject,this);
    }

    @Override
    public void modifyProjectMemberSuccess() {
        modifyProjectMemberView.modifyProjectMemberOnSuccess();
    }
}
