/*
 * Shows one level of a company's organisation: a breadcrumb of the departments drilled through,
 * the child departments of the current department, and its members in an indexed list. setupIntent
 * reads the corporation, the department and the breadcrumb from the launching Intent. setupView
 * builds a header-wrapped RecyclerView, in which two headers show the breadcrumb and the child
 * departments and the body rows are employees, and then asks the presenter for the department's
 * children. getChildDepartmentAndMemberListOnSuccess refills the shared lists and refreshes the
 * views. Opening a child department starts another instance of this activity, and a static list of
 * open instances lets a breadcrumb tap finish every screen above the chosen level.
 */
package com.cytenor.bedrock.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.CompanyStructureRvAdapter;
import com.cytenor.bedrock.company.adapter.DepartmentListAdapter;
import com.cytenor.bedrock.company.adapter.HorizontalTitleAdapter;
import com.cytenor.bedrock.company.presenter.GetChildDepartmentAndMemberListPresenter;
import com.cytenor.bedrock.company.view.GetChildDepartmentAndMemberListView;
import com.cytenor.bedrock.company.view.GetEmployeeListView;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.utils.ViewHolder;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONObject;

//公司架构
public class CompanyStructureActivity extends BaseActivity implements OnRefreshListener,  GetUserInfoView, GetChildDepartmentAndMemberListView, GetEmployeeListView {

    @BindView(R.id.company_structure_refresh)
    SmartRefreshLayout companyStructureRefresh;
    @BindView(R.id.m_company_structure_tt)
    TemplateTitle mCompanyStructureTt;
    @BindView(R.id.company_structure_rv)
    RecyclerView companyStructureRv;
    @BindView(R.id.company_structure_indexBar)
    IndexBar companyStructureIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    private GetUserInfoPresenter getUserInfoPresenter;//获取用户信息
    private GetChildDepartmentAndMemberListPresenter getChildDepartmentAndMemberListPresenter;

    private ArrayList<EmployeeInfo> employeeInfos = new ArrayList<>();//员工信息数据源
    private ArrayList<DepartmentInfo> departmentInfos = new ArrayList<>();//部门信息数据源
    /**
     * Breadcrumb taken from the parent screen, with the current department appended once it loads;
     * it backs header 0 and is passed on to child screens.
     */
    private ArrayList<DepartmentInfo> titleDepartmentInfos =  new ArrayList<>();//部门标题数据源

    private CompanyStructureRvAdapter companyStructureAdapter;//员工信息列表适配器
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;//部门信息适配器
    private LinearLayoutManager layoutManager;
    /**
     * Empty until setupIntent overwrites both with the Intent extras, which are null if those
     * extras are absent.
     */
    private String companyId = "";
    private String departmentId = "";

    private SuspensionDecoration mDecoration;
    /**
     * Static, so one list is shared by every instance in the process. Each screen appends itself
     * when its layout is set, which makes the list order the drill-down order, oldest first.
     * finishActivitys, the back handlers and onDestroy take entries out.
     */
    public static ArrayList<Activity> activityArrayList = new ArrayList<Activity>();
    /**
     * First department from the last successful load; it stays null until then, which is why the
     * search click checks it.
     */
    private DepartmentInfo info;

