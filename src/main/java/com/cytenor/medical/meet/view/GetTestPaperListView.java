/*
 * Callback through which a screen receives the test papers found for a meeting query.
 */
package com.cytenor.medical.meet.view;

import com.cytenor.bedrock.common.base.BaseView;
import com.cytenor.medical.common.data.TestPaperInfo;

import java.util.ArrayList;

public interface GetTestPaperListView extends BaseView {

    void getTestPaperListOnSuccess(ArrayList<TestPaperInfo> testPaperInfoArrayList);

}
