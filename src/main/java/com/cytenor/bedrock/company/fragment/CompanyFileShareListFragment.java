/*
 * Shows one level of a company's organization as a selectable list. Child departments sit in a
 * nested list inside a header row, and members fill the main list with an index bar and floating
 * section titles. Rows come either from FileShareInfo entries passed in the arguments when
 * isFirstIn is set, or from a presenter request for the given department, answered through
 * getChildDepartmentAndMemberListOnSuccess. Each tick or untick edits the host
 * CompanyFileShareListActivity's commonSelectInfos list and its check images, so selections are
 * shared by every stacked instance of this fragment. Tapping an unselected department adds a fresh
 * instance for that department to the activity's container.
 */
package com.cytenor.bedrock.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.company.activity.CompanyFileShareListActivity;
import com.cytenor.bedrock.company.adapter.CommonShareFileSelectRvAdapter;
import com.cytenor.bedrock.company.presenter.GetChildDepartmentAndMemberListPresenter;
import com.cytenor.bedrock.company.view.GetChildDepartmentAndMemberListView;
import com.cytenor.bedrock.contacts.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.cytenor.bedrock.contacts.utils.ViewHolder;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the view side of the child-department request, so the presenter built in
 * setupPresenter can hand its result back to this instance.
 */
public class CompanyFileShareListFragment extends BaseFragment implements GetChildDepartmentAndMemberListView {
    public static final String TAG = CommonSelectFragment.class.getSimpleName();

    @BindView(R.id.common_select_rv)
    RecyclerView commonSelectRv;
    @BindView(R.id.common_select_indexBar)
    IndexBar commonSelectIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    private String companyId = "";
    private CompanyInfo companyInfo;

    private LinearLayoutManager layoutManager;
    /**
     * Child departments of this level. The header row is given this very list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<DepartmentInfo> departmentInfos;
    /**
     * Members shown in the main list. The row adapter, the section decoration and the index bar
     * are all handed this same list, which is why updates clear and refill it instead of assigning
     * a new one.
     */
    private ArrayList<EmployeeInfo> employeeInfos;

    /**
     * Divider for the nested department list, created on the first header bind and reused on later
     * binds.
     */
    private DividerItemDecoration headDividerItemDecoration = null;
    /**
     * Becomes true once the divider is attached to the header list, so later header rebinds do not
     * stack another copy of it.
     */
    private boolean hasDividerItemDecoration = false;
    private int type = 0;

    /**
     * When true, rows are built from the shareInfos argument and no presenter request is made.
     */
    private boolean isFirstIn=false;

    private String departmentId = "";
    private boolean isAddAllSelect = false;//显示‘全部’条目

    /**
     * Selection type codes stored in CommonSelectInfo entries. setSelectedData compares against
     * the literals 1 and 2, so these values must stay in step with it.
     */
    public static final int DEPARTMENT_MEMBER_TYPE = 1;
    public static final int DEPARTMENT_TYPE = 2;

    /**
     * A value of 1 (DEPARTMENT_MEMBER_TYPE) turns a member tap into a pick-and-return result; any
     * other value toggles selection instead.
     */
    private int mAdapterType;

    private boolean isSelectDepartment = false;
    private boolean isSelectFriend = false;

    private GetChildDepartmentAndMemberListPresenter getChildDepartmentAndMemberListPresenter;

    private CommonShareFileSelectRvAdapter commonSelectRvAdapter;
    public HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;

    private ArrayList<FileShareInfo> shareInfos;

    Unbinder unbinder;

