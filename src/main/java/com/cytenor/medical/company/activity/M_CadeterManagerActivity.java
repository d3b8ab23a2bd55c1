/*
 * Shows a pull-to-refresh grid of feature tiles for one trainee project and routes each tap to
 * another screen. Setup reads an optional project id from the intent and asks
 * GetTraineeInfoPresenter for either that project or a default one. Pull-to-refresh repeats the
 * same request. The success callback stores the result in m_traineeInfo, takes its id as traineeId
 * and rebuilds the tiles, keeping only those whose operation code the project contains. Most taps
 * call switchToActivity directly with extras taken from m_traineeInfo. Two tiles first run an
 * asynchronous lookup, and the callback for that lookup picks the destination.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.LineGridView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AppLogoImage;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.data.M_TraineeInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.adapter.FirstPageAppLogoAdapter;
import com.cytenor.medical.company.fragment.M_CadetDepartmentApplyFragment;
import com.cytenor.medical.company.presenter.GetTraineeInfoPresenter;
import com.cytenor.medical.company.presenter.M_DepartmentApplyPresenter;
import com.cytenor.medical.company.presenter.M_TraineeApplyPresenter;
import com.cytenor.medical.company.view.GetTraineeInfoView;
import com.cytenor.medical.company.view.M_DepartmentApplyView;
import com.cytenor.medical.company.view.M_TraineeApplyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class M_CadeterManagerActivity extends BaseActivity implements GetTraineeInfoView, OnRefreshListener,
        M_TraineeApplyView, M_DepartmentApplyView {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.m_tt)
    TemplateTitle mTt;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_square_gv)
    LineGridView mSquareGv;
    @BindView(R.id.m_info_srfl)
    SmartRefreshLayout mInfoSrfl;
    /**
     * Holds the tiles in display order. setupData refills it, and the click listener indexes it by
     * grid position, so the two must stay in step.
     */
    List<AppLogoImage> appLogoImages = new ArrayList<>();

    FirstPageAppLogoAdapter firstPageAppLogoAdapter;
    /**
     * Starts as the intent's "ProjectId" extra and may be null. Once a project has loaded,
     * onGetTraineeInfoSuccess replaces it with the loaded id, so later refreshes fetch that exact
     * project instead of the default.
     */
    private String traineeId;
    private GetTraineeInfoPresenter getTraineeInfoPresenter;
    private M_TraineeApplyPresenter m_traineeApplyPresenter;
    private M_DepartmentApplyPresenter m_departmentApplyPresenter;
    /**
     * Stays null until the first successful load, which is why click handlers check it before
     * reading ids.
     */
    private M_TraineeInfo m_traineeInfo;
    /**
     * Fixed once from the intent and not changed when traineeId is later filled in. It still
     * records that the screen was opened without a project id, and setupData uses it to decide on
     * the batch tile.
     */
    private boolean isDefault = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_square);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        // An absent extra yields null. RUtils.isEmpty treats that the same as an empty id, and
        // either case selects the default-project path.
        traineeId = getIntent().getStringExtra("ProjectId");
        if (RUtils.isEmpty(traineeId)){
            isDefault = true;
        }else{
            isDefault = false;
        }
    }

    @Override
    protected void setupPresenter() {
        // setupView and onRefresh call these presenters, so they must exist before either one
        // runs.
        getTraineeInfoPresenter = new GetTraineeInfoPresenter(this);
        m_traineeApplyPresenter = new M_TraineeApplyPresenter(this);
        m_departmentApplyPresenter = new M_DepartmentApplyPresenter(M_CadeterManagerActivity.this);
    }

    /**
     * Joins the college ids with ';' and no trailing separator. For example, rows with ids 3 and 7
     * build "3;7;" in the loop, and the substring trims it to "3;7". An empty list returns "". A
     * null list would throw on the loop, so callers check for null first.
     */
    public static String getCollegeIds(List<M_TraineeInfo.RCollegeBean.RowsBean> rows){
        String ids = "";
        for(M_TraineeInfo.RCollegeBean.RowsBean rowsBean:rows){
            ids = ids +rowsBean.getCollegeId()+";";
        }
        // Only trims when at least one id was appended; otherwise substring(0, -1) would throw.
        if(ids.length() >0)
            ids = ids.substring(0 ,ids.length()-1);
        return ids;
    }

    @Override
    protected void setupView() {
        // Placeholder title, replaced by the project name once the info loads.
        mTt.setTitleText("实习生管理");
        firstPageAppLogoAdapter = new FirstPageAppLogoAdapter(this);
        firstPageAppLogoAdapter.setAppLogoImages(appLogoImages);
        mSquareGv.setAdapter(firstPageAppLogoAdapter);
        // Same branching as onRefresh: no id fetches the default project, otherwise the named one.
        // The grid stays empty until the callback calls setupData.
        if(RUtils.isEmpty(traineeId)){
            getTraineeInfoPresenter.getDefaultTraineeInfo();
        }else{
            getTraineeInfoPresenter.getTraineeInfo(traineeId);
        }
        // Only pull-down refresh is used; paging at the bottom is turned off.
        mInfoSrfl.setEnableLoadmore(false);
    }

    /**
     * Asks for at most one trainee-apply record (_from 0, _count 1) belonging to this project. The
     * answer arrives in onGetTraineeApplyListListener, which decides where to go. If traineeId is
     * null, Android's JSONObject.put removes the key, so SourceId is left out of the condition.
     */
    private void refreshTraineeApplyData() {
        JSONObject condition = new JSONObject();
        JSONObject paging = new JSONObject();
        try {
            paging.put("showDetail", 1);
            // The same 350 source type is passed by the training tiles in the click handler,
            // paired with the project id.
            condition.put("SourceType", 350);
            condition.put("SourceId", traineeId);
            condition.put("_from", 0);
            condition.put("_count", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_traineeApplyPresenter.getTraineeApplyByCondition(condition);
    }

    @Override
    protected void setupClick() {
        mInfoSrfl.setOnRefreshListener(this);

        mSquareGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into appLogoImages, so the handler reads the same list
                // the grid was built from.
                AppLogoImage appLogoImage = appLogoImages.get(position);
                Intent intent = new Intent();
                // Dispatch is by exact title text, so each case label must match the string set in
                // setupData character for character. A tile whose title has no case does nothing.
                // A null title would make the String switch throw NullPointerException.
                switch (appLogoImage.getTitle()){
                    case "实习生档案":
                        // 实习生档案
                        intent.putExtra("ProjectId", traineeId);
                        switchToActivity("376", intent);
                        break;
                    case "通知公告":
                        intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 5);
                        // Project extras are attached only after a load has succeeded. Before
                        // that, the target screen gets just the user id and the type.
                        if(m_traineeInfo != null){
                            intent.putExtra("ProjectId", m_traineeInfo.getId());
                            intent.putExtra("ProjectState", m_traineeInfo.getProjectState());
                        }
                        switchToActivity("374", intent);
                        break;
                    case "留院申请":
                        // Cadet users are routed by whether an apply record already exists,
                        // resolved asynchronously through refreshTraineeApplyData. Other users go
                        // straight to the list screen with type 7.
                        if (GlobalData.getInstace().user.isCadet()){
                            refreshTraineeApplyData();
                        }else {
                            if(m_traineeInfo != null){
                                intent.putExtra("ProjectId", m_traineeInfo.getId());
                            }
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 7);
                            switchToActivity("374", intent);
                        }
                        break;
                    case "培训计划":
                        intent.putExtra("SourceType", 350);
                        if(m_traineeInfo != null)
                            intent.putExtra("SourceId", m_traineeInfo.getId());
                        switchToActivity("363", intent);
                        break;
                    case "培训报名":
                        intent.putExtra("SourceType", 350);
                        if(m_traineeInfo != null)
                            intent.putExtra("SourceId", m_traineeInfo.getId());
                        switchToActivity("366", intent);
                        break;
                    case "培训签到":
                        intent.putExtra("filterKey", "showCanSignIn");
                        intent.putExtra("SourceType", 350);
                        if(m_traineeInfo != null)
                            intent.putExtra("SourceId", m_traineeInfo.getId());
                        switchToActivity("366", intent);
                        break;
                    // Nothing opens here directly. getMyDepartmentApplyPageListener picks the
                    // destination from the returned operations. If no project has loaded, the tap
                    // is ignored.
                    case "科室申请":
                        if(m_traineeInfo != null)
                            m_departmentApplyPresenter.getMyDepartmentApplyPage(m_traineeInfo.getId());
                        break;
                    case "实习批次":
                        intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 3);
                        switchToActivity("374", intent);

                        break;
                    case "院校管理":
                        intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE,"school");
                        switchToActivity("400", intent);

                        break;
                    case "宿舍管理":
                        intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE,"hostel");
                        switchToActivity("400", intent);

                        break;
                    case "微课堂":
                        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 11);
                        switchToActivity("374", intent);

                        break;
                    case "科室评价":
                        if(m_traineeInfo != null){
                            intent.putExtra("ProjectId", m_traineeInfo.getId());
                        }
                        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 10);
                        switchToActivity("374", intent);
                        break;
                    case "操作考核":
                        intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 6);
                        switchToActivity("374", intent);
                        break;
                    case "考勤管理":
                        intent.putExtra("filterKey", "showCanSignIn");
                        intent.putExtra("SourceType", 350);
                        // Role and college ids are attached only when the project is loaded. The
                        // college id extra is "" when the project has no colleges, and it is
                        // absent entirely when m_traineeInfo is null.
                        if(m_traineeInfo != null) {
                            intent.putExtra("SourceId", m_traineeInfo.getId());
                            intent.putExtra("Role",m_traineeInfo.getRole());
                            String ids = "";
                            M_TraineeInfo.RCollegeBean rCollege = m_traineeInfo.getRCollege();
                            if (rCollege != null){
                                List<M_TraineeInfo.RCollegeBean.RowsBean> rows = rCollege.getRows();
                                if (rows != null && rows.size()>0)
                                    ids = getCollegeIds(rows);
                            }
                            intent.putExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID,ids);
                        }
                        switchToActivity("402", intent);
                        break;

                    case "奖惩信息":
                        if(m_traineeInfo != null){
                            intent.putExtra("ProjectId", m_traineeInfo.getId());
                        }
                        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 9);
                        switchToActivity("374", intent);
                        break;
                    case "我的应用":
                        Intent i = new Intent(M_CadeterManagerActivity.this, EditMyAppActivity.class);
                        startActivity(i);
                        break;
                }
            }
        });
    }

    @Override
    protected void setupData() {
        // Does nothing until a project has loaded, so an early call leaves the grid empty. Every
        // call clears the list first, so repeated refreshes do not duplicate tiles. The order of
        // the add calls below sets the order of the grid.
        if (m_traineeInfo != null ){
            appLogoImages.clear();
            AppLogoImage appLogoImage1 = new AppLogoImage();
            appLogoImage1.setLocal(true);
            appLogoImage1.setImageRes(R.mipmap.m_intern_file);
            appLogoImage1.setTitle("实习生档案");
            // Each tile is added only when the project's operations include its code; a project
            // with none of the codes produces an empty grid.
            if(m_traineeInfo.containsOperation("SXSDA")){
                appLogoImages.add(appLogoImage1);
            }

            AppLogoImage appLogoImage2 = new AppLogoImage();
            appLogoImage2.setLocal(true);
            appLogoImage2.setImageRes(R.mipmap.m_guidance_evaluation);
            appLogoImage2.setTitle("指导评价");

            AppLogoImage appLogoImage3 = new AppLogoImage();
            appLogoImage3.setLocal(true);
            appLogoImage3.setImageRes(R.mipmap.m_train_plan);
            appLogoImage3.setTitle("培训计划");
            if(m_traineeInfo.containsOperation("PXJH")){
                appLogoImages.add(appLogoImage3);
            }

            AppLogoImage appLogoImage4 = new AppLogoImage();
            appLogoImage4.setLocal(true);
            appLogoImage4.setImageRes(R.mipmap.m_cadet_train_sign_up);
            appLogoImage4.setTitle("培训报名");
            if(m_traineeInfo.containsOperation("PXBM")){
                appLogoImages.add(appLogoImage4);
            }

            AppLogoImage appLogoImage5 = new AppLogoImage();
            appLogoImage5.setLocal(true);
            appLogoImage5.setImageRes(R.mipmap.m_cadet_train_sign_in);
            appLogoImage5.setTitle("培训签到");
            if(m_traineeInfo.containsOperation("PXQD")){
                appLogoImages.add(appLogoImage5);
            }

            AppLogoImage appLogoImage6 = new AppLogoImage();
            appLogoImage6.setLocal(true);
            appLogoImage6.setImageRes(R.mipmap.m_operation_assessment);
            appLogoImage6.setTitle("操作考核");

            AppLogoImage appLogoImage7 = new AppLogoImage();
            appLogoImage7.setLocal(true);
            appLogoImage7.setImageRes(R.mipmap.m_cadet_notice);
            appLogoImage7.setTitle("通知公告");
            if(m_traineeInfo.containsOperation("TZGG")){
                appLogoImages.add(appLogoImage7);
            }


            AppLogoImage appLogoImage8 = new AppLogoImage();
            appLogoImage8.setLocal(true);
            appLogoImage8.setImageRes(R.mipmap.m_reward_and_punishment_information);
            appLogoImage8.setTitle("奖惩信息");
            if(m_traineeInfo.containsOperation("JCXX")){
                appLogoImages.add(appLogoImage8);
            }

            AppLogoImage appLogoImage9 = new AppLogoImage();
            appLogoImage9.setLocal(true);
            appLogoImage9.setImageRes(R.mipmap.m_attendance);
            appLogoImage9.setTitle("考勤管理");
            if(m_traineeInfo.containsOperation("KXGL")){
                appLogoImages.add(appLogoImage9);
            }

            AppLogoImage appLogoImage10 = new AppLogoImage();
            appLogoImage10.setLocal(true);
            appLogoImage10.setImageRes(R.mipmap.m_cadet_evaluation);
            appLogoImage10.setTitle("科室评价");
            if(m_traineeInfo.containsOperation("KSPJ")){
                appLogoImages.add(appLogoImage10);
            }

            AppLogoImage appLogoImage11 = new AppLogoImage();
            appLogoImage11.setLocal(true);
            appLogoImage11.setImageRes(R.mipmap.m_cadet_apply);
            appLogoImage11.setTitle("留院申请");
            if(m_traineeInfo.containsOperation("LYSQ")){
                appLogoImages.add(appLogoImage11);
            }

            AppLogoImage appLogoImage12 = new AppLogoImage();
            appLogoImage12.setLocal(true);
            appLogoImage12.setImageRes(R.mipmap.m_department_apply);
            appLogoImage12.setTitle("科室申请");
            if(m_traineeInfo.containsOperation("KSSQ")){
                appLogoImages.add(appLogoImage12);
            }

            AppLogoImage appLogoImage13 = new AppLogoImage();
            appLogoImage13.setLocal(true);
            appLogoImage13.setImageRes(R.mipmap.m_cadet_batch);
            appLogoImage13.setTitle("实习批次");
            // batches only show on the default trainee project
            if(isDefault && m_traineeInfo.containsOperation("SXPC")){
                appLogoImages.add(appLogoImage13);
            }

            AppLogoImage appLogoImage14 = new AppLogoImage();
            appLogoImage14.setLocal(true);
            appLogoImage14.setImageRes(R.mipmap.m_college_manager);
            appLogoImage14.setTitle("院校管理");
            if(m_traineeInfo.containsOperation("YXGL")){
                appLogoImages.add(appLogoImage14);
            }

            AppLogoImage appLogoImage15 = new AppLogoImage();
            appLogoImage15.setLocal(true);
            appLogoImage15.setImageRes(R.mipmap.m_dormitory_management);
            appLogoImage15.setTitle("宿舍管理");
            if(m_traineeInfo.containsOperation("SSGL")){
                appLogoImages.add(appLogoImage15);
            }

            // Runs only after the list is fully rebuilt, so the grid redraws once per load.
            firstPageAppLogoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Only stops the refresh spinner so the layout does not stay in its refreshing state after a
     * failure. No message is shown.
     */
    @Override
    public void showErrorToast(String msg) {
        mInfoSrfl.finishRefresh();
    }

    @Override
    public void onGetTraineeInfoSuccess(M_TraineeInfo m_traineeInfo) {
        // The spinner is stopped first, whatever the result, so a null project still ends the
        // refresh.
        mInfoSrfl.finishRefresh();
        // A null result also clears any previously loaded project, but the tiles are not rebuilt
        // in that case, so the grid keeps its old contents while taps lose the project extras.
        this.m_traineeInfo = m_traineeInfo;
        if (m_traineeInfo != null)
        {
            // Copies the loaded id so later refreshes and the apply lookup use the resolved
            // project, including when the screen started from the default one.
            traineeId = m_traineeInfo.getId();
            mTt.setTitleText(m_traineeInfo.getName());
            setupData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if(RUtils.isEmpty(traineeId)){
            getTraineeInfoPresenter.getDefaultTraineeInfo();
        }else{
            getTraineeInfoPresenter.getTraineeInfo(traineeId);
        }
    }

    @Override
    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> m_traineeApplyInfos) {
        // With at least one record, opens screen "383" for the first record, using its id as
        // ModuleId. With none, opens "386" with only the project id. For example, a list holding
        // one record with id 12 launches "383" with ModuleId 12.
        if (m_traineeApplyInfos.size()>0){
            Intent i = new Intent();
            i.putExtra("ProjectId", traineeId);
            i.putExtra("ModuleId", m_traineeApplyInfos.get(0).getId());
            switchToActivity("383", i);
        }else {
            Intent i = new Intent();
            i.putExtra("ProjectId", traineeId);
            switchToActivity("386", i);
        }
    }

    /**
     * Of the M_TraineeApplyView callbacks, only the list one above is acted on by this screen; the
     * rest are left empty.
     */
    @Override
    public void onGetTraineeApplyInfoListener(M_TraineeApplyInfo m_traineeApplyInfo) {

    }

    @Override
    public void submitTraineeApplyListener() {

    }

    @Override
    public void addTraineeApplyListener(M_TraineeApplyInfo m_traineeApplyInfo) {

    }

    @Override
    public void deleteTraineeApplyyListener() {

    }

    @Override
    public void modifyTraineeApplyListener() {

    }

    @Override
    public void getMyDepartmentApplyPageListener(List<OperationInfo> operationInfos) {
        // Resets the fragment's static header flag before any launch, so a value left over from an
        // earlier visit does not carry over.
        M_CadetDepartmentApplyFragment.showHeader = false;
        // a "ZTSX" operation takes precedence over all others
        for (OperationInfo operationInfo : operationInfos){
            if (operationInfo.getCode().equals("ZTSX")){
                Intent i = new Intent();
                if(m_traineeInfo != null){
                    i.putExtra("ProjectId", m_traineeInfo.getId());
                }
                if(operationInfo.getCode().equals("ZTSX")){
                    M_CadetDepartmentApplyFragment.showHeader = true;
                }else {
                    M_CadetDepartmentApplyFragment.showHeader = false;
                }
                i.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 8);
                switchToActivity("374", i);
                // Returning here skips the second pass, so no other operation launches anything.
                return;
            }
        }
        // Runs only when no "ZTSX" was found. Every matching entry acts in list order, so a list
        // with both CKSQ and CXLB starts two screens. Unknown codes are skipped.
        for (OperationInfo operationInfo : operationInfos){
            if(operationInfo.getCode().equals("CKSQ")){
                Intent intent = new Intent();
                // m_traineeInfo is read without a check here. This callback only follows the
                // request made from the tap handler, which runs only when m_traineeInfo is
                // non-null.
                intent.putExtra("ProjectId", m_traineeInfo.getId());
                intent.putExtra("ModuleId", operationInfo.getDepartmentApplyId());
                switchToActivity("384",intent);
            }else if (operationInfo.getCode().equals("CXLB")){
                Intent i = new Intent();
                if(m_traineeInfo != null){
                    i.putExtra("ProjectId", m_traineeInfo.getId());
                }
                i.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 8);
                switchToActivity("374", i);
            }else if (operationInfo.getCode().equals("TJSQ")){
                // This code opens no screen; the user only sees the toast.
                RxToast.showToast("请先在网站上添加科室申请！");
            }
        }


    }

    /**
     * The remaining M_DepartmentApplyView callbacks are not used by this screen and are left
     * empty.
     */
    @Override
    public void getDepartmentApplyByConditionListener(ArrayList<M_DepartmentApplayInfo> m_departmentApplayInfos) {

    }

    @Override
    public void getDepartmentApplyInfoListener(M_DepartmentApplayInfo m_departmentApplayInfo) {

    }

    @Override
    public void agreeDepartmentApplyListener() {

    }

    @Override
    public void rejectDepartmentApplyListener() {

    }
}
