/*
 * Deletes a work report by id through WorkReportModelImpl. That model calls onDeleteNoticeSuccess
 * when the service succeeds, and this presenter turns that call into the view's
 * deleteWorkReportOnSuccess. Start, error and finish are not handled in this class.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.company.listener.DeleteNoticeListener;
import com.cytenor.bedrock.company.model.WorkReportModel;
import com.cytenor.bedrock.company.model.WorkReportModelImpl;
import com.cytenor.bedrock.company.view.DeleteWorkReportView;

public class DeleteWorkReportPresenter extends BasePresenter implements DeleteNoticeListener {
    private DeleteWorkReportView deleteWorkReportView;
    private WorkReportModel workReportModel;

    public DeleteWorkReportPresenter(DeleteWorkReportView deleteWorkReportView) {
        super(deleteWorkReportView);
        this.deleteWorkReportView = deleteWorkReportView;
        workReportModel = new WorkReportModelImpl();
    }

    public void deleteWorkReport(String id){
        workReportModel.deleteWorkReport(id,this);
    }

    @Override
    public void onDeleteNoticeSuccess() {
        deleteWorkReportView.deleteWorkReportOnSuccess();
    }
}
