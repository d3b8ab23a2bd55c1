/*
 * Shows every app the user's company offers, grouped into titled sections, and lets the user keep
 * and edit a personal shortcut list of at most nine apps. The shortcut list (myAppInfos) starts
 * from the intent extra. That same list object backs both the draggable grid and the horizontal
 * preview in the header, so one change plus a notify updates both. Server data arrives through the
 * presenter callbacks: grouped menu rows, trainee info, employee info, department lists and apply
 * results. In browse mode, tapping an app opens its target screen. In edit mode, the small delete
 * icon adds or removes shortcuts, and the finish button saves the ordered list. The lifecycle
 * hooks need setupIntent and setupPresenter to run before setupView, which reads homeAppInfos and
 * calls the presenters.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.Gson;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.AppGroupInfo;
import com.cytenor.bedrock.common.data.HomeAppInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.bedrock.main.presenter.GerHomeAppPresenter;
import com.cytenor.bedrock.main.view.GerHomeAppView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AllAppSection;
import com.cytenor.medical.common.data.M_DepartmentApplayInfo;
import com.cytenor.medical.common.data.M_EmployeeReviewInfo;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;
import com.cytenor.medical.common.data.M_TraineeInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.adapter.AllAppItemAdapter;
import com.cytenor.medical.company.adapter.MyAppDragAdapter;
import com.cytenor.medical.company.adapter.MyAppSimpleHorizonAdapter;
import com.cytenor.medical.company.fragment.M_CadetDepartmentApplyFragment;
import com.cytenor.medical.company.presenter.GetTraineeInfoPresenter;
import com.cytenor.medical.company.presenter.M_DepartmentApplyPresenter;
import com.cytenor.medical.company.presenter.M_EmployeePresenter;
import com.cytenor.medical.company.presenter.M_TraineeApplyPresenter;
import com.cytenor.medical.company.view.GetEmployeeReviewInfoView;
import com.cytenor.medical.company.view.GetTraineeInfoView;
import com.cytenor.medical.company.view.M_DepartmentApplyView;
import com.cytenor.medical.company.view.M_TraineeApplyView;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 九宫格编辑页面
 */
