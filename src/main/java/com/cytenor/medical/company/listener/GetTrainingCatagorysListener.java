/*
 * Single-method callback interface that delivers an ArrayList of TrainingCatagoryInfo. The
 * spelling Catagory matches the name of the data type.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.TrainingCatagoryInfo;

import java.util.ArrayList;

public interface GetTrainingCatagorysListener extends BaseListener {
    public void onGetTrainingCatagorysListener(ArrayList<TrainingCatagoryInfo> trainingCatagoryInfoArrayList);
}
