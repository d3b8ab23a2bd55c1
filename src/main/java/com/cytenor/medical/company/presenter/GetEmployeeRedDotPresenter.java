/*
 * Asks the employee model for an employee's red dot data and hands the result to the view. Unlike
 * plain forwarding, this presenter builds the query itself: a condition object whose _filter turns
 * on four show flags. The model answers through onGetEmployeeRedDotListener with a
 * RedBotEntitiesInfo.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.RedBotEntitiesInfo;
import com.cytenor.medical.company.listener.GetEmployeeRedDotListener;
import com.cytenor.medical.company.model.M_EmployeeModel;
import com.cytenor.medical.company.model.M_EmployeeModelImpl;
import com.cytenor.medical.company.view.GetredBotView;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEmployeeRedDotPresenter extends BasePresenter implements GetEmployeeRedDotListener {
    private M_EmployeeModel m_employeeModel;
    private GetredBotView getredBotView;
    public GetEmployeeRedDotPresenter(GetredBotView baseView) {
        super(baseView);
        m_employeeModel=new M_EmployeeModelImpl();
        this.getredBotView=baseView;
    }

    public void getEmployeeRedDot(String employeeId){
        JSONObject condition=new JSONObject();
        JSONObject _filter = new JSONObject();
        // All four flags are set to 1 under _filter. If a put throws, the stack trace is printed
        // and the request still goes out with whatever was added before the failure.
        try {
            _filter.put("showRedBot", 1);
            _filter.put("showUnApproveOpinion", 1);
            _filter.put("showEditting", 1);
            _filter.put("showSubmitPermission", 1);
            condition.put("_filter", _filter);
        }catch (JSONException e){
            e.printStackTrace();
        }
        m_employeeModel.getEmployeeRedDot(employeeId,condition,this);
    }

    @Override
    public void onGetEmployeeRedDotListener(RedBotEntitiesInfo redBotEntitiesInfo) {
        getredBotView.onGetEmployeeRedDotSuccess(redBotEntitiesInfo);
    }
}
