/*
 * Lets the user pick employees, departments or friends, keeps the picks in commonSelectInfos with
 * a chip per pick in linearLayoutMenu, and returns them to the caller on confirm. setupIntent
 * reads the launch extras and the first company in GlobalData, setupView sets texts and row
 * visibility from those flags, and setupData draws the incoming picks and pushes the first
 * CommonSelectFragment. commonSelectFragments and headDepartmentInfos are handled as parallel
 * stacks of pages and breadcrumbs: breadcrumb clicks and back presses pop the FragmentManager back
 * stack and trim both lists after the same index. The friend and company rows start another screen
 * for a result; its returned list replaces the current picks and is confirmed at once.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.HorizontalTitleAdapter;
import com.cytenor.bedrock.company.fragment.CommonSelectFragment;
import com.cytenor.bedrock.company.fragment.CompanySelectUserSearchFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonSelectActivity extends BaseActivity {

    /**
     * Back-stack name given to the first page outside company-contacts mode; a click on breadcrumb
     * index 0 pops back to this name, so both places must use the same value.
     */
    private static final String MY_DEPARTMENT_ID = "-1";//我所在的部门id 为了区分transaction
    /**
     * Request code for the friend picker; onActivityResult switches on it.
     */
    private static final int SELECT_FROM_FRIEND = 10;
    /**
     * Request code for the company picker; onActivityResult switches on it.
     */
    private static final int SELECT_FROM_COMPANY = 20;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.header_name_rv)
    public RecyclerView headerNameRv;
    @BindView(R.id.select_common_container)
    FrameLayout selectCommonContainer;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    @BindView(R.id.m_select_from_company_tv)
    TextView mSelectFromCompanyTv;
    @BindView(R.id.m_select_from_company_rlt)
    RelativeLayout mSelectFromCompanyRlt;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.m_select_from_friend_rlt)
    RelativeLayout mSelectFromFriendRlt;
    @BindView(R.id.m_select_from_duty_rlt)
    RelativeLayout mSelectFromDutyRlt;
    @BindView(R.id.m_select_from_entry_time_rlt)
    RelativeLayout mSelectFromEntryTimeRlt;
    @BindView(R.id.m_select_from_grade_rlt)
    RelativeLayout mSelectFromGradeRlt;
    /**
     * Stays empty until setupIntent finds a company; sent as "CorporationId" to the first page and
     * as "CompanyId" to the company picker.
     */
    private String mCompanyId = "";
    @BindView(R.id.all_top_view_llt)
    LinearLayout allTopViewLlt;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.share_where_search_llt)
    RelativeLayout shareWhereSearchLlt;
    @BindView(R.id.common_select_title_text)
    TextView commonSelectTitleText;
    @BindView(R.id.common_select_title_rlt)
    RelativeLayout commonSelectTitleRlt;

    /**
     * First entry of GlobalData.companyInfos, or null when that list is empty; setupData builds
     * the first page only when it is non-null.
     */
    private CompanyInfo companyInfo;
    /**
     * Runs the delayed scroll of the chip strip after each chip is added.
     */
    private Handler handler = new Handler();
    /**
     * Assigned only in setupData when a company exists; breadcrumb clicks, back presses and the
     * search row all use it.
     */
    public FragmentManager fragmentManager;
    /**
     * Same list instance the breadcrumb adapter displays, so changing it and calling
     * notifyDataSetChanged redraws the strip; its last entry is the level being viewed.
     */
    public ArrayList<DepartmentInfo> headDepartmentInfos = new ArrayList<>(); //头部路径名
    /**
     * Page whose lists chip clicks update; removeHeaders swaps it for the page left on top after a
     * pop.
     */
    public CommonSelectFragment commonSelectFragment;
    public HorizontalTitleAdapter horizontalTitleAdapter;
    /**
     * Current picks, taken from the "SelectData" extra or empty; every chip in linearLayoutMenu
     * carries one pick's id as its tag.
     */
    public ArrayList<CommonSelectInfo> commonSelectInfos;
    /**
     * Page stack; index 0 is the first page, and a search page is appended on top without a
     * matching breadcrumb.
     */
    public List<BaseFragment> commonSelectFragments;
    public String mTitleText = "";
    /**
     * Defaults to 1; with 1, setupView hides confirm and search, and picker results end this
     * screen directly.
     */
    private int mAdapterType = 1;
    private boolean isSelectDepartment = false;
    private boolean isSelectFriend = false;
    private boolean isScheduleSelect = false;
    @BindView(R.id.common_select_horizontal_llt)
    LinearLayout commonSelectHorizontalLlt;
    /**
     * Only passed on to the first page and to the company picker.
     */
    private boolean isChat = false;
    /**
     * Set by the caller's "CompanyContacts" extra; selects the back-stack name of the first page
     * and hides the "select from company" row.
     */
    private boolean isCompanyContacts=false;    //是否是公司通讯录中的选择
    /**
     * When true, confirm stores the picks in GlobalData instead of the result intent.
     */
    public boolean isAddProjectMember = false;//是否是添加项目成员界面

    public CompanySelectUserSearchFragment companySelectUserSearchFragment;
    @BindView(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @BindView(R.id.horizonScrolMenu)
    HorizontalScrollView horizonScrolMenu;
    /**
     * Adds nothing beyond the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // Binds the @BindView fields, so every view field is null until this has run.
        setContentView(R.layout.activity_common_select);
        ButterKnife.bind(this);
    }

    @Override
    public void setupIntent() {
        // Booleans default to false and the adapter type to 1 when the caller leaves them out.
        Intent intent=getIntent();
        // Only the first company is used; with none, mCompanyId stays empty and companyInfo null.
        if(GlobalData.getInstace().companyInfos.size() > 0) {
            companyInfo = GlobalData.getInstace().companyInfos.get(0);
            if (companyInfo != null) {
                mCompanyId = companyInfo.getId();
            }
        }

        isAddProjectMember = intent.getBooleanExtra("add_member_from_project", false);
        mAdapterType=intent.getIntExtra("AdapterSelectType", 1);
        isSelectDepartment=intent.getBooleanExtra("SelectDepartment", false);
        isCompanyContacts=intent.getBooleanExtra("CompanyContacts", false);
        isSelectFriend = intent.getBooleanExtra("SelectFriend", false);//选择的列表是否带有好友
        isScheduleSelect = intent.getBooleanExtra("ScheduleSelect", false);
        isChat = intent.getBooleanExtra("IS_CHAT", false);
        if(intent.hasExtra("TitleText")) {
            mTitleText = intent.getStringExtra("TitleText");
        }
        // The list is changed in place later, so a missing extra becomes an empty list rather than
        // null.
        commonSelectInfos = (ArrayList<CommonSelectInfo>) intent.getSerializableExtra("SelectData");
        if(commonSelectInfos == null) {
            commonSelectInfos = new ArrayList<>();
        }
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {

        // Tip text depends on whether departments can be picked; the medical variant overrides it
        // in department mode.
        if (isSelectDepartment){
            noDataTips.setText(R.string.select_department_or_employee);
            if (RUtils.isMedicalApp()){
                noDataTips.setText("选择的科室或员工");
            }
        }else {
            noDataTips.setText(R.string.select_employee);
        }

        if (RUtils.isMedicalApp()){
            mSelectFromCompanyTv.setText("从院内通讯录选择");
        }

        // Shows the friend/company rows as they apply at the top level.
        showOrHideFriendAndCompanyRLT(false);

        // Single-pick mode has no confirm step or search row.
        if(mAdapterType == 1) {
            btnConfirm.setVisibility(View.GONE);
            shareWhereSearchLlt.setVisibility(View.GONE);
        }

        commonSelectTitleText.setText(RUtils.filerEmpty(mTitleText));
    }

    /**
     * With isHide both rows go; otherwise the friend row follows isSelectFriend and the company
     * row is hidden in company-contacts or schedule mode. Example: isSelectFriend true and
     * isScheduleSelect true gives friend row visible, company row gone.
     */
    private void showOrHideFriendAndCompanyRLT(boolean isHide) {
        if(isHide) {
            mSelectFromFriendRlt.setVisibility(View.GONE);
            mSelectFromCompanyRlt.setVisibility(View.GONE);
        }else {
            if(isSelectFriend) {
                mSelectFromFriendRlt.setVisibility(View.VISIBLE);
            }else {
                mSelectFromFriendRlt.setVisibility(View.GONE);
            }

            if(isCompanyContacts || isScheduleSelect) {
                mSelectFromCompanyRlt.setVisibility(View.GONE);
            }else {
                mSelectFromCompanyRlt.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void setupClick() {

    }

    @Override
    public void setupData() {
        // Fresh page stack; the first page is added at the end of this method.
        commonSelectFragments = new ArrayList<>();
        // Every incoming pick is marked selected and drawn as a chip before the button label is
        // computed from the list size.
        for(CommonSelectInfo commonSelectInfo:commonSelectInfos){
            commonSelectInfo.setSelected(true);
            showCheckImage(commonSelectInfo);
        }
        updateBtnView();

        // The adapter shares headDepartmentInfos, so later edits to that list appear after
        // notifyDataSetChanged.
        horizontalTitleAdapter = new HorizontalTitleAdapter(R.layout.horizontal_rv_item,headDepartmentInfos);
        horizontalTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentInfo departmentInfo = horizontalTitleAdapter.getItem(position);
                // A click on the last breadcrumb, the level already shown, does nothing. Example:
                // with three crumbs, index 1 pops every entry above the one named by that crumb's
                // id, then removeHeaders(1) leaves two crumbs and two pages.
                if (position!=headDepartmentInfos.size()-1){
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.anim_fragment_left_enter,R.anim.anim_fragment_left_out);
                    // Index 0 must pop to the name setupData gave the first page, which depends on
                    // isCompanyContacts.
                    if (position!=0){
                        fragmentManager.popBackStack(departmentInfo.getId(),0);
                    }else {
                        if(isCompanyContacts) {
                            fragmentManager.popBackStack(companyInfo.getDepartmentId(),0);
                        }else {
                            fragmentManager.popBackStack(MY_DEPARTMENT_ID,0);
                        }

                    }
                    removeHeaders(position);
                    horizontalTitleAdapter.notifyDataSetChanged();
                    scrollRecycleView();
                }

            }
        });
        headerNameRv.setAdapter(horizontalTitleAdapter);
        headerNameRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        headerNameRv.scrollToPosition(headDepartmentInfos.size()-1);

        // Without a company no page is created and commonSelectFragment stays null.
        if (companyInfo!=null){
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            commonSelectFragment = new CommonSelectFragment();
            Bundle bundle=getBundleData();

            commonSelectFragment.setArguments(bundle);

            transaction.add(R.id.select_common_container, commonSelectFragment).commit();
            // Names the first back-stack entry; the breadcrumb handler pops to this name for index
            // 0.
            if(isCompanyContacts) {
                transaction.addToBackStack(companyInfo.getDepartmentId());
            }else {
                transaction.addToBackStack(MY_DEPARTMENT_ID);
            }

            // The first page becomes index 0 of the page stack, matching breadcrumb index 0.
            commonSelectFragments.add(commonSelectFragment);
        }
    }

    @NonNull
    private Bundle getBundleData() {
        Bundle bundle=new Bundle();
        bundle.putString("CorporationId",mCompanyId);
        if(companyInfo != null) {
            bundle.putString("DepartmentId",companyInfo.getDepartmentId());
        }
        if(isCompanyContacts){
            bundle.putBoolean("ShowHorizonTitle",true);
        }
        bundle.putInt("AdapterSelectType",mAdapterType);
        bundle.putBoolean("SelectDepartment",isSelectDepartment);
        bundle.putBoolean("SelectFriend", isSelectFriend);
        bundle.putBoolean("CompanyContacts", isCompanyContacts);
        bundle.putString("TitleText", mTitleText);
        bundle.putBoolean("isFirstIn", true);//通过intent进来的 第一个界面
        bundle.putBoolean("ScheduleSelect", isScheduleSelect);
        bundle.putBoolean("IS_CHAT", isChat);
        return bundle;
    }

    public void updateCompanyContactVisible(int show){
        commonSelectHorizontalLlt.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps indices 0..position in both headDepartmentInfos and commonSelectFragments. The tail is
     * copied before removeAll because subList is a view of the list being changed. Example: four
     * pages and position 1 keep pages 0 and 1, and page 1 is refreshed and becomes
     * commonSelectFragment.
     */
    public void removeHeaders(int position) {
        // 删除当前位置之后的头部和页面
        List<DepartmentInfo> subHeadDepartmentInfos = new ArrayList<>();
        subHeadDepartmentInfos.addAll(headDepartmentInfos.subList(position + 1, headDepartmentInfos.size()));
        headDepartmentInfos.removeAll(subHeadDepartmentInfos);

        commonSelectFragments.subList(position + 1, commonSelectFragments.size()).clear();
        BaseFragment pageFragment = commonSelectFragments.get(position);
        if (pageFragment instanceof CommonSelectFragment) {
            ((CommonSelectFragment) pageFragment).refresh();
            commonSelectFragment = (CommonSelectFragment) pageFragment;
        }
    }

    /**
     * The friend/company rows show only at the top level, when one breadcrumb is left; deeper
     * levels hide them.
     */
    public void scrollRecycleView(){
        headerNameRv.scrollToPosition(headDepartmentInfos.size()-1);
        if(headDepartmentInfos.size()==1){
            showOrHideFriendAndCompanyRLT(false);
        }else {
            showOrHideFriendAndCompanyRLT(true);
        }
    }

    /**
     * 拦截返回键点击事件
     */
    @Override
    public void onBackPressedSupport() {
       if (commonSelectFragments.size() <= 1) {
            finish();
        } else {
            int removeCount = commonSelectFragments.size() - 2;
            Fragment pageFragment = commonSelectFragments.get(commonSelectFragments.size() - 1);
            if(pageFragment instanceof CompanySelectUserSearchFragment) {
                setAllTopViewLltShow(View.VISIBLE);
                fragmentManager.popBackStack();
                commonSelectFragments.remove(pageFragment);
            }else {
                fragmentManager.popBackStack();
                removeHeaders(removeCount);
                horizontalTitleAdapter.notifyDataSetChanged();
                scrollRecycleView();
            }
        }
    }

    /**
     * Type 3 picks get no chip. Type 1 shows the avatar in a 108x108 pixel cell, and type 2 shows
     * the name cut by RUtils.getSubString to 10. Each chip is tagged with the pick's id so
     * deleteImage and the click handlers can find it.
     */
    public void showCheckImage(final CommonSelectInfo commonSelectInfo){
        if(commonSelectInfo.getType() == 3){
            return ;
        }
        // The "nothing selected" tip goes away as soon as one chip is shown.
        if (noDataTips.getVisibility()==View.VISIBLE){
            noDataTips.setVisibility(View.GONE);
        }
        if(commonSelectInfo.getType() == 1) {//展示类型为：头像
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(108, 108, 1);
            View view = LayoutInflater.from(CommonSelectActivity.this).inflate(R.layout.common_select_header_item, null);
            ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
            params.setMargins(6, 3 ,6, 3);
            RUtils.setSmallHead(CommonSelectActivity.this, ivHeader, commonSelectInfo.getHeaderImage());
            view.setTag(commonSelectInfo.getId());
            linearLayoutMenu.addView(view, params);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the pick whose id matches this chip's tag, clears the selected flag
                    // on the employee in the current page with the same user id, and then removes
                    // the chip.
                    String id = (String) view.getTag();
                    CommonSelectInfo commonSelectInfo = isContain(id, commonSelectInfos);
                    if(commonSelectInfo != null){
                        commonSelectInfos.remove(commonSelectInfo);
                        if(commonSelectFragment != null && commonSelectFragment.employeeInfos != null) {
                            EmployeeInfo employeeInfo = isContainEmployee(id, commonSelectFragment.employeeInfos);
                            if(employeeInfo != null) {
                                employeeInfo.setSelect(false);
                            }
                        }
                        deleteImage(commonSelectInfo.getId());
                    }
                }
            });

        }else if(commonSelectInfo.getType() == 2) {//展示类型为：名称
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 108, 1);
            View view = LayoutInflater.from(CommonSelectActivity.this).inflate(R.layout.common_select_name_item, null);
            TextView itemBtn = (TextView) view.findViewById(R.id.btn_name);
            params.setMargins(6, 3 ,6, 3);
            itemBtn.setText(RUtils.getSubString(commonSelectInfo.getName(), 10));
            view.setTag(commonSelectInfo.getId());
            linearLayoutMenu.addView(view, params);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same as the avatar chip, except that the matching department in the current
                    // page is unselected.
                    String id = (String) view.getTag();
                    CommonSelectInfo commonSelectInfo = isContain(id, commonSelectInfos);
                    if(commonSelectInfo != null){
                        commonSelectInfos.remove(commonSelectInfo);
                        if(commonSelectFragment != null && commonSelectFragment.employeeInfos != null) {
                            DepartmentInfo departmentInfo = isContainDepartment(id, commonSelectFragment.departmentInfos);
                            if(departmentInfo != null) {
                                departmentInfo.setSelect(false);
                            }
                        }
                        deleteImage(commonSelectInfo.getId());
                    }
                }
            });
        }
        // Scrolls the strip to its right end after 100 ms, so the newest chip comes into view once
        // it has been laid out.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonScrolMenu.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }

    /**
     * commonSelectFragment exists only when a company was found in setupIntent. Without it the
     * button is updated here directly.
     */
    public void deleteImage(String Id) {
        // Finds the chip by the id tag set in showCheckImage.
        View view = linearLayoutMenu.findViewWithTag(Id);
        linearLayoutMenu.removeView(view);
        // When the last pick is removed, the tip comes back.
        if(commonSelectInfos.size() == 0 && noDataTips.getVisibility()==View.GONE){
            noDataTips.setVisibility(View.VISIBLE);
        }
        if (commonSelectFragment != null) {
            commonSelectFragment.updateConfirmBtn();
        } else {
            updateBtnView();
        }
    }

    public void updateBtnView() {

        // In department mode confirm stays enabled with zero picks; the label adds the count only
        // when there are picks. Example: three picks give the "sure" text followed by "(3)".
        if(isSelectDepartment) {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);

            if(commonSelectInfos.size() >0){
                btnConfirm.setText(getString(R.string.sure) + "(" + commonSelectInfos.size() + ")");
            }else {
                btnConfirm.setText(getString(R.string.sure));
            }

            btnConfirm.setTextColor(ActivityCompat.getColor(this, R.color.memo_info_blue));
        }else {

            // Otherwise confirm is enabled, blue and counted only with at least one pick, and
            // disabled and gray with none.
            if (commonSelectInfos.size() > 0) {
                btnConfirm.setEnabled(true);
                btnConfirm.setClickable(true);
                btnConfirm.setText(getString(R.string.sure) + "(" + commonSelectInfos.size() + ")");
                btnConfirm.setTextColor(ActivityCompat.getColor(this, R.color.memo_info_blue));
            } else if (commonSelectInfos.size() == 0) {
                btnConfirm.setEnabled(false);
                btnConfirm.setClickable(false);
                btnConfirm.setText(getString(R.string.sure));
                btnConfirm.setTextColor(ActivityCompat.getColor(this, R.color.font_light_gray));
            }
        }

        // The tip's visibility follows whether the pick list is empty.
        if (commonSelectInfos.size()==0){
            noDataTips.setVisibility(View.VISIBLE);
        }else {
            noDataTips.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the first pick whose id equals id, or null; each pick's id must be non-null because
     * equals is called on it.
     */
    public CommonSelectInfo isContain(String id, ArrayList<CommonSelectInfo> commonSelectInfos) {
        CommonSelectInfo contain = null;
        for(CommonSelectInfo commonSelectInfo : commonSelectInfos) {
            if(commonSelectInfo.getId().equals(id)) {
                contain = commonSelectInfo;
                break;
            }
        }
        return contain;
    }

    /**
     * Matches on the employee's user id, not its own id; returns the first match or null, and id
     * must be non-null.
     */
    public EmployeeInfo isContainEmployee(String id, ArrayList<EmployeeInfo> employeeInfos) {
        EmployeeInfo contain = null;
        for(EmployeeInfo employeeInfo : employeeInfos) {
            if(id.equals(employeeInfo.getUserId())) {
                contain = employeeInfo;
                break;
            }
        }
        return contain;
    }

    /**
     * Returns the first department whose id equals id, or null; id must be non-null.
     */
    public DepartmentInfo isContainDepartment(String id, ArrayList<DepartmentInfo> departmentInfos) {
        DepartmentInfo contain = null;
        for(DepartmentInfo departmentInfo : departmentInfos) {
            if(id.equals(departmentInfo.getId())) {
                contain = departmentInfo;
                break;
            }
        }
        return contain;
    }

    @OnClick({R.id.btn_confirm, R.id.m_select_from_company_rlt,
            R.id.m_select_from_friend_rlt, R.id.m_search_llt})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Capped at 100 picks: in project-member mode the list goes to GlobalData, otherwise
            // into the result as "SelectData", where department mode has no cap. Example: 101
            // employee picks outside department mode show the toast and leave the screen open.
            case R.id.btn_confirm:
                Intent intent = new Intent();
                if (isAddProjectMember){
                    if(commonSelectInfos.size() <= 100) {
                        GlobalData.getInstace().commonSelectInfos = commonSelectInfos;
                    }else {
                        showErrorToast(getString(R.string.not_more_than_100));
                        return;
                    }
                } else {
                    if(isSelectDepartment || commonSelectInfos.size() <= 100)
                    intent.putExtra("SelectData", commonSelectInfos);
                    else {
                        showErrorToast(getString(R.string.not_more_than_100));
                        return;
                    }
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Passes the current picks and options to the company picker with CompanyContacts
            // forced to true; "isSelect" is copied from this screen's own intent.
            case R.id.m_select_from_company_rlt:
                Intent company=new Intent();
                company.putExtra("CompanyId", mCompanyId);
                company.putExtra("SelectData", commonSelectInfos);
                company.putExtra("AdapterSelectType", mAdapterType);
                company.putExtra("SelectDepartment",isSelectDepartment);
                company.putExtra("CompanyContacts", true);
                company.putExtra("IS_CHAT", isChat);
                company.putExtra("TitleText", mTitleText);
                company.putExtra("isSelect", getIntent().getBooleanExtra("isSelect", false));
                switchToActivityForResult("30", company, SELECT_FROM_COMPANY);
                break;
            // Turns each pick into a UserInfo so the friend picker opens with the current picks
            // preselected.
            case R.id.m_select_from_friend_rlt:
                Intent friend=new Intent();
                friend.putExtra("AdapterSelectType", mAdapterType);
                friend.putExtra("TitleText", getString(R.string.select_friend));


                ArrayList<UserInfo> userInfos = new ArrayList<>();
                for(CommonSelectInfo c: commonSelectInfos) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setId(c.getId());
                    userInfo.setTXUserId(c.getTxId());
                    userInfo.setFaceImage(c.getHeaderImage());
                    userInfo.setNickName(c.getName());
                    userInfo.setMobilePhone(c.getMobilePhone());
                    userInfos.add(userInfo);
                }
                friend.putExtra("UserInfoList", userInfos);

                switchToActivityForResult("24", friend, SELECT_FROM_FRIEND);
                break;
            case R.id.m_search_llt:
                // With no first page there is no fragment manager and no department to search in.
                if (commonSelectFragment == null) {
                    break;
                }
                // The search page goes on the back stack as "-2" and on the page stack; the top
                // views are hidden until back removes it.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundle = getBundle();
                companySelectUserSearchFragment = CompanySelectUserSearchFragment.newInstance(bundle);

                transaction.add(R.id.select_common_container, companySelectUserSearchFragment, CompanySelectUserSearchFragment.TAG).commit();
                transaction.addToBackStack("-2");
                commonSelectFragments.add(companySelectUserSearchFragment);
                setAllTopViewLltShow(View.GONE);
                break;
            default:
                break;
        }
    }

    @NonNull
    private Bundle getBundle() {
        Bundle bundle=new Bundle();
        bundle.putString("DepartmentId", commonSelectFragment.mDepartmentId);
        bundle.putString("LevelCode", commonSelectFragment.mLevelCode);
        bundle.putInt("AdapterSelectType",mAdapterType);
        bundle.putBoolean("SelectDepartment",isSelectDepartment);
        bundle.putBoolean("CompanyContacts", isCompanyContacts);
        bundle.putString("TitleText", mTitleText);
        bundle.putBoolean("ScheduleSelect", isScheduleSelect);
        return bundle;
    }

    public void setAllTopViewLltShow(int isShow) {
        allTopViewLlt.setVisibility(isShow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed pickers change nothing.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_FROM_FRIEND:
                    // In single-pick mode the picker's result intent is returned unchanged and
                    // this screen closes.
                    if(mAdapterType == 1) {
                        FriendInfo userInfo = (FriendInfo) data.getSerializableExtra("UserInfo");
                        Intent intent1 = new Intent();
                        intent1.putExtra("UserInfo", userInfo);
                        setResult(RESULT_OK, data);
                        finish();
                    }else {
                        // The returned friends replace the current picks. A FriendInfo is keyed by
                        // its contact id and any other UserInfo by its id; entries whose key is
                        // already in the list are skipped, and each new pick is an avatar-type
                        // chip labelled with the remark name.
                        ArrayList<UserInfo> friendInfos = (ArrayList<UserInfo>)data.getSerializableExtra("UserInfoList");
                        if(friendInfos != null){
                            commonSelectInfos.clear();
                            linearLayoutMenu.removeAllViews();
                            for(UserInfo f : friendInfos) {
                                if(f instanceof FriendInfo) {
                                    if(isContain(((FriendInfo) f).getContactId(), commonSelectInfos) == null) {
                                        CommonSelectInfo commonSelectInfo = new CommonSelectInfo(((FriendInfo) f).getContactId(), f.getTXUserId(), f.getFaceImage(),
                                                f.getRemarkName(), 1, f.getMobilePhone());
                                        showCheckImage(commonSelectInfo);
                                        commonSelectInfos.add(commonSelectInfo);
                                    }
                                }else {
                                    if(isContain(f.getId(), commonSelectInfos) == null) {
                                        CommonSelectInfo commonSelectInfo = new CommonSelectInfo(f.getId(), f.getTXUserId(), f.getFaceImage(),
                                                f.getRemarkName(), 1, f.getMobilePhone());
                                        showCheckImage(commonSelectInfo);
                                        commonSelectInfos.add(commonSelectInfo);
                                    }
                                }
                            }
                            updateBtnView();
                            // Confirms at once, so the screen closes with the new list unless the
                            // 100 cap stops it.
                            btnConfirm.performClick();
                        }
                    }
                    break;
                case SELECT_FROM_COMPANY:
                    // In single-pick mode the company picker's result intent is returned unchanged
                    // and this screen closes.
                    if(mAdapterType == 1) {
                        EmployeeInfo userInfo = (EmployeeInfo) data.getSerializableExtra("UserInfo");
                        Intent intent1 = new Intent();
                        intent1.putExtra("UserInfo", userInfo);
                        setResult(RESULT_OK, data);
                        finish();
                    }else {
                        // The returned list replaces all picks and chips, then the selection is
                        // confirmed at once, as in the friend case.
                        ArrayList<CommonSelectInfo> newCommonSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                        if(newCommonSelectInfos != null) {
                            commonSelectInfos.clear();
                            linearLayoutMenu.removeAllViews();
                            commonSelectInfos.addAll(newCommonSelectInfos);
                            for(CommonSelectInfo commonSelectInfo : commonSelectInfos){
                                showCheckImage(commonSelectInfo);
                            }
                            updateBtnView();
                            btnConfirm.performClick();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
