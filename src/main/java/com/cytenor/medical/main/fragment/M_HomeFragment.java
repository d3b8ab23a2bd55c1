/*
 * Runs the home screen: a header with a banner, role-dependent to-do counters, a grid of app tiles
 * and a filter bar sits above a paged list of blackboard posts. setupPresenter creates the
 * presenters, setupView builds the views and setupClick wires the handlers. Each request goes out
 * through a presenter and returns through one of the view callbacks, which update shared fields
 * such as blackboardInfos, homeAppInfos, m_traineeInfo and the three department id arrays. The
 * first blackboard page is requested only after the permission reply fills those arrays, and
 * startIndex tells the list callback whether to replace or append. Scan results, banner taps, tile
 * taps and counter taps end in switchToActivity with a code and an Intent, or in WebActivity.
 */
package com.cytenor.medical.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.Result;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.AppGroupInfo;
import com.cytenor.bedrock.common.data.BlackboardInfo;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.TodoInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.event.FriendVerifyApplyEvent;
import com.cytenor.bedrock.common.event.RblCompanyEvent;
import com.cytenor.bedrock.common.event.RblDepartmentEvent;
import com.cytenor.bedrock.common.event.UpdateUserInfoEvent;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.GetQRCodePresenter;
import com.cytenor.bedrock.common.presenter.GetTempTokenPresenter;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetQRCodeView;
import com.cytenor.bedrock.common.view.GetTempTokenView;
import com.cytenor.bedrock.company.adapter.BlackboardAdapter;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.presenter.HomePageBlackboardListPresenter;
import com.cytenor.bedrock.company.presenter.HomePageToDoListPresenter;
import com.cytenor.bedrock.company.presenter.NoticePostPresenter;
import com.cytenor.bedrock.company.presenter.WorkReportPostPresenter;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.bedrock.company.view.HomePageBlackboardListView;
import com.cytenor.bedrock.company.view.HomePageToDoListView;
import com.cytenor.bedrock.contacts.activity.ScanActivity;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.main.adapter.FirstPageSelectionReadAdapter;
import com.cytenor.bedrock.main.adapter.HomeAppAdapter;
import com.cytenor.bedrock.main.presenter.GerHomeAppPresenter;
import com.cytenor.bedrock.main.view.GerHomeAppView;
import com.cytenor.bedrock.main.widget.FirstPageSelectionDialog;
import com.cytenor.bedrock.project.presenter.ProjectPostPresenter;
import com.cytenor.bedrock.project.view.ProjectPostView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.HomeBannerInfo;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.data.M_TraineeInfo;
import com.cytenor.medical.common.data.TrainingApplyInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.activity.EditMyAppActivity;
import com.cytenor.medical.company.fragment.M_CadetDepartmentApplyFragment;
import com.cytenor.medical.company.presenter.GetTraineeInfoPresenter;
import com.cytenor.medical.company.presenter.GetTrainingApplyPresenter;
import com.cytenor.medical.company.presenter.M_DepartmentApplyPresenter;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.presenter.M_GetDictionaryPresenter;
import com.cytenor.medical.company.presenter.M_HomePgaeTodoListPresenter;
import com.cytenor.medical.company.presenter.M_TraineeApplyPresenter;
import com.cytenor.medical.company.view.GetDictionarySuccessView;
import com.cytenor.medical.company.view.GetEmployeeReviewInfoView;
import com.cytenor.medical.company.view.GetTraineeInfoView;
import com.cytenor.medical.company.view.GetTrainingApplyView;
import com.cytenor.medical.company.view.M_DepartmentApplyView;
import com.cytenor.medical.company.view.M_TraineeApplyView;
import com.cytenor.medical.main.loader.GlideImageLoader;
import com.cytenor.medical.main.presenter.GetBannerPresenter;
import com.cytenor.medical.main.view.GetBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxImageTool;
import com.vondear.rxtools.activity.ActivityScanerCode;
import com.vondear.rxtools.interfaces.OnRxScanerListener;
import com.vondear.rxtools.view.RxToast;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the view for every presenter it owns. It also receives company and department
 * events as a java.util.Observer and decoded scan text as an OnRxScanerListener, so nearly all
 * data reaches it through the overridden callbacks below.
 */
public class M_HomeFragment extends BaseFragment implements OnRxScanerListener, View.OnClickListener, HomePageToDoListView, HomePageBlackboardListView, BlackboardAdapter.BlackBoardAdapterListener, GetQRCodeView, GetUserInfoView, ProjectPostView, GerHomeAppView, Observer, GetTraineeInfoView, M_TraineeApplyView, M_DepartmentApplyView, GetMyDepartmentListView, GetEmployeeReviewInfoView, GetBannerView, GetTempTokenView, GetDictionarySuccessView, GetTrainingApplyView{

    /**
     * Request code for EditMyAppActivity. The "更多" tile starts that activity with the literal
     * 1000, which equals this value, so onActivityResult matches the return as EDIT_MY_APP and
     * reloads the menu tiles.
     */
    private static final int EDIT_MY_APP = 1000;

    private HomePageToDoListPresenter homePageToDoListPresenter;
    private HomePageBlackboardListPresenter homePageBlackboardListPresenter;
    TemplateTitle mHomeFgTt;
    private TextView mNoCompanyTipTv;
    SmartRefreshLayout mHomeSrlt;
    RecyclerView mHomeBlackboardRv;
    private View mPopMenuShowView;
    private BlackboardAdapter blackboardAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list of blackboardAdapter. It is created in setupPresenter before setupView hands it
     * to BlackboardAdapter, and getBlackboardListOnSuccess later clears or extends it in place.
     */
    private ArrayList<BlackboardInfo> blackboardInfos;
    /**
     * Offset of the blackboard page being requested. Zero means a fresh load whose reply replaces
     * the list; any other value means the reply is appended. Load-more sets it to the current post
     * count, for example 20 after two pages of 10.
     */
    private int startIndex = 0;
    GetQRCodePresenter getQRCodePresenter;
    private GetUserInfoPresenter getUserInfoPresenter;
    private ProjectPostPresenter projectPostPresenter;
    private NoticePostPresenter noticePostPresenter;
    private WorkReportPostPresenter workReportPostPresenter;
    private GerHomeAppPresenter gerHomeAppPresenter;
    private GetTraineeInfoPresenter getTraineeInfoPresenter;
    private M_TraineeApplyPresenter m_traineeApplyPresenter;
    private M_DepartmentApplyPresenter m_departmentApplyPresenter;

    private M_EmployeePresenter m_employeePresenter;

    private PopupWindow popupWindow;

    /**
     * Set when the header view is bound in setupView and released in onDestroyView.
     */
    Unbinder unbinder;//黄油刀
    private RecyclerView rv_app;
    private View m_gary_view;

    private FirstPageSelectionDialog firstPageSelectionDialog;
    public FirstPageSelectionReadAdapter firstPageSelectionReadAdapter;
    public FirstPageSelectionReadAdapter firstPageSelectionTypeAdapter;
    AdapterView.OnItemClickListener onReadItemClickListener;
    AdapterView.OnItemClickListener onTypeItemClickListener;
    /**
     * Type filter labels. Index 0 is the "all" string, followed by one name per blackboard type
     * dictionary entry in dictionary order; onGetDictionarySuccess rebuilds the list in place.
     */
    public ArrayList blackboardTypeStrings = new ArrayList();


    /**
     * Dictionary entries behind blackboardTypeStrings; getSourceType maps the chosen label back to
     * its value through this list. It stays null while the global dictionaries are not loaded.
     */
    private ArrayList<Dictionary> blackboardTypeDictionaries;

    @BindView(R.id.m_home_notice_text)                             TextView mHomeNoticeText;
    @BindView(R.id.m_home_file_text)                               TextView mHomeFileText;
    @BindView(R.id.m_home_project_text)                            TextView mHomeProjectText;
    @BindView(R.id.m_home_work_report_text)                        TextView mHomeWorkReportText;
    @BindView(R.id.m_home_schedule_text)                    TextView mHomeScheduleText;
    @BindView(R.id.m_home_project_unread_llt)                      LinearLayout mHomeProjectUnreadLlt;
    @BindView(R.id.m_home_project_unread_number_tv)                TextView mHomeProjectUnreadNumberTv;
    @BindView(R.id.m_home_no_confirm_llt)                          LinearLayout mHomeNoConfirmLlt;
    @BindView(R.id.m_home_no_confirm_number_tv)                    TextView mHomeNoConfirmNumberTv;
    @BindView(R.id.m_home_unread_notice_llt)                       LinearLayout mHomeUnreadNoticeLlt;
    @BindView(R.id.m_home_unread_notice_number_tv)                 TextView mHomeUnreadNoticeNumberTv;
    @BindView(R.id.m_home_today_schedule_llt)                      LinearLayout mHomeTodayScheduleLlt;
    @BindView(R.id.m_home_today_schedule_number_tv)                TextView mHomeTodayScheduleNumberTv;
    @BindView(R.id.m_home_month_assess_llt)                        LinearLayout mHomeMonthAssessLlt;
    @BindView(R.id.m_home_month_assess_number_tv)                        TextView mHomeMonthAssessNumberTv;
    @BindView(R.id.m_home_month_assess_tv)                        TextView mHomeMonthAssessTv;
    @BindView(R.id.m_home_today_schedule_tv)                        TextView mHomeTodayScheduleTv;
    @BindView(R.id.m_home_blackboard_search_rlt)                   RelativeLayout mHomeBlackboardSearchRlt;
    @BindView(R.id.m_home_blackboard_read_state_rlt)               RelativeLayout mHomeBlackboardReadStateRlt;
    @BindView(R.id.m_home_blackboard_type_rlt)               RelativeLayout mHomeBlackboardTypeRlt;
    @BindView(R.id.llt_old_apps)                                   LinearLayout lltOldApps;

