/*
 * Lists hostels in a pull-to-refresh list that loads ten rows per request. refreshData sends
 * startIndex as the offset. Refresh resets the offset to zero and load-more sets it to the current
 * list size. The success callback clears the list only when the offset is zero, then appends.
 * onFinish ends whichever indicator is active, and tapping a row's card view opens another screen
 * with the hostel id and a room list type.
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
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_HostelInfo;
import com.cytenor.medical.common.data.M_RoomInfo;
import com.cytenor.medical.company.adapter.M_HostelListAdapter;
import com.cytenor.medical.company.presenter.HostelPresenter;
import com.cytenor.medical.company.view.GetHostelListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class M_HostelManagementFragment extends BaseFragment implements GetHostelListView {



    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;

    private HostelPresenter hostelPresenter;

    private M_HostelListAdapter mHostelListAdapter;
    /**
     * Created in setupView before the adapter and the first request; the adapter holds this same
     * list.
     */
    private ArrayList<M_HostelInfo> hostelInfos;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static M_HostelManagementFragment newInstance(Bundle bundle) {
        M_HostelManagementFragment accessListFragment = new M_HostelManagementFragment();
        accessListFragment.setArguments(bundle);
        return accessListFragment;
    }

    @Override
    protected void setupPresenter() {
        hostelPresenter = new HostelPresenter(this);
    }

    @Override
    protected void setupView() {

        mProjectListSrfl.autoLoadmore();
        mProjectListSrfl.setEnableLoadmore(true);
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));

        hostelInfos = new ArrayList<>();
        mProjectListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHostelListAdapter = new M_HostelListAdapter(hostelInfos);
        mProjectListRv.setAdapter(mHostelListAdapter);
        refreshData();
    }

    private void refreshData() {
        JSONObject jsonObject = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            // Offset and page size, with an empty filter; for example, after 20 rows are loaded,
            // load-more sends _from 20 and _count 10.
            jsonObject.put("_from", startIndex);
            jsonObject.put("_count", 10);
            jsonObject.put("_filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hostelPresenter.getHostelList(jsonObject);
    }

    @Override
    protected void setupClick(){
        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts right after the rows already held.
                startIndex = hostelInfos.size();
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh asks for the first page again, and the success callback then replaces
                // the list.
                startIndex = 0;
                refreshData();
            }
        });

        mHostelListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the card view child is handled; clicks on other child ids are ignored.
                switch (view.getId()){
                    case R.id.m_school_list_card_view:
                        // Passes the hostel id and the list type "room" to the screen reached by
                        // switchToActivity.
                        M_HostelInfo m_hostelInfo=mHostelListAdapter.getItem(position);
                        Intent intent=new Intent();
                        intent.putExtra("Id",m_hostelInfo.getId());
                        intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE,"room");
                        switchToActivity("400",intent);
                        break;
                }
            }
        });
    }


    @Override
    protected void setupData() {


    }

    /**
     * Stops the refresh indicator if it is running, otherwise the load-more one; only one
     * indicator is finished per call.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if (mProjectListSrfl.isRefreshing()) {
            mProjectListSrfl.finishRefresh();
        } else if (mProjectListSrfl.isLoading()) {
            mProjectListSrfl.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base class teardown.
        unbinder.unbind();
    }

    /**
     * Offset for the next request; as an instance field it is already 0 before setupView calls
     * refreshData, even though it is declared below.
     */
    private int startIndex=0;
    @Override
    public void getHostelListOnSuccess(ArrayList<M_HostelInfo> hostelInfos1) {
        // An offset of zero means a refresh, so old rows are dropped; any other offset appends the
        // new page.
        if(startIndex ==0){
            hostelInfos.clear();
        }
        hostelInfos.addAll(hostelInfos1);
        mHostelListAdapter.notifyDataSetChanged();

    }

    @Override
    public void getHostelRoomListOnSuccess(ArrayList<M_RoomInfo> roomInfos) {

    }
}
