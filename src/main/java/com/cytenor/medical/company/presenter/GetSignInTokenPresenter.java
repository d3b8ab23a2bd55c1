/*
 * Forwards sign-in and sign-off token requests, and their cancellations, for a given id to a
 * training-management model created in the constructor. Each call passes the presenter itself as
 * the callback argument, and no method here receives or forwards the model's results.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.company.model.M_TrainManagementModel;
import com.cytenor.medical.company.model.M_TrainManagementModelImpl;

/**
 * 说明：获取签到口令
 */

public class GetSignInTokenPresenter extends BasePresenter{
    /**
     * Model that performs every request; one instance is created per presenter.
     */
    private M_TrainManagementModel m_trainManagementModel;

    public GetSignInTokenPresenter(BaseView baseView) {
        super(baseView);
        m_trainManagementModel =  new M_TrainManagementModelImpl();
    }
    //1 sign in
    public void getSignInToken(String id){
        m_trainManagementModel.getSignInToken(id,this);
    }

    public void cancelSignInToken(String id){
        m_trainManagementModel.cancelSignInToken(id,this);
    }
    //2 sign off
    public void getSignOffToken(String id){
        m_trainManagementModel.getSignOffToken(id,this);
    }
    public void cancelSignOffToken(String id){
        m_trainManagementModel.cancelSignOffToken(id,this);
    }

}
