/*
 * Shows a fixed list of room members that arrives through the fragment's arguments; nothing is
 * fetched over the network. setupView reads the serialized list stored under "RoomMember" and
 * wraps it in M_RoomMemberListAdapter, shown in a vertical RecyclerView with dividers. setupClick
 * registers a child-click listener on that adapter, so it relies on setupView having run first.
 * Tapping a member's row passes that member's user id to switchToActivity. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.cytenor.medical.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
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
import com.cytenor.medical.common.data.M_RoomMemberInfo;
import com.cytenor.medical.company.adapter.M_RoomMemberListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class M_RoomMemberListFragment extends BaseFragment{
    @BindView(R.id.no_data_tips_tv)
    TextView noDataTipsTv;
    @BindView(R.id.m_project_list_rv)
    RecyclerView mProjectListRv;
    @BindView(R.id.m_project_list_srfl)
    SmartRefreshLayout mProjectListSrfl;
    Unbinder unbinder;

    /**
     * Created in setupView. setupClick and the click handler reach the tapped member through it.
     */
    private M_RoomMemberListAdapter mRoomMemberListAdapter;
    /**
     * Never null once setupView has run, because a missing argument is replaced by an empty list.
     */
    private ArrayList<M_RoomMemberInfo> roomMemberInfos;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_list, container, false);
        // Kept so that onDestroyView can clear the bound view fields when the view is torn down.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The bundle is expected to hold the member list under the key "RoomMember", which setupView
     * reads.
     */
    public static M_RoomMemberListFragment newInstance(Bundle bundle) {
        M_RoomMemberListFragment fragment = new M_RoomMemberListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupPresenter() {

    }

    @Override
    protected void setupView() {
        // This is an unchecked cast of the argument bundle's entry. Any serialized value other
        // than an ArrayList of M_RoomMemberInfo would fail with a ClassCastException here.
        roomMemberInfos = (ArrayList<M_RoomMemberInfo>) getArguments().getSerializable("RoomMember");
        if (roomMemberInfos == null){
            // An empty list lets the adapter be built normally, so the screen shows no rows
            // instead of failing.
            roomMemberInfos=new ArrayList<>();
        }
        mProjectListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRoomMemberListAdapter = new M_RoomMemberListAdapter(roomMemberInfos);
        mProjectListRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mProjectListRv.setAdapter(mRoomMemberListAdapter);
    }

    @Override
    protected void setupClick() {
        mRoomMemberListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.m_room_member_rlt:
                        // Position indexes into the same list the adapter was built with, so it
                        // maps straight to the tapped member.
                        M_RoomMemberInfo roomMemberInfo = mRoomMemberListAdapter.getItem(position);
                        Intent intent=new Intent();
                        intent.putExtra("UserId",roomMemberInfo.getUserId());
                        switchToActivity("377",intent);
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
}
