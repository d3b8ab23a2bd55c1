/*
 * Turns view requests to create or edit an employee credit description into calls on a
 * credit-apply model. It passes itself as the listener, so the model's success callbacks arrive
 * here and are relayed to the view. For creation, the user id comes from the shared GlobalData
 * instance and the year from the device clock.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.medical.home.listener.CreateCreditApplyListener;
import com.cytenor.medical.home.model.CreditApplyModel;
import com.cytenor.medical.home.model.CreditApplyModelImpl;
import com.cytenor.medical.home.view.CreateCreditInfoView;

import java.util.Calendar;

import org.json.JSONObject;

public class CreateCreditPresenter extends BasePresenter implements CreateCreditApplyListener {
    private CreateCreditInfoView createCreditInfoView;
    private CreditApplyModel creditApplyModel;

    public CreateCreditPresenter(CreateCreditInfoView view) {
        super(view);
        createCreditInfoView=view;
        creditApplyModel=new CreditApplyModelImpl();
    }

    /**
     * Stamps the new description with the calendar year read at call time in the default time
     * zone, so a request made just after the year changes is filed under the new year.
     */
    public void createCredit(JSONObject jsonObject){
        Calendar calendar=Calendar.getInstance();
        creditApplyModel.createEmployeeCreditDescription(GlobalData.getInstace().getUserId(),"",
                calendar.get(Calendar.YEAR),jsonObject,this);
    }

    public void modifyCredit(String creditDescriptionId,JSONObject jsonObject){
        Calendar calendar=Calendar.getInstance();
        creditApplyModel.modifyEmployeeCreditDescription(creditDescriptionId,jsonObject,this);
    }

    @Override
    public void createCreditApplySuccess() {
        createCreditInfoView.createCreditOnSuccess();
    }

    @Override
    public void modifyCreditApplySuccess() {
        createCreditInfoView.modifyCreditOnSuccess();
    }
}
