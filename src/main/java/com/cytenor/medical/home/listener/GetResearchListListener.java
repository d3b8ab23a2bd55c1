/*
 * Delivers the research entries returned by getEmployeeResearchByCondition as a list of ScoreInfo.
 */
package com.cytenor.medical.home.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.ScoreInfo;

import java.util.ArrayList;

public interface GetResearchListListener extends BaseListener {
    void getResearchListSuccess(ArrayList<ScoreInfo> scoreInfos);
}
