/*
 * Pages a list of schools from SchoolPresenter into a RecyclerView, ten at a time, with
 * pull-to-refresh and load-more. All requests go through refreshData, which reads the shared
 * startIndex. A refresh sets startIndex to zero, and a load-more sets it to the current list size.
 * The presenter answers through getSchoolListOnSuccess, which replaces the list when startIndex is
 * zero and appends otherwise. It also calls onFinish, which stops whichever indicator is spinning.
 * Tapping a school card hands the school object to switchToActivity.
 */
package com.cytenor.medical.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_SchoolInfo;
import com.cytenor.medical.company.adapter.M_SchoolListAdapter;
import com.cytenor.medical.company.presenter.SchoolPresenter;
import com.cytenor.medical.company.view.GetSchoolListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class M_SchoolManagementFragment extends BaseFragment implements GetSchoolListView{
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    Unbinder unbinder;

    private M_SchoolListAdapter mSchoolListAdapter;
    private ArrayList<M_SchoolInfo> schoolInfos;
    /**
     * Built in setupPresenter with this fragment as its view, so the results come back to the
     * callbacks below.
     */
    private SchoolPresenter schoolPresenter;
    /**
     * Offset of the next request and the marker for replace versus append. Zero means the response
     * replaces the list.
     */
    private int startIndex = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static M_SchoolManagementFragment newInstance(Bundle bundle) {
        M_SchoolManagementFragment fragment = new M_SchoolManagementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        schoolPresenter = new SchoolPresenter(this);
    }

    @Override
    protected void setupView() {
        // Load-more is enabled and given a classic footer so the next page is fetched when
        // scrolling reaches the end.
        mProjectListSrfl.autoLoadmore();
        mProjectListSrfl.setEnableLoadmore(true);
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        // The adapter holds this same list instance, so the success callback changes it in place
        // and then notifies the adapter.
        schoolInfos = new ArrayList<M_SchoolInfo>();

        mProjectListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSchoolListAdapter = new M_SchoolListAdapter(schoolInfos);
        mProjectListRv.setAdapter(mSchoolListAdapter);
        // The first load runs with startIndex still zero, so it fills an empty list.
        refreshData();
    }

    private void refreshData(){
        // Each request carries _from (the offset), _count (a page size of 10) and an empty _filter
        // object.
        JSONObject connect=new JSONObject();
        JSONObject filter=new JSONObject();
        try {
            connect.put("_from",startIndex);
            connect.put("_count",10);
            connect.put("_filter",filter);
        } catch (JSONException e) {
            // A JSONException is only logged, and the presenter is still called with whatever keys
            // were set.
            e.printStackTrace();
        }
        schoolPresenter.getSchoolList(connect);
    }

    @Override
    protected void setupClick() {
        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with 20 schools loaded, the next request asks for _from 20 and _count
                // 10, and the reply is appended to make 30.
                startIndex = schoolInfos.size();
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to zero makes getSchoolListOnSuccess clear the old rows before adding
                // the fresh first page.
                startIndex=0;
                refreshData();
            }
        });
        mSchoolListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.m_school_list_card_view:
                        M_SchoolInfo schoolInfo = mSchoolListAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("schoolInfo",schoolInfo);
                        switchToActivity("401",intent);
                        break;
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
        unbinder.unbind();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Only one indicator is stopped per call, and refreshing is checked before loading.
        if (mProjectListSrfl.isRefreshing()) {
            mProjectListSrfl.finishRefresh();
        } else if (mProjectListSrfl.isLoading()) {
            mProjectListSrfl.finishLoadmore();
        }
    }

    @Override
    public void getSchoolListOnSuccess(ArrayList<M_SchoolInfo> schoolInfos) {
        // The startIndex set by the triggering action decides this. If both a refresh and a
        // load-more are pending, the later assignment wins for both replies.
        if (startIndex == 0){
            this.schoolInfos.clear();
        }
        // The parameter shadows the field, so this. picks the list that is shared with the
        // adapter.
        this.schoolInfos.addAll(schoolInfos);
        mSchoolListAdapter.notifyDataSetChanged();
    }
}
