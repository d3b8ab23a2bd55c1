/*
 * Single-method callback interface that delivers an ArrayList of M_SchoolInfo to the implementer.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.M_SchoolInfo;

import java.util.ArrayList;

public interface GetSchoolListListener extends BaseListener {
    public void getSchoolListSuccess(ArrayList<M_SchoolInfo> schoolInfoList);
}
