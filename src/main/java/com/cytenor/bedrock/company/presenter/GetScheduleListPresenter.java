/*
 * Drives a schedule screen with three independent requests to one ScheduleModelImpl: schedule
 * entries by condition, per-day totals, and authorized users. Each request method passes its JSON
 * condition and this presenter to the model. Each kind of result comes back through its own
 * listener callback, which forwards it to the matching view method. The presenter keeps no state
 * between calls, so the requests can be issued in any order.
 */
package com.cytenor.bedrock.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.ScheduleRedPointInfo;
import com.cytenor.bedrock.company.listener.GetNoticeByConditionListener;
import com.cytenor.bedrock.company.listener.GetScheduleAuthorUserListener;
import com.cytenor.bedrock.company.listener.GetScheduleTotalGroupDayListener;
import com.cytenor.bedrock.company.model.ScheduleModel;
import com.cytenor.bedrock.company.model.ScheduleModelImpl;
import com.cytenor.bedrock.company.view.GetScheduleListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetScheduleListPresenter extends BasePresenter implements GetNoticeByConditionListener,GetScheduleTotalGroupDayListener,GetScheduleAuthorUserListener
{
    private GetScheduleListView getScheduleListView;
    private ScheduleModel scheduleModel;

    public GetScheduleListPresenter(GetScheduleListView getScheduleListView){
        super(getScheduleListView);
        this.getScheduleListView = getScheduleListView;
        scheduleModel = new ScheduleModelImpl();
    }

    public void getScheduleList(JSONObject jsonObject){
        scheduleModel.getScheduleByCondition(jsonObject, this);
    }

    public void getScheduleTotalGroupDay(JSONObject jsonObject)
    {
        scheduleModel.getScheduleTotalGroupDay(jsonObject, this);
    }

    public void getScheduleAuthorUser(JSONObject jsonObject)
    {
        scheduleModel.getScheduleAuthorUser(jsonObject, this);
    }
    /**
     * Schedule entries arrive through the notice listener interface, typed as CompanyNoticeInfo,
     * and are shown as the schedule list.
     */
    @Override
    public void getNoticeByConditionSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {
        getScheduleListView.getScheduleListOnSuccess(companyNoticeInfos);
    }

    @Override
    public void getScheduleTotalGroupDaySuccess(ArrayList<ScheduleRedPointInfo> schedeuleRedPointInfos)
    {
        getScheduleListView.getScheduleTotalGroupDayOnSuccess(schedeuleRedPointInfos);
    }

    /**
     * Authorized users come back as a list of DepartmentInfo and are passed on unchanged.
     */
    @Override
    public void getScheduleAuthorUserSuccess(ArrayList<DepartmentInfo> departmentInfos)
    {
        getScheduleListView.getScheduleAuthorUserOnSuccess(departmentInfos);
    }
}