public class EditMyAppActivity extends BaseActivity implements View.OnClickListener, GerHomeAppView, GetTraineeInfoView,
        M_TraineeApplyView, M_DepartmentApplyView, GetEmployeeReviewInfoView, GetMyDepartmentListView {

    private ImageView iv_back;
    private GerHomeAppPresenter gerHomeAppPresenter;
    private GetTraineeInfoPresenter getTraineeInfoPresenter;
    private M_TraineeApplyPresenter m_traineeApplyPresenter;
    private M_DepartmentApplyPresenter m_departmentApplyPresenter;
    private M_EmployeePresenter m_employeePresenter;
    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;
    private LinearLayout myAppLlt;
    private Button cancelBtn;
    private Button finishBtn;
    private Button editAppBtn;
    private RecyclerView myAppRv;
    private RecyclerView allAppRv;
    private MyAppDragAdapter myAppDragAdapter;
    private AllAppItemAdapter allAppItemAdapter;
    private MyAppSimpleHorizonAdapter myAppSimpleHorizonAdapter;
    /**
     * The user's shortcut list. getMyAppData fills it and returns this same object to the drag
     * adapter, and setupView also gives it to the horizontal adapter. Adds, removes and drag
     * reorders therefore show in both grids after a notify.
     */
    private ArrayList<HomeAppInfo> myAppInfos = new ArrayList<HomeAppInfo>();
    /**
     * Flattened rows for the full grid: one header row per group followed by one row per app.
     * getData appends to it, and the full-grid adapter holds this list.
     */
    private ArrayList<AllAppSection> allAppSections = new ArrayList<>();
    /**
     * Shortcuts passed in by the caller. They seed myAppInfos, and getData uses them to pre-mark
     * matching rows of the full grid as selected.
     */
    private List<HomeAppInfo> homeAppInfos = new ArrayList<>();
    /**
     * Starts as an empty list. onGetHomeAppGroupsListener replaces it with the server's groups
     * before getData flattens them.
     */
    private List<AppGroupInfo> appGroupInfos = new ArrayList<>();
    /**
     * Kept in a field so that onCancel can re-attach it after edit mode removes it from the full
     * grid.
     */
    private View headerView;
    /**
     * The add path removes an entry with the same code from this list when an app joins the
     * shortcuts.
     */
    private List<HomeAppInfo> deleteHomeAppInfos = new ArrayList<>();
    /**
     * Null until onGetTraineeInfoSuccess runs. The trainee branches check for null and, before it
     * arrives, open their screens without the project extras.
     */
    private M_TraineeInfo m_traineeInfo;
    /**
     * Copied from m_traineeInfo when it arrives. Before that it is null and is passed on as null.
     */
    private String traineeId;
    /**
     * Set when the KSQ app is tapped, and read later in getDepartmentListOnSuccess to attach the
     * company id.
     */
    private CompanyInfo companyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_my_app);
    }

    @Override
    protected void setupIntent() {
        // Precondition: the caller must put a serializable List<HomeAppInfo> under this key. The
        // cast is unchecked, and getMyAppData and getData both iterate the result.
        homeAppInfos = (List<HomeAppInfo>) getIntent().getSerializableExtra(M_ConstantDataBase.FIELDNAME_MyApps);
    }

    @Override
    protected void setupPresenter() {
        // Each presenter gets this activity as its view, so its results come back through the
        // listener methods further down.
        gerHomeAppPresenter = new GerHomeAppPresenter(EditMyAppActivity.this);
        getTraineeInfoPresenter = new GetTraineeInfoPresenter(EditMyAppActivity.this);
        m_traineeApplyPresenter = new M_TraineeApplyPresenter(EditMyAppActivity.this);
        m_departmentApplyPresenter = new M_DepartmentApplyPresenter(EditMyAppActivity.this);
        m_employeePresenter = new M_EmployeePresenter(EditMyAppActivity.this);
        getMyDepartmentListPresenter = new GetMyDepartmentListPresenter(EditMyAppActivity.this);

        // Builds {"_filter":{"showBriefInfo":1}} and requests the current user's employee info.
        // The result lands in onGetEmployeeReviewInfoSuccess. A JSONException here is only
        // printed, and the request is still sent.
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("showBriefInfo", 1);
            condition.put("_filter", _filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_employeePresenter.getEmployeeInfoApply(GlobalData.getInstace().getUserId(), condition);

    }

    @Override
    protected void setupView() {
        iv_back = (ImageView) findViewById(R.id.back);
        myAppLlt = (LinearLayout) findViewById(R.id.my_app_llt);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        finishBtn = (Button) findViewById(R.id.finish_btn);
        myAppRv = (RecyclerView) findViewById(R.id.my_app_rv);
        // The shortcut grid uses five columns, so the nine-app cap fills at most two rows.
        myAppRv.setLayoutManager(new GridLayoutManager(this, 5));
        // getMyAppData fills myAppInfos and returns that same list, so this adapter works directly
        // on the shortcut list.
        myAppDragAdapter = new MyAppDragAdapter(getMyAppData());
        myAppRv.setAdapter(myAppDragAdapter);

        // Wires drag support. enableDragItem makes R.id.info_rv the drag handle, and its third
        // argument enables dragging on long press. Dragging reorders the adapter's list, which is
        // myAppInfos, so saveApps later sees the new order.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(myAppDragAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(myAppRv);

        myAppDragAdapter.enableDragItem(itemTouchHelper, R.id.info_rv, true);

        allAppRv = (RecyclerView) findViewById(R.id.all_app_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(EditMyAppActivity.this, 5);
        allAppRv.setLayoutManager(gridLayoutManager);
        // At this point appGroupInfos is normally still empty, so getData adds no rows here. The
        // adapter keeps the allAppSections list, and rows appended later by
        // onGetHomeAppGroupsListener show after its notify.
        allAppItemAdapter = new AllAppItemAdapter(R.layout.section_info_item, R.layout.section_header_item, getData());
        allAppRv.setAdapter(allAppItemAdapter);

        // The header holds the edit button and a horizontal preview of the shortcuts. It is
        // inflated without a parent so the adapter can attach it, remove it in edit mode and
        // re-attach it in onCancel.
        headerView = LayoutInflater.from(EditMyAppActivity.this).inflate(R.layout.app_edit_header_view, null);
        editAppBtn = (Button) headerView.findViewById(R.id.edit_my_app_btn);
        RecyclerView horizonRv = (RecyclerView) headerView.findViewById(R.id.my_app_simple_horizon_rv);
        horizonRv.setLayoutManager(new LinearLayoutManager(EditMyAppActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The preview shares the myAppInfos object with the drag adapter, so onCancel only needs a
        // notify to show the edits.
        myAppSimpleHorizonAdapter = new MyAppSimpleHorizonAdapter(myAppInfos);
        horizonRv.setAdapter(myAppSimpleHorizonAdapter);

        allAppItemAdapter.setHeaderView(headerView);

        // Starts the grouped-menu request. The full grid is populated when
        // onGetHomeAppGroupsListener fires.
        getHomeApps();

        // Loads the default trainee info that many of the trainee app branches need for their
        // project id, role and college ids.
        getTraineeInfoPresenter.getDefaultTraineeInfo();

    }

    @Override
    protected void setupClick() {
        cancelBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        editAppBtn.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Tapping the delete icon on a shortcut removes it from myAppInfos and updates the
        // matching row in the full grid.
        myAppDragAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.small_delete_iv:
                        // The guard skips the work when the adapter has no item at that position.
                        HomeAppInfo homeAppInfo = myAppDragAdapter.getItem(position);
                        if (homeAppInfo != null) {
                            myAppInfos.remove(homeAppInfo);
                            myAppDragAdapter.notifyDataSetChanged();
                            // Finds the full-grid row with the same code and flips its select
                            // flag, so the full grid reflects the removal.
                            AllAppSection allAppSection = isContainAppInfo(homeAppInfo.getCode(), allAppSections);
                            if (allAppSection != null) {
                                HomeAppInfo homeAppInfo1 = allAppSection.t;
                                homeAppInfo1.setSelect(!homeAppInfo1.isSelect());
                            }
                            allAppItemAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });


        // Tapping a row of the full grid launches that app, but only in browse mode. Edit-mode
        // changes go through the child-click listener below instead.
        allAppItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!allAppItemAdapter.isEditModel()) {
                    AllAppSection allAppSection = allAppItemAdapter.getItem(position);
                    // Header rows carry only a group name and have no app to open.
                    if (!allAppSection.isHeader) {
                        HomeAppInfo homeAppInfo = (HomeAppInfo) allAppSection.t;
                        // Most branches below share this intent and add extras to it. A few
                        // branches build their own intent instead.
                        Intent intent = new Intent();
                        // A non-empty mobile URL takes priority over the code: the URL becomes the
                        // data of a WebActivity intent, and the code is ignored.
                        if (!RUtils.isEmpty(homeAppInfo.getMobileURL())) {
                            Intent intent1 = new Intent(EditMyAppActivity.this, WebActivity.class);
                            Uri uri = Uri.parse(homeAppInfo.getMobileURL());
                            intent1.setData(uri);
                            startActivity(intent1);
                        } else {
                            // Without a URL, the app's code picks the target passed to
                            // switchToActivity. A code not listed here does nothing.
                            switch (homeAppInfo.getCode()) {
                                case "WJ": {
                                    // Needs at least one company. The first company's id is passed
                                    // as CompanyId, and nothing happens when the list is empty.
                                    if (GlobalData.getInstace().companyInfos.size() > 0) {
                                        intent.putExtra("CompanyId", GlobalData.getInstace().companyInfos.get(0).getId());
                                        switchToActivity("339", intent);
                                    }
                                }
                                break;
                                // TZGG and HB open the same target "32" and differ only in
                                // SourceType: 210 for TZGG and 220 for HB.
                                case "TZGG": {
                                    Intent intent1 = new Intent();
                                    intent1.putExtra("SourceType", 210);
                                    switchToActivity("32", intent1);
                                }
                                break;
                                case "HB": {
                                    intent = new Intent();
                                    intent.putExtra("SourceType", 220);
                                    switchToActivity("32", intent);
                                }
                                break;
                                case "RC":
                                    switchToActivity("38", null);
                                    break;
                                // KSQ does not navigate directly. It remembers the first company
                                // and asks for its department list starting at offset 0, and
                                // getDepartmentListOnSuccess then picks the screen.
                                case "KSQ":
                                    if (GlobalData.getInstace().companyInfos.size() > 0) {
                                        companyInfo = GlobalData.getInstace().companyInfos.get(0);
                                        refreshDepartment(0, companyInfo.getId());
                                    }
                                    break;
                                case "XMGZ":
                                    switchToActivity("14", null);
                                    break;
                                case "PXJH":
                                    switchToActivity("363", null);
                                    break;
                                case "PXBM":
                                    switchToActivity("366", null);
                                    break;
                                // PXQD opens the same target as PXBM, with filterKey set to
                                // showCanSignIn as the only difference.
                                case "PXQD":
                                    intent.putExtra("filterKey", "showCanSignIn");
                                    switchToActivity("366", intent);
                                    break;
                                case "SXSGL":
                                    switchToActivity("375", null);
                                    break;
                                // Many codes share target "374" and are told apart by
                                // INTENT_FRAGMENT_CADET_TYPE. The values are 6 here, then 3 for
                                // SXSGL_SXPC, 5, 7, 9, 10, 11, 14, 16 and 17, and 8 from the
                                // department-apply result.
                                case "JXJY_CZKH":
                                    intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 6);
                                    switchToActivity("374", intent);
                                    break;
                                case "SXSGL_SXPC":
                                    intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 3);
                                    switchToActivity("374", intent);
                                    break;
                                case "SXSGL_SXSDA":
                                    // traineeId stays null until the trainee info callback has
                                    // run, so an early tap passes a null ProjectId.
                                    intent.putExtra("ProjectId", traineeId);
                                    switchToActivity("376", intent);
                                    break;
                                case "SXSGL_TZGG":
                                    intent.putExtra("UserId", GlobalData.getInstace().getUserId());
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 5);
                                    if (m_traineeInfo != null) {
                                        intent.putExtra("ProjectId", m_traineeInfo.getId());
                                        intent.putExtra("ProjectState", m_traineeInfo.getProjectState());
                                    }
                                    switchToActivity("374", intent);
                                    break;
                                case "SXSGL_HZYX":
                                    // SXSGL_HZYX and SXSGL_SSGL share target "400" and pass the
                                    // list type "school" or "hostel".
                                    intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE, "school");
                                    switchToActivity("400", intent);
                                    break;
                                case "SXSGL_SSGL":
                                    intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE, "hostel");
                                    switchToActivity("400", intent);
                                    break;
                                // These training branches tag the request with SourceType 350 and,
                                // when trainee info is loaded, the trainee id as SourceId.
                                // refreshTraineeApplyData queries with the same pair.
                                case "SXSGL_PXJH":
                                    intent.putExtra("SourceType", 350);
                                    if (m_traineeInfo != null) {
                                        intent.putExtra("SourceId", m_traineeInfo.getId());
                                    }
                                    switchToActivity("363", intent);
                                    break;
                                case "SXSGL_PX":
                                    intent.putExtra("SourceType", 350);
                                    if (m_traineeInfo != null) {
                                        intent.putExtra("SourceId", m_traineeInfo.getId());
                                    }
                                    switchToActivity("366", intent);
                                    break;
                                case "SXSGL_PXQD":
                                    intent.putExtra("filterKey", "showCanSignIn");
                                    intent.putExtra("SourceType", 350);
                                    if (m_traineeInfo != null) {
                                        intent.putExtra("SourceId", m_traineeInfo.getId());
                                    }
                                    switchToActivity("366", intent);
                                    break;
                                // Cadet users first fetch their latest apply record, and
                                // onGetTraineeApplyListListener decides where to go. Other users
                                // go straight to type 7 with the project id when it is known.
                                case "SXSGL_SXSSQ": {
                                    if (GlobalData.getInstace().user.isCadet()) {
                                        refreshTraineeApplyData();
                                    } else {
                                        if (m_traineeInfo != null) {
                                            intent.putExtra("ProjectId", m_traineeInfo.getId());
                                        }
                                        intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 7);
                                        switchToActivity("374", intent);
                                    }
                                }

                                break;
                                // Nothing happens until trainee info has loaded. The server's list
                                // of allowed operations then arrives in
                                // getMyDepartmentApplyPageListener, which chooses the screen.
                                case "SXSGL_KSSQ":
                                    if (m_traineeInfo != null) {
                                        m_departmentApplyPresenter.getMyDepartmentApplyPage(m_traineeInfo.getId());
                                    }

                                    break;
                                case "SXSGL_JCXX": {
                                    if (m_traineeInfo != null) {
                                        intent.putExtra("ProjectId", m_traineeInfo.getId());
                                    }
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 9);
                                    switchToActivity("374", intent);
                                }
                                break;
                                case "SXSGL_KQGL": {
                                    intent.putExtra("filterKey", "showCanSignIn");
                                    intent.putExtra("SourceType", 350);
                                    if (m_traineeInfo != null) {
                                        intent.putExtra("SourceId", m_traineeInfo.getId());
                                        intent.putExtra("Role", m_traineeInfo.getRole());
                                        // Stays empty when the trainee has no colleges. Otherwise
                                        // it holds the ids joined with ';'; for example, two rows
                                        // with ids 12 and 34 give "12;34".
                                        String college_ids = "";
                                        if (m_traineeInfo.getRCollege() != null) {
                                            List<M_TraineeInfo.RCollegeBean.RowsBean> collegeBeans = m_traineeInfo.getRCollege().getRows();
                                            if (collegeBeans != null && collegeBeans.size() > 0) {
                                                college_ids = getCollegeIds(collegeBeans);
                                            }
                                        }
                                        intent.putExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID, college_ids);
                                    }
                                    switchToActivity("402", intent);
                                }
                                break;
                                case "SXSGL_KSPJ": {
                                    if (m_traineeInfo != null) {
                                        intent.putExtra("ProjectId", m_traineeInfo.getId());
                                    }
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 10);
                                    switchToActivity("374", intent);
                                }
                                break;
                                case "JXJY_WKT": {
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 11);
                                    switchToActivity("374", intent);
                                }
                                break;
                                case "JXJY_XFSB": {
                                    switchToActivity("410", intent);
                                }
                                break;
                                case "JXJY_XFSH": {
                                    switchToActivity("414", intent);
                                }
                                break;
                                case "JXJY_LLK_LX": {
                                    switchToActivity("419", intent);
                                }
                                break;
                                case "HYGL": {
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 14);
                                    switchToActivity("374", intent);
                                }
                                break;
                                case "JXJY_LCCZDD": {
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 16);
                                    switchToActivity("374", intent);
                                }

                                break;
                                case "ZLGL_ZLPJ_DF": {
                                    intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 17);
                                    switchToActivity("374", intent);
                                }
                                break;
                                case "KQGL_PBCX":
                                    switchToActivity("427", intent);
                                    break;
                                // KQGL_HBGL and KQGL_QJGL share target "429" and pass type 1 or 2.
                                case "KQGL_HBGL": {
                                    intent.putExtra("type", 1);
                                    switchToActivity("429", intent);
                                }
                                break;
                                case "KQGL_QJGL": {
                                    intent.putExtra("type", 2);
                                    switchToActivity("429", intent);
                                }
                                break;
                                // The three KQGL scheduling codes all open "434" and pass the
                                // tapped app's own SourceType and its name as the title text.
                                case "KQGL_ZBPB": {
                                    intent.putExtra("SourceType", homeAppInfo.getSourceType());
                                    intent.putExtra("TitleText", homeAppInfo.getName());
                                    switchToActivity("434", intent);
                                }
                                break;
                                case "KQGL_ZKHLPB_SY": {
                                    intent.putExtra("SourceType", homeAppInfo.getSourceType());
                                    intent.putExtra("TitleText", homeAppInfo.getName());
                                    switchToActivity("434", intent);
                                }
                                break;
                                case "KQGL_ZKHLPB_HY": {
                                    intent.putExtra("SourceType", homeAppInfo.getSourceType());
                                    intent.putExtra("TitleText", homeAppInfo.getName());
                                    switchToActivity("434", intent);
                                }
                                break;
                                // Builds the same role and college-id extras as SXSGL_KQGL, but
                                // stores the trainee id under FIELDNAME_TrainieeId and opens
                                // "436". With no trainee info loaded, it opens "436" without any
                                // extras.
                                case "SXSGL_CJCX": {
                                    String college_ids = "";
                                    if (m_traineeInfo != null) {
                                        intent.putExtra(M_ConstantDataBase.FIELDNAME_TrainieeId, m_traineeInfo.getId());
                                        intent.putExtra("Role", m_traineeInfo.getRole());
                                        if (m_traineeInfo.getRCollege() != null) {
                                            List<M_TraineeInfo.RCollegeBean.RowsBean> collegeBeans = m_traineeInfo.getRCollege().getRows();
                                            if (collegeBeans != null && collegeBeans.size() > 0) {
                                                college_ids = getCollegeIds(collegeBeans);
                                            }
                                        }
                                        intent.putExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID, college_ids);
                                    }
                                    switchToActivity("436", intent);
                                }
                                break;

                            }
                        }
                    }
                }
            }
        });

        // In edit mode, the delete icon on a full-grid row switches that app into or out of the
        // shortcut list.
        allAppItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.small_delete_iv:
                        AllAppSection allAppSection = allAppItemAdapter.getItem(position);
                        // Header rows have a null t, so the null check skips them.
                        HomeAppInfo homeAppInfo = allAppSection.t;
                        if (homeAppInfo != null) {
                            // Matching is by code rather than by object, so a shortcut from the
                            // intent and a server row with the same code count as one app.
                            HomeAppInfo info = isContain(homeAppInfo.getCode(), myAppInfos);
                            if (info != null) {
                                myAppInfos.remove(info);
                            } else {
                                // Caps the list at nine. For example, with nine shortcuts, adding
                                // a tenth shows the toast and breaks out of the switch, leaving
                                // the flags and both grids unchanged.
                                if (myAppInfos.size() >= 9) {
                                    Toast.makeText(EditMyAppActivity.this, R.string.m_app_not_more_nine, Toast.LENGTH_SHORT).show();
                                	break;
                                } else {
                                    // The row's own object is added, so the shortcut grid's delete
                                    // handler can later remove it by identity.
                                    myAppInfos.add(homeAppInfo);
                                    info = isContain(homeAppInfo.getCode(), deleteHomeAppInfos);
                                    // When no entry matches, info is null, and remove(null)
                                    // changes nothing unless the list holds a null element.
                                    deleteHomeAppInfos.remove(info);
                                }
                            }
                            // The mark follows the outcome: removed apps lose the mark and added
                            // apps gain it.
                            homeAppInfo.setSelect(isContain(homeAppInfo.getCode(), myAppInfos) != null);
                            // Both grids are refreshed because both show myAppInfos or its select
                            // flags.
                            allAppItemAdapter.notifyDataSetChanged();
                            myAppDragAdapter.notifyDataSetChanged();
                        }

                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Requests one page of ten departments from the given offset, with MinLevelCodeLength 9 and
     * the member-count and chat filters. The result goes to getDepartmentListOnSuccess.
     */
    private void refreshDepartment(int from, String corporationId) {
        JSONObject condition = new JSONObject();
        try {
            JSONObject _filter = new JSONObject();
            _filter.put("ShowChildMemberCount", 1);
            _filter.put("ShowChat", 1);
            condition.put("MinLevelCodeLength", 9);
            condition.put("_from", from);
            condition.put("_count", 10);
            condition.put("_filter", _filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getMyDepartmentListPresenter.getMyDepartmentList(corporationId, condition);
    }

    /**
     * Joins the college ids with ';' by appending "id;" for each row and then cutting the last
     * character. For example, [A, B] becomes "A;B;" and then "A;B". An empty list returns "", and
     * a null id is appended as the text "null".
     */
    public static String getCollegeIds(List<M_TraineeInfo.RCollegeBean.RowsBean> list) {
        String college_ids = "";
        for (M_TraineeInfo.RCollegeBean.RowsBean rowsBean : list) {
            college_ids = college_ids + rowsBean.getCollegeId() + ";";
        }
        if (college_ids.length() > 0) {
            college_ids = college_ids.substring(0, college_ids.length() - 1);
        }
        return college_ids;
    }

    @Override
    protected void setupData() {

    }

    /**
     * Linear search by code that returns the first match. A null or empty code returns null
     * without scanning, so apps with no code never match.
     */
    private HomeAppInfo isContain(String code, List<HomeAppInfo> homeAppInfos) {
        if (code != null && !"".equals(code)) {
            for (HomeAppInfo homeAppInfo : homeAppInfos) {
                if (code.equals(homeAppInfo.getCode())) {
                    return homeAppInfo;
                }
            }
            return null;
        } else {
            return null;
        }
    }
    /**
     * Same search as isContain but over the flattened rows. Header rows are skipped, and so are
     * item rows with no app.
     */
    private AllAppSection isContainAppInfo(String code, List<AllAppSection> allAppSections) {
        if (code != null && !"".equals(code)) {
            for (AllAppSection allAppSection : allAppSections) {
                if(!allAppSection.isHeader){
                    HomeAppInfo homeAppInfo = allAppSection.t;
                    if (homeAppInfo != null && code.equals(homeAppInfo.getCode())) {
                        return allAppSection;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }
    /**
     * Marks every passed-in shortcut as selected, but only non-local ones join myAppInfos. Local
     * entries are therefore neither editable here nor included in the list saveApps sends. The
     * rows are appended to myAppInfos, which starts empty.
     */
    private List<HomeAppInfo> getMyAppData() {
        for (HomeAppInfo homeAppInfo : homeAppInfos) {
            homeAppInfo.setSelect(true);
            if (!homeAppInfo.isLocal()) {
                myAppInfos.add(homeAppInfo);
            }
        }
        return myAppInfos;
    }

    /**
     * Flattens each group into one header row with the group name followed by one row per app. For
     * example, a group of three apps adds four rows. Apps whose code is among the passed-in
     * shortcuts are marked selected. Rows are appended to allAppSections without clearing it.
     */
    private List<AllAppSection> getData() {
        for (AppGroupInfo appGroupInfo : appGroupInfos) {
            allAppSections.add(new AllAppSection(true, appGroupInfo.getGroupName()));
            for (HomeAppInfo homeAppInfo : appGroupInfo.getRows()) {
                allAppSections.add(new AllAppSection(homeAppInfo));
                if (isContain(homeAppInfo.getCode(), homeAppInfos) != null) {
                    homeAppInfo.setSelect(true);
                }
            }
        }

        HomeAppInfo homeAppInfo = new HomeAppInfo();
        homeAppInfo.setCode("XCDD");
        homeAppInfo.setName("操作督导");
        return allAppSections;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel_btn:
                onCancel();
                break;
            // Enters edit mode. The full grid switches mode and drops its header, so only sections
            // remain. The shortcut grid and the finish and cancel buttons appear, and back is
            // hidden until onCancel.
            case R.id.edit_my_app_btn:
                //编辑我的应用程序
                allAppItemAdapter.setEditModel(true);
                allAppItemAdapter.removeAllHeaderView();
                allAppItemAdapter.notifyDataSetChanged();
                myAppLlt.setVisibility(View.VISIBLE);
                finishBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                iv_back.setVisibility(View.GONE);
                break;
            case R.id.finish_btn:
                // The screen leaves edit mode only after the save succeeds, in saveMyMenuListener.
                saveApps();
                break;
        }
    }

    /**
     * Restores browse mode and reverses the visibility changes of edit mode. The lists keep any
     * edits, so the preview is refreshed to show them.
     */
    public void onCancel() {
        iv_back.setVisibility(View.VISIBLE);
        myAppLlt.setVisibility(View.GONE);
        finishBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        allAppItemAdapter.setHeaderView(headerView);
        allAppItemAdapter.setEditModel(false);
        allAppItemAdapter.notifyDataSetChanged();
        myAppSimpleHorizonAdapter.notifyDataSetChanged();
    }

    private void saveApps() {

        // Writes each shortcut's position as its item index, so the drag order is what gets saved;
        // for example, [A, B, C] become 0, 1 and 2. indexOf returns the first equal element, so
        // equal entries would share an index.
        for (HomeAppInfo homeAppInfo : myAppInfos) {
            homeAppInfo.setItemIndex(myAppInfos.indexOf(homeAppInfo));
        }

        List<HomeAppInfo> AllhomeAppInfos = new ArrayList<>();
        AllhomeAppInfos.addAll(myAppInfos);
        try {
            // Gson turns the copied list into JSON, which is wrapped as {"Rows":[...]} and sent to
            // the presenter. On success, saveMyMenuListener runs. A JSONException is only printed,
            // and nothing is sent.
            JSONArray jsonArray = new JSONArray(new Gson().toJson(AllhomeAppInfos));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Rows", jsonArray);
            gerHomeAppPresenter.saveMyMenu(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the full menu for the first company, with all menus shown, results grouped by group
     * name and one tag. It expects at least one company, because get(0) throws
     * IndexOutOfBoundsException on an empty list.
     */
    public void getHomeApps() {
        JSONObject jsonObject = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("showAllMenu", 1);
            jsonObject.put("_filter", _filter);
            jsonObject.put(M_ConstantDataBase.FIELDNAME_GroupByGroupName, 1);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("1.0.5");
            jsonObject.put("Tags", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gerHomeAppPresenter.getMenuPermissionByCorporationId(GlobalData.getInstace().companyInfos.get(0).getId(), jsonObject);
    }

    /**
     * This screen uses only the grouped result that arrives in onGetHomeAppGroupsListener.
     */
    @Override
    public void onGetHomeAppsListener(ArrayList<HomeAppInfo> homeAppInfos) {

    }

    /**
     * After a successful save, the screen returns to browse mode and shows a toast. It sets
     * RESULT_OK so the caller can tell that the shortcuts changed, but the activity stays open.
     */
    @Override
    public void saveMyMenuListener() {
        onCancel();
        RxToast.success(getString(R.string.m_edit_success));
        setResult(RESULT_OK);
    }

    @Override
    public void onGetHomeAppGroupsListener(ArrayList<AppGroupInfo> appGroupInfos) {
        // The new groups replace the old ones, and getData appends their rows to allAppSections,
        // which is the list the full-grid adapter already holds.
        this.appGroupInfos = appGroupInfos;

        getData();
        allAppItemAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for at most one apply record, starting at offset 0, for SourceType 350 and the current
     * traineeId. onGetTraineeApplyListListener receives it.
     */
    private void refreshTraineeApplyData() {
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            filter.put("showDetail", 1);
            condition.put("SourceType", 350);
            condition.put("SourceId", traineeId);
            condition.put("_from", 0);
            condition.put("_count", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        m_traineeApplyPresenter.getTraineeApplyByCondition(condition);
    }


    /**
     * Stores the trainee and caches its id for the branches that pass traineeId directly.
     */
    @Override
    public void onGetTraineeInfoSuccess(M_TraineeInfo m_traineeInfo) {
        this.m_traineeInfo = m_traineeInfo;
        traineeId = m_traineeInfo.getId();
    }

    @Override
    public void onGetTraineeApplyListListener(List<M_TraineeApplyInfo> m_traineeApplyInfos) {
        // If an apply record exists, the first one's id is passed as ModuleId to "383". Otherwise
        // "386" opens with only the project id.
        if (m_traineeApplyInfos.size() > 0) {
            Intent intent = new Intent();

            intent.putExtra("ProjectId", traineeId);
            intent.putExtra("ModuleId", m_traineeApplyInfos.get(0).getId());
            switchToActivity("383", intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("ProjectId", traineeId);
            switchToActivity("386", intent);
        }
    }


    /**
     * This and the following empty callbacks are required by the implemented view interfaces and
     * take no action on this screen.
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

    /**
     * Chooses a screen from the operations the server allows. First it resets the shared static
     * showHeader flag. If any operation is ZTSX, it sets the flag before opening "374" with type 8
     * and stops there. Otherwise the second loop handles each remaining code in order.
     */
    @Override
    public void getMyDepartmentApplyPageListener(List<OperationInfo> operationInfos) {
        M_CadetDepartmentApplyFragment.showHeader = false;
        for (OperationInfo operationInfo : operationInfos) {
            if (operationInfo.getCode().equals("ZTSX")) {
                Intent intent = new Intent();

                if (m_traineeInfo != null) {
                    intent.putExtra("ProjectId", m_traineeInfo.getId());
                }
                if(operationInfo.getCode().equals("ZTSX")){
                    M_CadetDepartmentApplyFragment.showHeader = true;
                }else {
                    M_CadetDepartmentApplyFragment.showHeader = false;
                }
                intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 8);
                switchToActivity("374", intent);
                return;
            }
        }
        // Without ZTSX, every CKSQ, CXLB and TJSQ entry is handled in turn: CKSQ opens "384" with
        // the apply id, CXLB opens type 8, and TJSQ shows a toast.
        for (OperationInfo operationInfo : operationInfos) {
            if (operationInfo.getCode().equals("CKSQ")) {
                Intent intent = new Intent();

                intent.putExtra("ProjectId", m_traineeInfo.getId());
                intent.putExtra("ModuleId", operationInfo.getDepartmentApplyId());
                switchToActivity("384", intent);
            }else if(operationInfo.getCode().equals("CXLB")){
                Intent intent = new Intent();

                if (m_traineeInfo != null) {
                    intent.putExtra("ProjectId", m_traineeInfo.getId());
                }
                intent.putExtra(M_ConstantDataBase.INTENT_FRAGMENT_CADET_TYPE, 8);
                switchToActivity("374", intent);
            }else if(operationInfo.getCode().equals("TJSQ")){
                RxToast.showToast(getString(R.string.please_add_department_apply_on_web));
            }
        }
    }

    /**
     * Stores the employee info in the global singleton for later use. A null result leaves any
     * earlier value unchanged.
     */
    @Override
    public void onGetEmployeeReviewInfoSuccess(M_EmployeeReviewInfo employeeReviewInfo) {
        if (employeeReviewInfo != null) {
            M_globalData.getInstace().setmEmployeeReviewInfo(employeeReviewInfo);
        }
    }

    /**
     * Exactly one department opens its group conversation on "325", using its TX group id and the
     * Group conversation type. Several departments open the list on "26" with the company id and
     * the KSQ flag. A null or empty result does nothing.
     */
    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        Intent intent = new Intent();
        if (departmentInfos != null && departmentInfos.size() > 0) {
            if (departmentInfos.size() == 1) {
                intent.putExtra("identify", departmentInfos.get(0).getTXGroupId());
                intent.putExtra("type", TIMConversationType.Group);
                switchToActivity("325", intent);
            } else {
                if (companyInfo != null) {
                    intent.putExtra("CorporationId", companyInfo.getId());
                }
                intent.putExtra("KSQ", true);
                switchToActivity("26", intent);
            }
        }
    }
}
