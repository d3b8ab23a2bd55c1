package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.project.listener.GetProjectMemoListListener;
import com.cytenor.bedrock.project.model.ProjectMemoModel;
import com.cytenor.bedrock.project.model.ProjectMemoModelImpl;
import com.cytenor.bedrock.project.view.GetProjectMemoListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads project memos, either by project and group ids with a type, or by a condition row. Both
 * queries send their results through the single getProjectMemoListListener callback. That callback
 * forwards the list to getProjectMemoListSuccess, so the view cannot tell which of the two
 * requests produced a given list.
 */
public class GetProjectMemoListPresenter extends BasePresenter implements GetProjectMemoListListener {
    private ProjectMemoModel projectMemoModel;
    private GetProjectMemoListView getProjectMemoListView;

    public GetProjectMemoListPresenter(GetProjectMemoListView baseView) {
        super(baseView);
        getProjectMemoListView = baseView;
        projectMemoModel = new ProjectMemoModelImpl();
    }

    /**
     * projectGroupIds and type go to the model unchanged; this presenter gives no meaning to the
     * type value.
     */
    public void getProjectMemoList(String projectId, JSONArray projectGroupIds, int type) {
        projectMemoModel.getProjectMemoList(projectId, projectGroupIds, type, this);
    }

    /**
     * The alternative query: the row object carries the conditions and is passed through without
     * change.
     */
    public void getProjectMemoByCondition(String projectId, JSONObject row) {
        projectMemoModel.getProjectMemoByCondition(projectId, row, this);
    }

    @Override
    public void getProjectMemoListListener(List<NewsUpdateInfo> newsUpdateInfos) {
        getProjectMemoListView.getProjectMemoListSuccess(newsUpdateInfos);
    }
}
