/*
 * Shows the members of one project group in a paged list with pull-to-refresh, and lets the user
 * open a member's profile, call or chat with them, change their manager role or remove them.
 * Intent flags decide whether the user can also add members, open the group chat or delete the
 * group. The activity is the view for several presenters: each user action builds a JSON request
 * and calls a presenter, and the matching success callback updates groupMemberList, the adapter or
 * the screen. Long-press and child-click record the tapped row in position, and the modify and
 * remove callbacks later act on that row. Members are added in batches: each add success sends the
 * next batch from the department and selection queues, and the list reloads once both queues are
 * empty.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.FriendInfo;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.DepartmentInfo;
import com.cytenor.bedrock.common.data.company.DepartmentMemberInfo;
import com.cytenor.bedrock.common.event.UpdateProjectGroupEvent;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.company.presenter.GetMdDepartmentMemberByConditionPresenter;
import com.cytenor.bedrock.company.view.GetDepartmentAndMembersView;
import com.cytenor.bedrock.contacts.presenter.GetUserInfoPresenter;
import com.cytenor.bedrock.contacts.view.GetUserInfoView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.adapter.ProjectGroupMemberListAdapter;
import com.cytenor.bedrock.project.presenter.AddProjectGroupMemberPresenter;
import com.cytenor.bedrock.project.presenter.DeleteProjectGroupPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupMembersPresenter;
import com.cytenor.bedrock.project.presenter.ModifyProjectGroupMemberPresenter;
import com.cytenor.bedrock.project.presenter.RemoveProjectGroupMemberPresenter;
import com.cytenor.bedrock.project.view.AddProjectGroupMemberView;
import com.cytenor.bedrock.project.view.DeleteProjectGroupView;
import com.cytenor.bedrock.project.view.GetProjectGroupMembersView;
import com.cytenor.bedrock.project.view.ModifyProjectGroupMemberView;
import com.cytenor.bedrock.project.view.RemoveProjectGroupMemberView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectGroupMemberListActivity extends BaseActivity implements GetProjectGroupMembersView,GetUserInfoView,
        ModifyProjectGroupMemberView,RemoveProjectGroupMemberView,DeleteProjectGroupView,AddProjectGroupMemberView
,GetDepartmentAndMembersView{
    /**
     * These views are bound by ButterKnife in setContentView and are null until then.
     */
    @BindView(R.id.project_group_list_tt)
    TemplateTitle    projectGroupListTt;
    @BindView(R.id.project_group_list_rv)
    RecyclerView     projectGroupListRv;
    @BindView(R.id.project_group_list_srlt)
    SmartRefreshLayout   projectGroupListSrlt;

    /**
     * Request codes for switchToActivityForResult. onActivityResult only acts on ADD_MEMBER, so a
     * result from the profile screen opened with MEMBER_INFO is ignored.
     */
    private static final int MEMBER_INFO = 10;
    private static final int ADD_MEMBER = 30;

    /**
     * Filled from the intent in setupIntent. getStringExtra returns null for a missing extra, so
     * these empty defaults do not survive a missing key.
     */
    private String                    projectId = "";
    private String                    projectGroupId = "";
    private String                    projectName = "";

    /**
     * Conversation id opened by the group chat item of the more menu.
     */
    private String                    projectGroupTxId = "";

    /**
     * Intent flags that choose which more-menu items exist and whether the more icon is shown at
     * all.
     */
    private boolean isDeleteGroup;
    private boolean isAddMember;
    private boolean isSendChat;

    /**
     * Built in setupPresenter. Each presenter reports back through one of the view interfaces this
     * activity implements.
     */
    private GetProjectGroupMembersPresenter getProjectGroupMembersPresenter;
    private GetUserInfoPresenter     getUserInfoPresenter;
    private ModifyProjectGroupMemberPresenter  modifyProjectGroupMemberPresenter;
    private RemoveProjectGroupMemberPresenter removeProjectGroupMemberPresenter;
    private DeleteProjectGroupPresenter deleteProjectGroupPresenter;
    private AddProjectGroupMemberPresenter addProjectGroupMemberPresenter;

    private GetMdDepartmentMemberByConditionPresenter getMdDepartmentMemberByConditionPresenter;

    private ProjectGroupMemberListAdapter projectGroupMemberListAdapter;
    /**
     * The list handed to the adapter. The success callback changes it in place and then notifies
     * the adapter.
     */
    private ArrayList<MemberInfo>      groupMemberList = new ArrayList<>();
    /**
     * Offset of the page being requested. A value of 0 tells getProjectMemberByConditionSuccess to
     * replace the list instead of appending to it.
     */
    private int startIndex = 0;
    /**
     * Set by the long-press menu just before its confirm dialog opens.
     * modifyProjectGroupMemberOnSuccess reads it to pick the toast and the new member type.
     */
    private int                      type = 0;//0 取消设置管理员  1 设置管理员
    /**
     * Adapter index of the row last long-pressed or child-clicked. The modify and remove success
     * callbacks act on this row, not on the row the server returned.
     */
    private int position;

    /**
     * Makes the first request ask for 100 rows. Every later request asks for 20.
     */
    private boolean isFirst = true;

    /**
     * Queue of department members still waiting to be added. Each add request takes up to 100 from
     * the front.
     */
    private List<DepartmentMemberInfo> departmentMemberInfos = new ArrayList<>();


    /**
     * Read by the success callbacks to find the row the last menu acted on.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_group_member_list);
        ButterKnife.bind(this);
    }

    /**
     * Reads the group identity and the three permission flags. Missing boolean extras default to
     * false, which hides the matching menu items.
     */
    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("ProjectId");
        projectGroupId = intent.getStringExtra("ProjectGroupId");
        projectGroupTxId = intent.getStringExtra("TxGroupId");
        projectName = intent.getStringExtra("Name");
        isDeleteGroup = intent.getBooleanExtra("deleteGroup",false);
        isAddMember = intent.getBooleanExtra("addMember",false);
        isSendChat = intent.getBooleanExtra("sendGroupChat",false);
    }

    /**
     * refreshData uses these presenters, so they must exist before setupView runs.
     */
    @Override
    protected void setupPresenter() {
        getProjectGroupMembersPresenter = new GetProjectGroupMembersPresenter(this);
        getUserInfoPresenter            = new GetUserInfoPresenter(this);
        modifyProjectGroupMemberPresenter = new ModifyProjectGroupMemberPresenter(this);
        removeProjectGroupMemberPresenter = new RemoveProjectGroupMemberPresenter(this);
        deleteProjectGroupPresenter       = new DeleteProjectGroupPresenter(this);
        addProjectGroupMemberPresenter    = new AddProjectGroupMemberPresenter(this);
        getMdDepartmentMemberByConditionPresenter = new GetMdDepartmentMemberByConditionPresenter(this);
    }

    /**
     * Sets up the title, the load-more footer and the list, then starts the first load from offset
     * 0.
     */
    @Override
    protected void setupView() {
        projectGroupListTt.setTitleText(projectName);
        projectGroupListTt.setMoreImg(R.mipmap.more_point_icon);
        projectGroupListSrlt.setEnableLoadmore(true);
        projectGroupListSrlt.setRefreshFooter(new ClassicsFooter(this));
        projectGroupListRv.setLayoutManager(new LinearLayoutManager(this));
        projectGroupMemberListAdapter = new ProjectGroupMemberListAdapter(R.layout.project_group_member_item,groupMemberList);
        projectGroupListRv.setAdapter(projectGroupMemberListAdapter);
        projectGroupListRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        refreshData(startIndex);
    }

    /**
     * Builds the member query. _filter asks the server to include group, user and per-member
     * operation data, and those operation flags drive the long-press menu. _from is the offset.
     * _count is 100 on the first call and 20 after that. For example, the first load gets rows 0
     * to 99, and a load-more after 100 rows asks for rows from 100 with a count of 20. A later
     * pull-to-refresh restarts at 0 but also uses a count of 20.
     */
    private void refreshData(int from){
        JSONObject jsonObject = new JSONObject();
        JSONObject filterJson = new JSONObject();
        try {
            filterJson.put("showProjectGroup",1);
            filterJson.put("showUser",1);
            filterJson.put("showProjectGroupMemberOperation",1);
            jsonObject.put("_filter",filterJson);
            jsonObject.put("_from",from);
            if(isFirst) {
                jsonObject.put("_count",100);
            }else {
                jsonObject.put("_count",20);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectGroupMembersPresenter.getProjectGroupMemberByCondition(projectId,projectGroupId,jsonObject);
        // Cleared after the first request whatever its outcome, so a failed first load is not
        // retried with 100.
        isFirst = false;
    }

    @Override
    protected void setupClick() {
        // The more icon is shown only when at least one menu item would be added in moreMenu.
        if(isSendChat || isDeleteGroup || isAddMember) {
            projectGroupListTt.setMoreImgVisibility(View.VISIBLE);
        }else {
            projectGroupListTt.setMoreImgVisibility(View.GONE);
        }
        projectGroupListTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenu();
            }
        });

        projectGroupListSrlt.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses the current row count as the next offset. With 120 rows loaded, the next
                // page starts at 120.
                startIndex = groupMemberList.size();
                refreshData(startIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes the success callback clear the list before adding the new
                // page.
                startIndex = 0;
                refreshData(startIndex);
            }
        });

        projectGroupMemberListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberInfo memberInfo = projectGroupMemberListAdapter.getItem(position);
                // A "more members" row opens another screen for that row's group. Any other row
                // opens a profile.
                if(memberInfo.isMoreMember()) {
                    Intent intent = new Intent();
                    intent.putExtra("ProjectId",memberInfo.getProjectId());
                    intent.putExtra("ProjectGroupId",memberInfo.getProjectGroupId());
                    intent.putExtra("Name",memberInfo.getGroupName());
                    switchToActivity("46",intent);
                }else {
                    String userId = memberInfo.getUserId();
                    // To find the profile, the code tries the cached friend first, then the
                    // signed-in user's own record. Otherwise it fetches the user, and
                    // getUserInfoOnSuccess opens the profile.
                    FriendInfo friendInfo = GlobalData.getInstace().getFriendById(userId);
                    if(friendInfo!=null) {
                        goFriendSimpleInfo(friendInfo);
                    }else {
                        if(GlobalData.getInstace().getUserId().equals(userId)) {
                            goFriendSimpleInfo(GlobalData.getInstace().user);
                        }else {
                            getUserInfoPresenter.getGetUserInfo(userId);
                        }
                    }
                }
            }
        });

        // Records the position before showing the menu so the success callbacks later target this
        // row. Returning true consumes the long click so the plain click listener does not also
        // fire.
        projectGroupMemberListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MemberInfo memberInfo = projectGroupMemberListAdapter.getItem(position);
                setPosition(position);
                // A menu is shown only when the server granted at least one operation on this
                // member.
                if(memberInfo!=null&&isLongClickMenu(memberInfo)) {
                    showLongMenu(memberInfo);
                }
                return true;
            }
        });
        // Child views in each row can start a phone call or a chat. The position is recorded here
        // as well, so it overwrites any earlier long-press position.
        projectGroupMemberListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemberInfo memberInfo = projectGroupMemberListAdapter.getItem(position);
                setPosition(position);
                switch (view.getId()) {
                    case R.id.member_call :
                        // ACTION_DIAL only pre-fills the dialer with the member's mobile number.
                        // It does not place the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+memberInfo.getProjectMemberMobilePhone())));
                        break;
                    case R.id.member_chat :
                        Intent intent = new Intent();
                        if(memberInfo!=null) {
                            // Opens a one-to-one conversation keyed by the member's TX user id.
                            intent.putExtra("identify", memberInfo.getTXUserId());
                        }
                        intent.putExtra("type", TIMConversationType.C2C);
                        switchToActivity("325", intent);
                        break;
                }
            }
        });
    }

    /**
     * True when at least one of the three server-granted operations is set, so the long-press menu
     * would have an item.
     */
    private boolean isLongClickMenu(MemberInfo memberInfo) {
        if(memberInfo.getProjectGroupMemberDeleteOperation()||
                memberInfo.getProjectGroupMemberSetMangerOperation()||
                memberInfo.getProjectGroupMemberCancelMangerOperation()) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Builds the title-bar action sheet from the intent flags. The sheet is created non-cancelable
     * and switched to cancelable only after the items are added, just before it is shown.
     */
    private void moreMenu() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        if(isAddMember) {
            actionSheetDialog.addSheetItem(getString(R.string.add_group_member), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent();
                            // Opens the selection screen. The chosen entries come back through
                            // GlobalData.commonSelectInfos, which onActivityResult reads for
                            // ADD_MEMBER.
                            intent.putExtra("AdapterSelectType", 2);
                            intent.putExtra("SelectFriend",true);
                            intent.putExtra("TitleText",getString(R.string.add_member));
                            intent.putExtra("add_member_from_project",true);
                            switchToActivityForResult("30",intent,ADD_MEMBER);
                        }
                    });
        }
        if(isSendChat) {
            actionSheetDialog.addSheetItem(getString(R.string.go_chat), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent();
                            intent.putExtra("identify",projectGroupTxId);
                            intent.putExtra("type", TIMConversationType.Group);
                            switchToActivity("325", intent);
                        }
                    });
        }
        if(isDeleteGroup) {
            actionSheetDialog.addSheetItem(getString(R.string.delete_project_group), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Deleting the group always goes through the quitGroup confirmation
                            // dialog first.
                            quitGroup(projectGroupId, projectName);
                        }
                    });
        }
        actionSheetDialog.setCancelable(true)
                .setCanceledOnTouchOutside(true);
        actionSheetDialog.show();
    }

    /**
     * The menu items mirror the member's operation flags. type is set before the confirm dialog
     * opens, so a cancelled dialog still leaves the new type set.
     */
    private void showLongMenu(final MemberInfo memberInfo) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        if(memberInfo.getProjectGroupMemberSetMangerOperation()) {
            actionSheetDialog.addSheetItem(getString(R.string.set_manager), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                            type = 1;
                            setManager(memberInfo);
                        }
                    });
        }

        if(memberInfo.getProjectGroupMemberCancelMangerOperation()) {
            actionSheetDialog.addSheetItem(getString(R.string.remove_manager), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {

                            type = 0;
                            removeManager(memberInfo);
                        }
                    });
        }

        if(memberInfo.getProjectGroupMemberDeleteOperation()) {
            actionSheetDialog.addSheetItem(getString(R.string.delete_member), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            deleteProjectGroupMember(memberInfo);
                        }
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * Sends a one-element array holding the member record id, which is getId and not the user id.
     * The confirm text replaces the "**" placeholder with the member's remark name. The request is
     * skipped with an error toast when there is no network.
     */
    private void deleteProjectGroupMember(final MemberInfo memberInfo) {
        final JSONArray memberIds = new JSONArray();
        memberIds.put(memberInfo.getId());
        String message = getString(R.string.delete_project_group_manager);
        message = message.replace("**",memberInfo.getRemarkName());
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(message)
                .setNegativeButton(R.string.cancel,null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!RxNetTool.isConnected(ProjectGroupMemberListActivity.this)) {
                            RxToast.error(getString(R.string.notify_no_network));
                        }else {
                            removeProjectGroupMemberPresenter.removeProjectGroupMember(projectId,memberInfo.getProjectGroupId(),memberIds);
                        }
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Asks for confirmation and then, if the network is up, sends a row with MemberType set to
     * common member for this member record. The group id comes from the member itself.
     */
    private void removeManager(final MemberInfo memberInfo) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.whether_remove_manager)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!RxNetTool.isConnected(ProjectGroupMemberListActivity.this)) {
                            RxToast.error(getString(R.string.notify_no_network));
                        }else {
                            JSONObject row = new JSONObject();
                            try {
                                JSONObject sourceInfo = new JSONObject();
                                sourceInfo.put("SourceId",memberInfo.getUserId());
                                sourceInfo.put("SourceType",memberInfo.getSourceType());
                                row.put("MemberType", Constant.MEMBERTYPE_COMMON_MEMBER);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            modifyProjectGroupMemberPresenter.modifyProjectGroupMember(projectId,memberInfo.getProjectGroupId(),memberInfo.getId(),row);
                        }
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Asks for confirmation and then, if the network is up, sends a row whose SourceInfo holds the
     * member's user id and source type, with MemberType set to manager.
     */
    private void setManager(final MemberInfo memberInfo) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(R.string.whether_set_manager)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!RxNetTool.isConnected(ProjectGroupMemberListActivity.this)) {
                            RxToast.error(getString(R.string.notify_no_network));
                        }else {
                            JSONObject row = new JSONObject();
                            try {
                                JSONObject sourceInfo = new JSONObject();
                                sourceInfo.put("SourceId",memberInfo.getUserId());
                                sourceInfo.put("SourceType",memberInfo.getSourceType());
                                row.put("SourceInfo",sourceInfo);
                                row.put("MemberType",Constant.MEMBERTYPE_MANAGER);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            modifyProjectGroupMemberPresenter.modifyProjectGroupMember(projectId,memberInfo.getProjectGroupId(),memberInfo.getId(),row);
                        }
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }


    @Override
    protected void setupData() {

    }

    /**
     * Opens the profile screen with the user as an extra. The MEMBER_INFO result is not handled.
     */
    private void goFriendSimpleInfo(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra("UserInfo", userInfo);
        switchToActivityForResult("10", intent, MEMBER_INFO);
    }

    /**
     * Confirms with the group name in place of "**", then asks the presenter to delete the group.
     * Unlike the member actions, this path does no network check first.
     */
    public void quitGroup(final String groupId, String name) {
        String message = getString(R.string.is_quit_project_group).replace("**",name);
        new AlertDialog.Builder(this)
                .setTitle(R.string.warm_tips)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteProjectGroupPresenter.deleteProjectGroup(projectId,groupId);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Selections waiting to be added. For ADD_MEMBER results this field is set to the GlobalData
     * list itself, so the subList clears in addProjectGroupMember also shrink that shared list.
     */
    ArrayList<CommonSelectInfo> commonSelectInfos = new ArrayList<>();


    /**
     * Turns a single filter category into a department member query. It first clears the pending
     * selections, so none of them are added directly. Ids "0" and "-1" send nothing, so nothing
     * gets added. Otherwise type 5 filters by Duty, 6 by Grade and 7 by JoinDateYear, with the id
     * parsed as an int. For example, type 6 with id "3" gives Grade 3. The id must be numeric,
     * because parseInt's NumberFormatException is not caught here. Results come back in
     * getDepartmentAndMembersOnSuccess.
     */
    public void onGetMdDepartmentMemberByCondition(CommonSelectInfo commonSelectInfo) {
        commonSelectInfos.clear();
        if (!commonSelectInfo.getId().equals("0") && !commonSelectInfo.getId().equals("-1")) {
            JSONObject jsonObject = new JSONObject();
            JSONObject filterJson = new JSONObject();
            try {
                if (commonSelectInfo.getType() == 5)
                    jsonObject.put("Duty", Integer.parseInt(commonSelectInfo.getId()));
                else if (commonSelectInfo.getType() == 6)
                    jsonObject.put("Grade", Integer.parseInt(commonSelectInfo.getId()));
                else if (commonSelectInfo.getType() == 7)
                    jsonObject.put("JoinDateYear", Integer.parseInt(commonSelectInfo.getId()));
                jsonObject.put("_from", 0);
                // At most 500 department members are fetched from offset 0 under the first
                // company's department.
                jsonObject.put("_count", 500);
                jsonObject.put("State", 1);
                jsonObject.put("GroupEmployeeId", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getMdDepartmentMemberByConditionPresenter.getMdDepartmentMemberByCondition(GlobalData.getInstace().companyInfos.get(0).getDepartmentId(), jsonObject);

        }
    }

    /**
     * Handles only RESULT_OK for ADD_MEMBER. A single selection of type 5, 6 or 7 is treated as a
     * filter and resolved to department members. Any other selection list is added directly as
     * users.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_MEMBER :
                    commonSelectInfos = GlobalData.getInstace().commonSelectInfos;
                    if (commonSelectInfos.size() == 1) {
                        CommonSelectInfo commonSelectInfo = commonSelectInfos.get(0);
                        if (commonSelectInfo.getType() == 5 || commonSelectInfo.getType() == 6 || commonSelectInfo.getType() == 7) {
                            onGetMdDepartmentMemberByCondition(commonSelectInfo);
                            // This break leaves the switch, so the filter path never calls
                            // addProjectGroupMember.
                            break;
                        } else {
                            addProjectGroupMember();
                        }
                    } else {
                        addProjectGroupMember();
                    }
            }
        }
    }


    // sends at most 100 members per request; the rest follows after each success
    public void addProjectGroupMember() {

            // Builds one batch from the front of commonSelectInfos. Each row carries the user id,
            // the TX user id, the common member type and a SourceInfo with SourceType 1.
            // SourceInfo is sent as a string prefixed with "@@", not as a nested object. The
            // method does nothing when the list is null or empty. For example, 250 selections go
            // out as 100, then 100, then 50.
            JSONObject entities = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            if (commonSelectInfos != null && commonSelectInfos.size() > 0) {
                int totallength = 100;
                try {
                    if (commonSelectInfos.size() < 100)
                        totallength = commonSelectInfos.size();
                    for (int i = 0; i < totallength; i++) {
                        JSONObject row_ = new JSONObject();
                        row_.put("UserId", commonSelectInfos.get(i).getId());
                        row_.put("TXUserId", commonSelectInfos.get(i).getTxId());
                        row_.put("MemberType", Constant.MEMBERTYPE_COMMON_MEMBER);
                        String sourceId = commonSelectInfos.get(i).getId();
                        JSONObject sourceInfo = new JSONObject();
                        sourceInfo.put("SourceType", 1);
                        sourceInfo.put("SourceId", sourceId);
                        row_.put("SourceInfo", "@@" + sourceInfo.toString());
                        jsonArray.put(row_);
                    }
                    // Drops the rows just sent so the next call continues with the rest. After the
                    // first of the 250-entry batches, 150 entries remain.
                    commonSelectInfos.subList(0, totallength).clear();
                    entities.put("Rows", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                addProjectGroupMemberPresenter.addProjectGroupMember(projectId, projectGroupId, entities);
            }

    }

    /**
     * Stops whichever indicator is running, checking load-more before refresh. The null check
     * covers a call that arrives when the views are not bound.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        if(projectGroupListSrlt!=null) {
            if(projectGroupListSrlt.isLoading()) {
                projectGroupListSrlt.finishLoadmore();
            }else if(projectGroupListSrlt.isRefreshing()) {
                projectGroupListSrlt.finishRefresh();
            }
        }
    }

    @Override
    public void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfos) {
        // Starting at 0 means a fresh load or a pull-to-refresh, so the old rows are replaced. Any
        // other offset appends the page.
        if(groupMemberList == null){
            groupMemberList = new ArrayList<>();
        }
        if(startIndex == 0) {
            groupMemberList.clear();
        }
        groupMemberList.addAll(memberInfos);
        projectGroupMemberListAdapter.notifyDataSetChanged();
    }

    @Override
    public void getUserInfoOnSuccess(UserInfo userInfo) {
        // A null result is ignored, so nothing opens.
        if(userInfo!=null) {
            goFriendSimpleInfo(userInfo);
        }
    }

    /**
     * Updates the recorded row in place instead of reloading the list. type chooses both the toast
     * and the member type. Copying the server's new operations means the next long-press shows the
     * menu that fits the changed role.
     */
    @Override
    public void modifyProjectGroupMemberOnSuccess(MemberInfo newMemberInfo) {
        MemberInfo memberInfo = projectGroupMemberListAdapter.getItem(getPosition());
        if(type == 0) {
            RxToast.success(getString(R.string.cancle_success));
            if(memberInfo!=null) {
                memberInfo.setMemberType(Constant.MEMBERTYPE_COMMON_MEMBER);
            }
        }else {
            RxToast.success(getString(R.string.set_success));
            if(memberInfo!=null) {
                memberInfo.setMemberType(Constant.MEMBERTYPE_MANAGER);
            }
        }
        if(newMemberInfo!=null&&memberInfo!=null) {
            memberInfo.setOperations(newMemberInfo.getOperations());
        }
        projectGroupMemberListAdapter.notifyItemChanged(getPosition());
    }

    /**
     * Required by the view interface. No screen here uses this result.
     */
    @Override
    public void getUserByConditionOnSuccess(ArrayList<UserInfo> userInfos) {
    }

    /**
     * Removes the row at the recorded position from the adapter, which also changes the list it
     * displays.
     */
    @Override
    public void removeProjectGroupMemberOnSuccess(){
        projectGroupMemberListAdapter.remove(getPosition());
        RxToast.success(getString(R.string.delete_member_success));
    }

    /**
     * Posts an update event so other subscribers can refresh their group lists, then closes this
     * screen.
     */
    @Override
    public void DeleteProjectGroupSuccess() {
        RxToast.success(getString(R.string.delete_group_success));
        EventBus.getDefault().post(new UpdateProjectGroupEvent());
        finish();
    }

    /**
     * The list reloads, with a success toast, only when both queues are already empty. That
     * happens in the callback that follows the batch which emptied the last queue. For 250
     * selections, the reload comes after the third success.
     */
    @Override
    public void addProjectGroupMemberOnSuccess(){
        if ((departmentMemberInfos.size() == 0&&commonSelectInfos.size()==0)) {
            startIndex = 0;
            refreshData(startIndex);
            RxToast.success(getString(R.string.add_member_success));
        }

        // Both senders run on every success, and each one does nothing when its queue is empty.
        addProjectMemberByDepartmentMembers();
        addProjectGroupMember();

    }

    /**
     * Replaces the department queue with the members the query returned, ignoring the departments,
     * and sends the first batch.
     */
    @Override
    public void getDepartmentAndMembersOnSuccess(ArrayList<DepartmentInfo> departmentInfos, ArrayList<DepartmentMemberInfo> departmentMemberInfos) {
        this.departmentMemberInfos.clear();
        this.departmentMemberInfos.addAll(departmentMemberInfos);

        addProjectMemberByDepartmentMembers();
    }

    /**
     * Works the same way as addProjectGroupMember, but draws from the department queue. Each row
     * takes the user id from getUserId, uses the member record id as SourceId, and sets SourceType
     * to 2. It also sends at most 100 rows per request and removes them from the front of the
     * queue.
     */
    public void addProjectMemberByDepartmentMembers() {

        JSONObject entities = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        if (departmentMemberInfos != null && departmentMemberInfos.size() > 0) {
            int totallength = 100;
            try {
                if(departmentMemberInfos.size()<100)
                    totallength = departmentMemberInfos.size();
                for(int i=0;i<totallength;i++){
                    JSONObject row_ = new JSONObject();
                    row_.put("UserId",departmentMemberInfos.get(i).getUserId());
                    row_.put("TXUserId", departmentMemberInfos.get(i).getTXUserId());
                    row_.put("MemberType",Constant.MEMBERTYPE_COMMON_MEMBER);
                    String sourceId = departmentMemberInfos.get(i).getId();
                    JSONObject sourceInfo = new JSONObject();
                    sourceInfo.put("SourceType",2);
                    sourceInfo.put("SourceId",sourceId);
                    row_.put("SourceInfo","@@"+sourceInfo.toString());
                    jsonArray.put(row_);
                }
                departmentMemberInfos.subList(0,totallength).clear();
                entities.put("Rows",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addProjectGroupMemberPresenter.addProjectGroupMember(projectId,projectGroupId,entities);
        }
    }
}
