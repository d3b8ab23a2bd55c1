/*
 * Shows a meeting's members grouped by meeting group in a sectioned list, and lets the user chat,
 * call, add members, change manager status, remove members and delete groups. Data flows from the
 * presenters into the ...OnSuccess callbacks, which rebuild projectGroupInfos and the flat
 * projectGroupSections list that the adapter displays. Click handlers save the target position and
 * group id in fields before a presenter call, and the success callbacks read those fields back, so
 * each action depends on that saved state staying unchanged until the reply. Adding members is
 * sent to the server in batches of at most 100, and each successful reply starts the next batch.
 */
package com.cytenor.medical.meet.activity;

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
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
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
import com.cytenor.medical.R;
import com.cytenor.medical.meet.presenter.GetMeetingGroupPresenter;
import com.cytenor.medical.meet.view.GetMeetingGroupView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议成员
 */

public class MeetingMemberActivity extends BaseActivity implements GetProjectGroupListView ,CreateProjectGroupView, AddProjectGroupMemberView,
        RemoveProjectGroupMemberView, GetUserInfoView ,Observer, RemoveProjectMemberView,ModifyProjectGroupMemberView,DeleteProjectGroupView,
        GetDepartmentAndMembersView,GetMeetingGroupView{

    @BindView(R.id.m_project_member_tt)
    TemplateTitle mProjectMemberTt;

    @BindView(R.id.m_project_member_rv)
    RecyclerView mProjectMemberRv;

    @BindView(R.id.m_project_member_srlt)
    SmartRefreshLayout mProjectMemberSrlt;

    private LinearLayoutManager layoutManager;
    private ProjectMemberListAdapter projectMemberListAdapter ;

    private ArrayList<ProjectGroupSection> projectGroupSections;

    /**
     * Request codes that onActivityResult uses to tell apart the screens started for a result.
     */
    private static final int MEMBER_INFO = 10;
    private static final int CREATE_PROJECT_GROUP = 20 ;
    private static final int ADD_MEMBER = 30 ;

    /**
     * Filled from the intent's "ProjectId" extra, but sent as the MeetingId when loading groups;
     * it also scopes every add, modify, remove and delete call.
     */
    private String projectId = "";
    /**
     * Group targeted by the pending add-member or delete-group action; set from a header's child
     * click before the request and read back in the success callbacks.
     */
    private String projectGroupId = "";

    private boolean isInProject = false;

    /**
     * Groups from the last load, kept in server order; buildProjectGroupSetions turns this list
     * into the rows the adapter shows.
     */
    private ArrayList<ProjectGroupInfo> projectGroupInfos = new ArrayList<>();

    private GetUserInfoPresenter getUserInfoPresenter;
    private CreateProjectGroupPresenter createProjectGroupPresenter;
    private AddProjectGroupMemberPresenter addProjectGroupMemberPresenter;

    private RemoveProjectGroupMemberPresenter removeProjectGroupMemberPresenter;
    /**
     * Queue of selected contacts not yet sent; after an add-member result it points at the list
     * held by GlobalData, so removing sent entries shrinks that shared list too.
     */
    private ArrayList<CommonSelectInfo> commonSelectInfos = new ArrayList<>();
    /**
     * The batch most recently sent from commonSelectInfos, kept so the success callback can add
     * those people to the local list.
     */
    private ArrayList<CommonSelectInfo> sentSelectInfos = new ArrayList<>();
    private RemoveProjectMemberPresenter removeProjectMemberPresenter;
    private ModifyProjectGroupMemberPresenter modifyProjectGroupMemberPresenter;
    private GetMdDepartmentMemberByConditionPresenter getMdDepartmentMemberByConditionPresenter;
    private DeleteProjectGroupPresenter deleteProjectGroupPresenter;

    /**
     * Set to 1 before a set-manager request and to 0 before a remove-manager request;
     * modifyProjectGroupMemberOnSuccess reads it to pick the toast and the new member type.
     */
    private int type;
    private GetMeetingGroupPresenter getMeetingGroupPresenter;


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Adapter position saved by the last long click or child click; the remove-member and
     * modify-member callbacks act on the row at this position.
     */
    private int position; //记录取哪一个position

    public String getProjectGroupId() {
        // Returns the stored group id after passing it through RUtils.filerEmpty, which is used
        // wherever the id is compared or sent.
        return RUtils.filerEmpty(projectGroupId);
    }

    public void setProjectGroupId(String projectGroupId) {
        this.projectGroupId = projectGroupId;
    }

    private ArrayList<DepartmentMemberInfo> departmentMemberInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // Inflates the layout and binds the annotated views; the views must be bound before
        // setupView and setupClick use them.
        setContentView(R.layout.activity_project_member);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        // Created here, before setupView, because the adapter is built around this same list
        // object and all later updates refill it in place.
        projectGroupSections = new ArrayList<>();
        getUserInfoPresenter = new GetUserInfoPresenter(this);
        createProjectGroupPresenter = new CreateProjectGroupPresenter(this);
        addProjectGroupMemberPresenter = new AddProjectGroupMemberPresenter(this);
        removeProjectGroupMemberPresenter = new RemoveProjectGroupMemberPresenter(this);
        removeProjectMemberPresenter = new RemoveProjectMemberPresenter(this);
        modifyProjectGroupMemberPresenter = new ModifyProjectGroupMemberPresenter(this);
        getMdDepartmentMemberByConditionPresenter = new GetMdDepartmentMemberByConditionPresenter(this);
        deleteProjectGroupPresenter = new DeleteProjectGroupPresenter(this);
        getMeetingGroupPresenter = new GetMeetingGroupPresenter(this);
    }

    @Override
    protected void setupIntent() {
        // The only intent input; if it is absent, projectId becomes null and every request built
        // from it carries null.
        projectId = getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupView() {
        // Pull-to-refresh reloads all groups; the callback stops the refresh animation when the
        // data arrives.
        mProjectMemberSrlt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getProjectGroupList();
            }
        });
        // Starts the first load; the adapter must exist before getMeetingGroupOnSuccess runs,
        // since that callback calls notifyDataSetChanged on it.
        getProjectGroupList();
        mProjectMemberTt.setTitleText("\u4f1a\u8bae\u6210\u5458");
        mProjectMemberTt.setMoreImg(R.mipmap.black_search_icon);
        // The title bar's icon opens the screen for route "388", passing select type 5 and the
        // meeting id.
        mProjectMemberTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        mProjectMemberRv.setLayoutManager(layoutManager);
        // The adapter uses one layout for member rows and another for group headers, and it reads
        // projectGroupSections directly, so that list must never be swapped for another instance.
        projectMemberListAdapter = new ProjectMemberListAdapter(R.layout.project_group_member_item, R.layout.project_group_item, projectGroupSections);
        projectMemberListAdapter.isMeeting = true;//会议不支持踢人等一系列操作
        mProjectMemberRv.setAdapter(projectMemberListAdapter);
        mProjectMemberRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Builds the group query: each flag in _filter is set to 1, and MeetingId carries projectId;
     * the reply is delivered to getMeetingGroupOnSuccess, which replaces the whole list.
     */
    private void getProjectGroupList(){
        JSONObject condition = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            filter.put("showMeetingGroupMemberSumTotal", 1);
            filter.put("showMeetingGroupOperation", 1);
            filter.put("showUser", 1);
            filter.put("showMeetingGroupMember", 1);
            condition.put("_filter",filter);
            condition.put("MeetingId",projectId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        getMeetingGroupPresenter.getMeetingGroup(condition);
    }

    private void moreMenu(){
        Intent intent = new Intent();
        intent.putExtra("CommonSelectType",5);
        intent.putExtra("ProjectId",projectId);
        switchToActivity("388",intent);
    }

    private void quitProject(){
        // Removes the current user from the meeting; on success removeProjectMemberSuccess
        // announces the deletion and closes the screen.
        removeProjectMemberPresenter.removeProjectMember(projectId, GlobalData.getInstace().getUserId());
    }

    @Override
    protected void setupData() {

    }

    /**
     * Relies on setupView having created projectMemberListAdapter; all three listeners read rows
     * through adapter.getItem, so positions refer to the flat section list.
     */
    @Override
    protected void setupClick() {
        projectMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ProjectGroupSection projectGroupSection = projectMemberListAdapter.getItem(position);
                if(projectGroupSection != null){
                    // Header rows are ignored on a plain click; only member rows and the "more"
                    // row react.
                    if(!projectGroupSection.isHeader){
                        MemberInfo memberInfo = projectGroupSection.t;
                        // The "more" row is the placeholder that buildProjectGroupSetions adds to
                        // groups with over 100 members; it opens the full member screen for that
                        // group with its ids, name and permission flags.
                        if(memberInfo.isMoreMember()){
                            Intent intent = new Intent();
                            intent.putExtra("ProjectId",memberInfo.getProjectId());
                            intent.putExtra("ProjectGroupId",memberInfo.getProjectGroupId());
                            intent.putExtra("Name",memberInfo.getGroupName());
                            intent.putExtra("TxGroupId",memberInfo.getTxGroupId());
                            intent.putExtra("deleteGroup",memberInfo.isDeleteGroupOperation());
                            intent.putExtra("addMember",memberInfo.isAddMemberOperation());
                            intent.putExtra("sendGroupChat",memberInfo.isSendChatOperation());
                            switchToActivity("425",intent);
                        }else {
                            String userId = memberInfo.getUserId();
                            Intent intent = new Intent();
                            intent.putExtra("ProjectId",memberInfo.getProjectId());
                            intent.putExtra("ProjectGroupId",memberInfo.getProjectGroupId());
                            intent.putExtra("UserId",userId);
                            intent.putExtra("Id",memberInfo.getId());
                            // Role selects the target screen: role 5 goes to "423", while roles 8,
                            // 3 and 2 go to "28".
                            if(memberInfo.getRole() != 8 && memberInfo.getRole() > 3){
                                switchToActivity("423",intent);
                            }else{
                                switchToActivity("28", intent);
                            }
                        }
                    }
                }
            }
        });

        projectMemberListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                ProjectGroupSection projectGroupSection = projectMemberListAdapter.getItem(position);
                // The position is saved before the checks, so a later menu action can find this
                // row again in its success callback.
                setPosition(position);
                if(projectGroupSection != null){
                    if(!projectGroupSection.isHeader){
                        // The menu opens only when the member allows at least one of delete, set
                        // manager or cancel manager; returning true consumes the long press either
                        // way.
                        if(isLongClickMenu(projectGroupSection)){
                            showLongMenu(projectGroupSection);
                        }
                    }
                }
                return true;
            }
        });

        projectMemberListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProjectGroupSection projectGroupSection = projectMemberListAdapter.getItem(position);
                setPosition(position);
                if(projectGroupSection != null){
                    if(projectGroupSection.isHeader){
                        // Read from the header's group info; used as the target id for the
                        // add-member and delete-group actions below.
                        String projectGroupId = projectGroupSection.getProjectGroupInfo().getId();
                        switch (view.getId()){
                            case R.id.group_chat:
                                Intent intent = new Intent();
                                // Opens a group conversation keyed by the group's TX group id.
                                intent.putExtra("identify",projectGroupSection.getProjectGroupInfo().getTXGroupId());
                                intent.putExtra("type", TIMConversationType.Group);
                                switchToActivity("325",intent);
                                break;
                            case R.id.group_add_member:
                                Intent intent1 = new Intent();
                                // Stored before leaving for the selection screen because
                                // onActivityResult and addProjectGroupMember read the group id
                                // from this field, not from the header.
                                setProjectGroupId(projectGroupId);
                                intent1.putExtra("AdapterSelectType", 2);
                                intent1.putExtra("SelectFriend", true);
                                intent1.putExtra("TitleText", getString(R.string.add_member));
                                intent1.putExtra("add_member_from_project", true);
                                // The picked contacts are read from GlobalData in onActivityResult
                                // under ADD_MEMBER, not from the result intent.
                                switchToActivityForResult("30", intent1, ADD_MEMBER);
                                break;
                            case R.id.delete_group_iv:
                                // DeleteProjectGroupSuccess looks up the group to drop by this
                                // stored id, so it must be set before the dialog is shown.
                                setProjectGroupId(projectGroupId);
                                quitGroup(projectGroupId,projectGroupSection.getProjectGroupInfo().getName());
                                break;
                        }
                    }else{
                        switch (view.getId()){
                            case R.id.member_call:
                                // Opens the dialer with the member's phone prefilled; ACTION_DIAL
                                // does not place the call itself.
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + projectGroupSection.t.getProjectMemberMobilePhone())));
                                break;
                            case R.id.member_chat:
                                Intent intent = new Intent();
                                intent.putExtra("identify",projectGroupSection.t.getTXUserId());
                                intent.putExtra("type", TIMConversationType.C2C);
                                switchToActivity("325",intent);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for confirmation, with the group name substituted for "**" in the message resource,
     * then asks the server to delete group id in this meeting.
     */
    public void quitGroup(final String id, String name){
        String message = getString(R.string.is_quit_project_group);
        message = message.replace("**",name);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.warm_tips).setMessage(message).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteProjectGroupPresenter.deleteProjectGroup(projectId,id);
                // The group is removed from the list when the server reports success.
            }
        }).setNegativeButton(R.string.cancel,null).setCancelable(true).create();
        alertDialog.show();

    }

    /**
     * True when the member row carries any of the three member-management operations; the same
     * flags decide which items showLongMenu adds.
     */
    private boolean isLongClickMenu(ProjectGroupSection projectGroupSection){
        boolean isShow = false;
        MemberInfo memberInfo = projectGroupSection.t;
        if(memberInfo.getProjectGroupMemberDeleteOperation() || memberInfo.getProjectGroupMemberSetMangerOperation() || memberInfo.getProjectGroupMemberCancelMangerOperation()){
            isShow = true;
        }
        return isShow;
    }

    /**
     * Opens the user info screen for a result with request code MEMBER_INFO, passing the whole
     * UserInfo object.
     */
    private void goFriendSimpleInfo(UserInfo userInfo){
        Intent intent = new Intent();
        intent.putExtra("UserInfo",userInfo);
        switchToActivityForResult("10", intent, MEMBER_INFO);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on start and unregistered on stop, so UpdateProjectGroupEvent reloads the
        // list only while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onUpdateGroupEvent(UpdateProjectGroupEvent event){
        // Any group update event triggers a full reload, whatever its contents.
        getProjectGroupList();
    }

    /**
     * Adds only the items whose operation flag is set on the member, so the sheet can hold one to
     * three entries; the earlier isLongClickMenu check keeps it from ever being empty.
     */
    private void showLongMenu(ProjectGroupSection projectGroupSection){
        ActionSheetDialog actionSheetDialog =new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        final MemberInfo memberInfo = projectGroupSection.t;
        if(memberInfo.getProjectGroupMemberSetMangerOperation()){
            actionSheetDialog.addSheetItem(getString(R.string.set_manager), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The type value must be set before the request so that the success callback
                    // shows the right toast and applies the matching member type.
                    type = 1;
                    setManager(memberInfo);
                }
            });
        }
        if(memberInfo.getProjectGroupMemberCancelMangerOperation()){
            actionSheetDialog.addSheetItem(getString(R.string.remove_manager), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    type = 0;
                    removeManager(memberInfo);
                }
            });
        }
        if(memberInfo.getProjectGroupMemberDeleteOperation()){
            actionSheetDialog.addSheetItem(getString(R.string.delete_member), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    deleteProjectGroupMember(memberInfo);
                }
            });
        }
        actionSheetDialog.show();
    }

    private void removeManager(final MemberInfo memberInfo){
        // The confirm button checks the network first; with no connection it shows a toast and
        // sends nothing, and the type field keeps the value set by the sheet.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.warm_tips).setMessage(R.string.whether_remove_manager)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!RxNetTool.isConnected(MeetingMemberActivity.this)) {
                            Toast.makeText(MeetingMemberActivity.this, R.string.notify_no_network, Toast.LENGTH_SHORT).show();
                        }else{
                            // Request body: SourceInfo holds the user id and source type as a
                            // nested object, and MemberType is set to the common member value to
                            // demote the manager.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("SourceId", memberInfo.getUserId());
                                jsonObject1.put("SourceType", memberInfo.getSourceType());
                                jsonObject.put("SourceInfo", jsonObject1);
                                jsonObject.put("MemberType", Constant.MEMBERTYPE_COMMON_MEMBER);
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            // Sent with the member's own group id; the reply is handled by
                            // modifyProjectGroupMemberOnSuccess, which updates the row at the
                            // saved position.
                            modifyProjectGroupMemberPresenter.modifyProjectGroupMember(projectId,memberInfo.getProjectGroupId(),memberInfo.getId(),jsonObject);
                        }
                    }
                }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    private void setManager(final MemberInfo memberInfo){
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.warm_tips).setMessage(R.string.whether_set_manager)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!RxNetTool.isConnected(MeetingMemberActivity.this)) {
                            Toast.makeText(MeetingMemberActivity.this, R.string.notify_no_network, Toast.LENGTH_SHORT).show();
                        }else{
                            JSONObject jsonObject = new JSONObject();
                            try {
                                JSONObject jsonObject1 = new JSONObject();
                                // Same body as removeManager, except MemberType is set to the
                                // manager value.
                                jsonObject1.put("SourceId", memberInfo.getUserId());
                                jsonObject1.put("SourceType", memberInfo.getSourceType());
                                jsonObject.put("SourceInfo", jsonObject1);
                                jsonObject.put("MemberType", Constant.MEMBERTYPE_MANAGER);
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                            modifyProjectGroupMemberPresenter.modifyProjectGroupMember(projectId,memberInfo.getProjectGroupId(),memberInfo.getId(),jsonObject);
                        }
                    }
                }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Builds a one-element id array up front, swaps the member's remark name into the message in
     * place of "**", and sends the removal only when the user confirms.
     */
    private void deleteProjectGroupMember(final MemberInfo memberInfo){
        final JSONArray jsonArray = new JSONArray();
        String message = getString(R.string.delete_project_group_manager);
        message = message.replace("**",memberInfo.getRemarkName());
        jsonArray.put(memberInfo.getId());
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.warm_tips).setMessage(message)
                .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeProjectGroupMemberPresenter.removeProjectGroupMember(projectId,memberInfo.getProjectGroupId(),jsonArray);
                        // The row at the saved position is removed when the server reports success.
                    }
                }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @Override
    public void getProjectGroupListOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfos) {
        if (projectGroupSections == null) {
            projectGroupSections = new ArrayList<>();
        }
        projectGroupSections.clear();
        this.projectGroupInfos.clear();
        // With a null or empty reply, both lists stay empty and the adapter shows no rows.
        if (projectGroupInfos != null&&projectGroupInfos.size() > 0) {
            this.projectGroupInfos.addAll(projectGroupInfos);
            buildProjectGroupSetions();
        }
        projectMemberListAdapter.notifyDataSetChanged();
        if(mProjectMemberSrlt.isRefreshing()){
            mProjectMemberSrlt.finishRefresh();
        }
    }

    /**
     * Linear search by group id; returns null when the list is empty or nothing matches.
     */
    private ProjectGroupInfo getProjectGroupInfo(String projectGroupId){
        if (projectGroupInfos != null && projectGroupInfos.size() > 0) {
            for (ProjectGroupInfo projectGroupInfo : projectGroupInfos) {
                if(projectGroupInfo.getId().equals(projectGroupId)){
                    return projectGroupInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        // java.util.Observable ignores an observer already added, so re-adding on every resume
        // keeps a single registration until onDestroy.
        RblProjectEvent.getInstance().addObserver(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        RblProjectEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof RblProjectEvent) {
            RblProjectEvent.RBLProjectOption option = (RblProjectEvent.RBLProjectOption) arg;
            if(option.optType == 1 && option.peerId.equals(projectId)){
                getProjectGroupList();
            }else if(option.optType == 2 && option.peerId.equals(projectId)){
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; canceled results are ignored for every request code.
        if(resultCode == -1){
            switch (requestCode){
                case CREATE_PROJECT_GROUP:
                    String projectGroupName = data.getStringExtra("projectGroupName");
                    // Rejects a name equal to any existing group header, comparing through
                    // RUtils.filerEmpty, and shows an error without sending anything.
                    for (ProjectGroupSection projectGroupSection : projectGroupSections) {
                        if (projectGroupSection.isHeader) {
                            if (RUtils.filerEmpty(projectGroupSection.header).equals(projectGroupName)) {
                                RxToast.error(getString(R.string.project_group_name_alread_exist));
                                return;
                            }
                        }
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Name", projectGroupName);
                        JSONObject jsonSource = new JSONObject();
                        String userId = GlobalData.getInstace().getUserId();
                        jsonSource.put("SourceType", 5);
                        jsonSource.put("SourceId", userId);
                        // SourceInfo is stored as the string form of the nested object, not as a
                        // nested JSON object.
                        jsonObject.put("SourceInfo", jsonSource.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    createProjectGroupPresenter.createProjectGroup(projectId ,jsonObject);
                    break;
                case ADD_MEMBER:
                    commonSelectInfos =  GlobalData.getInstace().commonSelectInfos;
                    // A single selection of type 5, 6 or 7 is a condition rather than a person:
                    // members matching it are fetched from the company and added through the
                    // department path.
                    if(commonSelectInfos.size() == 1){
                        CommonSelectInfo commonSelectInfo = commonSelectInfos.get(0);
                        if(commonSelectInfo.getType() == 5||commonSelectInfo.getType() == 6||commonSelectInfo.getType() == 7){
                            onGetMdDepartmentMemberByCondition(commonSelectInfo);
                            return;
                        }
                    }
                    // Any other selection, whether several items or one item of another type, is
                    // added directly as people, in batches.
                    addProjectGroupMember();
                    break;
            }
        }
    }

    /**
     * Sends at most 100 pending contacts, moves them from commonSelectInfos to sentSelectInfos,
     * and does nothing when the queue is empty; each success reply calls this again, so the queue
     * drains one batch at a time.
     */
    public void addProjectGroupMember(){
        JSONObject dateBlock = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if(commonSelectInfos != null&&commonSelectInfos.size()>0){
            // With 250 contacts selected, the first call sends 100 and leaves 150; the following
            // success replies send 100 and then 50, and the next call finds the queue empty and
            // stops.
            int totallength=100;
            try {
                if(commonSelectInfos.size()<100){
                    totallength = commonSelectInfos.size();
                }
                for(int i = 0;i < totallength;i++){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("UserId", commonSelectInfos.get(i).getId());
                    jsonObject.put("TXUserId", commonSelectInfos.get(i).getTxId());
                    jsonObject.put("MemberType", Constant.MEMBERTYPE_COMMON_MEMBER);
                    String sourceId = commonSelectInfos.get(i).getId();
                    JSONObject jsonSource = new JSONObject();
                    jsonSource.put("SourceType",1);
                    jsonSource.put("SourceId",sourceId);
                    // SourceInfo is sent as the string "@@" followed by the JSON text, with source
                    // type 1 for directly chosen people.
                    jsonObject.put("SourceInfo","@@"+jsonSource.toString());
                    jsonArray.put(jsonObject);
                }
                // The copy is taken before removal because subList is a view of the list about to
                // be changed.
                sentSelectInfos = new ArrayList<>(commonSelectInfos.subList(0,totallength));
                // removeAll drops every entry equal to one in the batch, including equal entries
                // further down the queue.
                commonSelectInfos.removeAll(commonSelectInfos.subList(0,totallength));
                dateBlock.put("Rows", jsonArray);
            }catch (JSONException e){
                e.printStackTrace();
            }
            // The group id comes from the field that was stored when the header's add button was
            // tapped.
            addProjectGroupMemberPresenter.addProjectGroupMember(projectId, getProjectGroupId(), dateBlock);
        }
    }

    /**
     * 通过职位 或 等级 或工作年限 获取公司的部分成员信息
     * @param commonSelectInfo
     */
    public void onGetMdDepartmentMemberByCondition( CommonSelectInfo commonSelectInfo){
        // The direct-add queue is emptied so that the loop in addProjectGroupMemberOnSuccess sends
        // only department members for this condition.
        commonSelectInfos.clear();
        // Ids "0" and "-1" end the action without a request, so nothing is added.
        if(commonSelectInfo.getId().equals("0")||commonSelectInfo.getId().equals("-1")){
            return ;
        }
        JSONObject condition = new JSONObject();
        JSONObject orderby = new JSONObject();
        try {
            // The id becomes the Duty, Grade or JoinDateYear filter depending on the type;
            // Integer.parseInt throws on a non-numeric id, and only JSONException is caught.
            if(commonSelectInfo.getType() == 5){
                condition.put("Duty",Integer.parseInt(commonSelectInfo.getId()));
            }else if(commonSelectInfo.getType() == 6){
                condition.put("Grade", Integer.parseInt(commonSelectInfo.getId()));
            }else if(commonSelectInfo.getType() == 7){
                condition.put("JoinDateYear", Integer.parseInt(commonSelectInfo.getId()));
            }
            condition.put("_from", 0);
            // Asks for up to 500 matches starting at 0, so at most five batches of 100 follow.
            condition.put("_count", 500);
            condition.put("State", 1);
            condition.put("GroupEmployeeId", 1);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Queries the department of the first company in GlobalData, which must hold at least one
        // company; matches arrive in getDepartmentAndMembersOnSuccess.
        getMdDepartmentMemberByConditionPresenter.getMdDepartmentMemberByCondition(GlobalData.getInstace().companyInfos.get(0).getDepartmentId(),condition);
    }

    @Override
    public void createProjectGroupOnSuccess(ProjectGroupInfo projectGroupInfo) {
        // The new group is filled in locally and not reloaded: the current user is listed as its
        // manager and it is given a fixed set of operations.
        createProjectGroupInfo(projectGroupInfo);
        projectGroupInfos.add(projectGroupInfo);

        RxToast.success(getString(R.string.create_project_group_success));
        // Rows are rebuilt from projectGroupInfos because buildProjectGroupSetions appends and
        // does not clear.
        projectGroupSections.clear();
        buildProjectGroupSetions();
        projectMemberListAdapter.notifyDataSetChanged();
    }

    private void createProjectGroupInfo(ProjectGroupInfo projectGroupInfo){
        // Builds the new group's local member list with the current user from GlobalData as the
        // only member, typed as manager.
        RProjectGroupMember rProjectGroupMember = new RProjectGroupMember();
        MemberInfo memberInfo =  new MemberInfo();
        memberInfo.setUserId(GlobalData.getInstace().getUserId());
        memberInfo.setFaceImage(GlobalData.getInstace().user.getFaceImage());
        memberInfo.setRemarkName(GlobalData.getInstace().user.getRemarkName());
        memberInfo.setMemberType(Constant.MEMBERTYPE_MANAGER);
        rProjectGroupMember.getRows().add(memberInfo);
        projectGroupInfo.setRProjectGroupMember(rProjectGroupMember);
        // Grants four operation codes so the new group's header shows its actions before any
        // reload.
        Operations Operations = new Operations();
        OperationInfo operationInfo = new OperationInfo();
        operationInfo.setCode("TJXMQCY");
        Operations.getRows().add(operationInfo);
        OperationInfo operationInfo1 = new OperationInfo();
        operationInfo1.setCode("FQQL");
        Operations.getRows().add(operationInfo1);
        operationInfo = new OperationInfo();
        operationInfo.setCode("SCXMQ");
        Operations.getRows().add(operationInfo);
        operationInfo = new OperationInfo();
        operationInfo.setCode("QMCXG");
        Operations.getRows().add(operationInfo);
        projectGroupInfo.setOperations(Operations);
    }

    @Override
    public void addProjectGroupMemberOnSuccess() {

        // Adds the people from the batch just sent to the targeted group locally, skipping anyone
        // already listed; department batches add nothing here because that path clears
        // sentSelectInfos.
        ProjectGroupInfo projectGroupInfo = getProjectInfo();
        if(projectGroupInfo != null){
            List<MemberInfo> tempList = commonInfosToMembers();
            projectGroupInfo.getRProjectGroupMember().getRows().addAll(tempList);
        }
        projectGroupSections.clear();
        buildProjectGroupSetions();
        projectMemberListAdapter.notifyDataSetChanged();
        // The success toast appears only once both queues are empty, that is, after the reply to
        // the last batch.
        if(departmentMemberInfos.size() == 0 && commonSelectInfos.size() == 0){
            RxToast.success(getString(R.string.add_member_success));
        }
        addProjectMemberByDepartmentMembers();//因为每次只提交100条成员
        // After the department queue has been checked, this sends the next direct-add batch; with
        // only one queue filled per selection, only one of the two calls sends anything.
        addProjectGroupMember();
    }

    /**
     * Returns the group matching the stored group id, or null when none does, which makes the
     * member merge a no-op.
     */
    public ProjectGroupInfo getProjectInfo(){
        for(ProjectGroupInfo projectGroupInfo : projectGroupInfos){
            if(projectGroupInfo.getId().equals(getProjectGroupId())){
                return projectGroupInfo;
            }
        }
        return null;
    }

    /**
     * True when the targeted group already holds a member with this user id; false when the group
     * is not found.
     */
    public boolean isContainsId(String UserId){
        ProjectGroupInfo projectGroupInfo = getProjectInfo();
        if (projectGroupInfo != null) {
            for (MemberInfo memberInfo : projectGroupInfo.getRProjectGroupMember().getRows()) {
                if(memberInfo.getUserId().equals(UserId)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts the last direct-add batch into member rows with the common member type, copying
     * name, image, TX id and phone.
     */
    public List<MemberInfo> commonInfosToMembers(){
        List<MemberInfo> tempList = new ArrayList<>();
        for(CommonSelectInfo commonSelectInfo:sentSelectInfos){
            if (!isContainsId(commonSelectInfo.getId())) {
                MemberInfo memberInfo = new MemberInfo();
                memberInfo.setUserId(commonSelectInfo.getId());
                memberInfo.setRemarkName(commonSelectInfo.getName());
                memberInfo.setFaceImage(commonSelectInfo.getHeaderImage());
                memberInfo.setMemberType(Constant.MEMBERTYPE_COMMON_MEMBER);
                memberInfo.setTXUserId(commonSelectInfo.getTxId());
                memberInfo.setMobilePhone(commonSelectInfo.getMobilePhone());
                tempList.add(memberInfo);
            }
        }
        return tempList;
    }

    @Override
    public void removeProjectGroupMemberOnSuccess() {
        // Removes the row at the position saved by the long click; the list is not reloaded, so
        // projectGroupInfos keeps the removed member.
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

    @Override
    public void removeProjectMemberSuccess() {
        // Announces the deletion of this meeting through RblProjectEvent before closing the
        // screen.
        RblProjectEvent.getInstance().delete(projectId);
        finish();
    }

    @Override
    public void modifyProjectGroupMemberOnSuccess(MemberInfo newMemberInfo) {
        // Looks up the row saved when the menu opened; if getItem returns null, only the toast and
        // the notify are done.
        ProjectGroupSection projectGroupSection = projectMemberListAdapter.getItem(getPosition());
        MemberInfo memberInfo = null;
        if (projectGroupSection != null) {
            memberInfo = projectGroupSection.t;
        }
        // The type value chooses the toast and the new member type: 0 demotes to common member,
        // and any other value promotes to manager.
        if (type == 0) {
            RxToast.success(getString(R.string.cancle_success));
            if (memberInfo != null) {
                memberInfo.setMemberType(Constant.MEMBERTYPE_COMMON_MEMBER);
            }
        } else {
            RxToast.success(getString(R.string.set_success));
            if (memberInfo != null) {
                memberInfo.setMemberType(Constant.MEMBERTYPE_MANAGER);
            }
        }
        // Takes the operation set from the server reply, so the row's menu matches the member's
        // new rights.
        if(newMemberInfo != null&&memberInfo != null)
            memberInfo.setOperations(newMemberInfo.getOperations());//刷新完整的权限
        projectMemberListAdapter.notifyItemChanged(getPosition());
    }

    @Override
    public void DeleteProjectGroupSuccess() {
        // Drops the group whose id equals the stored group id; if none matches, remove(null)
        // changes nothing and the rows are rebuilt unchanged.
        RxToast.success(getString(R.string.delete_group_success));
        ProjectGroupInfo projectGroupInfo_ = null;
        for (ProjectGroupInfo projectGroupInfo : projectGroupInfos) {
            if (projectGroupInfo.getId().equals(getProjectGroupId())) {
                projectGroupInfo_ = projectGroupInfo;
                break;
            }
        }
        projectGroupInfos.remove(projectGroupInfo_);
        projectGroupSections.clear();
        buildProjectGroupSetions();
        projectMemberListAdapter.notifyDataSetChanged();
    }

    /**
     * Appends, for each group, a header row and then one row per member, plus a "more" row when
     * the group's server total is over 100; callers must clear projectGroupSections first.
     */
    public void buildProjectGroupSetions(){
        if (projectGroupInfos != null) {
            for (int i = 0; i < projectGroupInfos.size(); i++) {
                // Headers take the group's add and chat permissions so the adapter can show or
                // hide those buttons.
                ProjectGroupSection projectGroupSection = new ProjectGroupSection(true, projectGroupInfos.get(i).getName());
                projectGroupSection.setHasGroupPermission(projectGroupInfos.get(i).getProjectGroupAddOperation());
                projectGroupSection.setHasChatPermission(projectGroupInfos.get(i).getProjectGroupChatOperation());
                projectGroupSection.setProjectGroupInfo(projectGroupInfos.get(i));
                projectGroupSections.add(projectGroupSection);
                RProjectGroupMember rProjectGroupMember = projectGroupInfos.get(i).getRProjectGroupMember();
                // A group without a member container gets only its header and no "more" row.
                if(rProjectGroupMember != null){
                    ArrayList<MemberInfo> memberInfos = rProjectGroupMember.getRows();
                    for (int j = 0; j < memberInfos.size(); j++) {
                        ProjectGroupSection projectGroupSection1 = new ProjectGroupSection(memberInfos.get(j));
                        projectGroupSections.add(projectGroupSection1);
                        // isInProject is set when the current user appears in any group, and it is
                        // never reset here.
                        if(memberInfos.get(j).getUserId().equals(GlobalData.getInstace().getUserId())){
                            isInProject = true;
                        }
                    }
                    // A total of 101 adds the "more" row and a total of 100 does not; with groups
                    // A (2 members) and B (100 of 150 shown), the list holds 105 rows.
                    if(projectGroupInfos.get(i).getGroupMemberSumTotal()>100){
                        MemberInfo memberInfo = new MemberInfo();
                        memberInfo.setProjectId(projectGroupInfos.get(i).getProjectId());
                        memberInfo.setProjectGroupId(projectGroupInfos.get(i).getId());
                        memberInfo.setGroupName(projectGroupInfos.get(i).getName());
                        memberInfo.setTxGroupId(projectGroupInfos.get(i).getTXGroupId());
                        // This row carries only group data and the add permission; onItemClick
                        // detects it through isMoreMember.
                        memberInfo.setMoreMember(true);
                        memberInfo.setAddMemberOperation(projectGroupInfos.get(i).getProjectGroupAddOperation());
                        ProjectGroupSection projectGroupSection1 = new ProjectGroupSection(memberInfo);
                        projectGroupSections.add(projectGroupSection1);
                    }
                }
            }
        }
    }

    @Override
    public void getDepartmentAndMembersOnSuccess(ArrayList<DepartmentInfo> departmentInfos, ArrayList<DepartmentMemberInfo> departmentMemberInfos_) {
        // Replaces the department queue with the matches for the chosen condition and starts
        // sending them in batches.
        departmentMemberInfos.clear();
        departmentMemberInfos.addAll(departmentMemberInfos_);
        addProjectMemberByDepartmentMembers();
    }

    /**
     * Same batching as addProjectGroupMember, except source type 2 and the department member's own
     * id as SourceId; sentSelectInfos is cleared so the success callback adds no local rows for
     * these members.
     */
    public void addProjectMemberByDepartmentMembers(){
        JSONObject dateBlock = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if(departmentMemberInfos != null&&departmentMemberInfos.size()>0){
            int totallength=100;
            try {
                if(departmentMemberInfos.size()<100){
                    totallength = departmentMemberInfos.size();
                }
                for(int i = 0;i < totallength;i++){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("UserId", departmentMemberInfos.get(i).getUserId());
                    jsonObject.put("TXUserId", departmentMemberInfos.get(i).getTXUserId());
                    jsonObject.put("MemberType", Constant.MEMBERTYPE_COMMON_MEMBER);
                    String sourceId = departmentMemberInfos.get(i).getId();
                    JSONObject jsonSource = new JSONObject();
                    jsonSource.put("SourceType",2);
                    jsonSource.put("SourceId",sourceId);
                    jsonObject.put("SourceInfo","@@"+jsonSource.toString());
                    jsonArray.put(jsonObject);
                }
                // No copy of the batch is kept here; it is removed from the queue once its JSON
                // has been built.
                departmentMemberInfos.removeAll(departmentMemberInfos.subList(0,totallength));
                sentSelectInfos.clear();
                dateBlock.put("Rows", jsonArray);
            }catch (JSONException e){
                e.printStackTrace();
            }
            addProjectGroupMemberPresenter.addProjectGroupMember(projectId, getProjectGroupId(), dateBlock);
        }
    }

    @Override
    public void getMeetingGroupOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfos) {
        // Only for safety, since setupPresenter creates the list; a new list here would not be the
        // one the adapter holds.
        if (projectGroupSections == null) {
            projectGroupSections = new ArrayList<>();
        }
        // Both lists are cleared before the rebuild, so a reload fully replaces any rows added
        // locally by earlier actions.
        projectGroupSections.clear();
        this.projectGroupInfos.clear();
        if (projectGroupInfos != null&&projectGroupInfos.size() > 0) {
            this.projectGroupInfos.addAll(projectGroupInfos);
            buildProjectGroupSetions();
        }
        projectMemberListAdapter.notifyDataSetChanged();
        // Stops the pull-to-refresh animation only when a pull started this load; the first load
        // from setupView skips it.
        if(mProjectMemberSrlt.isRefreshing()){
            mProjectMemberSrlt.finishRefresh();
        }
    }
}
