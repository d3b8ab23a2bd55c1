package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.medical.common.data.NurseHeadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the members of a redundancy group and the custom groups.
 */
public interface GetNurseHeadListView extends BaseView {
    void onGetNurseHeadListListener(List<NurseHeadInfo> nurseHeadInfos);

    void onCustomGroupListListener(ArrayList<GroupInfo> groupInfos);
}
