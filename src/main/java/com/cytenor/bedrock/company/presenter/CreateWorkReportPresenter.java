/*
 * Sends create and modify requests for work reports to WorkReportModelImpl, with this presenter as
 * the listener. The model's create and modify successes come back through the notice listener
 * methods and are forwarded to the view's work-report success methods. Start, error and finish
 * callbacks are not overridden here.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.company.listener.CreateNoticeListener;
import com.cytenor.bedrock.company.model.WorkReportModel;
import com.cytenor.bedrock.company.model.WorkReportModelImpl;
import com.cytenor.bedrock.company.view.CreateWorkReportView;

import org.json.JSONObject;

public class CreateWorkReportPresenter extends BasePresenter implements CreateNoticeListener {
    private WorkReportModel workReportModel;
    private CreateWorkReportView createWorkReportView;

    public CreateWorkReportPresenter(CreateWorkReportView createWorkReportView) {
        super(createWorkReportView);
        this.createWorkReportView = createWorkReportView;
        workReportModel = new WorkReportModelImpl();
    }

    /**
     * moduleType passes through the model to RWorkReportService unchanged; this presenter does not
     * check or map it.
     */
    public void createWorkReport(int moduleType,JSONObject entitie){
        workReportModel.createWorkReport(moduleType,entitie,this);
    }

    public void modifyWorkReport(String id,JSONObject info){
        workReportModel.modifyWorkReport(id, info, CreateWorkReportPresenter.this);
    }

    @Override
    public void onCreateNoticeSuccess() {
        createWorkReportView.createWorkReportOnSuccess();
    }

    @Override
    public void onModifyNoticeSuccess() {
        createWorkReportView.modifyWorkReportOnSuccess();
    }
}
