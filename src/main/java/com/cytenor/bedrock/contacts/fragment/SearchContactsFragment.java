/*
 * Shows a sectioned list of contact search results and opens the matching screen when a row or its
 * chat icon is tapped. A host calls search with a non-empty keyword. The search presenter answers
 * through searchContactsOnSuccess, which rebuilds contactSearchSections as a header plus rows for
 * each non-empty result category, then refreshes the adapter. The click handler reads each row's
 * search type to choose the Intent extras and the route code for switchToActivity. Friends missing
 * from the GlobalData cache are fetched first and opened from getUserInfoOnSuccess. setupView must
 * run before setupClick, because the listener is attached to the adapter that setupView creates.
 */
package com.cytenor.bedrock.contacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.ContactSearchContentInfo;
import com.cytenor.bedrock.common.data.ContactSearchInfo;
import com.cytenor.bedrock.common.data.ContactSearchSection;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetEmployeeInfoPresenter;
import com.cytenor.bedrock.company.view.GetEmployeeInfoView;
import com.cytenor.bedrock.contacts.adapter.ContactsSearchAdapter;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.presenter.SearchContactsPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.contacts.view.SearchContactsView;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.RxDataTool;

import java.util.ArrayList;

public class SearchContactsFragment extends BaseFragment implements SearchContactsView, GetUserInfoView, GetEmployeeInfoView {
    @BindView(R.id.search_contact_rv)
    RecyclerView searchContactRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    /**
     * Holds the binding returned in onCreateView; onDestroyView releases it through unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.search_range_fl)
    FrameLayout searchRangeFl;
    @BindView(R.id.search_contact_llt)
    LinearLayout searchContactLlt;
    @BindView(R.id.m_department_tv)
    TextView mDepartmentTv;
    /**
     * The adapter is given this list in setupView, and searchContactsOnSuccess clears and refills
     * this same instance before calling notifyDataSetChanged.
     */
    public ArrayList<ContactSearchSection> contactSearchSections;
    public ContactsSearchAdapter contactsSearchAdapter;
    /**
     * Stays empty unless GlobalData holds at least one company, in which case it is the first
     * company's id; it is sent as CorporationId when a department row is opened.
     */
    private String companyId = "";
    private View view;
    private SearchContactsPresenter searchContactsPresenter;
    private GetUserInfoPresenter getUserInfoPresenter;
    private GetEmployeeInfoPresenter getEmployeeInfoPresenter;
    /**
     * Defaults to true and is overridden only by the AllSearch argument; it decides whether
     * searchContactLlt is shown.
     */
    private boolean allSearch = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_contacts, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The bundle becomes the fragment arguments, and setupPresenter reads them without a null
     * check, so callers should pass a bundle even when it has no AllSearch key.
     */
    public static SearchContactsFragment newInstance(Bundle bundle) {
        SearchContactsFragment fragment = new SearchContactsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        Bundle bundle = getArguments();
        // If the key is absent, allSearch keeps its default of true.
        if (bundle.containsKey("AllSearch")) {
            allSearch = bundle.getBoolean("AllSearch");
        }
        searchContactsPresenter = new SearchContactsPresenter(this);
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getEmployeeInfoPresenter = new GetEmployeeInfoPresenter(this);
        // Only the first company is used; with a null or empty list, companyId stays "".
        if (GlobalData.getInstace().companyInfos != null && GlobalData.getInstace().companyInfos.size() > 0)
            companyId = GlobalData.getInstace().companyInfos.get(0).getId();
    }

