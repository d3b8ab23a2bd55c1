/*
 * Callback interface whose two methods carry no data and only signal a train create or a train
 * modify.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;

public interface CreateTrainListener extends BaseListener {

    public void onCreateTrainListener();

    public void onModifyTrainListener();


}
