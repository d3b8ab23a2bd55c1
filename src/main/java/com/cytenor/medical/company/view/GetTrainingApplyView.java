package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.TrainingApplyInfo;

import java.util.ArrayList;

/**
 * Receives the training applies found for a condition.
 */
public interface GetTrainingApplyView extends BaseView {
    void getTrainingApplySuccess(ArrayList<TrainingApplyInfo> trainingApplyInfos);
}
