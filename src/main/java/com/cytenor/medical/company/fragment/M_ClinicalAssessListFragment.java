/*
 * Shows a paged, month-filtered list of clinical assessment records and lets the user open, delete
 * or add them. setupPresenter must run before setupView, because setupView wraps the projectInfos
 * list in the adapter and starts the first load through the presenter. refreshProject builds a
 * JSON query from startIndex and selecteDate; the presenter answers through
 * onGetAssessListSuccess, which fills or extends projectInfos, and through onFinish, which stops
 * the pull-to-refresh spinners. Pull-down, load-more, picking a month and returning RESULT_OK from
 * a started activity all lead into refreshProject.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.cytenor.medical.company.adapter.M_ClinicalAssessListAdapter;
import com.cytenor.medical.company.presenter.AddClinicalAssessPresenter;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.AddClinicalAssessView;
import com.cytenor.medical.company.view.M_AssessView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 考评列表
 */

public class M_ClinicalAssessListFragment extends BaseFragment implements GetProjectListView , View.OnClickListener, M_AssessView, AddClinicalAssessView {

    /**
     * Public static label text for this list, readable without an instance.
     */
    public static String title = "临床操作督导";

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

    /**
     * Receives projectInfos in setupView; onGetAssessListSuccess changes that list and then calls
     * notifyDataSetChanged to redraw.
     */
    public M_ClinicalAssessListAdapter projectListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Offset of the first record requested by refreshProject; 0 means the next response replaces
     * the list instead of appending to it.
     */
    private int startIndex=0;
    public ArrayList<M_AssessInfo> projectInfos;


    /**
     * Date string in yyyy-MM-dd form, the format the picker parses; its year and month filter the
     * query and fill the two header labels.
     */
    private String selecteDate = "";
    private M_AssessPresenter m_assessPresenter;
    private AddClinicalAssessPresenter addClinicalAssessPresenter;
    /**
     * Adapter index of the row last long-pressed; onDeleteClinicalAssessSuccess removes this
     * index, so it must still point at the row whose id was sent for deletion.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding right after inflation fills the @BindView fields; unbinder is kept so
        // onDestroyView can release them.
        View view = inflater.inflate(R.layout.fragment_cliical_assess_list,container,false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Arguments are attached here because setupPresenter reads them through getArguments.
     */
    public static M_ClinicalAssessListFragment newInstance(Bundle bundle){
        M_ClinicalAssessListFragment projectListFragment = new M_ClinicalAssessListFragment();
        projectListFragment.setArguments(bundle);
        return projectListFragment;
    }


    /**
     * projectInfos and both presenters are created here because setupView and the click handlers
     * use them.
     */
    @Override
    protected void setupPresenter() {
        if(getArguments().containsKey("isSearch")){

        }
        projectInfos = new ArrayList<>();
        m_assessPresenter = new M_AssessPresenter(this);
        addClinicalAssessPresenter = new AddClinicalAssessPresenter(this);
    }

