/*
 * Lets the user pick members, and optionally departments, from one level of an organization tree
 * inside M_SelectRepairMemberActivity, with a new instance of this fragment pushed for each
 * department the user opens. The arguments pick one of three loads in requestData: training
 * members for trainId when isFirstIn is set, the children of mDepartmentId when CompanyContacts is
 * set, or otherwise the user's own departments. Each success callback refills departmentInfos and
 * employeeInfos, appends a title entry to the activity's headDepartmentInfos and calls
 * setupDataAndHeaderView to attach headers, index bar and decorations. Selections live in the
 * activity's commonSelectInfos list, which every stacked fragment shares, and each toggle ends in
 * updateConfirmBtn. A fully chosen department is kept as one DEPARTMENT_TYPE entry, and in
 * DEPARTMENT_MEMBER_TYPE mode a tap on a member returns it as the activity result.
 */
package com.cytenor.medical.company.fragment;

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
import com.cytenor.bedrock.company.adapter.CommonSelectRvAdapter;
import com.cytenor.bedrock.company.presenter.GetChildDepartmentAndMemberListPresenter;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.view.GetChildDepartmentAndMemberListView;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.bedrock.company.view.GetScheduleListView;
import com.cytenor.bedrock.contacts.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.cytenor.bedrock.contacts.utils.MyIndexBarDataHelperImpl;
import com.cytenor.bedrock.contacts.utils.ViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentSignGroupInfo;
import com.cytenor.medical.company.activity.M_SelectRepairMemberActivity;
import com.cytenor.medical.company.presenter.GetTrainingMemberPresenter;
import com.cytenor.medical.company.view.GetTrainingMemberView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four presenter view interfaces; getScheduleListOnSuccess and
 * getScheduleTotalGroupDayOnSuccess do nothing, while getScheduleAuthorUserOnSuccess fills the
 * lists much like the other loaders.
 */
