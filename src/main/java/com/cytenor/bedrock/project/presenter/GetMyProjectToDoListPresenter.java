/*
 * Loads the user's project to-do messages and clears memo notices, both through one ProjectModel
 * with this presenter as the listener. The to-do list arrives as NewMsgInfo objects passed
 * straight to the view, and the clear call reports success with no data. Within this class the two
 * requests are independent and can be made in either order.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.NewMsgInfo;
import com.cytenor.bedrock.project.listener.GetMyProjectToDoListListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.GetMyProjectToDoListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetMyProjectToDoListPresenter extends BasePresenter implements GetMyProjectToDoListListener {

    private GetMyProjectToDoListView getMyProjectToDoListView;
    private ProjectModel projectModel;

    public GetMyProjectToDoListPresenter(GetMyProjectToDoListView getMyProjectToDoListView) {
        super(getMyProjectToDoListView);
        this.getMyProjectToDoListView = getMyProjectToDoListView;
        projectModel = new ProjectModelImpl();

    }

    /**
     * The row holds the query for the list and is passed through untouched.
     */
    public void getMyProjectToDoList(JSONObject row) {
        this.projectModel.getMyProjectToDoList(row, this);
    }
    public void clearMyProjectMemoNotice(JSONObject row) {
        // Takes its own row; nothing from an earlier list call is reused.
        projectModel.clearMyProjectMemoNotice(row,this);
    }


    @Override
    public void getMyProjectToDoListSuccess(ArrayList<NewMsgInfo> newMsgInfoArrayList) {
        getMyProjectToDoListView.getMyProjectToDoListOnSuccess(newMsgInfoArrayList);
    }

    @Override
    public void clearMyProjectMemoNoticeSuccess() {
        getMyProjectToDoListView.clearMyProjectMemoNoticeOnSuccess();
    }


}
