/*
 * Single-method callback interface that passes a List of Dictionary entries to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.Dictionary;

import java.util.List;

public interface GetTrainingPermissionListener extends BaseListener
{
    public void onGetTrainingPermissionListener(List<Dictionary> dictionaryList);
}
