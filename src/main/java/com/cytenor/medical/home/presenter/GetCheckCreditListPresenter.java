/*
 * Queries credit applications that match a JSON condition through the credit-apply model and
 * forwards the returned ScoreInfo list to the view unchanged.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.home.listener.GetCheckCreditListListener;
import com.cytenor.medical.home.model.CreditApplyModel;
import com.cytenor.medical.home.model.CreditApplyModelImpl;
import com.cytenor.medical.home.view.GetCheckCreditListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetCheckCreditListPresenter extends BasePresenter implements GetCheckCreditListListener {
    private GetCheckCreditListView getCheckCreditListView;
    private CreditApplyModel creditApplyModel;
    public GetCheckCreditListPresenter(GetCheckCreditListView view) {
        super(view);
        getCheckCreditListView=view;
        creditApplyModel=new CreditApplyModelImpl();
    }

    /**
     * The condition object is handed to the model as is; results come back through
     * getCheckCreditListSuccess because this presenter registers itself as the listener.
     */
    public void getCheckCreditList(JSONObject jsonObject){
        creditApplyModel.getEmployeeCreditApplyByCondition(jsonObject,this);
    }

    @Override
    public void getCheckCreditListSuccess(ArrayList<ScoreInfo> scoreInfos) {
        getCheckCreditListView.getCheckCreditListOnSuccess(scoreInfos);
    }
}
