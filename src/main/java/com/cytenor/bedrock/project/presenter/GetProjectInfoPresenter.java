/*
 * Loads the project information for an employee and passes the ProjectInfo result to the view.
 * getProjectInfo hands the employee id to the project model with this presenter as listener. The
 * model's success callback then forwards the object to getProjectInfoOnSuccess.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.project.listener.GetProjectInfoListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.GetProjectInfoView;

public class GetProjectInfoPresenter extends BasePresenter implements GetProjectInfoListener {
    private ProjectModel projectModel;
    private GetProjectInfoView getProjectInfoView;

    public GetProjectInfoPresenter(GetProjectInfoView getProjectInfoView) {
        super(getProjectInfoView);
        this.getProjectInfoView=getProjectInfoView;
        projectModel=new ProjectModelImpl();
    }

    /**
     * Nothing is returned here; the result reaches the view only through the success callback
     * below.
     */
    public void getProjectInfo(String employeeId){
        projectModel.getProjectInfo(employeeId,this);
    }

    @Override
    public void getProjectInfoSuccess(ProjectInfo projectInfo) {
        getProjectInfoView.getProjectInfoOnSuccess(projectInfo);
    }
}
