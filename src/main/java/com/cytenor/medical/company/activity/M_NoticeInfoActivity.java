/*
 * Shows a notice detail screen built on the shared NoticeInfoActivity. It adds a training-plan
 * panel, a video thumbnail, sign-up actions and a custom "more" action sheet. The base lifecycle
 * hooks are overridden; setupPresenter, setupIntent, setupView, setupData and setupClick each call
 * super first. setupData parses the notice brief into an M_TrainPlanInfo and shows or hides views
 * according to the plan's operation codes. Sign-up either opens a form screen or a member picker.
 * The picker's result comes back through M_globalData's selection lists and is turned into add and
 * cancel rows that are sent by TrainSignUpPresenter; a successful sign-up fetches the notice
 * again.
 */
package com.cytenor.medical.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.activity.NoticeInfoActivity;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.presenter.GetProjectMemoInfoPresenter;
import com.cytenor.bedrock.project.view.GetProjectMemoInfoView;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.common.data.M_TrainSignUpMemberInfo;
import com.cytenor.medical.common.data.TrainingApplyInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.CreateTrainPlanPresenter;
import com.cytenor.medical.company.presenter.TrainSignUpPresenter;
import com.cytenor.medical.company.view.CreateTrainPlanView;
import com.cytenor.medical.company.view.TrainSignUpView;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 移动端新闻详情页
 */

public class M_NoticeInfoActivity extends NoticeInfoActivity implements TrainSignUpView , GetProjectMemoInfoView, CreateTrainPlanView {
    /**
     * These views are filled by ButterKnife.bind(this), which runs in setContentView after the
     * layout is set and again in onCreate.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.m_train_module_llt)
    LinearLayout mTrainModuleLlt;
    @BindView(R.id.m_start_date_tv)
    TextView mStartDateTv;
    @BindView(R.id.m_end_date_tv)
    TextView mEndDateTv;
    @BindView(R.id.m_location_tv)
    TextView mLocationTv;
    @BindView(R.id.m_lecturer_tv)
    TextView mLecturerTv;
    @BindView(R.id.m_sign_up_close_tv)
    TextView mSignUpCloseTv;
    @BindView(R.id.m_sign_up_line_tv)
    TextView mSignUpLineTv;
    @BindView(R.id.m_sign_enter_tv)
    TextView mSignEnterTv;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.m_immediately_sign_up_btn)
    TextView mImmediatelySignUpBtn;
    @BindView(R.id.m_notice_release_range_tv)
    TextView mNoticeReleaseRangeTv;
    @BindView(R.id.m_notice_release_range_arrow)
    ImageView mNoticeReleaseRangeArrow;
    @BindView(R.id.m_notice_release_range_rlt)
    RelativeLayout mNoticeReleaseRangeRlt;
    @BindView(R.id.m_notice_release_range_desc)
    TextView mNoticeReleaseRangeDesc;
    @BindView(R.id.m_object_tv)
    TextView mObjectTv;
    @BindView(R.id.rlt_sign_up_members)
    RelativeLayout rltSignUpMembers;
    @BindView(R.id.m_who_confirm_desc)
    TextView mWhoConfirmDesc;
    @BindView(R.id.tv_who_read_desc)
    TextView tvWhoReadDesc;
    @BindView(R.id.m_sign_up_members_desc)
    TextView mSignUpMembersDesc;
    @BindView(R.id.sign_up_members_go)
    ImageView signUpMembersGo;
    @BindView(R.id.video_fl)
    FrameLayout videoFl;
    @BindView(R.id.video_image_iv)
    ImageView videoImageIv;

    /**
     * Parsed from the notice brief in setupData, and only when the source type is 211 or 312;
     * otherwise it stays null. That is why the member-row click handler builds a placeholder and
     * the more menu checks for null before adding its training items.
     */
    private M_TrainPlanInfo m_trainPlanInfo;
    /**
     * The three presenters are created in setupPresenter with this activity as their view, so
     * their results come back through the callback methods below.
     */
    private TrainSignUpPresenter trainSignUpPresenter;
    private GetProjectMemoInfoPresenter getProjectMemoInfoPresenter;
    /**
     * Overwritten in setupIntent by the "ProjectId" extra, which is null when the extra is absent.
     * It is read only when sourceType is 312.
     */
    private String projectId = "";//从项目进入详情时使用

