/*
 * Requests a filtered list of leave applications from the leave model and passes the list to the
 * view. The caller supplies the whole condition object, and the presenter adds nothing to it. It
 * acts as the GetLeaveApplyListListener, whose single callback forwards the ArrayList of
 * CheckManageInfo unchanged.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.company.listener.GetLeaveApplyListListener;
import com.cytenor.medical.company.model.M_LeaveModel;
import com.cytenor.medical.company.model.M_LeaveModelImpl;
import com.cytenor.medical.company.view.GetLeaveApplyListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetLeaveApplyListPresenter extends BasePresenter implements GetLeaveApplyListListener{
    private M_LeaveModel mLeaveModel;
    private GetLeaveApplyListView getLeaveApplyListView;

    public GetLeaveApplyListPresenter(GetLeaveApplyListView getLeaveApplyListView) {
        super(getLeaveApplyListView);
        mLeaveModel=new M_LeaveModelImpl();
        this.getLeaveApplyListView = getLeaveApplyListView;
    }

    /**
     * The condition is forwarded as the same object, so building any filter is the caller's job.
     */
    public void getLeaveApplyList(JSONObject condition){
        mLeaveModel.getLeaveApplyList(condition,this);
    }


    @Override
    public void getLeaveApplyListSuccess(ArrayList<CheckManageInfo> checkManageInfos) {
        getLeaveApplyListView.getLeaveApplyListOnSuccess(checkManageInfos);
    }
}
