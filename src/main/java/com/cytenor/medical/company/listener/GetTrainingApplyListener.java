/*
 * Single-method callback interface that delivers an ArrayList of TrainingApplyInfo to the
 * implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.TrainingApplyInfo;

import java.util.ArrayList;

public interface GetTrainingApplyListener extends BaseListener
{
    public void getTrainingApplySuccess(ArrayList<TrainingApplyInfo> trainingApplyInfoArrayList);
}
