/*
 * Shows one project's groups and their members as a single flat list. From it the user can open,
 * chat with, call, promote, demote and remove members, add members to a group, and create or
 * delete groups. The group list is fetched through GetProjectGroupListPresenter and kept as
 * ProjectGroupInfo objects in projectGroupInfos. buildProjectGroupSetions flattens those into the
 * header and member sections the adapter shows. Most actions call a presenter; its success
 * callback then updates the stored groups or a single row, using the row position, group id and
 * action type saved in fields when the user acted. Adding members runs in batches of at most 100,
 * and each success callback sends the next batch. An EventBus event or a matching RblProjectEvent
 * notification reloads the list, or closes the screen when the project is deleted.
 */
package com.cytenor.bedrock.project.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.data.project.OperationInfo;
import com.cytenor.bedrock.common.data.project.Operations;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupSection;
import com.cytenor.bedrock.common.data.project.RProjectGroupMember;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.event.UpdateProjectGroupEvent;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.presenter.GetMdDepartmentMemberByConditionPresenter;
import com.cytenor.bedrock.company.view.GetDepartmentAndMembersView;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.adapter.ProjectMemberListAdapter;
import com.cytenor.bedrock.project.presenter.AddProjectGroupMemberPresenter;
import com.cytenor.bedrock.project.presenter.CreateProjectGroupPresenter;
import com.cytenor.bedrock.project.presenter.DeleteProjectGroupPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupListPresenter;
import com.cytenor.bedrock.project.presenter.ModifyProjectGroupMemberPresenter;
import com.cytenor.bedrock.project.presenter.RemoveProjectGroupMemberPresenter;
import com.cytenor.bedrock.project.presenter.RemoveProjectMemberPresenter;
import com.cytenor.bedrock.project.view.AddProjectGroupMemberView;
import com.cytenor.bedrock.project.view.CreateProjectGroupView;
import com.cytenor.bedrock.project.view.DeleteProjectGroupView;
import com.cytenor.bedrock.project.view.GetProjectGroupListView;
import com.cytenor.bedrock.project.view.ModifyProjectGroupMemberView;
import com.cytenor.bedrock.project.view.RemoveProjectGroupMemberView;
import com.cytenor.bedrock.project.view.RemoveProjectMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 项目成员
 *
 */
