/*
 * Shows one level of a company's organisation tree as a selectable list, with child departments in
 * a nested header list and employees in an indexed, letter-grouped list below them. The arguments
 * pick one of three presenter requests to load the level: the users allowed for a schedule, a
 * department's children and members, or the current user's own departments. Each success callback
 * refills departmentInfos and employeeInfos, pushes a breadcrumb onto the host activity's
 * headDepartmentInfos, and then calls setupDataAndHeaderView to build the headers, decorations and
 * index bar. Every stacked instance reads and writes the same selection, the host
 * CommonSelectActivity's commonSelectInfos list; each change there is mirrored with showCheckImage
 * or deleteImage and followed by updateConfirmBtn. Tapping a department pushes a new instance of
 * this fragment for it, and in DEPARTMENT_MEMBER_TYPE mode tapping an employee returns that
 * employee as the activity result.
 */
package com.cytenor.bedrock.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.company.RDepartment;
import com.cytenor.bedrock.common.data.company.RDepartmentMember;
import com.cytenor.bedrock.common.data.company.ScheduleRedPointInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.activity.CommonSelectActivity;
import com.cytenor.bedrock.company.adapter.CommonSelectRvAdapter;
import com.cytenor.bedrock.company.presenter.GetChildDepartmentAndMemberListPresenter;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.presenter.GetScheduleListPresenter;
import com.cytenor.bedrock.company.view.GetChildDepartmentAndMemberListView;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.bedrock.company.view.GetScheduleListView;
import com.cytenor.bedrock.contacts.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.utils.ViewHolder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSelectFragment extends BaseFragment implements GetChildDepartmentAndMemberListView, GetScheduleListView, GetMyDepartmentListView {
    public final static String TAG = CommonSelectFragment.class.getSimpleName();
    /**
     * Id given to the synthetic breadcrumb entry that getDepartmentListOnSuccess pushes for the
     * user's own department list; it does not come from the server response.
     */
    public final static String MY_DEPARTMENT_ID = "-1";
    /**
     * Created lazily on the first bind of the department header and reused afterwards;
     * hasDividerItemDecoration keeps it from being added to the nested list again on later binds,
     * and setupView resets that flag to false.
     */
    private DividerItemDecoration headDividerItemDecoration = null;
    private boolean hasDividerItemDecoration = false;
    /**
     * Read from the "DepartmentId" argument and used as the parent id of the
     * child-department-and-member request.
     */
    public String mDepartmentId = "";
    public String mLevelCode = "";
    private String mCompanyId = "";

    /**
     * When set together with isScheduleSelect, this selects the schedule-authorised-user request;
     * fragments created by getBundle always receive false, so only the first level can take that
     * path.
     */
    private boolean isFirstIn = false;

    private boolean isScheduleSelect = false;
    /**
     * Decides whether the select-all row is offered and whether allSelected can ever return true.
     * setupPresenter clears it in DEPARTMENT_MEMBER_TYPE mode, setupView clears it for the
     * own-department path, and the callbacks clear it in chat mode when a listed department has
     * IsChat other than 1.
     */
    private boolean isAddAllSelect = true;

    private boolean isSelectDepartment = false;

    /**
     * Holds the select-all checkbox state from its last bind; while it is true, allSelect adds new
     * employee entries without calling showCheckImage for them.
     */
    private boolean isAllSelectState = false;

    private boolean isCompanyContacts = false;

    /**
     * Taken from "IS_CHAT" and handed on to the nested department adapter and to child fragments;
     * in chat mode select-all is only allowed when the departments involved have IsChat equal to
     * 1.
     */
    private boolean isChat = false;
    /**
     * Decides whether setupView shows or hides the activity's company-contact bar; getBundle
     * always sets it for child levels.
     */
    public boolean isShowHorizonTitle = false;

    @BindView(R.id.common_select_indexBar)
    IndexBar commonSelectIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;//HintTextView
    @BindView(R.id.common_select_rv)
    RecyclerView commonSelectRv;

    private GetChildDepartmentAndMemberListPresenter getChildDepartmentAndMemberListPresenter;
    private GetScheduleListPresenter getScheduleListPresenter;
    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;

    /**
     * These two constants have two jobs: they select the adapter mode, and they tag each
     * CommonSelectInfo entry as a member or a department, which is how setSelectedData matches
     * entries.
     */
    public final static int DEPARTMENT_MEMBER_TYPE = 1;
    public final static int DEPARTMENT_TYPE = 2;
    /**
     * DEPARTMENT_MEMBER_TYPE means a single employee is picked and returned through the activity
     * result; any other value means multi-select that toggles entries in the shared selection
     * list.
     */
    private int mAdapterType = DEPARTMENT_MEMBER_TYPE;

    Unbinder unbinder;
    /**
     * Wraps commonSelectRvAdapter and adds header rows in front of the employee rows, so employee
     * positions are shifted by getHeaderViewCount.
     */
    public HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager layoutManager;

    /**
     * These lists are created once in setupView; the callbacks clear and refill them in place
     * because the same employeeInfos instance is held by the employee adapter, the index bar and
     * the SuspensionDecoration, and departmentInfos is handed to the department header.
     */
    public ArrayList<DepartmentInfo> departmentInfos;
    public ArrayList<EmployeeInfo> employeeInfos;

    private CommonSelectRvAdapter commonSelectRvAdapter;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_select, container, false);
        // Binds the @BindView fields to the inflated layout; onDestroyView releases them through
        // unbinder.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setupPresenter() {
        // Expects arguments to be set, from getBundle or from the activity. getString yields null
        // for a missing key, and getBoolean yields false unless a default is given.
        Bundle bundle = getArguments();
        mCompanyId = bundle.getString("CorporationId");
        mDepartmentId = bundle.getString("DepartmentId");
        isFirstIn = bundle.getBoolean("isFirstIn");
        isScheduleSelect = bundle.getBoolean("ScheduleSelect", false);

        mAdapterType = bundle.getInt("AdapterSelectType", DEPARTMENT_MEMBER_TYPE);

        isCompanyContacts = bundle.getBoolean("CompanyContacts");

        isShowHorizonTitle = bundle.getBoolean("ShowHorizonTitle");

        isSelectDepartment = bundle.getBoolean("SelectDepartment", false);

        isChat = bundle.getBoolean("IS_CHAT",false);

        // In single-pick member mode the select-all row is never offered; setupView may clear the
        // flag again for the own-department path.
        if (mAdapterType == DEPARTMENT_MEMBER_TYPE)
            isAddAllSelect = false;

        // Each presenter gets this fragment as its view and reports results through the matching
        // *OnSuccess callback below.
        getChildDepartmentAndMemberListPresenter = new GetChildDepartmentAndMemberListPresenter(this);
        getScheduleListPresenter = new GetScheduleListPresenter(this);

        getMyDepartmentListPresenter = new GetMyDepartmentListPresenter(this);
    }

    @Override
    protected void setupView() {

        // Every getActivity or _mActivity cast in this class requires the host to be a
        // CommonSelectActivity; here it shows or hides the company-contact bar.
        if (isShowHorizonTitle)
            ((CommonSelectActivity) getActivity()).updateCompanyContactVisible(View.VISIBLE);
        else
            ((CommonSelectActivity) getActivity()).updateCompanyContactVisible(View.GONE);

        JSONObject condition = new JSONObject();
        // Three load paths. A first schedule level asks for schedule-authorised users with an
        // empty condition. A company-contacts level asks for the children and members of
        // mDepartmentId with _count 10000. Any other level asks for the user's own departments in
        // mCompanyId, from 0 with a count of 1000, with ShowChildMemberCount and ShowChat set to
        // 1. The callbacks use the lists and adapters created further down, so the result must
        // arrive after this method returns.
        if (isFirstIn && isScheduleSelect) {
            getScheduleListPresenter.getScheduleAuthorUser(new JSONObject());
        } else {
            if (isCompanyContacts) {

                try {
                    condition.put("_count", 10000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getChildDepartmentAndMemberListPresenter.getChildDepartmentAndMemberList(mDepartmentId, condition);
            } else {
                try {
                    JSONObject _filter = new JSONObject();
                    _filter.put("ShowChildMemberCount", 1);

                    _filter.put("ShowChat",1);

                    condition.put("_from", 0);
                    condition.put("_count", 1000);
                    condition.put("_filter", _filter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The own-department list never shows the select-all row, whatever the adapter
                // type is.
                isAddAllSelect = false;
                getMyDepartmentListPresenter.getMyDepartmentList(mCompanyId, condition);
            }
        }

        // Resetting the flag lets the first bind of the department header after this point attach
        // headDividerItemDecoration to the nested list.
        hasDividerItemDecoration = false;
        departmentInfos = new ArrayList<>();
        employeeInfos = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity());
        commonSelectRv.setLayoutManager(layoutManager);
        //创建适配器
        commonSelectRvAdapter = new CommonSelectRvAdapter(R.layout.select_user_item, employeeInfos);
        // The employee adapter receives the same mode and department-selection flag as the nested
        // department adapter built in the header.
        commonSelectRvAdapter.setmAdapterType(mAdapterType);
        commonSelectRvAdapter.setSelectDepartment(isSelectDepartment);

        // The wrapper binds two kinds of header: the select-all row and the nested department
        // list, which is kept in the header's object argument.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(commonSelectRvAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.common_select_all_header_item:
                        RelativeLayout common_select_all_rlt = holder.getView(R.id.common_select_all_rlt);
                        final CheckBox common_select_all_checkbox = holder.getView(R.id.common_select_all_checkbox);
                        // The checkbox is disabled while its state is set in code, so the
                        // listener, which ignores disabled buttons, cannot fire allSelect or
                        // allNoSelect. It is then enabled again so that later user toggles do
                        // fire.
                        if (allSelected()) {
                            common_select_all_checkbox.setEnabled(false);
                            common_select_all_checkbox.setChecked(true);
                            common_select_all_checkbox.setEnabled(true);
                            isAllSelectState = true;
                        } else {
                            common_select_all_checkbox.setEnabled(false);
                            common_select_all_checkbox.setChecked(false);
                            common_select_all_checkbox.setEnabled(true);
                            isAllSelectState = false;
                        }
                        // A new listener is attached on every bind; only checked changes that
                        // happen while the box is enabled reach allSelect or allNoSelect.
                        common_select_all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (buttonView.isEnabled()) {
                                    if (isChecked) {
                                        allSelect();
                                    } else {
                                        allNoSelect();
                                    }
                                }
                            }
                        });

                        // A tap anywhere on the row is passed to the checkbox through
                        // performClick, which toggles it and runs the listener above.
                        common_select_all_rlt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (common_select_all_checkbox.isEnabled())
                                    common_select_all_checkbox.performClick();
                            }
                        });
                        break;
                    case R.layout.structure_child_header_item:
                        // The object here is the departmentInfos list that setupDataAndHeaderView
                        // registered with setHeaderView; the local variable shadows the field of
                        // the same name.
                        final ArrayList<DepartmentInfo> departmentInfos = (ArrayList<DepartmentInfo>) o;
                        RecyclerView mRecyclerView = holder.getView(R.id.header_Rv);

                        // A fresh nested adapter is created on each bind of this header, and it
                        // shows the current level's child departments.
                        final CommonSelectRvAdapter departmentAdapter = new CommonSelectRvAdapter(R.layout.select_department_item, departmentInfos);
                        departmentAdapter.setChat(isChat);
                        departmentAdapter.setmAdapterType(mAdapterType);
                        departmentAdapter.setSelectDepartment(isSelectDepartment);
                        // The last breadcrumb entry is the department whose level is on screen;
                        // the adapter uses it as the parent for its rows.
                        if (((CommonSelectActivity) getActivity()).headDepartmentInfos.size() > 0) {
                            departmentAdapter.setDepartmentInfo(((CommonSelectActivity) getActivity()).headDepartmentInfos.get(((CommonSelectActivity) getActivity()).headDepartmentInfos.size() - 1));
                        }
                        departmentAdapter.setSelectDataInfos(((CommonSelectActivity) _mActivity).commonSelectInfos);

                        // Handling for a department row's checkbox. An entry that is already
                        // selected is removed. If the parent department is selected as a whole,
                        // the parent entry is removed and every sibling except this one is added,
                        // so that for parent P with children A and B plus employee E, unticking A
                        // leaves B and E selected. Otherwise the department is added, and if that
                        // completes the level, allSelect runs.
                        departmentAdapter.setOnCheckBoxClickListener(new CommonSelectRvAdapter.OnCheckBoxClickListener() {
                            @Override
                            public void onItemCheckChange(int position) {
                                BaseInfo item = departmentAdapter.getItem(position);
                                String id = "";
                                String Name = "";
                                String txId = "";
                                String headerImage = "";
                                int type = DEPARTMENT_TYPE;

                                if (item instanceof DepartmentInfo) {
                                    DepartmentInfo _departmentInfo = (DepartmentInfo) item;
                                    id = _departmentInfo.getId();
                                    Name = _departmentInfo.getName();
                                    txId = _departmentInfo.getTXGroupId();
                                }

                                CommonSelectInfo info = isContainCommonInfo(id, ((CommonSelectActivity) getActivity()).commonSelectInfos);
                                if (info != null) {
                                    ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(info);
                                    ((CommonSelectActivity) getActivity()).deleteImage(info.getId());
                                } else {
                                    CommonSelectInfo commonInfo2 = null;
                                    // The parent is read from commonSelectRvAdapter, the employee
                                    // adapter, because setupDataAndHeaderView gives it the last
                                    // breadcrumb entry.
                                    if (commonSelectRvAdapter.getDepartmentInfo() != null)
                                        commonInfo2 = commonSelectRvAdapter.isContainBaseInfo(((CommonSelectActivity) getActivity()).commonSelectInfos, commonSelectRvAdapter.getDepartmentInfo().getId());
                                    if (commonInfo2 != null) {
                                        ((CommonSelectActivity) getActivity()).deleteImage(commonInfo2.getId());
                                        ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(commonInfo2);
                                        CommonSelectInfo commonInfo3 = commonSelectRvAdapter.isContainBaseInfo(((CommonSelectActivity) getActivity()).commonSelectInfos, id);
                                        if (commonInfo3 != null) {
                                            ((CommonSelectActivity) getActivity()).deleteImage(commonInfo3.getId());
                                            ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(commonInfo3);
                                        }
                                        // addAllExcept adds departments only when
                                        // isSelectDepartment is true; employees are always added.
                                        addAllExcept(id);
                                    } else {
                                        final CommonSelectInfo commonInfo = getCommonSelectInfo(Name, id, txId, headerImage, type, null);
                                        ((CommonSelectActivity) getActivity()).showCheckImage(commonInfo);
                                        ((CommonSelectActivity) getActivity()).commonSelectInfos.add(commonInfo);
                                        // Once the last missing item on the level is selected,
                                        // allSelect runs; when department selection is on, it
                                        // folds the items into a single entry for the parent
                                        // department.
                                        if (allSelected())
                                            allSelect();
                                    }
                                }
                                // Refreshes the activity's button, hands the updated list to the
                                // employee adapter and rebinds the headers so the select-all box
                                // is checked again.
                                updateConfirmBtn();
                            }
                        });
                        // Tapping a department row opens that department as a new stacked level,
                        // but only while its checkbox is unticked; a selected department cannot be
                        // entered.
                        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                CheckBox user_checkbox = (CheckBox) view.findViewById(R.id.user_checkbox);
                                if (user_checkbox.isChecked())
                                    return;

                                final BaseInfo item = departmentAdapter.getItem(position);
                                if (item instanceof DepartmentInfo) {
                                    DepartmentInfo departmentInfo = (DepartmentInfo) item;

                                    FragmentTransaction fragmentTransaction = ((CommonSelectActivity) getActivity()).fragmentManager.beginTransaction();
                                    fragmentTransaction.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_out);
                                    ((CommonSelectActivity) getActivity()).commonSelectFragment = new CommonSelectFragment();
                                    // The child level inherits the mode, department-selection and
                                    // chat flags, and always loads through the company-contacts
                                    // path.
                                    Bundle bundle = getBundle(departmentInfo);
                                    ((CommonSelectActivity) getActivity()).commonSelectFragment.setArguments(bundle);
                                    // The new fragment is added on top of this one in
                                    // select_common_container, uses the department id as its
                                    // back-stack name, and is recorded as the activity's
                                    // commonSelectFragment and in commonSelectFragments.
                                    fragmentTransaction.add(R.id.select_common_container, ((CommonSelectActivity) getActivity()).commonSelectFragment).commit();
                                    fragmentTransaction.addToBackStack(departmentInfo.getId());

                                    ((CommonSelectActivity) getActivity()).commonSelectFragments.add(((CommonSelectActivity) getActivity()).commonSelectFragment);
                                }
                            }
                        });

                        departmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                }
                            }
                        });


                        mRecyclerView.setAdapter(departmentAdapter);

                        // Only the first bind after setupView adds the divider to the nested list;
                        // later binds reuse the existing decoration instead of stacking another
                        // one.
                        if (headDividerItemDecoration == null) {
                            headDividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                        }
                        if (!hasDividerItemDecoration)
                            mRecyclerView.addItemDecoration(headDividerItemDecoration);
                        hasDividerItemDecoration = true;

                        // The nested list gets its own vertical layout manager on each bind.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        break;
                }
            }
        };
    }
    @NonNull
    private Bundle getBundle(DepartmentInfo departmentInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("CorporationId", departmentInfo.getCorporationId());
        bundle.putString("DepartmentId", departmentInfo.getId());
        bundle.putInt("AdapterSelectType", mAdapterType);
        bundle.putBoolean("isFirstIn", false);
        bundle.putBoolean("SelectDepartment", isSelectDepartment);
        bundle.putBoolean("CompanyContacts", true);
        bundle.putBoolean("ShowHorizonTitle", true);
        bundle.putBoolean("IS_CHAT", isChat);
        return bundle;
    }

    /**
     * Clears this level from the shared selection: the parent department's entry and then each
     * listed department and employee, removing each one's image as well. Entries that belong to
     * other levels are left in place.
     */
    private void allNoSelect() {
        CommonSelectInfo info;
        if (commonSelectRvAdapter.getDepartmentInfo() != null) {
            info = commonSelectRvAdapter.isContainBaseInfo(((CommonSelectActivity) getActivity()).commonSelectInfos, commonSelectRvAdapter.getDepartmentInfo().getId());
            if (info != null) {
                ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(info);
                ((CommonSelectActivity) getActivity()).deleteImage(info.getId());
            }
        }
        for (DepartmentInfo departmentInfo : departmentInfos) {
            info = isContainCommonInfo(departmentInfo.getId(), ((CommonSelectActivity) getActivity()).commonSelectInfos);
            if (info != null) {
                ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(info);
                ((CommonSelectActivity) getActivity()).deleteImage(info.getId());
            }
        }
        for (EmployeeInfo departmentMemberInfo : employeeInfos) {
            info = isContainCommonInfo(departmentMemberInfo.getUserId(), ((CommonSelectActivity) getActivity()).commonSelectInfos);
            if (info != null) {
                ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(info);
                ((CommonSelectActivity) getActivity()).deleteImage(info.getId());
            }
        }

        updateConfirmBtn();
        // The headers are rebound so the select-all box and the nested rows show the cleared
        // state.
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Reports whether this level counts as fully selected. It is never true when select-all is
     * off, or in chat mode when the parent's IsChat is not 1. It is true at once when the parent
     * department itself is selected. Otherwise every employee must be selected, and every
     * department too when department selection is on; for example, two employees with one of them
     * selected gives false.
     */
    private boolean allSelected() {

        if (!isAddAllSelect)
            return false;

        if (commonSelectRvAdapter.getDepartmentInfo() != null) {
            if (isChat){
                if (commonSelectRvAdapter.getDepartmentInfo().getIsChat()!=1)
                    return false;
            }
            if (commonSelectRvAdapter.isContainBaseInfo(((CommonSelectActivity) getActivity()).commonSelectInfos, commonSelectRvAdapter.getDepartmentInfo().getId()) != null)
                return true;
        }
        // With department selection on and both lists empty, the result is false. With it off, an
        // empty employee list passes the loop below and gives true.
        if (isSelectDepartment) {
            if (employeeInfos.size() == 0 && departmentInfos.size() == 0)
                return false;
        }

        boolean find = false;
        // Each employee is matched by user id against the entry ids; one employee without a match
        // returns false straight away.
        for (EmployeeInfo departmentMemberInfo : employeeInfos) {
            find = false;
            for (CommonSelectInfo commonSelectInfo : ((CommonSelectActivity) getActivity()).commonSelectInfos) {
                if (departmentMemberInfo.getUserId().equals(commonSelectInfo.getId())) {
                    find = true;
                    break;
                }
            }
            if (!find)
                return false;
        }
        // Departments are only required when department selection is on; otherwise the department
        // rows are ignored.
        if (isSelectDepartment) {
            for (DepartmentInfo departmentMemberInfo : departmentInfos) {
                find = false;
                for (CommonSelectInfo commonSelectInfo : ((CommonSelectActivity) getActivity()).commonSelectInfos) {
                    if (departmentMemberInfo.getId().equals(commonSelectInfo.getId())) {
                        find = true;
                        break;
                    }
                }
                if (!find)
                    return false;
            }
        }

        return true;
    }

    private void addAllExcept(String Id) {//选中除Id以外的全部部门和成员
        // An entry is only created for an id that is not already selected, so no id is added
        // twice. Department entries get an empty header image and DEPARTMENT_TYPE.
        if (isSelectDepartment) {
            for (DepartmentInfo departmentInfo : departmentInfos) {
                if (Id.equals(departmentInfo.getId()))
                    continue;
                CommonSelectInfo info = isContainCommonInfo(departmentInfo.getId(), ((CommonSelectActivity) getActivity()).commonSelectInfos);
                if (info == null) {
                    CommonSelectInfo commonInfo = getCommonSelectInfo(departmentInfo.getName(), departmentInfo.getId(), departmentInfo.getTXGroupId(), "", DEPARTMENT_TYPE, null);
                    ((CommonSelectActivity) getActivity()).showCheckImage(commonInfo);
                    ((CommonSelectActivity) getActivity()).commonSelectInfos.add(commonInfo);
                }
            }
        }


        for (EmployeeInfo departmentMemberInfo : employeeInfos) {
            if (Id.equals(departmentMemberInfo.getUserId()))
                continue;
            CommonSelectInfo info = isContainCommonInfo(departmentMemberInfo.getUserId(), ((CommonSelectActivity) getActivity()).commonSelectInfos);
            if (info == null) {
                // Member entries built here carry the name, face image and TX user id, but no
                // mobile phone, which differs from the getCommonSelectInfo path in allSelect.
                CommonSelectInfo commonInfo = new CommonSelectInfo();
                commonInfo.setName(departmentMemberInfo.getName());
                commonInfo.setId(departmentMemberInfo.getUserId());
                commonInfo.setHeaderImage(departmentMemberInfo.getFaceImage());
                commonInfo.setTxId(departmentMemberInfo.getTXUserId());
                commonInfo.setType(DEPARTMENT_MEMBER_TYPE);
                ((CommonSelectActivity) getActivity()).showCheckImage(commonInfo);
                ((CommonSelectActivity) getActivity()).commonSelectInfos.add(commonInfo);
            }
        }
        updateConfirmBtn();
        mHeaderAdapter.notifyDataSetChanged();
    }

    @NonNull
    private CommonSelectInfo getCommonSelectInfo(String Name, String id, String txId, String headerImage, int type, String mobile) {
        CommonSelectInfo commonInfo = new CommonSelectInfo();
        commonInfo.setName(Name);
        commonInfo.setId(id);
        commonInfo.setTxId(txId);
        commonInfo.setHeaderImage(headerImage);
        commonInfo.setType(type);
        commonInfo.setMobilePhone(mobile);
        return commonInfo;
    }

    /**
     * Two behaviours. With department selection on, entries for the listed departments and
     * employees that are already selected are collected for removal, and one entry for the parent
     * department, the last breadcrumb, is added in their place. With it off, each employee not yet
     * selected is added.
     */
    private void allSelect() {

        ArrayList<CommonSelectInfo> repeatCommonSelectInfos = new ArrayList<>();
        CommonSelectInfo info;
        if (isSelectDepartment) {
            for (DepartmentInfo departmentInfo : departmentInfos) {
                info = isContainCommonInfo(departmentInfo.getId(), ((CommonSelectActivity) getActivity()).commonSelectInfos);
                if (isSelectDepartment) {
                    if (info != null)
                        repeatCommonSelectInfos.add(info);
                } else {
                    if (info == null) {
                        CommonSelectInfo commonInfo = new CommonSelectInfo();
                        commonInfo.setName(departmentInfo.getName());
                        commonInfo.setId(departmentInfo.getId());
                        commonInfo.setHeaderImage("");
                        commonInfo.setTxId(departmentInfo.getTXGroupId());
                        commonInfo.setType(DEPARTMENT_TYPE);
                        ((CommonSelectActivity) getActivity()).commonSelectInfos.add(commonInfo);
                        ((CommonSelectActivity) getActivity()).showCheckImage(commonInfo);
                    }
                }
            }
            // The parent department from the breadcrumb stands for the whole level as one entry;
            // nothing is added when the breadcrumb list is empty.
            int size = ((CommonSelectActivity) getActivity()).headDepartmentInfos.size();
            if (size > 0) {
                DepartmentInfo h_departmentInfo = ((CommonSelectActivity) getActivity()).headDepartmentInfos.get(size - 1);
                CommonSelectInfo commonInfo = new CommonSelectInfo();
                commonInfo.setName(h_departmentInfo.getName());
                commonInfo.setId(h_departmentInfo.getId());
                commonInfo.setTxId(h_departmentInfo.getTXGroupId());
                commonInfo.setType(DEPARTMENT_TYPE);
                ((CommonSelectActivity) getActivity()).commonSelectInfos.add(commonInfo);
                ((CommonSelectActivity) getActivity()).showCheckImage(commonInfo);
            }
        }

        for (EmployeeInfo departmentMemberInfo : employeeInfos) {
            info = isContainCommonInfo(departmentMemberInfo.getUserId(), ((CommonSelectActivity) getActivity()).commonSelectInfos); // 包含已选择用户信息，需检查，则进行删除
            // Already-selected employees are collected instead of removed here, so the shared list
            // is not changed while the loops still read it.
            if (isSelectDepartment) {
                if (info != null)
                    repeatCommonSelectInfos.add(info);//存储已选择项目
            } else {
                if (info == null) {
                    CommonSelectInfo commonInfo = getCommonSelectInfo(departmentMemberInfo.getName(), departmentMemberInfo.getUserId(), departmentMemberInfo.getTXUserId(), departmentMemberInfo.getFaceImage(), DEPARTMENT_MEMBER_TYPE, departmentMemberInfo.getEmployeeMobilePhone());
                    // When the box was already checked at its last bind, new entries are added
                    // without calling showCheckImage for them.
                    if (!isAllSelectState) {
                        ((CommonSelectActivity) getActivity()).showCheckImage(commonInfo);
                    }
                    ((CommonSelectActivity) getActivity()).commonSelectInfos.add(commonInfo);
                }
            }
        }
        ((CommonSelectActivity) getActivity()).commonSelectInfos.removeAll(repeatCommonSelectInfos);
        // The images for the collected entries are removed after the entries themselves have left
        // the shared list.
        for (CommonSelectInfo commonSelectInfo : repeatCommonSelectInfos) {
            ((CommonSelectActivity) getActivity()).deleteImage(commonSelectInfo.getId());
        }
        updateConfirmBtn();
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the index bar and the letter-group decoration to employeeInfos. The header count makes
     * both skip the header rows. It requires mDecoration to exist, so it runs only from
     * setupDataAndHeaderView after that object is built.
     */
    private void initData() {

        //1.设置头部和索引条悬浮Bar：HeaderView不参与index的数据源，但是分隔符需要识别到！
        //2.设置数据
        commonSelectIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());
        commonSelectIndexBar.setmSourceDatas(employeeInfos)//设置数据
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();
        //3.Recyclerview处理
        mHeaderAdapter.notifyDataSetChanged(); //刷新头数据

        //4.Adapter设置，并不是tvSideBarHint的Adapter，而是RecyclerView本身的Adapter
        commonSelectRvAdapter.setSelectDataInfos(((CommonSelectActivity) _mActivity).commonSelectInfos);
        // The employee adapter gets the shared selection list before it redraws, so the checkboxes
        // reflect entries chosen on other levels.
        commonSelectRvAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(employeeInfos);

    }

    @Override
    public void setupClick() {
        // Needs commonSelectRvAdapter and mHeaderAdapter, which setupView creates, to exist before
        // it runs.
        commonSelectRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int headerViewCount = mHeaderAdapter.getHeaderViewCount();
                // Header rows are subtracted from the position; with the select-all and department
                // headers present, a position of 5 maps to employee index 3.
                position = position - headerViewCount;

                BaseInfo item = commonSelectRvAdapter.getItem(position);

                // In single-pick member mode, the tapped employee is returned under "UserInfo"
                // with RESULT_OK and the activity finishes; this mode never changes the shared
                // selection.
                if (mAdapterType == DEPARTMENT_MEMBER_TYPE) {
                    if (item instanceof EmployeeInfo) {
                        Intent intent = new Intent();
                        intent.putExtra("UserInfo", item);
                        _mActivity.setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    String id = "";
                    String Name = "";
                    String txId = "";
                    String headerImage = "";
                    String mobile = "";
                    int type = DEPARTMENT_MEMBER_TYPE;

                    // Only an employee item fills in the entry fields and flips its own select
                    // flag before the shared list is updated.
                    if (item instanceof EmployeeInfo) {
                        EmployeeInfo employeeInfo = (EmployeeInfo) item;
                        id = employeeInfo.getUserId();
                        txId = employeeInfo.getTXUserId();
                        Name = employeeInfo.getName();
                        headerImage = employeeInfo.getFaceImage();
                        type = DEPARTMENT_MEMBER_TYPE;
                        mobile = employeeInfo.getEmployeeMobilePhone();
                        item.setSelect(!item.isSelect());
                    }
                    // This uses the same toggle rules as the department checkbox, including
                    // expanding a selected parent into all siblings except this item, but keeps
                    // the employee's mobile phone.
                    CommonSelectInfo info = isContainCommonInfo(id, ((CommonSelectActivity) getActivity()).commonSelectInfos);
                    if (info != null) {
                        ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(info);
                        ((CommonSelectActivity) getActivity()).deleteImage(info.getId());
                    } else {
                        CommonSelectInfo commonInfo2 = null;
                        if (commonSelectRvAdapter.getDepartmentInfo() != null)
                            commonInfo2 = commonSelectRvAdapter.isContainBaseInfo(((CommonSelectActivity) getActivity()).commonSelectInfos, commonSelectRvAdapter.getDepartmentInfo().getId());
                        if (commonInfo2 != null) {
                            ((CommonSelectActivity) getActivity()).deleteImage(commonInfo2.getId());
                            ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(commonInfo2);
                            CommonSelectInfo commonInfo3 = commonSelectRvAdapter.isContainBaseInfo(((CommonSelectActivity) getActivity()).commonSelectInfos, id);
                            if (commonInfo3 != null) {
                                ((CommonSelectActivity) getActivity()).deleteImage(commonInfo3.getId());
                                ((CommonSelectActivity) getActivity()).commonSelectInfos.remove(commonInfo3);
                            }
                            addAllExcept(id);
                        } else {
                            final CommonSelectInfo commonInfo = getCommonSelectInfo(Name, id, txId, headerImage, type, mobile);
                            ((CommonSelectActivity) getActivity()).showCheckImage(commonInfo);
                            ((CommonSelectActivity) getActivity()).commonSelectInfos.add(commonInfo);
                            if (allSelected())
                                allSelect();
                        }
                    }
                    updateConfirmBtn();
                }

            }
        });
    }


    @Override
    protected void setupData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView, once the view hierarchy is
        // gone.
        unbinder.unbind();
        Log.e(TAG, "onDestroyView: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Another stacked instance may have changed the shared selection while this one was
        // hidden, so the headers are rebound to show it.
        mHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The headers are rebound when this fragment becomes visible again after being hidden,
            // for the same reason.
            mHeaderAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Run after every selection change. It asks the activity to refresh its confirm button, gives
     * the employee adapter the current selection list, and rebinds the headers so the select-all
     * state is worked out again.
     */
    public void updateConfirmBtn() {
        ((CommonSelectActivity) _mActivity).updateBtnView();
        commonSelectRvAdapter.setSelectDataInfos(((CommonSelectActivity) _mActivity).commonSelectInfos);
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first entry whose id equals Id, or null; the callers use it
     * to avoid duplicate entries and to find the entry to remove.
     */
    public CommonSelectInfo isContainCommonInfo(String Id, ArrayList<CommonSelectInfo> commonSelectInfos) {
        for (CommonSelectInfo info : commonSelectInfos) {
            if (info.getId().equals(Id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns the first department with the given id, or null; setSelectedData uses it.
     */
    public DepartmentInfo isContainDepartment(String Id, ArrayList<DepartmentInfo> departmentInfos) {
        for (DepartmentInfo info : departmentInfos) {
            if (info.getId().equals(Id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Matches on user id and returns the first hit, or null; setSelectedData uses it.
     */
    public EmployeeInfo isContainDepartmentMember(String Id, ArrayList<EmployeeInfo> departmentMemberInfos) {
        for (EmployeeInfo info : departmentMemberInfos) {
            if (info.getUserId().equals(Id)) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void getChildDepartmentAndMemberListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        if (this.departmentInfos == null) {
            this.departmentInfos = new ArrayList<>();
        }
        if (employeeInfos == null) {
            employeeInfos = new ArrayList<>();
        }
        this.departmentInfos.clear();
        employeeInfos.clear();
        if (departmentInfos != null && departmentInfos.size() > 0) {
            DepartmentInfo info = departmentInfos.get(0);
            info.setCompany(true);
            DepartmentInfo titleDepartment = getDepartmentInfo(info);
            ((CommonSelectActivity) getActivity()).headDepartmentInfos.add(titleDepartment);
            ((CommonSelectActivity) getActivity()).horizontalTitleAdapter.notifyDataSetChanged();
            ((CommonSelectActivity) getActivity()).scrollRecycleView();

            // Unlike the schedule callback, this path reads getRows on both sections without a
            // null check.
            ArrayList<DepartmentInfo> departmentInfoArrayList =
                    (ArrayList<DepartmentInfo>) departmentInfos.get(0).getRDepartment().getRows();
            this.departmentInfos.addAll(departmentInfoArrayList);
            ArrayList<DepartmentMemberInfo> departmentMemberInfoArrayList =
                    (ArrayList<DepartmentMemberInfo>) departmentInfos.get(0).getRDepartmentMember().getRows();
            this.employeeInfos.addAll(departmentMemberInfoArrayList);


            // Rows whose id is already in the shared selection are flagged as selected before the
            // adapters draw them.
            setSelectedData(((CommonSelectActivity) getActivity()).commonSelectInfos, this.departmentInfos, employeeInfos);

            // In chat mode, select-all is switched off when the level's own department or any
            // child department has IsChat other than 1.
            if (isChat){
                if (info.getIsChat()!= 1) {
                    isAddAllSelect= false;
                }
            }
            if (isChat) {
                for (DepartmentInfo departmentInfo : departmentInfoArrayList) {
                    if (departmentInfo.getIsChat()!=1) {
                        isAddAllSelect = false;
                        break;
                    }
                }
            }
        }

        setupDataAndHeaderView();
    }

    @NonNull
    private DepartmentInfo getDepartmentInfo(DepartmentInfo info) {
        DepartmentInfo titleDepartment = new DepartmentInfo();
        titleDepartment.setId(info.getId());
        titleDepartment.setName(info.getName());
        titleDepartment.setCorporationId(info.getCorporationId());
        titleDepartment.setParentId(info.getParentId());
        titleDepartment.setTXGroupId(info.getTXGroupId());
        titleDepartment.setIsChat(info.getIsChat());
        return titleDepartment;
    }

    /**
     * Sets the select flag on each department or employee whose id matches a selected entry of the
     * matching type. It only ever sets flags to true; it never clears one.
     */
    public void setSelectedData(ArrayList<CommonSelectInfo> commSelectInfos, ArrayList<DepartmentInfo> departments, ArrayList<EmployeeInfo> employees) {
        for (CommonSelectInfo c : commSelectInfos) {
            if (c.getType() == DEPARTMENT_TYPE) {
                DepartmentInfo containDepartment = isContainDepartment(c.getId(), departments);
                if (containDepartment != null) {
                    containDepartment.setSelect(true);
                }
            }
            if (c.getType() == DEPARTMENT_MEMBER_TYPE) {
                EmployeeInfo containDepartmentMember = isContainDepartmentMember(c.getId(), employees);
                if (containDepartmentMember != null) {
                    containDepartmentMember.setSelect(true);
                }
            }
        }
    }

    public void refresh() {
        // Rebinds the header rows without changing the data lists.
        mHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getScheduleListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {

    }

    @Override
    public void getScheduleTotalGroupDayOnSuccess(ArrayList<ScheduleRedPointInfo> schedeuleRedPointInfos) {

    }

    @Override
    public void getScheduleAuthorUserOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {

        if (this.departmentInfos == null) {
            this.departmentInfos = new ArrayList<>();
        }
        if (employeeInfos == null) {
            employeeInfos = new ArrayList<>();
        }
        this.departmentInfos.clear();
        employeeInfos.clear();
        if (departmentInfos != null && departmentInfos.size() > 0) {
            DepartmentInfo info = departmentInfos.get(0);
            info.setCompany(true);
            DepartmentInfo titleDepartment = getDepartmentInfo(info);
            ((CommonSelectActivity) getActivity()).headDepartmentInfos.add(titleDepartment);
            ((CommonSelectActivity) getActivity()).horizontalTitleAdapter.notifyDataSetChanged();
            ((CommonSelectActivity) getActivity()).scrollRecycleView();

            RDepartment rDepartment = departmentInfos.get(0).getRDepartment();
            if (rDepartment != null) {
                ArrayList<DepartmentInfo> departmentInfoArrayList = (ArrayList<DepartmentInfo>) rDepartment.getRows();
                this.departmentInfos.addAll(departmentInfoArrayList);
            }
            RDepartmentMember rDepartmentMember = departmentInfos.get(0).getRDepartmentMember();
            if (rDepartmentMember != null) {
                ArrayList<DepartmentMemberInfo> departmentMemberInfoArrayList = (ArrayList<DepartmentMemberInfo>) rDepartmentMember.getRows();
                this.employeeInfos.addAll(departmentMemberInfoArrayList);
                if (employeeInfos.size() >= 0) { //获取user信息
                    boolean findMe = false;
                    for (EmployeeInfo employeeInfo : employeeInfos) {
                        if (employeeInfo.getUserId().equals(GlobalData.getInstace().getUserId())) {
                            employeeInfo.setName(getString(R.string.me));
                            findMe = true;
                            break;
                        }
                    }
                    if (!findMe) {
                        EmployeeInfo employeeInfo = new EmployeeInfo();
                        employeeInfo.setName(getString(R.string.me));
                        employeeInfo.setUserId(GlobalData.getInstace().user.getId());
                        // Index 0 is the insert position only; the sortSourceDatas call in
                        // setupDataAndHeaderView may move this row.
                        employeeInfos.add(0, employeeInfo);
                    }
                }
            } else {
                EmployeeInfo employeeInfo = new EmployeeInfo();
                employeeInfo.setName(getString(R.string.me));
                employeeInfo.setUserId(GlobalData.getInstace().user.getId());
                employeeInfos.add(employeeInfo);
            }
            setSelectedData(((CommonSelectActivity) getActivity()).commonSelectInfos, this.departmentInfos, employeeInfos);
        }
        setupDataAndHeaderView();

    }



    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        if (this.departmentInfos == null) {
            this.departmentInfos = new ArrayList<>();
        }
        if (employeeInfos == null) {
            employeeInfos = new ArrayList<>();
        }
        this.departmentInfos.clear();
        employeeInfos.clear();
        if (departmentInfos != null && departmentInfos.size() > 0) {
            DepartmentInfo info = new DepartmentInfo();
            info.setId(MY_DEPARTMENT_ID);
            info.setName(getString(R.string.my_department));
            // When RUtils.isMedicalApp() returns true, a fixed label replaces the string resource.
            if (RUtils.isMedicalApp()) {
                info.setName("我的科室");
            }
            info.setIsChat(0);
            ((CommonSelectActivity) getActivity()).headDepartmentInfos.add(info);
            ((CommonSelectActivity) getActivity()).horizontalTitleAdapter.notifyDataSetChanged();
            ((CommonSelectActivity) getActivity()).scrollRecycleView();

            this.departmentInfos.addAll(departmentInfos);
            setSelectedData(((CommonSelectActivity) getActivity()).commonSelectInfos, this.departmentInfos, employeeInfos);
            // In chat mode, a single department without IsChat equal to 1 switches select-all off
            // for this level.
            if (isChat) {
                for (DepartmentInfo departmentInfo : departmentInfos) {
                    if (departmentInfo.getIsChat()!=1) {
                        isAddAllSelect = false;
                        break;
                    }
                }
            }
        }

        setupDataAndHeaderView();
    }

    /**
     * Sorts the employees for the index bar, gives the employee adapter the last breadcrumb as its
     * parent, registers the headers, attaches the adapter and decorations, and then fills the
     * index bar.
     */
    private void setupDataAndHeaderView() {
        new MyIndexBarDataHelperImpl().sortSourceDatas(employeeInfos);

        if (((CommonSelectActivity) getActivity()).headDepartmentInfos.size() > 0) {
            commonSelectRvAdapter.setDepartmentInfo(((CommonSelectActivity) getActivity()).headDepartmentInfos.get(((CommonSelectActivity) getActivity()).headDepartmentInfos.size() - 1));
        }

        // The select-all row goes at header 0, with the department list at header 1, when
        // select-all is on and there is department selection or at least one employee. In every
        // other case the department list is header 0. The size checks always pass, so the
        // department header is registered even for an empty list.
        if (isAddAllSelect) {
            if (isSelectDepartment || employeeInfos.size() > 0) {
                mHeaderAdapter.setHeaderView(0, R.layout.common_select_all_header_item, "");
                if (departmentInfos.size() >= 0) {
                    mHeaderAdapter.setHeaderView(1, R.layout.structure_child_header_item, departmentInfos);

                }
            } else if (departmentInfos.size() >= 0) {
                mHeaderAdapter.setHeaderView(0, R.layout.structure_child_header_item, departmentInfos);
            }
        } else {
            if (departmentInfos.size() >= 0) {
                mHeaderAdapter.setHeaderView(0, R.layout.structure_child_header_item, departmentInfos);
            }
        }

        // The headers must be registered before this point, because the decoration below reads
        // getHeaderViewCount.
        commonSelectRv.setAdapter(mHeaderAdapter);

        // Letter-group titles are 20dp tall with 12sp text, converted to pixels through the
        // display metrics, and the header count keeps titles off the header rows.
        mDecoration = new SuspensionDecoration(getActivity(), employeeInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(ActivityCompat.getColor(getContext(), R.color.font_black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        //如果add两个，那么按照先后顺序，依次渲染。
        commonSelectRv.addItemDecoration(mDecoration);
        commonSelectRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // initData calls mDecoration.setmDatas, so it has to run after the decoration above is
        // created.
        initData();
        // Pressing the index bar shows the letter in tvSideBarHint, and the bar scrolls the list
        // through the shared layoutManager.
        commonSelectIndexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
    }


}