    @Override
    protected void setupView() {
        // In the medical app the label text is replaced; otherwise the text from the layout stays.
        if(RUtils.isMedicalApp()){
            mDepartmentTv.setText("科室");
        }
        contactSearchSections = new ArrayList<>();
        // Uses one layout for content rows and another for section headers, both over the shared
        // section list.
        contactsSearchAdapter = new ContactsSearchAdapter(R.layout.contacts_search_content_item, R.layout.contacts_search_section_header_item, contactSearchSections);
        searchContactRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchContactRv.setAdapter(contactsSearchAdapter);
        // searchContactLlt is visible only in all-search mode and is removed from layout
        // otherwise.
        if (allSearch) {
            searchContactLlt.setVisibility(View.VISIBLE);
        } else {
            searchContactLlt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupClick() {
        // Child clicks are used here, not whole-row clicks, and only the two child ids below are
        // handled; other children do nothing.
        contactsSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows that have no item or no content object are skipped by the null checks
                // below.
                ContactSearchSection contactSearchSection = contactsSearchAdapter.getItem(position);
                if (contactSearchSection != null) {
                    ContactSearchContentInfo contactSearchContentInfo = contactSearchSection.t;
                    Intent intent = new Intent();
                    // The row body opens a screen chosen by search type, while the chat icon
                    // always opens a group conversation.
                    switch (view.getId()) {
                        case R.id.rlt_department:
                            if (contactSearchContentInfo != null) {
                                // 1: department, 2: group, 3: friend, 4: employee
                                switch (contactSearchContentInfo.getSearchType()) {
                                    // Department: passes the company id, the department id, and a
                                    // one-element DepartmentList holding only this department,
                                    // built from the row's id and name.
                                    case 1:
                                        intent.putExtra("CorporationId", companyId);
                                        intent.putExtra("DepartmentId", contactSearchContentInfo.getId());
                                        ArrayList<DepartmentInfo> titleDepartmentInfos = new ArrayList<>();
                                        DepartmentInfo titleDepartment = new DepartmentInfo();
                                        titleDepartment.setId(contactSearchContentInfo.getId());
                                        titleDepartment.setName(contactSearchContentInfo.getName());
                                        titleDepartment.setCorporationId(companyId);
                                        titleDepartmentInfos.add(titleDepartment);
                                        intent.putExtra("DepartmentList", titleDepartmentInfos);
                                        switchToActivity("27", intent);
                                        break;
                                    // Group: opens a conversation keyed by the row's TX id with
                                    // type Group, the same as tapping the chat icon.
                                    case 2:
                                        intent.putExtra("identify", contactSearchContentInfo.getTXId());
                                        intent.putExtra("type", TIMConversationType.Group);
                                        switchToActivity("325", intent);
                                        break;
                                    // Friend: a friend cached in GlobalData is opened at once;
                                    // otherwise the user is fetched by id and the screen is opened
                                    // later from getUserInfoOnSuccess.
                                    case 3:
                                        FriendInfo friendInfo = GlobalData.getInstace().getFriendById(contactSearchContentInfo.getId());
                                        if (friendInfo != null) {
                                            intent.putExtra("UserInfo", friendInfo);
                                            switchToActivity("10", intent);
                                        } else {
                                            getUserInfoPresenter.getGetUserInfo(contactSearchContentInfo.getId());
                                        }
                                        break;
                                    // Employee: a new Intent carries only the UserId, so the outer
                                    // intent is not used in this branch.
                                    case 4:
                                        String userId = contactSearchContentInfo.getUserId();
                                        Intent employeeInfoIntent = new Intent();
                                        employeeInfoIntent.putExtra("UserId", userId);
                                        switchToActivity("28", employeeInfoIntent);
                                        break;
                                }
                            }
                            break;
                        // The TX id is taken from the row whatever its search type, so a
                        // department row opens the group stored by setTXId in
                        // searchContactsOnSuccess.
                        case R.id.department_chat_image:
                            Intent txIntent = new Intent();
                            if (contactSearchContentInfo != null) {
                                txIntent.putExtra("identify", contactSearchContentInfo.getTXId());
                                txIntent.putExtra("type", TIMConversationType.Group);
                                switchToActivity("325", txIntent);
                            }
                            break;

                    }
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }

    /**
     * A null or blank keyword is ignored, and the results already shown stay; levelCode and
     * departmentId are passed on unchanged.
     */
    public void search(String keyword, String levelCode, String departmentId) {
        if (!RxDataTool.isNullString(keyword))
            searchContactsPresenter.searchContacts(keyword, levelCode, departmentId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the view is destroyed.
        unbinder.unbind();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setSearchRangeFl(int visible) {
        searchRangeFl.setVisibility(visible);
    }

    public void setSearchNoDataTv(int visible) {
        noDataTipsTv.setVisibility(visible);
    }

    @Override
    public void searchContactsOnSuccess(ContactSearchInfo contactSearchInfo) {
        // A null result leaves the previous list and tips as they are.
        if (contactSearchInfo != null) {
            if (contactSearchSections == null)
                contactSearchSections = new ArrayList<>();
            // The rows are rebuilt from scratch on each result, so rows from an earlier search
            // never remain.
            contactSearchSections.clear();
            setSearchRangeFl(View.GONE);
            // The no-data tip is shown only when all four categories are empty and is hidden
            // otherwise.
            if (contactSearchInfo.departmentInfos.size() == 0 && contactSearchInfo.employeeInfos.size() == 0 &&
                    contactSearchInfo.groupInfos.size() == 0 && contactSearchInfo.friendInfos.size() == 0) {
                setSearchRangeFl(View.GONE);
                noDataTipsTv.setText(R.string.no_search_data);
                noDataTipsTv.setVisibility(View.VISIBLE);
            } else {
                noDataTipsTv.setVisibility(View.GONE);
            }
            // Categories are added in this order: departments, employees, groups, friends. Each
            // gets a header only when it is non-empty. For example, 2 departments and 1 friend
            // give 5 rows: header, 2 department rows, header, 1 friend row.
            if (contactSearchInfo.departmentInfos != null && contactSearchInfo.departmentInfos.size() > 0) {
                ContactSearchSection departmentSection = new ContactSearchSection(true, "部门");
                contactSearchSections.add(departmentSection);
                for (DepartmentInfo d : contactSearchInfo.departmentInfos) {
                    ContactSearchContentInfo contactSearchContentInfo = new ContactSearchContentInfo();
                    contactSearchContentInfo.setSearchType(1);
                    contactSearchContentInfo.setId(d.getId());
                    contactSearchContentInfo.setName(d.getName());
                    // Department rows also keep the member count, the chat flag, and the TX group
                    // id that the chat icon uses.
                    contactSearchContentInfo.setChildMemberCount(d.getChildMemberCount());
                    contactSearchContentInfo.setIsChat(d.getIsChat());
                    contactSearchContentInfo.setTXId(d.getTXGroupId());
                    ContactSearchSection contactsSearchSection = new ContactSearchSection(contactSearchContentInfo);
                    contactSearchSections.add(contactsSearchSection);
                }
            }

            if (contactSearchInfo.employeeInfos != null && contactSearchInfo.employeeInfos.size() > 0) {
                ContactSearchSection employeeInfoSection = new ContactSearchSection(true, "员工");
                contactSearchSections.add(employeeInfoSection);
                for (EmployeeInfo e : contactSearchInfo.employeeInfos) {
                    ContactSearchContentInfo contactSearchContentInfo = new ContactSearchContentInfo();
                    // Employee rows also store userId, which is the only value the employee click
                    // passes on.
                    contactSearchContentInfo.setSearchType(4);
                    contactSearchContentInfo.setId(e.getId());
                    contactSearchContentInfo.setName(e.getName());
                    contactSearchContentInfo.setTXId(e.getTXUserId());
                    contactSearchContentInfo.setUserId(e.getUserId());
                    contactSearchContentInfo.setFaceImage(e.getFaceImage());
                    ContactSearchSection contactsSearchSection = new ContactSearchSection(contactSearchContentInfo);
                    contactSearchSections.add(contactsSearchSection);
                }
            }
            if (contactSearchInfo.groupInfos != null && contactSearchInfo.groupInfos.size() > 0) {
                ContactSearchSection groupSection = new ContactSearchSection(true, "群聊");
                contactSearchSections.add(groupSection);
                for (GroupInfo g : contactSearchInfo.groupInfos) {
                    ContactSearchContentInfo contactSearchContentInfo = new ContactSearchContentInfo();
                    contactSearchContentInfo.setSearchType(2);
                    contactSearchContentInfo.setId(g.getId());
                    contactSearchContentInfo.setName(g.getName());
                    contactSearchContentInfo.setTXId(g.getTXGroupId());
                    ContactSearchSection contactsSearchSection = new ContactSearchSection(contactSearchContentInfo);
                    contactSearchSections.add(contactsSearchSection);
                }
            }
            if (contactSearchInfo.friendInfos != null && contactSearchInfo.friendInfos.size() > 0) {
                ContactSearchSection friendInfoSection = new ContactSearchSection(true, "好友");
                contactSearchSections.add(friendInfoSection);
                for (FriendInfo f : contactSearchInfo.friendInfos) {
                    ContactSearchContentInfo contactSearchContentInfo = new ContactSearchContentInfo();
                    contactSearchContentInfo.setSearchType(3);
                    // The friend id is the contact id, which the click looks up with
                    // getFriendById, and the name shown is the remark name.
                    contactSearchContentInfo.setId(f.getContactId());
                    contactSearchContentInfo.setName(f.getRemarkName());
                    contactSearchContentInfo.setTXId(f.getTXUserId());
                    contactSearchContentInfo.setFaceImage(f.getFaceImage());
                    ContactSearchSection contactsSearchSection = new ContactSearchSection(contactSearchContentInfo);
                    contactSearchSections.add(contactsSearchSection);

                }
            }
            // The list is refreshed once, after all sections are built.
            contactsSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void getEmployeeListOnSuccess(EmployeeInfo employeeInfo) {
        if (employeeInfo != null) {
            Intent employeeInfoIntent = new Intent();
            employeeInfoIntent.putExtra("EmployeeInfo", employeeInfo);
            switchToActivity("28", employeeInfoIntent);
        }
    }
}