    private ArrayList<DepartmentInfo> selectDepartmentInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_select, container, false);
        // Binds the annotated views to this fragment; the returned Unbinder is released in
        // onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Reads the launch arguments. Missing AdapterSelectType falls back to DEPARTMENT_TYPE and
     * missing SelectDepartment to true. A child instance opened from a department tap gets no
     * isFirstIn key, so getBoolean yields false and that instance loads its rows through the
     * presenter.
     */
    @Override
    protected void setupPresenter() {
        Bundle bundle = getArguments();
        companyId = bundle.getString("CorporationId");
        departmentId = bundle.getString("DepartmentId");
        type = bundle.getInt("type");
        isFirstIn=bundle.getBoolean("isFirstIn");
        mAdapterType = bundle.getInt("AdapterSelectType", DEPARTMENT_TYPE);
        isSelectDepartment = bundle.getBoolean("SelectDepartment", true);
        isSelectFriend=bundle.getBoolean("SelectFriend",false);
        if(isFirstIn){
            shareInfos= (ArrayList<FileShareInfo>) bundle.getSerializable("shareInfos");
        }

        // The fragment passes itself to the presenter as its view and sends an empty condition
        // object; getChildDepartmentAndMemberListOnSuccess is the callback it provides for the
        // answer.
        if(!isFirstIn) {
            companyInfo = GlobalData.getInstace().getCompany(companyId);
            getChildDepartmentAndMemberListPresenter = new GetChildDepartmentAndMemberListPresenter(this);
            JSONObject condition = new JSONObject();

            getChildDepartmentAndMemberListPresenter.getChildDepartmentAndMemberList(departmentId, condition);
        }
    }

    /**
     * Builds empty lists, the member adapter, the header wrapper, the decorations and the index
     * bar. In first-entry mode it then fills them from shareInfos.
     */
    @Override
    protected void setupView() {

        // Reset so that the header list of this newly built view gets the divider attached once.
        hasDividerItemDecoration = false;
        departmentInfos = new ArrayList<>();
        selectDepartmentInfos  = new ArrayList<>();
        employeeInfos = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getActivity());
        commonSelectRv.setLayoutManager(layoutManager);
        commonSelectRvAdapter = new CommonShareFileSelectRvAdapter(R.layout.select_user_item, employeeInfos);
        commonSelectRvAdapter.setmAdapterType(mAdapterType);
        commonSelectRvAdapter.setSelectDepartment(isSelectDepartment);

        // The wrapper draws header rows ahead of the member rows. onBindHeaderHolder runs on every
        // header bind, so each notify on the wrapper rewires these listeners and builds a new
        // nested department adapter.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(commonSelectRvAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.common_select_all_header_item:
                        RelativeLayout common_select_all_rlt = holder.getView(R.id.common_select_all_rlt);
                        final CheckBox common_select_all_checkbox = holder.getView(R.id.common_select_all_checkbox);
                        // The box is disabled while its state is set. The change listener below
                        // only acts when the box is enabled, so this refresh is not taken for a
                        // user tap that would select or clear everything.
                        if(allSelected())
                        {
                            common_select_all_checkbox.setEnabled(false);
                            common_select_all_checkbox.setChecked(true);
                            common_select_all_checkbox.setEnabled(true);
                        }else {
                            common_select_all_checkbox.setEnabled(false);
                            common_select_all_checkbox.setChecked(false);
                            common_select_all_checkbox.setEnabled(true);
                        }
                        common_select_all_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(buttonView.isEnabled()) {
                                    if(isChecked)
                                    {
                                        allSelect();
                                    }else {
                                        allNoSelect();
                                    }
                                }
                            }
                        });
                        // Tapping anywhere on the row forwards to the checkbox, which flips it and
                        // runs the listener above.
                        common_select_all_rlt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(common_select_all_checkbox.isEnabled())
                                {
                                    common_select_all_checkbox.performClick();
                                }
                            }
                        });
                        break;
                    case R.layout.structure_child_header_item:
                        // o is the list handed to setHeaderView, which is the departmentInfos
                        // field. This local name shadows that field.
                        final ArrayList<DepartmentInfo> departmentInfos = (ArrayList<DepartmentInfo>) o;
                        final RecyclerView recyclerView = holder.getView(R.id.header_Rv);

                        final CommonShareFileSelectRvAdapter departmentAdapter = new CommonShareFileSelectRvAdapter(R.layout.select_department_item, departmentInfos);
                        departmentAdapter.setmAdapterType(mAdapterType);
                        departmentAdapter.setSelectDepartment(isSelectDepartment);
                        // The nested adapter reads the activity's shared selection list, the same
                        // one the member adapter gets, so both lists draw from one set of ticks.
                        departmentAdapter.setSelectDataInfos(((CompanyFileShareListActivity) _mActivity).commonSelectInfos);
                        departmentAdapter.setOnCheckBoxClickListener(new CommonShareFileSelectRvAdapter.OnCheckBoxClickListener() {
                            @Override
                            public void onItemCheckChange(int position) {
                                final CheckBox checkBox = (CheckBox) departmentAdapter.getViewByPosition(recyclerView, position, R.id.user_checkbox);
                                BaseInfo baseInfo = (BaseInfo)departmentAdapter.getItem(position);
                                String id = "";
                                String name = "";
                                String headerFaceImage = "";
                                // This local shadows the field. The value 2 matches
                                // DEPARTMENT_TYPE, the code setSelectedData looks for on
                                // department entries.
                                int type = 2;
                                if(baseInfo instanceof  DepartmentInfo) {
                                    DepartmentInfo departmentInfo = (DepartmentInfo) baseInfo;
                                    id = departmentInfo.getId();
                                    name = departmentInfo.getName();
                                    // Flips the item's own flag and shows it with the box
                                    // disabled, the same guard used for the select-all box.
                                    baseInfo.setSelect(!baseInfo.isSelect());
                                    checkBox.setEnabled(false);
                                    checkBox.setChecked(baseInfo.isSelect());
                                    checkBox.setEnabled(true);
                                }

                                // Toggles the entry in the activity's shared list. An existing
                                // entry with this id is removed together with its check image;
                                // otherwise a new department entry is added and its image shown.
                                CommonSelectInfo info = isContainCommonInfo(id, ((CompanyFileShareListActivity) getActivity()).commonSelectInfos);
                                if (info != null) {
                                    ((CompanyFileShareListActivity) getActivity()).commonSelectInfos.remove(info);
                                    ((CompanyFileShareListActivity) getActivity()).deleteImage(info.getId());
                                }
                                else{
                                    CommonSelectInfo commonInfo = new CommonSelectInfo();
                                    commonInfo.setName(name);
                                    commonInfo.setId(id);
                                    commonInfo.setHeaderImage(headerFaceImage);
                                    commonInfo.setType(type);
                                    ((CompanyFileShareListActivity) getActivity()).showCheckImage(commonInfo);
                                    ((CompanyFileShareListActivity) getActivity()).commonSelectInfos.add(commonInfo);
                                }
                                updateConfirmBtn();
                            }
                        });
                        departmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A department that is already ticked cannot be opened; only
                                // unticked ones push a child level.
                                CheckBox checkBox = (CheckBox)view.findViewById(R.id.user_checkbox);
                                if(checkBox.isChecked()){
                                    RxToast.success("不可点击");
                                }else {

                                    BaseInfo baseInfo = (BaseInfo) departmentAdapter.getItem(position);
                                    if (baseInfo instanceof DepartmentInfo) {
                                        DepartmentInfo departmentInfo = (DepartmentInfo) baseInfo;
                                        // Opens the tapped department as a new instance of this
                                        // fragment, added on top in select_common_container and
                                        // recorded in the activity's fragments list. Its arguments
                                        // carry the corporation and department ids plus the
                                        // current selection mode.
                                        FragmentTransaction ft = ((CompanyFileShareListActivity) getActivity()).fragmentManager.beginTransaction();
                                        ft.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_out);
                                        ((CompanyFileShareListActivity) getActivity()).commonSelectFragment = new CompanyFileShareListFragment();
                                        ((CompanyFileShareListActivity) getActivity()).fragments.add(((CompanyFileShareListActivity) getActivity()).commonSelectFragment);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("CorporationId", departmentInfo.getCorporationId());
                                        bundle.putString("DepartmentId", departmentInfo.getId());
                                        bundle.putInt("AdapterSelectType", mAdapterType);
                                        bundle.putBoolean("SelectDepartment", isSelectDepartment);
                                        ((CompanyFileShareListActivity) getActivity()).commonSelectFragment.setArguments(bundle);
                                        ft.add(R.id.select_common_container, ((CompanyFileShareListActivity) getActivity()).commonSelectFragment).commit();
                                        ft.addToBackStack(departmentInfo.getId());
                                    }
                                }
                            }
                        });
                        departmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    default:
                                        return;
                                }
                            }
                        });
                        recyclerView.setAdapter(departmentAdapter);
                        if(headDividerItemDecoration == null)
                            headDividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                        if(!hasDividerItemDecoration)
                            recyclerView.addItemDecoration(headDividerItemDecoration);
                        hasDividerItemDecoration = true;
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        break;
                }

            }
        };
        // Either one or two header rows precede the members. The decoration and the index bar read
        // getHeaderViewCount afterwards, so the headers must be set before those are configured.
        if(isAddAllSelect) {
            mHeaderAdapter.setHeaderView(0, R.layout.common_select_all_header_item, "");
            mHeaderAdapter.setHeaderView(1, R.layout.structure_child_header_item, departmentInfos);
        } else {
            mHeaderAdapter.setHeaderView(0, R.layout.structure_child_header_item, departmentInfos);
        }
        commonSelectRv.setAdapter(mHeaderAdapter);
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration = new SuspensionDecoration(getActivity(), employeeInfos)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setColorTitleFont(ActivityCompat.getColor(getContext(), R.color.font_black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        // Section titles belong to the member rows; the header count passed above offsets them
        // past the header rows.
        commonSelectRv.addItemDecoration(mDecoration);
        commonSelectRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        initData();

        commonSelectIndexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);

        // First-entry mode. Each share entry becomes a department (project group target) or a
        // member (friend target), and entries of any other target type are dropped. For example,
        // entries of types group, friend and a third type give one department and one member.
        if(isFirstIn){
            ArrayList<DepartmentInfo> departments=new ArrayList<>();
            ArrayList<DepartmentMemberInfo> employees=new ArrayList<>();
            for(FileShareInfo f:shareInfos){
                if(f.getShareTargetType()== Constant.SHARE_TO_PROJECT_GROUP){
                    DepartmentInfo department=new DepartmentInfo();
                    department.setTXGroupId(f.getTXUserId());
                    department.setName(f.getName());
                    department.setId(f.getShareTargetId());
                    department.setChildMemberCount(f.getChildMemberCount());
                    department.setIsChat(f.getIsChat());
                    departments.add(department);
                }if(f.getShareTargetType() == Constant.SHARE_TO_FRIEND) {
                    DepartmentMemberInfo employee = new DepartmentMemberInfo();
                    employee.setUserId(f.getShareTargetId());
                    employee.setTXUserId(f.getTXUserId());
                    employee.setName(f.getName());
                    employee.setFaceImage(f.getFaceImage());
                    employees.add(employee);
                }
            }
            getMyDepartmentsAndMembersSuccess(departments,employees);
        }
    }

    /**
     * Replaces the current rows with the given lists in place, marks the rows already in the
     * shared selection, sorts the members and redraws. DepartmentMemberInfo rows go into the
     * EmployeeInfo list, so that type must extend EmployeeInfo.
     */
    private void getMyDepartmentsAndMembersSuccess(ArrayList<DepartmentInfo> departmentInfos, ArrayList<DepartmentMemberInfo> employeeInfos) {
        if(this.departmentInfos==null)
            this.departmentInfos=new ArrayList<>();

        if(this.employeeInfos==null)
            this.employeeInfos=new ArrayList<>();

        this.departmentInfos.clear();
        this.employeeInfos.clear();

        this.departmentInfos.addAll(departmentInfos);
        this.employeeInfos.addAll(employeeInfos);

        setSelectedData(((CompanyFileShareListActivity) getActivity()).commonSelectInfos, this.departmentInfos, this.employeeInfos);

        // Sorts the member list in place through the index bar's data helper, so the rows follow
        // the index order.
        commonSelectIndexBar.getDataHelper().sortSourceDatas(this.employeeInfos);

        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Removes from the shared selection, with their check images, the entries whose id matches a
     * department id or member user id on this level. Selections from other levels stay. The items'
     * own isSelect flags are not changed here.
     */
    private void allNoSelect()
    {
        for(DepartmentInfo departmentInfo: departmentInfos)
        {
            CommonSelectInfo info = isContainCommonInfo(departmentInfo.getId(), ((CompanyFileShareListActivity) getActivity()).commonSelectInfos);
            if (info != null) {
                ((CompanyFileShareListActivity) getActivity()).commonSelectInfos.remove(info);
                ((CompanyFileShareListActivity) getActivity()).deleteImage(info.getId());
            }
        }
        for(EmployeeInfo departmentMemberInfo: employeeInfos )
        {
            CommonSelectInfo info = isContainCommonInfo(departmentMemberInfo.getUserId(), ((CompanyFileShareListActivity) getActivity()).commonSelectInfos);
            if (info != null) {
                ((CompanyFileShareListActivity) getActivity()).commonSelectInfos.remove(info);
                ((CompanyFileShareListActivity) getActivity()).deleteImage(info.getId());
            }
        }
        updateConfirmBtn();
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * True only when this level has at least one row and every member user id and every department
     * id appears among the shared selection ids. For example, two selected members and one
     * unselected department make the department loop return false. An empty level returns false,
     * so the select-all box starts unticked.
     */
    private boolean allSelected()
    {
        if(employeeInfos.size() == 0 && departmentInfos.size() == 0)
            return false;
        boolean isFind = false;
        for(EmployeeInfo departmentMemberInfo: employeeInfos )
        {
            isFind = false;
            for(CommonSelectInfo commonSelectInfo: ((CompanyFileShareListActivity) getActivity()).commonSelectInfos)
            {
                if(departmentMemberInfo.getUserId().equals(commonSelectInfo.getId()))
                {
                    isFind = true;
                    break;
                }
            }
            if(!isFind) return false;
        }
        for(DepartmentInfo departmentMemberInfo: departmentInfos )
        {
            isFind = false;
            for(CommonSelectInfo commonSelectInfo: ((CompanyFileShareListActivity) getActivity()).commonSelectInfos)
            {
                if(departmentMemberInfo.getId().equals(commonSelectInfo.getId()))
                {
                    isFind = true;
                    break;
                }
            }
            if(!isFind) return false;
        }
        return true;
    }

    /**
     * Adds a selection entry, with its check image, for each department (DEPARTMENT_TYPE, no
     * header image) and each member (DEPARTMENT_MEMBER_TYPE, face image) not yet selected. Entries
     * already present are left alone, so repeated calls add no duplicates.
     */
    private void allSelect()
    {
        for(DepartmentInfo departmentInfo: departmentInfos )
        {
            CommonSelectInfo info = isContainCommonInfo(departmentInfo.getId(), ((CompanyFileShareListActivity) getActivity()).commonSelectInfos);
            if(info == null) {
                CommonSelectInfo commonInfo = new CommonSelectInfo();
                commonInfo.setName(departmentInfo.getName());
                commonInfo.setId(departmentInfo.getId());
                commonInfo.setHeaderImage("");
                commonInfo.setType(DEPARTMENT_TYPE);
                ((CompanyFileShareListActivity) getActivity()).showCheckImage(commonInfo);
                ((CompanyFileShareListActivity) getActivity()).commonSelectInfos.add(commonInfo);
            }
        }
        for(EmployeeInfo departmentMemberInfo: employeeInfos )
        {
            CommonSelectInfo info = isContainCommonInfo(departmentMemberInfo.getUserId(), ((CompanyFileShareListActivity) getActivity()).commonSelectInfos);
            if(info == null) {
                CommonSelectInfo commonInfo = new CommonSelectInfo();
                commonInfo.setName(departmentMemberInfo.getName());
                commonInfo.setId(departmentMemberInfo.getUserId());
                commonInfo.setHeaderImage(departmentMemberInfo.getFaceImage());
                commonInfo.setType(DEPARTMENT_MEMBER_TYPE);
                ((CompanyFileShareListActivity) getActivity()).showCheckImage(commonInfo);
                ((CompanyFileShareListActivity) getActivity()).commonSelectInfos.add(commonInfo);
            }
        }
        updateConfirmBtn();
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Points the index bar and the section decoration at the member list and gives the row adapter
     * the current shared selection. The index bar gets the header count so its positions skip the
     * header rows, which means this must run after the headers are set.
     */
    private void initData() {
        commonSelectIndexBar.setmSourceDatas(employeeInfos)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();
        mHeaderAdapter.notifyDataSetChanged();
        commonSelectRvAdapter.setSelectDataInfos(((CompanyFileShareListActivity) _mActivity).commonSelectInfos);
        commonSelectRvAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(employeeInfos);
    }

    @Override
    public void setupClick() {
        commonSelectRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {

                int headerViewCount = mHeaderAdapter.getHeaderViewCount();
                // position counts the wrapper's header rows, so they are subtracted to index the
                // member list. With only the department header, tapping the first member gives
                // position 1 and item 0. The raw position is still what locates the row view in
                // commonSelectRv below.
                BaseInfo baseInfo = (BaseInfo) commonSelectRvAdapter.getItem(position-headerViewCount);
                // Picker mode: tapping a member returns it as RESULT_OK data under UserInfo and
                // closes the activity. Tapping any other item does nothing here.
                if(mAdapterType == 1)
                {
                    if(baseInfo instanceof EmployeeInfo) {
                        Intent intent = new Intent();
                        intent.putExtra("UserInfo", baseInfo);
                        _mActivity.setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
                else
                {
                    // Multi-select mode. The row's checkbox is found by the raw list position and
                    // stops taking clicks and focus itself, so the row tap drives it.
                    final CheckBox checkBox = (CheckBox) adapter.getViewByPosition(commonSelectRv, position, R.id.user_checkbox);
                    checkBox.setClickable(false);
                    checkBox.setFocusable(false);
                    String id = "";
                    String name = "";
                    String headerFaceImage = "";
                    int type = DEPARTMENT_MEMBER_TYPE;
                    if(baseInfo instanceof  EmployeeInfo) {
                        EmployeeInfo departmentMemberInfo = (EmployeeInfo) baseInfo;
                        id = departmentMemberInfo.getUserId();
                        name = departmentMemberInfo.getName();
                        headerFaceImage = departmentMemberInfo.getFaceImage();
                        type = DEPARTMENT_MEMBER_TYPE;
                        // Flips the item flag and shows it with the box disabled, the same guard
                        // used for the header boxes.
                        baseInfo.setSelect(!baseInfo.isSelect());
                        checkBox.setEnabled(false);
                        checkBox.setChecked(baseInfo.isSelect());
                        checkBox.setEnabled(true);
                    }

                    // An existing entry with this id is removed with its check image; otherwise a
                    // member entry is added and its image shown.
                    CommonSelectInfo info = isContainCommonInfo(id, ((CompanyFileShareListActivity) getActivity()).commonSelectInfos);
                    if(info != null)
                    {
                        ((CompanyFileShareListActivity) getActivity()).commonSelectInfos.remove(info);
                        ((CompanyFileShareListActivity) getActivity()).deleteImage(info.getId());
                    }else {
                        CommonSelectInfo commonInfo = new CommonSelectInfo();
                        commonInfo.setName(name);
                        commonInfo.setId(id);
                        commonInfo.setHeaderImage(headerFaceImage);
                        commonInfo.setType(type);
                        ((CompanyFileShareListActivity) getActivity()).showCheckImage(commonInfo);
                        ((CompanyFileShareListActivity) getActivity()).commonSelectInfos.add(commonInfo);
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
        // After this the bound views must not be used.
        unbinder.unbind();
        Log.e(TAG, "onDestroyView: " );
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: " );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: " );
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
        // Redraws headers and rows on each resume, so the ticks match the shared selection as it
        // is now.
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Common refresh after any selection change. It lets the activity update its button and gives
     * the row adapter the shared list again. It then redraws the member rows and the header, which
     * rebuilds the nested department adapter.
     */
    public void updateConfirmBtn() {
        ((CompanyFileShareListActivity) _mActivity).updateBtnView();
        commonSelectRvAdapter.setSelectDataInfos(((CompanyFileShareListActivity) _mActivity).commonSelectInfos);
        commonSelectRvAdapter.notifyDataSetChanged();
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by id that returns the first matching entry. It returns null when none
     * matches, which callers treat as not selected.
     */
    public CommonSelectInfo isContainCommonInfo(String Id, ArrayList<CommonSelectInfo> commonSelectInfos) {
        for(CommonSelectInfo commonInfo: commonSelectInfos)
        {
            if(commonInfo.getId().equals(Id))
            {
                return commonInfo;
            }
        }
        return null;
    }

    /**
     * Same search over departments by id, used by setSelectedData.
     */
    public DepartmentInfo isContainDepartment(String Id, ArrayList<DepartmentInfo> departmentInfos) {
        for(DepartmentInfo departmentInfo: departmentInfos)
        {
            if(departmentInfo.getId().equals(Id))
            {
                return departmentInfo;
            }
        }
        return null;
    }

    /**
     * Same search over members, matched on user id rather than id.
     */
    public EmployeeInfo isContainDepartmentMember(String Id, ArrayList<EmployeeInfo> departmentMemberInfos)
    {
        for(EmployeeInfo departmentMemberInfo: departmentMemberInfos)
        {
            if(departmentMemberInfo.getUserId().equals(Id))
            {
                return departmentMemberInfo;
            }
        }
        return null;
    }

    /**
     * Takes the first element as the requested department, carrying its child departments and
     * members as row pages. A copy holding its id, name, corporation, parent and chat flag is
     * appended to the activity's headDepartmentInfos, and the activity's list is redrawn and
     * scrolled. A null or empty result leaves both lists cleared.
     */
    @Override
    public void getChildDepartmentAndMemberListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {

        if(this.departmentInfos==null)
            this.departmentInfos=new ArrayList<>();

        if(employeeInfos==null)
            employeeInfos=new ArrayList<>();

        this.departmentInfos.clear();
        employeeInfos.clear();

        if(departmentInfos!=null&&departmentInfos.size()>0) {
            DepartmentInfo titleDepartment = departmentInfos.get(0);
            titleDepartment.setCompany(true);
            DepartmentInfo cDepartmentInfo = new DepartmentInfo();
            cDepartmentInfo.setId(titleDepartment.getId());
            cDepartmentInfo.setName(titleDepartment.getName());
            cDepartmentInfo.setCorporationId(titleDepartment.getCorporationId());
            cDepartmentInfo.setParentId(titleDepartment.getParentId());
            cDepartmentInfo.setIsChat(titleDepartment.getIsChat());
            ((CompanyFileShareListActivity) getActivity()).headDepartmentInfos.add(cDepartmentInfo);
            ((CompanyFileShareListActivity) getActivity()).commonAdapter.notifyDataSetChanged();
            ((CompanyFileShareListActivity) getActivity()).scrollRecycleView();

            ArrayList<DepartmentInfo> cDepartmentInfos=departmentInfos.get(0).getRDepartment().getRows();
            this.departmentInfos.addAll(cDepartmentInfos);

            ArrayList<DepartmentMemberInfo> cDepartmentMemberInfos=departmentInfos.get(0).getRDepartmentMember().getRows();

            // Skip the current user
            for(DepartmentMemberInfo cDepartmentMemberInfo:cDepartmentMemberInfos){

                // Compares against the logged-in user id from GlobalData. For example, with
                // members u1, u2 and u3 and current user u2, only u1 and u3 are listed.
                if(!cDepartmentMemberInfo.getUserId().equals(GlobalData.getInstace().getUserId())){
                    employeeInfos.add(cDepartmentMemberInfo);
                }

            }

            setSelectedData(((CompanyFileShareListActivity) getActivity()).commonSelectInfos, this.departmentInfos, this.employeeInfos);
        }
        commonSelectIndexBar.getDataHelper().sortSourceDatas(employeeInfos);
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * Sets isSelect on rows present in the shared selection. Type 2 entries are matched against
     * department ids, type 1 entries against member user ids, and other types are ignored. It only
     * sets flags to true, never clears them. Example: entries {d1, type 2} and {u7, type 1} mark
     * department d1 and member u7 when they are on this level.
     */
    public void setSelectedData(ArrayList<CommonSelectInfo> commSelectInfos, ArrayList<DepartmentInfo> departments,
                                ArrayList<EmployeeInfo> employees)
    {
        for(CommonSelectInfo c:commSelectInfos)
        {
            if(c.getType() == 2)
            {
                DepartmentInfo containDepartment = isContainDepartment(c.getId(), departments);
                if(containDepartment != null)
                    containDepartment.setSelect(true);
            }
            if(c.getType() == 1)
            {
                EmployeeInfo containDepartmentMember = isContainDepartmentMember(c.getId(), employees);
                if(containDepartmentMember != null)
                    containDepartmentMember.setSelect(true);
            }
        }
    }

    /**
     * Redraws the header wrapper, and with it the member rows, without touching any data.
     */
    public void refresh()
    {
        mHeaderAdapter.notifyDataSetChanged();
    }

}
