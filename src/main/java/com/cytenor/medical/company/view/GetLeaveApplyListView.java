package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.CheckManageInfo;

import java.util.ArrayList;

/**
 * Receives the leave applies found for a condition.
 */
public interface GetLeaveApplyListView extends BaseView {
    void getLeaveApplyListOnSuccess(ArrayList<CheckManageInfo> checkManageInfos);
}
