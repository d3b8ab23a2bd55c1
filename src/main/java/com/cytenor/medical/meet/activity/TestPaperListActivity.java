/*
 * Lists the test papers of one meeting and opens the chosen paper in a web screen. The paper list
 * is requested as soon as the presenters exist. Tapping a paper's card first fetches a temporary
 * token, and the success callback builds the web address from that token. When the web screen
 * returns RESULT_OK, the list is requested again, so finished tests show their new state.
 */
package com.cytenor.medical.meet.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.presenter.GetTempTokenPresenter;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.view.GetTempTokenView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.TestPaperInfo;
import com.cytenor.medical.meet.adapter.TestPaperListAdapter;
import com.cytenor.medical.meet.presenter.GetTestPaperListPresenter;
import com.cytenor.medical.meet.view.GetTestPaperListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TestPaperListActivity extends BaseActivity implements GetTestPaperListView, GetTempTokenView {

    @BindView(R.id.test_paper_list_tt)
    TemplateTitle testPaperListTt;
    @BindView(R.id.test_paper_list_rv)
    RecyclerView testPaperListRv;
    private int sourceType;
    /**
     * Defaults to an empty string when the intent has no "SourceId"; it is sent as the meeting id.
     */
    private String sourceId = "";

    private ArrayList<TestPaperInfo> testPaperInfos;
    private TestPaperListAdapter testPaperListAdapter;

    private GetTestPaperListPresenter getTestPaperListPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_test_paper_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // Extras are read only when present, so a missing value keeps the field's default.
        if (intent.hasExtra("SourceType")) {
            sourceType = intent.getIntExtra("SourceType", 250);
        }
        if (intent.hasExtra("SourceId")) {
            sourceId = intent.getStringExtra("SourceId");
        }
    }

    @Override
    protected void setupPresenter() {
        getTestPaperListPresenter = new GetTestPaperListPresenter(this);
        getTempTokenPresenter = new GetTempTokenPresenter(this);
        // The list request starts here, before setupView has created the list and adapter.
        requestData();
    }

    private void requestData() {
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            condition.put("MeetingId", sourceId);
            // Both flags are sent as 1 in the filter object nested under "_filter".
            filter.put("showMyMeetingGroup", 1);
            filter.put("showTestState", 1);
            condition.put("_filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getTestPaperListPresenter.getTestPaperList(condition);
    }

    @Override
    protected void setupView() {

        testPaperListRv.setLayoutManager(new LinearLayoutManager(this));
        testPaperInfos = new ArrayList<>();
        // The adapter gets the same list that getTestPaperListOnSuccess clears and refills.
        testPaperListAdapter = new TestPaperListAdapter(testPaperInfos);
        testPaperListRv.setAdapter(testPaperListAdapter);

    }

    @Override
    protected void setupClick() {
        testPaperListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestPaperInfo testPaperInfo = testPaperListAdapter.getItem(position);

                // getItem gives null for a position outside the data, and such taps are ignored.
                if (testPaperInfo == null) {
                    return;
                }
                switch (view.getId()){
                    // Only the card view starts the token request; other child views with click
                    // listeners do nothing.
                    case R.id.m_test_paper_list_card_view:
                        getTempToken(testPaperInfo.getId());
                        break;
                }

            }
        });
    }

    private GetTempTokenPresenter getTempTokenPresenter;

    /**
     * The token answer arrives in onGetTempTokenSuccess, which opens the test.
     */
    public void getTempToken(String testPaperId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TestPaperId", testPaperId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTempTokenPresenter.GetTempToken(jsonObject);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void getTestPaperListOnSuccess(ArrayList<TestPaperInfo> testPaperInfos) {
        // A null list leaves the current rows untouched; a non-null list, even an empty one,
        // replaces them all.
        if(testPaperInfos != null) {
            this.testPaperInfos.clear();
            this.testPaperInfos.addAll(testPaperInfos);
            testPaperListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetTempTokenSuccess(String tempToken) {
        goTestWebView(tempToken);
    }

    private void goTestWebView(String tempToken) {
        Intent intent = new Intent(this, WebActivity.class);
        // Example: with token abc, the address is Constant.TestPaper followed by
        // ?tempToken=abc&productCode=1001.
        Uri uri = Uri.parse(Constant.TestPaper + "?tempToken=" + tempToken + "&productCode=1001");
        intent.setData(uri);
        intent.putExtra("isVideo", false);
        intent.putExtra("TitleText", "");
        // The result comes back to onActivityResult under request code 100.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child activity returning RESULT_OK reloads the
        // list.
        if (resultCode == RESULT_OK) {
            requestData();
        }
    }
}
