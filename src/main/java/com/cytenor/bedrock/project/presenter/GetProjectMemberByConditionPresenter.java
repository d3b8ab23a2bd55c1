/*
 * Lists the members of a single project by building a condition object from a project id and
 * querying the project model with it. The presenter registers itself as the listener. The members
 * that come back are passed to getProjectMemberListOnSuccess on the view.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.project.listener.GetProjectMemberByConditionListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.GetProjectMemberListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProjectMemberByConditionPresenter extends BasePresenter implements GetProjectMemberByConditionListener {
    private ProjectModel projectModel;
    private GetProjectMemberListView getProjectMemberListView;

    public GetProjectMemberByConditionPresenter(GetProjectMemberListView getProjectMemberListView) {
        super(getProjectMemberListView);
        this.getProjectMemberListView=getProjectMemberListView;
        projectModel=new ProjectModelImpl();
    }

    /**
     * For projectId "p1" this builds {"ProjectIds":["p1"],"State":1,"_filter":{"showUser":1}}, so
     * the id is wrapped in a one-element array. State and showUser are fixed values sent as they
     * stand.
     */
    public void getProjectMemberList(String projectId){
        JSONObject jsonObject=new JSONObject();
        JSONArray jsonArray=new JSONArray();
        JSONObject _filter=new JSONObject();
        try {
            jsonArray.put(projectId);
            _filter.put("showUser",1);
            jsonObject.put("ProjectIds",jsonArray);
            jsonObject.put("State",1);
            jsonObject.put("_filter",_filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        projectModel.getProjectMemberByCondition(jsonObject,this);
    }

    @Override
    public void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfos) {
        getProjectMemberListView.getProjectMemberListOnSuccess(memberInfos);
    }
}
