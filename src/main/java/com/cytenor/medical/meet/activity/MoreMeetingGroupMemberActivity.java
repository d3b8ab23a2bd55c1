/*
 * Shows the members of one meeting group in a paged grid. The screen's title is set to the group
 * name. Refresh and load-more both go through getProjectGroupMember, which uses the current list
 * size as the page offset. Both success callbacks append the returned members to the shared list,
 * then update the title and grid and stop the refresh and load-more indicators. Tapping a member
 * cell opens one of two detail screens, chosen by the member's role.
 */
package com.cytenor.medical.meet.activity;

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

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.contacts.adapter.GroupMemberGridAdapter;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.project.view.GetProjectGroupMembersView;
import com.cytenor.medical.R;
import com.cytenor.medical.meet.presenter.GetMeetingGroupMemberPresenter;
import com.cytenor.medical.meet.view.GetMeetingGroupMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreMeetingGroupMemberActivity extends BaseActivity implements View.OnClickListener, GetUserInfoView, GetProjectGroupMembersView, OnRefreshListener, OnLoadmoreListener, GetMeetingGroupMemberView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.friend_top)
    RelativeLayout friendTop;
    @BindView(R.id.gv_members)
    GridView gvMembers;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private GetUserInfoPresenter getUserInfoPresenter;
    private GetMeetingGroupMemberPresenter getProjectGroupMembersPresenter;

    GroupMemberGridAdapter groupMemberGridAdapter;

    String groupId = "";
    String projectId = "";
    /**
     * The adapter is given this list, and its size is the paging offset, so it must only change
     * through the clear and addAll calls here.
     */
    ArrayList<MemberInfo> memberInfos = new ArrayList<>();
    private boolean showAllMember = false;
    private String groupName = "";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_more_group_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getProjectGroupMembersPresenter = new GetMeetingGroupMemberPresenter(this);
    }

    @Override
    protected void setupIntent() {
        // The group id and project id are sent as MeetingGroupId and MeetingId; groupName becomes
        // the title in setupData.
        groupId = getIntent().getStringExtra("ProjectGroupId");
        showAllMember = getIntent().getBooleanExtra("showAllMember", false);
        projectId = getIntent().getStringExtra("ProjectId");
        groupName = getIntent().getStringExtra("Name");
    }

    @Override
    protected void setupView() {
        btnMore.setVisibility(View.GONE);
        // The footer gives the refresh layout its load-more indicator, which triggers onLoadmore.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        groupMemberGridAdapter = new GroupMemberGridAdapter(this);
        groupMemberGridAdapter.setUserInfos(memberInfos);
        groupMemberGridAdapter.setCanaAddMember(false);
        gvMembers.setAdapter(groupMemberGridAdapter);
        // The first load clears the empty list and requests from offset 0.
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
                // Only cells with view type 0 open a detail screen; taps on other cell types are
                // ignored.
                int itemType = groupMemberGridAdapter.getItemViewType(position);
                // view type 0 is a member cell
                if (itemType == 0) {
                    String userId = memberInfo.getUserId();
                    Intent intent = new Intent();
                    intent.putExtra("ProjectId", memberInfo.getProjectId());
                    intent.putExtra("ProjectGroupId", memberInfo.getProjectGroupId());
                    intent.putExtra("UserId", userId);
                    intent.putExtra("Id", memberInfo.getId());
                    // Role 8 is checked before the range test because 8 > 3 would otherwise send
                    // it to "423".
                    if (memberInfo.getRole() == 8) {
                        switchToActivity("28", intent);
                        return;
                    }
                    // Worked cases: role 2 or 8 opens "28", while roles 4 to 7 and 9 or higher
                    // open "423".
                    if (memberInfo.getRole() > 3)
                        switchToActivity("423", intent);
                    else
                        switchToActivity("28", intent);

                }
            }
        });
    }

    @Override
    protected void setupData() {
        // Runs after every successful page, so the title is reapplied each time the grid is
        // redrawn.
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


    public void getProjectGroupMember(boolean removeAll) {
        // Clearing before the request makes _from 0, so a refresh replaces the list instead of
        // adding to it.
        if(removeAll)
            memberInfos.clear();
        JSONObject jsonObject = new JSONObject();
        JSONObject filJson = new JSONObject();
        try {
            filJson.put("showUser",1);
            jsonObject.put("_filter", filJson);
            // Offset equals the members already held: after two full pages of 100, the next
            // request starts at 200.
            jsonObject.put("_from", memberInfos.size());
            // Page size is 100; a shorter page still gets appended, and the next load-more asks
            // from the new size.
            jsonObject.put("_count", 100);
            jsonObject.put("MeetingGroupId", groupId);
            jsonObject.put("MeetingId", projectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectGroupMembersPresenter.getMeetingGroupMember(jsonObject);
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> dataList) {

    }



    @Override
    public void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfos) {
        // Appends rather than replaces, matching the offset-based paging; the same steps as
        // getMeetingGroupMemberOnSuccess.
        this.memberInfos.addAll(memberInfos);
        setupData();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh restarts paging from zero.
        getProjectGroupMember(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more keeps the current list and asks for the next page.
        getProjectGroupMember(false);
    }

    @Override
    public void getMeetingGroupMemberOnSuccess(ArrayList<MemberInfo> memberInfos) {
        // Both the refresh and load-more indicators are stopped, because the same callback answers
        // either kind of request.
        this.memberInfos.addAll(memberInfos);
        setupData();
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
    }
}
