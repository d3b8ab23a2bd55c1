/*
 * Loads test papers for a meeting through MeetModel's getMeetingTestPaperByCondition rather than
 * through TestPaperModel. It then reports the TestPaperInfo list to its view.
 */
package com.cytenor.medical.meet.presenter;

import com.cytenor.bedrock.common.base.BasePresenter;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.meet.listener.GetTestPaperListListener;
import com.cytenor.medical.meet.model.MeetModel;
import com.cytenor.medical.meet.model.MeetingModelImpl;
import com.cytenor.medical.meet.view.GetTestPaperListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetTestPaperListPresenter extends BasePresenter implements GetTestPaperListListener {

    private MeetModel meetModel;
    private GetTestPaperListView getTestPaperListView;

    public GetTestPaperListPresenter(GetTestPaperListView getTestPaperListView) {
        super(getTestPaperListView);
        this.getTestPaperListView = getTestPaperListView;
        meetModel = new MeetingModelImpl();
    }

    /**
     * Conditions go straight to the model. The list comes back through getTestPaperListOnSuccess,
     * which shares its name with the view method it calls.
     */
    public void getTestPaperList(JSONObject jsonObject){
        meetModel.getMeetingTestPaperByCondition(jsonObject, this);
    }

    @Override
    public void getTestPaperListOnSuccess(ArrayList<TestPaperInfo> testPaperInfoArrayList) {
        getTestPaperListView.getTestPaperListOnSuccess(testPaperInfoArrayList);
    }
}