    /**
     * Created on the first bind of the child-department header and reused on every later bind.
     */
    private DividerItemDecoration  headDividerItemDecoration = null;
    private CompanyInfo companyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_company_structure);
        ButterKnife.bind(this);
        // Registers this screen at the end of the shared stack; the back handlers later remove the
        // last entry on the basis that it is this screen.
        activityArrayList.add(this);
        Log.e("TAG", "onCreate: activity的数量：" + activityArrayList.size());
    }

    @Override
    public void setupIntent() {
        titleDepartmentInfos = new ArrayList<>();
        Intent intent = getIntent();
        // setupView reads companyId and uses the presenter, so this method and setupPresenter have
        // to run before it.
        companyId = intent.getStringExtra("CorporationId");
        departmentId = intent.getStringExtra("DepartmentId");

        // When the screen is launched without a breadcrumb the list starts empty, and the first
        // load adds the current department as its only crumb.
        titleDepartmentInfos = (ArrayList<DepartmentInfo>) intent.getSerializableExtra("DepartmentList");
        if (titleDepartmentInfos == null){
            titleDepartmentInfos = new ArrayList<>();
        }
    }

    @Override
    protected void setupPresenter() {
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getChildDepartmentAndMemberListPresenter = new GetChildDepartmentAndMemberListPresenter(this);
    }

    @Override
    protected void setupView() {
        companyInfo = GlobalData.getInstace().getCompany(companyId);

        companyStructureRefresh.setOnRefreshListener(this);//设置刷新
        // Fresh lists are created here and handed to the adapter, the headers, the decoration and
        // the index bar. Later loads clear and refill these same objects rather than replacing
        // them.
        departmentInfos = new ArrayList<>();
        employeeInfos = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        companyStructureRv.setLayoutManager(layoutManager);

        //员工信息适配器
        companyStructureAdapter = new CompanyStructureRvAdapter(R.layout.company_structure_item, employeeInfos);
        //部门信息适配器
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(companyStructureAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object item) {
                // layoutId tells which of the two headers set up at the end of setupView is being
                // bound; item is the list registered with that header.
                switch (layoutId) {
                    //当前部门头标题
                    case R.layout.header_name_title_item:
                        final ArrayList<DepartmentInfo> simDepartmentInfos = (ArrayList<DepartmentInfo>) item;
                        RecyclerView horizontalRv = (RecyclerView) holder.getView(R.id.header_name_rv);
                        LinearLayout searchTopLlt = (LinearLayout)holder.getView(R.id.search_top_llt);

                        TextView m_search_desc_tv =(TextView)holder.getView(R.id.m_search_desc_tv);
                        // Only the search hint text changes for the medical build; the rest of the
                        // header is bound the same way.
                        if (RUtils.isMedicalApp()){
                            m_search_desc_tv.setText("搜索科室或员工");
                        }
                        searchTopLlt.setVisibility(View.VISIBLE);
                        HorizontalTitleAdapter horizontalTitleAdapter = new HorizontalTitleAdapter(R.layout.horizontal_rv_item,simDepartmentInfos);
                        horizontalTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The last crumb is the current screen, so tapping it does
                                // nothing. Crumbs line up with the list from its end: from the
                                // contacts tab the first crumb is the corporation, which has no
                                // screen here, so tapping it closes the whole drill-down.
                                if(position != (simDepartmentInfos.size()-1)){
                                    // With three screens registered and four crumbs, tapping crumb
                                    // 2 gives max(0, 3 - 4 + 2 + 1) = 2, so only the top screen at
                                    // index 2 is finished. Tapping crumb 0 gives 0, which finishes
                                    // all three. Math.max keeps the start from going negative when
                                    // there are more crumbs than screens.
                                    finishActivitys(Math.max(0, activityArrayList.size() - simDepartmentInfos.size() + position + 1));
                                }
                            }
                        });
                        horizontalRv.setAdapter(horizontalTitleAdapter);
                        horizontalRv.setLayoutManager(new LinearLayoutManager(CompanyStructureActivity.this, LinearLayoutManager.HORIZONTAL, false));

                        if (simDepartmentInfos != null && simDepartmentInfos.size() != 0){
                            // Scrolling to the last crumb keeps the current department in view
                            // when the breadcrumb is wider than the screen.
                            horizontalRv.scrollToPosition(simDepartmentInfos.size()-1);
                        }
                        searchTopLlt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("CommonSelectType",5);
                                // If the first load has not finished yet, info is null and search
                                // opens with only the select type set.
                                if (info != null){
                                    intent.putExtra("LevelCode",info.getLevelCode());
                                    intent.putExtra("DepartmentId",info.getId());
                                }
                                switchToActivity("09",intent);
                            }
                        });
                        break;
                    //子部门信息列表头布局
                    case R.layout.structure_child_header_item:
                        final ArrayList<DepartmentInfo> departmentInfos = (ArrayList<DepartmentInfo>) item;
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.header_Rv);
                        final DepartmentListAdapter departmentListAdapter = new DepartmentListAdapter(R.layout.department_item, departmentInfos);

                        departmentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // getItem indexes the child-department list directly, since this
                                // inner adapter has no header rows.
                                DepartmentInfo departmentInfo = departmentListAdapter.getItem(position);
                                switch (view.getId()){
                                    //部门群聊
                                    case R.id.department_chat_image:
                                        Intent intent = new Intent();

                                        // Opens the department's group chat by its TXGroupId as a
                                        // group conversation.
                                        intent.putExtra("identify", departmentInfo.getTXGroupId());
                                        intent.putExtra("type", TIMConversationType.Group);

                                        switchToActivity("325",intent);
                                        break;
                                    //部门item
                                    case R.id.rlt_department:
                                        // Drilling into a child starts another instance of this
                                        // screen with the current breadcrumb; that instance adds
                                        // its own department as a crumb when its load succeeds.
                                        Intent intent1 = new Intent(CompanyStructureActivity.this, CompanyStructureActivity.class);
                                        intent1.putExtra("CorporationId",departmentInfo.getCorporationId());
                                        intent1.putExtra("DepartmentId",departmentInfo.getId());
                                        intent1.putExtra("DepartmentList",titleDepartmentInfos);
                                        startActivity(intent1);
                                        break;

                                }
                            }
                        });
                        recyclerView.setAdapter(departmentListAdapter);
                        // Only the first bind adds the divider. A later bind skips this step, so
                        // rebinding the header does not stack another divider onto the list.
                        if (headDividerItemDecoration ==null){
                            headDividerItemDecoration = new DividerItemDecoration(CompanyStructureActivity.this, DividerItemDecoration.VERTICAL);
                            recyclerView.addItemDecoration(headDividerItemDecoration);
                        }

                        recyclerView.setLayoutManager(new LinearLayoutManager(CompanyStructureActivity.this));
                        break;
                }
            }
        };
        //添加头部
        mHeaderAdapter.setHeaderView(0, R.layout.header_name_title_item, titleDepartmentInfos);
        mHeaderAdapter.setHeaderView(1, R.layout.structure_child_header_item, departmentInfos);

        companyStructureRv.setAdapter(mHeaderAdapter);
        //悬浮置顶item
        mDecoration = new SuspensionDecoration(this, employeeInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(ActivityCompat.getColor(this,R.color.font_black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        companyStructureRv.addItemDecoration(mDecoration);
        //部门间设置间距
        companyStructureRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //右侧添加尺子
        initData();

        //使用indexBar
        companyStructureIndexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        // The first request goes out as soon as the views are ready, and pull-to-refresh sends the
        // same request.
        refreshDepartment();
    }
    /**
     * Asks for the current department's child departments and members with an empty JSON
     * condition; the result comes back through getChildDepartmentAndMemberListOnSuccess.
     */
    private void refreshDepartment(){
        JSONObject condition = new JSONObject();
        getChildDepartmentAndMemberListPresenter.getChildDepartmentAndMemberList(departmentId, condition);
    }

    @Override
    protected void setupClick() {
        //点击自定义联系人item请求查看个人信息
        companyStructureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions from the wrapped RecyclerView count the header rows, so the header
                // count is subtracted: with two headers, a tap at position 5 maps to employee
                // index 3.
                EmployeeInfo employeeInfo = companyStructureAdapter.getItem(position - mHeaderAdapter.getHeaderViewCount());
                String userId = employeeInfo.getUserId();
                Intent intent =new Intent();
                intent.putExtra("UserId",userId);
                switchToActivity("28",intent);
            }
        });
        mCompanyStructureTt.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is finished and the last stack entry removed. onDestroy then calls
                // remove(this), which leaves the list unchanged if the entry is already gone.
                finish();
                activityArrayList.remove(activityArrayList.size()-1);
            }
        });
    }

    @Override
    public void setupData() {

    }

    /**
     * Finishes and drops registered screens from the end of the stack down to index position,
     * inclusive. A position at or above the current size does nothing, and 0 closes every
     * registered screen.
     */
    public void finishActivitys(int position){
        for (int i = activityArrayList.size() - 1; i >= position; i--) {
            activityArrayList.get(i).finish();
            activityArrayList.remove(i);
        }
    }

    @Override
    protected void onDestroy() {
        // Removal by identity touches only this instance's entry, and does nothing if a back
        // handler or finishActivitys already took it out.
        activityArrayList.remove(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Drops the last stack entry, the same step that the title bar's back button takes.
        activityArrayList.remove(activityArrayList.size()-1);
    }

    /**
     * Opens a group chat through the same route key as the department chat icon, adding
     * FLAG_ACTIVITY_CLEAR_TOP to the Intent.
     */
    public void goChat(GroupInfo groupInfo){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("identify", groupInfo.getTXGroupId());
        intent.putExtra("type", TIMConversationType.Group);

        switchToActivity("325",intent);
    }

    /**
     * 设置数据源，初始化数据
     */
    private void initData() {
        //indexBar传递数据源、HeaderView数据 更新索引栏数据源 ,不刷新索引
        companyStructureIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());
        // The index bar is given the employee list and the header count, and invalidate redraws it
        // with the data it has now, which is still empty at this point.
        companyStructureIndexBar.setmSourceDatas(employeeInfos)//设置数据
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())//设置HeaderView总个数
                .invalidate();

        mHeaderAdapter.notifyDataSetChanged();
        companyStructureAdapter.notifyDataSetChanged();
        //decoration更新数据源
        mDecoration.setmDatas(employeeInfos);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshDepartment();
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo",userInfo);
        switchToActivity("10",intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void getChildDepartmentAndMemberListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        // In the normal path both lists already exist from setupView, so these checks do not
        // replace them.
        if (this.departmentInfos == null){
            this.departmentInfos = new ArrayList<>();
        }

        if (this.employeeInfos == null){
            this.employeeInfos = new ArrayList<>();
        }
        // Both lists are cleared first, so an empty or null response leaves the screen with no
        // departments and no members.
        this.departmentInfos.clear();
        this.employeeInfos.clear();

        if (departmentInfos != null && departmentInfos.size()>0){
            // Only the first returned department is used. It names the title bar, becomes info for
            // the search header, and supplies the child departments and members shown.
            info = departmentInfos.get(0);
            mCompanyStructureTt.setTitleText(info.getName());
            // A crumb is added only when no existing crumb has the same id, so refreshing does not
            // grow the breadcrumb. The copy keeps only the id, the name and the corporation id.
            if(!isContains(titleDepartmentInfos, info)){
                DepartmentInfo titleDepartment = new DepartmentInfo();
                titleDepartment.setId(info.getId());
                titleDepartment.setName(info.getName());
                titleDepartment.setCorporationId(info.getCorporationId());
                titleDepartmentInfos.add(titleDepartment);
            }

            this.departmentInfos.addAll(info.getRDepartment().getRows());
            this.employeeInfos.addAll(info.getRDepartmentMember().getRows());
        }

        // Employees are sorted and grouped for the index bar after filling. A single notify on the
        // wrapper then refreshes the headers and rows, and the refresh indicator is stopped
        // whether or not any data came back.
        companyStructureIndexBar.getDataHelper().sortSourceDatas(employeeInfos);//处理数据的排序和分组
        mHeaderAdapter.notifyDataSetChanged();
        companyStructureRefresh.finishRefresh();
    }

    /**
     * Matches by id string equality rather than object identity, because the crumbs are separate
     * DepartmentInfo copies; an empty list returns false.
     */
    public boolean isContains(ArrayList<DepartmentInfo> departmentInfos,DepartmentInfo departmentInfo){

        for (DepartmentInfo d:departmentInfos) {
            if (d.getId().equals(departmentInfo.getId())){
                return true;
            }
        }

        return false;
    }

    @Override
    public void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> employeeInfos) {

    }

    @Override
    public void getEmployeeInfoByConditionOnSuccess(ArrayList<EmployeeInfo> employeeInfos) {
        // A null or empty result shows the no-such-employee toast; otherwise only the first
        // employee is opened.
        if (employeeInfos !=null && employeeInfos.size()>0){
            Intent intent =new Intent();
            intent.putExtra("EmployeeInfo",employeeInfos.get(0));
            switchToActivity("28",intent);
        }else {
            RxToast.error(getString(R.string.no_this_employee));
        }
    }

    @Override
    public void getEmployeeListOnSuccess(ArrayList<EmployeeInfo> employeeInfos, int sumTotal) {

    }
}
