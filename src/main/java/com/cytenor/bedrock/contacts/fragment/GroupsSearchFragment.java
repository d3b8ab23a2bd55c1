/*
 * Shows groups matching a name search, fetched page by page through
 * GetGroupsPresenter.getMyGroupByName using the current nameLike and an offset. searchGroups
 * stores the term and requests offset 0. The success callback replaces mGroupInfos with exactly
 * the returned groups and stops both spinners. Unlike the plain group list, setupView loads
 * nothing and switches load-more off, so the list stays empty until a search or refresh runs.
 * Tapping a row opens a Group conversation through the same "325" activity key.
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

public class GroupsSearchFragment extends BaseFragment implements GetMyGroupsView, OnRefreshLoadmoreListener, Observer {
    private RecyclerView groupRv;
    public GroupListAdapter groupListAdapter;

    public ArrayList<GroupInfo> mGroupInfos = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    public GetGroupsPresenter getGroupsPresenter;

    /**
     * Search term sent with every getMyGroupByName call, including refresh and load-more, so it
     * must be set before those fire.
     */
    private String nameLike = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_groups, container, false);
    }

    @Override
    protected void setupPresenter()
    {
        getGroupsPresenter = new GetGroupsPresenter(this);
    }

    /**
     * Empty overrides, so no progress dialog is shown for this fragment.
     */
    @Override
    public void showProgressDialog()
    {

    }
    @Override
    public void hideProgressDialog()
    {

    }
    @Override
    public void onResume()
    {
        super.onResume();
    }

    protected void setupView() {

        refreshLayout = getView().findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // With load-more off, results come only from searchGroups and pull-to-refresh, each asking
        // for offset 0.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        groupRv = (RecyclerView) getView().findViewById(R.id.m_groups_rv);
        groupRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Starts empty: unlike the plain group list, nothing cached or fetched is loaded here.
        groupListAdapter = new GroupListAdapter(R.layout.groups_item, mGroupInfos);
        groupRv.setAdapter(groupListAdapter);
    }
    public void setupClick() {
        groupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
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

        super.onDestroy();
    }

    public void getAllGroupInfo()
    {
        mGroupInfos.clear();
        mGroupInfos.addAll(GlobalData.getInstace().groupInfos);
    }

    public void searchGroups(String groupName)
    {
        // Stored first so that later refreshes repeat this same search.
        nameLike = groupName;
        getGroupsPresenter.getMyGroupByName(nameLike, 0);
    }

    public String getNameLike() {
        return nameLike;
    }

    /**
     * Changing the term discards the old results and redraws an empty list but fetches nothing; a
     * refresh or searchGroups call must follow to load matches.
     */
    public void setNameLike(String nameLike) {
        this.nameLike = nameLike;

        mGroupInfos.clear();
        groupListAdapter.notifyDataSetChanged();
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

    /**
     * Swaps the search results for the full global group list, ignoring nameLike.
     */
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
        // Clears before adding, so each response replaces the shown results; with 10 rows shown
        // and 5 returned, 5 remain.
        mGroupInfos.clear();
        mGroupInfos.addAll(groupInfos);
        groupListAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The offset is the current row count, e.g. 10 rows shown gives offset 10.
        getGroupsPresenter.getMyGroupByName(nameLike, mGroupInfos.size());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Cleared before fetching so stale matches disappear while the request for offset 0 runs.
        mGroupInfos.clear();
        groupListAdapter.notifyDataSetChanged();
        getGroupsPresenter.getMyGroupByName(nameLike, 0);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Replaces any search results with the whole global list and stops both spinners; the
        // event argument is not read.
        if(o instanceof RBLGroupEvent)
        {
            getAllGroupInfo();
            groupListAdapter.notifyDataSetChanged();

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