    /**
     * Sends the sign-in manager change; success arrives in onModifyTrainSuccess.
     */
    CreateTrainPlanPresenter createTrainPlanPresenter;
    /**
     * Request code for the single-user picker opened from the more menu; onActivityResult reads
     * its "UserInfo" extra.
     */
    private static final int SELECT_NURSE_HEAD = 2;//选择签到负责人
    /**
     * Held after the picker returns so that onModifyTrainSuccess can copy the user's id and name
     * into m_trainPlanInfo once the server accepts the change.
     */
    private UserInfo responsibleUser;
    /**
     * Request code for the sign-up member picker. Its result is read from
     * M_globalData.selectUserList, not from the returned intent.
     */
    public static final int SELECT_MEMBER = 1;
    /**
     * Defaults to 211 when the "SourceType" extra is missing. It only decides the routing in
     * getCompanyMemoInfo; setupData checks newsUpdateInfo.getSourceType() instead.
     */
    private int sourceType;

    @Override
    protected void setContentView() {
        // The layout must be set before binding so that the bound ids exist.
        setContentView(R.layout.activity_m_notice_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        trainSignUpPresenter = new TrainSignUpPresenter(this);
        getProjectMemoInfoPresenter = new GetProjectMemoInfoPresenter(this);
        createTrainPlanPresenter =new CreateTrainPlanPresenter(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();
        sourceType=getIntent().getIntExtra("SourceType", 211);
        projectId=getIntent().getStringExtra("ProjectId");
    }

    @Override
    protected void setupView() {
        super.setupView();
        // Hides the edit image for every notice; setupData hides it again for training notices,
        // after the base setupData has run.
        editMemoInfoImage.setVisibility(View.GONE);

    }

    @Override
    protected void setupData() {
        super.setupData();
        // The video panel appears only when the notice has a file id and getKSPX() is true. The
        // click lambda uses the newsUpdateInfo field at the moment of the tap.
        if (newsUpdateInfo != null ) {
            //视频床边示教
            if (!RUtils.isEmpty(newsUpdateInfo.getFileId()) && newsUpdateInfo.getKSPX()) {
                videoFl.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(newsUpdateInfo.getCoverUrl())
                        .into(videoImageIv);
                videoFl.setOnClickListener((view) -> {
                    playVideo(newsUpdateInfo);
                });
            }
        }
        if (null != newsUpdateInfo) {
            // For source types 211 and 312 the brief holds the training plan as JSON. The lecturer
            // rows replace selectUserList here, and onFail later restores the list to this same
            // state.
            if (newsUpdateInfo.getSourceType() == 211 || newsUpdateInfo.getSourceType() == 312) {
                rltWhoConfirm.setVisibility(View.GONE);
                editMemoInfoImage.setVisibility(View.GONE);
                String brief = newsUpdateInfo.getBrief();
                m_trainPlanInfo = new Gson().fromJson(brief, M_TrainPlanInfo.class);
                if (null!=m_trainPlanInfo.getLecturerMember()){
                    selectUserList.clear();
                    selectUserList.addAll(m_trainPlanInfo.getLecturerMember().getRows());
                }
                mStartDateTv.setText(RUtils.secondToYMDHM(m_trainPlanInfo.getStartDate()));
                mEndDateTv.setText(RUtils.secondToYMDHM(m_trainPlanInfo.getEndDate()));
                mLocationTv.setText(m_trainPlanInfo.getTrainPlace());
                mLecturerTv.setText(m_trainPlanInfo.getLecturerNames());
                mObjectTv.setText(getString(R.string.train_object) + m_trainPlanInfo.getCustomScopeName());
                // When the plan's own source type is 350, the sign-up close and headcount lines
                // are hidden. Otherwise they are filled, for example the sign_up_close label
                // followed by secondToYMDHM(signUpEndDate).
                if (m_trainPlanInfo.getSourceType() == 350) {
                    mSignUpCloseTv.setVisibility(View.GONE);
                    mSignUpLineTv.setVisibility(View.GONE);
                } else {
                    mSignUpCloseTv.setText(String.format("%s%s", getString(R.string.sign_up_close), RUtils.secondToYMDHM(m_trainPlanInfo.getSignUpEndDate())));
                     mSignUpLineTv.setText(getString(R.string.sign_up_line) + m_trainPlanInfo.getNumberUpperLimit() + getString(R.string.person));
                }
                mSignEnterTv.setText(getString(R.string.sign_enter) + RUtils.secondToYMDHM(m_trainPlanInfo.getSignInStartDate()));
                mCreditTv.setText(getString(R.string.credit) + m_trainPlanInfo.getCredit());
                // The button and the member row start hidden and are shown only by operation
                // codes. BM shows the sign-up label and XGBM the modify label; if both codes are
                // present, the later row sets the text. BMRY shows the member row.
                mImmediatelySignUpBtn.setVisibility(View.GONE);
                rltSignUpMembers.setVisibility(View.GONE);
                if (m_trainPlanInfo.getOperations() != null) {
                    for (Dictionary dictionary : m_trainPlanInfo.getOperations().getRows()) {
                        if (dictionary.getCode().equals("BM")) {
                            mImmediatelySignUpBtn.setText(R.string.Immediately_sign_up);
                            mImmediatelySignUpBtn.setVisibility(View.VISIBLE);
                        }
                        if (dictionary.getCode().equals("XGBM")) {
                            mImmediatelySignUpBtn.setText(R.string.modify_sign_up);
                            mImmediatelySignUpBtn.setVisibility(View.VISIBLE);
                        }
                        if (dictionary.getCode().equals("BMRY")) {
                            rltSignUpMembers.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Type 2 hides location, close date, sign-in and headcount lines, even if the code
                // above has just filled or shown them.
                if (m_trainPlanInfo.getType() == 2) {//线上模式
                    mLocationTv.setVisibility(View.GONE);
                    mSignUpCloseTv.setVisibility(View.GONE);
                    mSignEnterTv.setVisibility(View.GONE);
                    mSignUpLineTv.setVisibility(View.GONE);
                }
            } else {
                // Notices that are not training notices never show the sign-up button or the
                // member row.
                mImmediatelySignUpBtn.setVisibility(View.GONE);
                rltSignUpMembers.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each notice field passes through RUtils.filerEmpty before it becomes an extra. The
     * "video_id" key carries the file id, while FIELDNAME_VIDEO_ID carries getVideoId().
     */
    private void playVideo(NewsUpdateInfo newsUpdateInfo) {
        Intent intent = new Intent(this, NewVodPlayerActivity.class);
        intent.putExtra(M_ConstantDataBase.FIELDNAME_VIDEO_ID, RUtils.filerEmpty(newsUpdateInfo.getVideoId()));
        intent.putExtra("video_id", RUtils.filerEmpty(newsUpdateInfo.getFileId()));
        intent.putExtra("video_name", RUtils.filerEmpty(newsUpdateInfo.getTitle()));
        intent.putExtra("Content", RUtils.filerEmpty(newsUpdateInfo.getMemo()));
        intent.putExtra(M_ConstantDataBase.FIELDNAME_VIDEO_TYPE, RUtils.filerEmpty(newsUpdateInfo.getSystemTags()));
        intent.putExtra("isOnlineTraining", true);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves selectUserList and
        // responsibleUser unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_MEMBER:
                    // The picker leaves its selection in the global list. Copying it into
                    // selectUserList and calling signUpToRemote compares it against
                    // allSelectUserList.
                    selectUserList.clear();
                    selectUserList.addAll(M_globalData.getInstace().selectUserList);
                    signUpToRemote();
                    break;
                case SELECT_NURSE_HEAD:
                    // A request is sent only when the returned user is an EmployeeInfo. The
                    // payload is {"SignInManageUserIds": userId}, sent against the plan id, not
                    // the training id.
                    if (data.hasExtra("UserInfo")) {
                        responsibleUser = (UserInfo) data.getSerializableExtra("UserInfo");
                        responsibleUser.getRemarkName();
                        if (responsibleUser instanceof EmployeeInfo) {
                            JSONObject moduleRow = new JSONObject();
                            try {
                                moduleRow.put("SignInManageUserIds", ((EmployeeInfo) responsibleUser).getUserId());
                                createTrainPlanPresenter.modifyTraining(m_trainPlanInfo.getId(), moduleRow);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        // With no parsed plan, a placeholder with an empty id and zero counts is used. The header
        // title is built from the counts, for example 3 sign-ups out of 20 gives "(3/20)" after
        // the m_has_sign_up label.
        rltSignUpMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_trainPlanInfo == null) {
                    m_trainPlanInfo = new M_TrainPlanInfo();
                    m_trainPlanInfo.setId("");
                    m_trainPlanInfo.setSignUpCount(0);
                    m_trainPlanInfo.setNumberUpperLimit(0);
                }
                Intent intent = new Intent();
                intent.putExtra("ModuleId", m_trainPlanInfo.getId());
                intent.putExtra("fromTrainNotice", true);
                intent.putExtra("sign_type", 2);
                intent.putExtra("headerTtitle", getString(R.string.m_has_sign_up) + " (" + m_trainPlanInfo.getSignUpCount() + "/" + m_trainPlanInfo.getNumberUpperLimit() + ")");
                switchToActivity("368", intent);
            }
        });
    }

    /**
     * 保存选中人员到服务器，进行同步
     */
    public void signUpToRemote() {
        //判断allSelectUserList是否有selectUserList中没有的人，要给取消
        List<M_TrainSignUpMemberInfo> addUsers = new ArrayList<>();
        // Works out the difference between the previous list and the new one. For example,
        // allSelectUserList {A,B} and selectUserList {B,C} put A in deleteUsers and C in addUsers.
        // When allSelectUserList is empty, everyone in selectUserList is added. A user counts as
        // absent when isContainUser returns null.
        List<M_TrainSignUpMemberInfo> deleteUsers = new ArrayList<>();
        if (M_globalData.getInstace().allSelectUserList.size() > 0) {
            for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : M_globalData.getInstace().allSelectUserList) {
                if (isContainUser(trainSignUpMemberInfo.getUserId(), selectUserList) == null) {
                    deleteUsers.add(trainSignUpMemberInfo);
                }
            }
            for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : selectUserList) {
                if (isContainUser(trainSignUpMemberInfo.getUserId(), M_globalData.getInstace().allSelectUserList) == null) {
                    addUsers.add(trainSignUpMemberInfo);
                }
            }
        } else {
            addUsers.addAll(selectUserList);
        }
        // Addition rows come first, then cancellation rows, and both are wrapped as {"Rows":
        // [...]}. A selection with no changes produces zero rows, so no request is sent. The
        // request uses the training id.
        JSONObject jsonObject = null;
        JSONArray rows = new JSONArray();
        try {
            //新加
            for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : addUsers) {
                jsonObject = new JSONObject();
                jsonObject.put("UserId", trainSignUpMemberInfo.getUserId());
                jsonObject.put("TXUserId", trainSignUpMemberInfo.getTXUserId());
                jsonObject.put("SignUpState", M_Constant.SIGN_UP_STATE_SIGN);
                rows.put(jsonObject);
            }
            //取消
            for (M_TrainSignUpMemberInfo trainSignUpMemberInfo : deleteUsers) {
                jsonObject = new JSONObject();
                jsonObject.put("UserId", trainSignUpMemberInfo.getUserId());
                jsonObject.put("TXUserId", trainSignUpMemberInfo.getTXUserId());
                jsonObject.put("SignUpState", M_Constant.SIGN_UP_STATE_CANNEL_SIGN);
                rows.put(jsonObject);
            }
            jsonObject = new JSONObject();
            jsonObject.put("Rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (rows.length() > 0) {
            trainSignUpPresenter.trainingSignUp(m_trainPlanInfo.getTrainingId(), jsonObject);
        }
    }

    /**
     * 重写父类方法，项目新闻从项目中获取
     */
    @Override
    public void getCompanyMemoInfo(JSONObject condition) {
        // Source type 312 loads the notice through the project presenter, using projectId,
        // newsUpdateId and isCheckPermission; the result arrives in getProjectMemoInfoSuccess. All
        // other types fall back to the parent's loading.
        if (sourceType == 312){//如果是项目新闻，
        //获取项目新闻
            getProjectMemoInfoPresenter.getProjectMemoInfo(projectId,newsUpdateId,isCheckPermission);
        }else {
            super.getCompanyMemoInfo(condition);
        }
    }

    @OnClick(R.id.m_immediately_sign_up_btn)
    public void onViewClicked() {
        // After the loop, isOperationBM holds isNotRead() of the last BM or XGBM row, and stays
        // false if neither code appears.
        boolean isOperationBM = false;
        for (Dictionary dictionary : m_trainPlanInfo.getOperations().getRows()) {
            if (dictionary.getCode().equals("BM")) {
                isOperationBM = dictionary.isNotRead();
            } else if (dictionary.getCode().equals("XGBM")) {
                isOperationBM = dictionary.isNotRead();
            }
        }
        // When true, a TrainingApplyInfo whose id is the training id is built and the form screen
        // keyed "438" opens.
        if (isOperationBM) {
            //报名  或者  修改报名
            TrainingApplyInfo trainingApplyInfo = new TrainingApplyInfo();
            trainingApplyInfo.setTitle(m_trainPlanInfo.getTitle());
            trainingApplyInfo.setId(m_trainPlanInfo.getTrainingId());
            trainingApplyInfo.setTrainPlace(m_trainPlanInfo.getTrainPlace());
            trainingApplyInfo.setStartDate(m_trainPlanInfo.getStartDate());
            trainingApplyInfo.setEndDate(m_trainPlanInfo.getEndDate());
            trainingApplyInfo.setType(m_trainPlanInfo.getType());
            Intent intent = new Intent();
            intent.putExtra("ModuleInfo", trainingApplyInfo);
            switchToActivity("438", intent);
        } else {
            //选择报名人员
            Intent intent = new Intent();
            intent.putExtra("ModuleId", m_trainPlanInfo.getTrainingId());
            M_globalData.getInstace().selectUserList.clear();
            M_globalData.getInstace().allSelectUserList.clear();
            switchToActivityForResult("367", intent, SELECT_MEMBER);
        }
    }

    @Override
    public void trainSignUpSuccess() {//这里只是报名成功
        // Calls the inherited getNoticeInfo to fetch the notice again after a successful sign-up.
        RxToast.success(getString(R.string.train_sign_up_success));
        getNoticeInfo();
    }

    @Override
    public void onFail() {
        // Restores selectUserList to the plan's lecturer rows, as setupData set them, and drops
        // the picker selection whose request failed.
        super.onFail();
        selectUserList.clear();
        if (m_trainPlanInfo!=null && m_trainPlanInfo.getLecturerMember() != null) {
            selectUserList.addAll(m_trainPlanInfo.getLecturerMember().getRows());
        }
    }

    @Override
    public void getProjectMemoInfoSuccess(NewsUpdateInfo newsUpdateInfo) {
        // A null notice is treated as deleted: an error toast is shown and the screen closes.
        // Otherwise the notice is stored and setupData runs again on it.
        if (newsUpdateInfo != null) {
            this.newsUpdateInfo = newsUpdateInfo;
            setupData();
        }else {
            RxToast.error(getString(R.string.notice_already_delete));
            finish();
        }
    }

    /**
     * Required by GetProjectMemoInfoView; intentionally empty here.
     */
    @Override
    public void deleteMemoInfoSuccess() {

    }

    /**
     * Required by CreateTrainPlanView; this screen never creates a plan.
     */
    @Override
    public void onCreateTrainSuccess() {

    }

    @Override
    public void onModifyTrainSuccess() {
        // Copying the chosen employee's id and name into the plan lets the next more menu show the
        // new manager in its item title without a reload.
        RxToast.success("设置签到负责人成功");
        if (m_trainPlanInfo != null && responsibleUser != null && responsibleUser instanceof EmployeeInfo) {
            m_trainPlanInfo.setSignInManageUserIds(((EmployeeInfo) responsibleUser).getUserId());
            m_trainPlanInfo.setSignInManageUserNames(((EmployeeInfo) responsibleUser).getName());
        }
    }

    @Override
    public void more(View view) {
        // ModuleTitle is set only for source types 400, 220 and 210; other types keep the
        // inherited value. The edit, write and delete items appear only when ModuleTitle is not
        // empty.
        if (null != newsUpdateInfo) {
            if (newsUpdateInfo.getSourceType() == 400) {
                ModuleTitle = getString(R.string.schedule);
            } else if (newsUpdateInfo.getSourceType() == 220) {
                ModuleTitle = getString(R.string.work_report);
            } else if (newsUpdateInfo.getSourceType() == 210) {
                ModuleTitle = getString(R.string.notice);
            }
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
            // The apply item sends one row for the logged-in user with SIGN_UP_STATE_APPLY_SIGN,
            // in the same {"Rows": [...]} shape that signUpToRemote uses.
            if (m_trainPlanInfo != null && m_trainPlanInfo.showSQBM()){
                actionSheetDialog.addSheetItem("申请报名", ActionSheetDialog.SheetItemColor.Blue, (int which) -> {
                    JSONObject jsonObject = null;
                    JSONArray rows = new JSONArray();
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("UserId", GlobalData.getInstace().getUserId());
                        jsonObject.put("TXUserId", GlobalData.getInstace().user.getTXUserId());
                        jsonObject.put("SignUpState",M_Constant.SIGN_UP_STATE_APPLY_SIGN);//申请报名
                        rows.put(jsonObject);
                        jsonObject = new JSONObject();
                        jsonObject.put("Rows", rows);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    trainSignUpPresenter.trainingSignUp(m_trainPlanInfo.getTrainingId(), jsonObject);//申请报名
                });
            }
            // When the plan already has sign-in manager ids, the item title shows their names. The
            // picker keyed "30" returns to the SELECT_NURSE_HEAD branch of onActivityResult.
            if (m_trainPlanInfo != null && m_trainPlanInfo.showSZQDFZR()){
                String signInItemTitle = getString(R.string.set_sign_in_response_user);
                if(!RUtils.isEmpty(m_trainPlanInfo.getSignInManageUserIds()))
                    signInItemTitle = "签到负责人(" + m_trainPlanInfo.getSignInManageUserNames() + ")";
                actionSheetDialog.addSheetItem(signInItemTitle, ActionSheetDialog.SheetItemColor.Blue, (int which) -> {
                    Intent intent = new Intent();
                    intent.putExtra("AdapterSelectType",1);//选择其中一人
                    intent.putExtra("SelectFriend",false);
                    intent.putExtra("TitleText",getString(R.string.set_sign_in_response_user));
                    switchToActivityForResult("30", intent, SELECT_NURSE_HEAD);
                });
            }
            // The edit item requires both isEdit() and a module title, and calls editModule(true).
            if (isEdit() && !RUtils.isEmpty(ModuleTitle)) {
                actionSheetDialog.addSheetItem(getString(R.string.edit) + ModuleTitle, ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                editModule(true);
                            }
                        });
            }

            // For type 210 the write item also needs the user's create-notice permission; other
            // types only need a title.
            if (newsUpdateInfo.getSourceType() == 210) {
                if (!RUtils.isEmpty(ModuleTitle)) {
                    if (GlobalData.getInstace().user.getCreateNoticeOperation()) {
                        actionSheetDialog.addSheetItem("写" + ModuleTitle, ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        editModule(false);
                                    }
                                });
                    }
                }
            } else {
                if (!RUtils.isEmpty(ModuleTitle)) {
                    actionSheetDialog.addSheetItem("写" + ModuleTitle, ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    editModule(false);
                                }
                            });
                }
            }
            // The add-schedule item is offered for every type except 400, and only to users who
            // are not outer. For type 220 its memo is the work report label; for other types it is
            // the notice title.
            if (null != newsUpdateInfo)
                if (newsUpdateInfo.getSourceType() != 400)
                    if (!GlobalData.getInstace().user.isOuter()) {
                        actionSheetDialog.addSheetItem(getString(R.string.add_schedule), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent();
                                        intent.putExtra("ModuleId", newsUpdateInfo.getId());
                                        intent.putExtra("SourceType", newsUpdateInfo.getSourceType());
                                        if (newsUpdateInfo.getSourceType() == 220) {
                                            intent.putExtra("Memo", getString(R.string.work_report));
                                        } else {
                                            intent.putExtra("Memo", newsUpdateInfo.getTitle());
                                        }
                                        intent.putExtra("AddScheduleFromModule", true);
                                        switchToActivity("40", intent);
                                    }
                                });
                    }
            // Deletion needs a second confirmation in an AlertDialog before deleteCompanyModule
            // runs.
            if (isEdit() && !RUtils.isEmpty(ModuleTitle)) {
                actionSheetDialog.addSheetItem(getString(R.string.delete) + ModuleTitle, ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                new AlertDialog.Builder(M_NoticeInfoActivity.this)
                                        .setTitle(R.string.warm_tips)
                                        .setMessage("是否确认删除该" + ModuleTitle + "?")
                                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                deleteCompanyModule();
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel, null).create().show();
                            }
                        });
            }
            // The sheet can be dismissed by touching outside it or by pressing back.
            actionSheetDialog
                    .setCanceledOnTouchOutside(true)
                    .setCancelable(true)
                    .show();
            actionSheetDialog.show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the views again after the base onCreate, which precedes the bind.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
