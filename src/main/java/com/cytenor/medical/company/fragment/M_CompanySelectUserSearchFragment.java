/*
 * Runs a contact search page inside M_SelectRepairMemberActivity. Each edit of the search box
 * sends the trimmed keyword, with single quotes removed, to SearchContactsPresenter, and
 * searchContactsOnSuccess refills the shared list baseInfos so the adapter can redraw. The
 * arguments read in setupPresenter configure the adapter in setupView, and setupClick then
 * attaches listeners to that adapter, so setupView must run first. In type 1, tapping an employee
 * returns it as the activity result. Otherwise taps toggle entries in the activity's
 * commonSelectInfos, and the activity's images, button and selectRepairFragment are then updated.
 */
package com.cytenor.medical.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.ContactSearchInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.adapter.CompanySearchSelectRvAdapter;
import com.cytenor.bedrock.contacts.presenter.SearchContactsPresenter;
import com.cytenor.bedrock.contacts.view.SearchContactsView;
import com.cytenor.medical.R;
import com.cytenor.medical.company.activity.M_SelectRepairMemberActivity;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxKeyboardTool;

import java.util.ArrayList;
import java.util.Iterator;

public class M_CompanySelectUserSearchFragment extends BaseFragment implements SearchContactsView{

    public final static String TAG = M_CompanySelectUserSearchFragment.class.getSimpleName();

    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_company_search_rv)
    RecyclerView mCompanySearchRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    Unbinder unbinder;

    private SearchContactsPresenter searchContactsPresenter;
    /**
     * The same list instance is handed to the adapter, so results are cleared and refilled in
     * place rather than replaced.
     */
    private ArrayList<BaseInfo> baseInfos;

    /**
     * Not reassigned in this class; it is passed as the level code on every search.
     */
    private String mLevelCode = "";
    private String mDepartmentId = "";

    private CompanySearchSelectRvAdapter companySearchSelectRvAdapter;


    /**
     * Value 1 (the default) picks one employee and finishes; any other value toggles several
     * employees or departments.
     */
    private int mAdapterType;

    private boolean isSelectDepartment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_company_select_user_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Callers supply the "DepartmentId", "AdapterSelectType" and "SelectDepartment" keys read in
     * setupPresenter.
     */
    public static M_CompanySelectUserSearchFragment newInstance(Bundle bundle){
        M_CompanySelectUserSearchFragment newsearch = new M_CompanySelectUserSearchFragment();
        newsearch.setArguments(bundle);
        return newsearch;
    }

    @Override
    protected void setupPresenter() {
        Bundle bundle = getArguments();
        // Becomes null when the key is absent, replacing the empty default.
        mDepartmentId = bundle.getString("DepartmentId");
        mAdapterType = bundle.getInt("AdapterSelectType", 1);
        isSelectDepartment = bundle.getBoolean("SelectDepartment", false);
        searchContactsPresenter = new SearchContactsPresenter(this);
    }

    @Override
    protected void setupView() {
        RxKeyboardTool.showSoftInput(getActivity(), mSearchEt);
        baseInfos = new ArrayList<>();
        mCompanySearchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        companySearchSelectRvAdapter = new CompanySearchSelectRvAdapter(R.layout.select_user_item, baseInfos);
        companySearchSelectRvAdapter.setmAdapterType(mAdapterType);
        companySearchSelectRvAdapter.setSelectDepartment(isSelectDepartment);
        // The adapter shares the activity's selection list so it can mark rows already chosen;
        // this cast requires M_SelectRepairMemberActivity as the host.
        companySearchSelectRvAdapter.setSelectDataInfos(((M_SelectRepairMemberActivity)_mActivity).commonSelectInfos);
        mCompanySearchRv.setAdapter(companySearchSelectRvAdapter);
        mCompanySearchRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, " O'Neil " becomes "ONeil"; a keyword that is empty after this
                // clears the results and hides the tip instead of searching.
                String keyword = mSearchEt.getText().toString().trim().replace("\'", "");
                if(RxDataTool.isNullString(keyword)){
                    noDataTipsTv.setVisibility(View.GONE);
                    baseInfos.clear();
                    companySearchSelectRvAdapter.notifyDataSetChanged();
                }else {
                    // A request goes out on every edit, and each reply replaces the list shown.
                    search(keyword, mLevelCode, mDepartmentId);
                }
            }
        });
        companySearchSelectRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseInfo baseInfo = companySearchSelectRvAdapter.getItem(position);
                // type 1: pick a single user and return it to the caller
                if(mAdapterType == 1){
                    // Department rows are ignored in this mode, so only an employee ends the
                    // screen.
                    if (baseInfo instanceof EmployeeInfo){
                        Intent intent = new Intent();
                        intent.putExtra("UserInfo", baseInfo);
                        _mActivity.setResult(Activity.RESULT_OK, intent);
                        RxKeyboardTool.hideSoftInput(getActivity(), mSearchEt);
                        getActivity().finish();
                    }
                }else {
                    String id = "", txid = "", name="", headerId = "";
                    // The type is stored in CommonSelectInfo: 1 for an employee, 2 for a
                    // department.
                    int type = 1;
                    if (baseInfo instanceof EmployeeInfo){
                        EmployeeInfo info = (EmployeeInfo) baseInfo;
                        id = info.getUserId();
                        txid = info.getTXUserId();
                        name = info.getName();
                        headerId = info.getFaceImage();
                        type = 1;
                        // Flips the row's own check state; the shared selection list is synced
                        // just below.
                        baseInfo.setSelect(!baseInfo.isSelect());
                    }else if(baseInfo instanceof DepartmentInfo){
                        DepartmentInfo info = (DepartmentInfo)baseInfo;
                        id = info.getId();
                        txid = info.getTXGroupId();
                        name = info.getName();
                        headerId = "";
                        type = 2;
                        baseInfo.setSelect(!baseInfo.isSelect());
                    }

                    // Matching by id decides between removing and adding, so a second tap on the
                    // same row undoes the first.
                    CommonSelectInfo commonSelectInfo = isContainCommonInfo(id, ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos);
                    if(commonSelectInfo != null){
                        ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.remove(commonSelectInfo);
                        ((M_SelectRepairMemberActivity)getActivity()).deleteImage(commonSelectInfo.getId());
                    }else{
                        CommonSelectInfo commonSelectInfo1 = new CommonSelectInfo();
                        commonSelectInfo1.setName(name);
                        commonSelectInfo1.setId(id);
                        commonSelectInfo1.setTxId(txid);
                        commonSelectInfo1.setHeaderImage(headerId);
                        commonSelectInfo1.setType(type);
                        ((M_SelectRepairMemberActivity)getActivity()).showCheckImage(commonSelectInfo1);
                        ((M_SelectRepairMemberActivity)getActivity()).commonSelectInfos.add(commonSelectInfo1);
                    }
                    // Only the tapped row is redrawn here; the activity then updates its button
                    // and refreshes selectRepairFragment so both views reflect the new selection.
                    companySearchSelectRvAdapter.notifyItemChanged(position);
                    ((M_SelectRepairMemberActivity)getActivity()).updateBtnView();
                    ((M_SelectRepairMemberActivity)getActivity()).selectRepairFragment.refresh();
                }

            }
        });
    }

    /**
     * Linear scan that returns the first entry whose id, after RUtils.filerEmpty, equals Id, or
     * null when none matches or the list is empty.
     */
    public CommonSelectInfo isContainCommonInfo(String Id, ArrayList<CommonSelectInfo> commonSelectInfos){
        CommonSelectInfo commonSelectInfo1 = null;
        for(CommonSelectInfo info: commonSelectInfos){
            if(RUtils.filerEmpty(info.getId()).equals(Id)){
                commonSelectInfo1 = info;
                break;
            }
        }
        return commonSelectInfo1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Cancel pops this page off the back stack, shows the activity's top views again and drops the
     * last entry of selectRepairFragments, so it relies on that entry having been pushed for this
     * search.
     */
    @OnClick({R.id.m_cancel_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancel_text:
                ((M_SelectRepairMemberActivity)getActivity()).fragmentManager.popBackStack();
                ((M_SelectRepairMemberActivity)getActivity()).setAllTopViewLltShow(View.VISIBLE);
                ((M_SelectRepairMemberActivity)getActivity()).selectRepairFragments.remove(((M_SelectRepairMemberActivity)getActivity()).selectRepairFragments.size()-1);
                RxKeyboardTool.hideSoftInput(getActivity(), mSearchEt);
                break;
        }
    }

    /**
     * A second guard, so direct callers with an empty keyword send no request.
     */
    public void search(String keywords, String levelCode, String departmentId){
        if(!RxDataTool.isNullString(keywords)){
            searchContactsPresenter.searchContacts(keywords, levelCode, departmentId);
        }
    }

    /**
     * A null reply is ignored and leaves the previous results shown.
     */
    @Override
    public void searchContactsOnSuccess(ContactSearchInfo contactSearchInfo) {
        if(contactSearchInfo != null){
            if(baseInfos == null){
                baseInfos = new ArrayList<>();
            }

            baseInfos.clear();
            // Departments come before employees. For example, 2 departments and 3 employees give 5
            // rows, with the departments at positions 0 and 1.
            if(contactSearchInfo.departmentInfos != null && contactSearchInfo.departmentInfos.size() > 0){
                baseInfos.addAll(contactSearchInfo.departmentInfos);
            }
            if(contactSearchInfo.employeeInfos != null && contactSearchInfo.employeeInfos.size() > 0){
                baseInfos.addAll(contactSearchInfo.employeeInfos);
            }

            // The tip appears only when a reply had no rows; an empty keyword hides it instead.
            if(baseInfos.size() == 0){
                noDataTipsTv.setVisibility(View.VISIBLE);
                noDataTipsTv.setText(getString(R.string.no_search_data));
            }else {
                noDataTipsTv.setVisibility(View.GONE);
            }

            companySearchSelectRvAdapter.notifyDataSetChanged();
        }
    }
}