    @BindView(R.id.m_home_blackboard_read_state_tv)      TextView mHomeBlackboardReadStateTv;
    @BindView(R.id.m_home_blackboard_type_tv)            TextView mHomeBlackboardTypeTv;
    @BindView(R.id.m_home_blackboard_search_tv)           TextView mHomeBlackboardSearchTv;



    /**
     * The order matters: index 0 is "all", index 1 read and index 2 unread. refreshBlackboard
     * compares the current selection with indexes 1 and 2 to decide the IsRead value.
     */
    public ArrayList readStrings = new ArrayList();//阅读状态
    /**
     * Empty until the user picks an entry. An empty value matches no dictionary name and neither
     * read label, so no type or read filter is sent at first.
     */
    private String selectedBlackboardTypeString = "";//选中的类型
    private String selectedReadString = "";//选中的阅读状态

    /**
     * Department id lists sent with every blackboard request. They are empty arrays until
     * getBlackboardPermissionOnSuccess replaces them with the lists from the server reply.
     */
    private JSONArray noticeDepartmentIdsArray = new JSONArray();
    private JSONArray workReportDepartmentIdsArray = new JSONArray();
    private JSONArray projectMemoDepartmentIdsArray = new JSONArray();


    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;

    /**
     * Tile list shared with homeAppAdapter. onGetHomeAppsListener refills it in place, and
     * EditMyAppActivity receives it as the "MyApps" extra.
     */
    private  List<HomeAppInfo> homeAppInfos = new ArrayList<>();
    private HomeAppAdapter homeAppAdapter;
    private View m_home_top_unread_rlt;
    private LinearLayout llt_old_apps;
    private boolean isDefault = false;
    private Banner m_home_banner;
    /**
     * Banner data list. setupBanner passes this same list object to setImages, and banner taps
     * index into it by position.
     */
    private ArrayList<HomeBannerInfo> homeBannerInfos=new ArrayList<>();
    private View m_bg_llt_rv_app;
    private LinearLayout llt_rv_app;

    private GetBannerPresenter getBannerPresenter;
    private GetTempTokenPresenter getTempTokenPresenter;

    private M_GetDictionaryPresenter m_getDictionaryPresenter;
    private GetTrainingApplyPresenter getTrainingApplyPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. setupView looks up the widgets through getView, which works
        // only after this view exists.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void setupPresenter() {
        // The list has to exist before setupView wraps it in BlackboardAdapter, because the
        // adapter keeps and shows this list object.
        blackboardInfos = new ArrayList<>();
        readStrings.clear();
        readStrings.add(getString(R.string.all));
        readStrings.add(getString(R.string.readed));
        readStrings.add(getString(R.string.unread));

        blackboardTypeStrings.clear();
        // Type labels come from the global dictionaries available at this moment. If they are not
        // loaded yet, only "all" is added, and onGetDictionarySuccess rebuilds the labels when the
        // dictionary request from setupView returns.
        blackboardTypeDictionaries = M_globalData.getInstace().BlackboardTypeDictionaries;
        blackboardTypeStrings.add(getString(R.string.all));
        if(blackboardTypeDictionaries != null){
            if(blackboardTypeDictionaries != null){
                for(Dictionary d : blackboardTypeDictionaries){
                    blackboardTypeStrings.add(d.getName());
                }
            }
        }

        // Each presenter receives this fragment as its view, so every reply arrives in the
        // matching callback method of this class.
        m_getDictionaryPresenter=  new M_GetDictionaryPresenter(this);
        getTrainingApplyPresenter = new GetTrainingApplyPresenter(this);
        homePageToDoListPresenter = new M_HomePgaeTodoListPresenter(this);
        homePageBlackboardListPresenter = new HomePageBlackboardListPresenter(this);
        getQRCodePresenter = new GetQRCodePresenter(this);
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        projectPostPresenter = new ProjectPostPresenter(this);
        noticePostPresenter = new NoticePostPresenter(this);
        workReportPostPresenter = new WorkReportPostPresenter(this);
        gerHomeAppPresenter = new GerHomeAppPresenter(this);
        getTraineeInfoPresenter = new GetTraineeInfoPresenter(this);
        m_traineeApplyPresenter = new M_TraineeApplyPresenter(this);
        m_departmentApplyPresenter = new M_DepartmentApplyPresenter(this);
        getMyDepartmentListPresenter = new GetMyDepartmentListPresenter(this);
        m_employeePresenter = new M_EmployeePresenter(this);
        getBannerPresenter = new GetBannerPresenter(this);
        getTempTokenPresenter = new GetTempTokenPresenter(this);


        // The banner request goes out as soon as its presenter exists; requestBanner skips it when
        // the user belongs to no company.
        requestBanner();

