/*
 * Lets the user search the company's contacts by keyword and pick results for the hosting
 * CommonSelectActivity. Each edit of the search box sends the cleaned keyword to a
 * SearchContactsPresenter. Its searchContactsOnSuccess callback refills the baseInfos list that
 * backs the adapter. Tapping a result either returns one employee to the caller and finishes the
 * activity, or toggles the item in the activity's commonSelectInfos list and refreshes the
 * activity's views; the AdapterSelectType argument decides which. The fragment casts its activity
 * to CommonSelectActivity throughout, so it only works hosted there.
 */
package com.cytenor.bedrock.company.fragment;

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
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.ContactSearchInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.activity.CommonSelectActivity;
import com.cytenor.bedrock.company.adapter.CompanySearchSelectRvAdapter;
import com.cytenor.bedrock.contacts.presenter.SearchContactsPresenter;
import com.cytenor.bedrock.contacts.view.SearchContactsView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxKeyboardTool;

import java.util.ArrayList;

public class CompanySelectUserSearchFragment extends BaseFragment implements SearchContactsView{

    public static final String TAG = CompanySelectUserSearchFragment.class.getSimpleName();
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_cancel_text)
    TextView mCancelText;
    @BindView(R.id.m_company_search_rv)
    RecyclerView mCompanySearchRv;
    Unbinder unbinder;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    private CompanySearchSelectRvAdapter companySearchSelectRvAdapter;
    /**
     * Selection mode read from the AdapterSelectType argument: 1 returns a single employee, and
     * any other value toggles items in the activity's shared selection list.
     */
    private int mAdapterType;
    private String mDepartmentId = "";
    private String mLevelCode = "";
    private boolean isSelectDepartment;
    private SearchContactsPresenter searchContactsPresenter;
    /**
     * Backing list for companySearchSelectRvAdapter; it is cleared and refilled in place, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private ArrayList<BaseInfo> baseInfos;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_select_user_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static CompanySelectUserSearchFragment newInstance(Bundle args) {
        CompanySelectUserSearchFragment fragment = new CompanySelectUserSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads DepartmentId (no default), AdapterSelectType (default 1) and SelectDepartment (default
     * false) from the arguments passed to newInstance.
     */
    @Override
    protected void setupPresenter() {
        Bundle bundle = getArguments();
        mDepartmentId = bundle.getString("DepartmentId");
        mAdapterType = bundle.getInt("AdapterSelectType",1);
        isSelectDepartment = bundle.getBoolean("SelectDepartment",false);
        searchContactsPresenter = new SearchContactsPresenter(this);
    }

    /**
     * Opens the keyboard on the search box and builds the adapter over the empty baseInfos list.
     * setupClick registers listeners on this adapter, so it relies on setupView having run first.
     */
    @Override
    protected void setupView() {
        RxKeyboardTool.showSoftInput(getActivity(), mSearchEt);
        baseInfos = new ArrayList<>();
        mCompanySearchRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        companySearchSelectRvAdapter = new CompanySearchSelectRvAdapter(R.layout.select_user_item, baseInfos);
        companySearchSelectRvAdapter.setmAdapterType(mAdapterType);
        companySearchSelectRvAdapter.setSelectDepartment(isSelectDepartment);
        // Hands the adapter the activity's commonSelectInfos, the same list the item click handler
        // adds to and removes from.
        companySearchSelectRvAdapter.setSelectDataInfos(((CommonSelectActivity)_mActivity).commonSelectInfos);
        mCompanySearchRv.setAdapter(companySearchSelectRvAdapter);
        mCompanySearchRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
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
                // Trims the text and strips single quotes before searching, so "  O'Neil " is sent
                // as "ONeil". A box left empty after this clears the results and hides the no-data
                // tip instead of querying.
                String key =  mSearchEt.getText().toString().trim().replace("'","");
                if(RxDataTool.isNullString(key)){
                    noDataTipsTv.setVisibility(View.GONE);
                    baseInfos.clear();
                    companySearchSelectRvAdapter.notifyDataSetChanged();
                }else {
                    search(key, mLevelCode, mDepartmentId);
                }
            }
        });
        companySearchSelectRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseInfo baseInfo = (BaseInfo) companySearchSelectRvAdapter.getItem(position);
                // In single mode only EmployeeInfo rows act; tapping a department does nothing.
                // The chosen employee goes back as the "UserInfo" extra with RESULT_OK, and the
                // keyboard is hidden before the activity finishes.
                if(mAdapterType == 1){
                    // single selection: return the chosen employee to the caller
                    if(baseInfo instanceof EmployeeInfo){
                        Intent intent = new Intent();
                        intent.putExtra("UserInfo",baseInfo);
                        _mActivity.setResult(Activity.RESULT_OK,intent);
                        RxKeyboardTool.hideSoftInput(CompanySelectUserSearchFragment.this.getActivity(), mSearchEt);
                        CompanySelectUserSearchFragment.this.getActivity().finish();
                    }
                }else {
                    // Multi mode turns the tapped row into id, chat id, name, image and type, with
                    // type 1 for an employee and type 2 for a department; departments carry no
                    // face image.
                    String selectId = "";
                    String selectTxId = "";
                    String selectName = "";
                    String selectFaceImage = "";
                    int selectType = 1;
                    if(baseInfo instanceof EmployeeInfo){
                        EmployeeInfo employeeInfo = (EmployeeInfo) baseInfo;
                        selectId = employeeInfo.getUserId();
                        selectTxId = employeeInfo.getTXUserId();
                        selectName = employeeInfo.getName();
                        selectFaceImage = employeeInfo.getFaceImage();
                        selectType = 1;
                        // Flips the row's own select flag so its checkbox redraws; the shared list
                        // is updated separately below.
                        baseInfo.setSelect(!baseInfo.isSelect());
                    }else if(baseInfo instanceof DepartmentInfo){
                        DepartmentInfo departmentInfo = (DepartmentInfo) baseInfo;
                        selectId = departmentInfo.getId();
                        selectTxId = departmentInfo.getTXGroupId();
                        selectName = departmentInfo.getName();
                        selectType = 2;
                        baseInfo.setSelect(!baseInfo.isSelect());
                    }
                    // Toggles membership by id. If the activity already holds an entry with this
                    // id, it and its header image are removed; otherwise a new entry is added and
                    // its image shown. Tapping employee "u1" twice therefore adds it, then removes
                    // it.
                    CommonSelectInfo commonSelectInfo = isContainCommonInfo(selectId, ((CommonSelectActivity)getActivity()).commonSelectInfos);
                    if(commonSelectInfo != null){
                        ((CommonSelectActivity)getActivity()).commonSelectInfos.remove(commonSelectInfo);
                        ((CommonSelectActivity)getActivity()).deleteImage(commonSelectInfo.getId());
                    }else{
                        commonSelectInfo = new CommonSelectInfo();
                        commonSelectInfo.setName(selectName);
                        commonSelectInfo.setId(selectId);
                        commonSelectInfo.setTxId(selectTxId);
                        commonSelectInfo.setHeaderImage(selectFaceImage);
                        commonSelectInfo.setType(selectType);
                        ((CommonSelectActivity)getActivity()).showCheckImage(commonSelectInfo);
                        ((CommonSelectActivity)getActivity()).commonSelectInfos.add(commonSelectInfo);
                    }
                    // Redraws only the tapped row, then refreshes the activity's button and the
                    // fragment that lists the current selection.
                    companySearchSelectRvAdapter.notifyItemChanged(position);
                    ((CommonSelectActivity)getActivity()).updateBtnView();
                    ((CommonSelectActivity)getActivity()).commonSelectFragment.refresh();
                }
            }
        });
    }

    /**
     * Linear scan that returns the first entry whose id, passed through RUtils.filerEmpty, equals
     * Id, or null when none matches.
     */
    public CommonSelectInfo isContainCommonInfo(String Id,ArrayList<CommonSelectInfo> commonSelectInfos ){
        for(CommonSelectInfo commonSelectInfo : commonSelectInfos){
            if(RUtils.filerEmpty(commonSelectInfo.getId()).equals(Id)){
                return commonSelectInfo;
            }
        }
        return null;
    }

    @Override
    protected void setupData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Cancel pops this search page off the activity's back stack, shows the top views again and
     * removes the last entry of commonSelectFragments. That list must therefore hold at least one
     * entry.
     */
    @OnClick(R.id.m_cancel_text)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.m_cancel_text:
                ((CommonSelectActivity)getActivity()).fragmentManager.popBackStack();
                ((CommonSelectActivity)getActivity()).setAllTopViewLltShow(View.VISIBLE);
                ((CommonSelectActivity)getActivity()).commonSelectFragments.remove(((CommonSelectActivity)getActivity()).commonSelectFragments.size()-1);
                RxKeyboardTool.hideSoftInput(getActivity(), mSearchEt);
                break;
        }
    }

    /**
     * Repeats the empty-key check, so the presenter only ever receives a non-empty keyword.
     */
    public void search(String key,String levelCode,String departmentId){
        if(!RxDataTool.isNullString(key)) {
            searchContactsPresenter.searchContacts(key,levelCode,departmentId);
        }
    }

    /**
     * Replaces the results with departments first, then employees. For example, 2 departments and
     * 3 employees give 5 rows, with the departments at positions 0 and 1. A null response leaves
     * the current list and tip untouched.
     */
    @Override
    public void searchContactsOnSuccess(ContactSearchInfo contactSearchInfo) {
        if(contactSearchInfo != null) {
            // Recreated only if setupView has not yet filled the field.
            if(baseInfos == null){
                baseInfos = new ArrayList<>();
            }
            baseInfos.clear();
            if(contactSearchInfo.departmentInfos != null && contactSearchInfo.departmentInfos.size() > 0) {
                baseInfos.addAll(contactSearchInfo.departmentInfos);
            }
            if(contactSearchInfo.employeeInfos != null && contactSearchInfo.employeeInfos.size() > 0) {
                baseInfos.addAll(contactSearchInfo.employeeInfos);
            }
            // An empty result shows the no_search_data text; any result hides the tip.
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
