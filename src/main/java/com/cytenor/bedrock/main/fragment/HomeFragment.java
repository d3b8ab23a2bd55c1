/*
 * Drives the home screen: a scrolling blackboard feed of notices, reports and project memos,
 * topped by a header with to-do counters, shortcut links and an app grid loaded per company.
 * Presenters are created first, then views and adapters are wired, then click and refresh
 * listeners are attached, and each step uses objects built by the one before. The feed is loaded
 * through getBlackboardPermission, whose callback stores the allowed department ids and then pages
 * the feed ten items at a time through refreshBlackboard. startIndex is shared between that
 * request and getBlackboardListOnSuccess, which uses it to decide between replacing and appending.
 * From onResume until the view is destroyed, company and department change events re-run the
 * company setup or the permission fetch, and a scanned QR code leads through the QR presenter to a
 * user profile screen.
 */
package com.cytenor.bedrock.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.AppGroupInfo;
import com.cytenor.bedrock.common.data.BlackboardInfo;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.TodoInfo;
import com.cytenor.bedrock.common.data.project.ProjectPostInfo;
import com.cytenor.bedrock.common.event.FriendVerifyApplyEvent;
import com.cytenor.bedrock.common.event.RblCompanyEvent;
import com.cytenor.bedrock.common.event.RblDepartmentEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.GetQRCodePresenter;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetQRCodeView;
import com.cytenor.bedrock.company.adapter.BlackboardAdapter;
import com.cytenor.bedrock.company.presenter.HomePageBlackboardListPresenter;
import com.cytenor.bedrock.company.presenter.HomePageToDoListPresenter;
import com.cytenor.bedrock.company.presenter.NoticePostPresenter;
import com.cytenor.bedrock.company.presenter.WorkReportPostPresenter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxImageTool;
import com.vondear.rxtools.activity.ActivityScanerCode;
import com.vondear.rxtools.interfaces.OnRxScanerListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter callback interfaces, so each presenter built with this fragment reports
 * straight back to the methods below; it also observes company and department events and receives
 * scanner results.
 */
