/*
 * Drives a member-picking screen whose chosen people or departments are collected in
 * commonSelectInfos, shown as removable chips in a horizontal strip, and returned together with a
 * date picked from a dialog. An M_SelectRepairFragment placed in the container does the browsing.
 * selectRepairFragments and headDepartmentInfos form a breadcrumb stack that the header adapter's
 * clicks and the back key trim together, popping the FragmentManager back stack by name. Other
 * pickers can also be launched for a result: company contacts, friends, or trainees. Their
 * multi-select results replace the selection, rebuild the chips and then trigger the confirm
 * button, which opens the date dialog.
 */
package com.cytenor.medical.company.activity;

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
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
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
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.company.fragment.M_CompanySelectUserSearchFragment;
import com.cytenor.medical.company.fragment.M_SelectRepairFragment;
import com.vondear.rxtools.RxKeyboardTool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择成员
 */
public class M_SelectRepairMemberActivity extends BaseActivity {
    /**
     * Back-stack name for the root fragment when not browsing company contacts; the header click
     * at position 0 pops back to this same name.
     */
    private static final String MY_DEPARTMENT_ID = "-1";
    private String mCompanyId = "";
    private Handler handler = new Handler();
    /**
     * Breadcrumb entries bound to horizontalTitleAdapter; removeHeaders trims them at the same
     * index as selectRepairFragments, so both lists are treated as parallel.
     */
    public ArrayList<DepartmentInfo> headDepartmentInfos = new ArrayList<>();
    public String mTitleText = "";
    /**
     * 1 means single select: setupView hides the confirm button and search bar, and
     * onActivityResult passes a picked result straight back; any other value keeps the
     * multi-select flow.
     */
    private int mAdapterType = 1;//默认单选
    private boolean isSelectDepartment = false;//是否可以选择部门
    private boolean isSelectFriend = false;//是否选择好友
    private boolean isChat = false;
    private boolean isCompanyContacts = false;
    private String trainId = "";
    /**
     * Kept at 250 unless the intent carries SourceType; the value 350 switches the company entry
     * to the trainee picker and hides search.
     */
    private int sourceType = 250;
    private String sourceId = "";


    /**
     * Shows headDepartmentInfos in headerNameRv; its child clicks navigate back to an earlier
     * level.
     */
    public HorizontalTitleAdapter horizontalTitleAdapter;



