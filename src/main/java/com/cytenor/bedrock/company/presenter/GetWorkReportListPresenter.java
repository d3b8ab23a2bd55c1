/*
 * Fetches work reports matching a JSON condition and shows them in a work report list view.
 * getWorkReportList sends the condition and this presenter to a WorkReportModelImpl built in the
 * constructor. Results return through the notice listener callback, typed as CompanyNoticeInfo,
 * and go to the view unchanged.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.company.model.WorkReportModel;
import com.cytenor.bedrock.company.model.WorkReportModelImpl;
import com.cytenor.bedrock.company.view.GetWorkReportListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetWorkReportListPresenter extends BasePresenter implements GetNoticeByConditionListener
{
    private GetWorkReportListView getWorkReportListView;
    private WorkReportModel workReportModel;

    public GetWorkReportListPresenter(GetWorkReportListView getWorkReportListView){
        super(getWorkReportListView);
        this.getWorkReportListView = getWorkReportListView;
        workReportModel = new WorkReportModelImpl();
    }

    /**
     * Sends the condition as given; nothing is added to it or checked here.
     */
    public void getWorkReportList(JSONObject jsonObject){
        workReportModel.getWorkReportByCondition(jsonObject, this);
    }

    @Override
    public void getNoticeByConditionSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {
        getWorkReportListView.getWorkReportListOnSuccess(companyNoticeInfos);
    }

}
