/*
 * Shows a group's members in a grid and loads them from GetGroupMemberByConditionPresenter in
 * pages of 100. A pull-to-refresh clears the list and requests from offset 0. A load-more requests
 * from the current size. Each reply is appended to memberInfos, the title is reapplied and both
 * refresh spinners are stopped. A tap on a member cell opens the user screen registered as "28".
 */
package com.cytenor.bedrock.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.adapter.GroupMemberGridAdapter;
import com.cytenor.bedrock.contacts.presenter.GetGroupMemberByConditionPresenter;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetGroupMemberView;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreGroupMemberActivity extends BaseActivity implements View.OnClickListener, GetUserInfoView, OnRefreshListener, OnLoadmoreListener, GetGroupMemberView {

    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.friend_top)
    RelativeLayout friendTop;

    GroupMemberGridAdapter groupMemberGridAdapter;
    @BindView(R.id.gv_members)
    GridView gvMembers;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    String groupId = "";
    /**
     * The adapter is given this list in setupView, and onGetGroupMemberSuccess appends to it, so
     * the grid grows page by page.
     */
    ArrayList<MemberInfo> memberInfos = new ArrayList<>();

    private GetUserInfoPresenter getUserInfoPresenter;

    private boolean showAllMember = false;
    private String name;

    private String groupName = "";
    private GetGroupMemberByConditionPresenter getProjectGroupMembersPresenter;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_more_group_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getProjectGroupMembersPresenter = new GetGroupMemberByConditionPresenter(this);
    }

    @Override
    protected void setupIntent() {
        // groupId selects whose members are requested, and the "Name" extra becomes the title in
        // setupData.
        groupId = getIntent().getStringExtra("groupId");
        showAllMember = getIntent().getBooleanExtra("showAllMember", false);
        groupName = getIntent().getStringExtra("Name");
    }

    @Override
    protected void setupView() {
        btnMore.setVisibility(View.GONE);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        groupMemberGridAdapter = new GroupMemberGridAdapter(this);
        groupMemberGridAdapter.setUserInfos(memberInfos);
        groupMemberGridAdapter.setCanaAddMember(false);
        gvMembers.setAdapter(groupMemberGridAdapter);
        // The first load starts here and needs the presenter created in setupPresenter.
        getProjectGroupMember(true);
    }

    @Override
    protected void setupClick() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        gvMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberInfo memberInfo = groupMemberGridAdapter.getItem(position);
                // Only view type 0 cells open a profile; the member's user id goes along as
                // "UserId".
                if (groupMemberGridAdapter.getItemViewType(position) == 0) {
                    String userId = memberInfo.getUserId();
                    Intent intent = new Intent();
                    intent.putExtra("UserId", userId);
                    switchToActivity("28", intent);
                }
            }
        });

    }

    @Override
    protected void setupData() {
        RUtils.setTextView(tvTitle, groupName);
        groupMemberGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void more(View view) {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void getProjectGroupMember(boolean refresh) {
        // After two pages, memberInfos holds 200 entries, so a load-more sends _from 200 with
        // _count 100. A refresh clears first, so it sends _from 0.
        if (refresh)
            memberInfos.clear();
        JSONObject jsonObject = new JSONObject();
        JSONObject filterJson = new JSONObject();
        try {
            // The request body is {"_filter":{"showUser":1},"_from":n,"_count":100}.
            filterJson.put("showUser", 1);
            jsonObject.put("_filter", filterJson);
            jsonObject.put("_from", memberInfos.size());
            jsonObject.put("_count", 100);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectGroupMembersPresenter.getGroupMemberByCondition(groupId, jsonObject);
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        // A fetched UserInfo is passed on under "UserInfo" to the screen registered as "10".
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getProjectGroupMember(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        getProjectGroupMember(false);
    }

    @Override
    public void onGetGroupMemberSuccess(List<MemberInfo> memberInfos) {
        // New rows are appended to what is already there, so with refresh the clearing in
        // getProjectGroupMember is what prevents duplicates.
        this.memberInfos.addAll(memberInfos);
        setupData();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }
}
