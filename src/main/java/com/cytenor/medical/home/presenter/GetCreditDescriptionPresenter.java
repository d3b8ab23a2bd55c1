/*
 * Loads a single credit description by id through the credit-apply model and passes the resulting
 * info object to the view.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.CreditDescriptionInfo;
import com.cytenor.medical.home.listener.GetCreditDescriptionListener;
import com.cytenor.medical.home.model.CreditApplyModel;
import com.cytenor.medical.home.model.CreditApplyModelImpl;
import com.cytenor.medical.home.view.GetCreditDescriptionView;

public class GetCreditDescriptionPresenter extends BasePresenter implements GetCreditDescriptionListener {
    private GetCreditDescriptionView getCreditDescriptionView;
    private CreditApplyModel creditApplyModel;

    public GetCreditDescriptionPresenter(GetCreditDescriptionView view) {
        super(view);
        getCreditDescriptionView=view;
        creditApplyModel=new CreditApplyModelImpl();
    }

    /**
     * The id is passed through unchanged, and the result returns through
     * getCreditDescriptionSuccess because this presenter is the listener.
     */
    public void getCreditDescription(String descriptionId){
        creditApplyModel.getEmployeeCreditDescriptionInfo(descriptionId,this);
    }

    @Override
    public void getCreditDescriptionSuccess(CreditDescriptionInfo creditDescriptionInfo) {
        getCreditDescriptionView.getCreditDescriptionOnSuccess(creditDescriptionInfo);
    }

    @Override
    public void deleteCreditDescriptionSuccess() {

    }
}
