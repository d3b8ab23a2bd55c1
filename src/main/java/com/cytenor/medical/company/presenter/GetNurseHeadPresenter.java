/*
 * Queries groups and group members through the trainee model and relays the results to the nurse
 * head list view. Both request methods pass this presenter as the GetNurseHeadListListener.
 * Results come back through two callbacks, one carrying a list of NurseHeadInfo and one an
 * ArrayList of GroupInfo. Each is forwarded unchanged to its own view method.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.medical.common.data.NurseHeadInfo;
import com.cytenor.medical.company.listener.GetNurseHeadListListener;
import com.cytenor.medical.company.model.M_TraineeModel;
import com.cytenor.medical.company.model.M_TraineeModelImpl;
import com.cytenor.medical.company.view.GetNurseHeadListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetNurseHeadPresenter extends BasePresenter implements GetNurseHeadListListener {
    private M_TraineeModel m_traineeModel;
    private GetNurseHeadListView getNurseHeadListView;

    public GetNurseHeadPresenter(GetNurseHeadListView baseView) {
        super(baseView);
        m_traineeModel=new M_TraineeModelImpl();
        this.getNurseHeadListView=baseView;
    }

    /**
     * Calls the model's getRedundancyGroupByCondition and passes the caller's condition unchanged.
     */
    public void getCunstomGroupByCondition(JSONObject condition){
        m_traineeModel.getRedundancyGroupByCondition(condition,this);
    }

    public void getRedundancyGroupMemberByCondition(JSONObject condition){
        m_traineeModel.getRedundancyGroupMemberByCondition(condition,this);
    }

    @Override
    public void onGetNurseHeadListListener(List<NurseHeadInfo> nurseHeadInfos) {
        getNurseHeadListView.onGetNurseHeadListListener(nurseHeadInfos);
    }

    @Override
    public void onGetCustomGroupListListener(ArrayList<GroupInfo> groupInfoArrayList) {
        getNurseHeadListView.onCustomGroupListListener(groupInfoArrayList);
    }
}
