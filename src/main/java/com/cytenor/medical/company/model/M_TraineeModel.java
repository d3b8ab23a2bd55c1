/*
 * Declares trainee queries and updates that report through listeners. getDefaultTraineeInfo takes
 * only a listener, while getTraineeInfo selects by companyId; both use GetTraineeInfoListener.
 */
package com.cytenor.medical.company.model;

import com.cytenor.bedrock.project.listener.ModifyProjectListener;
import com.cytenor.medical.company.listener.GetNurseHeadListListener;
import com.cytenor.medical.company.listener.GetTraineeInfoListener;
import com.cytenor.medical.company.listener.GetTraineeListListener;
import com.cytenor.medical.company.listener.TraineeMemberListener;

import org.json.JSONObject;

public interface M_TraineeModel {
    void getDefaultTraineeInfo(GetTraineeInfoListener listener);
    void getTraineeInfo(String companyId,GetTraineeInfoListener listener);
    void getTraineeByCondition(JSONObject jsonObject,GetTraineeListListener listener);
    /**
     * The member query, member info and member modification all use TraineeMemberListener; member
     * info needs companyId and memberId plus a JSON object.
     */
    void getTraineeMemberByCondition(String traineeId, JSONObject jsonObject, TraineeMemberListener listener);
    /**
     * Both redundancy group queries report through GetNurseHeadListListener.
     */
    void getRedundancyGroupByCondition(JSONObject jsonObject, GetNurseHeadListListener listener);
    void getRedundancyGroupMemberByCondition(JSONObject jsonObject, GetNurseHeadListListener listener);
    void getTraineeMemberInfo(String companyId,String memberId, JSONObject jsonObject,TraineeMemberListener listener);
    /**
     * modifyTrainee answers through ModifyProjectListener from the bedrock project package.
     */
    void modifyTrainee(String traineeId, JSONObject object, ModifyProjectListener listener);
    void modifyTraineeMember(String memberId, JSONObject object,TraineeMemberListener listener);
}
