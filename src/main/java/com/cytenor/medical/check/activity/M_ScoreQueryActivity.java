/*
 * Lists the assessments for a trainee and college in a chosen month, ten per page, and launches
 * another screen for a tapped row. setupView sets the chosen date to today, shows its year and
 * month, wires the adapter and requests the first page. Pull-to-refresh, load-more and the month
 * picker each call refreshData with a new offset. The presenter answers through
 * onGetAssessListSuccess, which replaces or appends rows depending on startIndex, and onFinish
 * stops whichever refresh animation is still running.
 */
package com.cytenor.medical.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.M_CadetTrainCheckProjectAdapter;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_ScoreQueryActivity extends BaseActivity implements M_AssessView {

    public M_ScoreQueryActivity() {
    }

    @BindView(R.id.m_select_year_tv)
    TextView mSelectYearTv;
    @BindView(R.id.m_select_year_rlt)
    RelativeLayout mSelectYearRlt;
    @BindView(R.id.m_select_date_tv)
    TextView mSelectDateTv;
    @BindView(R.id.m_select_date_rlt)
    RelativeLayout mSelectDateRlt;
    @BindView(R.id.m_score_query_rv)
    RecyclerView mScoreQueryRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_train_srfl)
    SmartRefreshLayout mTrainSrfl;

    /**
     * The adapter is given assessInfos itself, so rows change only through clear and addAll on
     * this list.
     */
    public M_CadetTrainCheckProjectAdapter cadetTrainCheckProjectAdapter;
    public ArrayList<M_AssessInfo> assessInfos;
    private M_AssessPresenter m_assessPresenter;
    /**
     * Offset of the latest request, read by onGetAssessListSuccess to choose between replacing and
     * appending, and by nothing else.
     */
    private int startIndex=0;
    /**
     * Holds the date string behind both the year and month labels and the StartDate filter;
     * showProjectStartDatePicker parses it with the pattern yyyy-MM-dd.
     */
    private String selecteDate="";
    private String traineeId = "";
    private String collegeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_m_socre_query);
        ButterKnife.bind(this);

    }

    @Override
    protected void setupIntent() {
        Intent intent=getIntent();
        // A missing extra gives null here, and JSONObject.put with a null value drops that key
        // from the query.
        traineeId=intent.getStringExtra(M_ConstantDataBase.FIELDNAME_TrainieeId);
        collegeId=intent.getStringExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID);
    }

    @Override
    protected void setupPresenter() {
        m_assessPresenter=new M_AssessPresenter(M_ScoreQueryActivity.this);
    }

    @Override
    protected void setupView() {
        assessInfos=new ArrayList<>();
        selecteDate= RUtils.getCurrentDate();
        // Year and month are both derived from the same date string and shown with the Chinese
        // year and month suffixes.
        mSelectYearTv.setText(RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate))+"年");
        mSelectDateTv.setText(RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate))+"月");
        // The classic footer shows the load-more progress that onFinish later ends.
        mTrainSrfl.setRefreshFooter(new ClassicsFooter(this));
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mScoreQueryRv.setLayoutManager(linearLayoutManager);
        cadetTrainCheckProjectAdapter=new M_CadetTrainCheckProjectAdapter(assessInfos);
        cadetTrainCheckProjectAdapter.openLoadAnimation();
        // The first three rows do not animate; each later row slides in from the bottom only the
        // first time it is shown.
        cadetTrainCheckProjectAdapter.setNotDoAnimationCount(3);
        cadetTrainCheckProjectAdapter.isFirstOnly(true);
        cadetTrainCheckProjectAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mScoreQueryRv.setAdapter(cadetTrainCheckProjectAdapter);
        // This needs the presenter from setupPresenter, since it sends the first query at offset
        // 0.
        refreshData(startIndex);

    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        cadetTrainCheckProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                M_AssessInfo assessInfo=cadetTrainCheckProjectAdapter.getItem(position);
                // When the position yields no item, nothing is launched.
                if(assessInfo!=null){
                    intent.putExtra(M_ConstantDataBase.FIELDNAME_ASSESSID,assessInfo.getId());
                    intent.putExtra(M_ConstantDataBase.FIELDNAME_TrainieeId,traineeId);
                    intent.putExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID,collegeId);
                    // The intent carries the same three extras that M_AssessScoreListActivity
                    // reads in its setupIntent.
                    switchToActivity("437",intent);
                }
            }
        });

        mTrainSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the rows already shown: with 20 rows loaded, _from is
                // 20 and up to 10 more are asked for.
                startIndex=assessInfos.size();
                refreshData(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at offset 0, so the response replaces the list.
                startIndex=0;
                refreshData(startIndex);
            }
        });
    }

    /**
     * Builds the query from the page start, a page size of 10, the trainee and college ids, a
     * State value of 2 and the chosen year and month as StartDate, then hands it to the presenter;
     * results come back in onGetAssessListSuccess.
     */
    public void refreshData(int startIndex){
        this.startIndex=startIndex;
        JSONObject condition=new JSONObject();
        try {
            condition.put("_from",startIndex);
            condition.put("_count",10);
            condition.put(M_ConstantDataBase.FIELDNAME_TrainieeId,traineeId);
            condition.put(M_ConstantDataBase.FIELDNAME_COLLEGE_ID,collegeId);
            condition.put("State",2);
            condition.put("StartDate", RUtils.secondToYM(RUtils.dateStringToSecondString(selecteDate)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessByCondition(condition);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mTrainSrfl.isRefreshing())
        {
            mTrainSrfl.finishRefresh();
        }
        if (mTrainSrfl.isLoading())
        {
            mTrainSrfl.finishLoadmore();
        }


    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {
        if(assessInfos==null){
            assessInfos=new ArrayList<>();
        }
        // An offset of 0 replaces the rows, and any other offset appends the page to them.
        if(startIndex==0){
            assessInfos.clear();
        }
        assessInfos.addAll(m_assessInfos);
        cadetTrainCheckProjectAdapter.notifyDataSetChanged();
        // The tip is shown only when no row is left after the merge.
        if(assessInfos.size()==0){
            noDataTipsTv.setText(getString(R.string.no_data));
            noDataTipsTv.setVisibility(View.VISIBLE);
        }else{
            noDataTipsTv.setVisibility(View.GONE);
        }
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

    @OnClick({R.id.m_select_year_rlt, R.id.m_select_date_rlt})
    public void onViewClicked(View view) {
        // The year row and the month row both open the same year-month picker.
        switch (view.getId()) {
            case R.id.m_select_year_rlt:
                showProjectStartDatePicker();
                break;
            case R.id.m_select_date_rlt:
                showProjectStartDatePicker();
                break;
        }
    }

    private void showProjectStartDatePicker(){
        RxKeyboardTool.hideSoftInput(M_ScoreQueryActivity.this);
        final DatePickDialog dialog = new DatePickDialog(M_ScoreQueryActivity.this);
        // The picker is preselected from selecteDate, which is parsed with yyyy-MM-dd.
        Date date= RxTimeTool.string2Date("yyyy-MM-dd", selecteDate);
        dialog.setStartDate(date);
        //设置上下年分限制
        dialog.setYearLimt(100);
        dialog.setTitle(getString(R.string.select_date));
        // Only the year and month can be chosen, and the dialog message shows them as yyyy.MM.
        dialog.setType(DateType.TYPE_YM);
        dialog.setMessageFormat("yyyy.MM");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The chosen date replaces selecteDate and the labels are redrawn from it; paging
                // restarts at 0 so the new month's results replace the old rows.
                selecteDate=RUtils.getStringYMDFromDate(date);
                mSelectYearTv.setText(RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate))+"年");
                mSelectDateTv.setText(RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate))+"月");
                startIndex=0;
                refreshData(startIndex);
            }
        });
        dialog.show();
    }
}
