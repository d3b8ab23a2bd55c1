/*
 * Drives the assessment screens. Each public request method calls the matching M_AssessModel
 * method with this presenter as the listener. The listener overrides below then forward each
 * result unchanged to M_AssessView. No results are cached, so every request goes to the model
 * again.
 */
package com.cytenor.medical.company.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.company.listener.M_AssessListener;
import com.cytenor.medical.company.model.M_AssessModel;
import com.cytenor.medical.company.model.M_AssessModelImpl;
import com.cytenor.medical.company.view.M_AssessView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Links the assessment screens to their model and hands each result to the view.
 */
public class M_AssessPresenter extends BasePresenter implements M_AssessListener {
    /**
     * Built in the constructor as M_AssessModelImpl; every request in this class goes through it.
     */
    private M_AssessModel m_assessModel;
    /**
     * This is the same view object given to super, kept here under its own type so the
     * assessment-specific callbacks can be called without a cast.
     */
    private M_AssessView m_assessView;

    public M_AssessPresenter(M_AssessView baseView) {
        super(baseView);
        m_assessModel = new M_AssessModelImpl();
        m_assessView = baseView;
    }

    public void getAssessProjectByCondition(JSONObject condition) {
        // Passing this as the listener is what routes the model's results back into the overrides
        // below; the same holds for every request method.
        m_assessModel.getAssessProjectByCondition(condition, this);
    }

    public void getAssessProjectDetail(String assessProjectId, JSONObject condition) {
        m_assessModel.getAssessProjectDetail(assessProjectId, condition, this);
    }

    public void setAssessUserScore(String assessId, String userId, String assessProjectId, JSONObject entities) {
        m_assessModel.setAssessUserScore(assessId, userId, assessProjectId, entities, this);
    }

    public void getAssessUserScore(String assessId, JSONObject condition) {
        m_assessModel.getAssessUserScore(assessId, condition, this);
    }

    public void getAssessByCondition(JSONObject condition) {
        m_assessModel.getAssessByCondition(condition, this);
    }

    public void getAssessUserListByCondition(JSONObject condition) {
        m_assessModel.getAssessUserListByCondition(condition, this);
    }

    public void getAssessMemberByCondition(JSONObject condition) {
        m_assessModel.getAssessMemberByCondition(condition, this);
    }

    public void assessSignUp(JSONObject entities) {
        m_assessModel.assessSignUp(entities, this);
    }

    public void cancelAssessSignUp(JSONObject entities) {
        m_assessModel.cancelAssessSignUp(entities, this);
    }

    public void getAssessMemberScoreByCondition(JSONObject condition) {
        m_assessModel.getAssessMemberScoreByCondition(condition, this);
    }

    /**
     * Only setAssessUserScore reports a plain success, so it means the score was saved.
     */
    @Override
    public void onSuccess() {
        m_assessView.onSetAssessUserScoreSuccess();
    }

    @Override
    public void onGetAssessListListener(List<M_AssessInfo> m_assessInfos) {
        m_assessView.onGetAssessListSuccess(m_assessInfos);
    }

    @Override
    public void onGetAssessProjectInfosListener(List<M_AssessProjectInfo> m_assessProjectInfos) {
        m_assessView.onGetAssessProjectInfosSuccess(m_assessProjectInfos);
    }

    @Override
    public void onGetAssessProjectDetailInfosListener(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {
        m_assessView.onGetAssessProjectDetailInfosSuccess(m_assessProjectDetailInfos);
    }

    /**
     * Two member-list results reach the view through different methods. This one calls
     * onGetAssessMemberLisSuccess, while onGetAssessMemberByCondition below calls
     * getAssessMemberByConditionList, so the view can tell which request answered.
     */
    @Override
    public void onGetAssessMemberListListener(List<M_AssessMemberInfo> m_assessMemberInfos) {
        m_assessView.onGetAssessMemberLisSuccess(m_assessMemberInfos);
    }

    @Override
    public void onGetAssessMemberByCondition(List<M_AssessMemberInfo> m_assessMemberInfos) {
        m_assessView.getAssessMemberByConditionList(m_assessMemberInfos);
    }

    /**
     * scoreInfos keeps its ArrayList type on the way through, because
     * onGetAssessMemberScoreLisSuccess also declares ArrayList.
     */
    @Override
    public void onGetAssessMemberScoreListListener(ArrayList<ScoreInfo> scoreInfos) {
        m_assessView.onGetAssessMemberScoreLisSuccess(scoreInfos);
    }

    /**
     * Carries no data: the view learns only that the model reported the sign-up as done.
     * cancelAssessSignUp below works the same way.
     */
    @Override
    public void assessSignUp() {
        m_assessView.assessSignUp();
    }

    @Override
    public void cancelAssessSignUp() {
        m_assessView.cancelAssessSignUp();
    }

    @Override
    public void getAssessUserScoreListener(List<AssessUserScoreInfo> assessUserScoreInfos) {
        m_assessView.getAssessUserScoreSuccess(assessUserScoreInfos);
    }
}
