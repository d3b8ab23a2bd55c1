/*
 * Shows the detail screen for a memo or notice, held in the inherited newsUpdateInfo, and the
 * actions a user can take on it. getModuleInfo asks the memo presenter for the item, and
 * getProjectMemoInfoSuccess stores it. It then runs setupData, which shows or hides rows by source
 * type. It also fetches the owning project or meeting into projectInfo, which later feeds the
 * unread-list screen. For source type 313 the members row and answer button appear: the button
 * requests a temporary token, and onGetTempTokenSuccess opens a web page with that token. Every
 * presenter reports back through the view interfaces this activity implements.
 */
package com.cytenor.medical.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.chat.activity.ChatActivity;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.GetTempTokenPresenter;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetTempTokenView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.BaseMemoInfoActivity;
import com.cytenor.bedrock.project.activity.MapActivity;
import com.cytenor.bedrock.project.activity.ProjectUnReadListActivity;
import com.cytenor.bedrock.project.adapter.ProjectFileGroupAdapter;
import com.cytenor.bedrock.project.presenter.GetProjectGroupInfoPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectInfoPresenter;
import com.cytenor.bedrock.project.presenter.GetProjectMemoInfoPresenter;
import com.cytenor.bedrock.project.presenter.ProjectPostPresenter;
import com.cytenor.bedrock.project.view.GetProjectGroupListView;
import com.cytenor.bedrock.project.view.GetProjectInfoView;
import com.cytenor.bedrock.project.view.GetProjectMemoInfoView;
import com.cytenor.bedrock.project.view.ProjectPostView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.cytenor.medical.meet.presenter.GetMeetingInfoPresenter;
import com.cytenor.medical.meet.view.MeetingInfoView;
import com.tencent.TIMConversationType;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for every presenter it creates, so each result arrives as one of the interface
 * callbacks below; several assessment callbacks have empty bodies and ignore their results.
 */
