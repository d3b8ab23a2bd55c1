/*
 * Loads, deletes, approves and rejects a single leave application through the leave model and
 * reports each outcome to one view. All four requests pass this presenter as the
 * GetLeaveApplyInfoListener, and each of the four overridden callbacks maps to one view method.
 * Only the load callback carries data, a CheckManageInfo.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.company.listener.GetLeaveApplyInfoListener;
import com.cytenor.medical.company.model.M_LeaveModel;
import com.cytenor.medical.company.model.M_LeaveModelImpl;
import com.cytenor.medical.company.view.GetLeaveApplyInfoView;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLeaveApplyInfoPresenter extends BasePresenter implements GetLeaveApplyInfoListener {
    private M_LeaveModel mLeaveModel;
    private GetLeaveApplyInfoView getLeaveApplyInfoView;
    public GetLeaveApplyInfoPresenter(GetLeaveApplyInfoView getLeaveApplyInfoView) {
        super(getLeaveApplyInfoView);
        mLeaveModel=new M_LeaveModelImpl();
        this.getLeaveApplyInfoView = getLeaveApplyInfoView;
    }

    public void getLeaveApplyInfo(String id){
        mLeaveModel.getLeaveApplyInfo(id,this);
    }
    public void deleteLeaveApply(String id){
        mLeaveModel.deleteLeaveApply(id,this);
    }
    /**
     * Wraps the remark in a JSON row under the key Remark, the same shape that rejectLeaveApply
     * sends. A JSONException is only printed, and the approval request is sent regardless.
     */
    public void agreeLeaveApply(String id, String remark){
        JSONObject row=new JSONObject();
        try {
            row.put("Remark",remark);
        }catch (JSONException e){
            e.printStackTrace();
        }
        mLeaveModel.agreeLeaveApply(id,row,this);
    }

    /**
     * Mirrors agreeLeaveApply with the same Remark row but calls the model's reject method; the
     * answer arrives in rejectLeaveApplyInfoSuccess.
     */
    public void rejectLeaveApply(String id,String remark){
        JSONObject row=new JSONObject();
        try {
            row.put("Remark",remark);
        }catch (JSONException e){
            e.printStackTrace();
        }
        mLeaveModel.rejectLeaveApply(id,row,this);
    }

    @Override
    public void getLeaveApplyInfoSuccess(CheckManageInfo checkManageInfo) {
        getLeaveApplyInfoView.getLeaveApplyInfoOnSuccess(checkManageInfo);
    }

    /**
     * Deletion reports no data, so the view only learns that the delete finished.
     */
    @Override
    public void deleteLeaveApplySuccess() {
        getLeaveApplyInfoView.deleteLeaveApplyOnSuccess();
    }

    @Override
    public void agreeLeaveApplyInfoSuccess() {
        getLeaveApplyInfoView.agreeLeaveApplyOnSuccess();
    }

    @Override
    public void rejectLeaveApplyInfoSuccess() {
        getLeaveApplyInfoView.rejectLeaveApplyOnSuccess();
    }


}
