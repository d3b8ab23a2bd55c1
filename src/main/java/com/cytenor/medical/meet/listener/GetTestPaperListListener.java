/*
 * Callback interface that receives the list of test papers once the request for them succeeds.
 */
package com.cytenor.medical.meet.listener;

import com.cytenor.bedrock.common.base.BaseListener;
import com.cytenor.medical.common.data.TestPaperInfo;

import java.util.ArrayList;

public interface GetTestPaperListListener extends BaseListener {
    void getTestPaperListOnSuccess(ArrayList<TestPaperInfo> testPaperlist);
}
