/*
 * Declares one test-paper query that takes JSON conditions and reports through a test-paper list
 * listener.
 */
package com.cytenor.medical.meet.model;

import com.cytenor.medical.meet.listener.GetTestPaperListListener;

import org.json.JSONObject;

public interface TestPaperModel {

    /**
     * 会议试卷
     */
    void getTestPaper(JSONObject jsonObject, GetTestPaperListListener listener);

}
