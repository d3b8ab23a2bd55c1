/*
 * Shows the details of one training plan and the actions allowed on it. setupIntent reads the plan
 * id and an optional source type and source id from the launching Intent. setupView then asks
 * GetTrainPlanInfoPresenter for the plan, and onGetTrainInfoSuccess stores the result in
 * m_trainPlanInfo and fills the screen through setupData, or closes the activity when nothing came
 * back. The more button builds an action sheet whose items depend on flags of the loaded plan.
 * Each item either opens another screen for a result or calls a presenter after confirmation.
 * Results come back through onActivityResult, which sends a modification or reloads the plan.
 * Presenter success callbacks show toasts or finish.
 */
package com.cytenor.medical.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.company.EmployeeInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.EmojiUtil;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.adapter.ImageServicePathGridAdapter;
import com.cytenor.bedrock.project.adapter.ProjectFileGroupAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.company.presenter.CreateTrainPlanPresenter;
import com.cytenor.medical.company.presenter.GetTrainPlanInfoPresenter;
import com.cytenor.medical.company.view.CreateTrainPlanView;
import com.cytenor.medical.company.view.GetTrainInfoView;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * m_trainPlanInfo is null until the first successful load. setupData and showUserInfo check for
 * that before reading it.
 */
public class M_TrainInfoActivity extends BaseActivity implements GetTrainInfoView, ProjectFileGroupAdapter.OnItemClickListener
        , CreateTrainPlanView{

    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.tv_item_creater)
    TextView tvItemCreater;
    @BindView(R.id.tv_item_date)
    TextView tvItemDate;
    @BindView(R.id.btn_more)
    ImageButton btnMore;
    @BindView(R.id.friend_top)
    RelativeLayout friendTop;
    @BindView(R.id.tv_module_title)
    TextView tvModuleTitle;
    @BindView(R.id.tv_module_memo_content)
    TextView tvModuleMemoContent;
    @BindView(R.id.lv_memo_files)
    MyListView lvMemoFiles;
    @BindView(R.id.llt_go_detail)
    LinearLayout lltGoDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private GetTrainPlanInfoPresenter getTrainPlanInfoPresenter;

    private M_TrainPlanInfo m_trainPlanInfo;

    public ProjectFileGroupAdapter projectFileGroupAdapter;
    /**
     * The adapter is given this exact list object. setupData refills it in place and calls
     * notifyDataSetChanged. If the field were reassigned instead, the list view would stop seeing
     * updates.
     */
    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<ProjectFileGroup>();

    /**
     * Sent to the presenter as the id of the plan to load.
     */
    private String trainId = "";
    /**
     * Only compared with 350, in the edit action. It keeps this default unless the SourceType
     * extra is present.
     */
    private int sourceType = 250;
    private String sourceId = "";

    /**
     * Request code for the sign-in manager picker. It differs from MODIFY_TRAIN_PLAN (1), so
     * onActivityResult can tell the two results apart.
     */
    private static final int SELECT_NURSE_HEAD = 2;

    @BindView(R.id.m_location_tv)
    TextView mLocationTv;
    @BindView(R.id.m_end_date_tv)
    TextView mEndDateTv;
    @BindView(R.id.m_start_date_tv)
    TextView mStartDateTv;
    @BindView(R.id.m_lecturer_tv)
    TextView mLecturerTv;
    @BindView(R.id.m_object_tv)
    TextView mObjectTv;
    @BindView(R.id.m_sign_up_close_tv)
    TextView mSignUpCloseTv;
    @BindView(R.id.m_sign_up_line_tv)
    TextView mSignUpLineTv;
    @BindView(R.id.m_sign_enter_tv)
    TextView mSignEnterTv;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_traininfo);
        // Binding has to follow setContentView, because Butter Knife looks up the ids in the
        // layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        Intent intent = getIntent();
        // This extra is read without a hasExtra check, unlike the two below. getStringExtra
        // returns null when the extra is absent, so trainId becomes null.
        trainId = intent.getStringExtra("ModuleId");
        if(intent.hasExtra("SourceType"))
        {
            // The fallback matches the field default, so a present but non-int extra still yields
            // 250.
            sourceType = intent.getIntExtra("SourceType", 250);
        }
        if(intent.hasExtra("SourceId"))
        {
            sourceId = intent.getStringExtra("SourceId");
        }
    }

    @Override
    protected void setupPresenter() {
        getTrainPlanInfoPresenter = new GetTrainPlanInfoPresenter(this);
        // In this class it is used only to save the chosen sign-in manager.
        createTrainPlanPresenter = new CreateTrainPlanPresenter(this);
    }

    @Override
    protected void setupView() {
        // The adapter shares projectFileGroups and reports attachment clicks back to
        // onItemClickListener.
        projectFileGroupAdapter = new ProjectFileGroupAdapter(this);
        projectFileGroupAdapter.setCompanyAppGroups(projectFileGroups);
        projectFileGroupAdapter.setOnItemClickListener(this);
        lvMemoFiles.setAdapter(projectFileGroupAdapter);

        // The load starts as soon as the views are wired. The data arrives later through
        // onGetTrainInfoSuccess.
        getTrainPlanInfo();
    }

    @Override
    protected void setupClick() {

    }

    @Override
    protected void setupData() {
        // Does nothing until a plan has been delivered.
        if(m_trainPlanInfo != null)
        {
            RUtils.setSmallHead(this, head, m_trainPlanInfo.getCreatePersonFaceImage());
            RUtils.setTextView(tvItemCreater, m_trainPlanInfo.getCreatePersonName());
            tvModuleTitle.setText(EmojiUtil.getInstace().getSpannableString(this, m_trainPlanInfo.getTitle(), false));
            tvModuleMemoContent.setText(EmojiUtil.getInstace().getSpannableString(this, m_trainPlanInfo.getContent(), false));
            tvItemDate.setText(DateHelper.GetNewMsgDateStringFormat(m_trainPlanInfo.getCreateDate(), false));

            // Start, end, sign-up close and sign-in start times are all formatted by
            // RUtils.secondToYMDHM.
            mStartDateTv.setText(RUtils.secondToYMDHM(m_trainPlanInfo.getStartDate()));
            mEndDateTv.setText(RUtils.secondToYMDHM(m_trainPlanInfo.getEndDate()));
            mLocationTv.setText(m_trainPlanInfo.getTrainPlace());
            mLecturerTv.setText(m_trainPlanInfo.getLecturerNames());
            mObjectTv.setText(String.format("%s%s", getString(R.string.train_object), m_trainPlanInfo.getCustomScopeName()));
            // A plan whose source type is 350 hides the sign-up deadline and capacity rows. Any
            // other plan shows both rows and fills them in.
            if (m_trainPlanInfo.getSourceType() == 350) {
                mSignUpCloseTv.setVisibility(View.GONE);
                mSignUpLineTv.setVisibility(View.GONE);
            } else {
                mSignUpCloseTv.setVisibility(View.VISIBLE);
                mSignUpLineTv.setVisibility(View.VISIBLE);
                mSignUpCloseTv.setText(String.format("%s%s", getString(R.string.sign_up_close), RUtils.secondToYMDHM(m_trainPlanInfo.getSignUpEndDate())));
                // With an upper limit of 30, the text is the sign_up_line string, then "30", then
                // the person string.
                mSignUpLineTv.setText(getString(R.string.sign_up_line) + m_trainPlanInfo.getNumberUpperLimit() + getString(R.string.person));
            }
            mSignEnterTv.setText(getString(R.string.sign_enter) + RUtils.secondToYMDHM(m_trainPlanInfo.getSignInStartDate()));
            mCreditTv.setText(getString(R.string.credit) + m_trainPlanInfo.getCredit());
            // Clearing and refilling keeps the adapter's list reference valid. Calling it again
            // after a reload does not duplicate groups.
            projectFileGroups.clear();
            projectFileGroups.addAll(m_trainPlanInfo.projectFileGroups);
            projectFileGroupAdapter.notifyDataSetChanged();

            if(m_trainPlanInfo.isShowMenu())
                btnMore.setVisibility(View.VISIBLE);
            else
                btnMore.setVisibility(View.GONE);

            // This runs after the 350 check and overrides it. For type 2, location, sign-up close,
            // sign-in and sign-up limit are all hidden. For other types, only location and sign-in
            // are forced visible, and the two sign-up rows keep what the 350 check chose.
            if(m_trainPlanInfo.getType() == 2){
                mLocationTv.setVisibility(View.GONE);
                mSignUpCloseTv.setVisibility(View.GONE);
                mSignEnterTv.setVisibility(View.GONE);
                mSignUpLineTv.setVisibility(View.GONE);
            } else {
                mLocationTv.setVisibility(View.VISIBLE);
                mSignEnterTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void getTrainPlanInfo()
    {
        // Builds the request condition {"_filter":{"showAccessory":1,"showOperation":1}}.
        JSONObject condition = new JSONObject();
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("showAccessory", 1);
            _filter.put("showOperation", 1);
            condition.put("_filter", _filter);
        } catch (JSONException e) {
            // If a put fails, the request still goes out with whatever parts were added.
            e.printStackTrace();
        }
        // Also called after a successful edit, to reload the changed plan.
        getTrainPlanInfoPresenter.getTrainingInfo(trainId, condition);
    }

    @Override
    public void onGetTrainInfoSuccess(M_TrainPlanInfo m_trainPlanInfo) {
        this.m_trainPlanInfo = m_trainPlanInfo;
        if(m_trainPlanInfo == null)
            finish();
        else
            setupData();
    }

    @Override
    public void deleteTrainingOnSuccess() {
        RxToast.showToast(getString(R.string.delete_success));
        // Lets the opening screen know the plan is gone before this one closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void sendTrainingNoticeOnSuccess() {
        RxToast.showToast(getString(R.string.send_notice_success));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onItemClickListener(List<ProjectFileInfo> projectFileInfos, int position, MyGridView moduleMemoFiles, ProjectFileGroup projectFileGroup, ImageServicePathGridAdapter imageServicePathGridAdapter) {
        ProjectFileInfo projectFileInfo = projectFileInfos.get(position);
        String ext = projectFileInfo.getFileExt();

        int previewPosition = 0;
        List<ProjectFileInfo> projectFileInfoList = new ArrayList<>();
        for(ProjectFileGroup projectFileGroupTemps : m_trainPlanInfo.projectFileGroups)
        {
            projectFileInfoList.addAll(projectFileGroupTemps.projectFileInfos);
        }

        for(int i = 0; i < projectFileInfoList.size(); i ++)
        {
            // The first file with a matching id wins. If none matches, previewPosition stays 0.
            if(projectFileInfo.getId().equals(projectFileInfoList.get(i).getId()))
            {
                previewPosition = i;
                break;
            }
        }

        if(RUtils.isImage(ext) || RUtils.isVideo(ext))
        {
            Intent intent = new Intent(this, PhotoServicePreviewActivity.class);
            // The flat list holds files of every type, not only the images and videos.
            intent.putExtra("photo_list", (Serializable)projectFileInfoList);
            intent.putExtra("current_position", previewPosition);
            intent.putExtra("no_edit", true);
            startActivity(intent);
        }else
        {
            RUtils.downloadFile(this, projectFileInfo.getFullFilePath());
        }
    }
    /**
     * Request code for the edit screen, checked in onActivityResult.
     */
    private static final int MODIFY_TRAIN_PLAN  = 1;
    @OnClick({R.id.btn_more, R.id.head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more:
                showMoreMenu();
                break;
            case R.id.head:
                showUserInfo();
                break;
        }
    }

    private void showMoreMenu() {
        // Each of the four items below is added only when the loaded plan's matching flag is true.
        // The sheet is shown even if none was added.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        // Opens route "30" as a single-person picker titled with set_sign_in_response_user. The
        // picked user returns under request SELECT_NURSE_HEAD.
        if (m_trainPlanInfo.showSZQDFZR()) {
            actionSheetDialog.addSheetItem(getString(R.string.set_sign_in_response_user), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent();
                            intent.putExtra("AdapterSelectType",1);
                            intent.putExtra("SelectFriend",false);
                            intent.putExtra("TitleText", getString(R.string.set_sign_in_response_user));
                            switchToActivityForResult("30", intent, SELECT_NURSE_HEAD);
                        }
                    });
        }

        if (m_trainPlanInfo.showXGPX()) {
            actionSheetDialog.addSheetItem(getString(R.string.edit), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent();
                            // The source type and id are forwarded only when this screen itself
                            // was opened with source type 350. The plan is always passed as
                            // ModuleInfo.
                            if(sourceType == 350)
                            {
                                intent.putExtra("SourceType", 350);
                                intent.putExtra("SourceId", sourceId);
                            }
                            intent.putExtra("ModuleInfo", m_trainPlanInfo);
                            // A RESULT_OK from this route triggers a reload in onActivityResult.
                            switchToActivityForResult("372", intent, MODIFY_TRAIN_PLAN);
                        }
                    });
        }

        if (m_trainPlanInfo.showSCGG()) {
            actionSheetDialog.addSheetItem(getString(R.string.make_notice), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            String message;
                            // Notice state 2 gets a plain confirmation. Any other state uses a
                            // template in which every "**" is replaced with the plan title.
                            if(m_trainPlanInfo.getNoticeState() == 2)
                            {
                                message = getString(R.string.is_make_notice);
                            }else
                            {
                                message = getString(R.string.notice_exist_is_make);
                                message = message.replace("**", m_trainPlanInfo.getTitle());
                            }

                            AlertDialog alertDialog = new AlertDialog.Builder(M_TrainInfoActivity.this)
                                    .setTitle(R.string.warm_tips)
                                    .setMessage(message)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // When there is no connection, only a toast appears
                                            // and no request is sent. On success,
                                            // sendTrainingNoticeOnSuccess runs.
                                            if (!RxNetTool.isConnected(M_TrainInfoActivity.this)) {
                                                Toast.makeText(M_TrainInfoActivity.this, R.string.notify_no_network, Toast.LENGTH_SHORT).show();
                                            } else {
                                                getTrainPlanInfoPresenter.sendTrainingNotice(m_trainPlanInfo.getId());
                                            }
                                        }
                                    })
                                    .setCancelable(true)
                                    .create();
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.show();
                        }
                    });
        }

        if (m_trainPlanInfo.showSCPX()) {

            actionSheetDialog.addSheetItem(getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Deletion asks for confirmation first. After it, the same network
                            // check applies, and success goes to deleteTrainingOnSuccess.
                            AlertDialog alertDialog = new AlertDialog.Builder(M_TrainInfoActivity.this)
                                    .setTitle(R.string.warm_tips)
                                    .setMessage(R.string.confirm_delete_training)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (!RxNetTool.isConnected(M_TrainInfoActivity.this)) {
                                                Toast.makeText(M_TrainInfoActivity.this, R.string.notify_no_network, Toast.LENGTH_SHORT).show();
                                            } else {
                                                getTrainPlanInfoPresenter.deleteTraining(m_trainPlanInfo.getId());
                                            }
                                        }
                                    })
                                    .setCancelable(true)
                                    .create();
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.show();
                        }
                    });
        }

        actionSheetDialog.show();
    }

    /**
     * Created in setupPresenter.
     */
    CreateTrainPlanPresenter createTrainPlanPresenter;

    /**
     * Opens route "28" for the plan creator's user id. It does nothing before a plan is loaded.
     */
    public void showUserInfo()
    {
        if (m_trainPlanInfo == null)
            return;
        String userId = m_trainPlanInfo.getCreatePersonId();
        Intent intent = new Intent();
        intent.putExtra("UserId", userId);
        switchToActivity("28", intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if(resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case SELECT_NURSE_HEAD:
                    // Only an EmployeeInfo pick is applied. It is saved as {"SignInManageUserIds":
                    // userId} on the current plan.
                    if(data.hasExtra("UserInfo"))
                    {
                        UserInfo userInfo = (UserInfo) data.getSerializableExtra("UserInfo");
                        String nurseName = userInfo.getRemarkName();
                        if (userInfo instanceof EmployeeInfo)
                        {
                            JSONObject moduleRow = new JSONObject();
                            try {
                                moduleRow.put("SignInManageUserIds", ((EmployeeInfo) userInfo).getUserId());
                                createTrainPlanPresenter.modifyTraining(m_trainPlanInfo.getId(), moduleRow);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    break;
                case MODIFY_TRAIN_PLAN:
                    // Passes the change on to the caller, then reloads so the screen shows the
                    // edited plan.
                    setResult(RESULT_OK);

                   getTrainPlanInfo();
                    break;
            }
        }
    }

    @Override
    public void onCreateTrainSuccess() {

    }

    @Override
    public void onModifyTrainSuccess() {
        // The only modifyTraining call in this class is the sign-in manager assignment, so this
        // fixed success text always refers to it.
        RxToast.success("设置签到负责人成功");
    }
}
