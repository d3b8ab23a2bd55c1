/*
 * Lists the possible share targets for one folder, which are project groups plus project members,
 * and lets the user change each target's share mode. setupView picks the data source. For project
 * type 30 the chain is getProjectGroupList, getMeetingGroupOnSuccess, getMeetingGroupMember, then
 * getMeetingGroupMemberOnSuccess; other projects go straight to getProjectMemberListOnSuccess.
 * Both member callbacks rebuild the shared fileShareInfos list and then fetch the folder's stored
 * share modes, which getFolderShareInfoSuccess merges in. Tapping a row opens
 * SetFolderPermissionActivity; a changed choice sends every row to setFolderShareInfo, and
 * setFolderShareInfoSuccess reloads the stored modes.
 */
package com.cytenor.medical.meet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.project.activity.SetFolderPermissionActivity;
import com.cytenor.bedrock.project.adapter.FolderShareMemeberAdapter;
import com.cytenor.bedrock.project.presenter.FolderSharePresenter;
import com.cytenor.bedrock.project.presenter.GetProjectMemberByConditionPresenter;
import com.cytenor.bedrock.project.view.FolderShareView;
import com.cytenor.bedrock.project.view.GetProjectMemberListView;
import com.cytenor.medical.R;
import com.cytenor.medical.meet.presenter.GetMeetingGroupMemberPresenter;
import com.cytenor.medical.meet.presenter.GetMeetingGroupPresenter;
import com.cytenor.medical.meet.view.GetMeetingGroupMemberView;
import com.cytenor.medical.meet.view.GetMeetingGroupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M_SetFolderShareActivity extends BaseActivity implements FolderShareView, FolderShareMemeberAdapter.OnClickShareItemListener
                                                                    , GetProjectMemberListView,GetMeetingGroupMemberView,GetMeetingGroupView {

    /**
     * Request code for SetFolderPermissionActivity, matched again in onActivityResult.
     */
    public static final int PERMISSION_CHOICE = 0;

    private FolderShareMemeberAdapter folderShareMemeberAdapter;
    private RecyclerView share_recycle_view;
    private FolderInfo folderInfo;
    private FolderSharePresenter folderSharePresenter;
    private GetProjectMemberByConditionPresenter getProjectMemberByConditionPresenter;
    private GetMeetingGroupMemberPresenter getProjectGroupMembersPresenter;
    private GetMeetingGroupPresenter getMeetingGroupPresenter;

    /**
     * The adapter receives this same list instance, so it is cleared and refilled in place and
     * never reassigned; the adapter sees each change once notifyDataSetChanged is called.
     */
    private List<FileShareInfo> fileShareInfos;

    /**
     * Row tapped last; onActivityResult compares the returned mode with it and uses its target id
     * to decide which row gets the new mode.
     */
    private FileShareInfo targetFileShareInfo;

    /**
     * Used as the project id for member lookup and share-info refresh, and as MeetingId in the
     * meeting requests.
     */
    private String ProjectId = "";
    ProjectInfo projectInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_set_folder_share);
    }

    @Override
    protected void setupIntent() {
        folderInfo = (FolderInfo) getIntent().getSerializableExtra("folderInfo");
        ProjectId = getIntent().getStringExtra("ProjectId");
        projectInfo = (ProjectInfo) getIntent().getSerializableExtra("projectInfo");
        // When the caller did not pass projectInfo, it is looked up by id; it can still end up
        // null, in which case no rows are built.
        if (projectInfo == null){
            projectInfo = GlobalData.getInstace().getProjectInfoById(ProjectId);
        }
        // Created here so the list already exists when setupView hands it to the adapter.
        fileShareInfos = new ArrayList<>();
    }

    @Override
    protected void setupPresenter() {
        folderSharePresenter = new FolderSharePresenter(this);
        getProjectMemberByConditionPresenter = new GetProjectMemberByConditionPresenter(this);
        getProjectGroupMembersPresenter = new GetMeetingGroupMemberPresenter(this);
        getMeetingGroupPresenter = new GetMeetingGroupPresenter(this);
    }

    @Override
    protected void setupView() {
        share_recycle_view = (RecyclerView) findViewById(R.id.share_recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        share_recycle_view.setLayoutManager(layoutManager);
        share_recycle_view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        folderShareMemeberAdapter = new FolderShareMemeberAdapter(this);
        folderShareMemeberAdapter.setOnClickShareItemListener(this);
        folderShareMemeberAdapter.setFileShareInfos(fileShareInfos);
        share_recycle_view.setAdapter(folderShareMemeberAdapter);

        // Project type 30 is a meeting: its groups and members come from the meeting presenters
        if (projectInfo != null && projectInfo.getProjectType() == 30){
            getProjectGroupList();
        }else {
            // Non-meeting projects: members arrive in getProjectMemberListOnSuccess.
            getProjectMemberByConditionPresenter.getProjectMemberList(ProjectId);
        }
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {

    }

    /**
     * Asks for the meeting's groups with an empty _filter; the answer arrives in
     * getMeetingGroupOnSuccess.
     */
    private void getProjectGroupList(){
        JSONObject _filter = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_filter",_filter);
            jsonObject.put("MeetingId", ProjectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getMeetingGroupPresenter.getMeetingGroup(jsonObject);
    }

    /**
     * Requests up to 1000 members starting at index 0, with showUser set to 1 in the filter. A
     * JSONException is only printed, and the request is still sent with whatever was put before
     * it.
     */
    public void getMeetingGroupMember(){
        JSONObject jsonObject = new JSONObject();
        JSONObject filterJson = new JSONObject();
        try {
            filterJson.put("showUser",1);
            jsonObject.put("_filter",filterJson);
            jsonObject.put("_from",0);
            jsonObject.put("_count",1000);
            jsonObject.put("MeetingId", ProjectId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getProjectGroupMembersPresenter.getMeetingGroupMember(jsonObject);
    }

    /**
     * Linear scan over every row, group rows included, comparing each share target id with the
     * member's user id.
     */
    public boolean isContainMember(MemberInfo memberInfo){
        for (FileShareInfo fileShareInfo:fileShareInfos){
            if (fileShareInfo.getShareTargetId().equals(memberInfo.getUserId())){
                return true;
            }
        }
        return false;
    }

    @Override
    public void getFolderShareInfoSuccess(List<FileShareInfo> fileShareInfos) {

        // Each local row is reset to mode 0 and then takes the mode of the first server row with
        // the same target id. For example, local rows [A, B] and server rows [A with mode 2] give
        // A = 2 and B = 0.
        for (FileShareInfo fileShareInfo1 : this.fileShareInfos){
            fileShareInfo1.setShareMode(0);
            for (FileShareInfo fileShareInfo : fileShareInfos){
                if (fileShareInfo.getShareTargetId().equals(fileShareInfo1.getShareTargetId())){
                    fileShareInfo1.setShareMode(fileShareInfo.getShareMode());
                    break;
                }
            }
        }
        folderShareMemeberAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFolderShareInfoSuccess() {
        // Reloads after a save so the rows show the modes actually stored.
        folderSharePresenter.getFolderShareInfo(folderInfo.getStorageId(),folderInfo.getId());
    }

    @Override
    public void setDepartmentFolderShareInfoSuccess(FolderInfo folderInfo){

    }

    @Override
    public void onItemClick(FileShareInfo fileShareInfo) {
        // Remembered before launching because the result arrives later in onActivityResult.
        targetFileShareInfo = fileShareInfo;
        Intent intent = new Intent(this, SetFolderPermissionActivity.class);
        // The current mode is passed so the picker can start from it.
        intent.putExtra("Share_mode",fileShareInfo.getShareMode());
        startActivityForResult(intent,PERMISSION_CHOICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case PERMISSION_CHOICE:
                    // A missing extra is read as mode 0.
                    int share_mode = data.getIntExtra("Share_mode",0);
                    // An unchanged mode sends no request.
                    if (share_mode != targetFileShareInfo.getShareMode()){
                        JSONObject entity = new JSONObject();
                        JSONObject entities = new JSONObject();
                        JSONArray Rows = new JSONArray();

                        try {
                            // Every row is sent, not just the tapped one; only the row whose
                            // target id matches targetFileShareInfo carries the new mode.
                            for (FileShareInfo fileShareInfo : fileShareInfos){
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("ShareTargetType",fileShareInfo.getShareTargetType());
                                jsonObject.put("ShareTargetId",fileShareInfo.getShareTargetId());
                                jsonObject.put("ShareMode",fileShareInfo.getShareMode());

                                if (targetFileShareInfo.getShareTargetId().equals(fileShareInfo.getShareTargetId())){
                                    jsonObject.put("ShareMode",share_mode);
                                }else {
                                    jsonObject.put("ShareMode",fileShareInfo.getShareMode());
                                }
                                Rows.put(jsonObject);
                            }
                            entities.put("Rows",Rows);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sent as an object holding the "Rows" array; the reply comes back through
                        // setFolderShareInfoSuccess.
                        folderSharePresenter.setFolderShareInfo(folderInfo.getStorageId(),folderInfo.getId(),1,entities);

                    }
                    break;
            }
        }
    }

    public void more(View view){
    }

    @Override
    public void getProjectMemberListOnSuccess(ArrayList<MemberInfo> memberInfos) {
        // The list is rebuilt from scratch. Group rows come first, then one row per member,
        // skipping the signed-in user and any id already in the list.
        fileShareInfos.clear();
        if (projectInfo != null){
            for (ProjectGroupInfo subProjectInfo : projectInfo.projectGroupInfos){
                FileShareInfo fileShareInfo = new FileShareInfo();
                fileShareInfo.setShareTargetId(subProjectInfo.getId());
                fileShareInfo.setShareTargetType(Constant.SHARE_TO_PROJECT_GROUP);
                fileShareInfo.setName(subProjectInfo.getName());
                fileShareInfos.add(fileShareInfo);
            }
            for (MemberInfo memberInfo:memberInfos){
                if (!memberInfo.getUserId().equals(GlobalData.getInstace().user.getId()) && !isContainMember(memberInfo)){
                    FileShareInfo fileShareInfo = new FileShareInfo();
                    fileShareInfo.setShareTargetId(memberInfo.getUserId());
                    fileShareInfo.setShareTargetType(Constant.SHARE_TO_FRIEND);
                    fileShareInfo.setName(memberInfo.getRemarkName());
                    fileShareInfo.setFaceImage(memberInfo.getFaceImage());
                    fileShareInfos.add(fileShareInfo);
                }
            }

            // The sort uses FileShareInfo's own ordering, so the final row order is not
            // necessarily groups first.
            Collections.sort(fileShareInfos);
            folderShareMemeberAdapter.notifyDataSetChanged();

        }

        // Runs even when projectInfo is null; the list is then empty, so the merge in
        // getFolderShareInfoSuccess has nothing to update.
        folderSharePresenter.getFolderShareInfo(folderInfo.getStorageId(),folderInfo.getId());
    }

    @Override
    public void getMeetingGroupMemberOnSuccess(ArrayList<MemberInfo> memberInfos) {
        // Same rebuild as getProjectMemberListOnSuccess, here for meeting members; the group rows
        // come from the groups stored by getMeetingGroupOnSuccess.
        fileShareInfos.clear();
        if (projectInfo != null){
            for (ProjectGroupInfo subProjectInfo : projectInfo.projectGroupInfos){
                FileShareInfo fileShareInfo = new FileShareInfo();
                fileShareInfo.setShareTargetId(subProjectInfo.getId());
                fileShareInfo.setShareTargetType(Constant.SHARE_TO_PROJECT_GROUP);
                fileShareInfo.setName(subProjectInfo.getName());
                fileShareInfos.add(fileShareInfo);
            }
            for (MemberInfo memberInfo:memberInfos){
                if (!memberInfo.getUserId().equals(GlobalData.getInstace().user.getId()) && !isContainMember(memberInfo)){
                    FileShareInfo fileShareInfo = new FileShareInfo();
                    fileShareInfo.setShareTargetId(memberInfo.getUserId());
                    fileShareInfo.setShareTargetType(Constant.SHARE_TO_FRIEND);
                    fileShareInfo.setName(memberInfo.getRemarkName());
                    fileShareInfo.setFaceImage(memberInfo.getFaceImage());
                    fileShareInfos.add(fileShareInfo);
                }
            }

            Collections.sort(fileShareInfos);
            folderShareMemeberAdapter.notifyDataSetChanged();

        }

        folderSharePresenter.getFolderShareInfo(folderInfo.getStorageId(),folderInfo.getId());
    }

    @Override
    public void getMeetingGroupOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfos) {
        // Reached only on the meeting path, which setupView enters only when projectInfo is
        // non-null. The meeting's groups replace the project's groups so the member callback lists
        // them.
        projectInfo.projectGroupInfos = projectGroupInfos;

        // Members are fetched only after the groups are stored, so the rebuild sees the new
        // groups.
        getMeetingGroupMember();
    }
}
