/*
 * Loads the project groups that a memo can be attached to. It builds a query for one project,
 * hands it to ProjectMemoModel, and adapts the returned groups before passing them to the view.
 * The adaptation lets the view read each group through the generic Id and Name fields.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.project.listener.GetProjectGroupByConditionListener;
import com.cytenor.bedrock.project.model.ProjectMemoModel;
import com.cytenor.bedrock.project.model.ProjectMemoModelImpl;
import com.cytenor.bedrock.project.view.GetMemoProjectGroupsView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMemoProjectGroupsPresenter extends BasePresenter implements GetProjectGroupByConditionListener {

    private ProjectMemoModel projectMemoModel;
    private GetMemoProjectGroupsView getMemoProjectGroupsView;

    public GetMemoProjectGroupsPresenter(GetMemoProjectGroupsView baseView) {
        super(baseView);
        projectMemoModel = new ProjectMemoModelImpl();
        getMemoProjectGroupsView = baseView;
    }

    @Override
    public void getProjectGroupByConditionSuccess(ArrayList<ProjectGroupInfo> projectGroupInfoArrayList) {
        // copy the group id and name into the generic Id/Name fields
        for (ProjectGroupInfo projectGroupInfo : projectGroupInfoArrayList){
            projectGroupInfo.setId(projectGroupInfo.getProjectGroupId());
            projectGroupInfo.setName(projectGroupInfo.getProjectGroupName());
        }
        // The list objects are changed in place and then passed on, so any other holder of these
        // objects also sees the new Id and Name values.
        getMemoProjectGroupsView.GetMemoProjectGroupsSuccess(projectGroupInfoArrayList);
    }

    public void getProjectGroupListForMemo(String projectId) {
        // The query has the shape {"ProjectId": projectId, "_filter":
        // {"showProjectGroupPermission": 1, "showProjectGroupOperation": 1}}.
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            condition.put("ProjectId",projectId);
            _filter.put("showProjectGroupPermission",1);
            _filter.put("showProjectGroupOperation",1);
            condition.put("_filter",_filter);
        } catch (JSONException e) {
            // If a put fails, the trace is printed and the request still goes out with whatever
            // fields were already added.
            e.printStackTrace();
        }
        projectMemoModel.getProjectGroupListForMemo(condition,this);
    }


}
