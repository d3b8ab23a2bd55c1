/*
 * Shows a paged list of theory exams fetched through M_AssessPresenter and lets the user start an
 * exam or view its record in a web page. setupView creates the shared list and adapter and asks
 * for the first page, and setupClick then wires pull-to-refresh and load-more. Both set startIndex
 * before calling requestData, and onGetAssessListSuccess uses that same startIndex to decide
 * between replacing and appending. A tap on an item's button goes through getTempToken to the
 * token presenter, whose onGetTempTokenSuccess callback opens WebActivity. setupPresenter must run
 * before setupView, because requestData uses m_assessPresenter, and setupView must run before
 * setupClick, which uses the adapter.
 */
package com.cytenor.medical.home.activity;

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
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetTempTokenView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.cytenor.medical.home.adapter.TheoryExamListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TheoryExamListActivity extends BaseActivity implements M_AssessView, GetTempTokenView {


    /**
     * Assigned by ButterKnife.bind in setContentView, so these fields are null until that call has
     * run.
     */
    @BindView(R.id.theory_exam_rv)
    RecyclerView theoryExamRv;
    @BindView(R.id.m_check_credit_list_srfl)
    SmartRefreshLayout mCheckCreditListSrfl;

    private M_AssessPresenter m_assessPresenter;
    private TheoryExamListAdapter theoryExamListAdapter;
    private GetTempTokenPresenter getTempTokenPresenter;
    /**
     * Row offset sent as "_from". A value of 0 marks a first page, which makes the success
     * callback clear the list before adding rows.
     */
    private int startIndex = 0;
    /**
     * Handed to the adapter when it is built. The success callback changes this list in place and
     * then notifies the adapter.
     */
    private ArrayList<M_AssessInfo> mAssessInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_theory_exam_list);
        // Binding must follow setContentView so that the ids can be found in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {

    }

    @Override
    protected void setupPresenter() {
        m_assessPresenter = new M_AssessPresenter(this);
        getTempTokenPresenter = new GetTempTokenPresenter(this);
    }

    @Override
    protected void setupView() {
        mAssessInfos = new ArrayList<>();
        mCheckCreditListSrfl.setRefreshFooter(new ClassicsFooter(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        theoryExamRv.setLayoutManager(layoutManager);
        theoryExamListAdapter = new TheoryExamListAdapter(mAssessInfos);
        theoryExamRv.setAdapter(theoryExamListAdapter);
        // Loads the first page (offset 0) as soon as the list is ready.
        requestData();
    }

    private void requestData() {
        // Asks for 10 rows starting at startIndex, filtered on Type 3 and State 2, with user and
        // examiner lists turned off.
        JSONObject condition = new JSONObject();
        try {
            condition.put("Type", 3);
            condition.put("State", 2);
            condition.put("_from", startIndex);
            condition.put("_count", 10);
            condition.put("showUserList", 0);
            condition.put("showExaminerUser", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessByCondition(condition);
    }

    @Override
    protected void setupClick() {
        mCheckCreditListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the rows already held; for example, with 20 rows
                // loaded this sends _from 20 and _count 10.
                startIndex = mAssessInfos.size();
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the success callback replace the list instead of appending
                // to it.
                startIndex = 0;
                requestData();
            }
        });
        theoryExamListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that come in quick succession, so one tap does not start two token
                // requests.
                if (!RUtils.isFastClick()) {
                    M_AssessInfo assessInfo = theoryExamListAdapter.getItem(position);
                    // Positions with no item are ignored.
                    if (assessInfo != null) {
                        switch (view.getId()) {
                            case R.id.start_exam_tv:
                                // Flag 0 leaves the history key out of the token request. The
                                // record button passes 1, which adds it.
                                getTempToken(assessInfo.getId(), 0);
                                break;
                            case R.id.exam_record_tv:
                                getTempToken(assessInfo.getId(), 1);
                                break;
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the token request for one assessment id. IsShowResultHistory is added only when the
     * flag is exactly 1, so every other value behaves like 0. The token comes back through
     * onGetTempTokenSuccess.
     */
    public void getTempToken(String sourceId, int isShowResultHistory) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SourceType", 680);
            jsonObject.put("SourceId", sourceId);
            if (isShowResultHistory == 1) {
                jsonObject.put("IsShowResultHistory", isShowResultHistory);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTempTokenPresenter.GetTempToken(jsonObject);
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mCheckCreditListSrfl != null) {
            if (mCheckCreditListSrfl.isRefreshing()) {
                mCheckCreditListSrfl.finishRefresh();
            } else if (mCheckCreditListSrfl.isLoading()) {
                mCheckCreditListSrfl.finishLoadmore();
            }
        }
    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {

        if (m_assessInfos != null) {
            if (startIndex == 0) {
                mAssessInfos.clear();
            }
            mAssessInfos.addAll(m_assessInfos);
            theoryExamListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSetAssessUserScoreSuccess() {

    }

    @Override
    public void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos) {

    }

    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos) {

    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {

    }

    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> m_assessMemberInfos) {

    }

    @Override
    public void assessSignUp() {

    }

    @Override
    public void cancelAssessSignUp() {

    }

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectDetailInfos) {

    }

    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {
    }

    /**
     * Opens Constant.TestPaper in WebActivity, with the temporary token and a fixed productCode
     * added as query parameters and a fixed title passed as an extra.
     */
    private void goTestWebView(String tempToken) {
        Intent intent = new Intent(this, WebActivity.class);
        Uri uri = Uri.parse(Constant.TestPaper + "?tempToken=" + tempToken + "&productCode=1001");
        intent.setData(uri);
        intent.putExtra("TitleText", "理论考练习");
        startActivity(intent);
    }

    @Override
    public void onGetTempTokenSuccess(String tempToken) {
        goTestWebView(tempToken);
    }
}