public class HomeFragment extends BaseFragment implements OnRxScanerListener, View.OnClickListener,
        HomePageToDoListView, HomePageBlackboardListView, BlackboardAdapter.BlackBoardAdapterListener, GetQRCodeView,
        GetUserInfoView, ProjectPostView, GerHomeAppView, Observer {

    /**
     * The views bound below live in the blackboard header, not in the fragment layout. ButterKnife
     * binds them against headerView in setupView, so they are null before that and again after
     * unbind in onDestroyView.
     */
    @BindView(R.id.m_home_unread_notice_number_tv)
    TextView mHomeUnreadNoticeNumberTv;//未读公告数量
    @BindView(R.id.m_home_today_schedule_number_tv)
    TextView mHomeTodayScheduleNumberTv;//今日日程数量
    @BindView(R.id.m_home_no_confirm_number_tv)
    TextView mHomeNoConfirmNumberTv;//未确认审批数量
    @BindView(R.id.m_home_top_unread_rlt)
    RelativeLayout mHomeTopUnreadRlt;
    @BindView(R.id.m_home_blackboard_read_state_tv)
    TextView mHomeBlackboardReadStateTv;//获取已阅读和未阅读的黑板标题信息
    @BindView(R.id.m_home_blackboard_search_tv)
    TextView mHomeBlackboardSearchTv;//搜索黑板信息
    @BindView(R.id.m_home_blackboard_read_state_rlt)
    RelativeLayout mHomeBlackboardReadStateRlt;
    @BindView(R.id.m_home_blackboard_search_rlt)
    RelativeLayout mHomeBlackboardSearchRlt;
    @BindView(R.id.m_home_unread_notice_llt)
    LinearLayout mHomeUnreadNoticeLlt;//跳转至未读公告
    @BindView(R.id.m_home_no_confirm_llt)
    LinearLayout mHomeNoConfirmLlt;//跳转至未确认审批
    @BindView(R.id.m_home_project_unread_number_tv)
    TextView mHomeProjectUnreadNumberTv;//项目动态数量
    @BindView(R.id.m_home_project_unread_llt)
    LinearLayout mHomeProjectUnreadLlt;
    @BindView(R.id.m_home_today_schedule_llt)
    LinearLayout mHomeTodayScheduleLlt;
    @BindView(R.id.m_home_project_text)
    TextView mHomeProjectText;//项目信息快捷
    @BindView(R.id.m_home_notice_text)
    TextView mHomeNoticeText;//公告信息快捷
    @BindView(R.id.m_home_work_report_text)
    TextView mHomeWorkReportText;//汇报信息快捷
    @BindView(R.id.m_home_schedule_text)
    TextView mHomeScheduleText;//日程信息快捷
    @BindView(R.id.m_home_file_text)
    TextView mHomeFileText;// 文件信息快捷

    @BindView(R.id.llt_old_apps)
    LinearLayout lltOldApps;
    @BindView(R.id.llt_rv_app)
    LinearLayout lltRvApp;
    @BindView(R.id.rv_app)
    RecyclerView rvApp;

    /**
     * Looked up by hand from the fragment's own root view in setupView, because ButterKnife is
     * bound only to the header.
     */
    TemplateTitle mHomeFgTt;
    private TextView mNoCompanyTipTv;
    RecyclerView mHomeBlackboardRv;
    SmartRefreshLayout mHomeSrlt;

    private HomePageToDoListPresenter homePageToDoListPresenter;
    private HomePageBlackboardListPresenter homePageBlackboardListPresenter;
    GetQRCodePresenter getQRCodePresenter;
    private GetUserInfoPresenter getUserInfoPresenter;
    private ProjectPostPresenter projectPostPresenter;
    private NoticePostPresenter noticePostPresenter;
    private WorkReportPostPresenter workReportPostPresenter;
    private GerHomeAppPresenter gerHomeAppPresenter;
    private FirstPageSelectionDialog firstPageSelectionDialog;
    private BlackboardAdapter blackboardAdapter;
    private ArrayList<BlackboardInfo> blackboardInfos;
    /**
     * Offset of the blackboard page being requested; 0 means the next result replaces the list,
     * and any other value means it is appended.
     */
    private int startIndex = 0;
    private PopupWindow popupWindow;
    private View mPopMenuShowView;
    private LinearLayoutManager layoutManager;
    //公告、汇报、项目备忘录
    private JSONArray noticeDepartmentIdsArray = new JSONArray();
    private JSONArray workReportDepartmentIdsArray = new JSONArray();
    private JSONArray projectMemoDepartmentIdsArray = new JSONArray();

    /**
     * Order matters: index 0 is all, 1 is read, 2 is unread, and refreshBlackboard picks the
     * IsRead filter by these indexes.
     */
    public ArrayList readStrings = new ArrayList();
    public FirstPageSelectionReadAdapter firstPageSelectionReadAdapter;

    private HomeAppAdapter homeAppAdapter;
    private List<HomeAppInfo> homeAppInfos = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Header views found directly by id; onGetHomeAppsListener hides llt_rv_app and
     * m_bg_llt_rv_app when the server returns no apps.
     */
    private LinearLayout llt_rv_app, llt_old_apps;
    private RecyclerView rv_app;
    private View m_bg_llt_rv_app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; setupView later reads children through
        // getView(), so it needs this view to exist first.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    protected void setupPresenter() {
        // readStrings must be filled before setupView, which hands this same list to the
        // read-filter dialog adapter.
        blackboardInfos = new ArrayList<>();
        readStrings.clear();
        readStrings.add(getString(R.string.all));
        readStrings.add(getString(R.string.readed));
        readStrings.add(getString(R.string.unread));
        // Each presenter gets this fragment as its view, so its results arrive through the
        // callback methods further down.
        homePageToDoListPresenter = new HomePageToDoListPresenter(this);
        homePageBlackboardListPresenter = new HomePageBlackboardListPresenter(this);
        getQRCodePresenter = new GetQRCodePresenter(this);
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        projectPostPresenter = new ProjectPostPresenter(this);
        noticePostPresenter = new NoticePostPresenter(this);
        workReportPostPresenter = new WorkReportPostPresenter(this);
        gerHomeAppPresenter = new GerHomeAppPresenter(this);
    }

    @Override
    protected void setupData() {

    }

    /**
     * Starts empty, which matches neither the read nor the unread entry, so no read filter is sent
     * until the user picks one.
     */
    private String selectedReadString = "";
    /**
     * Must run before setupClick, which attaches listeners to the popup view, the refresh layout
     * and both adapters created here; the first feed load starts only when a company exists.
     */
    @Override
    protected void setupView() {
        firstPageSelectionDialog = new FirstPageSelectionDialog(getActivity(), R.style.FirstPagePopDilaog);
        firstPageSelectionReadAdapter = new FirstPageSelectionReadAdapter(getActivity());
        firstPageSelectionReadAdapter.setReadList(readStrings);
        mHomeBlackboardRv = (RecyclerView) getView().findViewById(R.id.m_home_blackboard_rv);
        mHomeSrlt = (SmartRefreshLayout) getView().findViewById(R.id.m_home_srlt);
        mHomeFgTt = (TemplateTitle) getView().findViewById(R.id.m_home_fg_tt);
        mNoCompanyTipTv = (TextView) getView().findViewById(R.id.m_no_company_tip_tv);
        mHomeSrlt.setRefreshFooter(new ClassicsFooter(getActivity()));

        // The add menu popup is built once and reused; the transparent background together with
        // focusable and outside-touchable lets a tap outside close it.
        mPopMenuShowView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_home_add_menu, null);
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(mPopMenuShowView);


        mHomeFgTt.setMoreImg(R.mipmap.add_icon);
        mHomeFgTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPop(v);
            }
        });

        blackboardAdapter = new BlackboardAdapter(R.layout.blackboard_item, blackboardInfos);
        layoutManager = new LinearLayoutManager(getActivity());
        mHomeBlackboardRv.setLayoutManager(layoutManager);

        // The header holds the counters, shortcuts and app grid and is added to the blackboard
        // adapter, so it scrolls with the feed.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_header_view, null);
        m_bg_llt_rv_app = headerView.findViewById(R.id.m_bg_llt_rv_app);
        llt_rv_app = (LinearLayout) headerView.findViewById(R.id.llt_rv_app);
        rv_app = (RecyclerView) headerView.findViewById(R.id.rv_app);
        llt_old_apps = (LinearLayout) headerView.findViewById(R.id.llt_old_apps);

        // Five columns, so seven apps, for example, lay out as a row of five and a second row of
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rv_app.setLayoutManager(gridLayoutManager);
        llt_old_apps.setVisibility(View.GONE);
        // Binding against headerView after it is inflated connects the @BindView fields and the
        // @OnClick handler to views inside the header.
        unbinder = ButterKnife.bind(this, headerView);

        mHomeBlackboardRv.setAdapter(blackboardAdapter);
        blackboardAdapter.setBlackBoardAdapterListener(this);
        // The header takes the first adapter positions, so a blackboard item's adapter position is
        // its list index plus getHeaderLayoutCount.
        blackboardAdapter.addHeaderView(headerView);
        mHomeBlackboardRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        homeAppAdapter = new HomeAppAdapter(R.layout.home_app_item, homeAppInfos);
        rv_app.setAdapter(homeAppAdapter);

        // With a company, the permission fetch is what triggers the first feed page, and the app
        // grid is requested for the first company in companyInfos. Without a company, the list is
        // hidden and both pull to refresh and load more are turned off.
        if (GlobalData.getInstace().hasCompany()) {
            homePageBlackboardListPresenter.getBlackboardPermission();
            mHomeBlackboardRv.setVisibility(View.VISIBLE);
            mNoCompanyTipTv.setVisibility(View.GONE);
            mHomeSrlt.setEnableLoadmore(true);
            mHomeSrlt.setEnableRefresh(true);
            gerHomeAppPresenter.getMenuPermissionByCorporationId(GlobalData.getInstace().companyInfos.get(0).getId(), new JSONObject());
        } else {
            mHomeBlackboardRv.setVisibility(View.GONE);
            mNoCompanyTipTv.setVisibility(View.VISIBLE);
            mHomeSrlt.setEnableLoadmore(false);
            mHomeSrlt.setEnableRefresh(false);
        }

        mHomeFgTt.setLineVisibility(View.GONE);
        FriendVerifyApplyEvent.getInstance().getNewVerifyMsg(null, null);
    }

    /**
     * Every page request also reloads the to-do counters, so pull to refresh and load more both
     * update the header numbers.
     */
    private void refreshBlackboard(final int from) {
        homePageToDoListPresenter.getToDoList(new JSONObject());
        JSONObject condition = new JSONObject();
        JSONObject _filer = new JSONObject();

        try {
            // Selecting the read entry sends IsRead 1 and the unread entry sends IsRead 0; the all
            // entry or an empty selection adds no IsRead key.
            if (readStrings.get(1).equals(selectedReadString)) {
                condition.put("IsRead", 1);
            } else if (readStrings.get(2).equals(selectedReadString)) {
                condition.put("IsRead", 0);
            }
            _filer.put("showPostsSum", 1);
            _filer.put("showFiles", 1);
            condition.put("NoticeDepartmentIds", noticeDepartmentIdsArray);
            condition.put("WorkReportDepartmentIds", workReportDepartmentIdsArray);
            condition.put("ProjectMemoDepartmentIds", projectMemoDepartmentIdsArray);
            condition.put("_filter", _filer);
            // Pages are ten items long; loading more with 20 items already shown sends _from 20
            // and _count 10.
            condition.put("_from", from);
            condition.put("_count", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        homePageBlackboardListPresenter.getBlackboardList(condition);
    }

    /**
     * Toggles the add menu: a second tap on the title button closes an open popup instead of
     * showing it again.
     */
    private void showMenuPop(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Shifts the popup 120 dp to the left of the anchor, converted to pixels for the
            // current screen density.
            int i = RxImageTool.dp2px(120);
            popupWindow.showAsDropDown(view, -i, 0);
        }
    }

    @Override
    protected void setupClick() {

        // App grid taps open either a web page or a built-in screen chosen by the app name.
        homeAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeAppInfo homeAppInfo = (HomeAppInfo) homeAppAdapter.getItem(position);
                String name = homeAppInfo.getName();
                Intent intent = new Intent();
                // A non-empty mobile URL takes priority over the name switch, and the URL is
                // passed to WebActivity as the intent data.
                if (!RUtils.isEmpty(homeAppInfo.getMobileURL())) {
                    Intent intent1 = new Intent(getActivity(), WebActivity.class);
                    Uri uri = Uri.parse(homeAppInfo.getMobileURL());
                    intent1.setData(uri);
                    startActivity(intent1);
                } else {
                    // Names not listed here do nothing. The notice and report entries share screen
                    // code 32 and differ only in the SourceType extra, 210 or 220, the same values
                    // the blackboard items use.
                    switch (name) {
                        case "项目跟踪":
                            switchToActivity("14", null);
                            break;
                        case "公告":
                            Intent intent1 = new Intent();
                            intent1.putExtra("SourceType", 210);
                            switchToActivity("32", intent1);
                            break;
                        case "汇报":
                            intent = new Intent();
                            intent.putExtra("SourceType", 220);
                            switchToActivity("32", intent);
                            break;
                        case "日程":
                            switchToActivity("38", null);
                            break;
                        case "文件":
                            // The file screen needs a company id, so the tap is ignored when no
                            // company exists.
                            if (GlobalData.getInstace().companyInfos.size() > 0) {
                                intent.putExtra("CompanyId", GlobalData.getInstace().companyInfos.get(0).getId());
                                switchToActivity("339", intent);
                            }
                            break;
                    }
                }
            }
        });

        mPopMenuShowView.findViewById(R.id.m_pop_menu_create_project_llt).setOnClickListener(this);
        mPopMenuShowView.findViewById(R.id.m_pop_menu_sweep_llt).setOnClickListener(this);
        // Both gestures go through refreshBlackboard; the results and onFinish end the spinner.
        mHomeSrlt.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The offset equals the number of items already held, and because it is then
                // non-zero the success callback appends instead of replacing.
                startIndex = blackboardInfos.size();
                refreshBlackboard(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;
                refreshBlackboard(startIndex);
                // Pull to refresh also reloads the app grid, but only while a company is still
                // present.
                if (GlobalData.getInstace().hasCompany()) {
                    mNoCompanyTipTv.setVisibility(View.GONE);
                    gerHomeAppPresenter.getMenuPermissionByCorporationId(GlobalData.getInstace().companyInfos.get(0).getId(), new JSONObject());
                } else {
                    mHomeBlackboardRv.setVisibility(View.GONE);
                    mNoCompanyTipTv.setVisibility(View.VISIBLE);
                }
            }
        });
        // isFastClick filters rapid repeat taps, so one item is not marked read and opened twice.
        blackboardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RUtils.isFastClick()) {
                    BlackboardInfo blackboardInfo = (BlackboardInfo) blackboardAdapter.getItem(position);
                    onClickBlackBoardItem(blackboardInfo);
                }
            }
        });

        // Built here and handed to the dialog each time it opens in onViewClicked.
        onReadItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String readString = firstPageSelectionReadAdapter.getItem(position);
                // Choosing the current filter again just closes the dialog; a new choice updates
                // the label and reloads the feed from offset 0, so old pages are replaced.
                if (readString.equals(selectedReadString)) {
                    selectedReadString = readString;
                    firstPageSelectionDialog.dismiss();
                } else {
                    selectedReadString = readString;
                    updateSelectShowText();
                    startIndex = 0;
                    refreshBlackboard(startIndex);
                    firstPageSelectionDialog.dismiss();
                }
            }
        };
    }

    /**
     * The all entry restores the generic label in the unselected state; any other filter shows its
     * own text as selected.
     */
    private void updateSelectShowText() {

        if (selectedReadString.equals(getString(R.string.all))) {
            mHomeBlackboardReadStateTv.setText("阅读");
            mHomeBlackboardReadStateTv.setSelected(false);
        } else {
            mHomeBlackboardReadStateTv.setText(selectedReadString);
            mHomeBlackboardReadStateTv.setSelected(true);
        }
    }

    AdapterView.OnItemClickListener onReadItemClickListener;

    /**
     * Refreshes the counters, then opens the detail screen for the item, with project id and item
     * id as extras and request code 10010.
     */
    private void getMemoInfo(BlackboardInfo blackboardInfo) {
        homePageToDoListPresenter.getToDoList(new JSONObject());
        Intent intent = new Intent();
        intent.putExtra("ProjectId", blackboardInfo.getProjectId());
        intent.putExtra("ModuleId", blackboardInfo.getId());

        // Source type 310 maps to 331, 210 to 33 and 220 to 35; any other type leaves the code
        // empty and it is still passed on.
        String activityCode = "";
        if (blackboardInfo.getSourceType() == 310) {//项目备忘录
            activityCode = "331";
        } else if (blackboardInfo.getSourceType() == 210) {//公告
            activityCode = "33";
        } else if (blackboardInfo.getSourceType() == 220) {//汇报
            activityCode = "35";
        }
        switchToActivityForResult(activityCode, intent, 10010);
    }

    /**
     * Reports that the current user viewed the item, using operation type 4, through the presenter
     * matching its source type; other types send nothing.
     */
    private void modifyReadState(String moduleId, int sourceType) {
        JSONObject jsonObject = new JSONObject();// OperationType 4：查看
        try {
            jsonObject.put("OperationType", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (sourceType == 310) {//项目备忘录
            projectPostPresenter.addPost(moduleId, jsonObject);
        } else if (sourceType == 210) {//公告
            noticePostPresenter.addPost(moduleId, jsonObject);
        } else if (sourceType == 220) {//汇报
            workReportPostPresenter.addPost(moduleId, jsonObject);
        }

    }

    /**
     * Unbinds the header views and stops observing both events; onResume adds the observers again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RblCompanyEvent.getInstance().deleteObserver(this);
        RblDepartmentEvent.getInstance().deleteObserver(this);

    }

    /**
     * Ends whichever spinner, refresh or load more, is still running before the base class handles
     * the finish.
     */
    @Override
    public void onFinish() {
        if (mHomeSrlt.isRefreshing()) {
            mHomeSrlt.finishRefresh();
        }
        if (mHomeSrlt.isLoading()) {
            mHomeSrlt.finishLoadmore();
        }
        super.onFinish();
    }


    /**
     * The listed ids are header views, so this handler works only after ButterKnife is bound to
     * headerView in setupView.
     */
    @OnClick({R.id.m_home_blackboard_read_state_rlt, R.id.m_home_blackboard_search_rlt, R.id.m_home_unread_notice_llt, R.id.m_home_no_confirm_llt, R.id.m_home_project_unread_llt, R.id.m_home_today_schedule_llt, R.id.m_home_project_text, R.id.m_home_notice_text, R.id.m_home_work_report_text, R.id.m_home_schedule_text, R.id.m_home_file_text})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_home_blackboard_read_state_rlt:
                // Marks the current filter in the list before showing the dialog, anchored to the
                // tapped view.
                firstPageSelectionReadAdapter.setSelectReadString(selectedReadString);
                firstPageSelectionDialog
                        .setDialogTitle(R.string.read_)
                        .setAdapter(firstPageSelectionReadAdapter)
                        .setOnItemClick(onReadItemClickListener)
                        .showPopupWindow(view);
                break;

            case R.id.m_home_blackboard_search_rlt:
                // Opens screen 09 with CommonSelectType 1 for searching the blackboard.
                intent = new Intent();
                intent.putExtra("CommonSelectType", 1);
                switchToActivity("09", intent);
                break;

            // The unread notice and unconfirmed approval counters both open screen 36, told apart
            // only by the number extra, 3 or 2.
            case R.id.m_home_unread_notice_llt:
                intent.putExtra("number", 3);
                switchToActivity("36", intent);
                break;

            case R.id.m_home_no_confirm_llt:
                intent.putExtra("number", 2);
                switchToActivity("36", intent);
                break;

            case R.id.m_home_project_unread_llt:
                switchToActivity("45", intent);
                break;

            case R.id.m_home_today_schedule_llt:
                switchToActivity("38", null);
                break;

            case R.id.m_home_project_text:
                switchToActivity("14", null);
                break;
            case R.id.m_home_notice_text:
                intent = new Intent();
                intent.putExtra("SourceType", 210);
                switchToActivity("32", intent);
                break;
            case R.id.m_home_work_report_text:
                intent = new Intent();
                intent.putExtra("SourceType", 220);
                switchToActivity("32", intent);
                break;
            case R.id.m_home_schedule_text:
                switchToActivity("38", null);
                break;
            case R.id.m_home_file_text:
                if (GlobalData.getInstace().companyInfos.size() > 0) {
                    intent.putExtra("CompanyId", GlobalData.getInstace().companyInfos.get(0).getId());
                    switchToActivity("339", intent);
                }
                break;
        }
    }

    /**
     * Only scan text containing ?key= is handled; the key query value is sent to the QR presenter,
     * whose reply arrives in onGetValueSuccess, and any other text is ignored.
     */
    @Override
    public void onSuccess(String type, Result result) {
        if (result.getText().toString().contains("?key=")) {
            Map<String, String> map = RUtils.URLRequest(result.getText().toString());
            if (!RUtils.isEmpty(map.get("key"))) {
                String key = map.get("key");
                getQRCodePresenter.GetQRCodeValue(key);
            }
        }
    }

    @Override
    public void onFail(String type, String message) {

    }

    /**
     * Handles the two add-menu entries; each one closes the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_pop_menu_create_project_llt:
                // Creating a project needs a company; otherwise an error toast is shown and no
                // screen opens.
                if (GlobalData.getInstace().hasCompany()) {
                    switchToActivity("15", null);

                } else {
                    RxToast.error("没有" + getString(R.string.company) + "，请先加入" + getString(R.string.company));
                }
                popupWindow.dismiss();
                break;

            case R.id.m_pop_menu_sweep_llt:
                popupWindow.dismiss();
                // Registers this fragment as the scanner listener before starting ScanActivity, so
                // the result reaches onSuccess.
                ActivityScanerCode.setScanerListener(this);
                RxActivityTool.skipActivity(getActivity(), ScanActivity.class);
                break;
        }
    }

    @Override
    public void getToDoListOnSuccess(TodoInfo todoInfo) {
        // A null result leaves the four counters at their previous values.
        if (todoInfo != null) {
            mHomeProjectUnreadNumberTv.setText(String.valueOf(todoInfo.getProjectDynamic()));
            mHomeNoConfirmNumberTv.setText(String.valueOf(todoInfo.getSignData()));
            mHomeUnreadNoticeNumberTv.setText(String.valueOf(todoInfo.getUnReadNotice()));
            mHomeTodayScheduleNumberTv.setText(String.valueOf(todoInfo.getScheduleOfToday()));
        }
    }

    @Override
    public void getBlackboardListOnSuccess(ArrayList<BlackboardInfo> blackboardInfos) {
        // The list is cleared and filled in place rather than replaced, so the adapter keeps
        // showing the same list object.
        if (this.blackboardInfos == null) {
            this.blackboardInfos = new ArrayList<>();
        }
        // startIndex 0 means a first page or a refresh, so older items are dropped; for load more,
        // the new page is appended after the existing items.
        if (startIndex == 0) {
            this.blackboardInfos.clear();
        }
        this.blackboardInfos.addAll(blackboardInfos);
        blackboardAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBlackboardPermissionOnSuccess(String result) {
        // Only keys present in the response replace the stored arrays; missing keys keep their
        // previous ids, and a null or empty result keeps all three.
        if (!RxDataTool.isNullString(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("NoticeDepartmentIds")) {
                    noticeDepartmentIdsArray = jsonObject.getJSONArray("NoticeDepartmentIds");
                }
                if (jsonObject.has("WorkReportDepartmentIds")) {
                    workReportDepartmentIdsArray = jsonObject.getJSONArray("WorkReportDepartmentIds");
                }
                if (jsonObject.has("ProjectMemoDepartmentIds")) {
                    projectMemoDepartmentIdsArray = jsonObject.getJSONArray("ProjectMemoDepartmentIds");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs even when parsing fails, so the feed always reloads from the start with whatever
        // ids are held.
        startIndex = 0;
        refreshBlackboard(startIndex);
    }

    @Override
    public void onResume() {
        // java.util.Observable ignores an observer that is already registered, so repeated resumes
        // do not lead to duplicate updates.
        RblCompanyEvent.getInstance().addObserver(this);
        RblDepartmentEvent.getInstance().addObserver(this);
        super.onResume();

        // Refreshes the counters each time the screen returns to the front, for example after the
        // user leaves a detail screen.
        if (GlobalData.getInstace().hasCompany()) {
            homePageToDoListPresenter.getToDoList(new JSONObject());
        }
    }

    /**
     * The item is marked read locally first, then its detail screen is opened.
     */
    @Override
    public void onClickBlackBoardItem(BlackboardInfo blackboardInfo) {
        onClickBlackBoardItemRead(blackboardInfo);
        getMemoInfo(blackboardInfo);
    }

    @Override
    public void onClickBlackBoardItemRead(BlackboardInfo blackboardInfo) {
        // The list index is needed to find the adapter position to redraw.
        int position = blackboardInfos.indexOf(blackboardInfo);

        List<BlackboardInfo.PostsSumListBean.RowsBean> rowsBeen = blackboardInfo.getPostsSumList().getRows();
        if (rowsBeen != null && rowsBeen.size() > 0) {
            for (BlackboardInfo.PostsSumListBean.RowsBean r : rowsBeen) {
                // A view row counts the current user only once: the sum goes up by one and
                // IsIncludeRequester flips to 1, so a later click finds no match and sends
                // nothing. A view report is sent for each row that matches.
                if (4 == r.getOperationType() && r.getIsIncludeRequester() == 0) {
                    r.setSum(r.getSum() + 1);
                    r.setIsIncludeRequester(1);
                    // With one header, list index 3 is redrawn at adapter position 4.
                    blackboardAdapter.notifyItemChanged(blackboardAdapter.getHeaderLayoutCount() + position);
                    if (blackboardInfo != null) {
                        modifyReadState(blackboardInfo.getId(), blackboardInfo.getSourceType());
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetKeySuccess(String key) {

    }

    /**
     * Type 1 carries a user id. A friend found locally is used, the current user's own id maps to
     * the stored user, and if no one is found the profile is fetched and shown in
     * getUserInfoOnSuccess.
     */
    @Override
    public void onGetValueSuccess(int type, String value) {
        if (type == 1) {
            String userId = value;
            UserInfo userInfo = GlobalData.getInstace().getFriendById(userId);
            if (GlobalData.getInstace().getUserId().equals(userId)) {
                userInfo = GlobalData.getInstace().user;
            }

            if (userInfo == null) {
                getUserInfoPresenter.getGetUserInfo(userId);
            } else {
                Intent intent = new Intent();
                intent.putExtra("UserInfo", userInfo);
                switchToActivity("10", intent);
            }
        }
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        // Opens the same profile screen 10 used for users already known locally.
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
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
        // Updated in place for the grid adapter; an empty result hides the grid and its
        // background.
        this.homeAppInfos.clear();
        this.homeAppInfos.addAll(homeAppInfos);
        if (homeAppInfos.size() == 0) {
            llt_rv_app.setVisibility(View.GONE);
            m_bg_llt_rv_app.setVisibility(View.GONE);
        } else {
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

    /**
     * Company event type 2 only hides the feed when no company remains, type 1 reruns the whole
     * company setup, and a department event re-fetches permissions, which in turn reloads the feed
     * from offset 0.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RblCompanyEvent) {
            RblCompanyEvent.RBLCompanyOption rblCompanyOption = (RblCompanyEvent.RBLCompanyOption) arg;
            if (rblCompanyOption.optType == 2) {
                if (!GlobalData.getInstace().hasCompany()) {
                    mHomeBlackboardRv.setVisibility(View.GONE);
                    mNoCompanyTipTv.setVisibility(View.VISIBLE);
                }
            } else if (rblCompanyOption.optType == 1) {
                refreshCompany();
            }
        }
        else if (o instanceof RblDepartmentEvent) {
            homePageBlackboardListPresenter.getBlackboardPermission();
        }
    }

    /**
     * Repeats the company branch of setupView: it starts the permission fetch and app grid
     * request, or hides the feed and disables both gestures when no company exists.
     */
    public void refreshCompany(){
        if (GlobalData.getInstace().hasCompany()) {
            homePageBlackboardListPresenter.getBlackboardPermission();
            mHomeBlackboardRv.setVisibility(View.VISIBLE);
            mNoCompanyTipTv.setVisibility(View.GONE);
            mHomeSrlt.setEnableLoadmore(true);
            mHomeSrlt.setEnableRefresh(true);
            gerHomeAppPresenter.getMenuPermissionByCorporationId(GlobalData.getInstace().companyInfos.get(0).getId(), new JSONObject());
        } else {
            mHomeBlackboardRv.setVisibility(View.GONE);
            mNoCompanyTipTv.setVisibility(View.VISIBLE);
            mHomeSrlt.setEnableLoadmore(false);
            mHomeSrlt.setEnableRefresh(false);
        }
    }
}
