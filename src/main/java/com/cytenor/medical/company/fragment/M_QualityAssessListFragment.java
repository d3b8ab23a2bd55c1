/*
 * Shows a paged list of assessment records for one chosen year and month, with pull-to-refresh,
 * load-more and a year-month picker. setupView builds the adapter over projectInfos, sets
 * selecteDate to today, fills the year and month labels and asks for the first page.
 * refreshProject records the offset in startIndex, builds a JSON condition from it and from
 * selecteDate, and hands it to M_AssessPresenter. onGetAssessListSuccess reads the same startIndex
 * to decide whether the results replace the list or are added to it, and onFinish closes the
 * refresh or load-more indicator. The picker, a pull-to-refresh and a successful child-activity
 * result all restart from offset 0.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.view.GetProjectListView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.activity.M_AddClinicalAssessActivity;
import com.cytenor.medical.company.adapter.M_QualityAssessListAdapter;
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

import pl.droidsonroids.gif.GifImageView;

/**
 * 质量评价
 */

public class M_QualityAssessListFragment extends BaseFragment implements GetProjectListView, View.OnClickListener, M_AssessView {
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_train_select_year_tv)
    TextView mTrainSelectYearTv;
    @BindView(R.id.m_train_select_year_rlt)
    RelativeLayout mTrainSelectYearRlt;
    @BindView(R.id.m_train_select_date_tv)
    TextView mTrainSelectDateTv;
    @BindView(R.id.m_train_select_date_rlt)
    RelativeLayout mTrainSelectDateRlt;
    @BindView(R.id.m_train_select_llt)
    LinearLayout mTrainSelectLlt;
    Unbinder unbinder;

    private M_AssessPresenter m_assessPresenter;
    private LinearLayoutManager layoutManager;
    /**
     * Built over the same list instance as projectInfos, so the list is changed in place and then
     * notifyDataSetChanged is called, with no new list handed to the adapter.
     */
    public M_QualityAssessListAdapter projectListAdapter;
    public ArrayList<M_AssessInfo> projectInfos;
    /**
     * Offset of the most recent request: 0 means the next response replaces the list, any other
     * value means it is appended. For example, after two pages of 10, load-more sets it to 20.
     */
    private int startIndex = 0;

    private int position;


    public static String title = "质量评价";

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Held as a "yyyy-MM-dd" string, the format the picker parses it with; both the labels and the
     * query take their year and month from it.
     */
    private String selecteDate="";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quality_assess_list, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * setupPresenter calls getArguments().containsKey, so the bundle passed here must not be null.
     */
    public static M_QualityAssessListFragment newInstance(Bundle bundle) {
        M_QualityAssessListFragment fragment =
                new M_QualityAssessListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        if (getArguments().containsKey("isSearch")){
        }

        projectInfos = new ArrayList<>();
        m_assessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupView() {
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        layoutManager = new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
        projectListAdapter = new M_QualityAssessListAdapter(projectInfos);
        // The first three items are shown without the load animation, items animate only on their
        // first appearance, and the final call picks the animation type.
        projectListAdapter.openLoadAnimation();
        projectListAdapter.setNotDoAnimationCount(3);
        projectListAdapter.isFirstOnly(true);
        projectListAdapter.openLoadAnimation(3);
        mProjectListRv.setAdapter(projectListAdapter);
        // Opens on the current month: today's date is turned into seconds, and the year and month
        // are read from that value for the two labels.
        selecteDate = RUtils.getCurrentDate();
        mTrainSelectYearTv.setText(RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate)) + "");
        mTrainSelectDateTv.setText(RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate)) + "");
        // startIndex is still 0 here, so the first response fills an empty list.
        refreshProject(startIndex);
    }

    @Override
    protected void setupData() {


    }

    @Override
    protected void setupClick() {
        projectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();

                // getItem can return null for a position outside the data, and such taps are
                // ignored; otherwise the record is passed on as the "ModuleInfo" extra.
                M_AssessInfo mAssessInfo = projectListAdapter.getItem(position);
                if (mAssessInfo != null) {
                    intent.putExtra("ModuleInfo", mAssessInfo);
                    switchToActivity("439", intent);
                }
            }
        });

        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the items already held; with 20 loaded, the request
                // asks for _from 20, _count 10.
                startIndex = projectInfos.size();
                refreshProject(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;
                refreshProject(startIndex);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Storing the offset before the request lets onGetAssessListSuccess tell a fresh load from an
     * appended page. A JSONException is only printed, and the request is still sent with whatever
     * keys were already added.
     */
    public void refreshProject(int from) {
        startIndex = from;
        JSONObject filter = new JSONObject();
        JSONObject condition = new JSONObject();
        try {
            condition.put("_from", from);
            condition.put("_count", 10);
            // These three flags go inside the nested _filter object, not at the top level of the
            // condition.
            filter.put("showExaminerUser",1);
            filter.put("showUserList",1);
            filter.put("showUser",1);
            condition.put("_filter", filter);
            // Year and month go through the same conversion as the labels, so the query always
            // matches the month on screen.
            condition.put(M_ConstantDataBase.FIELDNAME_YEAR, RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate)));
           condition.put(M_ConstantDataBase.FIELDNAME_MONTH, RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate)));
            // State, SourceType and Type are fixed on every request; only the offset and the month
            // change.
            condition.put("State", 2);
            condition.put("SourceType", 205);
            condition.put("Type", 4);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        m_assessPresenter.getAssessByCondition(condition);
    }

    @OnClick({R.id.m_train_select_year_rlt, R.id.m_train_select_date_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both rows open the same picker, because the year and the month are chosen together.
            case R.id.m_train_select_year_rlt:
            case R.id.m_train_select_date_rlt:
                showProjectStartDatePicker();
                break;
        }
    }

    private void showProjectStartDatePicker() {
        RxKeyboardTool.hideSoftInput(getActivity());
        final DatePickDialog dialog = new DatePickDialog(getActivity());
        // The dialog opens on the currently selected date, and TYPE_YM limits the choice to a year
        // and a month.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", selecteDate);
        dialog.setStartDate(date);
        dialog.setYearLimt(100);
        dialog.setTitle(getString(R.string.select_date));
        dialog.setType(DateType.TYPE_YM);
        dialog.setMessageFormat("yyyy.MM");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                // The chosen date is stored back as a string, the labels are updated, and
                // startIndex is reset to 0 so the new month's results replace the old list rather
                // than being appended to it.
                selecteDate = RUtils.getStringYMDFromDate(date);

                mTrainSelectYearTv.setText(RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate)) + "");
                mTrainSelectDateTv.setText(RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate)) + "");
                startIndex = 0;
                refreshProject(startIndex);
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getProjectListOnSuccess(ArrayList<ProjectInfo> projects) {

    }

    @Override
    public void onFinish() {
        super.onFinish();

        // Each indicator is checked separately, so a call closes whichever one is running.
        if (mProjectListSrfl.isRefreshing()) {
            mProjectListSrfl.finishRefresh();
        }
        if (mProjectListSrfl.isLoading()) {
            mProjectListSrfl.finishLoadmore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK reloads from offset 0 whatever the request code, including the return from
        // addClinicalAssess.
        if (resultCode == Activity.RESULT_OK) {
            refreshProject(0);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Takes a View visibility constant together with the text to show.
     */
    public void setSearchNoDataTv(int visible, String tipMsg) {
        noDataTipsTv.setVisibility(visible);
        noDataTipsTv.setText(tipMsg);
    }


    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {
        // With startIndex 0 the list is cleared first. For example, a refresh returning 10 items
        // leaves exactly 10, while a load-more at offset 20 returning 10 leaves 30.
        if (projectInfos == null)
            projectInfos = new ArrayList<>();
        if (startIndex == 0)
            projectInfos.clear();
        projectInfos.addAll(m_assessInfos);
        projectListAdapter.notifyDataSetChanged();
        // The no-data tip shows only when the whole list is empty; an empty load-more page leaves
        // the earlier items and the tip stays hidden.
        if (projectInfos.size() == 0) {
            setSearchNoDataTv(View.VISIBLE, getString(R.string.no_data));
        } else
            setSearchNoDataTv(View.GONE, "");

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

    public void addClinicalAssess() {
        // Started for a result with request code 1, so a successful return triggers the reload in
        // onActivityResult.
        Intent addClinicalAssessActivity = new Intent(getActivity(), M_AddClinicalAssessActivity.class);
        startActivityForResult(addClinicalAssessActivity,1);
    }
}
