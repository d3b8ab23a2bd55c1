/*
 * Lists the rooms of one dormitory, whose id comes from the "Id" argument, in a paged list with
 * pull-to-refresh and load-more. refreshData sends a condition holding that id, the offset in
 * startIndex, a page size of 10 and a showResident filter to HostelPresenter.
 * getHostelRoomListOnSuccess replaces the list when startIndex is 0 and appends to it otherwise.
 * Tapping a room card opens another screen with the room and its members.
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
import com.cytenor.medical.company.adapter.M_RoomListAdapter;
import com.cytenor.medical.company.presenter.HostelPresenter;
import com.cytenor.medical.company.view.GetHostelListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间列表
 */

public class M_RoomListFragment extends BaseFragment implements GetHostelListView {
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;

    Unbinder unbinder;
    /**
     * The adapter wraps this same list, so responses change it in place and then notify the
     * adapter.
     */
    private ArrayList<M_RoomInfo> roomInfos;
    private int startIndex = 0;
    private HostelPresenter hostelPresenter;
    private M_RoomListAdapter mRoomListAdapter;
    private String hostelId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public static M_RoomListFragment newInstance(Bundle bundle) {
        M_RoomListFragment fragment =
                new M_RoomListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {
        hostelPresenter = new HostelPresenter(this);
    }

    @Override
    protected void setupView() {
        // The list must exist before the adapter is built on it, and hostelId must be read before
        // refreshData runs.
        roomInfos = new ArrayList<>();
        mProjectListSrfl.autoLoadmore();
        mProjectListSrfl.setEnableLoadmore(true);
        mProjectListSrfl.setRefreshFooter(new ClassicsFooter(getActivity()));
        // If "Id" is absent, hostelId is null, and JSONObject.put with a null value leaves
        // DormitoryId out of the condition.
        hostelId = getArguments().getString("Id");
        mProjectListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRoomListAdapter = new M_RoomListAdapter(roomInfos);
        mProjectListRv.setAdapter(mRoomListAdapter);

        refreshData();
    }

    private void refreshData() {
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            filter.put("showResident", 1);
            condition.put("DormitoryId", hostelId);
            // The offset comes from the field, so callers set startIndex before calling this
            // method.
            condition.put("_from", startIndex);
            condition.put("_count", 10);
            condition.put("_filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hostelPresenter.getHostelRoomList(condition);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        mProjectListSrfl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts at the number of rooms held; with 10 loaded, the request
                // asks for _from 10.
                startIndex = roomInfos.size();
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startIndex = 0;
                refreshData();

            }
        });

        mRoomListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only taps on the card view are handled; any other child id falls through.
                    case R.id.m_school_list_card_view:
                        M_RoomInfo roomInfo = mRoomListAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("RoomInfo", roomInfo);
                        intent.putExtra(ConstantDataBase.FIELDNAME_LIST_TYPE, "member");
                        // The member list is added only when the item exists, but the screen opens
                        // either way.
                        if (roomInfo != null)
                            intent.putExtra("RoomMember", roomInfo.roomMemberInfos);
                        switchToActivity("400", intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Because of the else-if, only one indicator is closed per call, with refresh taking
        // priority.
        if (mProjectListSrfl.isRefreshing()) {
            mProjectListSrfl.finishRefresh();
        } else if (mProjectListSrfl.isLoading()) {
            mProjectListSrfl.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getHostelListOnSuccess(ArrayList<M_HostelInfo> mHostelInfos) {

    }

    @Override
    public void getHostelRoomListOnSuccess(ArrayList<M_RoomInfo> roomInfos) {
        // A fresh load (offset 0) clears the old rooms; a load-more appends. This handler does not
        // touch the no-data tip.
        if (startIndex == 0)
            this.roomInfos.clear();
        this.roomInfos.addAll(roomInfos);
        mRoomListAdapter.notifyDataSetChanged();
    }

}
