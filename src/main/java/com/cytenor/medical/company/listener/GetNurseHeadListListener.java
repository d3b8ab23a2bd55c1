/*
 * Callback interface with two methods: one delivers nurse head entries as a List, and the other
 * delivers custom groups as an ArrayList of GroupInfo.
 */
package com.cytenor.medical.company.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.medical.common.data.NurseHeadInfo;

import java.util.ArrayList;
import java.util.List;

public interface GetNurseHeadListListener extends BaseListener {
    public void onGetNurseHeadListListener(List<NurseHeadInfo> nurseHeadInfoList);

    /**
     * Requires an ArrayList, unlike the List taken by the nurse head callback above.
     */
    public void onGetCustomGroupListListener(ArrayList<GroupInfo> groupInfoList);

}
