/*
 * Provides the screen for writing a new project memo or editing an existing one, and switches to a
 * notice layout for source types 313, 314 and 321. It builds on BaseWriteMemoActivity, which holds
 * the location, file and submission state. When a NewsUpdateInfo arrives in the intent, setupView
 * fills the title, text, signers, groups, files and place from it. Otherwise it starts a location
 * fix. Pickers for signers, groups, project and place report back through onActivityResult, and
 * each result ends in setupData redrawing the labels. onSave packs the fields into moduleRow and
 * calls submitMemo, and the create or modify success callbacks close the screen with RESULT_OK.
 */
package com.cytenor.bedrock.project.activity;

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
import com.google.gson.Gson;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.MemberInfo;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.company.NoticeBriefInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.data.project.UploadFileInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.listener.SendMsgListener;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.LocationUtils;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.presenter.CreateProjectMemoPresenter;
import com.cytenor.bedrock.project.presenter.GetMemoProjectGroupsPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectInfoPresenter;
import com.cytenor.bedrock.project.view.CreateProjectMemoView;
import com.cytenor.bedrock.project.view.GetMemoProjectGroupsView;
import com.cytenor.bedrock.project.view.GetProjectInfoView;
import com.cytenor.bedrock.project.view.UploadProjectModuleFileView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteMemoActivity extends BaseWriteMemoActivity implements SendMsgListener, GetProjectInfoView, AMapLocationListener, CreateProjectMemoView, UploadProjectModuleFileView, GetMemoProjectGroupsView {

    @BindView(R.id.et_memo_content)
    EditText etMemoContent;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_memo_title)
    MyEditText etMemoTitle;
    @BindView(R.id.rlt_edit_memo_select_location)
    RelativeLayout rltEditMemoSelectLocation;
    @BindView(R.id.rlt_edit_memo_select_projectgroup)
    RelativeLayout rltEditMemoSelectProjectgroup;
    @BindView(R.id.rlt_edit_memo_select_project)
    RelativeLayout rltEditMemoSelectProject;
    @BindView(R.id.tv_selected_project)
    TextView tvSelectedProject;
    @BindView(R.id.tv_selected_projectgroup)
    TextView tvSelectedProjectgroup;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.memo_ask_sign_desc)
    TextView memoAskSignDesc;
    @BindView(R.id.memo_signers)
    TextView memoSigners;
    @BindView(R.id.rlt_edit_memo_select_signers)
    RelativeLayout rltEditMemoSelectSigners;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.tv_project_select_arrow)
    ImageView tvProjectSelectArrow;
    @BindView(R.id.project_select_desc)
    TextView projectSelectDesc;
    @BindView(R.id.tv_projectgroup_select_arrow)
    ImageView tvProjectgroupSelectArrow;
    @BindView(R.id.projectgroup_select_desc)
    TextView projectGroupSelectDesc;
    @BindView(R.id.tv_memo_ask_sign_arrow)
    ImageView tvMemoAskSignArrow;
    @BindView(R.id.rlt_main)
    RelativeLayout rltMain;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.project_select_location_image)
    ImageView projectSelectLocationImage;
    @BindView(R.id.project_select_location_text)
    TextView projectSelectLocationText;
    private CreateProjectMemoPresenter createProjectMemoPresenter;
    private GetProjectInfoPresenter getProjectInfoPresenter;
    /**
     * Signers shown in memoSigners and sent as SignUserIdList. The list is cleared whenever the
     * group selection or the project changes.
     */
    private ArrayList<MemberInfo> selectedMembers = new ArrayList<>();
    private ProjectInfo projectInfo;
    /**
     * Set in getProjectInfoOnSuccess to the first project group matching the edited entry's target
     * ids, and reset to null when the project changes.
     */
    private ProjectGroupInfo projectGroupInfo;
    /**
     * Groups currently chosen. Their getId values are joined into ProjectGroupIds on save and
     * limit the signer picker.
     */
    private ArrayList<ProjectGroupInfo> selectProjectGroupInfos = new ArrayList<>();
    /**
     * Groups visible for memos in this project. It stays null until GetMemoProjectGroupsSuccess
     * arrives, and is used only when no group is chosen.
     */
    private List<ProjectGroupInfo> mVisibleProjectGroupInfos;
    private GetMemoProjectGroupsPresenter getMemoProjectGroupsPresenter;
    /**
     * Passed to the group picker as AdapterSelectType. It starts at 1 and becomes 2 for the notice
     * source types.
     */
    private int selectType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        // Default source type, set before setupIntent and setupView get the chance to replace it
        // from the intent or the edited entry.
        sourceType = 310;
        setContentView(R.layout.activity_write_memo);
        // Binds the @BindView fields and the @OnClick handler. Views are null before this, so any
        // code touching them must run later.
        ButterKnife.bind(this);
    }


    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        // Each presenter gets this activity as its view, so results come back through the
        // interface methods further down.
        getProjectInfoPresenter = new GetProjectInfoPresenter(this);
        createProjectMemoPresenter = new CreateProjectMemoPresenter(this);
        getMemoProjectGroupsPresenter=new GetMemoProjectGroupsPresenter(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("ProjectId");
        // Cached project, which may be null. getProjectInfoOnSuccess replaces it later, and
        // setupData checks for null.
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        // A non-null ModuleInfo marks an edit of an existing entry. That choice steers setupView,
        // location handling, onSave and modifyMemo.
        newsUpdateInfo = (NewsUpdateInfo) intent.getSerializableExtra("ModuleInfo");
        if (intent.hasExtra("SourceType")) {
            sourceType = intent.getIntExtra("SourceType", 310);
            // Only 314 and 321 set selectType here; setupView sets it again for all three notice
            // types, including 313.
            if (sourceType == 314 || sourceType == 321) {
                selectType = 2;
            }
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        // Reloads the project from the server. The result arrives in getProjectInfoOnSuccess,
        // which calls setupData.
        getProjectInfoPresenter.getProjectInfo(projectId);
        tvProjectSelectArrow.setVisibility(View.GONE);
        if (newsUpdateInfo != null) {
            // The edited entry's own source type overrides the one from the intent, so the notice
            // check below follows the stored entry.
            sourceType = newsUpdateInfo.getSourceType();
            selectedMembers = new ArrayList<>();
            selectedMembers = new ArrayList<>();
            String brief = RUtils.filerEmpty(newsUpdateInfo.getBrief());
            // The brief holds JSON wrapped in "@@" markers. Removing every "@@" turns "@@{...}@@"
            // into "{...}" before Gson parses it as NoticeBriefInfo.
            brief = brief.replace("@@", "");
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
                        // Only sign-list entries of type 1 become signers. A CommonSelectInfo is
                        // built for every entry, but entries of other types are left out of
                        // selectedMembers.
                        if (commonSelectInfo.getType() == 1) {
                            MemberInfo memberInfo = new MemberInfo();
                            memberInfo.setUserId(s.getSourceId());
                            memberInfo.setRemarkName(s.getName());
                            memberInfo.setFaceImage(s.getFaceImage());
                            selectedMembers.add(memberInfo);
                        }
                    }
                }
            }
            // Falls back to the entry's signUserList when the brief gave no type-1 signers, for
            // example because the brief was empty.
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
                for (ProjectGroupInfo projectGroupInfo : newsUpdateInfo.projectGroupInfos) {
                    // Copies projectGroupId into id, because getProjectGroupIds and the signer
                    // picker read getId.
                    projectGroupInfo.setId(projectGroupInfo.getProjectGroupId());
                }
                selectProjectGroupInfos = newsUpdateInfo.projectGroupInfos;
            }
            // Carries the entry's existing attachments into selectFileInfos so they appear in the
            // file grid alongside any newly added ones.
            selectFileInfos.addAll(newsUpdateInfo.fileInfos);
            etMemoTitle.setText(EmojiUtil.getInstace().getSpannableString(this, newsUpdateInfo.getTitle(),false));
            etMemoContent.setText(EmojiUtil.getInstace().getSpannableString(this, newsUpdateInfo.getMemo(),false));
            String position = newsUpdateInfo.getGeoName();
            if (!RUtils.isEmpty(position)) {
                projectSelectLocationImage.setImageResource(R.mipmap.select_location);
                // Shows at most 16 characters of the saved place name.
                projectSelectLocationText.setText(RUtils.getSubString(position, 16));
                String positionParams = newsUpdateInfo.getGeoAddress();
                // GeoAddress is stored with the same "@@" prefix that onSave adds. Stripping it
                // leaves JSON whose PoiId lets the place picker preselect the saved place. A parse
                // error is only printed, and poiId keeps its old value.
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
                // An edited entry with no saved place name gets a fresh location fix instead.
                setupLocation();
            }
        }
        // 公告类型：隐藏定位与项目选择，改为选择发布范围
        if (sourceType == 314 || sourceType == 313 || sourceType == 321) {
            rltEditMemoSelectLocation.setVisibility(View.GONE);
            rltEditMemoSelectProject.setVisibility(View.GONE);
            tvEditTitle.setText(R.string.write_notice);
            projectGroupSelectDesc.setText(R.string.release_range);
            // Forces selectType to 2 for all three notice types, which covers 313 as well.
            selectType = 2;
        }
        // New entries start a location fix unless the source type is 312. Edited entries already
        // got one at the branch above, and only when they had no saved place.
        if (newsUpdateInfo == null && sourceType != 312) {
            setupLocation();
        }
        // Caps the title at 50 characters through MyEditText before its text watcher is attached.
        etMemoTitle.setTotalLength(50);
        etMemoTitle.setTextWatcher();
        // Loads the groups visible for memos. The result lands in mVisibleProjectGroupInfos for
        // use by the signer picker.
        getMemoProjectGroupsPresenter.getProjectGroupListForMemo(projectId);
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        // Gaining focus and tapping both call showInputPostView, so the input panel appears when
        // the field is entered and again when it is tapped while already focused.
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
        // setupData runs again after each picker result and each project load, so it rebinds the
        // adapter and rewrites every label each time.
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
        if (projectInfo != null) {
            RUtils.setTextView(tvSelectedProject, projectInfo.getName());
        }
        // With no group chosen the label reads not_select; otherwise it shows the names joined by
        // commas.
        if (selectProjectGroupInfos.size() == 0)
            RUtils.setTextView(tvSelectedProjectgroup, getString(R.string.not_select));
        else
            RUtils.setTextView(tvSelectedProjectgroup, getProjectGroupNames());
        String singerNames = getSingerNames();
        if (RxDataTool.isNullString(singerNames))
            singerNames = getString(R.string.not_select);
        memoSigners.setText(singerNames);
    }

    /**
     * Joins the signers' remark names with commas and drops the final comma, so "A" and "B" give
     * "A,B". An empty list gives "", which setupData replaces with not_select.
     */
    public String getSingerNames() {
        String name = "";
        for (MemberInfo memberInfo : selectedMembers) {
            name += (memberInfo.getRemarkName() + ",");
        }
        if (name.length() > 0)
            name = name.substring(0, name.length() - 1);
        return name;
    }

    /**
     * Same joining as getSingerNames, applied to group names, so an empty selection returns "".
     */
    public String getProjectGroupNames() {
        String name = "";
        for (ProjectGroupInfo projectGroupInfo : selectProjectGroupInfos) {
            name += (projectGroupInfo.getProjectGroupName() + ",");
        }
        if (name.length() > 0)
            name = name.substring(0, name.length() - 1);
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
        if (this.projectInfo == null)
            finish();
        else {
            if (newsUpdateInfo != null) {
                for (ProjectGroupInfo projectGroupInfo : projectInfo.projectGroupInfos) {
                    if (RUtils.filerEmpty(newsUpdateInfo.getTargetIds()).contains(projectGroupInfo.getId())) {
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
            case R.id.rlt_edit_memo_select_location:
                // Clearing initLocation makes the next fix for an edited entry open the place
                // picker, instead of only refreshing the label.
                initLocation = false;
                requestLocationPermission();
                break;
            case R.id.rlt_edit_memo_select_signers:
                Intent intent = new Intent();
                intent.putExtra("ProjectId", projectId);
                // 未选分组时，用可见分组限定可选成员
                if (selectProjectGroupInfos != null && selectProjectGroupInfos.size() > 0) {
                    // Ids are joined with a trailing semicolon, as in "g1;g2;", unlike
                    // getProjectGroupIds, which trims the last one.
                    String projectGroupInfoIds = "";
                    if (selectProjectGroupInfos != null) {
                        for (ProjectGroupInfo projectGroupInfo : selectProjectGroupInfos) {
                            projectGroupInfoIds += projectGroupInfo.getId() + ";";
                        }
                    }
                    if (!RUtils.isEmpty(projectGroupInfoIds)) {
                        intent.putExtra("ProjectGroupId", projectGroupInfoIds);
                    }
                } else {
                    String projectGroupInfoIds = "";
                    if (mVisibleProjectGroupInfos != null) {
                        for (ProjectGroupInfo projectGroupInfo : mVisibleProjectGroupInfos) {
                            projectGroupInfoIds += projectGroupInfo.getId() + ";";
                        }
                    }
                    if (!RUtils.isEmpty(projectGroupInfoIds)) {
                        intent.putExtra("ProjectGroupId", projectGroupInfoIds);
                    }
                }
                // The current signers go to the picker so they can be shown as selected. The new
                // list returns under request code 2000.
                intent.putExtra("selectedMembers", selectedMembers);
                switchToActivityForResult("328", intent, 2000);
                break;
            case R.id.rlt_edit_memo_select_projectgroup:
                Intent intent1 = new Intent();
                intent1.putExtra("ProjectId", projectId);
                // The group picker receives the current groups, selectType and sourceType, and
                // returns its choice under request code 2004.
                intent1.putExtra("ProjectGroups", selectProjectGroupInfos);
                intent1.putExtra("AdapterSelectType", selectType);
                intent1.putExtra("SourceType", sourceType);
                switchToActivityForResult("327", intent1, 2004);
                break;
            case R.id.btn_save:

                onSave();
                break;
        }
    }

    @Override
    public void onSave() {
        // Content that is empty or only whitespace blocks the save. An empty title falls back to
        // RUtils.subTitle applied to the content.
        if (etMemoContent.getText().toString().trim().length() == 0) {
            RxToast.showToast("请输入内容");
            return;
        }
        Title = etMemoTitle.getText().toString().trim();
        Content = etMemoContent.getText().toString().trim();
        if (Title.length() == 0) {
            Title = RUtils.subTitle(Content);
        }

        moduleRow = new JSONObject();
        try {
            moduleRow.put("ProjectId", projectId);
            // ProjectGroupIds is a semicolon-joined string such as "g1;g2", or "" when no group is
            // chosen.
            if (selectProjectGroupInfos.size() > 0)
                moduleRow.put("ProjectGroupIds", getProjectGroupIds());
            else moduleRow.put("ProjectGroupIds", "");
            moduleRow.put("Title", Title);
            moduleRow.put("Memo", Content);
            moduleRow.put("SourceType", sourceType);
            // Location data is rebuilt when the user picked a place or the entry is new. Otherwise
            // the stored GeoAddress and GeoName are sent back unchanged.
            if (boolean_select_location || newsUpdateInfo == null) {
                JSONObject json = new JSONObject();
                // No POI, or a POI id of "0" or "-1", means no specific place: the raw fix
                // coordinates and moduleAddress are sent. Any other POI supplies its own
                // coordinates, id and title.
                if (poiItem == null || poiItem.getPoiId().equals("0") || poiItem.getPoiId().equals("-1")) {
                    json.put("Longitude", longitude);
                    json.put("Latitude", latitude);
                    moduleRow.put("GeoName", RUtils.filerEmpty(moduleAddress));
                } else {

                    json.put("Longitude", poiItem.getLatLonPoint().getLongitude());
                    json.put("Latitude", poiItem.getLatLonPoint().getLatitude());
                    json.put("PoiId", poiItem.getPoiId());
                    moduleRow.put("GeoName", poiItem.getTitle());
                }
                // The "@@" prefix here is what setupView strips off before parsing GeoAddress.
                moduleRow.put("GeoAddress", "@@" + json.toString());
            } else {
                moduleRow.put("GeoAddress", newsUpdateInfo.getGeoAddress());
                moduleRow.put("GeoName", newsUpdateInfo.getGeoName());
            }
            // SignUserIdList is always written, as an empty array when there are no signers.
            JSONArray SignUserIdList = new JSONArray();
            if (selectedMembers != null && selectedMembers.size() > 0) {
                for (MemberInfo memberInfo : selectedMembers) {
                    SignUserIdList.put(memberInfo.getUserId());
                }
            }
            moduleRow.put("SignUserIdList", SignUserIdList);
            // Runs before deleteAttachFileIdList is copied into RServerFile below.
            getDeleteOrAddFiles();
            /*****************服务端文件********************/
            RServerFile = new JSONArray();
            if (deleteAttachFileIdList != null) {
                for (int i = 0; i < deleteAttachFileIdList.length(); i++) {
                    RServerFile.put(deleteAttachFileIdList.get(i));
                }
            }
            submitMemo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the chosen group ids with semicolons and drops the last one, so groups g1 and g2 give
     * "g1;g2".
     */
    private String getProjectGroupIds() {
        String name = "";
        for (ProjectGroupInfo projectGroupInfo : selectProjectGroupInfos) {
            name += (projectGroupInfo.getId() + ";");
        }
        if (name.length() > 0)
            name = name.substring(0, name.length() - 1);
        return name;
    }

    @Override
    public void createMemo() {
        createProjectMemoPresenter.createProjectMemo(projectId, moduleRow);
    }

    @Override
    public void modifyMemo() {
        // Uses the edited entry's id, so it needs newsUpdateInfo to be non-null.
        createProjectMemoPresenter.modifytProjectMemo(newsUpdateInfo.getId(), moduleRow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, and every field keeps its value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                    // Replaces the signer list with the picker's result and redraws the labels.
                    selectedMembers = (ArrayList<MemberInfo>) data.getSerializableExtra("selectedMembers");
                    setupData();
                    break;
                case 2004:
                    if (data.hasExtra("ProjectGroups")) {
                        selectProjectGroupInfos = (ArrayList<ProjectGroupInfo>) data.getSerializableExtra("ProjectGroups");
                        // New groups clear the signers, because the signer picker is limited to
                        // the chosen groups.
                        selectedMembers.clear();
                        setupData();
                    }
                    break;
                case 100:
                    // Marks the place as user-chosen, so onSave rebuilds the location. A POI id of
                    // "-1" or "0" clears moduleAddress and resets the label and icon.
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
                case 2002:
                    String newProject = data.getStringExtra("ProjectId");
                    // Only a different project resets the group and signers and triggers a reload.
                    // Choosing the same project again changes nothing.
                    if (!projectId.equals(newProject)) {
                        projectGroupInfo = null;
                        selectedMembers.clear();
                        projectId = newProject;
                        getProjectInfoPresenter.getProjectInfo(projectId);
                        setupData();
                    }
                    break;
            }
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            //定位成功回调信息，设置相关消息
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();//获取纬度
                longitude = aMapLocation.getLongitude();//获取经度
                cityName = aMapLocation.getCity();
                cityCode = aMapLocation.getCityCode();

                // For an edited entry, a fix while initLocation is true only refreshes the label.
                // initLocation is then cleared, so later fixes open the place picker. New entries
                // always just update the label.
                if (newsUpdateInfo != null){
                    if(initLocation)
                        showLocation(aMapLocation);
                    else
                        selectLocation();
                    initLocation = false;
                }else {
                    showLocation(aMapLocation);
                }

            } else {
                // 错误码12：没有定位权限
                if (aMapLocation.getErrorCode() == 12) {
                    showLocation(aMapLocation);
                    // Stops the shared client so it does not keep failing. Below Android M it
                    // shows a settings dialog; from M on it asks for the permission again at
                    // runtime.
                    LocationUtils.aMapLocationClient.stopLocation();
                    Toast.makeText(this, getString(R.string.no_location_permission), Toast.LENGTH_SHORT).show();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        AndPermission.defaultSettingDialog(this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_location_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    } else {
                        requestLocationPermission();
                    }
                }
            }
        } else {
            Log.e(TAG, "onLocationChanged: ");
        }

    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
        // The SelectMemoLocation preference defaults to true. When it is false, new entries show
        // the placeholder instead of the fixed address.
        boolean isSelectLocation = (boolean) SharedPreferencesHelper.getInstance().getData("SelectMemoLocation",true);
        if (newsUpdateInfo != null) {
            // Edited entries keep showing their saved place name whatever the new fix says.
            if (!RUtils.isEmpty(newsUpdateInfo.getGeoName())) {
                projectSelectLocationImage.setImageResource(R.mipmap.select_location);
                projectSelectLocationText.setText(RUtils.getSubString(newsUpdateInfo.getGeoName(), 16));
            } else {
                projectSelectLocationText.setText(R.string.location);
                projectSelectLocationImage.setImageResource(R.mipmap.project_location);
            }
        }else {
            if (isSelectLocation){
                // The moduleAddress set here is what onSave writes as GeoName when no specific POI
                // is chosen.
                moduleAddress = aMapLocation.getAddress();
                projectSelectLocationText.setText(RUtils.getSubString(moduleAddress, 16));
                projectSelectLocationImage.setImageResource(R.mipmap.select_location);
            }else {
                projectSelectLocationText.setText(R.string.location);
                projectSelectLocationImage.setImageResource(R.mipmap.project_location);
            }
        }
    }

    @Override
    public void onCreateProjectMemoSuccess() {
        // The notice source types only change the toast text. Both branches return RESULT_OK to
        // the caller and close.
        if (sourceType == 314 || sourceType == 313 || sourceType == 321){
            RxToast.success("创建公告成功");
        }
        else {
            RxToast.success("创建备忘成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onModifyProjectMemoSuccess() {
        if (sourceType == 314 || sourceType == 313 || sourceType == 321){
            RxToast.success("修改公告成功");
        }
        else {
            RxToast.success("修改备忘成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Sends the last fix's coordinates, the city and the current POI id to the place picker. poiId
     * is refreshed from poiItem first so the picker reflects the latest choice. The result returns
     * under request code 100.
     */
    private void selectLocation(){
        //选取位置
        Intent intent = new Intent();
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        intent.putExtra("editType", "memo");
        if (poiItem != null)
            poiId = poiItem.getPoiId();
        intent.putExtra("poiId", poiId);
        switchToActivityForResult("330", intent, 100);
    }

    @Override
    public void uploadProjectFilesSuccess(List<UploadFileInfo> fileInfos) {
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

    @Override
    public void GetMemoProjectGroupsSuccess(List<ProjectGroupInfo> projectGroupInfos) {
        // Stored for the signer picker, which uses these groups when the user has chosen none.
        mVisibleProjectGroupInfos=projectGroupInfos;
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
}
