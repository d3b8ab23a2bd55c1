/*
 * Runs the screen for writing or editing a memo or notice that belongs to a project or meeting,
 * and sends it to the server as one JSON row. It reads the project id, the optional existing entry
 * ("ModuleInfo") and a source type from the intent. When editing, it fills the fields and
 * selections from that entry. It then loads project or meeting info and the groups visible to
 * memos. Selection screens for location, groups and signers report back through onActivityResult
 * into shared lists; setupData redraws the labels after each change. onSave turns those lists plus
 * title, content, location and attachments into moduleRow, which createMemo or modifyMemo hand to
 * the presenter.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.company.NoticeBriefInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.data.project.UploadFileInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.LocationUtils;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.company.activity.CompanyDepartmentFileActivity;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.activity.ProjectFilesActivity;
import com.cytenor.bedrock.project.presenter.CreateProjectMemoPresenter;
import com.cytenor.bedrock.project.presenter.GetMemoProjectGroupsPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupMembersPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectInfoPresenter;
import com.cytenor.bedrock.project.view.CreateProjectMemoView;
import com.cytenor.bedrock.project.view.GetMemoProjectGroupsView;
import com.cytenor.bedrock.project.view.GetProjectGroupMembersView;
import com.cytenor.bedrock.project.view.GetProjectInfoView;
import com.cytenor.bedrock.project.view.UploadProjectModuleFileView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.meet.presenter.GetMeetingInfoPresenter;
import com.cytenor.medical.meet.view.MeetingInfoView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback view for every presenter it creates, so server results for project info,
 * meeting info, memo groups, group members and memo create/modify all land in this one activity
 * and update the shared selection state below.
 */
