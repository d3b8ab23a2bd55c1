/*
 * Adds and deletes posts on a project memo and fills in author details on a newly created post
 * before showing it. The presenter extends BasePostPresenter, overrides its addPost and deletePost
 * requests, and passes itself to the memo model as listener. The model answers with
 * deleteProjectPostListener or createPostListener.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.listener.ProjectPostListener;
import com.cytenor.bedrock.project.model.ProjectMemoModel;
import com.cytenor.bedrock.project.model.ProjectMemoModelImpl;
import com.cytenor.bedrock.project.view.ProjectPostView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectPostPresenter extends BasePostPresenter implements ProjectPostListener {
    private ProjectMemoModel projectMemoModel;
    private ProjectPostView projectPostView;

    public ProjectPostPresenter(ProjectPostView baseView) {
        super(baseView);
        projectMemoModel = new ProjectMemoModelImpl();
        projectPostView = baseView;
    }

    @Override
    public void addPost(String newsUpdateId, JSONObject post) {
        projectMemoModel.addPost(newsUpdateId, post, this);
    }

    @Override
    public void deletePost(String postId) {
        // The model's deletePost takes an array, so the single id is wrapped in a one-element
        // JSONArray.
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(postId);
        projectMemoModel.deletePost(jsonArray, this);
    }

    @Override
    public void deleteProjectPostListener() {
        projectPostView.deleteProjectPostSuccess();
    }

    @Override
    public void createPostListener(ProjectPostInfo projectPostInfo) {
        // A null result is dropped, and in that case the view never hears that the post was
        // created.
        if(projectPostInfo!=null){
            // The author name comes from the first entry in companyInfos when RUtils reports its
            // employee name as non-empty. Otherwise the user's nickname is used. For example, an
            // employee name "Li" gives "Li", while an empty one falls back to the nickname.
            if (!RUtils.isEmpty(GlobalData.getInstace().companyInfos.get(0).getEmployeeName())) {
                projectPostInfo.setAuthorUserName(GlobalData.getInstace().companyInfos.get(0).getEmployeeName());
            } else {
                projectPostInfo.setAuthorUserName(GlobalData.getInstace().user.getNickName());
            }
            // The face image always comes from the user, whichever name source was chosen above.
            projectPostInfo.setAuthorUserFaceImage(GlobalData.getInstace().user.getFaceImage());
            projectPostView.createPostSuccess(projectPostInfo);
        }
    }
}
