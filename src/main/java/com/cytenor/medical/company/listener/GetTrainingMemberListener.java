/*
 * Single-method callback interface, extending BaseListener, that delivers an ArrayList of
 * M_DepartmentSignGroupInfo to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_DepartmentSignGroupInfo;

import java.util.ArrayList;

public interface GetTrainingMemberListener extends BaseListener
{
    public void onGetTrainingMemberListener(ArrayList<M_DepartmentSignGroupInfo> sgnGroupInfoArrayList);

}