    @Override
    protected void setupView() {
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        layoutManager = new LinearLayoutManager(getActivity());
        mProjectListRv.setLayoutManager(layoutManager);
        projectListAdapter = new M_ClinicalAssessListAdapter(projectInfos);
        projectListAdapter.openLoadAnimation();
        projectListAdapter.setNotDoAnimationCount(3);
        projectListAdapter.isFirstOnly(true);
        projectListAdapter.openLoadAnimation(3);

        mProjectListRv.setAdapter(projectListAdapter);

        // The list starts at the current month: selecteDate gets today's date, and the year and
        // month are pulled out of it by converting to seconds, so the labels show today's year and
        // month number.
        selecteDate = RUtils.getCurrentDate();
        mTrainSelectYearTv.setText("" + RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate)));
        mTrainSelectDateTv.setText("" + RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate)));
        // First page load, with startIndex still 0.
        refreshProject(startIndex);
    }

    @Override
    protected void setupClick() {



        // Returning true consumes the long press so it does not also fire the item click.
        projectListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The index is saved before the dialog because deletion finishes later in
                // onDeleteClinicalAssessSuccess, which needs to know which row to drop.
                setPosition(position);
                showDeleteDialog(projectInfos.get(position));
                return true;
            }
        });

        projectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                M_AssessInfo m_assessInfo =  projectInfos.get(position);
                // Only the first entry of the assessed-user rows is used; its user, project and
                // department are copied onto the record before it is sent to the next screen.
                M_AssessMemberInfo userInfo = m_assessInfo.getRAssessUserList().getRows().get(0);
                Intent intent = new Intent();
                m_assessInfo.setUserId(userInfo.getUserId());
                String userName = userInfo.getUserName();
                // When a department name is present, the shown name becomes Name(Department);
                // otherwise it is just the user name.
                if(!RUtils.isEmpty(userInfo.getDepartmentName())){
                    userName = userInfo.getUserName()+"("+userInfo.getDepartmentName()+")";
                }
                m_assessInfo.setUserName(userName);
                m_assessInfo.setAssessProjectId(userInfo.getAssessProjectId());
                m_assessInfo.setAssessProjectName(userInfo.getAssessProjectName());
                intent.putExtra("ModuleInfo", m_assessInfo);
                intent.putExtra("IsEdit",m_assessInfo.showCZKH());
                // Opened with request code 1; onActivityResult ignores the code and reloads from
                // the first page on any RESULT_OK.
                switchToActivityForResult("379",intent,1);
            }
        });

        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more continues from the number of rows already held, so with 20 rows loaded
                // the next request asks from offset 20; refresh resets to 0 so the response
                // replaces the list.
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

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, since the fragment can outlive its view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the confirm button sends a request; cancel, back and touching outside close the dialog
     * without deleting.
     */
    public void showDeleteDialog(final M_AssessInfo m_assessInfo){
        final AlertDialog delDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.warm_tips)
                .setMessage("是否确认删除？")
                .setNegativeButton(R.string.cancel,null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the record's id; the row itself is removed only once the
                        // presenter reports success.
                        addClinicalAssessPresenter.deleteAssess(m_assessInfo.getId());
                    }
                })
                .setCancelable(true)
                .create();
        delDialog.setCanceledOnTouchOutside(true);
        delDialog.show();
    }

    @Override
    public void getProjectListOnSuccess(ArrayList<ProjectInfo> projectInfoList) {

    }

    /**
     * Called when a presenter request ends; each spinner is stopped only if it is running, so a
     * load started without a gesture, such as the first one from setupView, leaves the layout
     * untouched.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if(mProjectListSrfl.isRefreshing()){
            mProjectListSrfl.finishRefresh();
        }

        if(mProjectListSrfl.isLoading()){
            mProjectListSrfl.finishLoadmore();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started for a result, editing or adding, triggers a reload from offset 0
        // when it returns RESULT_OK, so changes show without a manual refresh.
        if(resultCode == Activity.RESULT_OK){
            refreshProject(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }



    /**
     * visiable takes View visibility values: 0 is VISIBLE and 8 is GONE.
     */
    public void setSearchNoDataTv(int visiable, String tips){
        noDataTipsTv.setVisibility(visiable);
        noDataTipsTv.setText(tips);
    }

    public void refreshProject(int startIndex){
        // Stores the offset first, because onGetAssessListSuccess reads the field to decide
        // between replacing and appending.
        this.startIndex = startIndex;
        JSONObject filter = new JSONObject();
        JSONObject condition = new JSONObject();
        try {
            // Asks for pages of 10 starting at the given offset; the show flags go inside _filter,
            // while year, month and the fixed State, SourceType and Type values sit beside it in
            // the condition.
            condition.put("_from",startIndex);
            condition.put("_count",10);
            filter.put("showUserList",1);
            filter.put("showUser",1);
            filter.put("showMyCreate",1);
            condition.put("_filter",filter);
            condition.put(M_ConstantDataBase.FIELDNAME_YEAR, RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate)));
            condition.put(M_ConstantDataBase.FIELDNAME_MONTH,RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate)));
            condition.put("State",2);
            condition.put("SourceType",100);
            condition.put("Type",2);
        } catch (JSONException e) {
            // A JSONException only prints; the request is still sent with whatever keys were put
            // before it.
            e.printStackTrace();
        }
        m_assessPresenter.getAssessByCondition(condition);
    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {
        // Recreates the list if null so addAll has a list to fill.
        if(projectInfos==null){
            projectInfos = new ArrayList<>();
        }
        // An offset of 0 means a fresh query (refresh, new month or reload), so old rows are
        // dropped; otherwise the page is appended, e.g. 10 held plus a load-more page of 10 leaves
        // 20.
        if(startIndex==0){
            projectInfos.clear();
        }
        projectInfos.addAll(m_assessInfos);
        projectListAdapter.notifyDataSetChanged();
        // The empty-state text is shown only when no rows remain after merging, e.g. a month with
        // no records.
        if(projectInfos.size()==0){
            setSearchNoDataTv(0,getString(R.string.no_data));
        }else {
            setSearchNoDataTv(8,"");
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

    /**
     * Both the year and month rows open the same year-month picker, since one pick sets both.
     */
    @OnClick({R.id.m_train_select_year_rlt, R.id.m_train_select_date_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_train_select_year_rlt:
            case R.id.m_train_select_date_rlt:
                showProjectStartDatePicker();
                break;
        }
    }

    private void showProjectStartDatePicker() {
        RxKeyboardTool.hideSoftInput(getActivity());
        DatePickDialog dialog = new DatePickDialog(getActivity());
        // The picker opens on the currently selected month.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd",selecteDate);
        dialog.setStartDate(date);
        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle(getString(R.string.select_date));
        //设置类型
        dialog.setType(DateType.TYPE_YM);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy.MM");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The chosen date is stored back as yyyy-MM-dd, both labels are updated from it,
                // and the list reloads from offset 0 so rows from the old month are replaced.
                selecteDate = RUtils.getStringYMDFromDate(date);
                mTrainSelectYearTv.setText("" + RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate)));
                mTrainSelectDateTv.setText("" + RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate)));
                startIndex = 0;
                refreshProject(startIndex);
            }
        });
        dialog.show();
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
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos) {

    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {

    }


    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectDetailInfos) {

    }

    public void addClinicalAssess() {
        // Request code 1; a RESULT_OK return reloads the list in onActivityResult.
        Intent intent = new Intent(getActivity(),M_AddClinicalAssessActivity.class);
        startActivityForResult(intent,1);
    }

    @Override
    public void onAddClinicalAssessSuccess(List<M_AssessInfo> m_assessInfos) {

    }

    @Override
    public void onDeleteClinicalAssessSuccess() {
        // Drops the row saved by the long press and shows a success toast; the list is not
        // reloaded from the server.
        projectListAdapter.remove(position);
        RxToast.success("删除成功");
    }
}
