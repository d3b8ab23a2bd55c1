/*
 * Shows one company notice and, for assessment notices (source type 212), lets the user sign
 * members up, cancel a sign-up, open the answer page or view participants. The shared
 * newsUpdateInfo comes from the base class and is replaced when getNoticeListOnSuccess receives
 * fresh data, which then reruns setupData to redraw. Sign-up runs through a member picker:
 * onActivityResult copies the picked users and submitSignUp sends the difference against the
 * previous list to M_AssessPresenter. Answering first requests a temporary token through
 * getTeamToken, and onGetTempTokenSuccess opens the test paper in WebActivity.
 */
package com.cytenor.bedrock.company.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.chat.activity.WebActivity;
import com.cytenor.bedrock.common.data.company.CompanyNoticeInfo;
import com.cytenor.bedrock.common.data.company.NoticeBriefInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectSignUserInfo;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.GetTempTokenPresenter;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.GetTempTokenView;
import com.cytenor.bedrock.company.presenter.DeleteNoticePresenter;
import com.cytenor.bedrock.company.presenter.GetNoticeListPresenter;
import com.cytenor.bedrock.company.presenter.NoticePostPresenter;
import com.cytenor.bedrock.company.view.DeleteNoticeView;
import com.cytenor.bedrock.company.view.GetNoticeListView;
import com.cytenor.bedrock.project.view.ProjectPostView;
import com.cytenor.medical.common.data.AssessUserScoreInfo;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;
import com.cytenor.medical.common.data.M_AssessProjectInfo;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;
import com.cytenor.medical.common.data.ScoreInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.M_AssessPresenter;
import com.cytenor.medical.company.view.M_AssessView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxLogTool;
import com.vondear.rxtools.interfaces.OnRepeatClickListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfoActivity extends BaseCompanyMemoInfoActivity implements GetNoticeListView, ProjectPostView ,DeleteNoticeView,GetTempTokenView,M_AssessView{

    /**
     * Loads the notice list for the condition given to getCompanyMemoInfo; its result arrives in
     * getNoticeListOnSuccess.
     */
    private GetNoticeListPresenter getNoticeListPresenter;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.m_who_confirm_desc)
    TextView mWhoConfirmDesc;

    @BindView(R.id.tv_who_read_desc)
    TextView tvWhoReadDesc;
    @BindView(R.id.m_immediately_sign_up_btn)
    TextView mImmediatelySignUpBtn;//立即报名
    @BindView(R.id.m_cancel_sign_up_btn)
    TextView mCancelSignUpBtn;//取消报名
    @BindView(R.id.m_start_the_answer_btn)
    TextView mStartTheAnswerBtn;//开始答题
    @BindView(R.id.members_desc)
    TextView membersDesc;//参与人员
    @BindView(R.id.members_go)
    ImageView membersGo;
    @BindView(R.id.m_members_tv)
    TextView mMembersTv;
    @BindView(R.id.rlt_members)
    RelativeLayout rltMembers;

    /**
     * All presenters are created in setupPresenter and report back to this activity through the
     * view interfaces it implements.
     */
    private DeleteNoticePresenter deleteNoticePresenter;
    private GetTempTokenPresenter getTempTokenPresenter;
    private M_AssessPresenter mAssessPresenter;

    @Override
    protected void setContentView() {
        // Views are bound right after the layout is inflated, so every @BindView field is set
        // before setupClick or setupData touches it.
        setContentView(R.layout.activity_notice_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        getNoticeListPresenter = new GetNoticeListPresenter(this);
        // Fills the base class's postPresenter with the notice-specific presenter.
        postPresenter = new NoticePostPresenter(this);
        getTempTokenPresenter = new GetTempTokenPresenter(this);
        deleteNoticePresenter = new DeleteNoticePresenter(this);
        mAssessPresenter = new M_AssessPresenter(this);
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        mImmediatelySignUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 //立即报名
                Intent intent = new Intent();
                intent.putExtra("ModuleId",newsUpdateInfo.getLinkId());
                intent.putExtra("isAssess",true);
                switchToActivityForResult("367",intent,SELECT_MEMBER_ASSESS);

            }
        });
        mCancelSignUpBtn.setOnClickListener(v -> {
                    // When getLLK is true, setupData labels this button "开始答题", so a click fetches
                    // a token for answering instead of cancelling.
                    if (newsUpdateInfo.getLLK()) {
                        getTeamToken();
                    } else {
                        // Set before the request so the cancelAssessSignUp callback shows its
                        // success toast; the flag is never reset, so later cancellations from
                        // submitSignUp also show it.
                        isCancelBtn = true;
                        JSONObject cancelSignUpRows = new JSONObject();
                        JSONArray cancelSignUpJsonArray = new JSONArray();
                        try {
                            // Cancels only the current user: the request body has assessId and a
                            // one-element userIds array.
                            cancelSignUpJsonArray.put(GlobalData.getInstace().getUserId());
                            cancelSignUpRows.put("assessId", newsUpdateInfo.getLinkId());
                            cancelSignUpRows.put("userIds", cancelSignUpJsonArray);
                        }catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAssessPresenter.cancelAssessSignUp(cancelSignUpRows);
                    }
                }
        );
        mStartTheAnswerBtn.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {
                //答题
                getTeamToken();
            }
        });
        rltMembers.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onRepeatClick(View v) {

                // Passes link id, project id and assess type to the participant screen opened with
                // key "387".
                Intent intent = new Intent();
                intent.putExtra("LinkId",newsUpdateInfo.getLinkId());
                intent.putExtra("ProjectId",newsUpdateInfo.getProjectId());
                intent.putExtra("Type",newsUpdateInfo.getAssessType());
                switchToActivity("387", intent);

            }
        });
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Nothing is drawn until newsUpdateInfo exists; getNoticeListOnSuccess calls this method
        // again once data arrives.
        if(newsUpdateInfo!=null){
            mStartTheAnswerBtn.setVisibility(View.GONE);
            rltMembers.setVisibility(View.GONE);
            rltWhoConfirm.setVisibility(View.VISIBLE);
            // The confirm row stays visible only when a sign user id list is present.
            if(newsUpdateInfo.getSignUserIdList() != null ){
                rltWhoConfirm.setVisibility(View.VISIBLE);
            }else{
                rltWhoConfirm.setVisibility(View.GONE);
            }
            // The brief is cleaned by removing every "@@" here and every backslash below before
            // Gson parses it as NoticeBriefInfo.
            String brief = RUtils.filerEmpty(newsUpdateInfo.getBrief()).replace("@@","");
            if (!RxDataTool.isNullString(brief)) {
                Gson gson = new Gson();
                try {
                    NoticeBriefInfo noticeBriefInfo = gson.fromJson(brief.replace("\\",""),NoticeBriefInfo.class);
                    ArrayList<ProjectSignUserInfo> signUserInfos = new ArrayList<>();
                    // Each sign-list entry becomes a ProjectSignUserInfo holding just its name.
                    if (noticeBriefInfo!=null){
                        if(noticeBriefInfo.getSignList() != null && noticeBriefInfo.getSignList().size() > 0){
                            for (NoticeBriefInfo.SignListBean s: noticeBriefInfo.getSignList()) {
                                ProjectSignUserInfo projectSignUserInfo = new ProjectSignUserInfo();
                                projectSignUserInfo.setUserName(s.getName());
                                signUserInfos.add(projectSignUserInfo);
                            }
                        }
                    }
                    // The existing signUserList is replaced only if at least one name was parsed,
                    // so an empty or missing sign list leaves it as it was; a JsonSyntaxException
                    // is logged and also leaves it unchanged.
                    if(signUserInfos.size() >0){
                        newsUpdateInfo.signUserList.clear();
                        newsUpdateInfo.signUserList.addAll(signUserInfos);
                        buildSignTextNames();
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    RxLogTool.e(TAG, "setupData: 解析异常--"+brief);
                }
            }
            // Outside source type 212 the answer button and members row stay hidden from the
            // resets above.
            rltMembers.setVisibility(View.GONE);
            if(newsUpdateInfo.getSourceType() == 212){//评估考试
                // For assessments the answer button is reused as a "查看成绩" button, shown only when
                // getCKLLK is true; its click still fetches a token.
                if (newsUpdateInfo.getCKLLK()){
                    mStartTheAnswerBtn.setVisibility(View.VISIBLE);
                    mStartTheAnswerBtn.setText("查看成绩");
                }else{
                    mStartTheAnswerBtn.setVisibility(View.GONE);}

                editMemoInfoImage.setVisibility(View.GONE);
                rltMembers.setVisibility(View.VISIBLE);
                // The sign-up button's visibility follows getLLKBM alone, independent of the
                // cancel button below.
                if (newsUpdateInfo.getLLKBM()) {
                    mImmediatelySignUpBtn.setVisibility(View.VISIBLE);
                } else {
                    mImmediatelySignUpBtn.setVisibility(View.GONE);
                }
                // The cancel button is shown here when either flag is set, and hidden otherwise.
                if (newsUpdateInfo.getLLK() || newsUpdateInfo.getQXLLKBM()) {
                    mCancelSignUpBtn.setVisibility(View.VISIBLE);
                    if (newsUpdateInfo.getLLK()) {
                        mCancelSignUpBtn.setText("开始答题");
                    } else {
                        mCancelSignUpBtn.setText("取消报名");
                    }
                } else {
                    mCancelSignUpBtn.setVisibility(View.GONE);
                }

            }
        }


    }

    @Override
    public void buildSignTextNames() {
        // Rebuilds the text from scratch, joining names with commas, each in grey; for users X and
        // Y the result reads "X,Y".
        mWhoConfirmTv.setText("");
        for (int i = 0; i < newsUpdateInfo.signUserList.size(); i++) {
            if (i > 0) mWhoConfirmTv.append(",");
            // Each name goes through NewsUpdateInfo.escapeName before being placed inside the HTML
            // font tag.
            mWhoConfirmTv.append(Html.fromHtml("<font color='#adadad'>" + NewsUpdateInfo.escapeName(newsUpdateInfo.signUserList.get(i).getUserName()) + "</font>"));
        }
    }

    @Override
    public void getCompanyMemoInfo(JSONObject condition) {
        super.getCompanyMemoInfo(condition);
        // The base class handles the condition first; this adds the notice-list fetch that
        // supplies newsUpdateInfo.
        getNoticeListPresenter.getNoticeList(condition);
    }

    @Override
    public void deleteCompanyModule() {
        // Deletes by the base class's newsUpdateId; success is handled in deleteNoticeOnSuccess.
        deleteNoticePresenter.deleteNotice(newsUpdateId);
    }

    @Override
    public void getNoticeListOnSuccess(ArrayList<CompanyNoticeInfo> companyNoticeInfos) {
        // Only the first notice is used; a null or empty list means the notice no longer exists,
        // so the user is told and the screen closes.
        if(companyNoticeInfos != null && companyNoticeInfos.size() > 0){
            newsUpdateInfo = companyNoticeInfos.get(0);
            setupData();
        }else{
            RxToast.error(getString(R.string.notice_already_delete));
            finish();
        }
    }

    @Override
    public void deleteNoticeOnSuccess() {
        RxToast.success(getString(R.string.delete_notice_success));
        // Returns RESULT_OK to the activity that started this one before closing.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void showSignList() {
        Intent intent = new Intent();
        // The first attachment whose extension RUtils.isImage accepts becomes the share image;
        // with no image it stays an empty string.
        String shareImage = "";
        if(newsUpdateInfo.fileInfos != null && newsUpdateInfo.fileInfos.size() > 0){
            for (ProjectFileInfo projectFileInfo : newsUpdateInfo.fileInfos) {
                if(RUtils.isImage(projectFileInfo.getFileExt())){
                    shareImage = projectFileInfo.getFullFilePath();
                    break;
                }
            }
        }
        // The module info is serialized to a JSON string and carried as the ModuleInfo extra.
        JSONObject moduleInfo = new JSONObject();
        try {
            moduleInfo.put("SourceId", newsUpdateInfo.getId());
            moduleInfo.put("ProjectId", newsUpdateInfo.getProjectId());
            moduleInfo.put("ProjectGroupId", newsUpdateInfo.getProjectGroupId());
            moduleInfo.put("SourceType", newsUpdateInfo.getSourceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("Title", newsUpdateInfo.getTitle());
        intent.putExtra(ConstantDataBase.IMAGE, shareImage);
        intent.putExtra("ModuleInfo", moduleInfo.toString());
        intent.putExtra("SourceType", newsUpdateInfo.getSourceType());
        intent.putExtra("DepartmentId", "");
        intent.putExtra("NoticeId", newsUpdateInfo.getId());
        // Opens the sign list screen under key "44"; showReadList builds the same extras but opens
        // key "37".
        switchToActivity("44", intent);
    }

    @Override
    public void showReadList() {
        // Only the image lookup checks newsUpdateInfo for null; the extras below read it directly.
        Intent intent = new Intent();
        String shareImage = "";
        if(newsUpdateInfo != null) {
            if (newsUpdateInfo.fileInfos != null && newsUpdateInfo.fileInfos.size() > 0) {
                for (ProjectFileInfo projectFileInfo : newsUpdateInfo.fileInfos) {
                    if (RUtils.isImage(projectFileInfo.getFileExt())) {
                        shareImage = projectFileInfo.getFullFilePath();
                        break;
                    }
                }
            }
        }
        JSONObject moduleInfo = new JSONObject();
        try {
            moduleInfo.put("SourceId", newsUpdateInfo.getId());
            moduleInfo.put("ProjectId", newsUpdateInfo.getProjectId());
            moduleInfo.put("ProjectGroupId", newsUpdateInfo.getProjectGroupId());
            moduleInfo.put("SourceType", newsUpdateInfo.getSourceType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("Title", newsUpdateInfo.getTitle());
        intent.putExtra(ConstantDataBase.IMAGE, shareImage);
        intent.putExtra("ModuleInfo", moduleInfo.toString());
        intent.putExtra("SourceType", newsUpdateInfo.getSourceType());
        intent.putExtra("DepartmentId", "");
        intent.putExtra("NoticeId", newsUpdateInfo.getId());
        switchToActivity("37", intent);
    }

    @Override
    public void buildReadTextUsers() {
        // Only clears the reader text; no reader names are filled in here.
        mWhoReadTv.setText("");
    }

    @Override
    public void showConfirmDialog() {
        showConfirmDialog(R.string.notice_need_confirm);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds this activity's views again after the base creation step.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onGetTempTokenSuccess(String tempToken) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The token and a fixed productCode of 1001 are appended as query parameters to
        // Constant.TestPaper.
        Uri uri = Uri.parse(Constant.TestPaper+"?tempToken=" + tempToken + "&productCode=1001");
        intent.setData(uri);
        intent.putExtra("TitleText", "理论考答题");
        // Request code 10030 is not handled in onActivityResult, so its result reaches only the
        // default branch.
        startActivityForResult(intent,10030);
    }
    /**
     * Asks for a temporary token with SourceType 680 and the notice's link id as SourceId; success
     * is delivered to onGetTempTokenSuccess.
     */
    public void getTeamToken(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SourceType", 680);
            jsonObject.put("SourceId", newsUpdateInfo.getLinkId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getTempTokenPresenter.GetTempToken(jsonObject);
    }


    /**
     * True once the user has pressed cancel; cancelAssessSignUp shows its toast only while this is
     * set.
     */
    private boolean isCancelBtn = false;

    /**
     * The users picked in the member picker, copied from M_globalData when the picker returns.
     */
    public ArrayList<M_TrainSignUpMemberInfo> selectUserList = new ArrayList<>();

    /**
     * Request code for the member picker; onActivityResult matches it to start the sign-up diff.
     */
    public static final int SELECT_MEMBER_ASSESS= 0x03;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker sends nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_MEMBER_ASSESS:
                    selectUserList.clear();
                    // The picker leaves its choices in M_globalData.selectUserList, which is
                    // copied here before submitSignUp compares it.
                    selectUserList.addAll(M_globalData.getInstace().selectUserList);
                    submitSignUp();
                    break;
                default:
                    break;
            }


        }
    }



    /**
     * Compares the previous list in M_globalData.allSelectUserList with selectUserList by user id:
     * for previous [A, B] and picked [B, C], A is cancelled and C is signed up.
     */
    public void submitSignUp(){

        List<M_TrainSignUpMemberInfo> addUsers = new ArrayList<>();
        List<M_TrainSignUpMemberInfo> deleteUsers = new ArrayList<>();
        if (M_globalData.getInstace().allSelectUserList.size() > 0) {//getInstace().allSelectUserList(原报名人列表)
            for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : M_globalData.getInstace().allSelectUserList) {
                if (isContainUser(m_trainSignUpMemberInfo.getUserId(), selectUserList) == null) {
                    deleteUsers.add(m_trainSignUpMemberInfo);
                }
            }
            for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : selectUserList) {
                if (isContainUser(m_trainSignUpMemberInfo.getUserId(), M_globalData.getInstace().allSelectUserList) == null) {
                    addUsers.add(m_trainSignUpMemberInfo);
                }
            }
        } else {
            // With no previous sign-ups, every picked user is added and nothing is cancelled.
            addUsers.addAll(selectUserList);
        }
        JSONObject signUpRows = new JSONObject();
        JSONObject cancelSignUpRows = new JSONObject();
        JSONArray signUpJsonArray = new JSONArray();
        JSONArray cancelSignUpJsonArray = new JSONArray();
        try {
            signUpRows.put("assessId",newsUpdateInfo.getLinkId());
            cancelSignUpRows.put("assessId",newsUpdateInfo.getLinkId());
            for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : addUsers) {
                signUpJsonArray.put(m_trainSignUpMemberInfo.getUserId());
            }
            signUpRows.put("userIds", signUpJsonArray);

            for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : deleteUsers) {
                cancelSignUpJsonArray.put(m_trainSignUpMemberInfo.getUserId());
            }
            cancelSignUpRows.put("userIds", cancelSignUpJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each request is sent only when its list is non-empty, so a pick equal to the previous
        // list sends nothing; both may be sent in one call.
        if (addUsers.size() > 0) {
            mAssessPresenter.assessSignUp(signUpRows);
        }
        if (deleteUsers.size() > 0) {
            mAssessPresenter.cancelAssessSignUp(cancelSignUpRows);
        }
    }


    /**
     * Linear search by user id returning the first match or null; id must not be null, since
     * equals is called on it.
     */
    public M_TrainSignUpMemberInfo isContainUser(String id, ArrayList<M_TrainSignUpMemberInfo> allUserInfos) {
        for (M_TrainSignUpMemberInfo m_trainSignUpMemberInfo : allUserInfos) {
            if (id.equals(m_trainSignUpMemberInfo.getUserId())) {
                return m_trainSignUpMemberInfo;
            }
        }
        return null;
    }

    /**
     * These assessment callbacks are required by M_AssessView, and this screen does nothing with
     * their data.
     */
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

    @Override
    public void onGetAssessMemberLisSuccess(List<M_AssessMemberInfo> m_assessMemberInfos) {

    }

    @Override
    public void onGetAssessMemberScoreLisSuccess(ArrayList<ScoreInfo> scoreInfos) {

    }

    @Override
    public void getAssessMemberByConditionList(List<M_AssessMemberInfo> m_assessMemberInfos) {

    }

    @Override
    public void assessSignUp() {
        // Shown after every successful sign-up request.
        RxToast.success("报名成功");
    }

    @Override
    public void cancelAssessSignUp() {
        // Cancellations sent by submitSignUp before the cancel button is ever pressed finish
        // without a toast.
        if (isCancelBtn) {
            RxToast.success("取消报名成功");
        }
    }

    @Override
    public void onGetAssessProjectInfosSuccess(List<M_AssessProjectInfo> m_assessProjectDetailInfos) {

    }
}