public class M_ProjectMemoInfoActivity extends BaseMemoInfoActivity implements ProjectPostView , GetProjectMemoInfoView , ProjectFileGroupAdapter.OnItemClickListener ,
        GetProjectInfoView , GetProjectGroupListView, M_AssessView, GetTempTokenView , MeetingInfoView{

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.m_members_tv)
    TextView mMembersTv;
    @BindView(R.id.m_project_group_tv)
    TextView mProjectGroupTv;
    @BindView(R.id.m_start_the_answer_btn)
    TextView mStartTheAnswerBtn;

    /**
     * Starts as the "ProjectId" intent extra and is replaced with the memo's own project id in
     * getProjectMemoInfoSuccess while projectInfo is still null.
     */
    public String projectId = "";
    /**
     * Copied from newsUpdateInfo only on the source-type-313 path of setupData, and passed as
     * "Type" when the members row opens its screen.
     */
    private int AssessType;
    @BindView(R.id.memo_location_rlt)
    RelativeLayout memoLocationRlt;
    @BindView(R.id.show_location_image)
    ImageView showLocationImage;
    @BindView(R.id.tv_memo_location)
    TextView tvMemoLocation;
    /**
     * Filled by getProjectInfoOnSuccess or meetingInfoOnSuccess; while it stays null, each memo
     * load starts another project or meeting fetch, and showNoBrowseList falls back to an empty
     * group list.
     */
    public ProjectInfo projectInfo;
    public GetProjectMemoInfoPresenter getProjectMemoInfoPresenter;
    public GetProjectInfoPresenter getProjectInfoPresenter;
    public GetProjectGroupInfoPresenter getProjectGroupInfoPresenter;
    public GetMeetingInfoPresenter getMeetingInfoPresenter;
    private M_AssessPresenter m_assessPresenter;
    private GetTempTokenPresenter getTempTokenPresenter;

    @BindView(R.id.who_read_desc)
    TextView whoReadDesc;
    @BindView(R.id.who_unread_desc)
    TextView whoUnreadDesc;
    @BindView(R.id.who_confirm_desc)
    TextView whoConfirmDesc;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_group_name)
    TextView tvProjectGroupName;
    @BindView(R.id.rlt_project_group)
    RelativeLayout rltProjectGroup;
    @BindView(R.id.project_group_desc)
    TextView projectGroupDesc;
    @BindView(R.id.project_group_go)
    ImageView projectGroupGo;
    @BindView(R.id.rlt_members)
    RelativeLayout rltMembers;
    @BindView(R.id.members_desc)
    TextView membersDesc;
    @BindView(R.id.members_go)
    ImageView membersGo;
    /**
     * Stays empty until setupData handles source type 313; it is then sent as "LinkId" to the
     * members screen and used as the assess id filter in refreshAssessMembers.
     */
    private String linkId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_memo_info);
        // Binding has to follow setContentView so the @BindView fields resolve against the
        // inflated layout; any view field used before this point is still null.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        // Passing this activity to each presenter is what routes their results into the callback
        // methods of this class; postPresenter is a field declared in the base activity.
        getProjectMemoInfoPresenter = new GetProjectMemoInfoPresenter(this);
        postPresenter = new ProjectPostPresenter(this);
        getProjectInfoPresenter = new GetProjectInfoPresenter(this);
        getProjectGroupInfoPresenter = new GetProjectGroupInfoPresenter(this);
        m_assessPresenter = new M_AssessPresenter(this);
        getTempTokenPresenter = new GetTempTokenPresenter(this);
        getMeetingInfoPresenter = new GetMeetingInfoPresenter(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();
        projectId = getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupView() {
        super.setupView();
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        // The listener reads newsUpdateInfo directly, so it assumes the memo is loaded; the row is
        // only made visible by setupData after that has happened.
        rltMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("LinkId",linkId);
                intent.putExtra("ProjectId" , newsUpdateInfo.getProjectId());
                intent.putExtra("Type" ,AssessType);
                switchToActivity("387",intent);
            }
        });

        // The answer button never opens the page itself; it starts the token request, and the page
        // opens only when onGetTempTokenSuccess arrives.
        mStartTheAnswerBtn.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View view) {
                getTeamToken();
            }
        });

    }

    @Override
    protected void setupData() {
        super.setupData();
        // setupData can run before any memo has been loaded or after the screen has gone, and
        // every branch below dereferences newsUpdateInfo and the bound views, so both cases return
        // early.
        if(isDestroyed() || newsUpdateInfo == null)
            return;
        // Hidden by default so that only the 313 branch with one of its two flags set can make the
        // button visible.
        mStartTheAnswerBtn.setVisibility(View.GONE);
        // Source type 310 hides the group and members rows and both name labels (their text is set
        // but not shown), and shows only the location row through setupMemoLocation.
        if(newsUpdateInfo.getSourceType() == 310){
            rltProjectGroup.setVisibility(View.GONE);
            rltMembers.setVisibility(View.GONE);
            tvProjectName.setText(RUtils.filerEmpty(newsUpdateInfo.getProjectName()));
            tvProjectGroupName.setText(RUtils.filerEmpty(newsUpdateInfo.getProjectGroupName()));

            tvProjectName.setVisibility(View.GONE);
            tvProjectGroupName.setVisibility(View.GONE);
            setupMemoLocation();
        }else {
            // Every other source type shows the joined group names, hides the location row and
            // replaces the title with fixed text.
            mProjectGroupTv.setText(getProjectGroupNames());
            tvProjectName.setVisibility(View.GONE);
            tvProjectGroupName.setVisibility(View.GONE);

            tvMemoLocation.setVisibility(View.GONE);
            memoLocationRlt.setVisibility(View.GONE);
            tvTitle.setText("公告详情");
            if(newsUpdateInfo.getSourceType() == 313){
                rltMembers.setVisibility(View.VISIBLE);
                linkId = newsUpdateInfo.getLinkId();
                AssessType = newsUpdateInfo.getAssessType();
                // LLK is tested first, so when both flags are true the button keeps its layout
                // label; CKLLK alone shows the button with the alternate label.
                if(newsUpdateInfo.getLLK()){
                    mStartTheAnswerBtn.setVisibility(View.VISIBLE);
                }else if(newsUpdateInfo.getCKLLK()){
                    mStartTheAnswerBtn.setVisibility(View.VISIBLE);
                    mStartTheAnswerBtn.setText("查看成绩");
                }else{
                    mStartTheAnswerBtn.setVisibility(View.GONE);
                }

            }else{
                rltMembers.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Joins group names with a comma after each and drops the last character, so groups "A" and
     * "B" give "A,B," and then "A,B", and an empty list gives "". It also toggles the group row as
     * a side effect. It iterates projectGroupInfos without a null check, so that list must exist.
     */
    public String getProjectGroupNames(){
        String names = "";
        StringBuilder nameBuilder = new StringBuilder();
        for (ProjectGroupInfo projectGroupInfo:newsUpdateInfo.projectGroupInfos){
            nameBuilder.append(projectGroupInfo.getProjectGroupName() + ",");
        }
        names = nameBuilder.toString();
        if(names.length() > 0){
            names = names.substring(0 , names.length() -1);
        }
        if(newsUpdateInfo.projectGroupInfos.size() >0){
            rltProjectGroup.setVisibility(View.VISIBLE);
        }else{
            rltProjectGroup.setVisibility(View.GONE);
        }
        return names;
    }
    @Override
    public void getModuleInfo() {
        // Passes the inherited newsUpdateId and isCheckPermission together with projectId; the
        // answer arrives in getProjectMemoInfoSuccess.
        getProjectMemoInfoPresenter.getProjectMemoInfo(projectId,newsUpdateId,isCheckPermission);
    }

    /**
     * Requests assess users for linkId starting at offset 0 with a count of 10; a JSONException is
     * only printed, and the condition is sent either way.
     */
    public void refreshAssessMembers(){
        JSONObject json = new JSONObject();
        JSONObject condition = new JSONObject();
        try {
            condition.put("_from",0);
            condition.put("_count",10);
            condition.put(M_ConstantDataBase.FIELDNAME_ASSESSID,linkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_assessPresenter.getAssessUserListByCondition(condition);
    }
    /**
     * The location row appears only when the memo has a non-empty geo name, which is shortened
     * through RUtils.getSubString with length 16 before display.
     */
    public void setupMemoLocation(){
        String projectMemoInfoPosition = newsUpdateInfo.getGeoName();
        if(!RUtils.isEmpty(projectMemoInfoPosition)){
            memoLocationRlt.setVisibility(View.VISIBLE);
            tvMemoLocation.setVisibility(View.VISIBLE);
            tvMemoLocation.setText(RUtils.getSubString(projectMemoInfoPosition, 16));
        }else{
            memoLocationRlt.setVisibility(View.GONE);
            tvMemoLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void getProjectMemoInfoSuccess(NewsUpdateInfo data) {
        // A null result is treated as a deleted memo: the user gets a toast and the screen closes
        // instead of rendering.
        if (data == null) {
            RxToast.error(getString(com.cytenor.medical.R.string.memo_already_delete));
            finish();
        }else {
            // The memo is stored before setupData runs, because setupData reads only the field.
            // Meeting memos then fetch meeting info and all others fetch project info, each only
            // while projectInfo is null.
            this.newsUpdateInfo = data;
            setupData();
            if(data.isMeetingMemo()){
                if(projectInfo == null){
                    projectId = data.getProjectId();
                    getMeetingInfoPresenter.getMeetingInfo(data.getProjectId());
                }
            }else{
                if(projectInfo == null){
                    projectId = data.getProjectId();
                    getProjectInfoPresenter.getProjectInfo(data.getProjectId());
                }
            }

        }
    }

    @Override
    public void deleteMemoInfoSuccess() {
        RxToast.success(getString(com.cytenor.medical.R.string.delete_success));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the action sheet in a fixed order: edit when isEdit is true, add-to-schedule unless
     * the current user is an outer user, and delete when isEdit is true. Labels use memo wording
     * for source type 310 and notice wording otherwise.
     */
    public void more(View view){
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        int messageResId;
        if(isEdit()){
            if(newsUpdateInfo.getSourceType() == 310){
                messageResId = com.cytenor.medical.R.string.edit_memo;
            }else {
                messageResId = com.cytenor.medical.R.string.edit_notice;
            }
            dialog.addSheetItem(getString(messageResId), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    goWriteMemo();
                }
            });
        }
        if(!GlobalData.getInstace().user.isOuter()){
            dialog.addSheetItem(getString(com.cytenor.medical.R.string.add_schedule), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Intent intent = new Intent();
                    intent.putExtra("ModuleId" , newsUpdateInfo.getId());
                    intent.putExtra("SourceType", newsUpdateInfo.getSourceType());
                    intent.putExtra("ProjectId" , newsUpdateInfo.getProjectId());
                    intent.putExtra("Memo" , newsUpdateInfo.getTitle());
                    intent.putExtra("AddScheduleFromModule" , true);
                    // Request code 10030 is also used by goWriteMemo and onGetTempTokenSuccess, so
                    // results from these three screens share one request code.
                    switchToActivityForResult("40" , intent , 10030);
                }
            });
        }
        if(isEdit()){
            if(newsUpdateInfo.getSourceType() == 310){
                messageResId = com.cytenor.medical.R.string.delete_memo;
            }else {
                messageResId = com.cytenor.medical.R.string.delete_notice;
            }
            dialog.addSheetItem(getString(messageResId), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    deleteMemo();
                }
            });
        }
        dialog.show();
    }

    /**
     * Deletion runs only from the dialog's positive button; its success comes back through
     * deleteMemoInfoSuccess, and cancel has a null listener, so it only dismisses the dialog.
     */
    private void deleteMemo(){
        int messageResId;
        if(newsUpdateInfo.getSourceType() == 310){
            messageResId = com.cytenor.medical.R.string.is_confirm_delete_memo;
        }else {
            messageResId = com.cytenor.medical.R.string.is_confirm_delete_notice;
        }
        new AlertDialog.Builder(this)
                .setTitle(com.cytenor.medical.R.string.warm_tips)
                .setMessage(messageResId)
                .setPositiveButton(com.cytenor.medical.R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getProjectMemoInfoPresenter.deleteProjectMemo(newsUpdateInfo.getId());
                    }
                }).setNegativeButton(com.cytenor.medical.R.string.cancel, null).create().show();

    }

    @Override
    public void getProjectInfoOnSuccess(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    /**
     * Handles the clickable rows bound by ButterKnife; showReadList, showSignList and showLogList
     * come from the base activity.
     */
    @OnClick({R.id.edit_memo_info_image, R.id.memo_location_rlt, R.id.tv_project_name, R.id.tv_project_group_name, R.id.rlt_who_read, R.id.rlt_who_unread, R.id.rlt_who_confirm,R.id.rlt_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_memo_info_image:
                goWriteMemo();
                break;
            case R.id.memo_location_rlt:
                showLocation();
                break;
            case R.id.tv_project_name:
                showProject();
                break;
            case R.id.tv_project_group_name:
                showProjectGroup();
                break;
            case R.id.rlt_who_read:
                showReadList();
                break;
            case R.id.rlt_who_unread:
                showNoBrowseList();
                break;
            case R.id.rlt_who_confirm:
                showSignList();
                break;
            case R.id.rlt_history:
                showLogList();
                break;
        }
    }

    /**
     * Sends the whole newsUpdateInfo as "ModuleInfo", which compiles only because that type fits
     * one of Intent's Serializable or Parcelable putExtra overloads. The project id comes from the
     * field rather than the memo.
     */
    public void goWriteMemo(){
        Intent intent = new Intent();
        intent.putExtra("ModuleInfo" ,newsUpdateInfo);
        intent.putExtra("ProjectId" , projectId);
        intent.putExtra("SourceType" , newsUpdateInfo.getSourceType());
        switchToActivityForResult("326", intent , 10030);
    }

    private void showLocation(){
        String address = "";
        String longitude = "";
        String latitude = "";
        address = newsUpdateInfo.getGeoName();
        // The geo address has every "@@" removed before JSON parsing; text such as
        // {"longitude":"120.1","latitude":"30.2"} yields both strings. If parsing fails, both stay
        // "" and the map gets only the address.
        String geoAddress = newsUpdateInfo.getGeoAddress().replace("@@", "");
        try {
            JSONObject jsonObject = new JSONObject(geoAddress);
            longitude = jsonObject.getString("longitude");
            latitude  = jsonObject.getString("latitude");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this , MapActivity.class);
        intent.putExtra(ConstantDataBase.LOCATION_ADDRESS, address);
        if(!RUtils.isEmpty(longitude) && !RUtils.isEmpty(latitude)){
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude" , latitude);
        }
        startActivity(intent);
    }

    /**
     * The guard tests the memo's project id, while the extra carries the projectId field, which
     * getProjectMemoInfoSuccess copies from the memo while projectInfo is null.
     */
    private void showProject(){
        if(!RUtils.isEmpty(newsUpdateInfo.getProjectId())){
            Intent intent = new Intent();
            intent.putExtra("ProjectId" ,projectId);
            switchToActivity("16" , intent);
        }
    }

    /**
     * Only fetches the group; opening its chat happens later in getProjectGroupListOnSuccess.
     */
    private void showProjectGroup(){
        if(!RUtils.isEmpty(newsUpdateInfo.getProjectGroupId())){
            getProjectGroupInfoPresenter.getProjectGroupInfo(newsUpdateInfo.getProjectGroupId());
        }
    }

    private void showNoBrowseList(){
        String imageUrl = "";
        // For a video attachment not from file source 2, the image path is the full path with its
        // extension removed plus "_la.jpg", so ".../a.mp4" with URL extension mp4 becomes
        // ".../a_la.jpg". Source 2 videos use the preview, and other files use the full path.
        if(newsUpdateInfo.fileInfos != null && newsUpdateInfo.fileInfos.size() > 0){
            // only the first attachment is used as the share image
            for (ProjectFileInfo projectFileInfo:newsUpdateInfo.fileInfos){
                if(RUtils.isVideo(projectFileInfo.getFileExt())){
                    String fileExt = "." + RUtils.getFileExt(projectFileInfo.getFileURL());
                    if(projectFileInfo.getFileSource() != 2){
                        imageUrl = projectFileInfo.getFullFilePath().replace(fileExt , "") + "_la.jpg";
                    }else{
                        imageUrl = projectFileInfo.getFilePreview();
                    }
                }else{
                    imageUrl = projectFileInfo.getFullFilePath();
                }
                break;
            }
        }
        // The source ids and type travel to the next screen as one JSON string under "ModuleInfo".
        // A put failure is only printed, so the string may be missing fields.
        JSONObject sourceObject = new JSONObject();
        try {
            sourceObject.put("SourceId" , newsUpdateInfo.getId());
            sourceObject.put("ProjectId" , newsUpdateInfo.getProjectId());
            sourceObject.put("ProjectGroupId" , newsUpdateInfo.getProjectGroupId());
            sourceObject.put("SourceType" , newsUpdateInfo.getSourceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // The unread list reaches the next screen through a static field rather than the intent,
        // so it must be assigned before the switch below.
        ProjectUnReadListActivity.unReadInfos = newsUpdateInfo.UnReadUserList;
        ArrayList<ProjectGroupInfo> groupInfos = new ArrayList<>();
        // With a group id, the memo's own groups are used, and each has its id overwritten with
        // its project group id in place. Without one, the project's groups are used, or none if
        // projectInfo has not arrived.
        if(!RUtils.isEmpty(newsUpdateInfo.getProjectGroupId())){
            if(newsUpdateInfo.projectGroupInfos != null){
                for (ProjectGroupInfo groupInfo:newsUpdateInfo.projectGroupInfos){
                    groupInfo.setId(groupInfo.getProjectGroupId());
                    groupInfos.add(groupInfo);
                }
            }
        }else{
            if(projectInfo != null){
                groupInfos.addAll(projectInfo.projectGroupInfos);
            }
        }
        intent.putExtra(ConstantDataBase.PROJECT_GROUP_INFOS ,groupInfos);
        intent.putExtra(ConstantDataBase.PROJECT_NAME ,newsUpdateInfo.getProjectName());
        intent.putExtra("Title" , newsUpdateInfo.getTitle());
        intent.putExtra(ConstantDataBase.IMAGE , imageUrl);
        intent.putExtra("ModuleInfo", sourceObject.toString());
        intent.putExtra("SourceType", newsUpdateInfo.getSourceType());
        intent.putExtra("SourceId"  , newsUpdateInfo.getId());
        switchToActivity("334", intent);
    }

    @Override
    public void getProjectGroupListOnSuccess(ArrayList<ProjectGroupInfo> projectGroupInfos) {
        // Only the first group is considered, and its group chat opens only when it allows chat
        // operation; an empty list opens nothing.
        if(projectGroupInfos.size() > 0){
            if(projectGroupInfos.size() > 0){
                if(projectGroupInfos.get(0).getProjectGroupChatOperation()){
                    ChatActivity.navToChat(this , projectGroupInfos.get(0).getTXGroupId(), TIMConversationType.Group);
                }
            }
        }
    }

    @Override
    public void showConfirmDialog() {
        // Chooses the memo or notice wording for the base class's confirm dialog, using the same
        // 310 test as the rest of the screen.
        if(newsUpdateInfo.getSourceType() == 310){
            showConfirmDialog(com.cytenor.medical.R.string.memo_need_confirm);
        }else{
            showConfirmDialog(com.cytenor.medical.R.string.notice_need_confirm);
        }
    }

    @Override
    public void onGetAssessListSuccess(List<M_AssessInfo> m_assessInfos) {

    }

    @Override
    public void onGetAssessProjectDetailInfosSuccess(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {

    }

    @Override
    public void onSetAssessUserScoreSuccess() {

    }

    @Override
    public void getAssessUserScoreSuccess(List<AssessUserScoreInfo> assessUserScoreInfos) {

    }

    /**
     * Builds the text the same way as getProjectGroupNames: names "A" and "B" give "A,B", and an
     * empty list leaves the view showing "".
     */
    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos) {
        mMembersTv.setText("");
        String mMembersStr = "";
        for (M_AssessMemberInfo m_assessMemberInfo:m_assessMemberInfos){
            mMembersStr += m_assessMemberInfo.getUserName() + ",";
        }
        if(mMembersStr.length() > 0){
            mMembersStr = mMembersStr.substring(0 , mMembersStr.length() -1);
        }
        mMembersTv.setText(mMembersStr);
    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {

    }

    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> m_assessMemberInfos) {

    }

    @Override
    public void assessSignUp() {

    }

    @Override
    public void cancelAssessSignUp() {

    }

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectDetailInfos) {

    }
    /**
     * Asks for a temporary token with source type 680 and the memo's link id; a JSONException is
     * only printed, and the request is still sent.
     */
    public void getTeamToken(){
        JSONObject jsonObject = new JSONObject();
        try {
            int souceType = 680;
            jsonObject.put("SourceType", souceType);
            jsonObject.put("SourceId", newsUpdateInfo.getLinkId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTempTokenPresenter.GetTempToken(jsonObject);
    }

    @Override
    public void onGetTempTokenSuccess(String tempToken) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The page address is Constant.TestPaper with the token and product code 1001 added as
        // query parameters.
        Uri uri = Uri.parse(Constant.TestPaper+"?tempToken=" + tempToken + "&productCode=1001");
        intent.setData(uri);
        intent.putExtra("TitleText","理论考答题");
        startActivityForResult(intent, 10030);
    }

    @Override
    public void meetingInfoOnSuccess(MeetingInfo meetingInfo) {
        // MeetingInfo is stored in the ProjectInfo field, so a meeting memo fills the same field
        // that stops repeat fetches in getProjectMemoInfoSuccess.
        projectInfo = meetingInfo;
    }
}