public class M_SelectRepairFragment extends BaseFragment implements GetChildDepartmentAndMemberListView,
        GetScheduleListView, GetMyDepartmentListView, GetTrainingMemberView{
    public static final String TAG = M_SelectRepairFragment.class.getSimpleName();
    /**
     * Id of the synthetic title entries that getDepartmentListOnSuccess and
     * onGetTrainingMemberSuccess push onto the activity's breadcrumb, because those views are not
     * the children of one real department.
     */
    public static final String MY_DEPARTMENT_ID = "-1";
    @BindView(R.id.common_select_rv)
    RecyclerView commonSelectRv;
    @BindView(R.id.common_select_indexBar)
    IndexBar commonSelectIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    /**
     * Released in onDestroyView; after that the bound views must not be used.
     */
    Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private CommonSelectRvAdapter commonSelectRvAdapter;
    private GetChildDepartmentAndMemberListPresenter getChildDepartmentAndMemberListPresenter;
    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;
    /**
     * Recreated in setupView and afterwards only cleared and refilled by the callbacks, so
     * commonSelectRvAdapter, the index bar and the suspension decoration keep pointing at the same
     * list objects.
     */
    public ArrayList<DepartmentInfo> departmentInfos;
    public ArrayList<EmployeeInfo> employeeInfos;

    private SuspensionDecoration mDecoration;
    /**
     * Wraps commonSelectRvAdapter and puts header rows in front of it, so every row position in
     * the outer RecyclerView is offset by getHeaderViewCount().
     */
    public HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * One divider instance shared by the nested department list in the header;
     * hasDividerItemDecoration stops the same divider being added again when the header is rebound
     * on each notifyDataSetChanged.
     */
    private DividerItemDecoration headDividerItemDecoration = null;
    private boolean hasDividerItemDecoration = false;
    /**
     * Department whose children are loaded when CompanyContacts is set; getBundle fills it with
     * the opened department's id for deeper levels.
     */
    public String mDepartmentId = "";
    public String mLevelCode = "";
    private String mCompanyId = "";
    /**
     * True only for the level built from the caller's arguments that asks for training members;
     * getBundle always passes false, so deeper levels load department children instead.
     */
    private boolean isFirstIn = false;
    /**
     * Decides whether a select-all header is shown and whether allSelected can ever return true;
     * it is cleared for single-pick mode, for the own-department list and, in chat mode, when a
     * department is not chat-enabled.
     */
    private boolean isAddAllSelect = true;
    private boolean isSelectDepartment = false;
    /**
     * Set while binding the select-all header to whether everything is already chosen; allSelect
     * then skips showCheckImage for members it adds.
     */
    private boolean isAllSelectState = false;
    private boolean isCompanyContacts = false;
    private boolean isChat = false;
    public boolean isShowHorizonTitle = false;
    /**
     * DEPARTMENT_MEMBER_TYPE means a tap on a member finishes the activity with that member; any
     * other value turns taps into multi-select toggles.
     */
    private int mAdapterType = DEPARTMENT_MEMBER_TYPE;

    public static final int DEPARTMENT_MEMBER_TYPE = 1;
    public static final int DEPARTMENT_TYPE = 2;

    private GetTrainingMemberPresenter getTrainingMemberPresenter;
    /**
     * trainId comes from the "ModuleId" argument and mTitleText from "TitleText"; both are used
     * only by the training-member request and its callback.
     */
    private String trainId = "", mTitleText = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared select layout and binds the list, index bar and hint view into the
        // annotated fields.
        View view = inflater.inflate(R.layout.fragment_common_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setupPresenter() {
        // Reads the arguments before the presenters exist; getArguments is used without a null
        // check, so the fragment needs a bundle set before it is attached.
        setupArgument();
        getChildDepartmentAndMemberListPresenter = new GetChildDepartmentAndMemberListPresenter(this);
        getMyDepartmentListPresenter = new GetMyDepartmentListPresenter(this);
        getTrainingMemberPresenter = new GetTrainingMemberPresenter(this);
    }

    private void setupArgument() {
        Bundle bundle = getArguments();
        // Bundle.getString returns null for a missing key, so an absent "DepartmentId" replaces
        // the "" default with null.
        mCompanyId = bundle.getString("CorporationId");
        mDepartmentId = bundle.getString("DepartmentId");
        isFirstIn = bundle.getBoolean("isFirstIn");
        mAdapterType = bundle.getInt("AdapterSelectType", DEPARTMENT_MEMBER_TYPE);
        isCompanyContacts = bundle.getBoolean("CompanyContacts");
        isShowHorizonTitle = bundle.getBoolean("ShowHorizonTitle");
        isSelectDepartment = bundle.getBoolean("SelectDepartment", false);
        isChat = bundle.getBoolean("IS_CHAT", false);
        mTitleText = bundle.getString("TitleText");
        trainId = bundle.getString("ModuleId");
        // Single-pick mode never shows the select-all header, since choosing a member ends the
        // screen at once.
        if (mAdapterType == DEPARTMENT_MEMBER_TYPE) {
            isAddAllSelect = false;
        }
    }

    @Override
    protected void setupView() {
        // Casts the host activity without a check, so this fragment only works inside
        // M_SelectRepairMemberActivity; the breadcrumb bar is shown only for levels opened from a
        // department.
        if (isShowHorizonTitle) {
            ((M_SelectRepairMemberActivity) getActivity()).updateCompanyContactVisible(View.VISIBLE);
        } else {
            ((M_SelectRepairMemberActivity) getActivity()).updateCompanyContactVisible(View.GONE);
        }
        // The request starts before the lists and adapters below are built, which needs the
        // presenters from setupPresenter; the callbacks create the lists themselves if they are
        // still null.
        requestData();
        hasDividerItemDecoration = false;
        departmentInfos = new ArrayList<>();
        employeeInfos = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());
        commonSelectRv.setLayoutManager(layoutManager);
        // The member list is the adapter's data, which is why the callbacks refill this list
        // rather than replacing it.
        commonSelectRvAdapter = new CommonSelectRvAdapter(R.layout.select_user_item, employeeInfos);
        commonSelectRvAdapter.setmAdapterType(mAdapterType);
        commonSelectRvAdapter.setSelectDepartment(isSelectDepartment);

        // The header rows are configured later by setupDataAndHeaderView through setHeaderView;
        // this override binds the two layouts it uses.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(commonSelectRvAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.structure_child_header_item:
                        // The object passed with this layout is the fragment's departmentInfos
                        // list, shown in a nested RecyclerView inside the header.
                        ArrayList<DepartmentInfo> departmentInfos = (ArrayList<DepartmentInfo>) o;
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.header_Rv);
                        // A new department adapter is built on every bind and given the same chat
                        // flag, mode, department-selection flag and shared selection list as the
                        // member adapter.
                        CommonSelectRvAdapter departmentAdapter = new CommonSelectRvAdapter(R.layout.select_department_item, departmentInfos);
                        departmentAdapter.setChat(isChat);
                        departmentAdapter.setmAdapterType(mAdapterType);
                        departmentAdapter.setSelectDepartment(isSelectDepartment);
                        // The last breadcrumb entry is the department this level shows, used by
                        // the adapter as the parent of the listed departments.
                        if (((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.size() > 0) {
                            departmentAdapter.setDepartmentInfo(((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.get(((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.size() - 1));
                        }
                        departmentAdapter.setSelectDataInfos(((M_SelectRepairMemberActivity)_mActivity).commonSelectInfos);
                        departmentAdapter.setOnCheckBoxClickListener(new CommonSelectRvAdapter.OnCheckBoxClickListener() {
                            @Override
                            public void onItemCheckChange(int position) {
                                // Builds a DEPARTMENT_TYPE entry for the tapped department; the
                                // header image stays empty and no phone is set.
                                BaseInfo baseInfo = departmentAdapter.getItem(position);
                                String id = "";
                                int type = DEPARTMENT_TYPE;
                                String txId = "";
                                String name = "";
                                String headerFaceImage = "";
                                if (baseInfo instanceof DepartmentInfo) {
                                    DepartmentInfo departmentInfo = (DepartmentInfo) baseInfo;
                                    id = departmentInfo.getId();
                                    name = departmentInfo.getName();
                                    txId = departmentInfo.getTXGroupId();
                                }
                                // Toggles the department: if it is already in the shared list it
                                // is removed together with its check image.
                                CommonSelectInfo info = isContainCommonInfo(id, ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
//                                    判断添加的人中是否存在
                                if (info != null) {
                                    ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(info);
                                    ((M_SelectRepairMemberActivity)getActivity()).deleteImage(info.getId());
                                } else {
                                    CommonSelectInfo parentInfo = null;
                                    // The parent is the department of this level; if it is itself
                                    // selected, every child counts as chosen without having its
                                    // own entry.
                                    if (commonSelectRvAdapter.getDepartmentInfo() != null) {
                                        parentInfo = commonSelectRvAdapter.isContainBaseInfo(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, commonSelectRvAdapter.getDepartmentInfo().getId());
                                    }
//                                        删除父节点下面的子节点，设置为全选状态
                                    if (parentInfo != null) {
                                        ((M_SelectRepairMemberActivity)getActivity()).deleteImage(parentInfo.getId());
                                        ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(parentInfo);
                                        // Parent P selected with children A and B and member m1:
                                        // checking A removes P, drops any leftover A entry and
                                        // addAllExcept adds B and m1, so A ends up unchosen.
                                        CommonSelectInfo commonInfo = commonSelectRvAdapter.isContainBaseInfo(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, id);
                                        if (commonInfo != null) {
                                            ((M_SelectRepairMemberActivity)getActivity()).deleteImage(commonInfo.getId());
                                            ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(commonInfo);
                                        }
                                        addAllExcept(id);
                                    } else {
                                        // With no selected parent the department gets its own
                                        // entry; if that makes the level complete, allSelect
                                        // merges the entries into the parent.
                                        CommonSelectInfo commonInfo = getCommonSelectInfo(name, id, txId, headerFaceImage, type, null);
                                        ((M_SelectRepairMemberActivity)getActivity()).showCheckImage(commonInfo);
                                        ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.add(commonInfo);
                                        if (allSelected()) {
                                            allSelect();
                                        }
                                    }
                                }
                                // Refreshes the confirm button and rebinds the list so the new
                                // checks appear.
                                updateConfirmBtn();
                            }
                        });
                        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Only an unchecked department can be opened; a checked one counts
                                // as chosen as a whole.
                                CheckBox checkBox = (CheckBox) view.findViewById(R.id.user_checkbox);
                                if (!checkBox.isChecked()) {
                                    BaseInfo baseInfo = departmentAdapter.getItem(position);
                                    if (baseInfo instanceof DepartmentInfo) {
                                        DepartmentInfo departmentInfo = (DepartmentInfo) baseInfo;
                                        // Opens the department by adding a new instance of this
                                        // fragment over the current one, using the activity's
                                        // fragment manager and the department's child arguments
                                        // from getBundle.
                                        FragmentTransaction transaction = ((M_SelectRepairMemberActivity)getActivity()).fragmentManager.beginTransaction();
                                        transaction.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_out);
                                        ((M_SelectRepairMemberActivity)getActivity()).selectRepairFragment = new M_SelectRepairFragment();
                                        // The new instance is also stored as the activity's
                                        // selectRepairFragment and appended to its
                                        // selectRepairFragments list.
                                        Bundle departmentBundle = getBundle(departmentInfo);
                                        ((M_SelectRepairMemberActivity)getActivity()).selectRepairFragment.setArguments(departmentBundle);
                                        transaction.add(R.id.select_common_container, ((M_SelectRepairMemberActivity)getActivity()).selectRepairFragment).commit();
                                        transaction.addToBackStack(departmentInfo.getId());
                                        ((M_SelectRepairMemberActivity)getActivity()).selectRepairFragments.add(((M_SelectRepairMemberActivity)getActivity()).selectRepairFragment);
                                    }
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

                        recyclerView.setAdapter(departmentAdapter);

                        // Created once per fragment and reused for later binds.
                        if (headDividerItemDecoration == null) {
                            headDividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                        }
                        if (!hasDividerItemDecoration) {
                            recyclerView.addItemDecoration(headDividerItemDecoration);
                        }

                        hasDividerItemDecoration = true;
                        // A fresh layout manager is set on every bind of the header.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        break;

                    case R.layout.common_select_all_header_item:
                        // Setting the checkbox while it is disabled keeps any listener from an
                        // earlier bind from reacting, because the listener below acts only while
                        // the box is enabled.
                        RelativeLayout common_select_all_rlt = (RelativeLayout) holder.getView(R.id.common_select_all_rlt);
                        final CheckBox common_select_all_checkbox = (CheckBox) holder.getView(R.id.common_select_all_checkbox);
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

                        common_select_all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Only user changes reach here: programmatic setChecked calls
                                // happen while the box is disabled.
                                if (buttonView.isEnabled()) {
                                    if (isChecked) {
                                        allSelect();
                                    } else {
                                        allNoSelect();
                                    }
                                }
                            }
                        });

                        common_select_all_rlt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap anywhere on the row behaves like a tap on the checkbox.
                                if (common_select_all_checkbox.isEnabled()) {
                                    common_select_all_checkbox.performClick();
                                }
                            }
                        });
                        break;
                }
            }
        };
    }

    private void requestData() {
        JSONObject condition = new JSONObject();
        JSONObject _filter = null;
        // The training-member request is sent in its own method; the condition object built here
        // is then unused.
        if (isFirstIn) {
            getTrainingMember();
        }else {
            // Levels opened from a department load its sub-departments and members in one request.
            if (isCompanyContacts) {
                try {
                    condition.put("_count", 10000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getChildDepartmentAndMemberListPresenter.getChildDepartmentAndMemberList(mDepartmentId, condition);
            } else {
                try {
                    // The top level without CompanyContacts loads the user's own departments with
                    // child member counts and chat flags; it never gets a select-all header.
                    _filter = new JSONObject();
                    _filter.put("ShowChildMemberCount", 1);
                    _filter.put("ShowChat", 1);
                    condition.put("_from", 0);
                    condition.put("_count", 1000);
                    condition.put("_filter", _filter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                isAddAllSelect = false;
                getMyDepartmentListPresenter.getMyDepartmentList(mCompanyId, condition);
            }
        }
    }

    /**
     * Builds the training-member request for trainId and groups the result by department. When the
     * title is "补签退", as M_TrainSignUpListActivity sends it, it asks for SignInState 1 and
     * SignOffState 0. Any other title asks for SignInState 0. The result arrives in
     * onGetTrainingMemberSuccess.
     */
    public void getTrainingMember(){
        JSONObject jsonObject = new JSONObject();
        JSONObject _filter = new JSONObject();
        try{
            // Asks for members grouped by department; onGetTrainingMemberSuccess flattens the
            // groups into one member list.
            jsonObject.put("GroupDepartment", 1);
                if ("补签退".equals(mTitleText)){
                    jsonObject.put("SignOffState", 0);
                    jsonObject.put("SignInState", 1);
                }else {
                    jsonObject.put("SignInState", 0);
                }
            jsonObject.put("_filter", _filter);
            jsonObject.put("_count", 10000);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getTrainingMemberPresenter.getTrainingMemberByCondition(trainId, jsonObject);
    }

    @NonNull
    private Bundle getBundle(DepartmentInfo departmentInfo) {
        // Every child level loads from a department with CompanyContacts and ShowHorizonTitle set
        // and isFirstIn cleared, while mode, department selection and chat flag are inherited from
        // this level.
        Bundle departmentBundle = new Bundle();
        departmentBundle.putString("CorporationId", departmentInfo.getCorporationId());
        departmentBundle.putString("DepartmentId", departmentInfo.getId());
        departmentBundle.putInt("AdapterSelectType", mAdapterType);
        departmentBundle.putBoolean("isFirstIn", false);
        departmentBundle.putBoolean("SelectDepartment", isSelectDepartment);
        departmentBundle.putBoolean("CompanyContacts", true);
        departmentBundle.putBoolean("ShowHorizonTitle", true);
        departmentBundle.putBoolean("IS_CHAT", isChat);
        return departmentBundle;
    }

    /**
     * Clears this level only: the parent entry, each listed department and each listed member are
     * removed with their check images, and entries from other levels stay.
     */
    private void allNoSelect() {
        CommonSelectInfo info = null;
        if (commonSelectRvAdapter.getDepartmentInfo() != null) {
            info = commonSelectRvAdapter.isContainBaseInfo(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, commonSelectRvAdapter.getDepartmentInfo().getId());
            if (info != null) {
                ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(info);
                ((M_SelectRepairMemberActivity)getActivity()).deleteImage(info.getId());
            }
        }
        // Each listed department and member is searched by id in the shared list, so one removal
        // per id happens even if it was never selected.
        for (DepartmentInfo departmentInfo : departmentInfos) {
            info = isContainCommonInfo(departmentInfo.getId(), ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
            if (info != null) {
                ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(info);
                ((M_SelectRepairMemberActivity)getActivity()).deleteImage(info.getId());
            }
        }
        for (EmployeeInfo departmentMemberInfo : employeeInfos) {
            info = isContainCommonInfo(departmentMemberInfo.getUserId(), ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
            if (info != null) {
                ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(info);
                ((M_SelectRepairMemberActivity)getActivity()).deleteImage(info.getId());
            }
        }
        updateConfirmBtn();
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when this level counts as fully chosen, either through a selected parent entry
     * or because every member, and when isSelectDepartment every department, has an entry.
     */
    private boolean allSelected() {
        if (!isAddAllSelect) {
            return false;
        } else {
//            如果当前父节点已经全选，直接全选
            if (commonSelectRvAdapter.getDepartmentInfo() != null) {
                // In chat mode a parent that is not chat-enabled never counts as fully chosen.
                if (isChat && commonSelectRvAdapter.getDepartmentInfo().getIsChat() != 1) {
                    return false;
                }
                if (commonSelectRvAdapter.isContainBaseInfo(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, commonSelectRvAdapter.getDepartmentInfo().getId()) != null) {
                    return true;
                }
            }

            // With no members and no departments the result is true when departments are not
            // selectable (the loops find nothing missing) and false when they are.
            if (!isSelectDepartment || employeeInfos.size() > 0 || departmentInfos.size() > 0) {
                for (EmployeeInfo departmentMemberInfo : employeeInfos) {
                    boolean find = false;
                    for (CommonSelectInfo commonSelectInfo : ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos) {
                        if (departmentMemberInfo.getUserId().equals(commonSelectInfo.getId())) {
                            find = true;
                            break;
                        }
                    }
                    if (!find) {
                        return false;
                    }
                }

                if (isSelectDepartment) {
                    for (DepartmentInfo departmentMemberInfo : departmentInfos) {
                        boolean find = false;
                        for (CommonSelectInfo commonSelectInfo : ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos) {
                            if (departmentMemberInfo.getId().equals(commonSelectInfo.getId())) {
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            return false;
                        }
                    }
                }
            } else {
                return false;
            }
            return true;
        }
    }


    //                    删除父节点下的某一子节点
    private void addAllExcept(String Id) {
        // Selects everything on this level except Id, skipping entries already present; used when
        // a selected parent is split after one child is unchecked.
        if (isSelectDepartment) {
            for (DepartmentInfo departmentInfo : departmentInfos) {
                if (!Id.equals(departmentInfo.getId())) {
                    CommonSelectInfo info = isContainCommonInfo(departmentInfo.getId(), ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
                    if ((info == null)) {
                        CommonSelectInfo commonInfo = getCommonSelectInfo(departmentInfo.getName(), departmentInfo.getId(), departmentInfo.getTXGroupId(), "", DEPARTMENT_TYPE, null);
                        ((M_SelectRepairMemberActivity)getActivity()).showCheckImage(commonInfo);
                        ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.add(commonInfo);
                    }
                }
            }
        }
        // Members are added only when missing, so running this twice makes no duplicates.
        for (EmployeeInfo departmentMemberInfo : employeeInfos) {
            if (!Id.equals(departmentMemberInfo.getUserId())) {
                CommonSelectInfo info = isContainCommonInfo(departmentMemberInfo.getUserId(), ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
                if ((info == null)) {
                    // Member entries built here carry name, id, face image and txId but no mobile
                    // phone, unlike the ones built through getCommonSelectInfo.
                    CommonSelectInfo commonInfo = new CommonSelectInfo();
                    commonInfo.setName(departmentMemberInfo.getName());
                    commonInfo.setId(departmentMemberInfo.getUserId());
                    commonInfo.setHeaderImage(departmentMemberInfo.getFaceImage());
                    commonInfo.setTxId(departmentMemberInfo.getTXUserId());
                    commonInfo.setType(DEPARTMENT_MEMBER_TYPE);

                    ((M_SelectRepairMemberActivity)getActivity()).showCheckImage(commonInfo);
                    ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.add(commonInfo);
                }
            }
        }
        updateConfirmBtn();
        mHeaderAdapter.notifyDataSetChanged();
    }

    @NonNull
    private CommonSelectInfo getCommonSelectInfo(String name, String id, String txGroupId, String headerImage, int type, String MobilePhone) {
        // Builds one selection entry; departments pass null as the phone and may pass an empty
        // header image.
        CommonSelectInfo commonInfo = new CommonSelectInfo();
        commonInfo.setName(name);
        commonInfo.setId(id);
        commonInfo.setTxId(txGroupId);
        commonInfo.setHeaderImage(headerImage);
        commonInfo.setType(type);
        commonInfo.setMobilePhone(MobilePhone);
        return commonInfo;
    }

    /**
     * Marks the whole level chosen. With department selection, existing child entries are gathered
     * for removal and the parent is added as one entry; otherwise each missing member gets its own
     * entry.
     */
    private void allSelect() {
        ArrayList<CommonSelectInfo> repeatCommonSelectInfos = new ArrayList<>();
        if (isSelectDepartment) {
            for (DepartmentInfo departmentInfo : departmentInfos) {
                CommonSelectInfo info = isContainCommonInfo(departmentInfo.getId(), ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
                if (isSelectDepartment) {
                    if ((info != null)) {
//                                        添加已经存在子节点，保存起来，后面删除
                        repeatCommonSelectInfos.add(info);
                    }
                } else {
                    if ((info == null)) {
                        CommonSelectInfo commonInfo = new CommonSelectInfo();
                        commonInfo.setName(departmentInfo.getName());
                        commonInfo.setId(departmentInfo.getId());
                        commonInfo.setHeaderImage("");
                        commonInfo.setTxId(departmentInfo.getTXGroupId());
                        commonInfo.setType(DEPARTMENT_TYPE);
                        ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.add(commonInfo);
                        ((M_SelectRepairMemberActivity)getActivity()).showCheckImage(commonInfo);
                    }
                }
            }
            // Example: parent P with A and m1 already chosen gives a list holding just P after the
            // removeAll below.
            int size = ((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.size();
            if (size > 0) {
                DepartmentInfo departmentInfo = ((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.get(size - 1);
                CommonSelectInfo commonInfo = new CommonSelectInfo();
                commonInfo.setName(departmentInfo.getName());
                commonInfo.setId(departmentInfo.getId());
                commonInfo.setTxId(departmentInfo.getTXGroupId());
                commonInfo.setType(DEPARTMENT_TYPE);
                ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.add(commonInfo);
                ((M_SelectRepairMemberActivity)getActivity()).showCheckImage(commonInfo);
            }
        }
        for (EmployeeInfo departmentMemberInfo : employeeInfos) {
            CommonSelectInfo info = isContainCommonInfo(departmentMemberInfo.getUserId(), ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
            if (isSelectDepartment) {
                if ((info != null)) {
                    repeatCommonSelectInfos.add(info);
                }
            } else {
                if ((info == null)) {
                    CommonSelectInfo commonInfo = getCommonSelectInfo(departmentMemberInfo.getName(), departmentMemberInfo.getUserId(), departmentMemberInfo.getTXUserId(), departmentMemberInfo.getFaceImage(), DEPARTMENT_MEMBER_TYPE, departmentMemberInfo.getEmployeeMobilePhone());
                    // While the header showed everything as selected, member entries are added
                    // without a new check image.
                    if (!isAllSelectState) {
                        ((M_SelectRepairMemberActivity)getActivity()).showCheckImage(commonInfo);
                    }
                    ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.add(commonInfo);
                }
            }
        }
        ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.removeAll(repeatCommonSelectInfos);
        // Check images are deleted only for the entries that were merged into the parent.
        for (CommonSelectInfo commonSelectInfo : repeatCommonSelectInfos) {
            ((M_SelectRepairMemberActivity)getActivity()).deleteImage(commonSelectInfo.getId());
        }
        updateConfirmBtn();
        mHeaderAdapter.notifyDataSetChanged();
    }


    /**
     * Must run after mDecoration is created, because it hands the member list to the decoration at
     * the end.
     */
    private void initData() {
        commonSelectIndexBar.setDataHelper(new MyIndexBarDataHelperImpl());
        // The index bar is given the header count so letter positions skip the header rows.
        commonSelectIndexBar.setmSourceDatas(employeeInfos)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();
        mHeaderAdapter.notifyDataSetChanged();
        // Rebinds the shared selection list so checks from other levels show on this one.
        commonSelectRvAdapter.setSelectDataInfos(((M_SelectRepairMemberActivity)_mActivity).commonSelectInfos);
        commonSelectRvAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(employeeInfos);
    }

    @Override
    public void setupClick() {
        // Handles taps on member rows: a single pick returns the member, otherwise the member is
        // toggled in the shared list with the same parent rules as the department checkbox.
        commonSelectRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int headerViewCount = mHeaderAdapter.getHeaderViewCount();
                // Subtracts the header count from the position before reading the item.
                BaseInfo baseInfo = commonSelectRvAdapter.getItem(position - headerViewCount);
                if (mAdapterType == DEPARTMENT_MEMBER_TYPE) {
                    if (baseInfo instanceof EmployeeInfo) {
                        Intent data = new Intent();
                        // The tapped EmployeeInfo is put in the result under "UserInfo" with
                        // RESULT_OK before the host activity is finished.
                        data.putExtra("UserInfo", baseInfo);
                        _mActivity.setResult(Activity.RESULT_OK, data);
                        getActivity().finish();
                    }
                } else {
                    String id = "";
                    int type = DEPARTMENT_MEMBER_TYPE;
                    String txId = "";
                    String name = "";
                    String headerFaceImage = "";
                    String phone = "";
                    if (baseInfo instanceof EmployeeInfo) {

                        EmployeeInfo employeeInfo = (EmployeeInfo) baseInfo;
                        id = employeeInfo.getUserId();
                        txId = employeeInfo.getTXUserId();
                        name = employeeInfo.getName();
                        headerFaceImage = employeeInfo.getFaceImage();
                        type = DEPARTMENT_MEMBER_TYPE;
                        phone = employeeInfo.getEmployeeMobilePhone();
                        // Flips the row's own select flag in addition to the shared list.
                        baseInfo.setSelect(!baseInfo.isSelect());

                    }
                    // If the item is not an EmployeeInfo the id stays empty and the lookup is done
                    // with "".
                    CommonSelectInfo info = isContainCommonInfo(id, ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
//                                    判断添加的人中是否存在
                    if (info != null) {
                        ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(info);
                        ((M_SelectRepairMemberActivity)getActivity()).deleteImage(info.getId());
                    } else {
                        CommonSelectInfo parentInfo = null;
                        if (commonSelectRvAdapter.getDepartmentInfo() != null) {
                            parentInfo = commonSelectRvAdapter.isContainBaseInfo(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, commonSelectRvAdapter.getDepartmentInfo().getId());
                        }
//                                        删除父节点下面的子节点，设置为全选状态
                        if (parentInfo != null) {
                            ((M_SelectRepairMemberActivity)getActivity()).deleteImage(parentInfo.getId());
                            ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(parentInfo);
                            CommonSelectInfo commonInfo = commonSelectRvAdapter.isContainBaseInfo(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, id);
                            if (commonInfo != null) {
                                ((M_SelectRepairMemberActivity)getActivity()).deleteImage(commonInfo.getId());
                                ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(commonInfo);
                            }
                            // Parent selected: the parent entry becomes one entry per sibling,
                            // leaving the tapped member unchosen.
                            addAllExcept(id);
                        } else {
                            CommonSelectInfo commonInfo = getCommonSelectInfo(name, id, txId, headerFaceImage, type, phone);
                            ((M_SelectRepairMemberActivity)getActivity()).showCheckImage(commonInfo);
                            ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.add(commonInfo);
                            // Adding the last missing member lets allSelect merge the level into
                            // its parent.
                            if (allSelected()) {
                                allSelect();
                            }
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
        // After unbinding, the ButterKnife fields no longer hold the views.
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
        // Rebinds on return so selections changed at a deeper level appear here.
        mHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same refresh when the fragment is shown again after being hidden.
        if (!hidden) {
            mHeaderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lets the activity update its confirm button from the shared list, then rebinds both adapters
     * to it.
     */
    public void updateConfirmBtn() {
        ((M_SelectRepairMemberActivity)_mActivity).updateBtnView();
        commonSelectRvAdapter.setSelectDataInfos(((M_SelectRepairMemberActivity)_mActivity).commonSelectInfos);
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by id; returns the first match or null when none is found.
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
     * Returns the first department with this id, or null.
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
     * Matches on userId and returns the first match, or null.
     */
    public EmployeeInfo isContainDepartmentMember(String Id, ArrayList<EmployeeInfo> departmentMemberInfos) {
        for (EmployeeInfo info : departmentMemberInfos) {
            if (info.getUserId().equals(Id)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Treats the first returned department as the current one: a copy goes onto the breadcrumb,
     * and its nested department and member rows become this level's lists.
     */
    @Override
    public void getChildDepartmentAndMemberListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        DepartmentInfo titleDepartment = null;
        if (this.departmentInfos == null) {
            this.departmentInfos = new ArrayList<>();
        }
        if (employeeInfos == null) {
            employeeInfos = new ArrayList<>();
        }
        this.departmentInfos.clear();
        employeeInfos.clear();

        // An empty or null result leaves both lists empty and adds no breadcrumb entry, yet the
        // headers are still set up.
        if (departmentInfos != null && departmentInfos.size() > 0) {
            DepartmentInfo info = departmentInfos.get(0);
            info.setCompany(true);
            titleDepartment = getDepartmentInfo(info);

            ((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.add(titleDepartment);
            ((M_SelectRepairMemberActivity)getActivity()).horizontalTitleAdapter.notifyDataSetChanged();
            ((M_SelectRepairMemberActivity)getActivity()).scrollRecycleView();
            ArrayList<DepartmentInfo> departmentInfoArrayList = departmentInfos.get(0).getRDepartment().getRows();
            this.departmentInfos.addAll(departmentInfoArrayList);

            ArrayList<DepartmentMemberInfo> departmentMemberInfoArrayList = departmentInfos.get(0).getRDepartmentMember().getRows();
            employeeInfos.addAll(departmentMemberInfoArrayList);

            // Marks rows that already have an entry in the shared list, so checks made earlier
            // stay visible here.
            setSelectedData(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, this.departmentInfos, employeeInfos);
            // In chat mode select-all is turned off if the current department or any child
            // department is not chat-enabled.
            if (isChat) {
                if (info.getIsChat() != 1) {
                    isAddAllSelect = false;
                }
            }
            if (isChat) {
                for (DepartmentInfo departmentInfo : departmentInfoArrayList) {
                    if (departmentInfo.getIsChat() != 1) {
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
        DepartmentInfo titleDepartment;
        titleDepartment = new DepartmentInfo();
        titleDepartment.setId(info.getId());
        titleDepartment.setName(info.getName());
        titleDepartment.setCorporationId(info.getCorporationId());
        titleDepartment.setParentId(info.getParentId());
        titleDepartment.setTXGroupId(info.getTXGroupId());
        titleDepartment.setIsChat(info.getIsChat());
        return titleDepartment;
    }

    /**
     * Only sets select to true; rows with no matching entry keep whatever flag they came with, and
     * entries of other types are ignored.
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

    /**
     * Rebinds the header and member rows, for example after the shared selection changed
     * elsewhere.
     */
    public void refresh() {
        mHeaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getScheduleListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {

    }

    @Override
    public void getScheduleTotalGroupDayOnSuccess(ArrayList<ScheduleRedPointInfo> schedeuleRedPointInfos) {

    }

    /**
     * Same as the child-list callback but null-safe for the nested rows, and it makes sure the
     * current user is listed as "me".
     */
    @Override
    public void getScheduleAuthorUserOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        DepartmentInfo titleDepartment = null;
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
            titleDepartment = getDepartmentInfo(info);
            ((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.add(titleDepartment);
            ((M_SelectRepairMemberActivity)getActivity()).horizontalTitleAdapter.notifyDataSetChanged();
            ((M_SelectRepairMemberActivity)getActivity()).scrollRecycleView();
            RDepartment rDepartment = departmentInfos.get(0).getRDepartment();
            if (rDepartment != null) {
                ArrayList<DepartmentInfo> departmentInfoArrayList = rDepartment.getRows();
                this.departmentInfos.addAll(departmentInfoArrayList);
            }

            RDepartmentMember rDepartmentMember = departmentInfos.get(0).getRDepartmentMember();
            if (rDepartmentMember != null) {
                ArrayList<DepartmentMemberInfo> departmentMemberInfoArrayList = rDepartmentMember.getRows();
                employeeInfos.addAll(departmentMemberInfoArrayList);
                if (employeeInfos.size() >= 0) {
                    // The current user is looked up by GlobalData's user id; when found that row
                    // is renamed to the "me" string.
                    boolean findMe = false;
                    for (EmployeeInfo employeeInfo : employeeInfos) {
                        if (employeeInfo.getUserId().equals(GlobalData.getInstace().getUserId())) {
                            findMe = true;
                            employeeInfo.setName(getString(R.string.me));
                            break;
                        }
                    }
                    // When the user is not among the members, a new "me" row built from
                    // GlobalData's user is put first; it has no face image.
                    if (!findMe) {
                        EmployeeInfo employeeInfo = new EmployeeInfo();
                        employeeInfo.setName(getString(R.string.me));
                        employeeInfo.setUserId(GlobalData.getInstace().user.getId());
                        employeeInfos.add(0, employeeInfo);
                    }
                }
            } else {
                // Without member rows the list holds only the "me" row.
                EmployeeInfo employeeInfo = new EmployeeInfo();
                employeeInfo.setName(getString(R.string.me));
                employeeInfo.setUserId(GlobalData.getInstace().user.getId());
                employeeInfos.add(employeeInfo);
            }
            setSelectedData(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, this.departmentInfos, employeeInfos);
        }
        setupDataAndHeaderView();
    }

    /**
     * Fills only departments; no members are listed on this level.
     */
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
            // The breadcrumb gets a synthetic entry with MY_DEPARTMENT_ID and chat flag 0, since
            // the list has no single parent department.
            DepartmentInfo titleDepartment = new DepartmentInfo();
            titleDepartment.setId(MY_DEPARTMENT_ID);
            titleDepartment.setName(getString(R.string.my_department));
            titleDepartment.setIsChat(0);
            ((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.add(titleDepartment);
            ((M_SelectRepairMemberActivity)getActivity()).horizontalTitleAdapter.notifyDataSetChanged();
            ((M_SelectRepairMemberActivity)getActivity()).scrollRecycleView();

            // The returned departments themselves are this level's rows.
            this.departmentInfos.addAll(departmentInfos);
            setSelectedData(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, this.departmentInfos, employeeInfos);
            if (isChat) {
                for (DepartmentInfo departmentInfo : departmentInfos) {
                    if (departmentInfo.getIsChat() != 1) {
                        isAddAllSelect = false;
                        break;
                    }
                }
            }
        }
        setupDataAndHeaderView();
    }

    /**
     * Shared last step of every loader: sorts members for the index bar, picks the parent, sets
     * header rows and attaches the adapter and decorations.
     */
    private void setupDataAndHeaderView() {
        MyIndexBarDataHelperImpl myIndexBarDataHelper = new MyIndexBarDataHelperImpl();
        myIndexBarDataHelper.sortSourceDatas(employeeInfos);

        // The parent of this level is the newest breadcrumb entry.
        if (((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.size() > 0) {
            commonSelectRvAdapter.setDepartmentInfo(((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.get(((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.size() - 1));
        }

        // With select-all shown, it takes header slot 0 and the department list slot 1; otherwise
        // the department list is the only header at slot 0.
        if (isAddAllSelect) {
            if (isSelectDepartment || employeeInfos.size() > 0) {
                mHeaderAdapter.setHeaderView(0, R.layout.common_select_all_header_item, "");
                if (departmentInfos.size() >= 0) {
                    mHeaderAdapter.setHeaderView(1, R.layout.structure_child_header_item, departmentInfos);
                }
            } else {
                if (departmentInfos.size() >= 0) {
                    mHeaderAdapter.setHeaderView(0, R.layout.structure_child_header_item, departmentInfos);
                }
            }
        } else {
            if (departmentInfos.size() >= 0) {
                mHeaderAdapter.setHeaderView(0, R.layout.structure_child_header_item, departmentInfos);
            }
        }

        // The adapter is attached only now, once headers are known.
        commonSelectRv.setAdapter(mHeaderAdapter);
        // Section titles are 20dp high with 12sp text and are shifted past the header rows by the
        // header count.
        mDecoration = new SuspensionDecoration(getActivity(), employeeInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(ActivityCompat.getColor(getContext(), R.color.font_black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());

        // Each call adds another suspension decoration and divider to the list.
        commonSelectRv.addItemDecoration(mDecoration);
        commonSelectRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Rebinds the index bar, adapters and decoration to the refilled lists.
        initData();
        // The hint view shows the pressed letter, and the index bar scrolls through layoutManager.
        commonSelectIndexBar.setmPressedShowTextView(tvSideBarHint)//设置字母提示的TextView
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager);
    }


    @Override
    public void onGetTrainingMemberSuccess(ArrayList<M_DepartmentSignGroupInfo> m_departmentSignGroupInfos) {
        // A null or empty result returns at once: lists, headers and breadcrumb stay as they were.
        if (m_departmentSignGroupInfos == null || m_departmentSignGroupInfos.size() == 0){
            return;
        }
        if (departmentInfos == null) {
            departmentInfos = new ArrayList<>();
        }
        if (employeeInfos == null) {
            employeeInfos = new ArrayList<>();
        }
        departmentInfos.clear();
        employeeInfos.clear();
        DepartmentInfo titleDepartment = new DepartmentInfo();
        titleDepartment.setId(MY_DEPARTMENT_ID);
        // This compares the literal title that M_TrainSignUpListActivity sends, the same as
        // getTrainingMember, so the title matches the request that was sent.
        if ("补签退".equals(mTitleText)){
            titleDepartment.setName("未签退");
        }else {
            titleDepartment.setName("未签到");
        }
        titleDepartment.setIsChat(0);
        ((M_SelectRepairMemberActivity)getActivity()).headDepartmentInfos.add(titleDepartment);
        ((M_SelectRepairMemberActivity)getActivity()).horizontalTitleAdapter.notifyDataSetChanged();
        ((M_SelectRepairMemberActivity)getActivity()).scrollRecycleView();

        // Groups that are null are skipped, and each member is added once even if it appears in
        // several groups, keeping the first group's name and image.
        for (M_DepartmentSignGroupInfo departmentSignGroupInfo: m_departmentSignGroupInfos){
            if (departmentSignGroupInfo == null){
                continue;
            }
            M_DepartmentSignGroupInfo.RTrainingMemberBean rTrainingMember = departmentSignGroupInfo.getRTrainingMember();
            // A group without member rows is skipped. Later groups are still read.
            if (departmentSignGroupInfo.getRTrainingMember() == null){
                continue;
            }
            List<M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean> rTrainingMemberRows = rTrainingMember.getRows();
            for (M_DepartmentSignGroupInfo.RTrainingMemberBean.RowsBean member: rTrainingMemberRows){
                // contains scans the growing list, so a member seen in an earlier group is not
                // added again.
                if (!contains(member.getUserId())){
                    EmployeeInfo employeeInfo = new EmployeeInfo();
                    employeeInfo.setUserId(member.getUserId());
                    employeeInfo.setName(member.getUserName());
                    employeeInfo.setFaceImage(member.getFaceImage());
                    employeeInfos.add(employeeInfo);
                }
            }
        }
        // departmentInfos stays empty here, so only members can be marked and the header
        // department list is empty.
        setSelectedData(((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos, departmentInfos, employeeInfos);
        // Chat mode never gets a select-all header on this list.
        if (isChat) {
            isAddAllSelect = false;
        }
        setupDataAndHeaderView();
    }

    /**
     * Linear search of employeeInfos by userId; true on the first match.
     */
    public boolean contains(String userId){
        boolean isEquals = false;
        for (EmployeeInfo employeeInfo : employeeInfos) {
            if (employeeInfo.getUserId().equals(userId)) {
                isEquals = true;
                break;
            }
        }
        return isEquals;
    }
}
