/*
 * Drives one employee's yearly credit application through loading, submitting, approving and
 * rejecting. Each action is a single call on the credit-apply model with this presenter as the
 * listener, and each success callback maps to one view method. Loading and submitting identify the
 * application by user id and year, while approval and rejection use an application id.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.CreditApplyInfo;
import com.cytenor.medical.home.listener.SubmitCreditApplyListener;
import com.cytenor.medical.home.model.CreditApplyModel;
import com.cytenor.medical.home.model.CreditApplyModelImpl;
import com.cytenor.medical.home.view.GetCreditApplyInfoView;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCreditApplyInfoPresenter extends BasePresenter implements SubmitCreditApplyListener {
    private GetCreditApplyInfoView getCreditApplyInfoView;
    private CreditApplyModel creditApplyModel;
    public GetCreditApplyInfoPresenter(GetCreditApplyInfoView view) {
        super(view);
        getCreditApplyInfoView=view;
        creditApplyModel=new CreditApplyModelImpl();
    }

    public void getCreditApplyInfo(String userId,int applyYear){
        creditApplyModel.getEmployeeCreditApplyInfo(userId,applyYear,this);
    }

    public void submitCreditApplyInfo(String userId,int applyYear){
        creditApplyModel.submitEmployeeCreditApply(userId,applyYear,this);
    }

    public void agreeCreditApplyInfo(String applyId){
        creditApplyModel.agreeEmployeeCreditApply(applyId,this);
    }

    /**
     * The remark is wrapped under the key "Remark". If put throws, the exception is only printed
     * and the rejection is still sent with the object as it stands.
     */
    public void rejectCreditApplyInfo(String applyId,String remark){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Remark",remark);
        }catch (JSONException e){
            e.printStackTrace();
        }
        creditApplyModel.rejectEmployeeCreditApply(applyId,jsonObject,this);
    }

    @Override
    public void getCreditApplyInfoSuccess(CreditApplyInfo creditApplyInfo) {
        getCreditApplyInfoView.getCreditApplyInfoOnSuccess(creditApplyInfo);
    }

    @Override
    public void submitEmployeeCreditApplySuccess() {
        getCreditApplyInfoView.submitCreditApplyOnSuccess();
    }

    @Override
    public void agreeEmployeeCreditApplySuccess() {
        getCreditApplyInfoView.agreeCreditApplyOnSuccess();
    }

    @Override
    public void rejectEmployeeCreditApplySuccess() {
        getCreditApplyInfoView.rejectCreditApplyOnSuccess();
    }
}
