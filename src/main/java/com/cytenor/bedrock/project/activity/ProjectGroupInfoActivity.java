/*
 * Shows one project group's name and members, and lets the user rename the group, open member
 * screens, leave the group or delete it. setupView starts a fetch by groupId.
 * getProjectGroupListOnSuccess stores the result in groupInfo, and setupData draws it from that
 * field. Results from child screens arrive in onActivityResult and are turned into presenter
 * calls. Their success callbacks then redraw, refetch or close the screen. An RblProjectEvent
 * observer also closes the screen when a matching event names this group.
 */
package com.cytenor.bedrock.project.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.event.GroupEvent;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.contacts.adapter.GroupMemberGridAdapter;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.presenter.RemoveMembersPresenter;
import com.cytenor.bedrock.contacts.view.AddGroupMemberView;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.contacts.view.RemoveMembersView;
import com.cytenor.bedrock.project.presenter.DeleteProjectGroupPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupInfoPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectInfoPresenter;
import com.cytenor.bedrock.project.presenter.ModifyProjectGroupPresenter;
import com.cytenor.bedrock.project.presenter.RemoveProjectGroupMemberPresenter;
import com.cytenor.bedrock.project.view.DeleteProjectGroupView;
import com.cytenor.bedrock.project.view.GetProjectGroupListView;
import com.cytenor.bedrock.project.view.GetProjectInfoView;
import com.cytenor.bedrock.project.view.ModifyProjectGroupView;
import com.cytenor.bedrock.project.view.RemoveProjectGroupMemberView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊天信息
 */