        // Requests brief employee info (showBriefInfo 1) for the current user id;
        // onGetEmployeeReviewInfoSuccess stores the reply globally. A JSONException is only
        // logged, and the request is still sent with whatever was already put.
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("showBriefInfo",1);
            condition.put("_filter",_filter);
        }catch (JSONException e){
            e.printStackTrace();
        }
        m_employeePresenter.getEmployeeInfoApply(GlobalData.getInstace().getUserId(),condition);
    }

    /**
     * Uses only the first company's id. With an empty company list no request is sent and the
     * banner keeps its previous state.
     */
    private void requestBanner() {
        if(GlobalData.getInstace().companyInfos.size()>0){
            getBannerPresenter.getBannerByCondition(GlobalData.getInstace().companyInfos.get(0).getId());
        }
    }


    @Override

    protected void setupView() {
        // One dialog instance serves both the read-state filter and the type filter; onViewClicked
        // sets its title, adapter and item listener before each show.
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(),R.style.FirstPagePopDilaog);
        firstPageSelectionReadAdapter = new FirstPageSelectionReadAdapter(getActivity());
        firstPageSelectionReadAdapter.setReadList(readStrings);

        firstPageSelectionTypeAdapter = new FirstPageSelectionReadAdapter(getActivity());
        firstPageSelectionTypeAdapter.setReadList(blackboardTypeStrings);

        // These four widgets live in the fragment root layout; the other widgets belong to the
        // header view inflated further down.
        mHomeBlackboardRv = (RecyclerView)getView().findViewById(R.id.m_home_blackboard_rv);
        mHomeSrlt = (SmartRefreshLayout)getView().findViewById(R.id.m_home_srlt);
        mHomeFgTt = (TemplateTitle) getView().findViewById(R.id.m_home_fg_tt);
        mNoCompanyTipTv = (TextView)getView().findViewById(R.id.m_no_company_tip_tv);

        mHomeSrlt.setRefreshFooter(new ClassicsFooter(getActivity()));//设置底部样式

        // The popup content is inflated without a parent. setupClick makes this fragment the click
        // listener of its two entries, and showMenuPop opens or closes it.
        mPopMenuShowView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_home_add_menu,null);
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(mPopMenuShowView);

        mHomeFgTt.setMoreImg(R.mipmap.m_home_page_scan);
        // Registers this fragment as the scan listener before opening ScanActivity, so the decoded
        // text comes back through onSuccess.
        mHomeFgTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    ActivityScanerCode.setScanerListener(M_HomeFragment.this);
                    RxActivityTool.skipActivity(getActivity(), ScanActivity.class);

            }
        });

        // The adapter and its header are set up before the company check below, because the
        // blackboard reply that check leads to writes into blackboardInfos and notifies this
        // adapter.
        blackboardAdapter = new BlackboardAdapter(R.layout.blackboard_item,blackboardInfos);
        layoutManager = new LinearLayoutManager(getActivity());
        mHomeBlackboardRv.setLayoutManager(layoutManager);


        // The header holds the banner, counters, app grid and filter bar and scrolls as the first
        // row of the blackboard list. Post rows therefore sit getHeaderLayoutCount positions after
        // their index in blackboardInfos.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.m_home_page_header_view,null);

        m_gary_view = (View)headerView.findViewById(R.id.m_gary_view);
        m_home_top_unread_rlt = headerView.findViewById(R.id.m_home_top_unread_rlt);
        m_home_banner = (Banner)headerView.findViewById(R.id.m_home_banner);
        m_bg_llt_rv_app = headerView.findViewById(R.id.m_bg_llt_rv_app);
        llt_rv_app = (LinearLayout)headerView.findViewById(R.id.llt_rv_app);
        rv_app = (RecyclerView)headerView.findViewById(R.id.rv_app);
        llt_old_apps = (LinearLayout)headerView.findViewById(R.id.llt_old_apps);
        // Five tiles per row. onGetHomeAppsListener keeps at most ten tiles, so the grid has at
        // most two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),5);
        rv_app.setLayoutManager(gridLayoutManager);
        llt_old_apps.setVisibility(View.GONE);

        // Binding has to happen after the header is inflated and before any @BindView field is
        // used; mHomeTodayScheduleTv is set on the next line.
        unbinder = ButterKnife.bind(this,headerView);

        mHomeTodayScheduleTv.setText(R.string.month_train);
        mHomeBlackboardRv.setAdapter(blackboardAdapter);
        blackboardAdapter.setBlackBoardAdapterListener(this);
        blackboardAdapter.addHeaderView(headerView);

        mHomeBlackboardRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        homeAppAdapter = new HomeAppAdapter(R.layout.home_app_item,homeAppInfos);
        rv_app.setAdapter(homeAppAdapter);

        // With a company, the first blackboard load starts indirectly: the getBlackboardPermission
        // reply fills the department arrays and then calls refreshBlackboard(0). Trainee info and
        // the menu tiles are requested alongside.
        if(GlobalData.getInstace().hasCompany()){

            homePageBlackboardListPresenter.getBlackboardPermission();

            mHomeBlackboardRv.setVisibility(View.VISIBLE);
            mNoCompanyTipTv.setVisibility(View.GONE);
            mHomeSrlt.setEnableLoadmore(true);
            mHomeSrlt.setEnableRefresh(true);

            getTraineeInfoPresenter.getDefaultTraineeInfo();

            getMenuPermission();

        }else {
            // Without a company the list and both pull gestures are turned off, and only the tip
            // text is shown.
            mHomeBlackboardRv.setVisibility(View.GONE);
            mNoCompanyTipTv.setVisibility(View.VISIBLE);
            mHomeSrlt.setEnableLoadmore(false);
            mHomeSrlt.setEnableRefresh(false);
        }


        mHomeFgTt.setLineVisibility(View.GONE);

        //检查未读好友申请
        FriendVerifyApplyEvent.getInstance().getNewVerifyMsg(null,null);

        // Dictionaries are requested only when the global duty dictionary list is empty; the reply
        // lands in onGetDictionarySuccess, which rebuilds the blackboard type labels.
        if (M_globalData.getInstace().DutyDiciorys.size()==0){
            m_getDictionaryPresenter.getDictionaryByCondition();
        }

        // Outer users hide the grey separator view in the header.
        if (GlobalData.getInstace().user.isOuter()){
            m_gary_view.setVisibility(View.GONE);
        }

        // The role checks run in order, so a user for whom several checks are true gets only the
        // first branch's hiding. A user matching no role keeps every counter visible.
        if(GlobalData.getInstace().user.isEmployee()){//公司员工
            mHomeProjectUnreadLlt.setVisibility(View.GONE);
        }else if(GlobalData.getInstace().user.isCadet()){//是学员
            mHomeUnreadNoticeLlt.setVisibility(View.GONE);
        }else if(GlobalData.getInstace().user.isOuter()){//是外部人员
            mHomeTodayScheduleLlt.setVisibility(View.GONE);
            mHomeMonthAssessLlt.setVisibility(View.GONE);
        }


        // Requests training applies with an empty condition; getTrainingApplySuccess opens one
        // reminder dialog per returned apply.
        getTrainingApplyPresenter.getTrainingApply(new JSONObject());
    }

    /**
     * EventBus delivers this only between register in onStart and unregister in onStop. Each user
     * update queries training applies again, so the reminder dialogs can appear again.
     */
    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        getTrainingApplyPresenter.getTrainingApply(new JSONObject());
    }


    /**
     * Runs on every non-empty banner reply, so style, image loader, click listener and image list
     * are set again before start is called.
     */
    private void setupBanner() {
        //设置banner样式
        m_home_banner.setBannerStyle(1);
        m_home_banner.setIndicatorGravity(6);
        //设置图片加载器
        m_home_banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        m_home_banner.setDelayTime(3000);
        // The position indexes homeBannerInfos directly. The tap requests a temporary token for
        // that banner's id, and onGetTempTokenSuccess then opens the banner page with the token.
        m_home_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeBannerInfo homeBannerInfo = homeBannerInfos.get(position);
                getTempToken(homeBannerInfo.getId());

            }
        });
        //设置图片集合
        m_home_banner.setImages(homeBannerInfos);
        //banner设置方法全部调用完毕时最后调用
        m_home_banner.start();
    }


    /**
     * Wraps the id as {"SourceId": sourceId}; the resulting token arrives in
     * onGetTempTokenSuccess.
     */
    public void getTempToken(String sourceId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SourceId",sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTempTokenPresenter.GetTempToken(jsonObject);
    }

    /**
     * Every reload also refreshes the to-do counters. The page request combines the read filter,
     * the three department id lists, an optional type filter, the offset from and a page size of
     * 10.
     */
    private void refreshBlackboard(int from){

        refreshToDoList();
        JSONObject condition = new JSONObject();
        JSONObject _filer = new JSONObject();
        try {
            // The "all" selection or no selection adds no IsRead key. For example, choosing
            // readStrings[2] sends IsRead 0 and choosing readStrings[1] sends IsRead 1.
            if(readStrings.get(1).equals(selectedReadString)){
                condition.put("IsRead",1);
            }else if(readStrings.get(2).equals(selectedReadString)){
                condition.put("IsRead",0);
            }

            _filer.put("showPostsSum",1);
            _filer.put("showFiles",1);
            // The arrays hold whatever the last permission reply gave, and are empty before that
            // reply arrives.
            condition.put("NoticeDepartmentIds",noticeDepartmentIdsArray);
            condition.put("WorkReportDepartmentIds",workReportDepartmentIdsArray);
            condition.put("ProjectMemoDepartmentIds",projectMemoDepartmentIdsArray);
            condition.put("_filter",_filer);

            // A source type of 0 means no type filter, so SourceTypes is left out; otherwise it is
            // sent as a one-element array.
            int sourceType = getSourceType();
            if(sourceType != 0) {
                JSONArray value = new JSONArray();
                value.put(sourceType);
                condition.put("SourceTypes", value);
            }

            // For example, load-more with 23 posts shown sends _from 23 and _count 10.
            condition.put("_from", from);
            condition.put("_count",10);
        }catch (JSONException e){
            e.printStackTrace();
        }

        homePageBlackboardListPresenter.getBlackboardList(condition);

    }

    /**
     * Linear search by display name that returns the value of the first matching dictionary entry.
     * It returns 0 when the selection is "all", empty or not found, so an entry whose value is 0
     * also results in no filter.
     */
    private int getSourceType(){
        if(blackboardTypeDictionaries != null){
            for(Dictionary d : blackboardTypeDictionaries){
                if(d.getName().equals(selectedBlackboardTypeString)){
                    return d.getValue();
                }
            }
        }

        return 0;
    }


    /**
     * Toggles the add-menu popup. When opening, it is placed below the anchor view and shifted 120
     * dp to the left.
     */
    private void showMenuPop(View view){
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(view, -RxImageTool.dp2px(120),0);
        }
    }


    @Override
    protected void setupClick() {
        // A non-empty MobileURL takes precedence over the tile's code and opens WebActivity on
        // that address. Otherwise the "更多" tile opens the editor, and every other tile dispatches
        // on its code.
        homeAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeAppInfo homeAppInfo = homeAppAdapter.getItem(position);

                // One Intent is shared by the cases below. Most cases add extras to it and a few
                // replace it; a code with no matching case leaves it unused, so the tap does
                // nothing.
                Intent intent = new Intent();
                if(!RUtils.isEmpty(homeAppInfo.getMobileURL())){                //移动端APP地址
                    Intent intent1 = new Intent(getActivity(), WebActivity.class);
                    Uri uri = Uri.parse(homeAppInfo.getMobileURL());
                    intent1.setData(uri);
                    startActivity(intent1);
                }else{

                    if(homeAppInfo.getName().equals("更多")){//更多
                        intent = new Intent(getActivity(), EditMyAppActivity.class);
                        // The list is an ArrayList, which is Serializable, so the cast holds. The
                        // editor's RESULT_OK return under request code 1000 makes onActivityResult
                        // reload the menu.
                        intent.putExtra("MyApps", (Serializable) homeAppInfos);
                        startActivityForResult(intent, 1000);

                        return;
                    }

                    // The "更多" tile never reaches this switch because the branch above returns;
                    // onGetHomeAppsListener builds that tile locally with a name and an icon and
                    // sets no code.
                    switch (homeAppInfo.getCode()) {
                        case "TZGG":
                            intent = new Intent();
                            intent.putExtra("SourceType",210);
                            switchToActivity("32", intent);
                            break;
                        case "RC":
                            switchToActivity("38",null);
                            break;
                        case "HB":
                            intent = new Intent();
                            intent.putExtra("SourceType",220);
                            switchToActivity("32", intent);
                            break;
                        case "WJ":
                            // Requires at least one company and passes the first company's id;
                            // with no company the tap does nothing.
                            if(GlobalData.getInstace().companyInfos.size() > 0 ) {
                                intent.putExtra("CompanyId",GlobalData.getInstace().companyInfos.get(0).getId());
                                switchToActivity("339", intent);
                            }
                            break;
                        case "XMGZ":
                            switchToActivity("14", null);
                            break;
                        case "PXJH"://培训计划
                            switchToActivity("363", null);
                            break;
                        case "PXBM"://培训报名
                            switchToActivity("366", null);
                            break;
                        case "PXQD"://培训签到
                            intent.putExtra("filterKey", "showCanSignIn");
                            switchToActivity("366",intent);
                            break;
                        case "SXSGL"://实习生管理
                            switchToActivity("375", null);
                            break;
                        case "JXJY_CZKH"://成长考核
                            intent.putExtra("UserId",GlobalData.getInstace().getUserId());
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,6);
                            switchToActivity("374", intent);
                            break;
                        case "SXSGL_SXPC"://实习排处
                            intent.putExtra("UserId",GlobalData.getInstace().getUserId());
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,3);
                            switchToActivity("374", intent);
                            break;
                        case "SXSGL_SXSDA"://实习档案
                            // traineeId stays null until onGetTraineeInfoSuccess has run; before
                            // that the extra is put with a null value.
                            intent.putExtra("ProjectId",traineeId);
                            switchToActivity("376", intent);
                            break;
                        case "SXSGL_TZGG"://通知公告
                            intent.putExtra("UserId",GlobalData.getInstace().getUserId());
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,5);
                            // Trainee extras are added only once the default trainee info has
                            // arrived; before that the screen opens with just the user id and
                            // fragment type.
                            if(m_traineeInfo != null){
                                intent.putExtra("ProjectId",m_traineeInfo.getId());
                                intent.putExtra("ProjectState",m_traineeInfo.getProjectState());
                            }
                            switchToActivity("374", intent);
                            break;
                        case "SXSGL_HZYX"://合作医院
                            intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE,"school");
                            switchToActivity("400", intent);
                        break;
                        case "SXSGL_SSGL"://宿舍管理
                            intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE,"hostel");
                            switchToActivity("400", intent);
                        break;
                        case "SXSGL_PXJH"://培训计划
                            intent.putExtra("SourceType",350);
                            if(m_traineeInfo != null){
                                intent.putExtra("SourceId",m_traineeInfo.getId());
                            }
                            switchToActivity("363", intent);
                            break;
                        case "SXSGL_PX"://培训报名
                            intent.putExtra("SourceType",350);
                            if(m_traineeInfo != null){
                                intent.putExtra("SourceId",m_traineeInfo.getId());
                            }
                            switchToActivity("366", intent);
                            break;
                        case "SXSGL_PXQD"://培训签到
                            intent.putExtra("filterKey", "showCanSignIn");
                            intent.putExtra("SourceType",350);

                            if(m_traineeInfo != null){
                                intent.putExtra("SourceId",m_traineeInfo.getId());
                            }
                            switchToActivity("366",intent);
                            break;
                        case "SXSGL_SXSSQ"://实习生申请
                            // Cadets first query their own trainee apply, and
                            // onGetTraineeApplyListListener chooses between the apply detail and
                            // the new-apply screen. Other users go straight to the list screen
                            // with fragment type 7.
                            if (GlobalData.getInstace().user.isCadet()){
                                refreshTraineeApplyData();
                            }else{
                                if(m_traineeInfo != null){
                                    intent.putExtra("ProjectId",m_traineeInfo.getId());
                                }
                                intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,7);
                                switchToActivity("374", intent);
                            }
                        break;
                        case "SXSGL_KSSQ"://科室申请
                            // Nothing opens here directly; the reply in
                            // getMyDepartmentApplyPageListener decides which screen to show.
                            // Without trainee info the tap is ignored.
                            if (m_traineeInfo!=null){
                                m_departmentApplyPresenter.getMyDepartmentApplyPage(m_traineeInfo.getId());
                            }
                        break;
                        case "SXSGL_JCXX"://奖惩信息
                            if(m_traineeInfo != null){
                                intent.putExtra("ProjectId",m_traineeInfo.getId());
                            }
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,9);
                            switchToActivity("374", intent);
                        break;
                        case "SXSGL_KQGL"://考勤管理
                            // Besides the sign-in filter and source extras, this passes the
                            // trainee role and all linked college ids joined by ";". The college
                            // id is an empty string when the trainee has no colleges.
                            intent.putExtra("filterKey", "showCanSignIn");
                            intent.putExtra("SourceType",350);

                            if(m_traineeInfo != null){
                                intent.putExtra("SourceId",m_traineeInfo.getId());
                                intent.putExtra("Role",m_traineeInfo.getRole());

                                String collegeIds = "";
                                M_TraineeInfo.RCollegeBean rCollege = m_traineeInfo.getRCollege();
                                if(rCollege != null){
                                    List<M_TraineeInfo.RCollegeBean.RowsBean> rows = rCollege.getRows();
                                    if(rows != null && rows.size() > 0){
                                        collegeIds = M_HomeFragment.getCollegeIds(rows);
                                    }
                                }

                                intent.putExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID,collegeIds);
                            }
                            switchToActivity("402",intent);
                            break;
                        case "SXSGL_KSPJ"://考试评价
                            if(m_traineeInfo != null){
                                intent.putExtra("ProjectId",m_traineeInfo.getId());
                            }
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,10);
                            switchToActivity("374", intent);
                            break;
                        case "JXJY_WKT":
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,11);
                            switchToActivity("374", intent);
                            break;
                        case "JXJY_XFSB":
                            switchToActivity("410",intent);
                            break;
                        case "JXJY_XFSH":
                            switchToActivity("414",intent);
                            break;
                        case "JXJY_LLK_LX":
                            switchToActivity("419",intent);
                            break;
                        case "HYGL":
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,14);
                            switchToActivity("374", intent);
                            break;
                        case "KQGL_PBCX":
                            switchToActivity("427",intent);
                            break;
                        case "KQGL_HBGL":
                            intent.putExtra("type",1);
                            switchToActivity("429",intent);
                            break;
                        case "KQGL_QJGL":
                            intent.putExtra("type",2);
                            switchToActivity("429",intent);
                            break;

                        case "KSQ":
                            // Remembers the first company so that getDepartmentListOnSuccess can
                            // pass its id, then requests the first page of departments.
                            if(GlobalData.getInstace().companyInfos.size()>0){
                                companyInfo =   GlobalData.getInstace().companyInfos.get(0);
                                refreshDepartment(0,companyInfo.getId());
                            }
                        break;
                        case "JXJY_LCCZDD":
                            intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,16);
                            switchToActivity("374", intent);
                        break;
                        case "ZLGL_ZLPJ_DF":
                           intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,17);
                           switchToActivity("374", intent);
                        break;
                        // The three schedule tiles share screen "434" and differ only in the
                        // tile's own source type and in its name, which is used as the title.
                        case "KQGL_ZBPB":
                            intent.putExtra("SourceType",homeAppInfo.getSourceType());
                            intent.putExtra("TitleText",homeAppInfo.getName());
                            switchToActivity("434",intent);
                        break;
                        case "KQGL_ZKHLPB_SY":
                            intent.putExtra("SourceType",homeAppInfo.getSourceType());
                            intent.putExtra("TitleText",homeAppInfo.getName());
                            switchToActivity("434",intent);
                            break;
                        case "KQGL_ZKHLPB_HY":
                            intent.putExtra("SourceType",homeAppInfo.getSourceType());
                            intent.putExtra("TitleText",homeAppInfo.getName());
                            switchToActivity("434",intent);
                            break;
                        case "SXSGL_CJCX"://成绩查询
                            // Passes the same role and college id extras as the attendance tile,
                            // but the trainee id goes under FIELDNAME_TrainieeId. Without trainee
                            // info the screen opens with no extras.
                            if (m_traineeInfo!=null){
                                intent.putExtra(M_ConstantDataBase.FIELDNAME_TrainieeId, m_traineeInfo.getId());
                                intent.putExtra("Role",m_traineeInfo.getRole());

                                String collegeIds = "";
                                M_TraineeInfo.RCollegeBean rCollege = m_traineeInfo.getRCollege();
                                if(rCollege != null){
                                    List<M_TraineeInfo.RCollegeBean.RowsBean> rows = rCollege.getRows();
                                    if(rows != null && rows.size() > 0){
                                        collegeIds = M_HomeFragment.getCollegeIds(rows);
                                    }
                                }

                                intent.putExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID,collegeIds);
                            }
                            switchToActivity("436", intent);
                            break;
                    }
                }
            }
        });

        // Both popup entries are handled by onClick(View) below.
        mPopMenuShowView.findViewById(R.id.m_pop_menu_create_project_llt).setOnClickListener(this);
        mPopMenuShowView.findViewById(R.id.m_pop_menu_sweep_llt).setOnClickListener(this);

        //刷新事件
        mHomeSrlt.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Continues from the number of posts already held, so getBlackboardListOnSuccess
                // appends the reply.
                startIndex = blackboardInfos.size();
                refreshBlackboard(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the banner and resets the offset so the reply replaces
                // the list. When a company exists it also requests trainee info and menus again.
                requestBanner();
                //刷新
                startIndex = 0;
                refreshBlackboard(startIndex);
                if(GlobalData.getInstace().hasCompany()){

                    getTraineeInfoPresenter.getDefaultTraineeInfo();

                    mNoCompanyTipTv.setVisibility(View.GONE);
                    getMenuPermission();
                }else {
                    mHomeBlackboardRv.setVisibility(View.GONE);
                    mNoCompanyTipTv.setVisibility(View.VISIBLE);
                }
            }
        });

        blackboardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // RUtils.isFastClick filters repeated taps so that one post does not open its
                // detail twice.
                if(!RUtils.isFastClick()){
                    BlackboardInfo blackboardInfo = blackboardAdapter.getItem(position);

                    onClickBlackBoardItem(blackboardInfo);
                }
            }
        });




        // Picking the entry already selected only closes the dialog. A new entry updates the
        // label, resets the offset to 0 and reloads from the first page, so the old list is
        // replaced.
        onReadItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String readString = firstPageSelectionReadAdapter.getItem(position);
                if(readString.equals(selectedReadString)){
                    selectedReadString = readString;
                    firstPageSelectionDialog.dismiss();

                }else{
                    selectedReadString = readString;
                    updateSelectShowText();
                    startIndex = 0;
                    refreshBlackboard(startIndex);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };

        onTypeItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String readString = firstPageSelectionTypeAdapter.getItem(position);
                if(readString.equals(selectedBlackboardTypeString)){
                    selectedBlackboardTypeString = readString;
                    firstPageSelectionDialog.dismiss();

                }else{
                    selectedBlackboardTypeString = readString;
                    updateSelectTypeText();
                    startIndex = 0;
                    refreshBlackboard(startIndex);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };

    }


    /**
     * Sends a fixed MinLevelCodeLength of 9, the given offset, a page size of 10 and flags for
     * member counts and chat info. The reply lands in getDepartmentListOnSuccess.
     */
    private void refreshDepartment(int from,String corporationId){
        JSONObject condition = new JSONObject();
        try {
            JSONObject _filter = new JSONObject();
            _filter.put("ShowChildMemberCount", 1);
            _filter.put("ShowChat", 1);
            condition.put("MinLevelCodeLength", 9);
            condition.put("_from",from);
            condition.put("_count", 10);
            condition.put("_filter", _filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getMyDepartmentListPresenter.getMyDepartmentList(corporationId, condition);
    }
    /**
     * Set only by the KSQ tile before its department request, and read again when the department
     * reply arrives.
     */
    private CompanyInfo companyInfo;

    /**
     * Choosing "all" restores the default label and clears the selected state; any other choice
     * shows that label and marks the view selected.
     */
    private void updateSelectShowText(){
        if(selectedReadString.equals(getString(R.string.all))){
            mHomeBlackboardReadStateTv.setText("阅读");
            mHomeBlackboardReadStateTv.setSelected(false);
        }else{
            mHomeBlackboardReadStateTv.setText(selectedReadString);
            mHomeBlackboardReadStateTv.setSelected(true);
        }
    }

    private void updateSelectTypeText(){
        if(selectedBlackboardTypeString.equals(getString(R.string.all))){
            mHomeBlackboardTypeTv.setText("类型");
            mHomeBlackboardTypeTv.setSelected(false);
        }else{
            mHomeBlackboardTypeTv.setText(selectedBlackboardTypeString);
            mHomeBlackboardTypeTv.setSelected(true);
        }
    }

    /**
     * Refreshes the counters and opens the detail screen for a post with request code 10010. The
     * extras start with the project id, post id and source type; some source types then overwrite
     * ModuleId with the link id.
     */
    private void getMemoInfo(BlackboardInfo blackboardInfo){

        refreshToDoList();

        Intent intent = new Intent();
        intent.putExtra("ProjectId",blackboardInfo.getProjectId());
        intent.putExtra("ModuleId",blackboardInfo.getId());
        intent.putExtra("SourceType",blackboardInfo.getSourceType());

        String activityCode = "";

        // These three blocks only set a candidate code, and the if/else chain below can still
        // replace it. For example, type 600 with isMeetingMemo true ends with "331", not "403".
        if(blackboardInfo.getSourceType() ==  600){
            intent.putExtra("Id",blackboardInfo.getLinkId());
            intent.putExtra("SourceType",blackboardInfo.getSourceType());
            intent.putExtra("SourceId",blackboardInfo.getProjectId());
            intent.putExtra("ModuleId",blackboardInfo.getLinkId());
            activityCode = "403";
        }

        if (blackboardInfo.getSourceType() == 700){
            intent.putExtra("ModuleId", blackboardInfo.getLinkId());
            activityCode = "384";
        }


        if (blackboardInfo.getSourceType() == 315){
            intent.putExtra("ModuleId", blackboardInfo.getLinkId());
            activityCode = "385";
        }

        // A source type that matches none of the checks leaves activityCode empty, and the empty
        // code is still passed on.
        if(blackboardInfo.isMeetingMemo() || blackboardInfo.getSourceType() == 310 || blackboardInfo.getSourceType() == 313 || blackboardInfo.getSourceType() == 314){
            activityCode = "331";
        }else if(blackboardInfo.getSourceType() == 212 || blackboardInfo.getSourceType() == 210){
            activityCode = "33";

        }else if(blackboardInfo.getSourceType() == 220){
            activityCode = "35";

        }else if (blackboardInfo.getSourceType() == 211 || blackboardInfo.getSourceType() == 312){
            activityCode = "365";
        }
        

        // onActivityResult does not act on request code 10010, so returning from the detail
        // changes nothing here; counters refresh through onResume instead.
        switchToActivityForResult(activityCode, intent, 10010);
    }

    /**
     * Sends an operation of type 4, the type that onClickBlackBoardItemRead counts as a read, to
     * the presenter that owns the post's source type. Source types outside the three groups send
     * nothing.
     */
    private void modifyReadState(String moduleId,int sourceType){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OperationType",4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (sourceType == 600 || sourceType == 700 || sourceType == 315 || sourceType == 310 || sourceType == 313 || sourceType == 314|| sourceType == 312){
            projectPostPresenter.addPost(moduleId,jsonObject);
        }else if(sourceType == 212 || sourceType == 210 || sourceType == 211){
            noticePostPresenter.addPost(moduleId,jsonObject);
        }else if(sourceType == 220){
            workReportPostPresenter.addPost(moduleId,jsonObject);
        }
    }

    @Override
    protected void setupData() {

    }

    /**
     * EventBus registration here is paired with unregister in onStop, and banner autoplay runs
     * only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        m_home_banner.startAutoPlay();
    }

    /**
     * Unbinds the header views and removes the observers that onResume registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RblCompanyEvent.getInstance().deleteObserver(this);
        RblDepartmentEvent.getInstance().deleteObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        m_home_banner.stopAutoPlay();
    }

    /**
     * Ends whichever refresh or load-more animation is still running, then lets the base class
     * finish.
     */
    @Override
    public void onFinish() {
        if(mHomeSrlt.isRefreshing()){
            mHomeSrlt.finishRefresh();
        }
        if(mHomeSrlt.isLoading()){
            mHomeSrlt.finishLoadmore();
        }
        super.onFinish();
    }

    /**
     * All listed ids belong to the header view bound in setupView. Several entries route
     * differently depending on the user's role.
     */
    @OnClick({R.id.m_home_notice_text,
            R.id.m_home_month_assess_llt,
            R.id.m_home_work_report_text,
            R.id.m_home_today_schedule_llt,
            R.id.m_home_file_text,
            R.id.m_home_unread_notice_llt,
            R.id.m_home_project_text,
            R.id.m_home_no_confirm_llt,
            R.id.m_home_schedule_text,
            R.id.m_home_project_unread_llt,
            R.id.m_home_blackboard_search_rlt,
            R.id.m_home_blackboard_read_state_rlt,
            R.id.m_home_blackboard_type_rlt})
    public void onViewClicked(View view) {
        Intent intent = new Intent();

        switch (view.getId()){
            case R.id.m_home_notice_text://公告
                intent = new Intent();
                intent.putExtra("SourceType",210);
                switchToActivity("32", intent);
                break;
            // Employees pass number 5 and cadets 51; other users get no action.
            case R.id.m_home_month_assess_llt://月考核
                if (GlobalData.getInstace().user.isEmployee()){
                    intent.putExtra("number",5);
                    switchToActivity("36",intent);
                }else if (GlobalData.getInstace().user.isCadet()){
                    intent.putExtra("number",51);
                    switchToActivity("36",intent);
                }
                break;
            case R.id.m_home_file_text:
                if(GlobalData.getInstace().companyInfos.size() > 0 ) {
                    intent.putExtra("CompanyId",GlobalData.getInstace().companyInfos.get(0).getId());
                    switchToActivity("339", intent);
                }
                break;
            case R.id.m_home_work_report_text://汇报
                intent = new Intent();
                intent.putExtra("SourceType",220);
                switchToActivity("32", intent);
                break;
            // Employees pass number 4 and cadets 41; other users get no action.
            case R.id.m_home_today_schedule_llt://课程安排  今日安排
                if(GlobalData.getInstace().user.isEmployee()){
                    intent.putExtra("number",4);
                    switchToActivity("36",intent);
                }else if (GlobalData.getInstace().user.isCadet()){
                    intent.putExtra("number",41);
                    switchToActivity("36",intent);
                }
                break;
            case R.id.m_home_unread_notice_llt://未读通知
                // Outer users pass number 31, and everyone else passes 3.
                if(GlobalData.getInstace().user.isOuter()){
                    intent.putExtra("number",31);
                    switchToActivity("36",intent);
                }else {
                    intent.putExtra("number",3);
                    switchToActivity("36",intent);
                }
                break;
            case R.id.m_home_project_text://项目
                switchToActivity("14", null);
                break;
            case R.id.m_home_no_confirm_llt://未确认
                intent.putExtra("number",2);
                switchToActivity("36",intent);
                break;
            case R.id.m_home_schedule_text://日程／课程安排
                switchToActivity("38",null);
                break;
            case R.id.m_home_project_unread_llt:
                intent.putExtra("ProjectType",40);
                switchToActivity("45", intent);
                break;
            case R.id.m_home_blackboard_search_rlt:
                Intent intent1 = new Intent();
                intent1.putExtra("CommonSelectType",1);
                switchToActivity("09",intent1);
                break;
            case R.id.m_home_blackboard_read_state_rlt://阅读状态
                // The dialog highlights the current selection before it opens; the chosen entry is
                // handled by onReadItemClickListener.
                firstPageSelectionReadAdapter.setSelectReadString(selectedReadString);
                firstPageSelectionDialog.setDialogTitle(R.string.read_)
                            .setAdapter(firstPageSelectionReadAdapter)
                            .setOnItemClick(onReadItemClickListener)
                            .showPopupWindow(view);
                break;
            case R.id.m_home_blackboard_type_rlt://选中类别
                // The type dialog shows blackboardTypeStrings as currently built, and
                // onTypeItemClickListener handles the pick.
                firstPageSelectionTypeAdapter.setSelectReadString(selectedBlackboardTypeString);
                firstPageSelectionDialog.setDialogTitle("类型")
                        .setAdapter(firstPageSelectionTypeAdapter)
                        .setOnItemClick(onTypeItemClickListener)
                        .showPopupWindow(view);

                break;
        }
    }

    @Override
    public void onSuccess(String type,Result result) {
        if(result != null){
            if(result.getText().contains("?key=")){
                Map<String, String> map = RUtils.URLRequest(result.getText());
                // The key is resolved by the QR code presenter, and onGetValueSuccess handles the
                // resolved value. A missing or empty key does nothing.
                if (!RUtils.isEmpty(map.get("key"))) {
                    String key = map.get("key");
                    getQRCodePresenter.GetQRCodeValue(key);
                }
            }else if(result.getText().contains("SourceType")){
                Map<String, String> map = RUtils.URLRequest(result.getText());
                // SourceType and the token must both be present. Only source type "211" leads
                // anywhere, and its token is URL-decoded before being passed on with the training
                // id.
                if(map.containsKey("SourceType") && map.containsKey(ConstantDataBase.FIELDNAME_TOKEN)){
                    String sourceType = map.get("SourceType");
                    String token = map.get(ConstantDataBase.FIELDNAME_TOKEN);
                    if("211".equals(sourceType)){
                        String trainingId = map.get(ConstantDataBase.FIELDNAME_TRAININGID);
                        Intent intent = new Intent();
                        intent.putExtra(ConstantDataBase.FIELDNAME_TOKEN,java.net.URLDecoder.decode(token));
                        intent.putExtra(ConstantDataBase.FIELDNAME_TRAININGID,trainingId);
                        switchToActivity("370",intent);
                    }
                }

            }else if(result.getText().startsWith("http")){
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse(result.getText().toString());
                intent.setData(uri);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onFail(String type,String error) {

    }

    @Override
    public void onClick(View view) {
        // Both entries dismiss the popup. The scan entry dismisses it before launching the
        // scanner, and creating a project requires a company, otherwise an error toast is shown.
        switch (view.getId()){
            case R.id.m_pop_menu_create_project_llt:
                if(GlobalData.getInstace().hasCompany()){
                    switchToActivity("15",null);
                }else{
                    RxToast.error("没有" + getString(R.string.company) + "，请先加入" + getString(R.string.company));
                }

                popupWindow.dismiss();
                break;
            case R.id.m_pop_menu_sweep_llt:
                popupWindow.dismiss();
                ActivityScanerCode.setScanerListener(this);
                RxActivityTool.skipActivity(getActivity(), ScanActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getToDoListOnSuccess(TodoInfo todoInfo) {
        // Presenter replies can arrive after the host activity is gone, and this check skips the
        // UI update in that case. The cast expects the host to be a BaseActivity.
        if(this.getActivity() != null && !((BaseActivity)this.getActivity()).isDestroyed() && !this.getActivity().isFinishing()){
            if(todoInfo != null){
                // The generic counts are written first and the role branches then overwrite some
                // of them. For example, a cadet's schedule counter ends up showing
                // getTraineeTrainingNotice. The month assessment counter is set only for employees
                // and cadets.
                mHomeProjectUnreadNumberTv.setText(String.valueOf(todoInfo.getProjectDynamic()));
                mHomeNoConfirmNumberTv.setText(String.valueOf(todoInfo.getSignData()) );
                mHomeUnreadNoticeNumberTv.setText(String.valueOf(todoInfo.getUnReadNotice()));
                mHomeTodayScheduleNumberTv.setText(String.valueOf(todoInfo.getTrainingNotice()));

                if (GlobalData.getInstace().user.isEmployee()){
                    mHomeTodayScheduleNumberTv.setText(String.valueOf(todoInfo.getTrainingNotice()));
                    mHomeMonthAssessNumberTv.setText(String.valueOf(todoInfo.getEmployeegAssessNotice()));
                    mHomeNoConfirmNumberTv.setText(String.valueOf(todoInfo.getSignData()));
                    mHomeUnreadNoticeNumberTv.setText(String.valueOf(todoInfo.getUnReadNotice()));
                }else if (GlobalData.getInstace().user.isCadet()){
                    mHomeTodayScheduleNumberTv.setText(String.valueOf(todoInfo.getTraineeTrainingNotice()));
                    mHomeMonthAssessNumberTv.setText(String.valueOf(todoInfo.getTraineeAssessNotice()));
                    mHomeProjectUnreadNumberTv.setText(String.valueOf(todoInfo.getProjectDynamic()));
                    mHomeNoConfirmNumberTv.setText(String.valueOf(todoInfo.getSignData()));
                }else if (GlobalData.getInstace().user.isOuter()){
                    mHomeProjectUnreadNumberTv.setText(String.valueOf(todoInfo.getProjectDynamic()));
                    mHomeNoConfirmNumberTv.setText(String.valueOf(todoInfo.getSignData()));
                    mHomeUnreadNoticeNumberTv.setText(String.valueOf(todoInfo.getUnReadNotice()));

                }
            }
        }
    }

    @Override
    public void getBlackboardListOnSuccess(ArrayList<BlackboardInfo> blackboardInfos) {
        if(this.blackboardInfos == null){
            this.blackboardInfos = new ArrayList<>();
        }

        // Relies on startIndex still matching the request that produced this reply: an offset of
        // zero replaces the list, and any other offset appends to it. For example, with 10 posts
        // held, a load-more reply of 10 posts gives 20.
        if(startIndex == 0){
            this.blackboardInfos.clear();
        }

        this.blackboardInfos.addAll(blackboardInfos);

        blackboardAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBlackboardPermissionOnSuccess(String result) {
        // Keys missing from the reply keep their previous arrays, and unparsable text is only
        // logged. Whatever the outcome, including an empty result, the list is then reloaded from
        // the first page.
        if(!RxDataTool.isNullString(result)){
            try {
                JSONObject jsonObject = new JSONObject(result);
                if(jsonObject.has("NoticeDepartmentIds")){
                    noticeDepartmentIdsArray = jsonObject.getJSONArray("NoticeDepartmentIds");
                }

                if(jsonObject.has("WorkReportDepartmentIds")){
                    workReportDepartmentIdsArray = jsonObject.getJSONArray("WorkReportDepartmentIds");
                }

                if(jsonObject.has("ProjectMemoDepartmentIds")){
                    projectMemoDepartmentIdsArray = jsonObject.getJSONArray("ProjectMemoDepartmentIds");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        startIndex = 0;
        refreshBlackboard(startIndex);
    }

    @Override
    public void onResume() {

        // The observers are added on every resume and removed only in onDestroyView.
        RblCompanyEvent.getInstance().addObserver(this);
        RblDepartmentEvent.getInstance().addObserver(this);

        super.onResume();

        // Counters refresh each time the fragment returns to the foreground, for example after a
        // detail screen is closed.
        if(GlobalData.getInstace().hasCompany()){
            refreshToDoList();
        }
    }

    public void refreshToDoList(){
        JSONObject jsonObject = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            // The filter flags depend on the role. Outer users ask only for sign data, and users
            // matching no role send an empty filter.
            if (GlobalData.getInstace().user.isEmployee()){
                _filter.put("showEmployeeTrainingNotice",1);//员工培训标记
                _filter.put("showEmployeegAssess",1);//员工评价标记
                _filter.put("showSignData",1);
            }
            else if (GlobalData.getInstace().user.isCadet()){
                _filter.put("showTraineeTrainingNotice",1);
                _filter.put("showTraineeAssess",1);
                _filter.put("showSignData",1);
            }else if(GlobalData.getInstace().user.isOuter()){
                _filter.put("showSignData",1);
            }
            jsonObject.put("_filter",_filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        homePageToDoListPresenter.getToDoList(jsonObject);
    }

    @Override
    public void onClickBlackBoardItem(BlackboardInfo blackboardInfo) {
        // The local read count is updated before the detail screen opens.
        onClickBlackBoardItemRead(blackboardInfo);
        getMemoInfo(blackboardInfo);
    }

    @Override
    public void onClickBlackBoardItemRead(BlackboardInfo blackboardInfo) {

        // indexOf relies on BlackboardInfo equality. The adapter row of the post is this index
        // plus the header count, which is the row refreshed below.
        int position = blackboardInfos.indexOf(blackboardInfo);

        List<BlackboardInfo.PostsSumListBean.RowsBean> rowsBeen = blackboardInfo.getPostsSumList().getRows();
        if(rowsBeen != null && rowsBeen.size() > 0){
            for(BlackboardInfo.PostsSumListBean.RowsBean r : rowsBeen){
                // Only rows of operation type 4 that do not yet include the current user are
                // changed, so a second tap on the same post changes nothing. For example, a sum of
                // 3 becomes 4, the flag becomes 1, and modifyReadState informs the server once for
                // each such row.
                if(4 == r.getOperationType() && r.getIsIncludeRequester() == 0){
                    r.setSum(r.getSum() + 1);
                    r.setIsIncludeRequester(1);
                    blackboardAdapter.notifyItemChanged(blackboardAdapter.getHeaderLayoutCount() + position);

                    if(blackboardInfo != null){
                        modifyReadState(blackboardInfo.getId(),blackboardInfo.getSourceType());
                    }

                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for EDIT_MY_APP reloads the menu tiles; every other result is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case EDIT_MY_APP:
                        getMenuPermission();
                        break;
                    default:
                        break;
                }

                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
        }
    }

    /**
     * The key callback is not used on this screen; scans arrive with a key already and go straight
     * to the value lookup.
     */
    @Override
    public void onGetKeySuccess(String key) {

    }

    @Override
    public void onGetValueSuccess(int type,String value) {
        // Type 1 carries a user id and type 4 a training id; other types are ignored.
        if(type == 1){
            String userId = value;
            UserInfo userInfo = GlobalData.getInstace().getFriendById(userId);
            // The current user's own entry comes from GlobalData.user, not the friend list. If
            // neither source knows the id, the profile is fetched and getUserInfoOnSuccess opens
            // it.
            if(GlobalData.getInstace().getUserId().equals(userId)){
                userInfo = GlobalData.getInstace().user;
            }

            if(userInfo == null){
                getUserInfoPresenter.getGetUserInfo(userId);
            }else{
                Intent intent = new Intent();
                intent.putExtra("UserInfo", userInfo);
                switchToActivity("10", intent);
            }
        }else if(type==4){
            Intent intent = new Intent();
            intent.putExtra("IsMeeting",true);
            intent.putExtra(ConstantDataBase.FIELDNAME_TRAININGID,value);
            switchToActivity("370",intent);
        }
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo",userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void deleteProjectPostSuccess() {

    }

    @Override
    public void createPostSuccess(ProjectPostInfo projectPostInfo) {

    }

    @Override
    public void onGetHomeAppsListener(ArrayList<HomeAppInfo> homeAppInfos) {
        // Keeps at most the first nine tiles from the server and appends the local "更多" tile, so
        // the grid shows up to ten. For example, 12 apps give 9 plus 1, and an empty reply leaves
        // only "更多".
        this.homeAppInfos.clear();

        if(homeAppInfos.size() <= 9){
            this.homeAppInfos.addAll(homeAppInfos);
        }else{
            this.homeAppInfos.addAll(homeAppInfos.subList(0, 9));
        }

        HomeAppInfo homeAppInfo = new HomeAppInfo();
        homeAppInfo.setName("更多");
        homeAppInfo.setLocal(true);
        homeAppInfo.setLocalRes(R.mipmap.app_more_icon);

        this.homeAppInfos.add(homeAppInfo);

        if(this.homeAppInfos.size() == 0){
            llt_rv_app.setVisibility(View.GONE);
            m_bg_llt_rv_app.setVisibility(View.GONE);
        }else{
            llt_rv_app.setVisibility(View.VISIBLE);
            m_bg_llt_rv_app.setVisibility(View.VISIBLE);
        }
        homeAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveMyMenuListener() {

    }

    @Override
    public void onGetHomeAppGroupsListener(ArrayList<AppGroupInfo> appGroupInfos) {

    }

    @Override
    public void update(Observable observable, Object o) {
        // optType 2 hides the list only when no company remains, and optType 1 runs the company
        // setup again. The payload is cast without a check, so RblCompanyEvent must notify with an
        // RBLCompanyOption.
        if(observable instanceof RblCompanyEvent){
            RblCompanyEvent.RBLCompanyOption rblCompanyOption = (RblCompanyEvent.RBLCompanyOption) o;
            if(rblCompanyOption.optType == 2){
                if(!GlobalData.getInstace().hasCompany()){
                    mHomeBlackboardRv.setVisibility(View.GONE);
                    mNoCompanyTipTv.setVisibility(View.VISIBLE);
                }
            }else if(rblCompanyOption.optType == 1){
                refreshCompany();
            }
        }else if(observable instanceof RblDepartmentEvent){
            // Any department change requests the permissions again, and that reply reloads the
            // blackboard from the first page.
            homePageBlackboardListPresenter.getBlackboardPermission();
        }
    }

    /**
     * Uses the same branches as the company check in setupView, but does not request trainee info.
     */
    public void refreshCompany(){
        if(GlobalData.getInstace().hasCompany()){

            homePageBlackboardListPresenter.getBlackboardPermission();

            mHomeBlackboardRv.setVisibility(View.VISIBLE);
            mNoCompanyTipTv.setVisibility(View.GONE);
            mHomeSrlt.setEnableLoadmore(true);
            mHomeSrlt.setEnableRefresh(true);
            getMenuPermission();
        }else {
            mHomeBlackboardRv.setVisibility(View.GONE);
            mNoCompanyTipTv.setVisibility(View.VISIBLE);
            mHomeSrlt.setEnableLoadmore(false);
            mHomeSrlt.setEnableRefresh(false);
        }
    }

    /**
     * Reads companyInfos.get(0), so at least one company must exist when this is called. The
     * "Tags" array holds the fixed tag "1.0.5", and the reply arrives in onGetHomeAppsListener.
     */
    public void getMenuPermission() {

        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("1.0.5");

            jsonObject.put("Tags", jsonArray);
        }catch (JSONException e){
            e.printStackTrace();
        }

        gerHomeAppPresenter.getMenuPermissionByCorporationId(GlobalData.getInstace().companyInfos.get(0).getId(), jsonObject);
    }

    private String traineeId;




    /**
     * Asks for at most one apply (offset 0, count 1) of source type 350 for the cached trainee id,
     * because the reply only has to show whether any apply exists.
     */
    private void refreshTraineeApplyData(){
        JSONObject condition = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            object.put("showDetail",1);
            condition.put("SourceType",350);
            condition.put("SourceId",traineeId);
            condition.put("_from", 0);
            condition.put("_count",1);
        }catch (JSONException e){
            e.printStackTrace();
        }
        m_traineeApplyPresenter.getTraineeApplyByCondition(condition);
    }

    @Override
    public void onGetTraineeInfoSuccess(M_TraineeInfo m_traineeInfo) {
        // Caches the trainee info and its id for the tile handlers; both are null until this runs.
        this.m_traineeInfo = m_traineeInfo;
        traineeId = this.m_traineeInfo.getId();

    }

    @Override
    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> m_traineeApplyInfos) {
        // An existing apply opens its detail by id, and no apply opens the screen with only the
        // project id.
        if(m_traineeApplyInfos.size() > 0){
            Intent intent = new Intent();
            intent.putExtra("ProjectId",traineeId);
            intent.putExtra("ModuleId",m_traineeApplyInfos.get(0).getId());
            switchToActivity("383",intent);
        }else{
            Intent intent = new Intent();
            intent.putExtra("ProjectId",traineeId);
            switchToActivity("386", intent);
        }
    }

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
    public void getDepartmentApplyByConditionListener(ArrayList<M_DepartmentApplayInfo> m_departmentApplayInfos) {

    }

    @Override
    public void getDepartmentApplyInfoListener(M_DepartmentApplayInfo m_traineeApplyInfo) {

    }

    @Override
    public void agreeDepartmentApplyListener() {

    }

    @Override
    public void rejectDepartmentApplyListener() {

    }

    @Override
    public void getMyDepartmentApplyPageListener(List<OperationInfo> operationInfos) {
        //科室申请接口用作跳转 有ZTSX则跳转列表 没有则按CKSQ(直接查看申请) CXLB(查询列表) TJSQ(提交申请)处理
        M_CadetDepartmentApplyFragment.showHeader=false;
        // If ZTSX appears anywhere in the list it takes precedence: the shared static showHeader
        // flag is set to true before the list screen opens, and the method returns. The reset to
        // false above applies only when no ZTSX exists.
        for (OperationInfo operationInfo:operationInfos){
            if (operationInfo.getCode().equals("ZTSX")){
                Intent intent = new Intent();
                if(m_traineeInfo != null){
                    intent.putExtra("ProjectId",m_traineeInfo.getId());
                }
                if (operationInfo.getCode().equals("ZTSX")){
                    M_CadetDepartmentApplyFragment.showHeader=true;
                }else {
                    M_CadetDepartmentApplyFragment.showHeader=false;
                }
                intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,8);
                switchToActivity("374", intent);
                return;
            }
        }

        // Without ZTSX, each remaining operation is handled in list order, so several matches can
        // open several screens or show a toast. For example, [CXLB, TJSQ] opens the list and shows
        // the toast.
        for (OperationInfo operationInfo:operationInfos){
            if (operationInfo.getCode().equals("CKSQ")){

                Intent intent = new Intent();
                intent.putExtra("ProjectId",m_traineeInfo.getId());
                intent.putExtra("ModuleId",operationInfo.getDepartmentApplyId());
                switchToActivity("384", intent);
            }else if (operationInfo.getCode().equals("CXLB")){
                Intent intent = new Intent();
                if(m_traineeInfo != null){
                    intent.putExtra("ProjectId",m_traineeInfo.getId());
                }
                intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE,8);
                switchToActivity("374", intent);
            }else if (operationInfo.getCode().equals("TJSQ")){
                    RxToast.showToast("请先在网站上添加科室申请！");
            }
        }

    }

    /**
     * Joins college ids with ";" and drops the trailing separator. For example, ids a and b give
     * "a;b", and an empty list gives "".
     */
    public static String getCollegeIds(List<M_TraineeInfo.RCollegeBean.RowsBean> rows) {
        String ids = "";
        for(M_TraineeInfo.RCollegeBean.RowsBean rowsBean : rows){
            ids += rowsBean.getCollegeId() + ";";
        }

        if(ids.length() > 0){
            ids = ids.substring(0,ids.length() - 1);
        }

        return ids;
    }

    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        Intent intent=new Intent();
        if (departmentInfos!=null&&departmentInfos.size()>0){
            if (1==departmentInfos.size()){
                intent.putExtra("identify",departmentInfos.get(0).getTXGroupId());
                intent.putExtra("type", TIMConversationType.Group);
                switchToActivity("325",intent);
            }else {
                if(companyInfo!=null){
                    intent.putExtra("CorporationId", companyInfo.getId());
                }
                intent.putExtra("KSQ",true);
                switchToActivity("26",intent);
            }
        }
    }


    private M_TraineeInfo m_traineeInfo;

    @Override
    public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo) {
        // A null reply leaves the stored global value unchanged.
        if (employeeReviewInfo!=null){
            M_globalData.getInstace().setmEmployeeReviewInfo(employeeReviewInfo);
        }
    }

    @Override
    public void getBannerOnSuccess(ArrayList<HomeBannerInfo> homeBannerInfos) {
        if(homeBannerInfos != null){
            this.homeBannerInfos.clear();
            this.homeBannerInfos.addAll(homeBannerInfos);
        }

        // A null reply keeps the previous banners. An empty list hides the banner view. A
        // non-empty list shows it and sets up the banner again each time.
        if(this.homeBannerInfos.size() > 0){
            m_home_banner.setVisibility(View.VISIBLE);
            setupBanner();
        }else{
            m_home_banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTempTokenSuccess(String tempToken) {
        goWebView(tempToken);
    }

    private void goWebView(String tempToken){
        Intent intent  = new Intent(getActivity(), WebActivity.class);
        // The token is appended as a tempToken query parameter to Constant.BANNER_URL.
        Uri uri = Uri.parse(Constant.BANNER_URL + "?tempToken=" + tempToken);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onGetDictionarySuccess() {
        // Rebuilds the type labels in place from the global dictionaries that are now loaded, in
        // the same way setupPresenter does.
        blackboardTypeStrings.clear();
        blackboardTypeDictionaries = M_globalData.getInstace().BlackboardTypeDictionaries;
        blackboardTypeStrings.add(getString(R.string.all));
        if(blackboardTypeDictionaries != null){
            if(blackboardTypeDictionaries != null){
                for(Dictionary d : blackboardTypeDictionaries){
                    blackboardTypeStrings.add(d.getName());
                }
            }
        }
    }

    @Override
    public void getTrainingApplySuccess(ArrayList<TrainingApplyInfo> trainingApplyInfos) {
        // Opens one reminder dialog per apply, stacked on top of each other. Member names are
        // joined with "、", and RUtils.getSubString receives the joined text and 10.
        if(trainingApplyInfos != null && trainingApplyInfos.size() > 0){
            for(TrainingApplyInfo info : trainingApplyInfos){
                StringBuilder name = new StringBuilder();
                List<TrainingApplyInfo.RTrainingMemberBean.RowsBean> rows = info.getRTrainingMember().getRows();
                if(rows != null){
                    for(TrainingApplyInfo.RTrainingMemberBean.RowsBean member : rows){
                        name.append(member.getUserName()).append("、");
                    }
                }

               new AlertDialog.Builder(getActivity())
                        .setTitle("报名提醒")
                        .setMessage(info.getTitle() + "\n" + RUtils.getSubString(name.toString(),10) + "提交了报名申请，请及时处理")
                        .setNegativeButton("知道了",null)
                        .setPositiveButton("去处理",(dialog, which) -> {
                            // The positive action passes a new TrainingApplyInfo that holds only
                            // the title, id, place, dates and type, not the whole reply object.
                            TrainingApplyInfo trainingApplyInfo = new TrainingApplyInfo();
                            trainingApplyInfo.setTitle(info.getTitle());
                            trainingApplyInfo.setId(info.getId());
                            trainingApplyInfo.setTrainPlace(info.getTrainPlace());
                            trainingApplyInfo.setStartDate(info.getStartDate());
                            trainingApplyInfo.setEndDate(info.getEndDate());
                            trainingApplyInfo.setType(info.getType());
                            Intent intent = new Intent();
                            intent.putExtra("ModuleInfo",trainingApplyInfo);
                            switchToActivity("438",intent);
                        }).create().show();
            }
        }
    }
}
