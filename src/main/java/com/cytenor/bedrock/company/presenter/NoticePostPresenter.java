/*
 * Adds and deletes posts on a notice through the notice model, with this presenter as the listener
 * for both calls. Results go back to the shared post view. When a post is created, the presenter
 * fills in the author's display name and face image from global session data before handing the
 * post to the view.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.model.NoticeModel;
import com.cytenor.bedrock.company.model.NoticeModelImpl;
import com.cytenor.bedrock.project.listener.ProjectPostListener;
import com.cytenor.bedrock.project.presenter.BasePostPresenter;
import com.cytenor.bedrock.project.view.ProjectPostView;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticePostPresenter extends BasePostPresenter implements ProjectPostListener {
    private ProjectPostView noticePostView;
    private NoticeModel noticeModel;

    public NoticePostPresenter(ProjectPostView projectPostView) {
        super(projectPostView);
        this.noticePostView=projectPostView;
        noticeModel=new NoticeModelImpl();
    }

    @Override
    public void addPost(String noticeid, JSONObject postrow) {
        noticeModel.addPost(noticeid,postrow,this);
    }

    @Override
    public void deletePost(String notice_post_id) {
        // The model's delete takes a JSON array of ids, so the single id is wrapped in a
        // one-element array.
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(notice_post_id);
        noticeModel.deletePost(jsonArray,this);
    }

    @Override
    public void deleteProjectPostListener() {
        noticePostView.deleteProjectPostSuccess();
    }

    @Override
    public void createPostListener(ProjectPostInfo projectPostInfo) {
        // A null post is dropped without telling the view.
        if (projectPostInfo!=null){
            // The author name is the first company entry's employee name when that is non-empty,
            // otherwise the user's nickname. Either way, companyInfos must hold at least one
            // entry.
            if (!RUtils.isEmpty(GlobalData.getInstace().companyInfos.get(0).getEmployeeName())){
                projectPostInfo.setAuthorUserName(GlobalData.getInstace().companyInfos.get(0).getEmployeeName());
            }else {
                projectPostInfo.setAuthorUserName(GlobalData.getInstace().user.getNickName());
            }

            projectPostInfo.setAuthorUserFaceImage(GlobalData.getInstace().user.getFaceImage());
            noticePostView.createPostSuccess(projectPostInfo);
        }
    }
}
