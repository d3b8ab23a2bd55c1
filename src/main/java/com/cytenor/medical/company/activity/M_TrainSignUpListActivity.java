/*
 * Shows a month-filtered list of training plans fetched through presenters, and lets the user act
 * on one plan at a time. setupIntent reads the filter key and source from the intent. setupView
 * builds the adapter, sends the first list request and, unless the screen is in "showCanSignIn"
 * mode, asks for permissions; the permissions become tabs that switch filterKey and reload.
 * Tapping a row's child view stores that plan in targetM_trainPlanInfo, which the cancel, sign-off
 * and make-up sign-in/sign-off paths then read. Success callbacks reload the list or remove one
 * row, and the tip field carries the toast text from the action that started a request to the
 * callback that shows it.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.company.adapter.M_TrainSignUpListAdapter;
import com.cytenor.medical.company.presenter.CanncelTrainingSignUpPresenter;
import com.cytenor.medical.company.presenter.CreateTrainPlanPresenter;
import com.cytenor.medical.company.presenter.GetTrainPlanListPresenter;
import com.cytenor.medical.company.presenter.GetTrainingPermissionPresenter;
import com.cytenor.medical.company.view.CanncelTrainingSignUpView;
import com.cytenor.medical.company.view.CreateTrainPlanView;
import com.cytenor.medical.company.view.GetTrainInfoListView;
import com.cytenor.medical.company.view.GetTrainingPermissionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 培训报名列表
 * */
