/*
 * Fetches project groups for a vendor through ProjectGroupModel. getProjectGroupList forwards the
 * vendor id and the caller's condition row with this presenter as the listener, and the resulting
 * list goes to the view unchanged. Unlike GetProjectGroupInfoPresenter it builds no condition
 * itself, so the row's filter and ids come entirely from the caller.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.project.listener.GetProjectGroupByConditionListener;
import com.cytenor.bedrock.project.model.ProjectGroupModel;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.GetProjectGroupListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetProjectGroupListPresenter extends BasePresenter implements GetProjectGroupByConditionListener {
    private GetProjectGroupListView getProjectGroupListView;
    private ProjectGroupModel projectGroupModel;


    public GetProjectGroupListPresenter(GetProjectGroupListView baseView) {
        super(baseView);
        getProjectGroupListView = baseView;
        projectGroupModel = new ProjectGroupModelImpl();
    }

    public void getProjectGroupList(String vendorId, JSONObject row) {
        // vendorId fills the model's first argument, which GetProjectGroupInfoPresenter leaves
        // null.
        this.projectGroupModel.getProjectGroupByCondition(vendorId, row, this);
    }

    @Override
    public void getProjectGroupByConditionSuccess(ArrayList<ProjectGroupInfo> projectGroupInfoArrayList) {
        getProjectGroupListView.getProjectGroupListOnSuccess(projectGroupInfoArrayList);
    }

}