public class ProjectGroupInfoActivity extends BaseActivity implements View.OnClickListener,
        AddGroupMemberView ,RemoveMembersView, GetUserInfoView, Observer, GetProjectGroupListView, ModifyProjectGroupView, RemoveProjectGroupMemberView, DeleteProjectGroupView, GetProjectInfoView {
    private static final int MODIFY_GROUP_NAME = 3;

    MyGridView gv_members;

    @BindView(R.id.btn_more)
    ImageButton btnMore;

    GroupMemberGridAdapter groupMemberGridAdapter;

    @BindView(R.id.llt_group_info)
    LinearLayout lltGroupInfo;

    /**
     * Read from the "groupId" extra. Used to fetch the group, passed to the member and rename
     * flows, and compared with event peer ids in update.
     */
    String groupId = "";
    /**
     * Rows for the member grid, filled only by setupData: at most 20 entries unless showAllMember
     * is set.
     */
    ArrayList<MemberInfo> memberInfos = new ArrayList<>();

    RemoveMembersPresenter removeMembersPresenter;

    @BindView(R.id.imageView2)
    ImageView imageView2;

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    @BindView(R.id.tv_group_name_desc)
    TextView tvGroupNameDesc;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rlt_group_name)
    RelativeLayout rltGroupName;

    private GetUserInfoPresenter getUserInfoPresenter;

    private GetProjectGroupInfoPresenter getProjectGroupInfoPresenter;

    private ModifyProjectGroupPresenter modifyProjectGroupPresenter;

    private RemoveProjectGroupMemberPresenter removeProjectGroupMemberPresenter;

    private DeleteProjectGroupPresenter deleteProjectGroupPresenter;

    @BindView(R.id.rlt_more_group_member)
    RelativeLayout rltMoreGroupMember;

    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;

    @BindView(R.id.tv_member_num_name)
    TextView tvMemberNumName;

    /**
     * Last group returned by the fetch. It is null until the first callback; setupData and the
     * rename click check for that, but other handlers assume it is loaded.
     */
    ProjectGroupInfo groupInfo;

    /**
     * Set from the "showAllMember" extra, which the more-members row sends as true; in that mode
     * the group info block is hidden and every member is listed.
     */
    private boolean showAllMember = false;

    /**
     * name carries the edited group name from onActivityResult to modifyProjectGroupSuccess, so
     * the change can be applied locally once the server accepts it.
     */
    private String projectId = "", name;

    private GetProjectInfoPresenter getProjectInfoPresenter;

    private ProjectInfo projectInfo = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_groupinfo);
        // Binding must come after the layout is set, because the bound views are looked up in it;
        // tvGroupNameDesc is used right after.
        ButterKnife.bind(this);
        tvGroupNameDesc.setText(R.string.project_group_name);
    }

    @Override
    protected void setupPresenter() {
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getProjectGroupInfoPresenter = new GetProjectGroupInfoPresenter(this);
        modifyProjectGroupPresenter = new ModifyProjectGroupPresenter(this);
        removeProjectGroupMemberPresenter = new RemoveProjectGroupMemberPresenter(this);
        deleteProjectGroupPresenter = new DeleteProjectGroupPresenter(this);
        getProjectInfoPresenter = new GetProjectInfoPresenter(this);
        removeMembersPresenter = new RemoveMembersPresenter(this);
    }

    @Override
    protected void setupIntent() {
        groupId = getIntent().getStringExtra("groupId");
        showAllMember = getIntent().getBooleanExtra("showAllMember", false);
    }

    @Override
    protected void setupView() {
        btnMore.setVisibility(View.GONE);
        gv_members = (MyGridView) findViewById(R.id.gv_members);
        groupMemberGridAdapter = new GroupMemberGridAdapter(this);
        groupMemberGridAdapter.setUserInfos(memberInfos);
        groupMemberGridAdapter.setCanaAddMember(false);
        gv_members.setAdapter(groupMemberGridAdapter);
        // In show-all mode only the grid remains; the group info block and the more-members row
        // are hidden.
        if (showAllMember) {
            lltGroupInfo.setVisibility(View.GONE);
            rltMoreGroupMember.setVisibility(View.GONE);
        }
        // This needs setupPresenter to have run already, since it uses
        // getProjectGroupInfoPresenter; the answer comes back in getProjectGroupListOnSuccess.
        setGetProjectGroupInfo();
    }

    /**
     * Also called after members are removed, so the grid and count are reloaded from the server
     * rather than patched locally.
     */
    public void setGetProjectGroupInfo() {
        getProjectGroupInfoPresenter.getProjectGroupInfo(groupId);
    }

    @Override
    protected void setupClick() {
        rltGroupName.setOnClickListener(this);
        rltMoreGroupMember.setOnClickListener(this);
        gv_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberInfo memberInfo = groupMemberGridAdapter.getItem(position);
                // The tile's view type selects the action: 0 opens the tapped member's profile by
                // user id, 2 opens removal with request code 2, 1 opens adding with request code
                // 1; onActivityResult handles only code 2 of these.
                if (groupMemberGridAdapter.getItemViewType(position) == 0) {
                    String userId = memberInfo.getUserId();
                    Intent intent = new Intent();
                    intent.putExtra("UserId", userId);
                    switchToActivity("28", intent);
                } else if (groupMemberGridAdapter.getItemViewType(position) == 2) {//移除人员
                    Intent intent = new Intent();
                    intent.putExtra("groupId", groupId);
                    switchToActivityForResult("322", intent,2);
                } else if (groupMemberGridAdapter.getItemViewType(position) == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("groupId", groupId);
                    switchToActivityForResult("321", intent,1);//添加人员
                }
            }
        });

    }

    /**
     * Linear scan for the member entry whose user id equals the signed-in user's id from
     * GlobalData; returns null when no group is loaded or the user is not listed.
     */
    public MemberInfo getMe(){
        if(groupInfo != null){
            for(MemberInfo memberInfo : groupInfo.members){
                if(memberInfo.getUserId().equals(GlobalData.getInstace().getUserId())){
                    return memberInfo;
                }
            }
        }
        return null;
    }

    @Override
    protected void setupData() {
        // Before the first fetch returns, groupInfo is null and only the adapter is notified.
        if(groupInfo != null && groupInfo != null) {
            RUtils.setTextView(tvGroupName, groupInfo.getName());
            RUtils.setTextView(tvTitle, groupInfo.getName());

            getMe();
            // The edit icon follows the same flag that gates the rename tap in onClick.
            if (groupInfo.getProjectGroupEditOperation()) {
                imageView2.setVisibility(View.VISIBLE);
            } else {
                imageView2.setVisibility(View.GONE);
            }
            // The list is cleared and refilled in place, not reassigned, so it stays the same
            // object that setupView passed to setUserInfos.
            memberInfos.clear();
            if (showAllMember) {
                memberInfos.addAll(groupInfo.members);
                rltMoreGroupMember.setVisibility(View.GONE);
            } else {
                // Example: a total of 35 takes the else branch, shows members 0 to 19 and reveals
                // the more-members row; a total of 20 shows all rows and hides it.
                if (groupInfo.getGroupMemberSumTotal() <= 20) {//<=20人
                    memberInfos.addAll(groupInfo.members);
                    rltMoreGroupMember.setVisibility(View.GONE);
                } else {
                    // subList(0, 20) needs members to hold at least 20 entries whenever the
                    // reported total exceeds 20, or it throws.
                    memberInfos.addAll(groupInfo.members.subList(0, 20));//  >20，只显示20个人
                    rltMoreGroupMember.setVisibility(View.VISIBLE);
                }
            }
            // The count shown is the server's total, which can exceed the number of tiles in the
            // grid.
            tvMemberNum.setText(groupInfo.getGroupMemberSumTotal() + "");
        }

        groupMemberGridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // The observer is added on each resume but removed only in onDestroy, so events that
        // arrive while the screen is paused still reach update.
        RblProjectEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        RblProjectEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    public void more(View view) {
    }

    /**
     * Asks for confirmation, then removes only the current user from the group through the
     * project-group member API.
     */
    public void leftGroup (){
        new AlertDialog.Builder(ProjectGroupInfoActivity.this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.is_left_group)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MemberInfo meInProject = null;
                        // The request takes the member record's getId(), not the user id, so the
                        // signed-in user's entry is looked up first; if the user is not listed,
                        // nothing is sent.
                        for(MemberInfo memberInfo : groupInfo.members){
                            if(memberInfo.getUserId().equals(GlobalData.getInstace().getUserId())){
                                meInProject = memberInfo;
                                break;
                            }
                        }
                        if(meInProject != null) {
                            JSONArray idJsonArray = new JSONArray();
                            idJsonArray.put(meInProject.getId());
                            // On success, removeProjectGroupMemberOnSuccess announces the group as
                            // deleted and closes the screen.
                            removeProjectGroupMemberPresenter.removeProjectGroupMember(groupInfo.getProjectId(), groupInfo.getId(), idJsonArray);
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).setCancelable(true).create().show();
    }

    public void quitGroup() {
        new AlertDialog.Builder(ProjectGroupInfoActivity.this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.is_quit_project_group)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This deletes the whole group by project id and groupId; the success
                        // callback is DeleteProjectGroupSuccess.
                        deleteProjectGroupPresenter.deleteProjectGroup(groupInfo.getProjectId(), groupId);
                    }
                }).setNegativeButton(R.string.cancel, null).setCancelable(true).create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_group_name:
                getMe();
                // The null check covers a tap that comes before the fetch returns; only groups
                // flagged as editable open the editor.
                if (groupInfo != null && groupInfo.getProjectGroupEditOperation()) {
                    Intent intent = new Intent();
                    intent.putExtra("keyname", "Name");
                    intent.putExtra("keydesc", this.getString(R.string.project_group_name));
                    intent.putExtra("value", groupInfo.getName());
                    // The editor's answer comes back as the "value" extra under request code 3.
                    switchToActivityForResult("324", intent, 3);
                }
                break;
            case R.id.rlt_more_group_member: //更多人员
                // This branch reads groupInfo.getName() with no null check, so it assumes the
                // group has loaded; the row is only shown by setupData when the total exceeds 20.
                Intent intent = new Intent();
                intent.putExtra("groupId", groupId);
                intent.putExtra("showAllMember", true);
                intent.putExtra("Name", groupInfo.getName());
                intent.putExtra("ProjectId", projectId);
                switchToActivity("346", intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored; data is read only when the result is
        // RESULT_OK.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Removal expects a serializable list of MemberInfo under "deleteMembers";
                    // success refetches through onRemoveMembersSuccess.
                    List<MemberInfo> memberInfoList = (List<MemberInfo>) data.getSerializableExtra("deleteMembers");
                    removeMembersPresenter.removeMembers(groupId, memberInfoList);
                    break;
                case 3:
                    name = data.getStringExtra("value");
                    // The modify request sends only the Name field.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Name", name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    modifyProjectGroupPresenter.modifyProjectGroup(groupInfo.getProjectId(), groupId, jsonObject);
                    break;
            }
        }
    }

    @Override
    public void onAddGroupMemberSuccess(List<MemberInfo> memberInfos) {
        // Redraws from the current groupInfo without fetching again.
        setupData();
    }

    @Override
    public void onRemoveMembersSuccess() {
        setGetProjectGroupInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivity("10", intent);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> users) {

    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RblProjectEvent) {
            RblProjectEvent.RBLProjectOption rblProjectOption = (RblProjectEvent.RBLProjectOption) arg;
            // Only events of optType 4 whose peerId equals this groupId close the screen; other
            // events are ignored.
            if (rblProjectOption.optType == 4) {
                if (rblProjectOption.peerId.equals(groupId)) {
                    finish();
                }
            }
        }
    }

    @Override
    public void getProjectGroupListOnSuccess(ArrayList<ProjectGroupInfo> groupInfos) {
        // Only the first group in the list is used; an empty list means the group was not found,
        // and the screen closes.
        if (groupInfos.size() != 0) {
            groupInfo = groupInfos.get(0);
            setupData();
        } else {
            finish();
        }
    }

    @Override
    public void modifyProjectGroupSuccess() {
        // The name saved in onActivityResult is applied to the cached group, so no refetch is
        // needed.
        groupInfo.setName(name);
        setupData();
    }

    @Override
    public void removeProjectGroupMemberOnSuccess() {
        // Leaving and deleting both report the group gone by its TX group id before finishing.
        GroupEvent.getInstance().onGroupDelete(groupInfo.getTXGroupId());
        finish();
    }

    @Override
    public void DeleteProjectGroupSuccess() {
        GroupEvent.getInstance().onGroupDelete(groupInfo.getTXGroupId());
        finish();
    }

    @Override
    public void getProjectInfoOnSuccess(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }
}
