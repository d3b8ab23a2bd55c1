package com.cytenor.medical.company.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.M_SchoolInfo;

import java.util.ArrayList;

/**
 * Receives the schools found for a condition.
 */
public interface GetSchoolListView extends BaseView {
    void getSchoolListOnSuccess(ArrayList<M_SchoolInfo> schoolInfos);
}
