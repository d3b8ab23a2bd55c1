/*
 * Declares the assessment calls: queries by condition, project details, scores, sign-up and its
 * cancellation, and adding or deleting clinical assessments. Each takes a JSON body, ids or both,
 * plus a listener, and returns void.
 */
package com.cytenor.medical.company.model;

import com.cytenor.medical.company.listener.AddClinicalAssessListener;
import com.cytenor.medical.company.listener.M_AssessListener;

import org.json.JSONObject;

/**
 * Assessment requests; every result arrives through the listener passed in.
 */
public interface M_AssessModel {
    void getAssessProjectByCondition(JSONObject jsonObject, M_AssessListener listener);

    void getAssessProjectDetail(String assessProjectId, JSONObject jsonObject, M_AssessListener listener);

    void setAssessUserScore(String assessId, String userId, String assessProjectId, JSONObject entities, M_AssessListener listener);

    void getAssessUserScore(String assessId, JSONObject jsonObject, M_AssessListener listener);

    void getAssessByCondition(JSONObject jsonObject, M_AssessListener listener);

    void getAssessUserListByCondition(JSONObject jsonObject, M_AssessListener listener);

    void getAssessMemberByCondition(JSONObject jsonObject, M_AssessListener listener);

    void assessSignUp(JSONObject entities, M_AssessListener listener);

    void cancelAssessSignUp(JSONObject entities, M_AssessListener listener);

    void getAssessMemberScoreByCondition(JSONObject jsonObject, M_AssessListener listener);

    /**
     * Adding and deleting report to AddClinicalAssessListener; the other calls use
     * M_AssessListener.
     */
    void addClinicalAssess(JSONObject row, AddClinicalAssessListener listener);

    void deleteAssess(String assessId, AddClinicalAssessListener listener);
}
