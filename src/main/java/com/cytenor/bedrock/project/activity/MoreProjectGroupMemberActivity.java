/*
 * Shows one project group's members in a grid with pull-to-refresh and load-more paging.
 * getProjectGroupMember builds a paged query and hands it to the members presenter.
 * getProjectMemberByConditionSuccess appends the returned page to memberInfos, the list the grid
 * adapter was given. It then reapplies the title, redraws the grid and stops both refresh
 * animations. A refresh clears the list first, so paging restarts at offset 0, while load-more
 * keeps it, so the next page starts after the rows already shown.
 */
package com.cytenor.bedrock.project.activity;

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
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.project.presenter.GetProjectGroupMembersPresenter;
import com.cytenor.bedrock.project.view.GetProjectGroupMembersView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreProjectGroupMemberActivity extends BaseActivity implements View.OnClickListener
,GetUserInfoView, GetProjectGroupMembersView, OnRefreshListener, OnLoadmoreListener {

    private String name;
    String groupId="";
    private String groupName = "";
    String projectId="";
    /**
     * One list instance, cleared and appended to but never reassigned; its size is the _from
     * offset of the next page request.
     */
    ArrayList<MemberInfo> memberInfos=new ArrayList<>();
    GroupMemberGridAdapter groupMemberGridAdapter;
    private boolean showAllMember = false;
    private GetUserInfoPresenter getUserInfoPresenter;
    private GetProjectGroupMembersPresenter getProjectGroupMembersPresenter;
    @BindView(R.id.friend_top)
    RelativeLayout friendTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.gv_members)
    GridView gvMembers;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_more_group_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getProjectGroupMembersPresenter=new GetProjectGroupMembersPresenter(this);
    }

    @Override
    protected void setupIntent() {
        // Extra keys are case-sensitive and mixed: "groupId" is lower-case while "ProjectId" and
        // "Name" are capitalised, so callers must match each spelling exactly or getStringExtra
        // returns null.
        groupId = getIntent().getStringExtra("groupId");
        showAllMember = getIntent().getBooleanExtra("showAllMember", false);

        projectId= getIntent().getStringExtra("ProjectId");
        groupName=getIntent().getStringExtra("Name");
    }

    @Override
    protected void setupView() {
        btnMore.setVisibility(View.GONE);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        groupMemberGridAdapter = new GroupMemberGridAdapter(this);
        // The adapter is handed memberInfos here, so later clear/addAll calls on that list are
        // what notifyDataSetChanged in setupData redraws.
        groupMemberGridAdapter.setUserInfos(memberInfos);
        groupMemberGridAdapter.setCanaAddMember(false);
        gvMembers.setAdapter(groupMemberGridAdapter);

        // Initial load with header true; it calls getProjectGroupMembersPresenter, so
        // setupPresenter must already have run.
        getProjectGroupMember(true);
    }

    @Override
    protected void setupClick() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        gvMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only cells of view type 0 navigate; the item is fetched first but used only in
                // that branch, where its user id is passed to switchToActivity under key "28".
                MemberInfo memberInfo = groupMemberGridAdapter.getItem(position);
                int viewType = groupMemberGridAdapter.getItemViewType(position);
                // view type 0 is a member cell
                if (viewType == 0){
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
        // Called again after every page arrives, so the title is reapplied and the grid redrawn
        // from the grown list.
        RUtils.setTextView(tvTitle,groupName);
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
    public void onClick(View view) {
        view.getId();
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

    /**
     * header true empties memberInfos first, so _from becomes 0; false keeps it, so _from is the
     * current count. Example: after two full pages, load-more sends _from 200 with _count 100. A
     * JSONException is only printed, and the request is still sent with whatever fields were put
     * before it.
     */
    public void getProjectGroupMember(boolean header){
        if (header){
            memberInfos.clear();
        }
        JSONObject parameter=new JSONObject();
        JSONObject _filter=new JSONObject();
        try {
            _filter.put("showUser", 1);
            parameter.put("_filter",_filter);
            parameter.put("_from",memberInfos.size());
            parameter.put("_count",100);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getProjectGroupMembersPresenter.getProjectGroupMemberByCondition(projectId,groupId,parameter);
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        // Passes the fetched UserInfo to switchToActivity under key "10".
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    @Override
    public void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfos) {
        // Appended, not replaced; a refresh already cleared the list in getProjectGroupMember
        // before the request went out.
        this.memberInfos.addAll(memberInfos);
        setupData();
        // The same callback serves both refresh and load-more, so both finish calls are made to
        // stop whichever gesture started it.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getProjectGroupMember(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        getProjectGroupMember(false);
    }
}
