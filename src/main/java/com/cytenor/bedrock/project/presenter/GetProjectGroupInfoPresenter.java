/*
 * Requests full details of one or several project groups by id and hands the results to
 * GetProjectGroupListView. Both request methods build the same condition, an Ids array plus a
 * _filter of five flags each set to 1. They then call getProjectGroupByCondition with null as the
 * first argument and this presenter as the listener. The list returned by the model goes to the
 * view unchanged.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.project.listener.GetProjectGroupByConditionListener;
import com.cytenor.bedrock.project.model.ProjectGroupModel;
import com.cytenor.bedrock.project.model.ProjectGroupModelImpl;
import com.cytenor.bedrock.project.view.GetProjectGroupListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProjectGroupInfoPresenter extends BasePresenter implements GetProjectGroupByConditionListener {
    private GetProjectGroupListView getProjectGroupListView;
    private ProjectGroupModel projectGroupModel;


    public GetProjectGroupInfoPresenter(GetProjectGroupListView baseView) {
        super(baseView);
        getProjectGroupListView = baseView;
        projectGroupModel = new ProjectGroupModelImpl();
    }

    @Override
    public void getProjectGroupByConditionSuccess(ArrayList<ProjectGroupInfo> projectGroupInfoArrayList) {
        getProjectGroupListView.getProjectGroupListOnSuccess(projectGroupInfoArrayList);
    }
    public void getProjectGroupInfo(String projectGroupId){
        JSONObject condition = new JSONObject();
        // Even a single id is sent as a one-element array under "Ids"; for id "g1" the condition
        // becomes {"Ids":["g1"],"_filter":{...}}.
        JSONArray ids = new JSONArray();
        JSONObject _filter = new JSONObject();
        try{
            _filter.put("showProjectGroupMember",1);
            _filter.put("showUser",1);
            _filter.put("showProjectGroupPermission",1);
            _filter.put("showProjectGroupOperation",1);
            _filter.put("showProjectGroupMemberSumTotal",1);
            ids.put(projectGroupId);
            condition.put("Ids",ids);
            condition.put("_filter",_filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // GetProjectGroupListPresenter passes a vendor id as this first argument; here it is null.
        projectGroupModel.getProjectGroupByCondition(null,condition,this);
    }


    /**
     * Builds the same condition as getProjectGroupInfo but adds every id in list order. An empty
     * list sends an empty Ids array, and a null list throws NullPointerException in the loop
     * before any request is made.
     */
    public void getProjectGroupInfos(List<String> projectGroupIds){
        JSONObject condition = new JSONObject();
        JSONArray ids = new JSONArray();
        JSONObject _filter = new JSONObject();
        try{
            _filter.put("showProjectGroupMember",1);
            _filter.put("showUser",1);
            _filter.put("showProjectGroupPermission",1);
            _filter.put("showProjectGroupOperation",1);
            _filter.put("showProjectGroupMemberSumTotal",1);

            for (String projectGroupId : projectGroupIds)
                ids.put(projectGroupId);
            condition.put("Ids",ids);
            condition.put("_filter",_filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Duplicate ids are sent as given; nothing removes them.
        projectGroupModel.getProjectGroupByCondition(null,condition,this);
    }
}
