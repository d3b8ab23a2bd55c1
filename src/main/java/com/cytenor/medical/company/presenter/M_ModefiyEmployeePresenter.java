/*
 * Sends an edited employee record for an existing application to the employee model and returns
 * the model's build result to the view. The presenter is the model's listener, so
 * onModifyEmployeeReviewInfoListener receives the result and passes it to the view set in the
 * constructor.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_BaseBuildInfo;
import com.cytenor.medical.company.listener.ModifyEmployeeReviewInfoListener;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.ModifyEmployeeReviewInfoView;

import org.json.JSONObject;

public class M_ModefiyEmployeePresenter  extends BasePresenter implements ModifyEmployeeReviewInfoListener {
    private M_EmployeeModelImpl m_employeeModel;
    private ModifyEmployeeReviewInfoView modifyEmployeeReviewInfoView;
    public M_ModefiyEmployeePresenter(ModifyEmployeeReviewInfoView baseView) {
        super(baseView);
        modifyEmployeeReviewInfoView=baseView;
        m_employeeModel=new M_EmployeeModelImpl();
    }
    /**
     * Both the ID and the row object are passed to the model unchanged; the outcome comes back
     * only through the listener callback.
     */
    public void modifyEmployeeApply(String id, JSONObject row){
        m_employeeModel.modifyEmployeeApply( id, row,this);
    }

    @Override
    public void onModifyEmployeeReviewInfoListener(M_BaseBuildInfo info) {
        modifyEmployeeReviewInfoView.onModifyEmployeeReviewInfoSuccess(info);
    }
}
