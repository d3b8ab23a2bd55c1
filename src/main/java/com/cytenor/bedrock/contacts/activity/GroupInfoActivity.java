/*
 * Shows one group's name, member count and a grid of members, and lets the user rename the group,
 * add or remove members, leave it, or delete it. The group id comes from the launching Intent, and
 * setupView asks GetSingleMyGroupPresenter for the group. The success callback stores the group
 * and calls setupData, which takes the group from the GlobalData cache and refills the member
 * list, the labels and the "more members" row. Edits start screens for a result; onActivityResult
 * passes the returned data to the matching presenter, and each success callback re-fetches the
 * group or closes the screen. While the screen is alive it observes RBLGroupEvent and reloads or
 * closes on events for its own group.
 */
package com.cytenor.bedrock.contacts.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.GroupInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.event.GroupEvent;
import com.cytenor.bedrock.common.event.RBLGroupEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.contacts.adapter.GroupMemberGridAdapter;
import com.cytenor.bedrock.contacts.listener.GetSingleMyGroupView;
import com.cytenor.bedrock.contacts.presenter.AddGroupMemberPresenter;
import com.cytenor.bedrock.contacts.presenter.DeleteGroupPresenter;
import com.cytenor.bedrock.contacts.presenter.GetSingleMyGroupPresenter;
import com.cytenor.bedrock.contacts.presenter.ModifyGroupInfoPresenter;
import com.cytenor.bedrock.contacts.presenter.QuitGroupPresenter;
import com.cytenor.bedrock.contacts.presenter.RemoveMembersPresenter;
import com.cytenor.bedrock.contacts.view.AddGroupMemberView;
import com.cytenor.bedrock.contacts.view.DeleteGroupView;
import com.cytenor.bedrock.contacts.view.ModifyGroupInfoView;
import com.cytenor.bedrock.contacts.view.QuitGroupView;
import com.cytenor.bedrock.contacts.view.RemoveMembersView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoActivity extends BaseActivity implements View.OnClickListener, GetSingleMyGroupView, ModifyGroupInfoView
        , DeleteGroupView, QuitGroupView, AddGroupMemberView, RemoveMembersView,Observer{
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.rlt_group_name)
    RelativeLayout rltGroupName;
    @BindView(R.id.rlt_more_group_member)
    RelativeLayout rltMoreGroupMember;
    @BindView(R.id.llt_group_info)
    LinearLayout lltGroupInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    MyGridView gv_members;
    /**
     * Starts empty and is replaced in setupIntent; update and every presenter call use it as the
     * group key.
     */
    String groupId = "";
    GroupInfo groupInfo;
    GetSingleMyGroupPresenter getSingleMyGroupPresenter;
    GroupMemberGridAdapter groupMemberGridAdapter;
    /**
     * This same list object is handed to the adapter in setupView, and setupData clears and
     * refills it in place rather than replacing it.
     */
    ArrayList<MemberInfo> memberInfos = new ArrayList<>();
    ModifyGroupInfoPresenter modifyGroupInfoPresenter;
    DeleteGroupPresenter deleteGroupPresenter;
    QuitGroupPresenter quitGroupPresenter;
    AddGroupMemberPresenter addGroupMemberPresenter;
    RemoveMembersPresenter removeMembersPresenter;

    /**
     * Request code for the rename screen; the value 3 keeps it apart from codes 1 (add members)
     * and 2 (remove members) in onActivityResult.
     */
    private static final int MODIFY_GROUP_NAME = 3;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_groupinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        modifyGroupInfoPresenter = new ModifyGroupInfoPresenter(this);
        getSingleMyGroupPresenter = new GetSingleMyGroupPresenter(this);
        deleteGroupPresenter = new DeleteGroupPresenter(this);
        quitGroupPresenter = new QuitGroupPresenter(this);
        addGroupMemberPresenter = new AddGroupMemberPresenter(this);
        removeMembersPresenter = new RemoveMembersPresenter(this);
    }

    @Override
    protected void setupIntent() {
        groupId = getIntent().getStringExtra("groupId");
        groupInfo = GlobalData.getInstace().getGroupInfoById(groupId);
        // This is true only when the screen was opened from the "more members" row, which passes
        // showAllMember=true in onClick.
        showAllMember = getIntent().getBooleanExtra("showAllMember", false);
    }

    @Override
    protected void setupView() {
        gv_members = (MyGridView) findViewById(R.id.gv_members);
        groupMemberGridAdapter = new GroupMemberGridAdapter(this);
        groupMemberGridAdapter.setUserInfos(memberInfos);
        groupMemberGridAdapter.setCanaAddMember(true);
        groupMemberGridAdapter.setCanDeleteMember(true);
        gv_members.setAdapter(groupMemberGridAdapter);
        // This needs setupPresenter to have created the presenter already; the fetched group
        // arrives later through onGetMyGroupSuccess.
        getSingleMyGroupPresenter.getMySignleGroupByCondition(groupId);

        // In full-member mode only the grid is shown: the group info block and the "more" row are
        // hidden.
        if (showAllMember) {
            lltGroupInfo.setVisibility(View.GONE);
        }
        if (showAllMember) {
            rltMoreGroupMember.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupClick() {
        rltGroupName.setOnClickListener(this);
        rltMoreGroupMember.setOnClickListener(this);
        gv_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // View type 0 opens the tapped member's profile by userId; type 2 expects a
                // "deleteMembers" result under request code 2; type 1 opens a friend picker whose
                // "SelectData" result comes back under request code 1.
                if (groupMemberGridAdapter.getItemViewType(position) == 0) {
                    String userId = memberInfos.get(position).getUserId();
                    Intent intent = new Intent();
                    intent.putExtra("UserId", userId);
                    switchToActivity("28", intent);
                } else if (groupMemberGridAdapter.getItemViewType(position) == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("groupId", groupId);
                    switchToActivityForResult("322", intent, 2);
                } else if (groupMemberGridAdapter.getItemViewType(position) == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("AdapterSelectType", 2);
                    intent.putExtra("SelectFriend", true);
                    intent.putExtra("type", 4);
                    intent.putExtra("TitleText", GroupInfoActivity.this.getString(R.string.select_group_member));
                    switchToActivityForResult("30", intent, 1);
                }
            }
        });
    }

    @Override
    protected void setupData() {
        // Always re-reads the group from the GlobalData cache, replacing whatever groupInfo held
        // before; if the cache has no entry, the labels and member list keep their previous
        // content.
        groupInfo = GlobalData.getInstace().getGroupInfoById(groupId);
        if (groupInfo != null) {
            groupMemberGridAdapter.setCanaAddMember(true);
            // Only the group's creator gets member deletion; adding members stays enabled for
            // everyone.
            groupMemberGridAdapter.setCanDeleteMember(groupInfo.getCreatePersonId().equals(GlobalData.getInstace().getUserId()));
            RUtils.setTextView(tvGroupName, groupInfo.getName());
            RUtils.setTextView(tvTitle, groupInfo.getName());
            memberInfos.clear();
            if (showAllMember) {
                memberInfos.addAll(groupInfo.members);
                rltMoreGroupMember.setVisibility(View.GONE);
            } else {
                // The grid holds at most 19 members, or 18 when deletion is enabled. For example,
                // a creator viewing a group with 25 members gets num 18, sees the first 18
                // members, and the "more" row appears; with 18 members, everyone is shown and the
                // row is hidden.
                int num = 19;
                if (groupMemberGridAdapter.isCanDeleteMember()) {
                    num = 18;
                }
                // Without the member summary, the list stays empty and the "more" row keeps its
                // previous visibility.
                if (groupInfo.getRGroupMember() != null) {
                    if (groupInfo.getRGroupMember().getTotal() <= num) {
                        memberInfos.addAll(groupInfo.members);
                        rltMoreGroupMember.setVisibility(View.GONE);
                    } else {
                        memberInfos.addAll(groupInfo.members.subList(0, num));
                        rltMoreGroupMember.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (groupInfo.getRGroupMember() != null) {
                tvMemberNum.setText(groupInfo.getRGroupMember().getTotal() + "");
            }
        }
        // The adapter is set again so the grid redraws from the refilled list and the updated
        // add/delete flags.
        gv_members.setAdapter(groupMemberGridAdapter);
    }

    /**
     * This is declared here but assigned in setupIntent, which has to run before setupView and
     * setupData read it.
     */
    private boolean showAllMember = false;

    /**
     * The two conditions are complements, so the sheet always has exactly one item: creators see
     * only delete, and everyone else sees only leave.
     */
    public void more(View view) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        if (!groupInfo.getCreatePersonId().equals(GlobalData.getInstace().getUserId())) {
            actionSheetDialog.addSheetItem(getString(R.string.left_group), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            leftGroup();
                        }
                    });
        }
        if (groupInfo.getCreatePersonId().equals(GlobalData.getInstace().getUserId())) {
            actionSheetDialog.addSheetItem(getString(R.string.delete_group), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // For the creator, quitGroup shows the delete confirmation and calls
                            // deleteGroupPresenter; it does not leave the group.
                            quitGroup(groupInfo);
                        }
                    });
        }
        actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
    }

    /**
     * After confirmation, the current user's entry is found in groupInfo.members by userId, and
     * that entry's own getId value, not the user id, goes to quitGroupPresenter.
     */
    public void leftGroup() {
        new AlertDialog.Builder(this).setTitle(R.string.warm_tips).setMessage(R.string.is_left_group)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MemberInfo me = null;
                        for (MemberInfo memberInfo : groupInfo.members) {
                            if (memberInfo.getUserId().equals(GlobalData.getInstace().getUserId())) {
                                me = memberInfo;
                                break;
                            }
                        }
                        quitGroupPresenter.quitGroup(groupId, me.getId());
                    }
                }).setNegativeButton(R.string.cancel, null).setCancelable(true).create().show();
    }

    public void quitGroup(GroupInfo groupInfo) {
        String message = this.getString(R.string.is_quit_group);
        // The string resource is expected to contain "**", which is replaced with the group name;
        // if it is missing, the message is shown unchanged.
        message = message.replace("**", groupInfo.getName());
        new AlertDialog.Builder(this).setTitle(R.string.warm_tips).setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteGroupPresenter.deleteGroup(groupId);
                    }
                }).setNegativeButton(R.string.cancel, null).setCancelable(true).create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_group_name:
                Intent intent = new Intent();
                intent.putExtra("keyname", "Name");
                intent.putExtra("keydesc", getString(R.string.group_name));
                intent.putExtra("value", groupInfo.getName());
                // The edited name returns through onActivityResult under MODIFY_GROUP_NAME as the
                // "value" extra.
                switchToActivityForResult("324", intent, MODIFY_GROUP_NAME);
                break;
            case R.id.rlt_more_group_member:
                intent = new Intent();
                intent.putExtra("groupId", groupId);
                // Opens another instance of this screen in full-member mode for the same group.
                intent.putExtra("showAllMember", true);
                intent.putExtra("Name", groupInfo.getName());
                switchToActivity("347", intent);
                break;
        }
    }

    @Override
    public void onGetMyGroupSuccess(GroupInfo groupInfo) {
        // A null result means the group could not be loaded, so the screen closes rather than
        // showing stale data.
        if(groupInfo != null) {
            this.groupInfo = groupInfo;
            setupData();
        }else {
            finish();
        }
    }

    /**
     * Holds the requested new name between the rename request and onModifyGroupSuccess, which
     * writes it into groupInfo.
     */
    private String name;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is only read when the other screen
        // reported RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_GROUP_NAME:
                    name = data.getStringExtra("value");
                    // The rename is sent as a one-key JSON object, {"Name": newName}; a
                    // JSONException is printed, and the request still goes out without the key.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Name", name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    modifyGroupInfoPresenter.modifyGroup(groupId, jsonObject);
                    break;
                case 1:
                    // The picker's selection arrives as a Serializable extra and is cast unchecked
                    // to a CommonSelectInfo list.
                    List<CommonSelectInfo> commonSelectInfos = (List<CommonSelectInfo>) data
                            .getSerializableExtra("SelectData");
                    addGroupMemberPresenter.addGroupMember(groupId, commonSelectInfos);
                    break;
                case 2:
                    List<MemberInfo> memberInfos = (List<MemberInfo>) data.getSerializableExtra("deleteMembers");
                    removeMembersPresenter.removeMembers(groupId, memberInfos);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing the observer here ends event delivery; Observable ignores repeated adds, so the
        // registration made on every onResume does not stack.
        RBLGroupEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        RBLGroupEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onModifyGroupSuccess() {
        // The local copy is renamed first, but setupData then reloads the group from GlobalData
        // and shows whatever the cache holds.
        groupInfo.setName(name);
        setupData();
    }

    @Override
    public void deleteGroupSuccess() {
        // Other listeners are told about the deletion through the group's TX id before the screen
        // closes; quitGroupSuccess does the same when leaving.
        GroupEvent.getInstance().onGroupDelete(groupInfo.getTXGroupId());
        finish();
    }

    @Override
    public void quitGroupSuccess() {
        GroupEvent.getInstance().onGroupDelete(groupInfo.getTXGroupId());
        finish();
    }

    @Override
    public void onAddGroupMemberSuccess(List<MemberInfo> memberInfos) {
        // The member list is not changed locally; it is fetched again so the grid and count match
        // the server.
        getSingleMyGroupPresenter.getMySignleGroupByCondition(groupId);

    }

    @Override
    public void onRemoveMembersSuccess() {
        getSingleMyGroupPresenter.getMySignleGroupByCondition(groupId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only RBLGroupEvent notifications for this groupId act: optType 1 reloads the group from
        // the cache, optType 2 closes the screen, and any other type is ignored.
        if (o instanceof RBLGroupEvent) {
            RBLGroupEvent.RBLGroupOption option = (RBLGroupEvent.RBLGroupOption) arg;

            if (groupId.equals(option.peerId)) {
                if (option.optType == 1) {
                    // reload this group from the global cache
                    groupInfo = GlobalData.getInstace().getGroupInfoById(groupId);
                    setupData();
                } else if (option.optType == 2) {
                    finish();
                }
            }
        }
    }
}
