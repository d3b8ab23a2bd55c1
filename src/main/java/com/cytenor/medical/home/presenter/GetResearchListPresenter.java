/*
 * Runs a condition-based research query on the credit-apply model and forwards the matching
 * ScoreInfo list to the view.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.home.listener.GetResearchListListener;
import com.cytenor.medical.home.model.CreditApplyModel;
import com.cytenor.medical.home.model.CreditApplyModelImpl;
import com.cytenor.medical.home.view.GetResearchListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetResearchListPresenter extends BasePresenter implements GetResearchListListener {
    private GetResearchListView getResearchListView;
    private CreditApplyModel creditApplyModel;
    /**
     * The view is passed to BasePresenter through super and also kept in a local field, which is
     * the reference the success callback uses.
     */
    public GetResearchListPresenter(GetResearchListView getResearchListView) {
        super(getResearchListView);
        this.getResearchListView = getResearchListView;
        creditApplyModel=new CreditApplyModelImpl();
    }

    /**
     * The JSON condition goes to the model unchanged, and this presenter receives the list as
     * listener.
     */
    public void getResearchList(JSONObject jsonObject){
        creditApplyModel.getEmployeeResearchByCondition(jsonObject,this);
    }

    @Override
    public void getResearchListSuccess(ArrayList<ScoreInfo> scoreInfos) {
        getResearchListView.getResearchListOnSuccess(scoreInfos);
    }
}
