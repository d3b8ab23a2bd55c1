/*
 * Shows a paged, pull-to-refresh list of one corporation's departments and opens a department's
 * group chat when a row is tapped. setupPresenter reads the CorporationId argument and builds the
 * presenter, setupView builds the list and asks for the first page, and setupClick wires row taps
 * and the refresh and load-more gestures; each step uses objects the one before it created, so
 * they must run in that order. Every request goes through refreshDepartment, the presenter answers
 * through getDepartmentListOnSuccess, and onFinish stops whichever refresh or load-more animation
 * is running. The shared startIndex field decides whether a result replaces the list or extends
 * it.
 */
package com.cytenor.medical.home.fragment;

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
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.company.adapter.DepartmentListAdapter;
import com.cytenor.bedrock.company.presenter.GetMyDepartmentListPresenter;
import com.cytenor.bedrock.company.view.GetMyDepartmentListView;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.TIMConversationType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 科室
 */
public class M_DepartmentsFragment extends BaseFragment implements GetMyDepartmentListView {

    @BindView(R.id.m_departments_rv)
    RecyclerView mDepartmentsRv;
    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound views; that is why
     * onFinish checks the refresh layout for null.
     */
    Unbinder unbinder;
    @BindView(R.id.m_department_list_srfl)
    SmartRefreshLayout mDepartmentListSrfl;
    private DepartmentListAdapter departmentAdapter;
    /**
     * Handed to the adapter in setupView; results are added to this same list and then the adapter
     * is notified.
     */
    private ArrayList<DepartmentInfo> departments;
    private LinearLayoutManager layoutManager;
    private GetMyDepartmentListPresenter getMyDepartmentListPresenter;
    private String corporationId = "";
    /**
     * Offset of the page being requested: 0 for the first load or a pull-to-refresh, the current
     * row count for a load-more; getDepartmentListOnSuccess reads it to choose between clearing
     * and appending.
     */
    private int startIndex = 0;

    @Nullable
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

    public static M_DepartmentsFragment newInstance(Bundle bundle) {

        M_DepartmentsFragment fragment = new M_DepartmentsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        // Needs arguments to be set, as newInstance does; a missing key falls back to an empty id.
        corporationId = getArguments().getString("CorporationId", "");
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
        // First page at offset 0; this call uses the presenter built in setupPresenter.
        refreshDepartment(startIndex);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        departmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check below skips the chat launch when no item comes back for the
                // position.
                DepartmentInfo departmentInfo = departmentAdapter.getItem(position);
                switch (view.getId()) {
                    // The chat icon and the whole row both open the department's group chat.
                    case R.id.department_chat_image:
                    case R.id.rlt_department:
                        Intent intent = new Intent();
                        if (departmentInfo!=null) {
                            intent.putExtra("identify", departmentInfo.getTXGroupId());
                            intent.putExtra("type", TIMConversationType.Group);
                            switchToActivity("325", intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mDepartmentListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts right after the rows already shown: with 20 rows loaded,
                // _from is 20, and because startIndex is not 0 the result is appended.
                startIndex = departments.size();
                refreshDepartment(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the success handler drop the old rows before adding the new
                // page.
                startIndex = 0;
                refreshDepartment(startIndex);
            }
        });
    }

    /**
     * Asks for up to 10 departments starting at startIndex, with MinLevelCodeLength 9 and filters
     * for child member counts and chat info. The parameter shadows the field, and the success
     * handler reads the field, so callers set the field first.
     */
    private void refreshDepartment(int startIndex) {
        JSONObject conditionObj = new JSONObject();
        JSONObject filterObj = new JSONObject();
        try {
            filterObj.put("ShowChildMemberCount", 1);
            filterObj.put("ShowChat", 1);
            conditionObj.put("MinLevelCodeLength", 9);
            conditionObj.put("_from", startIndex);
            conditionObj.put("_count", 10);
            conditionObj.put("_filter", filterObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getMyDepartmentListPresenter.getMyDepartmentList(corporationId, conditionObj);
    }

    @Override
    public void onFinish() {
        if (mDepartmentListSrfl != null) {
            if (mDepartmentListSrfl.isRefreshing()) {
                mDepartmentListSrfl.finishRefresh();
            } else if (mDepartmentListSrfl.isLoading()) {
                mDepartmentListSrfl.finishLoadmore();
            }
        }
        super.onFinish();
    }

    @Override
    public void getDepartmentListOnSuccess(ArrayList<DepartmentInfo> departmentInfos) {
        // Covers a callback that arrives before setupView has created the list.
        if (departments == null) {
            departments = new ArrayList<>();
        }
        // 0 means a first load or a refresh, so the old rows go; any other offset is a load-more
        // and the rows are kept.
        if (startIndex == 0) {
            departments.clear();
        }
        departments.addAll(departmentInfos);
        departmentAdapter.notifyDataSetChanged();
    }
}
