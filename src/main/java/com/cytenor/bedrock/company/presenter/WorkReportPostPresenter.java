/*
 * Handles the same post actions as the notice post presenter, but routes adds and deletes through
 * the work report model. The presenter is the listener for both calls. On create, it fills in the
 * author's display name and face image from global session data before giving the post to the
 * shared post view.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.model.WorkReportModel;
import com.cytenor.bedrock.company.model.WorkReportModelImpl;
import com.cytenor.bedrock.project.listener.ProjectPostListener;
import com.cytenor.bedrock.project.presenter.BasePostPresenter;
import com.cytenor.bedrock.project.view.ProjectPostView;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkReportPostPresenter extends BasePostPresenter implements ProjectPostListener {

    private ProjectPostView workReportPostView;
    private WorkReportModel workReportModel;

    public WorkReportPostPresenter(ProjectPostView workReportPostView) {
        super(workReportPostView);
        this.workReportPostView=workReportPostView;
        workReportModel=new WorkReportModelImpl();
    }

    @Override
    public void addPost(String noticeid, JSONObject postrow) {
        workReportModel.addPost(noticeid,postrow,this);
    }

    @Override
    public void deletePost(String notice_post_id) {
        // The model's delete expects a JSON array of ids, so the one id becomes a single-element
        // array.
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(notice_post_id);
        workReportModel.deletePost(jsonArray,this);
    }

    @Override
    public void deleteProjectPostListener() {
        workReportPostView.deleteProjectPostSuccess();
    }

    @Override
    public void createPostListener(ProjectPostInfo projectPostInfo) {
        // A null post produces no view callback at all.
        if (projectPostInfo!=null){
            // The employee name from the first company entry wins when non-empty, otherwise the
            // user's nickname is used. An empty companyInfos list would fail here.
            if (!RUtils.isEmpty(GlobalData.getInstace().companyInfos.get(0).getEmployeeName())){
                projectPostInfo.setAuthorUserName(GlobalData.getInstace().companyInfos.get(0).getEmployeeName());
            }else {
                projectPostInfo.setAuthorUserName(GlobalData.getInstace().user.getNickName());
            }

            projectPostInfo.setAuthorUserFaceImage(GlobalData.getInstace().user.getFaceImage());
            workReportPostView.createPostSuccess(projectPostInfo);
        }
    }
}
