/*
 * M_AssessPresenter calls each method here from exactly one of its listener overrides, and each
 * list parameter receives the model's list unchanged.
 */
package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Success callbacks for assessments: lists, projects and their details, scores, members and sign-up.
 */
public interface M_AssessView extends BaseView {
    void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos);

    void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectInfos);

    void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos);

    /**
     * Called from the presenter's onSuccess, so it fires for any plain success the model reports.
     */
    void onSetAssessUserScoreSuccess();

    void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos);

    void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos);

    /**
     * Declared with ArrayList rather than List, matching the listener method the presenter
     * implements.
     */
    void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos);

    void getAssessMemberByConditionList(List<M_AssessMemberInfo> m_assessMemberInfos);

    /**
     * This method and cancelAssessSignUp carry no result; they only signal that the call
     * completed.
     */
    void assessSignUp();

    void cancelAssessSignUp();
}
