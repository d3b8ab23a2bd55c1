/*
 * Reads or deletes one research entry by id through the credit-apply model. As the listener, the
 * presenter forwards each success callback to the corresponding view method. The view learns of a
 * completed fetch or delete only through these relays.
 */
package com.cytenor.medical.home.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.ResearchInfo;
import com.cytenor.medical.home.listener.GetResearchInfoListener;
import com.cytenor.medical.home.model.CreditApplyModel;
import com.cytenor.medical.home.model.CreditApplyModelImpl;
import com.cytenor.medical.home.view.GetResearchInfoView;

public class GetResearchInfoPresenter extends BasePresenter implements GetResearchInfoListener {
    private GetResearchInfoView getResearchInfoView;
    private CreditApplyModel creditApplyModel;
    public GetResearchInfoPresenter(GetResearchInfoView view) {
        super(view);
        getResearchInfoView=view;
        creditApplyModel=new CreditApplyModelImpl();
    }

    public void getResearchInfo(String researchId){
        creditApplyModel.getEmployeeResearchInfo(researchId,this);
    }

    /**
     * Deletion success arrives through deleteResearchSuccess, which tells the view via
     * deleteResearchInfoOnSuccess.
     */
    public void deleteResearchInfo(String researchId){
        creditApplyModel.deleteEmployeeResearch(researchId,this);
    }
    @Override
    public void getResearchInfoSuccess(ResearchInfo researchInfo) {
        getResearchInfoView.getResearchInfoOnSuccess(researchInfo);
    }

    @Override
    public void deleteResearchSuccess() {
        getResearchInfoView.deleteResearchInfoOnSuccess();
    }
}
