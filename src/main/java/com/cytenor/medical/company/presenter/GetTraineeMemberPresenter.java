/*
 * Handles trainee members through a trainee model: listing members by condition, loading one
 * member's details and modifying a member. Each request passes the presenter as listener, and each
 * of the three listener overrides calls the matching success method on the view, so results flow
 * from model to presenter to view.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.company.listener.TraineeMemberListener;
import com.cytenor.medical.company.model.M_TraineeModel;
import com.cytenor.medical.company.model.M_TraineeModelImpl;
import com.cytenor.medical.company.view.GetTraineeMemberView;

import java.util.List;

import org.json.JSONObject;

/**
 * 说明：获取规培人员组成员
 */

public class GetTraineeMemberPresenter extends BasePresenter implements TraineeMemberListener{

    private M_TraineeModel m_traineeModel;
    private GetTraineeMemberView getTraineeMemberView;
    public GetTraineeMemberPresenter(GetTraineeMemberView baseView) {
        super(baseView);
        m_traineeModel = new M_TraineeModelImpl();
        getTraineeMemberView = baseView;
    }
    public void getTraineeMemberByCondition(String id, JSONObject condition){
        m_traineeModel.getTraineeMemberByCondition(id,condition,this);
    }
    /**
     * Needs both id and memberUserId; the condition object goes along unchanged.
     */
    public void getTraineeMemberInfo(String id,String memberUserId,JSONObject condition){
        m_traineeModel.getTraineeMemberInfo(id,memberUserId,condition,this);
    }
    /**
     * Completion carries no data and reaches the view through onModifyTraineeMemberInfoSuccess, so
     * any updated values have to be fetched with another request.
     */
    public void modifyTraineeMember(String id, JSONObject modifyCondition){
        m_traineeModel.modifyTraineeMember(id,modifyCondition,this);
    }
    @Override
    public void onGetTraineeMembersListener(List<M_TraineeMemberInfo> m_traineeMemberInfos) {
        getTraineeMemberView.onGetTraineeMembersSuccess(m_traineeMemberInfos);
    }

    @Override
    public void onGetTraineeMemberInfoListener(M_TraineeMemberInfo m_traineeMemberInfo) {
        getTraineeMemberView.onGetTraineeMemberInfoSuccess(m_traineeMemberInfo);
    }

    @Override
    public void onModifyTraineeMemberInfoListener() {
        getTraineeMemberView.onModifyTraineeMemberInfoSuccess();
    }
}
