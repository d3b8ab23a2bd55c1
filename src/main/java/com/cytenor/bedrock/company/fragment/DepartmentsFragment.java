/*
 * Shows the departments of one corporation in a paged list with pull-to-refresh and load-more.
 * Requests go through refreshDepartment, which builds a paging condition and passes it, with the
 * CorporationId argument, to GetMyDepartmentListPresenter. Results arrive in
 * getDepartmentListOnSuccess, which appends or replaces rows depending on startIndex, and onFinish
 * ends whichever refresh or load animation is running. Tapping a row's chat icon opens that
 * department's group chat, while tapping the row opens the department's own page.
 */
package com.cytenor.bedrock.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.company.adapter.DepartmentListAdapter;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentsFragment extends BaseFragment implements GetMyDepartmentListView{

    @BindView(R.id.m_departments_rv)
    RecyclerView mDepartmentsRv;
    Unbinder unbinder;
    @BindView(R.id.m_department_list_srfl)
    SmartRefreshLayout mDepartmentListSrfl;
    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;
    private DepartmentListAdapter departmentAdapter;
    private ArrayList<DepartmentInfo> departments;
    private String corporationId = "";
    /**
     * Offset of the latest page requested, shared by the refresh listeners and the success
     * callback: 0 means the next result replaces the list, and any other value means it is
     * appended.
     */
    private int startIndex = 0;
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_departments, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static DepartmentsFragment newInstance(Bundle args) {
        DepartmentsFragment fragment = new DepartmentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        Bundle bundle = getArguments();
        // CorporationId falls back to an empty string when the argument is absent.
        corporationId = bundle.getString("CorporationId","");
        getMyDepartmentListPresenter = new GetMyDepartmentListPresenter(this);
    }

    @Override
    protected void setupView() {
        departments = new ArrayList<>();
        departmentAdapter = new DepartmentListAdapter(R.layout.department_item, departments);
        mDepartmentsRv.setAdapter(departmentAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        mDepartmentsRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mDepartmentsRv.setLayoutManager(layoutManager);
        mDepartmentListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The first page is requested as soon as the views exist, with startIndex still 0.
        refreshDepartment(startIndex);
    }


    /**
     * Builds the condition {_from: startIndex, _count: 10, _filter: {ShowChildMemberCount: 1,
     * ShowChat: 1}}; with 20 rows loaded, load-more asks for rows 20 to 29. The parameter shadows
     * the field, so callers set the field first to keep both equal.
     */
    private void refreshDepartment(int startIndex){
        JSONObject condition = new JSONObject();
        try {
            JSONObject _filter = new JSONObject();
            _filter.put("ShowChildMemberCount",1);
            _filter.put("ShowChat",1);

            condition.put("_from",startIndex);
            condition.put("_count",10);
            condition.put("_filter",_filter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getMyDepartmentListPresenter.getMyDepartmentList(corporationId,condition);
    }

    @Override
    protected void setupClick() {
        departmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DepartmentInfo departmentInfo = (DepartmentInfo) departmentAdapter.getItem(position);
                switch (view.getId()){
                    // The chat icon opens the department's group conversation by its chat group
                    // id, with a Group conversation type, under the "325" key; a null item does
                    // nothing.
                    case R.id.department_chat_image:
                        Intent intent = new Intent();
                        if (departmentInfo != null) {
                            intent.putExtra("identify", departmentInfo.getTXGroupId());
                            intent.putExtra("type", TIMConversationType.Group);
                            switchToActivity("325", intent);
                        }
                        break;

                    // Opens the department's page with CorporationId and DepartmentId, plus a
                    // DepartmentList holding one copy of this department (id, name, corporation
                    // and parent id) as the starting title entry.
                    case R.id.rlt_department:
                        Intent intent2 = new Intent();
                        intent2.putExtra("CorporationId",corporationId);
                        intent2.putExtra("DepartmentId",departmentInfo.getId());
                        ArrayList<DepartmentInfo> titleDepartmentInfos = new ArrayList<>();
                        DepartmentInfo titleDepartment = new DepartmentInfo();
                        titleDepartment.setId(departmentInfo.getId());
                        titleDepartment.setName(departmentInfo.getName());
                        titleDepartment.setCorporationId(corporationId);
                        titleDepartment.setParentId(departmentInfo.getParentId());
                        titleDepartmentInfos.add(titleDepartment);
                        intent2.putExtra("DepartmentList",titleDepartmentInfos);
                        switchToActivity("27",intent2);
                        break;
                }
            }
        });

        mDepartmentListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the rows already shown: with 10 rows, _from becomes
                // 10.
                startIndex = departments.size();
                refreshDepartment(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the success callback clear the list before adding the first
                // page.
                startIndex = 0;
                refreshDepartment(startIndex);
            }
        });
    }

    @Override
    protected void setupData() {

    }

    /**
     * Ends only the animation that is running. The null check covers a callback arriving after
     * unbind has cleared the view field.
     */
    @Override
    public void onFinish() {
        if(mDepartmentListSrfl != null) {
            if (mDepartmentListSrfl.isRefreshing()) {
                mDepartmentListSrfl.finishRefresh();
            } else if(mDepartmentListSrfl.isLoading()){
                mDepartmentListSrfl.finishLoadmore();
            }
        }
        super.onFinish();
    }

    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {

        if(departments == null){
            departments = new ArrayList<>();
        }
        // startIndex is read when the reply arrives, so it reflects the latest refresh or
        // load-more: a refresh clears and loads 10 rows, and a following load-more appends to
        // reach 20.
        if(startIndex == 0){
            departments.clear();
        }
        departments.addAll(departmentInfos );
        departmentAdapter.notifyDataSetChanged();
    }

}
