/*
 * Declares training management operations covering categories, training records, permissions,
 * members, notices, sign-up, applications, sign-in and sign-off tokens, and attached server files.
 * None of them returns a value; each reports through the listener passed as its last argument.
 * Sign-up, its cancellation and the four token calls take the generic BaseListener instead of a
 * dedicated listener type.
 */
package com.cytenor.medical.company.model;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.company.listener.CreateTrainListener;
import com.cytenor.medical.company.listener.GetFilesListener;
import com.cytenor.medical.company.listener.GetTrainInfoListListener;
import com.cytenor.medical.company.listener.GetTrainInfoListener;
import com.cytenor.medical.company.listener.GetTrainSignUpMembersListener;
import com.cytenor.medical.company.listener.GetTrainingApplyListener;
import com.cytenor.medical.company.listener.GetTrainingCatagorysListener;
import com.cytenor.medical.company.listener.GetTrainingMemberListener;
import com.cytenor.medical.company.listener.GetTrainingPermissionListener;
import com.cytenor.medical.company.listener.SupplementSignUpListener;
import com.cytenor.medical.company.listener.TrainingSignInResultListener;

import org.json.JSONObject;

public interface M_TrainManagementModel {
    void getTrainingCatagoryByCondition(JSONObject jsonObject, GetTrainingCatagorysListener listener);

    void getTrainingByCondition(JSONObject jsonObject, GetTrainInfoListListener listener);

    /**
     * Add and modify both answer through CreateTrainListener; modify also needs the training id.
     */
    void addTraining(JSONObject jsonObject, CreateTrainListener listener);

    void modifyTraining(String trainingId, JSONObject jsonObject, CreateTrainListener listener);

    void getTrainingInfo(String trainingId, JSONObject jsonObject, GetTrainInfoListener listener);

    /**
     * Delete and sendTrainingNotice take only the training id and reuse GetTrainInfoListener.
     */
    void deleteTraining(String trainingId, GetTrainInfoListener listener);

    void getTrainingPermission(JSONObject jsonObject, GetTrainingPermissionListener listener);

    void getTrainingMemberByCondition(String trainingId, JSONObject jsonObject, GetTrainingMemberListener listener);

    void sendTrainingNotice(String trainingId, GetTrainInfoListener listener);

    void trainingSignUp(String trainingId, JSONObject jsonObject, BaseListener listener);

    void cancelTrainingSignUp(String trainingId, BaseListener listener);

    void getTrainingApplyByCondition(JSONObject jsonObject, GetTrainingApplyListener listener);

    /**
     * Keyed by applyId rather than trainingId, unlike the member query above.
     */
    void getTrainingSignUpMemberByCondition(String applyId, JSONObject jsonObject, GetTrainSignUpMembersListener listener);

    /**
     * Token calls come in get and cancel pairs for sign-in and sign-off, and all of them are keyed
     * by trainingMemberId.
     */
    void getSignInToken(String trainingMemberId , BaseListener listener);

    void cancelSignInToken(String trainingMemberId , BaseListener listener);

    void getSignOffToken(String trainingMemberId , BaseListener listener);

    void cancelSignOffToken(String trainingMemberId , BaseListener listener);

    /**
     * Takes a token string and an int type besides the member id, and reports through the
     * dedicated TrainingSignInResultListener.
     */
    void trainingSignIn(String trainingMemberId ,String token, int type, TrainingSignInResultListener listener );

    void supplementarySignIn(String trainingMemberId ,JSONObject jsonObject,SupplementSignUpListener listener);

    /**
     * Files are looked up either by an int folder type plus a source id or by a JSON condition;
     * both lookups use GetFilesListener.
     */
    void getServerFileBySource(int folderType, String sourceId, GetFilesListener listener);

    void getServerFileByCondition(JSONObject jsonObject, GetFilesListener listener);
}
