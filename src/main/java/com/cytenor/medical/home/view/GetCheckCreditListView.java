/*
 * Extends BaseView with a single success callback that carries the check list as ScoreInfo rows in
 * an ArrayList.
 */
package com.cytenor.medical.home.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.ScoreInfo;

import java.util.ArrayList;

/**
 * Receives the credit applications to check.
 */
public interface GetCheckCreditListView extends BaseView {
    void getCheckCreditListOnSuccess(ArrayList<ScoreInfo> scoreInfos);
}
