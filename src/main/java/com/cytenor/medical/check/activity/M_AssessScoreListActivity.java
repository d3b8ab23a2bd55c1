/*
 * Shows the scores for the assessment, trainee and college ids passed in, as a RecyclerView with
 * sticky headers and a side index bar. setupIntent reads the three ids from the launching intent
 * and setupPresenter creates the presenter. setupView then builds the list, its decorations and
 * the index bar, and asks the presenter for scores starting at offset 0. The presenter answers
 * through onGetAssessMemberScoreLisSuccess, which fills the one list shared by the adapter, the
 * decoration and the index bar. The other M_AssessView callbacks are left empty here.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.check.adapter.AssessScoreListAdapter;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_AssessScoreListActivity extends BaseActivity implements M_AssessView {

    public M_AssessScoreListActivity() {
    }

    @BindView(R.id.m_assess_score_rv)
    RecyclerView mAssessScoreRv;
    @BindView(R.id.m_index_bar)
    IndexBar mIndexBar;
    @BindView(R.id.m_tv_side_bar_int)
    TextView mTvSideBarInt;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_assess_score_list_srfl)
    SmartRefreshLayout mAssessScoreListSrfl;

    private AssessScoreListAdapter assessScoreListAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * The single list handed to the adapter, the suspension decoration and the index bar; it is
     * changed in place with clear and addAll, so all three keep seeing the same data.
     */
    private ArrayList<ScoreInfo> scoreInfos;
    private M_AssessPresenter m_assessPresenter;
    /**
     * Offset of the request last sent; onGetAssessMemberScoreLisSuccess reads it to choose between
     * replacing and appending, so refreshData sets it before the request goes out.
     */
    private int startIndex = 0;
    /**
     * These defaults are overwritten in setupIntent even when an extra is absent, and in that case
     * they become null.
     */
    private String assessId = "";
    private String traineeId = "";
    private String collegeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_m_assess_score_list);
        ButterKnife.bind(this);

    }

    @Override
    protected void setupIntent() {
        Intent intent=getIntent();
        // getStringExtra returns null for a missing extra, and JSONObject.put with a null value
        // removes the key, so refreshData then sends the condition without that field.
        assessId=intent.getStringExtra(M_ConstantDataBase.FIELDNAME_ASSESSID);
        traineeId=intent.getStringExtra(M_ConstantDataBase.FIELDNAME_TrainieeId);
        collegeId=intent.getStringExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID);
    }

    @Override
    protected void setupPresenter() {
        // This must exist before setupView runs, because setupView ends with refreshData, which
        // calls into this presenter.
        m_assessPresenter=new M_AssessPresenter(M_AssessScoreListActivity.this);

    }

    @Override
    protected void setupView() {

        // The list is created before the adapter and the decoration are built, because both are
        // given this same list object.
        scoreInfos = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAssessScoreRv.setLayoutManager(layoutManager);
        assessScoreListAdapter=new AssessScoreListAdapter(scoreInfos);
        assessScoreListAdapter.openLoadAnimation();
        // With these settings the first three rows skip the load animation and each later row
        // animates only the first time it appears; the call below switches the effect to a
        // fade-in.
        assessScoreListAdapter.setNotDoAnimationCount(3);
        assessScoreListAdapter.isFirstOnly(true);
        assessScoreListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAssessScoreRv.setAdapter(assessScoreListAdapter);
        // Header height and font size are converted from dp and sp to pixels for the current
        // screen, so 30 dp on a density of 2.0 gives 60 px; the background colour literal has full
        // alpha.
        mDecoration = new SuspensionDecoration(this, scoreInfos).setmTitleHeight((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))//设置高度
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(this, R.color.font_black));
        mAssessScoreRv.addItemDecoration(mDecoration);
        mAssessScoreRv.addItemDecoration(new DividerItemDecoration(M_AssessScoreListActivity.this, DividerItemDecoration.VERTICAL));

        // Hands the still-empty list to the index bar and the decoration before the layout manager
        // is attached to the index bar and before any data is requested.
        initData();
        mIndexBar.setmPressedShowTextView(mTvSideBarInt)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // The first request always uses offset 0, so the first response replaces the list.
        refreshData(startIndex);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
    }

    private void initData() {

        mIndexBar.setmSourceDatas(scoreInfos)//设置数据
                .invalidate();

        assessScoreListAdapter.notifyDataSetChanged();

        mDecoration.setmDatas(scoreInfos);
    }

    /**
     * Builds the JSON query from the offset and the three ids and passes it to the presenter; no
     * page size is set here, and results arrive in onGetAssessMemberScoreLisSuccess.
     */
    public void refreshData(int startIndex) {
        this.startIndex = startIndex;
        JSONObject condition = new JSONObject();
        try {
            condition.put("_from", startIndex);
            condition.put(M_ConstantDataBase.FIELDNAME_ASSESSID, assessId);
            condition.put(M_ConstantDataBase.FIELDNAME_TrainieeId, traineeId);
            condition.put(M_ConstantDataBase.FIELDNAME_COLLEGE_ID, collegeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessMemberScoreByCondition(condition);
    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {

    }

    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {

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
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> m_assessScoreInfos) {
        if(scoreInfos==null) {
            scoreInfos = new ArrayList<>();
        }
        // Offset 0 means a fresh load, so old rows are dropped; any other offset, for example 20,
        // appends the new rows after the existing ones.
        if(startIndex==0){
            scoreInfos.clear();
        }
        scoreInfos.addAll(m_assessScoreInfos);
        // The index bar gets the updated list and is redrawn, the adapter is told to rebind, and
        // only then does the index bar's data helper sort the list.
        mIndexBar.setmSourceDatas(scoreInfos)
                .invalidate();
        assessScoreListAdapter.notifyDataSetChanged();
        mIndexBar.getDataHelper().sortSourceDatas(scoreInfos);
        // An empty result sets the no-data text, and a non-empty one hides the tip view.
        if(scoreInfos.size()==0) {
            noDataTipsTv.setText(getString(R.string.no_data));
        }else{
            noDataTipsTv.setVisibility(View.GONE);
        }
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
}