public class M_TrainSignUpListActivity extends BaseActivity implements GetTrainInfoListView, GetTrainingPermissionView,CanncelTrainingSignUpView, OnRefreshListener, CreateTrainPlanView {
    /**
     * Each presenter is built with this activity as its view, so results come back through the
     * interface callbacks implemented below.
     */
    private GetTrainPlanListPresenter getTrainPlanPresenter;
    private GetTrainingPermissionPresenter getTrainingPermissionPresenter;
    private CanncelTrainingSignUpPresenter canncelTrainingSignUpPresenter;
    private CreateTrainPlanPresenter createTrainPlanPresenter;
    /**
     * Backing list shared with the adapter; it is refilled in place rather than replaced, so the
     * adapter keeps the same reference.
     */
    private ArrayList<M_TrainPlanInfo> m_trainPlanInfos =  new ArrayList<>();
    private M_TrainSignUpListAdapter m_trainSignUpListAdapter;
    /**
     * Plan picked by the last row child click; the cancel, signOff and action-sheet paths all read
     * it, and it is null until the first such click.
     */
    private M_TrainPlanInfo targetM_trainPlanInfo;
    /**
     * Tab i shows permissions.get(i), so onTabSelected can map the selected tab position straight
     * back to a permission code.
     */
    private List<Dictionary> permissions =  new ArrayList<>();
    /**
     * Used both as the adapter's filter string and as a key in the request's _filter object, with
     * the value 1.
     */
    private String filterKey = "showISignUp";
    /**
     * Date string parsed with the "yyyy-MM-dd" pattern when the picker opens; only its year and
     * month affect the query.
     */
    private String selecteDate = "";
    /**
     * Default when the intent carries no SourceType; the value 350 switches several branches below
     * to project-scoped behaviour.
     */
    private int sourceType = 250;
    private String sourceId = "";
    /**
     * Plan id saved before opening the member picker, because the later onActivityResult has no
     * other way to know which plan the selection belongs to.
     */
    private String trainingId = "";
    /**
     * Toast text set by whichever action starts a modify or make-up request, and shown by that
     * request's success callback.
     */
    private String tip = "";
    /**
     * Request code for the make-up sign-off picker; the make-up sign-in picker uses the literal
     * 2000, and onActivityResult tells the two apart by these codes.
     */
    public static final int SELECT_MEMBER_FOR_SIGN_OFF = 2001;
    @BindView(R.id.m_work_record_tt)
    TemplateTitle mWorkRecordTt;
    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.m_train_select_year_rlt)
    RelativeLayout mTrainSelectYearRlt;
    @BindView(R.id.m_train_select_date_rlt)
    RelativeLayout mTrainSelectDateRlt;
    @BindView(R.id.m_train_select_year_tv)
    TextView mTrainSelectYearTv;
    @BindView(R.id.m_train_select_date_tv)
    TextView mTrainSelectDateTv;
    @BindView(R.id.m_train_select_llt)
    LinearLayout mTrainSelectLlt;
    @BindView(R.id.gifview)
    GifImageView gifview;
    @BindView(R.id.m_train_srfl)
    SmartRefreshLayout mTrainSrfl;
    @BindView(R.id.m_train_rv)
    RecyclerView mTrainRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;

    /**
     * Read in onActivityResult to address the make-up sign-in or sign-off request.
     */
    public String getTrainingId() {
        return trainingId;
    }

    public void setTrainingId(String trainingId) {
        this.trainingId = trainingId;
    }

    @Override
    protected void setContentView() {
        // Binds the @BindView fields; they stay null until this bind runs, so it must come before
        // setupView uses them.
        setContentView(R.layout.activity_m_train_sign_up_list);
        ButterKnife.bind(this);
    }
    @Override
    protected void setupIntent() {
        // The screen starts on the current date's month.
        selecteDate = RUtils.getCurrentDate();
        filterKey = getIntent().getStringExtra("filterKey");
        // A missing or empty filterKey extra falls back to the default, so filterKey is never
        // empty when the adapter and request use it.
        if (RUtils.isEmpty(filterKey)){
            filterKey = "showISignUp";
        }
        Intent intent = getIntent();
        // hasExtra is checked first so an absent SourceType keeps the field's default of 250.
        if (intent.hasExtra("SourceType")){
            sourceType = intent.getIntExtra("SourceType",250);
        }
        if (intent.hasExtra("SourceId")){
            sourceId = intent.getStringExtra("SourceId");
        }
    }

    @Override
    protected void setupPresenter() {
        getTrainPlanPresenter = new GetTrainPlanListPresenter(this);
        getTrainingPermissionPresenter = new GetTrainingPermissionPresenter(this);
        canncelTrainingSignUpPresenter = new CanncelTrainingSignUpPresenter(this);
        createTrainPlanPresenter = new CreateTrainPlanPresenter(this);
    }

    @Override
    protected void setupView() {
        // Only pull-to-refresh is enabled; each response replaces the whole list, so there is no
        // paging.
        mTrainSrfl.setEnableLoadmore(false);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        tableLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTrainRv.setLayoutManager(new LinearLayoutManager(this));
        m_trainSignUpListAdapter = new M_TrainSignUpListAdapter(m_trainPlanInfos);
        m_trainSignUpListAdapter.setFilterString(filterKey);
        m_trainSignUpListAdapter.setSourceType(sourceType);
        mTrainRv.setAdapter(m_trainSignUpListAdapter);
        // Year and month labels come from converting selecteDate to seconds and then taking the
        // year and month parts.
        mTrainSelectYearTv.setText(RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate)) + "");
        mTrainSelectDateTv.setText(RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate)) + "");
        // The list request goes out at once with the intent's filterKey, before any permissions or
        // tabs exist.
        getTrainPlanList();
        // In "showCanSignIn" mode no permissions are requested, so no tabs are built; the month
        // selector and tab bar are hidden and the title is changed.
        if (!"showCanSignIn".equals(filterKey)) {
            getTrainingPermission();
        }else {
            mTrainSelectLlt.setVisibility(View.GONE);
            tableLayout.setVisibility(View.GONE);
            mWorkRecordTt.setTitleText(getString(R.string.m_create_erweima));
        }
    }

    @Override
    protected void setupClick() {
        mTrainSrfl.setOnRefreshListener(this);
        m_trainSignUpListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped plan is stored before the switch because canncelSignUp and
                // showMyCreateOperationDialog take it from the field, not from a parameter.
                targetM_trainPlanInfo = m_trainSignUpListAdapter.getItem(position);
                Intent intent = new Intent();
                // Extras shared by every branch; a branch that does not start an activity simply
                // ignores this intent.
                intent.putExtra("ModuleId",targetM_trainPlanInfo.getId());
                intent.putExtra("ProjectId",sourceId);
                intent.putExtra("SourceType",sourceType);
                switch (view.getId()){
                    // Both QR code branches open the same target with the plan attached and differ
                    // only in SignType: 2 for sign-off, 1 for sign-in.
                    case R.id.sign_off_qrcode_llt:
                        intent.putExtra("SignType",2);
                        intent.putExtra("ModuleInfo",targetM_trainPlanInfo);
                        switchToActivity("369",intent);
                        break;
                    case R.id.sign_in_qrcode_llt:
                        intent.putExtra("ModuleInfo",targetM_trainPlanInfo);
                        intent.putExtra("SignType",1);
                        switchToActivity("369",intent);
                        break;
                    case R.id.cancel_sign_up_llt:
                        canncelSignUp();
                        break;
                    case R.id.more_my_create_llt:
                        showMyCreateOperationDialog();
                        break;
                    case R.id.radio_sign_in_count:
                        intent.putExtra("sign_type",1);
                        // Header shows signed-in over signed-up; with 5 signed in and 12 signed up
                        // the suffix reads " (5/12)".
                        intent.putExtra("headerTtitle",getString(R.string.m_has_sign) + " (" +targetM_trainPlanInfo.getSignInCount() + "/" + targetM_trainPlanInfo.getSignUpCount() + ")");
                        switchToActivity("368",intent);
                        break;
                    case R.id.radio_sign_up_count:
                        intent.putExtra("sign_type",2);
                        // Here the ratio is sign-ups over the plan's upper limit, for example "
                        // (12/30)".
                        intent.putExtra("headerTtitle",getString(R.string.m_has_sign_up) + " (" +targetM_trainPlanInfo.getSignUpCount() + "/" + targetM_trainPlanInfo.getNumberUpperLimit() + ")");
                        switchToActivity("368",intent);
                        break;
                    case R.id.radio_sign_off_count:
                        intent.putExtra("sign_type",3);
                        // The sign-off ratio divides by the sign-in count, not the sign-up count.
                        intent.putExtra("headerTtitle","已签退 (" +targetM_trainPlanInfo.getSignOffCount() + "/" + targetM_trainPlanInfo.getSignInCount() + ")");
                        switchToActivity("368",intent);
                        break;
                    case R.id.radio_repair_sign_up:
                        // The plan id is saved because the picker's result returns to
                        // onActivityResult under request code 2000, which sends the make-up
                        // sign-in for getTrainingId().
                        setTrainingId(targetM_trainPlanInfo.getId());
                        intent.putExtra("AdapterSelectType", 2);
                        intent.putExtra("SelectDepartment",false);
                        intent.putExtra("SelectFriend",false);
                        intent.putExtra("TitleText","补签到");
                        intent.putExtra("ModuleId",targetM_trainPlanInfo.getId());
                        switchToActivityForResult("409",intent,2000);
                        break;
                    case R.id.look_up_files_llt:
                        intent.putExtra(ConstantDataBase.FIELDNAME_TRAININGID,targetM_trainPlanInfo.getId());
                        switchToActivity("371",intent);
                        break;
                }
            }
        });
        m_trainSignUpListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastClick screens out rapid repeat taps, so a double tap opens the detail
                // screen only once.
                if (!RUtils.isFastClick()){
                    M_TrainPlanInfo m_trainPlanInfo = m_trainSignUpListAdapter.getItem(position);
                    Intent intent = new Intent();
                    // In "showCanSignIn" mode a plain row tap does nothing; only the child views
                    // act.
                    if (!"showCanSignIn".equals(filterKey)) {
                        intent.putExtra("ModuleId",m_trainPlanInfo.getNoticeId());
                        // The detail screen is opened with the plan's notice id; a source type of
                        // 350 is passed on as 312, and any other source type sends no SourceType
                        // extra.
                        if (sourceType == 350){
                            intent.putExtra("SourceType",312);
                        }
                        switchToActivity("365",intent);
                    }
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }
    /**
     * Adds one tab per permission entry, in list order, with the entry's name as its label.
     */
    private void setTabText(){
        int count = permissions.size();
        for (int i = 0; i < count; i++) {
            //新建一个Tab选项
            TabLayout.Tab tab = tableLayout.newTab().setText(permissions.get(i).getName());
            tableLayout.addTab(tab);
            tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tableLayout.getSelectedTabPosition();
                    // Codes are mapped to filter keys; a code matching none of the three keeps the
                    // previous filterKey but still triggers a reload.
                    if (permissions.get(position).getCode().equals("WBMD")) {
                        filterKey = "showISignUp";
                    }else if (permissions.get(position).getCode().equals("WFQD")) {
                        filterKey = "showICreate";
                    }else if (permissions.get(position).getCode().equals("WPXD")) {
                        filterKey = "showILecture";
                    }
                    m_trainSignUpListAdapter.setFilterString(filterKey);
                    // The adapter's filter is updated before the reload, so the rows it draws
                    // match the new filter when the data arrives.
                    getTrainPlanList();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }
    /**
     * Asks for the tab permissions for the current source type; the answer arrives in
     * onGetTrainingPermissionSuccess.
     */
    public void getTrainingPermission(){
        JSONObject condition = new JSONObject();
        try {
            condition.put("SourceType",sourceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTrainingPermissionPresenter.getTrainingPermission(condition);
    }
    /**
     * Builds the list query from filterKey, selecteDate and the source fields, then hands it to
     * the presenter; GetTrainInfoListSuccess receives the result.
     */
    private void getTrainPlanList(){
        JSONObject condition = new JSONObject();
        JSONObject _filer = new JSONObject();
        try {
            // The active filter key is turned on with value 1, and showOperation asks for each
            // plan's allowed operations, which the action sheet checks through containsOperation.
            _filer.put(filterKey,1);
            _filer.put("showOperation",1);
            if (!"showCanSignIn".equals(filterKey)) {
                _filer.put("showMySignInState", 1);
                _filer.put("showSignUpCount", 1);
                _filer.put("showSignInCount", 1);
                _filer.put("showSignOffCount", 1);
                _filer.put("showCourseware", 1);
                // StartDate and EndDate get the same year-month value, so exactly one month is
                // queried.
                condition.put("StartDate",RUtils.secondToYM(RUtils.dateStringToSecondString(selecteDate)));
                condition.put("EndDate",RUtils.secondToYM(RUtils.dateStringToSecondString(selecteDate)));
            }else {
                // In "showCanSignIn" mode the query has no date range and sends Type 1 instead.
                condition.put("Type",1);
            }
            // Only source type 350 scopes the query to a source; other types send neither
            // SourceType nor SourceId.
            if (sourceType == 350){
                condition.put("SourceType",sourceType);
                condition.put("SourceId",sourceId);
            }
            condition.put("_filter", _filer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTrainPlanPresenter.getTrainingByCondition(condition);
    }

    @Override
    public void GetTrainInfoListSuccess(List<M_TrainPlanInfo> m_trainPlanInfos) {
        // The refresh spinner is stopped first, so a pull-to-refresh ends even when the response
        // is empty.
        mTrainSrfl.finishRefresh();
        this.m_trainPlanInfos.clear();
        this.m_trainPlanInfos.addAll(m_trainPlanInfos);
        m_trainSignUpListAdapter.notifyDataSetChanged();
    }

    @Override
    public void supplementarySignInOnSuccess() {
        RxToast.success(tip);
        getTrainPlanList();
    }

    @Override
    public void onGetTrainingPermissionSuccess(List<Dictionary> dictionaries) {
        permissions.clear();
        permissions.addAll(dictionaries);
        // With zero or one permission there is nothing to switch between, so the tab bar is hidden
        // and the current filterKey stays in effect.
        if (permissions.size() <= 1){
            tableLayout.setVisibility(View.GONE);
        }else {
            setTabText();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.m_train_select_date_rlt, R.id.m_train_select_year_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_train_select_date_rlt:
            case R.id.m_train_select_year_rlt:
                showProjectStartDatePicker();
                break;
        }
    }
    private void showProjectStartDatePicker() {
        // The soft keyboard is hidden before the dialog opens.
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        //设置起始日期和上下年分限制
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", selecteDate);
        // The picker opens on the currently selected month and allows a range of 100 years.
        dialog.setStartDate(date);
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
                // The picked month is written back as a date string, both labels are refreshed,
                // and the list is reloaded for that month.
                selecteDate = RUtils.getStringYMDFromDate(date);
                mTrainSelectYearTv.setText(RUtils.getYearFromSecond(RUtils.dateStringToSecondString(selecteDate)) + "");
                mTrainSelectDateTv.setText(RUtils.getMonthFromSecond(RUtils.dateStringToSecondString(selecteDate)) + "");
                getTrainPlanList();
            }
        });
        dialog.show();
    }
    /**
     * Sends IsSignOff (1 opens sign-off, 0 closes it) for the current target plan; success arrives
     * in onModifyTrainSuccess.
     */
    public void signOff(int IsSignOff){
        JSONObject moduleRow =  new JSONObject();
        try {
            moduleRow.put("IsSignOff",IsSignOff);
            createTrainPlanPresenter.modifyTraining(targetM_trainPlanInfo.getId(),moduleRow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the action sheet for the target plan from its state: the open and close sign-off
     * items depend on the KQQT and GBQT operations, the sign-up list item on sourceType not being
     * 350, and the sign-off list and make-up sign-off items on IsSignOff being 1.
     */
    public void showMyCreateOperationDialog(){
        List<String> permissions = new ArrayList<>();
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setTitle(getString(R.string.more_options));
        if (targetM_trainPlanInfo.containsOperation("KQQT")){
            actionSheetDialog = actionSheetDialog.addSheetItem("开启签退", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // tip is set before the request so that onModifyTrainSuccess shows the
                            // message for the action that was chosen.
                            tip = "开启签退成功！";
                            signOff(1);
                        }
                    });
        }
        if (targetM_trainPlanInfo.containsOperation("GBQT")){
            permissions.add("关闭签退");
            actionSheetDialog = actionSheetDialog.addSheetItem("关闭签退", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            tip = "关闭签退成功！";
                            signOff(0);
                        }
                    });
        }
        if (sourceType != 350) {
            // The label carries the sign-up count, and the target screen receives the same header
            // format as the row's sign-up counter.
            actionSheetDialog = actionSheetDialog.addSheetItem("查看报名人员(" + targetM_trainPlanInfo.getSignUpCount() + ")", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent();
                            intent.putExtra("ModuleId",targetM_trainPlanInfo.getId());
                            intent.putExtra("ProjectId",sourceId);
                            intent.putExtra("SourceType",sourceType);
                            intent.putExtra("sign_type",2);
                            intent.putExtra("headerTtitle",getString(R.string.m_has_sign_up) + " (" +targetM_trainPlanInfo.getSignUpCount() + "/" + targetM_trainPlanInfo.getNumberUpperLimit() + ")");
                            switchToActivity("368",intent);
                        }
                    });
        }
        if (targetM_trainPlanInfo.getIsSignOff() == 1){
            actionSheetDialog = actionSheetDialog.addSheetItem("查看签退人员(" + targetM_trainPlanInfo.getSignOffCount() + ")", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent();
                            intent.putExtra("ModuleId",targetM_trainPlanInfo.getId());
                            intent.putExtra("ProjectId",sourceId);
                            intent.putExtra("SourceType",sourceType);
                            intent.putExtra("sign_type",3);
                            intent.putExtra("headerTtitle","已签退 (" +targetM_trainPlanInfo.getSignOffCount() + "/" + targetM_trainPlanInfo.getSignInCount() + ")");
                            switchToActivity("368",intent);
                        }
                    });
        }
        if (targetM_trainPlanInfo.getIsSignOff() == 1){
            // Make-up sign-off is offered only while sign-off is open for the plan.
            actionSheetDialog = actionSheetDialog.addSheetItem("补签退", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The plan id is saved before the picker opens, because the result
                            // arrives in onActivityResult under SELECT_MEMBER_FOR_SIGN_OFF and is
                            // sent for getTrainingId().
                            setTrainingId(targetM_trainPlanInfo.getId());
                            Intent intent = new Intent();
                            intent.putExtra("ModuleId",targetM_trainPlanInfo.getId());
                            intent.putExtra("ProjectId",sourceId);
                            intent.putExtra("SourceType",sourceType);
                            intent.putExtra("AdapterSelectType", 2);
                            intent.putExtra("SelectDepartment",false);
                            intent.putExtra("SelectFriend",false);
                            intent.putExtra("TitleText","补签退");
                            intent.putExtra("ModuleId",targetM_trainPlanInfo.getId());
                            switchToActivityForResult("409",intent,SELECT_MEMBER_FOR_SIGN_OFF);
                        }
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * Cancels the sign-up for the plan stored by the last row child click.
     */
    public void canncelSignUp(){
        canncelTrainingSignUpPresenter.cancelTrainingSignUp(targetM_trainPlanInfo.getId());
    }
    @Override
    public void canncelTrainingSignUpSuccess() {
        RxToast.success(getString(R.string.m_success_canncel_sign_up));
        // Only the cancelled row is removed from the adapter, without reloading, while
        // targetM_trainPlanInfo is still in the list. Otherwise the list is reloaded.
        int index = m_trainPlanInfos.indexOf(targetM_trainPlanInfo);
        if (index >= 0) {
            m_trainSignUpListAdapter.remove(index);
        } else {
            getTrainPlanList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reruns the same query with the current filter and month.
        getTrainPlanList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers that end without RESULT_OK are ignored, so nothing is sent.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case 2000:
                    tip = "补签到成功";
                    // Each selected member becomes one row carrying UserId, the returned
                    // SignInDate and SignType 1; a null or empty selection sends no request.
                    ArrayList<CommonSelectInfo> commSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    String signInDate = data.getStringExtra("SignInDate");
                    if (commSelectInfos != null && commSelectInfos.size() > 0) {
                        JSONObject entities = new JSONObject();
                        JSONArray rows = new JSONArray();
                        for (CommonSelectInfo commonSelectInfo : commSelectInfos){
                            JSONObject jo = new JSONObject();
                            try {
                                jo.put("UserId", commonSelectInfo.getId());
                                jo.put("SignInDate", signInDate);
                                jo.put("SignType", 1);//1：签到；2：签退
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            rows.put(jo);
                        }
                        // The rows are wrapped by makeEntitie under an empty key and sent for the
                        // plan id saved before the picker opened.
                        entities = RUtils.makeEntitie(entities,"",rows);
                        getTrainPlanPresenter.supplementarySignIn(getTrainingId(),entities);
                    }
                    break;
                case SELECT_MEMBER_FOR_SIGN_OFF:
                    // Mirrors the sign-in case, but each row uses the key SignOffDate, filled from
                    // the SignInDate extra, with SignType 2, and goes through the same
                    // supplementarySignIn call.
                    tip = "补签退成功";
                    commSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    signInDate = data.getStringExtra("SignInDate");
                    if (commSelectInfos != null && commSelectInfos.size() > 0) {
                        JSONObject entities = new JSONObject();
                        JSONArray rows = new JSONArray();
                        for (CommonSelectInfo commonSelectInfo : commSelectInfos){
                            JSONObject jo = new JSONObject();
                            try {
                                jo.put("UserId", commonSelectInfo.getId());
                                jo.put("SignOffDate", signInDate);
                                jo.put("SignType", 2);//1：签到；2：签退
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            rows.put(jo);
                        }
                        entities = RUtils.makeEntitie(entities,"",rows);
                        getTrainPlanPresenter.supplementarySignIn(getTrainingId(),entities);
                    }
                    break;
            }
        }
    }

    /**
     * CreateTrainPlanView requires this callback; the screen only uses the presenter's
     * modifyTraining, so there is nothing to handle.
     */
    @Override
    public void onCreateTrainSuccess() {

    }

    @Override
    public void onModifyTrainSuccess() {
        // Shows the open or close message chosen in the action sheet, then reloads so each plan's
        // operations and sign-off state are current.
        RxToast.success(tip);
        getTrainPlanList();
    }
}
