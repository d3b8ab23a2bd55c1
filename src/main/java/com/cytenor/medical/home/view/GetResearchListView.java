package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.ScoreInfo;

import java.util.ArrayList;

/**
 * Receives the research entries that matched the filter.
 */
public interface GetResearchListView extends BaseView {
    void getResearchListOnSuccess(ArrayList<ScoreInfo> scoreInfos);
}
