/*
 * Callback interface that gathers assessment results: lists of assessments, projects, project
 * details, members, member scores and user scores, plus no-data signals for signing up and
 * cancelling a sign-up. An implementer must define every method, even if it handles only one of
 * them.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;

import java.util.ArrayList;
import java.util.List;

public interface M_AssessListener extends BaseListener {

    public void onGetAssessListListener(List<M_AssessInfo> assessInfoList);

    public void onGetAssessProjectInfosListener(List<M_AssessProjectInfo> assessInfosList);

    public void onGetAssessProjectDetailInfosListener(List<M_AssessProjectDetailInfo> assessProjectDetailInfos);

    public void onGetAssessMemberListListener(List<M_AssessMemberInfo> assessMemberInfoList);

    /**
     * Takes the same List of M_AssessMemberInfo as onGetAssessMemberListListener. It lacks public
     * but is still implicitly public.
     */
    void onGetAssessMemberByCondition(List<M_AssessMemberInfo> assessMemberInfoList);

    /**
     * The only method in this interface that requires an ArrayList rather than a List.
     */
    public void onGetAssessMemberScoreListListener(ArrayList<ScoreInfo> scoreInfoArrayList);

    public void assessSignUp();

    public void cancelAssessSignUp();

    public void getAssessUserScoreListener(List<AssessUserScoreInfo> assessUserScoreInfoList);


}
