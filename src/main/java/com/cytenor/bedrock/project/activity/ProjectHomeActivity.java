/*
 * Hosts the home fragment for one project and offers project actions from a "more" sheet: info,
 * members, archive toggle, delete and quit. The project id comes from the intent, and the
 * project's cached ProjectInfo is read from GlobalData. Each action goes through its presenter and
 * comes back in a success callback. Those callbacks update local state, post an RblProjectEvent
 * and, for delete or quit, close the screen. On startup a group-list request checks whether the
 * current user belongs to the project and records the answer in isInProject.
 * setNewMsgUnreadNumText drives the unread-activity badge.
 */
package com.cytenor.bedrock.project.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.event.RblProjectEvent;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.fragment.ProjectHomeFragment;
import com.cytenor.bedrock.project.presenter.DeleteProjectPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupListPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectInfoPresenter;
import com.cytenor.bedrock.project.presenter.ModifyProjectPresenter;
import com.cytenor.bedrock.project.presenter.RemoveProjectMemberPresenter;
import com.cytenor.bedrock.project.view.DeleteProjectView;
import com.cytenor.bedrock.project.view.GetProjectGroupListView;
import com.cytenor.bedrock.project.view.GetProjectInfoView;
import com.cytenor.bedrock.project.view.GetProjectMemberListView;
import com.cytenor.bedrock.project.view.ModifyProjectView;
import com.cytenor.bedrock.project.view.RemoveProjectMemberView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectHomeActivity extends BaseActivity implements DeleteProjectView, GetProjectInfoView, GetProjectMemberListView,
        RemoveProjectMemberView, GetProjectGroupListView, ModifyProjectView {
    private String projectId = "";
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.new_msg_unread_num_text)
    TextView newMsgUnreadNumText;
    private boolean isDelete = false;
    /**
     * Set only to true by the member and group-list callbacks and never reset to false, so it
     * stays true once any response has listed the current user.
     */
    private boolean isInProject = false;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_history)
    ImageButton btnHistory;

    private DeleteProjectPresenter deleteProjectPresenter;
    private GetProjectInfoPresenter getProjectInfoPresenter;
    private RemoveProjectMemberPresenter removeProjectMemberPresenter;
    private GetProjectGroupListPresenter getProjectGroupListPresenter;
    private ProjectInfo projectInfo;
    private ModifyProjectPresenter modifyProjectPresenter;

    private static final int MODIFY_PROJECT_STATE = 12;
    /**
     * Records which modification was sent, so modifyProjectOnSuccess knows the success is for an
     * archive-state change.
     */
    private int modify_request_code;
    /**
     * Target state of the pending archive request; per the finishProject comment, 1 is normal and
     * 2 is archived.
     */
    private int project_state;
    private ProjectHomeFragment projectHomePageFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_home_page);
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newprojectId = intent.getStringExtra("ProjectId");
        // A new intent for another project finishes this screen and relaunches route "16" with
        // that intent. The same id keeps the current screen as is.
        if (!newprojectId.equals(projectId)) {
            finish();
            switchToActivity("16", intent);
        }
    }

    @Override
    protected void setupPresenter() {
        deleteProjectPresenter = new DeleteProjectPresenter(this);
        getProjectInfoPresenter = new GetProjectInfoPresenter(this);
        removeProjectMemberPresenter = new RemoveProjectMemberPresenter(this);
        getProjectGroupListPresenter = new GetProjectGroupListPresenter(this);
        modifyProjectPresenter = new ModifyProjectPresenter(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("ProjectId");
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
    }

    @Override
    protected void setupView() {
        Bundle fragmentInfo = new Bundle();
        fragmentInfo.putString("ProjectId", projectId);

        projectHomePageFragment = new ProjectHomeFragment();
        projectHomePageFragment.setArguments(fragmentInfo);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment receives the project id through its arguments bundle rather than through a
        // direct call.
        fragmentTransaction.add(R.id.fragment_contain, projectHomePageFragment).commit();

        getProjectGroupList();
    }

    private void getProjectGroupList() {
        JSONObject conditionObject = new JSONObject();
        JSONObject filter = new JSONObject();
        try {
            // Asks for groups in state 1, with the filter flags requesting the current user's
            // groups, their members and user details. getProjectGroupListOnSuccess reads those
            // member rows to find the current user.
            conditionObject.put("State", 1);
            filter.put("showMyProjectGroup", 1);
            filter.put("showProjectGroupMember", 1);
            filter.put("showUser", 1);
            conditionObject.put("_filter", filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getProjectGroupListPresenter.getProjectGroupList(projectId, conditionObject);
    }

    private void moreMenu() {
        // Re-reads the cached project every time the sheet opens, so the permission flags and
        // archive state are current. A project missing from the cache shows no sheet at all.
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        if (projectInfo != null) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            //项目基本信息
            actionSheetDialog.addSheetItem(getString(R.string.more_project_info), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Intent intent = new Intent();
                    intent.putExtra("ProjectId", projectId);
                    switchToActivity("17", intent);
                }
            });
            //项目成员
            if (projectInfo != null) {
                actionSheetDialog.addSheetItem(getString(R.string.project_member_title), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent();
                        intent.putExtra("ProjectId", projectId);
                        switchToActivity("22", intent);
                    }
                });
            }

            // Only one of finish and cancel-finish is offered, chosen by the current state: state
            // 2 offers cancel, any other state offers finish. Both call finishProject, which flips
            // the state.
            if (projectInfo.getProjectPigeonholeOperation()) {
                if (projectInfo.getProjectState() != 2) {
                    actionSheetDialog.addSheetItem(getString(R.string.finish_project),
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    finishProject(projectInfo);
                                }
                            });
                } else {
                    actionSheetDialog.addSheetItem(getString(R.string.cancel_finish_project),
                            ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    finishProject(projectInfo);
                                }
                            });
                }
            }

            //删除项目
            if (projectInfo.getProjectDeleteOperation()) {
                actionSheetDialog.addSheetItem(getString(R.string.delete_project),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                deleteProject(projectInfo);
                            }
                        });
            }
            //退出项目
            if (projectInfo.getProjectQuitOperation()) {
                actionSheetDialog.addSheetItem(getString(R.string.quit_project),
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                quitProject(projectInfo);
                            }
                        });
            }

            // The sheet is built non-cancelable and made cancelable just before showing, so the
            // final dialog can be dismissed by back or an outside touch.
            actionSheetDialog.setCanceledOnTouchOutside(true)
                    .setCancelable(true);
            actionSheetDialog.show();
        }


    }


    /**
     * Scans every group's members for the current user id and returns true on the first match. It
     * returns a local result and leaves the isInProject field untouched.
     */
    public boolean inProject() {
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        boolean isInProject = false;
        for (ProjectGroupInfo groupInfo : projectInfo.projectGroupInfos) {
            for (MemberInfo memberInfo : groupInfo.members) {
                if (memberInfo.getUserId().equals(GlobalData.getInstace().getUserId())) {
                    isInProject = true;
                    return isInProject;
                }
            }
        }
        return isInProject;
    }

    /**
     * 删除项目
     */
    private void deleteProject(final ProjectInfo projectInfo) {
        new AlertDialog.Builder(this).setTitle(R.string.warm_tips)
                .setMessage(R.string.is_confirm_delete_project)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (projectInfo != null) {
                            // Deletion runs only after the user confirms; the outcome arrives in
                            // deleteProjectOnSuccess.
                            deleteProjectPresenter.deleteProject(projectInfo.getId());
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    /**
     * 项目归档：1表示项目正常状态，2表示项目归档
     */
    private void finishProject(final ProjectInfo projectInfo) {
        modify_request_code = MODIFY_PROJECT_STATE;
        // Flips the archive state: a project in state 2 is sent 1, and any other state is sent 2.
        // For example, state 1 sends {"ProjectState":2}. The request uses the activity's projectId
        // field.
        project_state = projectInfo.getProjectState() == 2 ? 1 : 2;
        if (projectInfo != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("ProjectState", project_state);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            modifyProjectPresenter.modifyProject(projectId, object);
        }
    }

    /**
     * 退出项目
     */
    private void quitProject(final ProjectInfo projectInfo) {
        new AlertDialog.Builder(this).setTitle(R.string.warm_tips)
                .setMessage(R.string.is_quit_project)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (projectInfo != null) {
                            // Removes the current user from the project after confirmation;
                            // success arrives in removeProjectMemberSuccess.
                            removeProjectMemberPresenter.removeProjectMember(projectInfo.getId(), GlobalData.getInstace().getUserId());
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    @Override
    protected void setupClick() {

    }


    @Override
    protected void setupData() {

    }

    /**
     * 删除项目成功
     */
    @Override
    public void deleteProjectOnSuccess() {
        // Other listeners are told the project is gone before this screen closes.
        RblProjectEvent.getInstance().delete(projectId);
        RxToast.success(getString(R.string.delete_project_success));
        finish();
    }

    @Override
    public void getProjectInfoOnSuccess(ProjectInfo projectDetailExtendsInfoData) {
        this.projectInfo = projectDetailExtendsInfoData;
    }

    @Override
    public void getProjectMemberListOnSuccess(ArrayList<MemberInfo> memberInfos) {
        for (MemberInfo item : memberInfos) {
            if (item.getUserId().equals(GlobalData.getInstace().getUserId())) {
                isInProject = true;
                break;
            }
        }
    }

    @Override
    public void removeProjectMemberSuccess() {
        // Leaving the project posts the same delete event as deleting it, then returns RESULT_OK
        // to the caller.
        RblProjectEvent.getInstance().delete(projectId);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getProjectGroupListOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfos) {
        if (projectGroupInfos != null && projectGroupInfos.size() > 0) {
            for (int i = 0; i < projectGroupInfos.size(); i++) {
                // Walks each group's member rows and stops at the first row whose user id equals
                // the current user's, setting isInProject. An empty or null group list leaves the
                // flag unchanged.
                ArrayList<MemberInfo> memberInfos1 = projectGroupInfos.get(i).getRProjectGroupMember().getRows();
                for (int j = 0; j < memberInfos1.size(); j++) {
                    if (memberInfos1.get(j).getUserId().equals(GlobalData.getInstace().getUserId())) {
                        isInProject = true;
                        return;
                    }
                }
            }
        }
    }


    @Override
    public void modifyProjectOnSuccess() {
        if (modify_request_code == MODIFY_PROJECT_STATE) {
            // The local ProjectInfo is updated only after the server reports success. The event
            // type and toast follow the new state: 2 means archived, otherwise unarchived.
            projectInfo.setProjectState(project_state);
            if (project_state == 2){
                RblProjectEvent.getInstance().finishProject(projectId);
                RxToast.success("归档成功");
            }else {
                RblProjectEvent.getInstance().cannelFinishProject(projectId);
                RxToast.success("取消归档成功");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    //历史
    public void onHistory(View view){
        // Opening history clears the red point through the event and hides the local badge, then
        // opens route "45" for this project.
        RblProjectEvent.getInstance().hideRedPoint(projectId);
        newMsgUnreadNumText.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("ProjectId", projectId);
        switchToActivity("45", intent);
    }

    //更多
    public void more(View view) {
        moreMenu();
    }


    /**
     * 获取项目中动态未读条数（在此已经获取了动态条数，因为读到了projectInfo,修改显示和隐藏即可）
     */
    public void setNewMsgUnreadNumText() {
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        // The badge is shown only for a positive count. Counts 1–9 use the point1 background;
        // counts of 10 or more use point2, and above 99 the text becomes the time_more string. For
        // example, 5 shows "5", 42 shows "42", and 150 shows time_more.
        if (projectInfo.getDynamicCount() > 0) {
            newMsgUnreadNumText.setVisibility(View.VISIBLE);
            String unReadStr = projectInfo.getDynamicCount() + "";
            if (projectInfo.getDynamicCount() < 10) {
                newMsgUnreadNumText.setBackground(getResources().getDrawable(R.drawable.point1));
            } else {
                newMsgUnreadNumText.setBackground(getResources().getDrawable(R.drawable.point2));
                if (projectInfo.getDynamicCount() > 99) {
                    unReadStr = getResources().getString(R.string.time_more);
                }
            }
            newMsgUnreadNumText.setText(unReadStr);
        } else {
            newMsgUnreadNumText.setVisibility(View.GONE);
        }
    }
}