    @BindView(R.id.select_common_container)
    FrameLayout selectCommonContainer;
    @BindView(R.id.horizonScrolMenu)
    HorizontalScrollView horizonScrolMenu;
    @BindView(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @BindView(R.id.no_data_tips)
    TextView noDataTips;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.m_search_llt)
    LinearLayout mSearchLlt;
    @BindView(R.id.m_select_from_company_rlt)
    RelativeLayout mSelectFromCompanyRlt;
    @BindView(R.id.m_select_from_company_tv)
    TextView mSelectFromCompanyTv;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.common_select_title_text)
    TextView commonSelectTitleText;
    @BindView(R.id.common_select_title_rlt)
    RelativeLayout commonSelectTitleRlt;
    @BindView(R.id.share_where_search_llt)
    RelativeLayout shareWhereSearchLlt;
    @BindView(R.id.m_select_from_grade_rlt)
    RelativeLayout mSelectFromGradeRlt;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.m_select_from_friend_rlt)
    RelativeLayout mSelectFromFriendRlt;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.m_select_from_duty_rlt)
    RelativeLayout mSelectFromDutyRlt;


    @BindView(R.id.common_select_horizontal_llt)
    LinearLayout commonSelectHorizontalLlt;
    @BindView(R.id.all_top_view_llt)
    LinearLayout allTopViewLlt;
    @BindView(R.id.header_name_rv)
    public RecyclerView headerNameRv;
    @BindView(R.id.m_select_from_entry_time_rlt)
    RelativeLayout mSelectFromEntryTimeRlt;


    public M_CompanySelectUserSearchFragment companySelectUserSearchFragment;

    public M_SelectRepairFragment selectRepairFragment;
    public FragmentManager fragmentManager;

    /**
     * Stack of fragments shown in the container, root first; the last element is the one currently
     * on top, and the search fragment is pushed here too.
     */
    public List<BaseFragment> selectRepairFragments;
    /**
     * Current selection shared with the fragments and returned as SelectData; never null after
     * setupIntent.
     */
    public ArrayList<CommonSelectInfo> commonSelectInfos;

    private CompanyInfo companyInfo;

    /**
     * Request codes handed to switchToActivityForResult and matched again in onActivityResult.
     */
    private static final int SELECT_FROM_FRIEND = 10;
    private static final int SELECT_FROM_COMPANY = 20;
    /**
     * 选择实习生
     */
    public static final int SELECT_MEMBER = 2000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_select);

        ButterKnife.bind(this);
    }

    @Override
    public void setupIntent() {
        // The company used is the first entry of GlobalData.companyInfos; with an empty list
        // companyInfo stays null and mCompanyId stays empty, and setupData then adds no fragment.
        Intent intent = getIntent();
        if (GlobalData.getInstace().companyInfos.size() > 0) {
            companyInfo = GlobalData.getInstace().companyInfos.get(0);
            if (companyInfo != null) {
                mCompanyId = companyInfo.getId();
            }
        }

        // Missing extras fall back to single select and to false for every flag.
        mAdapterType = intent.getIntExtra("AdapterSelectType", 1);
        isSelectDepartment = intent.getBooleanExtra("SelectDepartment", false);
        isCompanyContacts = intent.getBooleanExtra("CompanyContacts", false);
        isSelectFriend = intent.getBooleanExtra("SelectFriend", false);
        isChat = intent.getBooleanExtra("IS_CHAT", false);

        // hasExtra guards keep the field defaults (250, empty string) when the caller omits these
        // extras.
        if (intent.hasExtra("SourceType")) {
            sourceType = intent.getIntExtra("SourceType", 250);
        }
        if (intent.hasExtra("ProjectId")) {
            sourceId = intent.getStringExtra("ProjectId");
        }
        trainId = getIntent().getStringExtra("ModuleId");

        if (intent.hasExtra("TitleText")) {
            mTitleText = intent.getStringExtra("TitleText");
        }
        // A missing SelectData extra becomes an empty list so setupData, updateBtnView and the
        // click handlers can iterate without null checks.
        commonSelectInfos = (ArrayList<CommonSelectInfo>) intent.getSerializableExtra("SelectData");
        if (commonSelectInfos == null) {
            commonSelectInfos = new ArrayList<>();
        }
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        // The empty-selection hint wording depends on whether departments may be picked, with a
        // fixed override text for the medical app.
        if (isSelectDepartment) {
            noDataTips.setText(R.string.select_department_or_employee);
            if (RUtils.isMedicalApp()){
                noDataTips.setText("选择的科室或员工");
            }
        } else {
            noDataTips.setText(R.string.select_employee);
        }
        if (RUtils.isMedicalApp()){
            mSelectFromCompanyTv.setText("从院内通讯录选择");
        }
        showOrHideFriendAndCompanyRLT(false);

        // In single-select mode a tap in the fragment is expected to end the picker, so the
        // confirm button and search bar are hidden.
        if (mAdapterType == 1) {
            btnConfirm.setVisibility(View.GONE);
            shareWhereSearchLlt.setVisibility(View.GONE);
        }

        commonSelectTitleText.setText(RUtils.filerEmpty(mTitleText));
    }

    /**
     * With true both the friend and company entries are hidden; with false the friend entry
     * follows isSelectFriend and the company entry is hidden only for company contacts. The
     * sourceType 350 override runs afterwards in both cases, so it wins over either branch.
     */
    private void showOrHideFriendAndCompanyRLT(boolean isInRoot) {
        if (isInRoot) {
            mSelectFromFriendRlt.setVisibility(View.GONE);
            mSelectFromCompanyRlt.setVisibility(View.GONE);
        } else {
            if (isSelectFriend) {
                mSelectFromFriendRlt.setVisibility(View.VISIBLE);
            } else {
                mSelectFromFriendRlt.setVisibility(View.GONE);
            }
            if (isCompanyContacts) {
                mSelectFromCompanyRlt.setVisibility(View.GONE);
            } else {
                mSelectFromCompanyRlt.setVisibility(View.VISIBLE);
            }
        }
        // For 350 the company entry is relabelled for trainee batches and search is hidden; with
        // the same sign-out title literal that showDatePicker checks, the company entry is hidden
        // as well.
        if (sourceType == 350) {
            mSelectFromCompanyTv.setText("从实习批次中选择");
            mSearchLlt.setVisibility(View.GONE);
            if ("补签退".equals(mTitleText)) {
                mSelectFromCompanyRlt.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    public void setupData() {
        selectRepairFragments = new ArrayList<>();

        //开始进来就选中的 id 传过来
        for (CommonSelectInfo commonSelectInfo : commonSelectInfos) {
            // Entries passed in by the caller count as already chosen: each is flagged selected
            // and gets its chip before the button state is computed.
            commonSelectInfo.setSelected(true);
            showCheckImage(commonSelectInfo);
        }
        updateBtnView();

        // The adapter wraps headDepartmentInfos directly, so removeHeaders changes what it shows
        // once notifyDataSetChanged is called.
        horizontalTitleAdapter = new HorizontalTitleAdapter(R.layout.horizontal_rv_item, headDepartmentInfos);
        horizontalTitleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentInfo departmentInfo = horizontalTitleAdapter.getItem(position);
                // Tapping the last breadcrumb, which is the current level, does nothing.
                if (position != headDepartmentInfos.size() - 1) {
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.anim_fragment_left_enter, R.anim.anim_fragment_left_out);
                    // popBackStack with flag 0 pops every entry above the named one and keeps the
                    // named one. Earlier levels are named by their department id; the root is
                    // named by the company department id or MY_DEPARTMENT_ID, matching how the
                    // root transaction is named below.
                    if (position != 0) {
                        fragmentManager.popBackStack(departmentInfo.getId(), 0);
                    } else {
                        if (isCompanyContacts) {
                            fragmentManager.popBackStack(companyInfo.getDepartmentId(), 0);
                        } else {
                            fragmentManager.popBackStack(MY_DEPARTMENT_ID, 0);
                        }
                    }

                    // Trims headers and fragments after the tapped index, then refreshes the
                    // breadcrumb and entry visibility; for example, tapping position 1 of 4 leaves
                    // positions 0 and 1.
                    removeHeaders(position);
                    horizontalTitleAdapter.notifyDataSetChanged();
                    scrollRecycleView();
                }
            }
        });
        headerNameRv.setAdapter(horizontalTitleAdapter);
        headerNameRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Keeps the newest breadcrumb in view.
        headerNameRv.scrollToPosition(headDepartmentInfos.size() - 1);

        // fragmentManager and selectRepairFragment are only assigned here, so the search,
        // header-click and back paths depend on companyInfo having been present.
        if (companyInfo != null) {
            fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            selectRepairFragment = new M_SelectRepairFragment();
            Bundle arguments = getBundleData();
            selectRepairFragment.setArguments(arguments);

            transaction.add(R.id.select_common_container, selectRepairFragment).commit();
            // The root transaction's back-stack name must equal the name the position-0 header
            // click pops to.
            if (isCompanyContacts) {
                transaction.addToBackStack(companyInfo.getDepartmentId());
            } else {
                transaction.addToBackStack(MY_DEPARTMENT_ID);
            }
            selectRepairFragments.add(selectRepairFragment);
        }

    }

    /**
     * Builds the root fragment's arguments from the intent-derived flags; isFirstIn is always true
     * here, and ShowHorizonTitle is only set for company contacts.
     */
    @NonNull
    private Bundle getBundleData() {
        Bundle arguments = new Bundle();
        arguments.putString("CorporationId", mCompanyId);
        if (companyInfo != null) {
            arguments.putString("DepartmentId", companyInfo.getDepartmentId());
        }
        if (isCompanyContacts) {
            arguments.putBoolean("ShowHorizonTitle", true);
        }
        arguments.putInt("AdapterSelectType", mAdapterType);
        arguments.putBoolean("SelectDepartment", isSelectDepartment);
        arguments.putBoolean("SelectFriend", isSelectFriend);
        arguments.putBoolean("CompanyContacts", isCompanyContacts);
        arguments.putString("TitleText", mTitleText);
        arguments.putBoolean("isFirstIn", true);
        arguments.putBoolean("IS_CHAT", isChat);
        arguments.putString("ModuleId", trainId);
        return arguments;
    }

    /**
     * showType is not read; the horizontal strip is always made visible.
     */
    public void updateCompanyContactVisible(int showType) {
        commonSelectHorizontalLlt.setVisibility(View.VISIBLE);
    }

    /**
     * Cuts both stacks back so index position is the top. Headers after position are copied first
     * and then removed. Fragments after position are cleared through a subList view, and the
     * fragment left on top is refreshed and becomes selectRepairFragment. position must be a valid
     * index into selectRepairFragments.
     */
    public void removeHeaders(int position) {
        List<DepartmentInfo> subHeadDepartmentInfos = new ArrayList<>();
        subHeadDepartmentInfos.addAll(headDepartmentInfos.subList(position + 1, headDepartmentInfos.size()));
        headDepartmentInfos.removeAll(subHeadDepartmentInfos);

        selectRepairFragments.subList(position + 1, selectRepairFragments.size()).clear();
        BaseFragment baseFragment = selectRepairFragments.get(position);
        if (baseFragment instanceof M_SelectRepairFragment) {
            ((M_SelectRepairFragment) baseFragment).refresh();
            selectRepairFragment = (M_SelectRepairFragment) baseFragment;
        }
    }

    /**
     * A single breadcrumb means the root level, where the friend and company entries may show; any
     * deeper level hides them.
     */
    public void scrollRecycleView() {
        headerNameRv.scrollToPosition(headDepartmentInfos.size() - 1);
        if (headDepartmentInfos.size() == 1) {
            showOrHideFriendAndCompanyRLT(false);
        } else {
            showOrHideFriendAndCompanyRLT(true);
        }
    }

    /**
     * With one fragment or fewer the screen closes. Otherwise the top fragment is popped. A search
     * fragment is only removed from the list and the top views are restored; a department level
     * also trims the breadcrumb to index size - 2. For example, with 3 fragments the list is cut
     * back to indices 0 and 1.
     */
    @Override
    public void onBackPressedSupport() {
        if (selectRepairFragments.size() <= 1) {
            finish();
        } else {
            int index = selectRepairFragments.size() - 2;
            Fragment fragment = selectRepairFragments.get(selectRepairFragments.size() - 1);
            if (fragment instanceof M_CompanySelectUserSearchFragment) {
                //所有搜索的选择界面都会进入
                setAllTopViewLltShow(View.VISIBLE);
                fragmentManager.popBackStack();
                selectRepairFragments.remove(fragment);
            } else {
                fragmentManager.popBackStack();
                removeHeaders(index);
                horizontalTitleAdapter.notifyDataSetChanged();
                scrollRecycleView();
            }
        }
    }


    /**
     * Adds a chip for one selection. Type 1 gets an avatar chip, type 2 a name chip, and type 3
     * gets no chip and does not touch the hint. Each chip is tagged with the selection id so that
     * deleteImage can find it with findViewWithTag.
     */
    public void showCheckImage(CommonSelectInfo commonSelectInfo) {
        if (commonSelectInfo.getType() != 3) {
            if (noDataTips.getVisibility() == View.VISIBLE) {
                noDataTips.setVisibility(View.GONE);
            }
            if (commonSelectInfo.getType() == 1) {
                // Fixed 108 by 108 layout params in pixels with weight 1 and small margins.
                LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(
                        108,    //width
                        108, 1);//height

                View view = LayoutInflater.from(this).inflate(R.layout.common_select_header_item, null);
                ImageView headImage = (ImageView) view.findViewById(R.id.iv_header);
                menuLinerLayoutParames.setMargins(6, 3, 6, 3);

                RUtils.setSmallHead(M_SelectRepairMemberActivity.this, headImage, commonSelectInfo.getHeaderImage());
                view.setTag(commonSelectInfo.getId());
                linearLayoutMenu.addView(view, menuLinerLayoutParames);

                // Tapping an avatar chip removes that id from commonSelectInfos, clears the
                // matching employee's flag in the current fragment's list (matched by userId), and
                // drops the chip.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String id = (String) v.getTag();
                        CommonSelectInfo commonSelectInfo1 = isContain(id, commonSelectInfos);
                        if (commonSelectInfo1 != null) {
                            commonSelectInfos.remove(commonSelectInfo1);
                            if (selectRepairFragment.employeeInfos != null) {
                                EmployeeInfo employeeInfo = isContainEmployee(id, selectRepairFragment.employeeInfos);
                                if (employeeInfo != null) {
                                    employeeInfo.setSelect(false);
                                }
                            }
                            deleteImage(commonSelectInfo1.getId());
                        }
                    }
                });
            } else if (commonSelectInfo.getType() == 2) {
                LinearLayout.LayoutParams menuLinerLayoutParames = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,//width
                        108, 1);//height

                // Name chips wrap their text width; the name is shortened by RUtils.getSubString
                // with limit 10.
                View view = LayoutInflater.from(this).inflate(R.layout.common_select_name_item, null);

                TextView nameBtn = (TextView) view.findViewById(R.id.btn_name);
                menuLinerLayoutParames.setMargins(6, 3, 6, 3);
                nameBtn.setText(RUtils.getSubString(commonSelectInfo.getName(), 10));
                view.setTag(commonSelectInfo.getId());
                linearLayoutMenu.addView(view, menuLinerLayoutParames);
                // Same removal flow as the avatar chip, but the fragment item unflagged is the
                // department whose id equals the chip id.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String id = (String) v.getTag();
                        CommonSelectInfo commonSelectInfo1 = isContain(id, commonSelectInfos);
                        if (commonSelectInfo1 != null) {
                            commonSelectInfos.remove(commonSelectInfo1);

                            if (selectRepairFragment.employeeInfos != null) {
                                DepartmentInfo departmentInfo = isContainDepartment(id, selectRepairFragment.departmentInfos);
                                if (departmentInfo != null) {
                                    departmentInfo.setSelect(false);
                                }
                            }

                            deleteImage(commonSelectInfo1.getId());
                        }
                    }
                });
            }
            // The scroll is posted 100 ms later so that the newly added chip has been laid out
            // before the strip scrolls to its right end.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    horizonScrolMenu.fullScroll(View.FOCUS_RIGHT);
                }
            }, 100);
        }
    }

    /**
     * Removes the chip tagged with this id and shows the hint once nothing is left; the confirm
     * button is refreshed through the current fragment's updateConfirmBtn, so selectRepairFragment
     * must be set.
     */
    public void deleteImage(String Id) {
        View menuView = linearLayoutMenu.findViewWithTag(Id);
        linearLayoutMenu.removeView(menuView);
        if (commonSelectInfos.size() == 0) {
            if (noDataTips.getVisibility() == View.GONE) {
                noDataTips.setVisibility(View.VISIBLE);
            }
        }

        selectRepairFragment.updateConfirmBtn();
    }

    /**
     * When departments may be selected, confirm stays enabled even with nothing chosen. Otherwise
     * it is enabled only for a non-empty selection. A count is appended to the label, for example
     * three picks give the sure text followed by (3).
     */
    public void updateBtnView() {
        if (isSelectDepartment) {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
            if (commonSelectInfos.size() > 0) {
                btnConfirm.setText(getString(R.string.sure) + "(" + commonSelectInfos.size() + ")");
            } else {
                btnConfirm.setText(getString(R.string.sure));
            }
            btnConfirm.setTextColor(ActivityCompat.getColor(this, R.color.memo_info_blue));

        } else {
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


        // The hint is shown exactly when the selection is empty, independent of the branch above.
        if (commonSelectInfos.size() == 0) {
            noDataTips.setVisibility(View.VISIBLE);
        } else {
            noDataTips.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search by id that returns the first match or null; each element's getId is
     * dereferenced, so it must be non-null.
     */
    public CommonSelectInfo isContain(String Id, ArrayList<CommonSelectInfo> commonSelectInfos) {
        for (CommonSelectInfo commonSelectInfo : commonSelectInfos) {
            if (commonSelectInfo.getId().equals(Id)) {
                return commonSelectInfo;
            }
        }
        return null;
    }

    /**
     * Matches on employee userId, the id that chips carry for people; returns null when there is
     * no match. Id must be non-null.
     */
    public EmployeeInfo isContainEmployee(String Id, ArrayList<EmployeeInfo> employeeInfos) {
        for (EmployeeInfo employeeInfo : employeeInfos) {
            if (Id.equals(employeeInfo.getUserId())) {
                return employeeInfo;
            }
        }
        return null;
    }

    /**
     * Matches on department id; returns null when there is no match. Id must be non-null.
     */
    public DepartmentInfo isContainDepartment(String Id, ArrayList<DepartmentInfo> departmentInfos) {
        for (DepartmentInfo departmentInfo : departmentInfos) {
            if (Id.equals(departmentInfo.getId())) {
                return departmentInfo;
            }
        }
        return null;
    }

    @OnClick({R.id.btn_confirm, R.id.m_search_llt, R.id.m_select_from_company_rlt, R.id.m_select_from_friend_rlt})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (isSelectDepartment) {
                    showDatePicker();
                } else {
                    // The 100-entry cap applies only when departments are not selectable; at 101
                    // entries an error toast is shown and the date dialog is not opened.
                    if (commonSelectInfos.size() > 100) {
                        showErrorToast(getString(R.string.not_more_than_100));
                    } else {
                        showDatePicker();
                    }
                }
                break;
            case R.id.m_search_llt:
                // The search fragment is added over the current one with back-stack name "-2" and
                // pushed onto selectRepairFragments, so the back key can recognise and pop it; the
                // top views are hidden while it shows.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle arguments = getBundle();
                companySelectUserSearchFragment = M_CompanySelectUserSearchFragment.newInstance(arguments);
                transaction.add(R.id.select_common_container, companySelectUserSearchFragment, M_CompanySelectUserSearchFragment.TAG).commit();
                transaction.addToBackStack("-2");
                selectRepairFragments.add(companySelectUserSearchFragment);

                setAllTopViewLltShow(View.GONE);
                break;
            case R.id.m_select_from_company_rlt:

                //从实习批次中选择实习生
                if (sourceType == 350) {
                    // For source type 350 the company entry opens the trainee picker instead of
                    // the contacts picker.
                    selectMembers();
                    return;
                }

                // The current selection travels along so that the contacts picker starts with
                // these entries chosen; CompanyContacts is forced to true for that screen.
                intent = new Intent();
                intent.putExtra("CompanyId", mCompanyId);
                intent.putExtra("SelectData", commonSelectInfos);
                intent.putExtra("AdapterSelectType", mAdapterType);
                intent.putExtra("SelectDepartment", isSelectDepartment);
                intent.putExtra("CompanyContacts", true);
                intent.putExtra("IS_CHAT", isChat);
                intent.putExtra("TitleText", mTitleText);
                intent.putExtra("isSelect", getIntent().getBooleanExtra("isSelect", false));
                switchToActivityForResult("30", intent, SELECT_FROM_COMPANY);
                break;
            case R.id.m_select_from_friend_rlt:
                // The friend picker expects UserInfo objects, so each selection is copied field by
                // field into a new UserInfo.
                intent = new Intent();

                intent.putExtra("AdapterSelectType", mAdapterType);
                intent.putExtra("TitleText", getString(R.string.select_friend));
                ArrayList<UserInfo> userInfos = new ArrayList<>();
                for (CommonSelectInfo c : commonSelectInfos) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.setId(c.getId());
                    userInfo.setTXUserId(c.getTxId());
                    userInfo.setFaceImage(c.getHeaderImage());
                    userInfo.setNickName(c.getName());
                    userInfo.setMobilePhone(c.getMobilePhone());
                    userInfos.add(userInfo);
                }
                intent.putExtra("UserInfoList", userInfos);
                switchToActivityForResult("24", intent, SELECT_FROM_FRIEND);
                break;
        }
    }

    /**
     * Arguments for the search fragment take the department id and level code of the fragment
     * currently held in selectRepairFragment.
     */
    @NonNull
    private Bundle getBundle() {
        Bundle arguments = new Bundle();
        arguments.putString("DepartmentId", selectRepairFragment.mDepartmentId);
        arguments.putString("LevelCode", selectRepairFragment.mLevelCode);
        arguments.putInt("AdapterSelectType", mAdapterType);
        arguments.putBoolean("SelectDepartment", isSelectDepartment);
        arguments.putBoolean("CompanyContacts", isCompanyContacts);
        arguments.putString("TitleText", mTitleText);
        return arguments;
    }


    /**
     * The soft keyboard is hidden first so the dialog is not covered. The dialog starts at the
     * current time, uses year-month-day-hour-minute fields, and titles itself as sign-out for the
     * sign-out title literal, otherwise as sign-in.
     */
    private void showDatePicker() {
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        Date date = new Date();
        dialog.setStartDate(date);
        dialog.setYearLimt(100);
        dialog.setTitle("选择签到时间");
        if ("补签退".equals(mTitleText)) {
            dialog.setTitle("选择签退时间");
        }
        dialog.setType(DateType.TYPE_YMDHM);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                Intent intent = new Intent();
                intent.putExtra("SelectData", commonSelectInfos);
                // The time is sent as "@Date@" followed by epoch milliseconds; a pick at epoch
                // 1000 ms gives "@Date@1000". The selection is returned with it under RESULT_OK,
                // and the screen closes.
                intent.putExtra("SignInDate", "@Date@" + date.getTime());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Shows or hides the whole top area; the search entry hides it and leaving search restores it.
     */
    public void setAllTopViewLltShow(int showType) {
        allTopViewLlt.setVisibility(showType);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the current selection stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_FROM_COMPANY:
                    // In single-select mode the child's result intent is returned unchanged as
                    // this screen's result, without a date.
                    if (mAdapterType == 1) {
                        //单选 返回数据
                        EmployeeInfo userInfo = (EmployeeInfo) data.getSerializableExtra("UserInfo");
                        new Intent().putExtra("UserInfo", userInfo);
                        this.setResult(RESULT_OK, data);
                        finish();
                    } else {
                        //多选返回数据

                        ArrayList<CommonSelectInfo> newCommonSelectInfos = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                        // The returned list replaces the current selection entirely, and the chips
                        // are rebuilt from it. performClick then runs the confirm path, so the
                        // date dialog opens, or the 100-entry error shows when the cap applies.
                        if (newCommonSelectInfos != null) {
                            commonSelectInfos.clear();
                            linearLayoutMenu.removeAllViews();
                            commonSelectInfos.addAll(newCommonSelectInfos);
                            for (CommonSelectInfo commonSelectInfo : commonSelectInfos) {
                                showCheckImage(commonSelectInfo);
                            }
                            updateBtnView();
                            btnConfirm.performClick();
                        }
                    }
                    break;
                case SELECT_FROM_FRIEND:
                    if (mAdapterType == 1) {
                        //单选 返回数据
                        FriendInfo userInfo = (FriendInfo) data.getSerializableExtra("UserInfo");
                        new Intent().putExtra("UserInfo", userInfo);
                        this.setResult(RESULT_OK, data);
                        finish();
                    } else {
                        //多选返回数据
                        ArrayList<UserInfo> friendInfos = (ArrayList<UserInfo>) data.getSerializableExtra("UserInfoList");
                        if (friendInfos != null) {
                            commonSelectInfos.clear();
                            linearLayoutMenu.removeAllViews();
                            for (UserInfo f : friendInfos) {
                                // FriendInfo entries use their contact id as the selection id and
                                // other users their own id; ids already added in this pass are
                                // skipped, and every entry is stored as type 1 so it gets an
                                // avatar chip.
                                if (f instanceof FriendInfo) {
                                    if (isContain(((FriendInfo) f).getContactId(), commonSelectInfos) == null) {
                                        CommonSelectInfo commonSelectInfo = new CommonSelectInfo(((FriendInfo) f).getContactId()
                                                , f.getTXUserId(), f.getFaceImage(), f.getRemarkName(), 1, f.getMobilePhone());
                                        showCheckImage(commonSelectInfo);
                                        commonSelectInfos.add(commonSelectInfo);
                                    }
                                } else {
                                    if (isContain(f.getId(), commonSelectInfos) == null) {
                                        CommonSelectInfo commonSelectInfo = new CommonSelectInfo(f.getId()
                                                , f.getTXUserId(), f.getFaceImage(), f.getRemarkName(), 1, f.getMobilePhone());
                                        showCheckImage(commonSelectInfo);
                                        commonSelectInfos.add(commonSelectInfo);
                                    }
                                }
                            }
                            updateBtnView();
                            btnConfirm.performClick();
                        }
                    }
                    break;
                //选择实习生
                case SELECT_MEMBER:
                    if (mAdapterType == 1) {
                        //单选 返回数据
                        M_TraineeMemberInfo userInfo = (M_TraineeMemberInfo) data.getSerializableExtra("UserInfo");
                        new Intent().putExtra("UserInfo", userInfo);
                        this.setResult(RESULT_OK, data);
                        finish();
                    } else {
                        //多选返回数据

                        ArrayList<M_TraineeMemberInfo> newCommonSelectInfos = M_SelectTraineeMemberActivity.selectUserList;

                        // The multi-select trainee list is read from a static field of
                        // M_SelectTraineeMemberActivity rather than from the result intent.
                        if (newCommonSelectInfos != null) {
                            commonSelectInfos.clear();
                            linearLayoutMenu.removeAllViews();
                            // Each trainee becomes a type 1 selection keyed by its user id; all
                            // chips are drawn after the list is filled.
                            for (M_TraineeMemberInfo m_traineeMemberInfo : newCommonSelectInfos) {
                                CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
                                commonSelectInfo.setId(m_traineeMemberInfo.getUserId());
                                commonSelectInfo.setHeaderImage(m_traineeMemberInfo.getFaceImage());
                                commonSelectInfo.setName(m_traineeMemberInfo.getName());
                                commonSelectInfo.setTxId(m_traineeMemberInfo.getTXUserId());
                                commonSelectInfo.setType(1);
                                commonSelectInfos.add(commonSelectInfo);
                            }
                            for (CommonSelectInfo commonSelectInfo : commonSelectInfos) {
                                showCheckImage(commonSelectInfo);
                            }
                            updateBtnView();
                            btnConfirm.performClick();
                        }
                    }
                    break;
            }
        }
    }

    //选择实习生
    private void selectMembers() {
        // Opens the trainee picker with the current selection converted to M_TraineeMemberInfo;
        // the result arrives under SELECT_MEMBER.
        Intent intent = new Intent();
        // The trainee picker is always asked for multi-select, while onActivityResult still
        // branches on this screen's own mAdapterType.
        intent.putExtra("AdapterSelectType", 2);
        intent.putExtra("TitleText", "选择实习生");
        intent.putExtra("SourceId", sourceId);
        ArrayList<M_TraineeMemberInfo> selectMembers = new ArrayList<>();
        // Only the id, name and face image are copied into each trainee entry.
        for (CommonSelectInfo commonSelectInfo : commonSelectInfos) {

            M_TraineeMemberInfo m_traineeMemberInfo = new M_TraineeMemberInfo();
            m_traineeMemberInfo.setUserId(commonSelectInfo.getId());
            m_traineeMemberInfo.setUserName(commonSelectInfo.getName());
            m_traineeMemberInfo.setFaceImage(commonSelectInfo.getHeaderImage());
            selectMembers.add(m_traineeMemberInfo);

        }

        intent.putExtra("UserInfoList", selectMembers);
        switchToActivityForResult("405", intent, SELECT_MEMBER);


    }
}
