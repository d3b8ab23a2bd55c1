/*
 * Forwards new and edited leave applications to the leave model and reports each kind of success
 * back to the leave form view. Both requests pass this presenter as the AddLeaveListener. The
 * model answers an add through addLeaveSuccess and an edit through modifyLeaveSuccess, so the view
 * gets a separate notice for each.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.company.listener.AddLeaveListener;
import com.cytenor.medical.company.model.M_LeaveModel;
import com.cytenor.medical.company.model.M_LeaveModelImpl;
import com.cytenor.medical.company.view.CreateLeaveApplyView;

import org.json.JSONObject;

public class CreateLeaveApplyPresenter extends BasePresenter implements AddLeaveListener{
    private M_LeaveModel mLeaveModel;
    private CreateLeaveApplyView createLeaveApplyView;

    public CreateLeaveApplyPresenter(CreateLeaveApplyView createLeaveApplyView) {
        super(createLeaveApplyView);
        mLeaveModel=new M_LeaveModelImpl();
        this.createLeaveApplyView=createLeaveApplyView;
    }

    public void addLeaveApply(JSONObject row){
        mLeaveModel.addLeaveApply(row,this);
    }

    /**
     * The id selects the existing application, and row carries the changed fields.
     */
    public void modifyLeaveApply(String id,JSONObject row){
        mLeaveModel.modifyLeaveApply(id,row,this);
    }

    @Override
    public void addLeaveSuccess() {
        createLeaveApplyView.createLeaveApplyOnSuccess();
    }

    @Override
    public void modifyLeaveSuccess() {
        createLeaveApplyView.modifyLeaveApplyOnSuccess();
    }
}