public class ProjectMemberActivity extends BaseActivity implements GetProjectGroupListView, CreateProjectGroupView,
        AddProjectGroupMemberView, RemoveProjectGroupMemberView, GetUserInfoView, Observer, RemoveProjectMemberView,
        ModifyProjectGroupMemberView, DeleteProjectGroupView, GetDepartmentAndMembersView {

    @BindView(R.id.m_project_member_tt)
    TemplateTitle mProjectMemberTt;
    @BindView(R.id.m_project_member_rv)
    RecyclerView mProjectMemberRv;
    @BindView(R.id.m_project_member_srlt)
    SmartRefreshLayout mProjectMemberSrlt;

    /**
     * Request codes passed to switchToActivityForResult and matched in onActivityResult.
     * MEMBER_INFO is used by goFriendSimpleInfo, but onActivityResult has no case for it.
     */
    private static final int MEMBER_INFO             = 10;
    private static final int CREATE_PROJECT_GROUP    = 20;
    private static final int ADD_MEMBER              = 30;
    /**
     * Read from the intent extra "ProjectId" and passed to every presenter call on this screen.
     */
    private String projectId;
    /**
     * Group targeted by the current add-member or delete-group action. It is set from a header's
     * child click and read through getProjectGroupId by getProjectInfo, addProjectGroupMember,
     * addProjectMemberByDepartmentMembers and DeleteProjectGroupSuccess.
     */
    private String projectGroupId;
    /**
     * Set to true by buildProjectGroupSetions when the current user appears as a member row in any
     * group.
     */
    private boolean isInProject;

    /**
     * Groups as last received from the server, plus any created locally. projectGroupSections is
     * rebuilt from this list.
     */
    private ArrayList<ProjectGroupInfo> projectGroupInfos;
    /**
     * Flat adapter data: each group's header followed by its member rows. The adapter is built
     * over this list, and callers clear and refill it in place before notifying.
     */
    private ArrayList<ProjectGroupSection> projectGroupSections;
    /**
     * Selected entries still waiting to be sent for the current add. After an ADD_MEMBER result it
     * refers to GlobalData's commonSelectInfos list itself, so removing sent entries also shrinks
     * that shared list.
     */
    private ArrayList<CommonSelectInfo> commonSelectInfos;
    /**
     * Copy of the batch most recently sent by addProjectGroupMember.
     * addProjectGroupMemberOnSuccess turns it into local member rows.
     */
    private ArrayList<CommonSelectInfo> sentSelectInfos;

    /**
     * Department members still waiting to be added, consumed 100 at a time by
     * addProjectMemberByDepartmentMembers.
     */
    private CopyOnWriteArrayList<DepartmentMemberInfo> departmentMemberInfos;

    private GetProjectGroupListPresenter getProjectGroupListPresenter;
    private CreateProjectGroupPresenter createProjectGroupPresenter;
    private AddProjectGroupMemberPresenter addProjectGroupMemberPresenter;
    private RemoveProjectGroupMemberPresenter removeProjectGroupMemberPresenter;
    private GetUserInfoPresenter getUserInfoPresenter;
    private RemoveProjectMemberPresenter removeProjectMemberPresenter;
    private ModifyProjectGroupMemberPresenter modifyProjectGroupMemberPresenter;
    private GetMdDepartmentMemberByConditionPresenter getMdDepartmentMemberByConditionPresenter;
    private DeleteProjectGroupPresenter deleteProjectGroupPresenter;

    private ProjectMemberListAdapter projectMemberListAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the row last long-clicked or child-clicked. The remove-member and
     * modify-member success callbacks act on this row, so it must still point at that row when
     * they run.
     */
    private int position;

    /**
     * Set to 1 by set-manager and to 0 by remove-manager. modifyProjectGroupMemberOnSuccess reads
     * it to choose the toast and the new member type.
     */
    private int type;
    /**
     * Looked up from GlobalData by projectId in setupView. Its create-group flag decides whether
     * the title's add button shows.
     */
    private ProjectInfo projectInfo;

    /**
     * Gives the id strings, lists and queue non-null starting values before any lifecycle callback
     * runs. projectGroupSections is created in setupPresenter instead.
     */
    public ProjectMemberActivity(){
        projectId = "";
        projectGroupId = "";
        projectGroupInfos = new ArrayList<>();
        commonSelectInfos = new ArrayList<>();
        sentSelectInfos = new ArrayList<>();
        departmentMemberInfos = new CopyOnWriteArrayList<>();
        isInProject = false;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns projectGroupId passed through RUtils.filerEmpty. It is used wherever the current
     * group id is compared or sent.
     */
    public String getProjectGroupId() {
        return RUtils.filerEmpty(projectGroupId);
    }

    public void setProjectGroupId(String projectGroupId) {
        this.projectGroupId = projectGroupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_member);
        ButterKnife.bind(this);
    }

    /**
     * Also creates projectGroupSections, which setupView hands to the adapter. It must therefore
     * run before setupView, which also needs the list presenter.
     */
    @Override
    protected void setupPresenter() {
        projectGroupSections = new ArrayList<>();
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        getProjectGroupListPresenter = new GetProjectGroupListPresenter(this);
        createProjectGroupPresenter = new CreateProjectGroupPresenter(this);
        addProjectGroupMemberPresenter = new AddProjectGroupMemberPresenter(this);
        removeProjectGroupMemberPresenter = new RemoveProjectGroupMemberPresenter(this);
        removeProjectMemberPresenter = new RemoveProjectMemberPresenter(this);
        modifyProjectGroupMemberPresenter = new ModifyProjectGroupMemberPresenter(this);
        getMdDepartmentMemberByConditionPresenter = new GetMdDepartmentMemberByConditionPresenter(this);
        deleteProjectGroupPresenter = new DeleteProjectGroupPresenter(this);
    }

    @Override
    protected void setupIntent() {
        // projectId must be set before setupView, which loads the group list and looks up the
        // project with it.
        projectId = getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupView() {
        // Pull-to-refresh reloads the whole list. The spinner is stopped in
        // getProjectGroupListOnSuccess.
        mProjectMemberSrlt.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getProjectGroupList();
            }
        });

        getProjectGroupList();
        mProjectMemberTt.setMoreImg(R.mipmap.add_icon);
        mProjectMemberTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu();
            }
        });

        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        // When the project's create-group flag is false, the add button in the title is hidden.
        if(!projectInfo.getCreateProjectGroupOperation()){
            mProjectMemberTt.setMoreImgVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(this);
        mProjectMemberRv.setLayoutManager(layoutManager);
        // The adapter is built over projectGroupSections, which later callbacks clear and refill
        // in place.
        projectMemberListAdapter = new ProjectMemberListAdapter(R.layout.project_group_member_item, R.layout.project_group_item,projectGroupSections);
        mProjectMemberRv.setAdapter(projectMemberListAdapter);
        mProjectMemberRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Requests the project's groups with State 1 and every _filter flag set to 1. A JSONException
     * only prints its trace, and the request is still sent with whatever fields were put. The
     * answer arrives in getProjectGroupListOnSuccess.
     */
    private void getProjectGroupList() {
        JSONObject param = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            param.put("State", 1);
            filter.put("showMyProjectGroup", 1);
            filter.put("showProjectGroupMember", 1);
            filter.put("showUser", 1);
            filter.put("showProjectGroupPermission", 1);
            filter.put("showProjectGroupOperation", 1);
            filter.put("showProjectGroupMemberOperation", 1);
            filter.put("showProjectGroupMemberSumTotal", 1);

            param.put("_filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectGroupListPresenter.getProjectGroupList(projectId, param);
    }

    /**
     * Shows an action sheet with a single create-group item. Its result comes back to
     * onActivityResult under CREATE_PROJECT_GROUP.
     */
    private void moreMenu() {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                ;

        actionSheetDialog.addSheetItem(getString(R.string.create_project_group_member), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent createIntent = new Intent();
                switchToActivityForResult("47", createIntent, CREATE_PROJECT_GROUP);
            }
        });


        // Overrides the false values set in the builder chain, so the sheet can be dismissed by
        // cancel or an outside touch.
        actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true);
        actionSheetDialog.show();

    }

    /**
     * Removes the current user from the project. On success, removeProjectMemberSuccess notifies
     * RblProjectEvent and closes the screen.
     */
    private void quitProject() {
        removeProjectMemberPresenter.removeProjectMember(projectId, GlobalData.getInstace().getUserId());
    }

    /**
     * Needs projectMemberListAdapter, which setupView creates. Positions given to these listeners
     * index projectGroupSections, so a row can be a group header, a member, or the trailing
     * more-members entry built in buildProjectGroupSetions.
     */
    @Override
    protected void setupClick() {

        //点击监听
        projectMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectGroupSection projectGroupSection = projectMemberListAdapter.getItem(position);
                if(projectGroupSection != null){
                    // A header row opens the group detail screen with the group id and project id.
                    if(projectGroupSection.isHeader){
                        Intent projectGroupInfoIntent = new Intent(ProjectMemberActivity.this, ProjectGroupInfoActivity.class);
                        projectGroupInfoIntent.putExtra("groupId", projectGroupSection.getProjectGroupInfo().getId());
                        projectGroupInfoIntent.putExtra("projectId", projectGroupSection.getProjectGroupInfo().getProjectId());
                        switchToActivity("25",projectGroupInfoIntent);
                    }else{
                        MemberInfo memberInfo = projectGroupSection.t;
                        // The more-members entry carries the group's ids, name, chat group id and
                        // permission flags, and all of them are forwarded to the next screen.
                        if(memberInfo.isMoreMember()){
                            Intent projectGroupMemberIntent = new Intent();
                            projectGroupMemberIntent.putExtra("ProjectId", memberInfo.getProjectId());
                            projectGroupMemberIntent.putExtra("ProjectGroupId", memberInfo.getProjectGroupId());
                            projectGroupMemberIntent.putExtra("Name", memberInfo.getGroupName());
                            projectGroupMemberIntent.putExtra("TxGroupId", memberInfo.getTxGroupId());
                            projectGroupMemberIntent.putExtra("deleteGroup", memberInfo.isDeleteGroupOperation());
                            projectGroupMemberIntent.putExtra("addMember", memberInfo.isAddMemberOperation());
                            projectGroupMemberIntent.putExtra("sendGroupChat", memberInfo.isSendChatOperation());

                            switchToActivity("46",projectGroupMemberIntent);
                        }else{
                            // A regular member row opens the user screen with only the user id.
                            String userId = memberInfo.getUserId();
                            Intent memberInfoIntent = new Intent();
                            memberInfoIntent.putExtra("UserId", userId);
                            switchToActivity("28",memberInfoIntent);
                        }
                    }
                }
            }
        });

        //长按监听
        projectMemberListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectGroupSection projectGroupSection = projectMemberListAdapter.getItem(position);
                // The position is stored before the checks, so it changes even for headers or rows
                // without a menu.
                setPosition(position);
                if(projectGroupSection != null){
                    if(!projectGroupSection.isHeader){
                        // The menu appears only when at least one of the member's three flags
                        // allows an action. Returning true marks the long click as handled either
                        // way.
                        if(isLongClickMenu(projectGroupSection)){
                            showLongMenu(projectGroupSection);
                        }
                    }
                }

                return true;
            }
        });


        //子项点击监听
        projectMemberListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                ProjectGroupSection projectGroupSection = projectMemberListAdapter.getItem(position);
                // Stored so the later success callbacks can find this row.
                setPosition(position);
                if(projectGroupSection != null){
                    if(projectGroupSection.isHeader){
                        String groupId = projectGroupSection.getProjectGroupInfo().getId();
                        switch (view.getId()){
                            case R.id.group_chat:
                                Intent groupChatIntent = new Intent();
                                groupChatIntent.putExtra("identify", projectGroupSection.getProjectGroupInfo().getTXGroupId());
                                groupChatIntent.putExtra("type", TIMConversationType.Group);
                                switchToActivity("325",groupChatIntent);
                                break;
                            case R.id.group_add_member:
                                Intent intent = new Intent();
                                // The group id is stored before the selection screen opens.
                                // onActivityResult and the batch methods later send members to
                                // this group.
                                setProjectGroupId(groupId);
                                intent.putExtra("AdapterSelectType",2);
                                intent.putExtra("SelectFriend",true);
                                intent.putExtra("TitleText",(getString(R.string.add_member)));
                                intent.putExtra("add_member_from_project",true);
                                switchToActivityForResult("30",intent,ADD_MEMBER);
                                break;
                            case R.id.delete_group_iv:
                                // Stored so DeleteProjectGroupSuccess can find the group to drop.
                                setProjectGroupId(groupId);
                                quitGroup(groupId,projectGroupSection.getProjectGroupInfo().getName());
                                break;
                        }
                    }else{
                        switch (view.getId()){
                            case R.id.member_call:
                                // ACTION_DIAL only fills the number into the dialer; it does not
                                // place the call.
                                startActivity(new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + projectGroupSection.t.getProjectMemberMobilePhone())));
                                break;
                            case R.id.member_chat:
                                Intent memberChatIntent = new Intent();
                                memberChatIntent.putExtra("identify", projectGroupSection.t.getTXUserId());
                                memberChatIntent.putExtra("type", TIMConversationType.C2C);
                                switchToActivity("325",memberChatIntent);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting the group. The "**" placeholder in the message string
     * is replaced by the group name.
     */
    public void quitGroup(final String groupId, String groupName) {
        String msg = getString(R.string.is_quit_project_group);
        msg = msg.replace("**",groupName);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is updated when the server reports success.
                        deleteProjectGroupPresenter.deleteProjectGroup(projectId,groupId);
                    }
                }).setNegativeButton(R.string.cancel, null).setCancelable(true).create();
        alertDialog.show();
    }

    /**
     * Returns true when any of the member's set-manager, cancel-manager or delete flags is set.
     * showLongMenu then adds one item for each flag that is true.
     */
    private boolean isLongClickMenu(ProjectGroupSection projectGroupSection) {
        MemberInfo memberInfo = projectGroupSection.t;
        if((memberInfo.getProjectGroupMemberDeleteOperation())
                || (memberInfo.getProjectGroupMemberSetMangerOperation())
                || (memberInfo.getProjectGroupMemberCancelMangerOperation())){
            return true;
        }
        return false;
    }

    /**
     * Opens the user screen for a fetched UserInfo. It is reached from getUserInfoOnSuccess.
     */
    private void goFriendSimpleInfo(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivityForResult("10",intent,MEMBER_INFO);
    }

    /**
     * EventBus registration lasts from onStart to onStop, so events posted while the screen is
     * stopped are not received here.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Every UpdateProjectGroupEvent reloads the whole group list.
     */
    @Subscribe
    public void onUpdateGroupEvent(UpdateProjectGroupEvent updateProjectGroupEvent) {
        getProjectGroupList();
    }

    /**
     * Builds a sheet holding only the items the member's flags allow. The manager items record
     * their action in type before showing the confirmation, because
     * modifyProjectGroupMemberOnSuccess reads it later.
     */
    private void showLongMenu(final ProjectGroupSection projectGroupSection) {
        ActionSheetDialog projectMemberActionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        final MemberInfo memberInfo = projectGroupSection.t;
        if(memberInfo.getProjectGroupMemberSetMangerOperation()){
            projectMemberActionSheetDialog.addSheetItem(getString(R.string.set_manager), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    type = 1;
                    setManager(memberInfo);
                }
            });
        }
        if(memberInfo.getProjectGroupMemberCancelMangerOperation()){
            projectMemberActionSheetDialog.addSheetItem(getString(R.string.remove_manager), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    type = 0;
                    removeManager(memberInfo);
                }
            });
        }
        if(memberInfo.getProjectGroupMemberDeleteOperation()){
            projectMemberActionSheetDialog.addSheetItem(getString(R.string.delete_member), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    deleteProjectGroupMember(memberInfo);
                }
            });
        }

        projectMemberActionSheetDialog.show();
    }

    /**
     * Confirms, then changes the member back to the common-member type. Nothing is sent when there
     * is no network. The request names the member by user id and source type, and addresses the
     * row by group id and member id. The result arrives in modifyProjectGroupMemberOnSuccess.
     */
    private void removeManager(final MemberInfo memberInfo) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.whether_remove_manager)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!RxNetTool.isConnected(ProjectMemberActivity.this)) {
                            Toast.makeText(ProjectMemberActivity.this, R.string.notify_no_network,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject params = new JSONObject();

                        try {
                            JSONObject sourceInfo = new JSONObject();
                            sourceInfo.put("SourceId", memberInfo.getUserId());
                            sourceInfo.put("SourceType", memberInfo.getSourceType());
                            params.put("SourceInfo", sourceInfo);
                            params.put("MemberType", Constant.MEMBERTYPE_COMMON_MEMBER);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        modifyProjectGroupMemberPresenter.modifyProjectGroupMember(projectId,
                                memberInfo.getProjectGroupId(), memberInfo.getId(), params);


                    }

                }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }

    /**
     * Sends the same request as removeManager, but with MemberType set to MEMBERTYPE_MANAGER.
     */
    private void setManager(final MemberInfo memberInfo) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.whether_set_manager)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!RxNetTool.isConnected(ProjectMemberActivity.this)) {
                            Toast.makeText(ProjectMemberActivity.this, R.string.notify_no_network,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }

                        JSONObject params = new JSONObject();
                        try {
                            JSONObject sourceInfo = new JSONObject();
                            sourceInfo.put("SourceId", memberInfo.getUserId());
                            sourceInfo.put("SourceType", memberInfo.getSourceType());
                            params.put("SourceInfo", sourceInfo);
                            params.put("MemberType", Constant.MEMBERTYPE_MANAGER);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        modifyProjectGroupMemberPresenter.modifyProjectGroupMember(projectId,
                                memberInfo.getProjectGroupId(), memberInfo.getId(), params);


                    }

                }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }


    /**
     * Confirms removal of one member and sends a one-element id array. The "**" in the message
     * string is replaced by the member's remark name. The array is built before the dialog so the
     * click handler can capture it.
     */
    private void deleteProjectGroupMember(final MemberInfo memberInfo) {
        final JSONArray memberIds = new JSONArray();
        String message = getString(R.string.delete_project_group_manager);
        message = message.replace("**", memberInfo.getRemarkName());
        memberIds.put(memberInfo.getId());
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As with group deletion, the row at the stored position is removed
                        // when the server reports success.
                        removeProjectGroupMemberPresenter.removeProjectGroupMember(projectId,memberInfo.getProjectGroupId(),memberIds);
                    }

                }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }

    /**
     * Loading starts in setupView, so nothing is done here.
     */
    @Override
    protected void setupData() {

    }

    /**
     * Replaces all local state with the server's list. Both lists are cleared and the adapter
     * notified even when dataList is null or empty, so an empty answer empties the screen. The
     * spinner is stopped only when a pull-to-refresh started it.
     */
    @Override
    public void getProjectGroupListOnSuccess(ArrayList<ProjectGroupInfo> dataList) {
        if(projectGroupSections == null){
            projectGroupSections = new ArrayList<>();
        }
        projectGroupSections.clear();
        projectGroupInfos.clear();
        if (dataList != null && dataList.size() > 0) {
            projectGroupInfos.addAll(dataList);
            buildProjectGroupSetions();
        }

        projectMemberListAdapter.notifyDataSetChanged();

        if(mProjectMemberSrlt.isRefreshing()){
            mProjectMemberSrlt.finishRefresh();
        }
    }


    /**
     * Linear search of projectGroupInfos by id. Returns null for an empty list or when nothing
     * matches.
     */
    private ProjectGroupInfo getProjectGroupInfo(String projectGroupId) {
        if(projectGroupInfos != null && projectGroupInfos.size() > 0){
            for(ProjectGroupInfo projectGroupInfo:projectGroupInfos){
                if(projectGroupInfo.getId().equals(projectGroupId)){
                    return projectGroupInfo;
                }
            }
            return null;
        }else{
            return null;
        }
    }

    /**
     * Adds this screen as an observer of RblProjectEvent on every resume. It is removed only in
     * onDestroy, so notifications still arrive while the screen is paused or stopped.
     */
    @Override
    public void onResume() {
        RblProjectEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        RblProjectEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof RblProjectEvent)
        {
            // The argument is cast to RBLProjectOption without a check, so every notification from
            // RblProjectEvent must carry one. Events for other projects are ignored because peerId
            // must equal projectId.
            RblProjectEvent.RBLProjectOption evetOption = (RblProjectEvent.RBLProjectOption)o;
            // 1: project groups changed, 2: project deleted
            if(evetOption.optType == 1 && evetOption.peerId.equals(projectId)){
                getProjectGroupList();
            }else if(evetOption.optType == 2 && evetOption.peerId.equals(projectId))
            {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen changes nothing.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case CREATE_PROJECT_GROUP:
                    // A name equal to an existing header (after RUtils.filerEmpty) is rejected
                    // with a toast before any request. For example, with groups "A" and "B" shown,
                    // entering "A" stops here. Unlike the member requests, SourceInfo is sent as a
                    // JSON string rather than an object.
                    String name = data.getStringExtra("projectGroupName");
                    for(ProjectGroupSection projectGroupSection : projectGroupSections){
                        if(projectGroupSection.isHeader && RUtils.filerEmpty(projectGroupSection.header).equals(name)){
                            RxToast.error(getString(R.string.project_group_name_alread_exist));
                            return;
                        }
                    }
                    JSONObject parms = new JSONObject();

                    try {
                        parms.put("Name", name);
                        JSONObject sourceInfo = new JSONObject();
                        String userId = GlobalData.getInstace().getUserId();
                        sourceInfo.put("SourceType", 5);
                        sourceInfo.put("SourceId", userId);
                        parms.put("SourceInfo", sourceInfo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    createProjectGroupPresenter.createProjectGroup(projectId,parms);
                    break;
                case ADD_MEMBER:
                    // The selection comes back through GlobalData rather than the intent. A single
                    // entry of type 5, 6 or 7 is a condition that is first resolved to department
                    // members. Any other selection, including several entries, goes straight to
                    // addProjectGroupMember.
                    commonSelectInfos = GlobalData.getInstace().commonSelectInfos;
                    if(commonSelectInfos.size() == 1){
                        CommonSelectInfo commonSelectInfo = commonSelectInfos.get(0);
                        if(commonSelectInfo.getType() == 5 || commonSelectInfo.getType() == 6 || commonSelectInfo.getType() == 7){
                            onGetMdDepartmentMemberByCondition(commonSelectInfo);
                        }else{
                            addProjectGroupMember();
                        }
                    }else{
                        addProjectGroupMember();
                    }

                    break;
            }
        }
    }

    /**
     * Sends the first batch of commonSelectInfos to the group from getProjectGroupId. It then
     * drops that batch from the list and keeps a copy in sentSelectInfos for the success callback.
     * With 250 selections, three calls send 100, 100 and 50, each later call started by
     * addProjectGroupMemberOnSuccess. A null or empty list sends nothing.
     */
    public void addProjectGroupMember() {
        final JSONObject parm = new JSONObject();
        JSONArray memberInfos = new JSONArray();
        if(commonSelectInfos != null && commonSelectInfos.size() > 0){
             int totallength = 100;
            try {
                // at most 100 members per request
                if(commonSelectInfos.size() < 100){
                    totallength = commonSelectInfos.size();
                }

                for(int i = 0; i<totallength; i++){
                    JSONObject memberInfo = new JSONObject();
                    memberInfo.put("UserId", commonSelectInfos.get(i).getId());
                    memberInfo.put("TXUserId", commonSelectInfos.get(i).getTxId());
                    memberInfo.put("MemberType", Constant.MEMBERTYPE_COMMON_MEMBER);

                    String userId = commonSelectInfos.get(i).getId();
                    JSONObject sourceInfo = new JSONObject();
                    sourceInfo.put("SourceType", 1);
                    sourceInfo.put("SourceId", userId);
                    // SourceInfo is sent as the serialized object with "@@" in front of it.
                    memberInfo.put("SourceInfo", "@@" + sourceInfo.toString());

                    memberInfos.put(memberInfo);
                }
                // The copy must be taken before subList(...).clear(), which removes those entries
                // from the backing list.
                sentSelectInfos = new ArrayList<>(commonSelectInfos.subList(0, totallength));
                commonSelectInfos.subList(0, totallength).clear();
                parm.put("Rows", memberInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            addProjectGroupMemberPresenter.addProjectGroupMember(projectId,getProjectGroupId(),parm);
        }
    }

    /**
     * Empties commonSelectInfos so the batch checks that follow see only department members. Ids
     * "0" and "-1" send nothing. Otherwise it requests up to 500 members matching the condition,
     * with the id parsed as an int: type 5 filters by Duty, 6 by Grade and 7 by JoinDateYear. The
     * department comes from the first entry of GlobalData.companyInfos, which must not be empty.
     * Results arrive in getDepartmentAndMembersOnSuccess.
     */
    public void onGetMdDepartmentMemberByCondition(CommonSelectInfo commonSelectInfo) {
        commonSelectInfos.clear();
        if(!commonSelectInfo.getId().equals("0") && !commonSelectInfo.getId().equals("-1")){
            JSONObject condition = new JSONObject();
            JSONObject filter = new JSONObject();
            try {
                if(commonSelectInfo.getType() == 5){
                    condition.put("Duty", Integer.parseInt(commonSelectInfo.getId()));
                }else if(commonSelectInfo.getType() == 6){
                    condition.put("Grade", Integer.parseInt(commonSelectInfo.getId()));
                }else if(commonSelectInfo.getType() == 7){
                    condition.put("JoinDateYear", Integer.parseInt(commonSelectInfo.getId()));
                }
                condition.put("_from", 0);
                condition.put("_count", 500);
                condition.put("State", 1);
                condition.put("GroupEmployeeId", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getMdDepartmentMemberByConditionPresenter.getMdDepartmentMemberByCondition(GlobalData.getInstace().companyInfos.get(0).getDepartmentId(),condition);
        }
    }

    /**
     * Seeds the new group locally, appends it and rebuilds the sections, so it shows without a
     * reload from the server.
     */
    @Override
    public void createProjectGroupOnSuccess(ProjectGroupInfo projectGroupInfo) {
        createProjectGroupInfo(projectGroupInfo);
        projectGroupInfos.add(projectGroupInfo);
        RxToast.success(getString(R.string.create_project_group_success));
        projectGroupSections.clear();
        buildProjectGroupSetions();
        projectMemberListAdapter.notifyDataSetChanged();
    }

    /**
     * Gives the new group a single member row for the current user, typed as manager, and four
     * operation codes. The rebuilt list then has a member and permissions to show for the group
     * before the next reload.
     */
    private void createProjectGroupInfo(ProjectGroupInfo projectGroupInfo) {
        RProjectGroupMember RProjectGroupMember = new RProjectGroupMember();
        MemberInfo memberInfo1 = new MemberInfo();
        memberInfo1.setUserId(GlobalData.getInstace().getUserId());
        memberInfo1.setFaceImage(GlobalData.getInstace().user.getFaceImage());
        memberInfo1.setRemarkName(GlobalData.getInstace().user.getRemarkName());
        memberInfo1.setMemberType(Constant.MEMBERTYPE_MANAGER);
        RProjectGroupMember.getRows().add(memberInfo1);
        projectGroupInfo.setRProjectGroupMember(RProjectGroupMember);

        Operations operations = new Operations();
        OperationInfo operationInfo1 = new OperationInfo();
        operationInfo1.setCode("TJXMQCY");
        operations.getRows().add(operationInfo1);
        OperationInfo operationInfo2 = new OperationInfo();
        operationInfo2.setCode("FQQL");
        operations.getRows().add(operationInfo2);
        OperationInfo operationInfo3 = new OperationInfo();
        operationInfo3.setCode("SCXMQ");
        operations.getRows().add(operationInfo3);
        OperationInfo operationInfo4 = new OperationInfo();
        operationInfo4.setCode("QMCXG");
        operations.getRows().add(operationInfo4);
        projectGroupInfo.setOperations(operations);
    }


    /**
     * Appends the just-sent batch to the group's rows, rebuilds the sections, then either reports
     * success or sends the next batch. The success toast appears only when both queues are empty.
     * Otherwise both batch methods are called, and each one returns without a request when its own
     * queue is empty.
     */
    @Override
    public void addProjectGroupMemberOnSuccess() {
        ProjectGroupInfo projectGroupInfo = getProjectInfo();
        if(projectGroupInfo != null){
            // Built from the batch most recently sent, skipping users the group already holds.
            List<MemberInfo> memberInfos = commonInfosToMembers();
            projectGroupInfo.getRProjectGroupMember().getRows().addAll(memberInfos);
        }
        sentSelectInfos.clear();

        projectGroupSections.clear();
        buildProjectGroupSetions();
        projectMemberListAdapter.notifyDataSetChanged();

        if(departmentMemberInfos.size() == 0 && commonSelectInfos.size() == 0){
            RxToast.success(getString(R.string.add_member_success));
        }else{
            addProjectMemberByDepartmentMembers();
            addProjectGroupMember();
        }

    }


    /**
     * Returns the entry of projectGroupInfos whose id equals getProjectGroupId(), or null when
     * none matches.
     */
    public ProjectGroupInfo getProjectInfo() {
        for(ProjectGroupInfo projectGroupInfo : projectGroupInfos){
            if(projectGroupInfo.getId().equals(getProjectGroupId())){
                return projectGroupInfo;
            }
        }
        return null;
    }

    /**
     * Returns true when the current group already has a member row with this user id, and false
     * when the group is not found.
     */
    public boolean isContainsId(String id) {
        ProjectGroupInfo projectGroupInfo = getProjectInfo();
        if(projectGroupInfo != null){
            for(MemberInfo memberInfo : projectGroupInfo.getRProjectGroupMember().getRows()){
                if(memberInfo.getUserId().equals(id)){
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * Turns sentSelectInfos into common-member rows, skipping users the current group already has.
     * For a batch a, b, c where b is already a member, two rows are returned, for a and c.
     */
    public List<MemberInfo> commonInfosToMembers() {
        List<MemberInfo> memberInfos = new ArrayList<>();
        for(CommonSelectInfo commonSelectInfo : sentSelectInfos){
            if(!isContainsId(commonSelectInfo.getId())){
                MemberInfo memberInfo = new MemberInfo();
                memberInfo.setUserId(commonSelectInfo.getId());
                memberInfo.setRemarkName(commonSelectInfo.getName());
                memberInfo.setFaceImage(commonSelectInfo.getHeaderImage());
                memberInfo.setMemberType(Constant.MEMBERTYPE_COMMON_MEMBER);
                memberInfo.setTXUserId(commonSelectInfo.getTxId());
                memberInfo.setMobilePhone(commonSelectInfo.getMobilePhone());
                memberInfos.add(memberInfo);
            }
        }
        return memberInfos;
    }

    /**
     * Removes the row at the stored position from the adapter, which updates the list shown
     * without a reload.
     */
    @Override
    public void removeProjectGroupMemberOnSuccess() {
        projectMemberListAdapter.remove(getPosition());
        RxToast.success(getString(R.string.delete_member_success));
    }


    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        goFriendSimpleInfo(userInfo);
    }

    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {

    }

    /**
     * Reports the project removal through RblProjectEvent before closing.
     */
    @Override
    public void removeProjectMemberSuccess() {
        RblProjectEvent.getInstance().delete(projectId);
        finish();
    }

    /**
     * Updates the member row at the stored position instead of reloading. Type 0 makes it a common
     * member and any other value a manager. The server's operations replace the row's own when the
     * callback receives a member. The row is then redrawn with notifyItemChanged.
     */
    @Override
    public void modifyProjectGroupMemberOnSuccess(MemberInfo memberInfo) {
        ProjectGroupSection projectGroupSection = projectMemberListAdapter.getItem(getPosition());
        MemberInfo memberInfo1 = null;
        if(projectGroupSection != null){
            memberInfo1 = projectGroupSection.t;
        }
        if(type == 0){
            RxToast.success(getString(R.string.cancle_success));
            if(memberInfo1 != null)memberInfo1.setMemberType(Constant.MEMBERTYPE_COMMON_MEMBER);
        }else {
            RxToast.success(getString(R.string.set_success));
            if(memberInfo1 != null)memberInfo1.setMemberType(Constant.MEMBERTYPE_MANAGER);
        }
        if(memberInfo != null){
            if(memberInfo1 != null)memberInfo1.setOperations(memberInfo.getOperations());
        }
        projectMemberListAdapter.notifyItemChanged(getPosition());
    }

    /**
     * Drops the group matching getProjectGroupId() and rebuilds. If none matches, remove(null)
     * leaves the list unchanged and the sections are rebuilt as they were.
     */
    @Override
    public void DeleteProjectGroupSuccess() {
        RxToast.success(getString(R.string.delete_group_success));
        ProjectGroupInfo projectGroupInfo = null;
        for(ProjectGroupInfo projectGroupInfo1 : projectGroupInfos){
            if(projectGroupInfo1.getId().equals(getProjectGroupId())){
                projectGroupInfo = projectGroupInfo1;
                break;
            }
        }
        projectGroupInfos.remove(projectGroupInfo);
        projectGroupSections.clear();
        buildProjectGroupSetions();
        projectMemberListAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to projectGroupSections without clearing it, so callers clear it first. Each group
     * yields a header, one row per member in its RProjectGroupMember, and one extra row when
     * GroupMemberSumTotal exceeds 100. For example, a group with 2 rows (total 2) and a group with
     * 3 rows (total 150) yield 3 + 5 = 8 sections. Positions 0 and 3 are headers, and 7 is the
     * more-members entry.
     */
    public void buildProjectGroupSetions() {
        if(projectGroupInfos != null){
            for(int i = 0; i<projectGroupInfos.size(); i++){
                ProjectGroupSection projectGroupSection = new ProjectGroupSection(true, projectGroupInfos.get(i).getName());
                projectGroupSection.setHasGroupPermission(projectGroupInfos.get(i).getProjectGroupAddOperation());
                projectGroupSection.setHasChatPermission(projectGroupInfos.get(i).getProjectGroupChatOperation());
                // The header's delete flag is copied only when projectInfo was found.
                if(projectInfo != null)projectGroupSection.setHasProjectPermission(projectGroupInfos.get(i).getProjectGroupDeleteOperation());
                projectGroupSection.setProjectGroupInfo(projectGroupInfos.get(i));
                projectGroupSections.add(projectGroupSection);

                RProjectGroupMember RProjectGroupMember = projectGroupInfos.get(i).getRProjectGroupMember();
                if(RProjectGroupMember != null){
                    ArrayList<MemberInfo> arrayList = RProjectGroupMember.getRows();
                    for(int j = 0; j < arrayList.size(); j++){
                        ProjectGroupSection memberProjectSection = new ProjectGroupSection(arrayList.get(j));
                        projectGroupSections.add(memberProjectSection);
                        // Once any group contains the current user, isInProject becomes true; this
                        // method never sets it back to false.
                        if(arrayList.get(j).getUserId().equals(GlobalData.getInstace().getUserId())){
                            isInProject = true;
                        }
                    }
                    // large groups get a trailing "more members" entry
                    if(projectGroupInfos.get(i).getGroupMemberSumTotal() > 100){
                        MemberInfo memberInfo = new MemberInfo();
                        memberInfo.setProjectId(projectGroupInfos.get(i).getProjectId());
                        memberInfo.setProjectGroupId(projectGroupInfos.get(i).getId());
                        memberInfo.setGroupName(projectGroupInfos.get(i).getName());
                        memberInfo.setTxGroupId(projectGroupInfos.get(i).getTXGroupId());
                        memberInfo.setMoreMember(true);
                        memberInfo.setAddMemberOperation(projectGroupInfos.get(i).getProjectGroupAddOperation());
                        // The delete flag on this entry also requires the group's inner code to
                        // differ from "1".
                        if(projectInfo != null)memberInfo.setDeleteGroupOperation(projectGroupInfos.get(i).getProjectGroupDeleteOperation() && !"1".equals(projectGroupInfos.get(i).getInnerCode()));
                        ProjectGroupSection moreMemberSection = new ProjectGroupSection(memberInfo);
                        projectGroupSections.add(moreMemberSection);
                    }
                }
            }
        }
    }

    /**
     * departmentInfos is not used. The members replace the queue, and the first batch is sent at
     * once.
     */
    @Override
    public void getDepartmentAndMembersOnSuccess(ArrayList<DepartmentInfo> departmentInfos, ArrayList<DepartmentMemberInfo> departmentMemberInfos) {
        this.departmentMemberInfos.clear();
        this.departmentMemberInfos.addAll(departmentMemberInfos);
        addProjectMemberByDepartmentMembers();
    }

    /**
     * Sends up to 100 queued department members to the current group, then removes them from the
     * queue. For 230 queued members, three calls send 100, 100 and 30. A batch under 100 empties
     * the queue with clear(); a full batch removes the first 100 through subList.
     */
    public void addProjectMemberByDepartmentMembers() {
        final JSONObject parm = new JSONObject();
        JSONArray memberInfos = new JSONArray();
        if(departmentMemberInfos != null && departmentMemberInfos.size() > 0){
            int totallength = 100;
            try {
                if(departmentMemberInfos.size() < 100){
                    totallength = departmentMemberInfos.size();
                }
                for(int i = 0; i<totallength; i++){
                    JSONObject memberInfo = new JSONObject();
                    memberInfo.put("UserId", departmentMemberInfos.get(i).getUserId());
                    memberInfo.put("TXUserId", departmentMemberInfos.get(i).getTXUserId());
                    memberInfo.put("MemberType", Constant.MEMBERTYPE_COMMON_MEMBER);

                    String userId = departmentMemberInfos.get(i).getId();
                    JSONObject sourceInfo = new JSONObject();
                    sourceInfo.put("SourceType", 2);
                    sourceInfo.put("SourceId", userId);
                    memberInfo.put("SourceInfo", "@@" + sourceInfo.toString());

                    memberInfos.put(memberInfo);
                }
                if(totallength < 100){
                    departmentMemberInfos.clear();
                }else{
                    departmentMemberInfos.subList(0, totallength).clear();
                }
                parm.put("Rows", memberInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            addProjectGroupMemberPresenter.addProjectGroupMember(projectId,getProjectGroupId(),parm);
        }
    }
}
