package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.TrainingCatagoryInfo;

import java.util.ArrayList;

/**
 * Receives the training categories found for a condition.
 */
public interface GetTrainingCatagorysView extends BaseView {
    void onGetTrainingCatagorysListener(ArrayList<TrainingCatagoryInfo> trainingCatagoryInfos);
}
