/*
 * Fetches one project memo and deletes memos, reporting each outcome to the same view. Both
 * requests pass this presenter as the listener. A fetched NewsUpdateInfo arrives through
 * getProjectMemoInfoListener, and a finished delete arrives through onSuccess, which the view
 * receives as deleteMemoInfoSuccess.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.project.listener.GetProjectMemoInfoListener;
import com.cytenor.bedrock.project.model.ProjectMemoModel;
import com.cytenor.bedrock.project.model.ProjectMemoModelImpl;
import com.cytenor.bedrock.project.view.GetProjectMemoInfoView;

public class GetProjectMemoInfoPresenter extends BasePresenter implements GetProjectMemoInfoListener {
    private ProjectMemoModel projectMemoModel;
    private GetProjectMemoInfoView getProjectMemoInfoView;

    public GetProjectMemoInfoPresenter(GetProjectMemoInfoView baseView) {
        super(baseView);
        getProjectMemoInfoView = baseView;
        projectMemoModel = new ProjectMemoModelImpl();
    }

    /**
     * checkPemission is passed to the model without change; this presenter does not check anything
     * itself.
     */
    public void getProjectMemoInfo(String companyId, String memoId, boolean checkPemission) {
        projectMemoModel.getProjectMemoInfo(companyId, memoId, checkPemission, this);
    }

    public void deleteProjectMemo(String memoId) {
        projectMemoModel.deleteProjectMemo(memoId, this);
    }

    @Override
    public void getProjectMemoInfoListener(NewsUpdateInfo newsUpdateInfo) {
        getProjectMemoInfoView.getProjectMemoInfoSuccess(newsUpdateInfo);
    }

    /**
     * onSuccess takes no data and is the only delete-completion path, so the view is not told
     * which memo was removed.
     */
    @Override
    public void onSuccess() {
        getProjectMemoInfoView.deleteMemoInfoSuccess();
    }
}
