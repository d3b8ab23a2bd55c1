/*
 * Callback interface, extending BaseListener, that reports clinical assessment add and delete
 * outcomes to an implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_AssessInfo;

import java.util.List;

public interface AddClinicalAssessListener extends BaseListener {
    //添加临床考核信息
    public void onAddClinicalAssessListener(List<M_AssessInfo> assessInfoList);

    /**
     * Takes no arguments, so the implementer learns only that a deletion happened.
     */
    public void onDeleteClinicalAssessListener();
}
