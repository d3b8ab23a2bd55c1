/*
 * Fetches project lists from ProjectModel in two ways, a general condition query and a picker
 * query. Each forwards the caller's JSON row with this presenter as the listener. The only success
 * callback here is getProjectByConditionSuccess, which passes the list to the view's
 * getProjectListOnSuccess.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.project.listener.GetProjectByConditionListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.GetProjectListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetProjectByConditionPresenter extends BasePresenter implements GetProjectByConditionListener {

    private GetProjectListView projectListView;
    private ProjectModel projectModel;

    public GetProjectByConditionPresenter(GetProjectListView projectListView) {
        super(projectListView);
        this.projectListView = projectListView;
        projectModel = new ProjectModelImpl();

    }

    public void getProjectList(JSONObject row) {
        this.projectModel.getProjectByCondition(row, this);
    }
    public void getProjectListOnPicker(JSONObject row) {
        this.projectModel.getProjectListOnPicker(row, this);
    }


    @Override
    public void getProjectByConditionSuccess(ArrayList<ProjectInfo> projectInfos) {
        projectListView.getProjectListOnSuccess(projectInfos);
    }
}
