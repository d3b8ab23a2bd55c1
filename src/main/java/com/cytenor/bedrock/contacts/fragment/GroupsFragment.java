/*
 * Shows a pull-to-refresh, paged list of groups drawn from the shared GlobalData group list, and
 * opens a group conversation when a row is tapped. setupView wires the refresh layout and
 * RecyclerView and fills mGroupInfos from GlobalData. It asks GetGroupsPresenter to fetch from
 * offset 0 only when that cache is empty. The presenter's success callback and RBLGroupEvent
 * notifications both ignore their payload: each rereads GlobalData into mGroupInfos, redraws, and
 * stops any refresh or load-more spinner.
 */
package com.cytenor.bedrock.contacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.event.RBLGroupEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.contacts.adapter.GroupListAdapter;
import com.cytenor.bedrock.contacts.presenter.GetGroupsPresenter;
import com.cytenor.bedrock.contacts.view.GetMyGroupsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.TIMConversationType;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class GroupsFragment extends BaseFragment implements GetMyGroupsView, OnRefreshLoadmoreListener, Observer {
    private RecyclerView groupRv;
    public GroupListAdapter groupListAdapter;

    /**
     * Never reassigned; every reload clears and refills this same list object, which setupView
     * passes to the adapter, before calling notifyDataSetChanged.
     */
    public ArrayList<GroupInfo> mGroupInfos = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    public GetGroupsPresenter getGroupsPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_groups, container, false);
    }

    @Override
    protected void setupPresenter()
    {
        getGroupsPresenter = new GetGroupsPresenter(this);
    }

    @Override
    public void onResume()
    {
        // Registered on each resume but removed only in onDestroy, so group events keep reaching
        // this fragment while it is paused or stopped.
        RBLGroupEvent.getInstance().addObserver(this);
        super.onResume();
    }

    protected void setupView() {

        // Uses getView(), so this must run after onCreateView has returned the inflated layout.
        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        groupRv = (RecyclerView) getView().findViewById(R.id.m_groups_rv);
        groupRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Filling from GlobalData before the adapter is built lets cached groups show at once; the
        // network fetch below happens only when that cache is empty.
        getAllGroupInfo();
        groupListAdapter = new GroupListAdapter(R.layout.groups_item, mGroupInfos);
        groupRv.setAdapter(groupListAdapter);
        if(mGroupInfos.size() == 0)
        {
            getGroupsPresenter.getMyGroupByCondition(0);
        }
    }
    /**
     * Reads groupListAdapter, so setupView must have run first.
     */
    public void setupClick() {
        groupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The tapped row's group id and the Group conversation type travel as extras to
                // the activity reached through the key "325".
                intent.putExtra("identify", groupListAdapter.getItem(position).getTXGroupId());
                intent.putExtra("type", TIMConversationType.Group);
                switchToActivity("325", intent);
            }
        });
    }
    protected void setupData() {

    }

    @Override
    public void onDestroy() {
        RBLGroupEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Replaces the contents rather than the list object, keeping the same list that was handed to
     * the adapter.
     */
    public void getAllGroupInfo()
    {
        mGroupInfos.clear();
        mGroupInfos.addAll(GlobalData.getInstace().groupInfos);
    }

    public void searchGroups(String groupName)
    {
        setSearchGroups(groupName);
        updateGroupListAdapter();
    }

    public void searchGroupsByConditions(String content)
    {
        setSearchGroupsByConditions(content);
        updateGroupListAdapter();
    }
    public void setSearchGroups(String groupName)
    {

    }

    public void setSearchGroupsByConditions(String conditions)
    {

    }

    public void resetGroups()
    {
        getAllGroupInfo();

        updateGroupListAdapter();
    }

    public void updateGroupListAdapter()
    {
        groupListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMyGroupsSuccess(ArrayList<GroupInfo> groupInfos) {
        // The groupInfos argument is not used; the list is reread from GlobalData instead. Both
        // spinners are finished because this one callback serves refresh and load-more alike.
        getAllGroupInfo();
        groupListAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pages by offset: with 20 groups shown, the next request starts at offset 20.
        getGroupsPresenter.getMyGroupByCondition(mGroupInfos.size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts from offset 0 without clearing the list, so current rows stay visible until the
        // callback rereads GlobalData.
        getGroupsPresenter.getMyGroupByCondition(0);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Other Observables are ignored; for RBLGroupEvent the argument is not read, and only the
        // global list is reloaded.
        if(o instanceof RBLGroupEvent)
        {
            getAllGroupInfo();
            groupListAdapter.notifyDataSetChanged();

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
