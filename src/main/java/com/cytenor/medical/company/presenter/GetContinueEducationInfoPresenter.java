/*
 * Fetches one continuing-education record for an employee through the employee model and passes it
 * to the view. The presenter is the model's GetContinueEducationInfoListener. Its only callback
 * hands the returned M_ContinueEducationInfo to the view unchanged.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_ContinueEducationInfo;
import com.cytenor.medical.company.listener.GetContinueEducationInfoListener;
import com.cytenor.medical.company.model.M_EmployeeModel;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.GetContinueEducationInfoView;

import org.json.JSONObject;

public class GetContinueEducationInfoPresenter extends BasePresenter implements GetContinueEducationInfoListener {
    private M_EmployeeModel mEmployeeModel;
    private GetContinueEducationInfoView getContinueEducationInfoView;
    public GetContinueEducationInfoPresenter(GetContinueEducationInfoView getContinueEducationInfoView) {
        super(getContinueEducationInfoView);
        mEmployeeModel=new M_EmployeeModelImpl();
        this.getContinueEducationInfoView = getContinueEducationInfoView;
    }

    /**
     * Calls the model's getEmployeeContinuingEducationInfo, passing employeeId, id and the
     * caller's condition through in the same order.
     */
    public void getContinueEducationInfo(String employeeId, String id, JSONObject condition){
        mEmployeeModel.getEmployeeContinuingEducationInfo(employeeId,id, condition,this);
    }

    @Override
    public void getContinueEducationInfoSuccess(M_ContinueEducationInfo mContinueEducationInfo) {
        getContinueEducationInfoView.getContinueEducationInfoOnSuccess(mContinueEducationInfo);
    }
}