public class M_WriteMemoActivity extends BaseWriteMemoActivity implements SendMsgListener, GetProjectInfoView, AMapLocationListener, CreateProjectMemoView, UploadProjectModuleFileView, GetMemoProjectGroupsView, MeetingInfoView, GetProjectGroupMembersView {


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rlt_main)
    RelativeLayout rltMain;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.project_select_location_image)
    ImageView projectSelectLocationImage;
    @BindView(R.id.project_select_location_text)
    TextView projectSelectLocationText;
    @BindView(R.id.rlt_edit_memo_select_location)
    RelativeLayout rltEditMemoSelectLocation;
    @BindView(R.id.et_memo_title)
    MyEditText etMemoTitle;
    @BindView(R.id.et_memo_content)
    EditText etMemoContent;
    @BindView(R.id.tv_selected_project)
    TextView tvSelectedProject;
    @BindView(R.id.tv_project_select_arrow)
    ImageView tvProjectSelectArrow;
    @BindView(R.id.rlt_edit_memo_select_project)
    RelativeLayout rltEditMemoSelectProject;
    @BindView(R.id.tv_selected_projectgroup)
    TextView tvSelectedProjectgroup;
    @BindView(R.id.tv_projectgroup_select_arrow)
    ImageView tvProjectgroupSelectArrow;
    @BindView(R.id.rlt_edit_memo_select_projectgroup)
    RelativeLayout rltEditMemoSelectProjectgroup;
    @BindView(R.id.tv_memo_ask_sign_arrow)
    ImageView tvMemoAskSignArrow;
    @BindView(R.id.memo_signers)
    TextView memoSigners;
    @BindView(R.id.memo_ask_sign_desc)
    TextView memoAskSignDesc;
    @BindView(R.id.rlt_edit_memo_select_signers)
    RelativeLayout rltEditMemoSelectSigners;
    @BindView(R.id.projectgroup_select_desc)
    TextView projectGroupSelectDesc;
    @BindView(R.id.project_select_desc)
    TextView projectSelectDesc;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;

    private CreateProjectMemoPresenter createProjectMemoPresenter;
    private GetMemoProjectGroupsPresenter getMemoProjectGroupsPresenter;
    public GetMeetingInfoPresenter getMeetingInfoPresenter;
    GetProjectGroupMembersPresenter getProjectGroupMembersPresenter;
    /**
     * Signers picked one by one. A SELECT_MEMBER result replaces this list; a project or group
     * change clears it. onSave writes each entry as a SignList item of SourceType 1 and adds its
     * user id to SignUserIdList.
     */
    private ArrayList<MemberInfo> selectedMembers = new ArrayList<>();
    /**
     * Groups the memo is published to. Their ids are joined with ";" into ProjectGroupIds, and
     * when the list is non-empty they also limit the groups offered by the signer picker.
     */
    private ArrayList<ProjectGroupInfo> selectProjectGroupInfos = new ArrayList<>();
    /**
     * Stays null until GetMemoProjectGroupsSuccess runs. It is read only as the fallback list of
     * group ids for the signer picker when no publish group is selected.
     */
    private List<ProjectGroupInfo> mVisibleProjectGroupInfos;//备忘录可见组

    /**
     * Sent to the group picker as AdapterSelectType. Starts at 1 and becomes 2 for source types
     * 314 and 321 in setupIntent, and for 313, 314 and 321 in setupView.
     */
    private int selectGroupType = 1;

    /**
     * Groups whose members are asked to sign as a whole. onSave writes them as SignList entries of
     * SourceType 4, and their members are fetched through getgetProjectMemberByCondition.
     */
    private ArrayList<ProjectGroupInfo> selectConfirmProjectGroupInfos = new ArrayList<>();
    /**
     * Members of the confirm groups as returned by the server. getProjectMemberByConditionSuccess
     * refills this list, and onSave uses it only to extend SignUserIdList.
     */
    private ArrayList<MemberInfo> selectConfirmProjectGroupMemberInfos = new ArrayList<>();

    /**
     * In edit mode this holds the first group of the loaded project whose id appears in the
     * entry's target ids; a project change resets it to null.
     */
    private ProjectGroupInfo projectGroupInfo;
    private GetProjectInfoPresenter getProjectInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // 310 is the default source type. setupIntent can replace it from the intent, and
        // setupView replaces it again from the stored entry when editing.
        sourceType = 310;
        setContentView(R.layout.activity_write_memo);
        // Binding has to follow setContentView so that the @BindView fields resolve against the
        // inflated layout; bound earlier, the lookups would find no views.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        // Each presenter gets this activity as its view, so its results come back through the
        // callback methods below. setupView calls getMeetingInfoPresenter and the others, so they
        // must exist before it runs.
        super.setupPresenter();
        getProjectInfoPresenter = new GetProjectInfoPresenter(this);
        createProjectMemoPresenter = new CreateProjectMemoPresenter(this);
        getMemoProjectGroupsPresenter = new GetMemoProjectGroupsPresenter(this);
        getMeetingInfoPresenter = new GetMeetingInfoPresenter(this);
        getProjectGroupMembersPresenter = new GetProjectGroupMembersPresenter(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // projectInfo starts from the GlobalData cache and can be null there.
        // getProjectInfoOnSuccess or meetingInfoOnSuccess later replaces it with the server copy.
        projectId = intent.getStringExtra("ProjectId");
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        // A non-null newsUpdateInfo means an existing entry is being edited; null means a new one
        // is being created. modifyMemo depends on it being set.
        newsUpdateInfo = (NewsUpdateInfo) intent.getSerializableExtra("ModuleInfo");

        if (intent.hasExtra("SourceType")) {
            // The default 310 applies only if the extra exists but cannot be read as an int. For
            // example, SourceType 314 or 321 also switches selectGroupType to 2.
            sourceType = intent.getIntExtra("SourceType", 310);
            if (sourceType == 314 || sourceType == 321) {
                selectGroupType = 2;
            }
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        // && binds tighter than ||, so meeting info is loaded when the entry is a meeting memo or
        // when the source type is 321; every other case loads project info. Both callbacks end in
        // setupData.
        if (newsUpdateInfo != null && newsUpdateInfo.isMeetingMemo() || sourceType == 321) {
            getMeetingInfoPresenter.getMeetingInfo(projectId);
        } else {
            getProjectInfoPresenter.getProjectInfo(projectId);
        }

        // The project row shows no arrow, and the @OnClick list does not include the project row,
        // so the project cannot be changed from this screen.
        tvProjectSelectArrow.setVisibility(View.GONE);

        if (newsUpdateInfo != null) {
            // When editing, the stored entry's own source type overrides whatever came in the
            // intent, and the notice checks further down use this value.
            sourceType = newsUpdateInfo.getSourceType();

            //取出要签收范围的人物和组
            selectedMembers = new ArrayList<>();
            // onSave stores Brief as "@@" followed by JSON. Every "@@" is removed here before
            // parsing, and an empty Brief skips the whole block.
            String brief = RUtils.filerEmpty(newsUpdateInfo.getBrief()).replace("@@", "");
            if (!RxDataTool.isNullString(brief)) {
                Gson gson = new Gson();
                NoticeBriefInfo noticeBriefInfo = gson.fromJson(brief, NoticeBriefInfo.class);
                if (noticeBriefInfo.getSignList().size() > 0) {
                    for (NoticeBriefInfo.SignListBean s : noticeBriefInfo.getSignList()) {
                        CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
                        commonSelectInfo.setId(s.getSourceId());
                        commonSelectInfo.setType(s.getSourceType());
                        commonSelectInfo.setName(s.getName());
                        commonSelectInfo.setHeaderImage(s.getFaceImage());
                        // Only SourceType 1 (single user) and 4 (confirm group) entries are
                        // restored, matching the two kinds onSave writes. CommonSelectInfo is used
                        // here only to read the type back.
                        if (commonSelectInfo.getType() == 1) {
                            MemberInfo memberInfo = new MemberInfo();
                            memberInfo.setUserId(s.getSourceId());
                            memberInfo.setRemarkName(s.getName());
                            memberInfo.setFaceImage(s.getFaceImage());
                            selectedMembers.add(memberInfo);
                        } else if (commonSelectInfo.getType() == 4) {
                            ProjectGroupInfo projectGroupInfo = new ProjectGroupInfo();
                            projectGroupInfo.setId(s.getSourceId());
                            projectGroupInfo.setName(s.getName());
                            selectConfirmProjectGroupInfos.add(projectGroupInfo);
                        }
                    }
                }
            }

            //调取后台来获取确认组的人员
            getgetProjectMemberByCondition();

            // Falls back to the entry's signUserList only when Brief yielded no single-user
            // signers, so the two sources never both fill selectedMembers.
            if (selectedMembers.size() == 0) {
                for (ProjectSignUserInfo projectSignUserInfo : newsUpdateInfo.signUserList) {
                    MemberInfo memberInfo = new MemberInfo();
                    memberInfo.setUserId(projectSignUserInfo.getUserId());
                    memberInfo.setRemarkName(projectSignUserInfo.getUserName());
                    memberInfo.setFaceImage(projectSignUserInfo.getFaceImage());
                    selectedMembers.add(memberInfo);
                }
            }

            if (newsUpdateInfo.projectGroupInfos.size() > 0) {
                //ProjectGroupInfo里的id赋值为ProjectGroupId的值
                for (ProjectGroupInfo projectGroupInfo : newsUpdateInfo.projectGroupInfos) {
                    // The group picker and getProjectGroupIds read getId, so the stored
                    // ProjectGroupId is copied into id first. selectProjectGroupInfos then points
                    // at the entry's own list object.
                    projectGroupInfo.setId(projectGroupInfo.getProjectGroupId());
                }
                selectProjectGroupInfos = newsUpdateInfo.projectGroupInfos;
            }

            // Existing attachments join the local file list so the grid shows them and they count
            // as already attached.
            selectFileInfos.addAll(newsUpdateInfo.fileInfos);
            etMemoTitle.setText(EmojiUtil.getInstace().getSpannableString(this,newsUpdateInfo.getTitle(),false));
            etMemoContent.setText(EmojiUtil.getInstace().getSpannableString(this,newsUpdateInfo.getMemo(),false));

            String position = newsUpdateInfo.getGeoName();
            if (!RUtils.isEmpty(position)) {
                projectSelectLocationImage.setImageResource(R.mipmap.select_location);
                // Only the first 16 characters of the place name are shown, which matches
                // showLocation.
                projectSelectLocationText.setText(RUtils.getSubString(position, 16));

                // GeoAddress uses the same "@@"+JSON form that onSave writes. Only PoiId is
                // restored, so that selectLocation can preselect the place. If parsing fails, the
                // error is printed and poiId stays as it was.
                String positionParams = newsUpdateInfo.getGeoAddress();
                positionParams = positionParams.replace("@@", "");
                try {
                    JSONObject jsonObject = new JSONObject(positionParams);
                    if (jsonObject.has("PoiId")) {
                        poiId = jsonObject.getString("PoiId");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // An edited entry with no stored place starts a location fix, as a new entry
                // would.
                setupLocation();
            }
        }

        // Source types 314, 313 and 321 hide the location and project rows, switch the title and
        // group label to the notice texts, and use group select type 2.
        if (sourceType == 314 || sourceType == 313 || sourceType == 321){
            rltEditMemoSelectLocation.setVisibility(View.GONE);
            rltEditMemoSelectProject.setVisibility(View.GONE);
            tvEditTitle.setText(R.string.write_notice);

            projectGroupSelectDesc.setText(R.string.release_range);

            selectGroupType = 2;
        }

        // A new entry starts locating unless its source type is 312. Edited entries were already
        // handled above.
        if (newsUpdateInfo == null && sourceType != 312) {
            setupLocation();
        }

        // Caps the title at 50 characters before the watcher that enforces the cap is attached.
        etMemoTitle.setTotalLength(50);
        etMemoTitle.setTextWatcher();

        // The result arrives in GetMemoProjectGroupsSuccess. The signer picker needs it when the
        // user picked no publish group.
        getMemoProjectGroupsPresenter.getProjectGroupListForMemo(projectId);
    }

    @Override
    protected void setupClick() {
        rvImageServicePathGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A cell whose adapter type is 1001 opens an action sheet of file sources. Any
                // other cell holds an existing file, which is previewed or downloaded below.
                if (rvImageServicePathGridAdapter.getType(position) == 1001) {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(M_WriteMemoActivity.this).builder()
                            .addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    requestMultiPermission();
                                }
                            })
                            .addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // selectType is set before asking for storage permission and
                                    // records which album item was chosen: 1 for the picture item,
                                    // 2 for the video item.
                                    selectType = 1;
                                    requestExternalStoragePermission();
                                }
                            })
                            .addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    selectType = 2;
                                    requestExternalStoragePermission();
                                }
                            });
                    // The project-file source appears only when there is a project id and the
                    // source type is 310 or 321; for 321 its label changes. The picked files
                    // return with request code 9.
                    if (!RUtils.isEmpty(projectId) && (sourceType == 310
                            || sourceType == 321)) {
                        String s = getString(R.string.upload_picture_from_project);
                        if(sourceType == 321){
                            s = "从内部资料中选取文件";
                        }
                        actionSheetDialog.addSheetItem(s, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(M_WriteMemoActivity.this, ProjectFilesActivity.class);
                                intent.putExtra("ProjectId", projectId);
                                intent.putExtra(ConstantDataBase.FIELDNAME_ISSELECTFILE, true);
                                startActivityForResult(intent, 9);
                            }
                        });
                    }
                    // The first company in GlobalData is used. companyId is captured in a local so
                    // the anonymous listener can read it.
                    CompanyInfo companyInfo = null;
                    if(GlobalData.getInstace().companyInfos.size() > 0){
                        companyInfo = GlobalData.getInstace().companyInfos.get(0);
                    }
                    String s = companyInfo == null ? "" : companyInfo.getId();
                    // The company-document source is offered only to employees, only for source
                    // type 310, and only when a company exists. Its result returns with request
                    // code 11.
                    if (companyInfo != null && GlobalData.getInstace().user.isEmployee() && sourceType == 310) {
                        String s1 = getString(R.string.upload_picture_from_company);
                        if(RUtils.isMedicalApp()){
                            s1 = "从院内文档中选择";
                        }
                        if(sourceType != 321){
                            String companyId = s;
                            actionSheetDialog.addSheetItem(s1, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent(M_WriteMemoActivity.this, CompanyDepartmentFileActivity.class);
                                    intent.putExtra("CompanyId",companyId);
                                    intent.putExtra(ConstantDataBase.FIELDNAME_ISSELECTFILE, true);
                                    startActivityForResult(intent, 11);
                                }
                            });
                        }

                    }
                    actionSheetDialog.setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .show();
                } else {
                    // The preview callback is registered before the preview opens so that changes
                    // made there reach this screen. Images and videos open the gallery on the
                    // whole list at the tapped position; any other file type is downloaded
                    // instead.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);
                    ProjectFileInfo projectFileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String ext = projectFileInfo.getFileExt();
                    if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                        Intent intent = new Intent(M_WriteMemoActivity.this, PhotoServicePreviewActivity.class);
                        intent.putExtra("photo_list", (Serializable) selectFileInfos);
                        intent.putExtra("current_position", position);
                        startActivity(intent);
                    } else {
                        RUtils.downloadFile(RxTool.getContext(), projectFileInfo.getFullFilePath());
                    }
                }
            }
        });


        // showInputPostView runs both on focus and on click, so tapping a field that already has
        // focus still brings up the input view.
        etMemoTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputPostView(v);
                }
            }
        });
        etMemoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPostView(v);
            }
        });
        etMemoContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputPostView(v);
                }
            }
        });
        etMemoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPostView(v);
            }
        });
    }

    @Override
    protected void setupData() {
        // Rewrites every label from the current selection state and changes nothing else, so it is
        // called again after each selection result and after project or meeting info loads.
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);

        if (projectInfo != null) {
            RUtils.setTextView(tvSelectedProject, projectInfo.getName());
        }

        // With no publish groups chosen, the label shows the "not selected" text rather than an
        // empty string.
        if (selectProjectGroupInfos.size() == 0) {
            RUtils.setTextView(tvSelectedProjectgroup, getString(R.string.not_select));
        } else {
            RUtils.setTextView(tvSelectedProjectgroup, getProjectGroupNames());
        }

        // The signer label lists confirm groups first and then individual members. If both are
        // empty, it falls back to the "not selected" text.
        String singerNames = getSingerNames();
        if(RxDataTool.isNullString(singerNames)){
            singerNames = getString(R.string.not_select);
        }
        memoSigners.setText(singerNames);
    }

    /**
     * Keeps the trailing comma on purpose. getSingerNames appends member names to this string and
     * trims one final comma at the end, so groups A, B and member C become "A,B,C".
     */
    public String getConfirmProjectGroupNames(){
        String name = "";
        for(ProjectGroupInfo projectGroupInfo : selectConfirmProjectGroupInfos){
            name += projectGroupInfo.getProjectGroupName() + ",";
        }

        return name;
    }

    public String getSingerNames() {
        String name = getConfirmProjectGroupNames();
        for (MemberInfo memberInfo : selectedMembers) {
            name += memberInfo.getRemarkName() + ",";
        }

        if (name.length() > 0) {
            name = name.substring(0, name.length() - 1);
        }

        return name;
    }

    /**
     * Joins publish group names with commas and drops the last comma, so groups A and B give "A,B"
     * and no groups give "".
     */
    public String getProjectGroupNames() {
        String name = "";
        for (ProjectGroupInfo projectGroupInfo : selectProjectGroupInfos) {
            name += projectGroupInfo.getProjectGroupName() + ",";
        }

        if (name.length() > 0) {
            name = name.substring(0, name.length() - 1);
        }

        return name;
    }

    @Override
    public void sendMsgListener(String content) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void getProjectInfoOnSuccess(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
        if (projectInfo == null) {
            finish();
        } else {
            if(newsUpdateInfo != null) {
                for(ProjectGroupInfo projectGroupInfo : projectInfo.projectGroupInfos) {
                    if(RUtils.filerEmpty(newsUpdateInfo.getTargetIds()).contains(projectGroupInfo.getId())) {
                        this.projectGroupInfo = projectGroupInfo;
                        break;
                    }
                }
            }
            setupData();
        }
    }

    @OnClick({R.id.btn_save, R.id.rlt_edit_memo_select_location, R.id.rlt_edit_memo_select_projectgroup, R.id.rlt_edit_memo_select_signers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                onSave();
                break;
            case R.id.rlt_edit_memo_select_location:
                // initLocation is cleared first, so in edit mode the next successful fix in
                // onLocationChanged opens the place picker instead of only updating the label.
                initLocation = false;
                requestLocationPermission();
                break;
            case R.id.rlt_edit_memo_select_projectgroup:
                Intent intent = new Intent();
                intent.putExtra("ProjectId", projectId);
                intent.putExtra("ProjectGroups", selectProjectGroupInfos);
                intent.putExtra("AdapterSelectType", selectGroupType);
                intent.putExtra("SourceType",sourceType);
                // The group picker gets the current groups, select type and source type, and
                // returns through SELECT_PROJECTGROUP.
                switchToActivityForResult("327", intent, SELECT_PROJECTGROUP);
                break;
            case R.id.rlt_edit_memo_select_signers:
                Intent intent1 = new Intent();
                intent1.putExtra("ProjectId", projectId);
                // The signer picker is limited to the chosen publish groups; with none chosen, it
                // falls back to the memo-visible groups; with neither, no ProjectGroupId extra is
                // sent. Ids are joined with a trailing ";", so g1 and g2 give "g1;g2;".
                if (selectProjectGroupInfos != null && selectProjectGroupInfos.size() > 0) {
                    String projectGroupInfoIds = "";
                    if (selectProjectGroupInfos != null) {
                        for (ProjectGroupInfo projectGroupInfo : selectProjectGroupInfos) {
                            projectGroupInfoIds = projectGroupInfoIds + projectGroupInfo.getId() + ";";
                        }
                    }
                    if (!RUtils.isEmpty(projectGroupInfoIds)) {
                        intent1.putExtra("ProjectGroupId", projectGroupInfoIds);
                    }
                } else {
                    String projectGroupInfoIds = "";
                    if (mVisibleProjectGroupInfos != null) {
                        for (ProjectGroupInfo projectGroupInfo : mVisibleProjectGroupInfos) {
                            projectGroupInfoIds = projectGroupInfoIds + projectGroupInfo.getId() + ";";
                        }
                    }
                    if (!RUtils.isEmpty(projectGroupInfoIds)) {
                        intent1.putExtra("ProjectGroupId", projectGroupInfoIds);
                    }
                }
                intent1.putExtra("selectedMembers", selectedMembers);

                switchToActivityForResult("328", intent1, SELECT_MEMBER);
                break;
        }
    }

    @Override
    public void onSave() {

        // Content is required and the title is not: an empty content shows a toast and stops the
        // save, while an empty title is derived from the content with RUtils.subTitle.
        final String content = etMemoContent.getText().toString().trim();
        if(content.length() == 0){
            RxToast.showToast("请输入内容");
            return;
        }
        Title = etMemoTitle.getText().toString().trim();
        Content = etMemoContent.getText().toString().trim();
        if(Title.length() == 0){
            Title = RUtils.subTitle(Content);
        }

        moduleRow = new JSONObject();
        try {
            // Builds Brief as "@@" followed by {"SignList":[...]}. Confirm groups come first as
            // SourceType 4, then members as SourceType 1. setupView parses this same form back
            // when the entry is edited.
            JSONObject projectRowForSign = new JSONObject();
            JSONArray signJsonArray = new JSONArray();

            if(selectConfirmProjectGroupInfos != null && selectConfirmProjectGroupInfos.size() > 0){
                for(ProjectGroupInfo c : selectConfirmProjectGroupInfos){
                    JSONObject signJb = new JSONObject();
                    signJb.put("SourceType", 4);
                    signJb.put("SourceId", c.getId());
                    signJb.put("Name", c.getName());
                    signJsonArray.put(signJb);
                }
            }

            if(selectedMembers != null && selectedMembers.size() > 0){
                for(MemberInfo c : selectedMembers){
                    JSONObject signJb = new JSONObject();
                    signJb.put("SourceType", 1);
                    signJb.put("SourceId", c.getUserId());
                    signJb.put("Name", c.getRemarkName());
                    signJb.put("FaceImage",c.getFaceImage());
                    signJsonArray.put(signJb);
                }
            }
            projectRowForSign.put("SignList", signJsonArray);
            moduleRow.put("Brief", "@@" + projectRowForSign.toString());

            moduleRow.put("ProjectId", projectId);
            // Publish group ids are sent as "a;b" with no trailing ";". With no group chosen, an
            // empty string is sent.
            if (selectProjectGroupInfos.size() > 0) {
                moduleRow.put("ProjectGroupIds", getProjectGroupIds());
            } else {
                moduleRow.put("ProjectGroupIds", "");
            }
            moduleRow.put("Title", Title);
            moduleRow.put("Memo", Content);
            moduleRow.put("SourceType", sourceType);

            // If the user has not picked a place in this session and an entry is being edited, its
            // stored GeoAddress and GeoName are sent back unchanged. Otherwise a new "@@"+JSON
            // location is built.
            if (!boolean_select_location && newsUpdateInfo != null) {
                moduleRow.put("GeoAddress", newsUpdateInfo.getGeoAddress());
                moduleRow.put("GeoName", newsUpdateInfo.getGeoName());
            } else {
                JSONObject json = new JSONObject();
                // POI ids "0" and "-1" are handled the same as having no POI, just as in the
                // SELECT_LOCATION result. In that case the last fix coordinates and moduleAddress
                // are sent instead.
                if (poiItem != null && !poiItem.getPoiId().equals("0") && !poiItem.getPoiId().equals("-1")) {
                    json.put("Longitude", poiItem.getLatLonPoint().getLongitude());
                    json.put("Latitude", poiItem.getLatLonPoint().getLatitude());
                    json.put("PoiId", poiItem.getPoiId());
                    moduleRow.put("GeoName", poiItem.getTitle());
                } else {
                    json.put("Longitude", longitude);
                    json.put("Latitude", latitude);
                    moduleRow.put("GeoName", RUtils.filerEmpty(moduleAddress));
                }
                moduleRow.put("GeoAddress", "@@" + json.toString());
            }

            // SignUserIdList holds the single signers first, then every fetched member of the
            // confirm groups.
            JSONArray SignUserIdList = new JSONArray();
            if(selectedMembers != null && selectedMembers.size() > 0){
                for(MemberInfo memberInfo : selectedMembers){
                    SignUserIdList.put(memberInfo.getUserId());
                }
            }
            if(selectConfirmProjectGroupMemberInfos != null && selectConfirmProjectGroupMemberInfos.size() > 0){
                for(MemberInfo memberInfo : selectConfirmProjectGroupMemberInfos){
                    SignUserIdList.put(memberInfo.getUserId());
                }
            }

            moduleRow.put("SignUserIdList",SignUserIdList);

            getDeleteOrAddFiles();
            // RServerFile is rebuilt on every save from the deleteAttachFileIdList left by
            // getDeleteOrAddFiles, one entry per id.
            RServerFile = new JSONArray();
            if(deleteAttachFileIdList != null) {
                for(int i = 0; i < deleteAttachFileIdList.length(); i++) {
                    RServerFile.put(deleteAttachFileIdList.get(i));
                }
            }

            // This point is reached only if the JSON was built without error. A JSONException is
            // printed and nothing is submitted.
            submitMemo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the signer picker string, the joined ids carry no trailing ";": ids a and b give
     * "a;b".
     */
    private String getProjectGroupIds() {
        String name = "";
        for (ProjectGroupInfo projectGroupInfo : selectProjectGroupInfos) {
            name += projectGroupInfo.getId() + ";";
        }

        if (name.length() > 0) {
            name = name.substring(0, name.length() - 1);
        }

        return name;
    }

    @Override
    public void createMemo() {
        // Sends moduleRow as it was left by the last onSave, so it must run after onSave has built
        // it.
        createProjectMemoPresenter.createProjectMemo(projectId, moduleRow);
    }

    @Override
    public void modifyMemo() {
        // Uses the edited entry's id, so it needs newsUpdateInfo to be non-null, which is the edit
        // case.
        createProjectMemoPresenter.modifytProjectMemo(newsUpdateInfo.getId(), moduleRow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves all selections as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_LOCATION:
                    // This flag makes onSave build the location from poiItem instead of reusing
                    // the stored geo fields.
                    boolean_select_location = true;
                    poiItem = data.getParcelableExtra("poiItem");
                    if (poiItem.getPoiId().equals("-1") || poiItem.getPoiId().equals("0")) {
                        moduleAddress = "";
                        projectSelectLocationText.setText(R.string.location);
                        projectSelectLocationImage.setImageResource(R.mipmap.project_location);
                    } else {
                        moduleAddress = poiItem.getTitle();
                        projectSelectLocationText.setText(poiItem.getTitle());
                        projectSelectLocationImage.setImageResource(R.mipmap.select_location);
                    }
                    break;
                case SELECT_MEMBER:
                    // The picker's list replaces the old one completely, rather than being merged
                    // into it.
                    selectedMembers = (ArrayList<MemberInfo>) data.getSerializableExtra("selectedMembers");
                    setupData();
                    break;
                case SELECT_PROJECT:
                    String newProject = data.getStringExtra("ProjectId");
                    // Picking the same project does nothing. A different project drops the group
                    // match and the chosen members, then reloads project info.
                    if (!projectId.equals(newProject)) {
                        projectGroupInfo = null;
                        selectedMembers.clear();
                        projectId = newProject;
                        getProjectInfoPresenter.getProjectInfo(newProject);
                        setupData();
                    }
                    break;
                case SELECT_PROJECTGROUP:
                    // A new set of publish groups clears every signer selection, because those
                    // signers were chosen within the old groups.
                    if (data.hasExtra("ProjectGroups")) {
                        selectProjectGroupInfos = (ArrayList<ProjectGroupInfo>) data.getSerializableExtra("ProjectGroups");
                        selectedMembers.clear();
                        selectConfirmProjectGroupInfos.clear();
                        selectConfirmProjectGroupMemberInfos.clear();
                        setupData();
                    }
                    break;
                case SELECT_PROJECTGROUP_FOR_MEMBER:
                    if (data.hasExtra("ProjectGroups")) {
                        // The combined picker returns confirm groups and single members together.
                        // Members of the new groups are then fetched again.
                        selectConfirmProjectGroupInfos = (ArrayList<ProjectGroupInfo>) data.getSerializableExtra("ProjectGroups");
                        selectedMembers = (ArrayList<MemberInfo>) data.getSerializableExtra("selectedMembers");
                        setupData();

                        //调取后台来获取确认组的人员
                        getgetProjectMemberByCondition();
                    }
                    break;
            }

        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 stores the fix and city. In edit mode, initLocation decides between
            // only showing the label (first fix) and opening the picker (after a tap on the
            // location row); it is false for every later fix.
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                cityName = aMapLocation.getCity();
                cityCode = aMapLocation.getCityCode();

                if (newsUpdateInfo != null) {
                    if (initLocation) {
                        showLocation(aMapLocation);
                    } else {
                        selectLocation();
                    }
                    initLocation = false;
                } else {
                    showLocation(aMapLocation);
                }
            } else if (aMapLocation.getErrorCode() == 12) {
                showLocation(aMapLocation);

                LocationUtils.aMapLocationClient.stopLocation();
                Toast.makeText(M_WriteMemoActivity.this, getString(R.string.no_location_permission), Toast.LENGTH_SHORT).show();
                // Below API 23 the permission cannot be asked for at runtime, so a settings dialog
                // opens with request code 30. From API 23 on, the permission is requested again.
                if (Build.VERSION.SDK_INT < 23) {
                    AndPermission.defaultSettingDialog(this, 30)
                            .setTitle(getString(R.string.request_permission_fail))
                            .setMessage(getString(R.string.no_location_permission_message))
                            .setPositiveButton(getString(R.string.go_setting))
                            .show();
                    Toast.makeText(M_WriteMemoActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                } else {
                    requestLocationPermission();
                }
            }
        } else {
            Log.e(TAG, "onLocationChanged: ");
        }
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
        // The "SelectMemoLocation" preference, true by default, decides whether a new entry shows
        // the detected address. In edit mode the stored place name is shown whatever the fix was.
        boolean isSelectLocation = (boolean) SharedPreferencesHelper.getInstance().getData("SelectMemoLocation", true);
        if (newsUpdateInfo != null) {
            if (!RUtils.isEmpty(newsUpdateInfo.getGeoName())) {
                projectSelectLocationImage.setImageResource(R.mipmap.select_location);
                projectSelectLocationText.setText(RUtils.getSubString(newsUpdateInfo.getGeoName(), 16));
            } else {
                projectSelectLocationText.setText(R.string.location);
                projectSelectLocationImage.setImageResource(R.mipmap.project_location);
            }
        } else {
            //如果要显示位置
            if (isSelectLocation) {
                moduleAddress = aMapLocation.getAddress();
                projectSelectLocationText.setText(RUtils.getSubString(moduleAddress, 16));
                projectSelectLocationImage.setImageResource(R.mipmap.select_location);
            } else {
                projectSelectLocationText.setText(R.string.location);
                projectSelectLocationImage.setImageResource(R.mipmap.project_location);
            }
        }
    }

    @Override
    public void onCreateProjectMemoSuccess() {
        // Source types 314, 313 and 321 get the notice wording in the toast, all others the memo
        // wording. RESULT_OK lets the caller see that the entry was created.
        if(sourceType == 314 || sourceType == 313 || sourceType == 321){
            RxToast.success("创建公告成功");
        }else
            RxToast.success("创建备忘成功");

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onModifyProjectMemoSuccess() {
        if(sourceType == 314 || sourceType == 313 || sourceType == 321){
            RxToast.success("修改公告成功");
        }else
            RxToast.success("修改备忘成功");

        setResult(RESULT_OK);
        finish();
    }

    private void selectLocation() {
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        intent.putExtra("editType", "memo");
        // A place picked in this session overrides the PoiId restored from the stored entry, so
        // the picker opens on the latest choice.
        if (poiItem != null) {
            poiId = poiItem.getPoiId();
        }
        intent.putExtra("poiId", poiId);
        // The current fix and city are passed so the picker can search nearby. Its choice returns
        // through SELECT_LOCATION.
        switchToActivityForResult("330", intent, SELECT_LOCATION);
    }

    @Override
    public void uploadProjectFilesSuccess(List<UploadFileInfo> fileInfos) {
        // Only the first returned file is matched. It goes to the first local file that has no
        // name yet and whose local path contains that file name; for example, a path ending in
        // a.jpg matches a returned name "a.jpg". submitMemo then runs again on the updated list.
        for (ProjectFileInfo projectFileInfo : selectFileInfos) {
            if (RUtils.isEmpty(projectFileInfo.getFileName())) {
                if (projectFileInfo.getLocalPath().contains(fileInfos.get(0).getFileName())) {
                    projectFileInfo.setId(fileInfos.get(0).getId());
                    projectFileInfo.setFileType(fileInfos.get(0).getFileType());
                    projectFileInfo.setFileName(fileInfos.get(0).getFileName());
                    projectFileInfo.setFileExt(fileInfos.get(0).getFileExt());
                    projectFileInfo.setFilePath(fileInfos.get(0).getFileURL());
                    projectFileInfo.setFileSize(fileInfos.get(0).getFileSize());
                    break;
                }
            }
        }
        submitMemo();
    }

    public void getgetProjectMemberByCondition(){
        // Builds a member query: non-empty group ids, showUser 1, distinct 1, starting at row 0
        // with a count of 1000. If no confirm groups are chosen, no request is sent.
        if(selectConfirmProjectGroupInfos.size() > 0){
            JSONArray projectGroupIds = new JSONArray();
            for(ProjectGroupInfo projectGroupInfo : selectConfirmProjectGroupInfos){
                if(!RUtils.isEmpty(projectGroupInfo.getId())){
                    projectGroupIds.put(projectGroupInfo.getId());
                }
            }
            JSONObject condition = new JSONObject();
            JSONObject _filter = new JSONObject();
            try {
                condition.put("ProjectGroupIds", projectGroupIds);
                _filter.put("showUser",1);
                _filter.put("distinct",1);
                condition.put("_filter", _filter);
                condition.put("_from", 0);
                condition.put("_count", 1000);
            }catch (JSONException e){
                e.printStackTrace();
            }
            getProjectGroupMembersPresenter.getProjectGroupMemberByCondition(projectId,null,condition);
        }
    }

    @Override
    public void GetMemoProjectGroupsSuccess(List<ProjectGroupInfo> projectGroupInfos) {
        // Kept only as the signer picker's fallback group list.
        mVisibleProjectGroupInfos = projectGroupInfos;
    }

    @Override
    public void addServerFileSuccess() {
    }

    @Override
    public void removeServerFileSuccess() {
    }

    @Override
    public void updateServerFilesSuccess() {
    }

    @Override
    public void meetingInfoOnSuccess(MeetingInfo meetingInfo) {
        // MeetingInfo is stored in projectInfo, so the same group matching and setupData path as
        // getProjectInfoOnSuccess applies; a null result closes the screen.
        this.projectInfo = meetingInfo;
        if(projectInfo == null){
            finish();
        }else {
            if(newsUpdateInfo != null) {
                for(ProjectGroupInfo projectGroupInfo : projectInfo.projectGroupInfos) {
                    if(RUtils.filerEmpty(newsUpdateInfo.getTargetIds()).contains(projectGroupInfo.getId())) {
                        this.projectGroupInfo = projectGroupInfo;
                        break;
                    }
                }
            }
            setupData();
        }
    }

    @Override
    public void getProjectMemberByConditionSuccess(ArrayList<MemberInfo> memberInfos) {
        // Replaces the contents rather than appending, so a repeated fetch does not duplicate ids
        // in SignUserIdList. The list object itself is kept.
        this.selectConfirmProjectGroupMemberInfos.clear();
        this.selectConfirmProjectGroupMemberInfos.addAll(memberInfos);
    }
}
