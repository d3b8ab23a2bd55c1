/*
 * Asks the project model whether a run step has finished and relays the answer to the view. The
 * presenter is the model's listener. The integer it receives is forwarded to
 * onGetRunStepFinishSuccess exactly as the model reported it.
 */
package com.cytenor.bedrock.project.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.project.listener.GetRunStepFinishListener;
import com.cytenor.bedrock.project.model.ProjectModel;
import com.cytenor.bedrock.project.model.ProjectModelImpl;
import com.cytenor.bedrock.project.view.GetRunStepFinishView;

public class GetRunStepFinishPresenter extends BasePresenter implements GetRunStepFinishListener {
    private ProjectModel projectModel;
    private GetRunStepFinishView getRunStepFinishView;

    public GetRunStepFinishPresenter(GetRunStepFinishView baseView) {
        super(baseView);
        projectModel = new ProjectModelImpl();
        this.getRunStepFinishView = baseView;
    }

    public void getRunStepIsFinished(String runFuncId) {
        projectModel.getRunStepIsFinished(runFuncId, this);
    }

    @Override
    public void onGetRunStepFinishListener(int isFinish) {
        getRunStepFinishView.onGetRunStepFinishSuccess(isFinish);
    }
}
