/*
 * Handles research entries the way the credit presenter handles descriptions. Create and modify
 * requests go to a credit-apply model with this presenter as listener, and each success callback
 * is forwarded one-to-one to the matching view method.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.medical.home.listener.CreateResearchListener;
import com.cytenor.medical.home.model.CreditApplyModel;
import com.cytenor.medical.home.model.CreditApplyModelImpl;
import com.cytenor.medical.home.view.CreateResearchView;

import java.util.Calendar;

import org.json.JSONObject;

public class CreateResearchPresenter extends BasePresenter implements CreateResearchListener {
    private CreateResearchView createResearchView;
    private CreditApplyModel creditApplyModel;

    public CreateResearchPresenter(CreateResearchView view) {
        super(view);
        createResearchView=view;
        creditApplyModel=new CreditApplyModelImpl();
    }

    /**
     * The owner is the user id held by GlobalData and the year is the current one from Calendar,
     * so the caller supplies only the entry's fields in the JSON object.
     */
    public void createResearch(JSONObject jsonObject){
        Calendar calendar=Calendar.getInstance();
        creditApplyModel.createEmployeeResearch(GlobalData.getInstace().getUserId(),"",
                calendar.get(Calendar.YEAR),jsonObject,this);
    }

    public void modifyResearch(String researchId,JSONObject jsonObject){
        // Unlike creation, no user or year is sent; the entry is addressed by its id alone.
        creditApplyModel.modifyEmployeeResearch(researchId,jsonObject,this);
    }

    @Override
    public void createResearchSuccess() {
        createResearchView.createResearchOnSuccess();
    }

    @Override
    public void modifyResearchSuccess() {
        createResearchView.modifyResearchOnSuccess();
    }
}
