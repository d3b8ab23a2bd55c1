/*
 * Runs the screen that creates or edits a training plan. setupIntent picks the mode from the
 * intent extras, and setupView fills the form either from the passed plan or from a default time.
 * Each row tap opens a picker or an edit screen, and the reply comes back through onActivityResult
 * into the m-prefixed fields and the row labels. onSave checks the required fields and the time
 * order, may ask whether to send a notice, and then _onSaveToRemote packs everything into
 * moduleRow. Attachments are compared with the original plan by id, and submitMemo either calls
 * uploadFiles or adds the file rows and asks the presenter to add or modify the plan. Training
 * categories form a two-level list read from a global cache, and a source type of 350 replaces the
 * category and headcount parts with project-group trainees.
 */
package com.cytenor.medical.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.company.CommonSelectInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.ProjectGroupInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.TimeUtil;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.CameraActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TrainPlanInfo;
import com.cytenor.medical.common.data.TrainingCatagoryInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.CreateTrainPlanPresenter;
import com.cytenor.medical.company.presenter.GetTrainingCatagoryByConditionPresenter;
import com.cytenor.medical.company.view.CreateTrainPlanView;
import com.cytenor.medical.company.view.GetTrainingCatagorysView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the form state in the m-prefixed fields and also uses state from BaseWriteMemoActivity,
 * such as selectFileInfos, moduleRow and RServerFile. It receives the presenters' replies through
 * the two view interfaces it implements.
 */
public class M_EditTrainPlanActivity extends BaseWriteMemoActivity implements CreateTrainPlanView,
        GetTrainingCatagorysView {

    /**
     * Request code for the free-text edit screen (route "358"). It shares one result branch with
     * MODIFY_DICTORY, and that branch tells replies apart by the returned key name.
     */
    public static final int MODIFY_DETAIL = 1;
    /**
     * Request code for the dictionary picker screen (route "360"). Its replies carry the picked
     * dictionary value as text.
     */
    public static final int MODIFY_DICTORY = 2;
    /**
     * Has the same value as the literal request code 3 that selectLecturer sends and that
     * onActivityResult handles for internal lecturers.
     */
    public static final int MODIFY_lecturer = 3;
    CreateTrainPlanPresenter createTrainPlanPresenter;
    /**
     * Non-null only in edit mode, when the intent carried "ModuleInfo". The title, the file
     * comparison, the notice prompt and the choice between add and modify all test it.
     */
    private M_TrainPlanInfo m_trainPlanInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.et_memo_title)
    MyEditText etMemoTitle;
    @BindView(R.id.m_detail_type_one_tv)
    TextView mDetailTypeOneTv;
    @BindView(R.id.type_one_go)
    ImageView typeOneGo;
    @BindView(R.id.m_detail_type_one_rlt)
    RelativeLayout mDetailTypeOneRlt;
    @BindView(R.id.m_detail_type_two_tv)
    TextView mDetailTypeTwoTv;
    @BindView(R.id.type_two_go)
    ImageView typeTwoGo;
    @BindView(R.id.m_detail_type_two_rlt)
    RelativeLayout mDetailTypeTwoRlt;
    @BindView(R.id.et_memo_content)
    EditText etMemoContent;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.m_SignUpEndDate_desc)
    TextView mSignUpEndDateDesc;
    @BindView(R.id.m_SignUpEndDate_tv)
    TextView mSignUpEndDateTv;
    @BindView(R.id.m_SignUpEndDate_arrow)
    ImageView mSignUpEndDateArrow;
    @BindView(R.id.m_SignUpEndDate_rlt)
    RelativeLayout mSignUpEndDateRlt;
    @BindView(R.id.m_SignInStartDate_desc)
    TextView mSignInStartDateDesc;
    @BindView(R.id.m_SignInStartDate_tv)
    TextView mSignInStartDateTv;
    @BindView(R.id.m_SignInStartDate_arrow)
    ImageView mSignInStartDateArrow;
    @BindView(R.id.m_SignInStartDate_rlt)
    RelativeLayout mSignInStartDateRlt;
    @BindView(R.id.m_start_time_desc)
    TextView mStartTimeDesc;
    @BindView(R.id.m_start_time_tv)
    TextView mStartTimeTv;
    @BindView(R.id.m_start_time_arrow)
    ImageView mStartTimeArrow;
    @BindView(R.id.m_start_time_rlt)
    RelativeLayout mStartTimeRlt;
    @BindView(R.id.m_end_time_desc)
    TextView mEndTimeDesc;
    @BindView(R.id.m_end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.m_end_time_arrow)
    ImageView mEndTimeArrow;
    @BindView(R.id.m_end_time_rlt)
    RelativeLayout mEndTimeRlt;
    @BindView(R.id.m_location_desc)
    TextView mLocationDesc;
    @BindView(R.id.m_location_tv)
    TextView mLocationTv;
    @BindView(R.id.m_location_arrow)
    ImageView mLocationArrow;
    @BindView(R.id.m_location_rlt)
    RelativeLayout mLocationRlt;
    @BindView(R.id.m_LecturerUser_desc)
    TextView mLecturerUserDesc;
    @BindView(R.id.m_LecturerUser_tv)
    TextView mLecturerUserTv;
    @BindView(R.id.m_LecturerUser_arrow)
    ImageView mLecturerUserArrow;
    @BindView(R.id.m_LecturerUser_rlt)
    RelativeLayout mLecturerUserRlt;
    @BindView(R.id.m_Credit_desc)
    TextView mCreditDesc;
    @BindView(R.id.m_Credit_tv)
    TextView mCreditTv;
    @BindView(R.id.m_Credit_arrow)
    ImageView mCreditArrow;
    @BindView(R.id.m_Credit_rlt)
    RelativeLayout mCreditRlt;
    @BindView(R.id.m_NumberUpperLimit_desc)
    TextView mNumberUpperLimitDesc;
    @BindView(R.id.m_NumberUpperLimit_tv)
    TextView mNumberUpperLimitTv;
    @BindView(R.id.m_NumberUpperLimit_arrow)
    ImageView mNumberUpperLimitArrow;
    @BindView(R.id.m_NumberUpperLimit_rlt)
    RelativeLayout mNumberUpperLimitRlt;
    @BindView(R.id.m_object_desc)
    TextView mObjectDesc;
    @BindView(R.id.m_object_tv)
    TextView mObjectTv;
    @BindView(R.id.m_object_arrow)
    ImageView mObjectArrow;
    @BindView(R.id.m_object_rlt)
    RelativeLayout mObjectRlt;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rlt_main)
    RelativeLayout rltMain;
    private GetTrainingCatagoryByConditionPresenter getTrainingCatagoryByConditionPresenter;

    /**
     * Default time text for a new plan. It is filled only when there is no "ModuleInfo" extra and
     * seeds the four time rows in setupView.
     */
    private String calendarDate = "";

    private String mTrainPlaoce = "";
    private String mCredit = "";
    private String mExternalLecturer = "";
    /**
     * Zero is the unset marker. The row stays blank, the edit screen opens empty, and onSave
     * rejects it unless type is 350.
     */
    private int mNumberUpperLimit = 0;
    /**
     * Its meaning depends on mTrainingScope. It holds a grade dictionary value, a year, project
     * group ids joined by ";", or the custom text itself.
     */
    private String mTrainingScopeValue;
    /**
     * Scope kind. It is set from the plan, from the picked dictionary's tag, or to the trainee
     * scope after choosing project groups.
     */
    private int mTrainingScope;
    /**
     * Last custom scope text. It is kept so that picking the custom entry again reopens the edit
     * screen with this text.
     */
    private String mTrainingScopeNameDefine = "";
    private List<CommonSelectInfo> mLecturers = new ArrayList<>();
    /**
     * Choices for the trainee-scope picker. For most plans these are grade dictionaries, three
     * hire years and a custom entry; for type 350 they are recruit-student dictionaries.
     */
    private List<Dictionary> mLecturerMemberDiciorys = new ArrayList<>();
    /**
     * Source type sent with the plan. It is 250 unless the intent overrides it, and 350 changes
     * which rows show, which checks run and how the scope is picked.
     */
    private int type = 250;
    private String sourceId = "";
    /**
     * 1 sends internal lecturers from mLecturers as ids. 2 sends the single external name in
     * mExternalLecturer. Each lecturer choice switches the value and clears the other source.
     */
    private int lecturerType = 1;
    /**
     * Project groups chosen as trainees for type 350. They are passed into the group picker intent
     * and replaced by its reply.
     */
    private ArrayList<ProjectGroupInfo> selectProjectGroupInfos = new ArrayList<>();
    /**
     * Id of the chosen second-level category, which is the id that gets saved.
     * firstTrainingCatagoryId holds its parent.
     */
    private String mTrainingCatagoryId = "";
    private String mOldTrainingCatagoryId = "";
    private String firstTrainingCatagoryId = "";

    /**
     * Info and dictionary lists run in parallel. Each dictionary's value is the index of its
     * category in the matching info list, which is how a picker reply is mapped back to a category
     * id.
     */
    private ArrayList<TrainingCatagoryInfo> firstLevelTrainingCatagoryInfos = new ArrayList<>();
    private ArrayList<TrainingCatagoryInfo> secondLevelTrainingCatagoryInfos = new ArrayList<>();
    private ArrayList<Dictionary> firstLevelTrainingCatagoryDictionarys = new ArrayList<>();
    private ArrayList<Dictionary> secondLevelTrainingCatagoryIDictionarys = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_edit_train_plan);
        // Binding right after inflation makes every @BindView field point at the views of this
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupView() {
        // The order matters: the mode-dependent fields are copied first, then the labels are
        // written from those fields, and only then are the scope choices built.
        super.setupView();
        sourceType = 260;
        if (m_trainPlanInfo != null) {
            mTrainingCatagoryId = m_trainPlanInfo.getTrainingCatagoryId();
            tvEditTitle.setText(R.string.modify_train_plan);
            // The plan's attachments are added as the same objects that fileInfos holds.
            // submitMemo's indexOf check and the id comparison in getDeleteOrAddFiles compare
            // against that original list.
            selectFileInfos.addAll(m_trainPlanInfo.fileInfos);
            mTrainPlaoce = m_trainPlanInfo.getTrainPlace();
            mCredit = m_trainPlanInfo.getCredit();
            mNumberUpperLimit = m_trainPlanInfo.getNumberUpperLimit();
            mLecturers.clear();
            // Each lecturer row from the server becomes an internal selection of type 1. The
            // lecturer picker and the save then treat it like a picked member.
            if (m_trainPlanInfo.getLecturerUsers() != null && m_trainPlanInfo.getLecturerUsers().getRows() != null) {
                for (M_TrainPlanInfo.LecturerUsersBean.RowsBean rowsBean : m_trainPlanInfo.getLecturerUsers().getRows()) {
                    CommonSelectInfo commonSelectInfo = new CommonSelectInfo();
                    commonSelectInfo.setName(rowsBean.getUserName());
                    commonSelectInfo.setId(rowsBean.getUserId());
                    commonSelectInfo.setType(1);
                    commonSelectInfo.setHeaderImage(rowsBean.getFaceImage());
                    mLecturers.add(commonSelectInfo);
                }
            }
            mExternalLecturer = m_trainPlanInfo.getLecturerUserNames();

            // A non-empty external name switches to external mode, so the save sends names instead
            // of ids.
            if (!RUtils.isEmpty(mExternalLecturer)) {
                lecturerType = 2;
            }
            mTrainingScopeValue = m_trainPlanInfo.getTrainingScopeValue();
            mTrainingScope = m_trainPlanInfo.getTrainingScope();
            // For a custom scope the stored value is the text itself. It is also kept as the
            // default text for the custom edit screen.
            if (mTrainingScope == M_Constant.TRAIN_SCOPE_USER_DEFINED) {
                mTrainingScopeNameDefine = mTrainingScopeValue;
            }

            // The plan stores times as seconds. They are shown as date-and-minute text, which is
            // the same text onSave and the save convert back to seconds.
            mStartTimeTv.setText(RUtils.secondToYMDHM(m_trainPlanInfo.getStartDate()));
            mEndTimeTv.setText(RUtils.secondToYMDHM(m_trainPlanInfo.getEndDate()));
            mSignUpEndDateTv.setText(RUtils.secondToYMDHM(m_trainPlanInfo.getSignUpEndDate()));
            mSignInStartDateTv.setText(RUtils.secondToYMDHM(m_trainPlanInfo.getSignInStartDate()));
            etMemoTitle.setText(m_trainPlanInfo.getTitle());
            etMemoContent.setText(m_trainPlanInfo.getContent());
        } else {
            // Create mode: start, end and sign-up end all begin at calendarDate, and sign-in opens
            // 30 minutes earlier. Date normalises the negative minute count, so 00:10 becomes
            // 23:40 on the previous day.
            tvEditTitle.setText(R.string.add_train_plan);
            mStartTimeTv.setText(calendarDate);
            mEndTimeTv.setText(calendarDate);
            Date date1 = RUtils.getDateFromStringYMDHM(calendarDate);
            date1.setMinutes(date1.getMinutes() - 30);
            mSignInStartDateTv.setText(RxTimeTool.date2String(date1, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            date1.setHours(0);
            date1.setMinutes(0);
            mSignUpEndDateTv.setText(calendarDate);
        }

        mLocationTv.setText(mTrainPlaoce);
        mCreditTv.setText(mCredit);
        mLecturerUserTv.setText(getLecturerNames());
        // A headcount of zero leaves the row blank instead of showing "0".
        if (mNumberUpperLimit != 0) {
            mNumberUpperLimitTv.setText(mNumberUpperLimit + "");
        }
        mObjectTv.setText(getTrainingScopeName());

        // These rows are hidden for type 350, which matches the headcount and sign-up checks that
        // onSave skips for that type.
        if (type == 350) {
            mLecturerMemberDiciorys.addAll(M_globalData.getInstace().getRecruitStudentTypeDictionaries());
            mNumberUpperLimitRlt.setVisibility(View.GONE);
            mSignUpEndDateRlt.setVisibility(View.GONE);
            sourceType = 350;
        } else {
            mDetailTypeOneRlt.setVisibility(View.VISIBLE);
            // Categories are fetched only when the global cache is empty. In that case
            // onGetTrainingCatagorysListener later does the same parent lookup and setup as the
            // else branch.
            if (M_globalData.getInstace().trainingCatagoryInfos.size() == 0) {
                getTrainingCatagoryByConditionPresenter.getTrainingCatagoryByCondition(new JSONObject());
            } else {
                firstTrainingCatagoryId = M_globalData.getInstace().getTrainingCatagoryParentId(mTrainingCatagoryId);
                setupTrainingCatagory();
            }
            mLecturerMemberDiciorys.addAll(M_globalData.getInstace().GradeDiciorys);
            // Tags each grade dictionary with the grade scope, so onActivityResult can map a
            // picked value back to its scope. The objects come from the global GradeDiciorys list,
            // so the tag is set on those shared objects.
            for (Dictionary dictionary : mLecturerMemberDiciorys) {
                dictionary.setTrainingScope(M_Constant.TRAIN_SCOPE_GRADLE);

            }
            // Adds the current year and the two before it, oldest first, and each value is the
            // year itself. For a current year Y the entries are Y-2, Y-1 and Y.
            for (int i = 2; i >= 0; i--) {
                Dictionary dictionary = new Dictionary();
                dictionary.setTrainingScope(M_Constant.TRAIN_SCOPE_YEAR);
                dictionary.setValue(Calendar.getInstance().get(Calendar.YEAR) - i);
                dictionary.setName(Calendar.getInstance().get(Calendar.YEAR) - i + "年入职");
                mLecturerMemberDiciorys.add(dictionary);
            }
            // Custom entry. Its value -1000 is what onViewClicked preselects while the scope is
            // user-defined, and picking it opens the free-text screen.
            Dictionary dictionary = new Dictionary();
            dictionary.setTrainingScope(M_Constant.TRAIN_SCOPE_USER_DEFINED);
            dictionary.setValue(-1000);
            dictionary.setName("自定义");
            mLecturerMemberDiciorys.add(dictionary);
        }

    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        // Both presenters get this activity as their view and reply through the success and
        // category callbacks below.
        createTrainPlanPresenter = new CreateTrainPlanPresenter(this);
        getTrainingCatagoryByConditionPresenter = new GetTrainingCatagoryByConditionPresenter(this);
    }

    @Override
    protected void setupData() {
        super.setupData();


        // The attachment grid shows the base class adapter, whose cells the click handler in
        // setupClick acts on.
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
    }

    @Override
    protected void setupIntent() {
        // "ModuleInfo" selects edit mode. Without it, the plan date extra seeds calendarDate, and
        // the current time is used when that extra is empty.
        Intent intent = getIntent();

        if (intent.hasExtra("ModuleInfo")) {
            this.m_trainPlanInfo = (M_TrainPlanInfo) intent.getSerializableExtra("ModuleInfo");
        } else {
            this.calendarDate = getIntent().getStringExtra(ConstantDataBase.FIELDNAME_PLANDATE);
            if (RUtils.isEmpty(calendarDate)) {
                this.calendarDate = TimeUtil.getCurrentTimeForSchdeule();
            }
        }
        // Source type and source id are read in both modes. The id is only sent, and only used by
        // the group picker, when the type is 350.
        if (intent.hasExtra("SourceType")) {
            this.type = intent.getIntExtra("SourceType", 250);
        }
        if (intent.hasExtra("SourceId")) {
            this.sourceId = intent.getStringExtra("SourceId");
        }
    }

    @Override
    protected void setupClick() {
        rvImageServicePathGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A cell of type 1001 opens a sheet to take a photo or pick one from the album.
                // Every other cell is an attached file.
                if (rvImageServicePathGridAdapter.getType(position) == 1001) {
                    ActionSheetDialog actionSheet = new ActionSheetDialog(M_EditTrainPlanActivity.this).builder()

                            .addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            requestMultiPermission();
                                        }
                                    })

                            .addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {

                                        @Override
                                        public void onClick(int which) {
                                            // Only the album choice sets selectType to 1 before
                                            // the storage permission request. The camera choice
                                            // leaves selectType as it was.
                                            selectType = 1;
                                            requestExternalStoragePermission();
                                        }
                                    });
                    actionSheet.setCanceledOnTouchOutside(true).setCancelable(true).show();
                } else {
                    // Registers the preview callback with the message helper first. Images and
                    // videos then open in the preview with the whole selectFileInfos list and the
                    // tapped position, and other file types are downloaded by their full path.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);
                    ProjectFileInfo projectFileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String ext = projectFileInfo.getFileExt();
                    if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                        Intent intent = new Intent(M_EditTrainPlanActivity.this, PhotoServicePreviewActivity.class);
                        intent.putExtra("photo_list", (Serializable) selectFileInfos);
                        intent.putExtra("current_position", position);
                        startActivity(intent);
                    } else {
                        RUtils.downloadFile(RxTool.getContext(), projectFileInfo.getFullFilePath());
                    }

                }
            }
        });
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void onSave() {
        // The checks run in order and stop at the first failure with a toast: title, place,
        // lecturer, credit, headcount, scope, then the three time rules.
        if (etMemoTitle.getText().toString().trim().length() == 0) {
            RxToast.showToast(getString(R.string.edit_title_tip));
            return;
        }
        if (mLocationTv.getText().toString().trim().length() == 0) {
            RxToast.showToast(getString(R.string.edit_train_place_tip));
            return;
        }
        // Either at least one internal lecturer or a non-empty external name passes this check.
        if (mLecturers.size() == 0 && RUtils.isEmpty(mExternalLecturer)) {
            RxToast.showToast(getString(R.string.edit_mLecturer_tip));
            return;
        }

        if (RUtils.isEmpty(mCredit)) {
            RxToast.showToast(getString(R.string.edit_mCredit_tip));
            return;
        }
        // A headcount of 0 means unset. Type 350 hides that row, so the headcount is not required
        // there.
        if (type != 350 && mNumberUpperLimit == 0) {
            RxToast.showToast(getString(R.string.edit_mNumberUpperLimit_tip));
            return;
        }
        if (RUtils.isEmpty(mTrainingScopeValue)) {
            RxToast.showToast(getString(R.string.edit_mTrainingScopeValue_tip));
            return;
        }
        // Times are compared as seconds parsed from the row texts, and equal values fail. End must
        // be after start, sign-up end must be before end (except for 350), and sign-in start must
        // be before start.
        if (RUtils.dateTimeStringToSecond(mEndTimeTv.getText().toString().trim()) <= RUtils.dateTimeStringToSecond(mStartTimeTv.getText().toString().trim())) {
            RxToast.showToast("结束时间必须大于开始时间");
            return;
        }
        if (type != 350 && RUtils.dateTimeStringToSecond(mEndTimeTv.getText().toString().trim()) <= RUtils
                .dateTimeStringToSecond(mSignUpEndDateTv.getText().toString().trim())) {
            RxToast.showToast("报名截止时间必须小于结束时间");
            return;
        }
        if (RUtils.dateTimeStringToSecond(mStartTimeTv.getText().toString().trim()) <= RUtils
                .dateTimeStringToSecond(mSignInStartDateTv.getText().toString().trim())) {
            RxToast.showToast("签到时间必须小于开始时间");
            return;
        }
        String content = "";
        // A new plan always gets the notice question.
        if (m_trainPlanInfo == null) {
            content = getString(R.string.is_make_notice);
        } else {
            // a plan that has already started is saved without asking about a notice
            if (RUtils.dateTimeStringToSecond(mStartTimeTv.getText().toString().trim()) <= System.currentTimeMillis() / 1000) {
                _onSaveToRemote(false);
                return;
            }
            // A notice state of 2 gets the same question as a new plan. Any other state uses the
            // text for an existing notice, with "**" replaced by the current title.
            if (m_trainPlanInfo.getNoticeState() == 2) {
                content = getString(R.string.is_make_notice);
            } else {
                content = getString(R.string.notice_exist_is_make);
                content = content.replace("**", etMemoTitle.getText().toString().trim());
            }
        }
        // The dialog cannot be dismissed with back or an outside tap, so one of the two buttons
        // always continues the save. Confirm saves with a notice and "no" saves without one.
        AlertDialog dialog = new AlertDialog.Builder(M_EditTrainPlanActivity.this)
                .setTitle(R.string.warm_tips)
                .setMessage(content)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        _onSaveToRemote(true);
                    }
                }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        _onSaveToRemote(false);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The colour is set after show because AlertDialog only returns its buttons once the
        // dialog has been shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(M_EditTrainPlanActivity.this, R.color.memo_info_blue));
    }

    private void _onSaveToRemote(boolean is) {
        // A fresh moduleRow on each call means a repeated save never carries keys over from an
        // earlier attempt.
        this.moduleRow = new JSONObject();
        try {
            // IsSendNotice is only written when it is true. A "no" answer leaves the key out
            // rather than sending false.
            if (is) {
                moduleRow.put("IsSendNotice", is);
            }

            moduleRow.put(M_ConstantDataBase.FIELDNAME_Title, etMemoTitle.getText().toString().trim());
            moduleRow.put(M_ConstantDataBase.FIELDNAME_Content, etMemoContent.getText().toString().trim());

            moduleRow.put(M_ConstantDataBase.FIELDNAME_Content, etMemoContent.getText().toString().trim());
            // Each time row's text is turned into seconds text. This is the reverse of the
            // conversion setupView applies to a loaded plan.
            moduleRow.put(M_ConstantDataBase.FIELDNAME_TrainStartDate, RUtils.dateTimeStringToSecondString(mStartTimeTv.getText().toString()));
            moduleRow.put(M_ConstantDataBase.FIELDNAME_TrainEndDate, RUtils.dateTimeStringToSecondString(mEndTimeTv.getText().toString()));
            moduleRow.put(M_ConstantDataBase.FIELDNAME_SignInStartDate, RUtils.dateTimeStringToSecondString(mSignInStartDateTv.getText().toString()));
            moduleRow.put(M_ConstantDataBase.FIELDNAME_SignUpEndDate, RUtils.dateTimeStringToSecondString(mSignUpEndDateTv.getText().toString()));
            moduleRow.put(M_ConstantDataBase.FIELDNAME_TrainPlace, mTrainPlaoce);
            moduleRow.put(M_ConstantDataBase.FIELDNAME_Credit, mCredit);
            // SourceType is always sent, while SourceId is added only for type 350.
            moduleRow.put("SourceType", type);
            if (type == 350) {
                moduleRow.put("SourceId", sourceId);
            }

            // One array is filled with either the internal ids or the single external name. The
            // other key gets an empty array, so both lecturer keys are always present.
            JSONArray mLecturerJsonArray = new JSONArray();
            if (lecturerType == 1) {
                for (CommonSelectInfo commonSelectInfo : mLecturers) {
                    mLecturerJsonArray.put(commonSelectInfo.getId());
                }
                moduleRow.put(M_ConstantDataBase.FIELDNAME_LecturerEmployeeNames, new JSONArray());
                moduleRow.put(M_ConstantDataBase.FIELDNAME_LecturerEmployeeIds, mLecturerJsonArray);
            } else if (lecturerType == 2) {
                mLecturerJsonArray.put(mExternalLecturer);
                moduleRow.put(M_ConstantDataBase.FIELDNAME_LecturerEmployeeIds, new JSONArray());
                moduleRow.put(M_ConstantDataBase.FIELDNAME_LecturerEmployeeNames, mLecturerJsonArray);
            }
            moduleRow.put(M_ConstantDataBase.FIELDNAME_NumberUpperLimit, mNumberUpperLimit);
            moduleRow.put(M_ConstantDataBase.FIELDNAME_TrainingScope, mTrainingScope);
            moduleRow.put(M_ConstantDataBase.FIELDNAME_TrainingScopeValue, mTrainingScopeValue);
            moduleRow.put(M_ConstantDataBase.FIELDNAME_TrainingCatagoryId, mTrainingCatagoryId);


            // This must run before RServerFile is rebuilt, because it appends the removed files to
            // deleteAttachFileIdList and the next lines copy them over.
            getDeleteOrAddFiles();

            // RServerFile starts with the deletion rows (RecordState 3). submitMemo then appends
            // the kept and new files to the same array.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void submitMemo() {
        // With new files pending, this only calls uploadFiles. Otherwise every selected file
        // becomes a row in RServerFile and the plan is sent.
        if (addFileInfos.size() > 0) {
            this.uploadFiles();
        } else {
            // ItemIndex is reset and incremented before each row, so positions are 1-based in the
            // order of selectFileInfos.
            ItemIndex = 0;
            try {
                boolean isIndexChangeOrNewFiles = false;
                for (ProjectFileInfo selectFileInfo : selectFileInfos) {
                    ItemIndex++;
                    JSONObject subObj = new JSONObject();
                    subObj.put("FullFileURL", selectFileInfo.getFullFileURL());
                    subObj.put("FullFilePreview", selectFileInfo.getFullFilePreview());
                    subObj.put("FileName", selectFileInfo.getFileName());
                    subObj.put("FileType", selectFileInfo.getFileType());
                    subObj.put("FileName", selectFileInfo.getFileName());
                    subObj.put("FileSource", selectFileInfo.getFileSource());
                    subObj.put("FileExt", selectFileInfo.getFileExt());
                    subObj.put("FileSize", selectFileInfo.getFileSize());
                    subObj.put("ItemIndex", ItemIndex);
                    // A local path marks a file that is new to the plan. It is sent with
                    // RecordState 1 along with its source id and id.
                    if (!RUtils.isEmpty(selectFileInfo.getLocalPath())) {
                        isIndexChangeOrNewFiles = true;
                        subObj.put("FileSourceId", selectFileInfo.getFileSourceId());
                        subObj.put("Id", selectFileInfo.getId());
                        subObj.put("RecordState", 1);
                    } else {
                        subObj.put("Id", selectFileInfo.getId());
                        // A kept file gets RecordState 2 only when its position changed.
                        // Reordering [A, B] to [B, A] gives B ItemIndex 1 against an original
                        // index of 1 + 1 = 2, so both files are marked. Unmoved files carry no
                        // RecordState.
                        if (m_trainPlanInfo != null && ItemIndex != m_trainPlanInfo.fileInfos.indexOf(selectFileInfo) + 1) {
                            subObj.put("RecordState", 2);
                            isIndexChangeOrNewFiles = true;
                        }
                    }

                    RServerFile.put(subObj);
                }
                // The file list is attached under "Rows" only when something is new, moved or
                // deleted. An untouched list sends no RServerFile at all.
                if (isIndexChangeOrNewFiles || deleteFileInfos.size() > 0) {
                    JSONObject jo = new JSONObject();
                    jo.put("Rows", RServerFile);
                    moduleRow.put("RServerFile", jo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A loaded plan is modified by its id, and otherwise a new plan is added.
            if (m_trainPlanInfo == null) {
                createMemo();
            } else {
                modifyMemo();
            }
        }
    }

    @Override
    public void createMemo() {
        createTrainPlanPresenter.addTraining(moduleRow);
    }

    @Override
    public void modifyMemo() {
        createTrainPlanPresenter.modifyTraining(m_trainPlanInfo.getId(), moduleRow);
    }

    @Override
    public void getDeleteOrAddFiles() {
        // Both lists are cleared first, so each save rebuilds the comparison from the current
        // selection.
        deleteFileInfos.clear();
        addFileInfos.clear();
        //1、找出删除的图片
        // 判断新选择的图片和原来的图片是否有共同的
        if (m_trainPlanInfo != null) {
            // First pass: each original file whose id is not among the selected files has been
            // removed. cunzai is reset for every file.
            boolean cunzai = false;
            for (ProjectFileInfo projectFileInfo : m_trainPlanInfo.fileInfos) {
                cunzai = false;
                for (ProjectFileInfo seprojectFileInfo : selectFileInfos) {
                    if (projectFileInfo.getId().equals(seprojectFileInfo.getId())) {
                        cunzai = true;
                        break;
                    }
                }
                if (!cunzai) {
                    // 说明删除了那个文件
                    deleteFileInfos.add(projectFileInfo);
                }
            }

            //2.拿到新增的文件
            for (ProjectFileInfo projectFileInfo : selectFileInfos) {
                // Second pass: each selected file whose id is not among the original files is new
                // and goes to addFileInfos.
                cunzai = false;
                for (ProjectFileInfo seprojectFileInfo : m_trainPlanInfo.fileInfos) {
                    if (projectFileInfo.getId().equals(seprojectFileInfo.getId())) {
                        cunzai = true;
                        break;
                    }
                }
                if (!cunzai) {
                    addFileInfos.add(projectFileInfo);
                }
            }

        } else {
            // In create mode every selected file counts as new.
            addFileInfos.addAll(selectFileInfos);
        }

        // Each removed file becomes an {Id, RecordState 3} row in deleteAttachFileIdList, which
        // _onSaveToRemote copies into RServerFile.
        if (deleteFileInfos.size() > 0) {
            try {
                for (ProjectFileInfo deleteFileInfo : deleteFileInfos) {
                    JSONObject jobj = new JSONObject();
                    jobj.put("Id", deleteFileInfo.getId());
                    jobj.put("RecordState", 3);
                    deleteAttachFileIdList.put(jobj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void openCamera() {
        // Opens the camera screen with video turned off under request code 100. This class's
        // result switch has no case for 100, so only the super call sees that reply.
        Intent intent = new Intent(M_EditTrainPlanActivity.this, CameraActivity.class);
        intent.putExtra(Constant.canVideo, false);
        startActivityForResult(intent, 100);
    }

    @OnClick({R.id.btn_save, R.id.m_Credit_rlt, R.id.m_LecturerUser_rlt, R.id.m_NumberUpperLimit_rlt, R.id.m_SignInStartDate_rlt, R.id
            .m_SignUpEndDate_rlt, R.id.m_detail_type_one_rlt, R.id.m_detail_type_two_rlt, R.id.m_end_time_rlt, R.id.m_location_rlt, R.id
            .m_object_rlt, R.id.m_start_time_rlt})
    public void onViewClicked(View view) {
        // Both text fields lose focus before any dialog or screen opens.
        etMemoContent.clearFocus();
        etMemoTitle.clearFocus();
        switch (view.getId()) {
            case R.id.btn_save:
                onSave();

                break;

            case R.id.m_Credit_rlt:
                gotoEditActivity(M_ConstantDataBase.FIELDNAME_Credit, getString(R.string.m_credit), mCredit);
                break;
            case R.id.m_LecturerUser_rlt:
                // Internal opens the member picker. External opens the free-text screen with the
                // current external name, and its reply arrives under FIELDNAME_Lecturer.
                final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(M_EditTrainPlanActivity.this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);

                actionSheetDialog.addSheetItem("内部讲师", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectLecturer();
                            }
                        }).addSheetItem("外部讲师", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                gotoEditActivity(M_ConstantDataBase.FIELDNAME_Lecturer, getString(R.string.lecturer),
                                        mExternalLecturer);
                            }
                        }).show();

                break;
            case R.id.m_NumberUpperLimit_rlt:
                // An unset headcount (0) is passed as empty text so the edit screen starts blank.
                gotoEditActivity(M_ConstantDataBase.FIELDNAME_NumberUpperLimit, getString(R.string
                        .m_NumberUpperLimit_), mNumberUpperLimit == 0 ? "" : mNumberUpperLimit + "");
                break;
            case R.id.m_SignInStartDate_rlt:
                showDatePicker(mSignInStartDateDesc.getText().toString(), mSignInStartDateTv);
                break;
            case R.id.m_SignUpEndDate_rlt:
                showDatePicker(mSignUpEndDateDesc.getText().toString(), mSignUpEndDateTv);
                break;
            case R.id.m_detail_type_one_rlt:
                // "firstTrainingCatagoryId" is a key local to this screen that onActivityResult
                // checks first. The current parent's index is preselected, or -1, which is the
                // blank entry.
                gotoSelectDictoryWithoutBlank("firstTrainingCatagoryId", getString(R.string.m_type), firstLevelTrainingCatagoryDictionarys, getFirstLevelTrainingCatagoryDictionaryValue());
                break;
            case R.id.m_detail_type_two_rlt:
                // The preselected value is the current child's index in the second-level list, or
                // -1 when there is none.
                gotoSelectDictoryWithoutBlank(M_ConstantDataBase.FIELDNAME_TrainingCatagoryId, getString(R.string.m_type), secondLevelTrainingCatagoryIDictionarys, getSecondLevelTrainingCatagoryDictionaryValue());

                break;
            case R.id.m_end_time_rlt:
                showDatePicker(mEndTimeDesc.getText().toString(), mEndTimeTv);
                break;
            case R.id.m_location_rlt:
                gotoEditActivity(M_ConstantDataBase.FIELDNAME_TrainPlace, getString(R.string.m_train_place_), mTrainPlaoce);
                break;
            case R.id.m_object_rlt:
                // While the scope is custom, the custom entry (-1000) is preselected. Type 350
                // opens the project group picker (route "327") with the current groups. Any other
                // type preselects the current value parsed as a number, or -1 when it is empty.
                if (mTrainingScope == M_Constant.TRAIN_SCOPE_USER_DEFINED) {
                    gotoSelectDictoryWithoutBlank(M_ConstantDataBase.FIELDNAME_LecturerMember, getString(R.string.m_train_object), mLecturerMemberDiciorys, -1000);
                } else {
                    if (type == 350) {
                        Intent intent = new Intent();
                        intent.putExtra("ProjectId", sourceId);
                        intent.putExtra("ProjectGroups", selectProjectGroupInfos);
                        intent.putExtra("Title", getString(R.string.m_train_object));
                        intent.putExtra("AdapterSelectType", 2);

                        switchToActivityForResult("327", intent, SELECT_PROJECTGROUP);
                    } else {
                        gotoSelectDictoryWithoutBlank(M_ConstantDataBase.FIELDNAME_LecturerMember, getString(R.string.m_train_object),
                                mLecturerMemberDiciorys, Integer.parseInt(RUtils.isEmpty(mTrainingScopeValue) ? "-1" : mTrainingScopeValue + ""));
                    }
                }
                break;
            case R.id.m_start_time_rlt:
                showDatePicker(mStartTimeDesc.getText().toString(), mStartTimeTv);
                break;
        }
    }

    /**
     * Passes the current internal lecturers as the preselection. The reply comes back under
     * request code 3 with the new list in "SelectData".
     */
    private void selectLecturer() {
        Intent intent = new Intent();
        intent.putExtra("AdapterSelectType", 2);
        intent.putExtra("SelectData", (Serializable) mLecturers);
        intent.putExtra("SelectFriend", false);
        intent.putExtra("TitleText", getString(R.string.select_lecturer));
        switchToActivityForResult("30", intent, 3);
    }

    /**
     * The row's current "yyyy-MM-dd HH:mm" text seeds the dialog, and the row's description label
     * becomes its title. The dialog picks down to the minute within its year limit.
     */
    private void showDatePicker(String title, final TextView textView) {
        RxKeyboardTool.hideSoftInput(M_EditTrainPlanActivity.this);
        DatePickDialog dialog = new DatePickDialog(this);
        Date date = RxTimeTool.string2Date("yyyy-MM-dd HH:mm", textView.getText().toString().trim());
        dialog.setStartDate(date);

        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle(title);
        //设置类型
        dialog.setType(DateType.TYPE_YMDHM);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String newdate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()));
                // The picked time is written only to the tapped row. Changing the start row also
                // moves the related rows.
                textView.setText(newdate);
                // A new start keeps the end's time of day but moves the end to the new day.
                // Sign-up end becomes the new start and sign-in 30 minutes before it, so a start
                // of 14:00 with an end showing 16:30 gives end 16:30, sign-up 14:00 and sign-in
                // 13:30 on that day.
                if (textView == mStartTimeTv) {
                    mEndTimeTv.setText(RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())) + " " +
                            mEndTimeTv.getText().toString().trim().split(" ")[1]);
                    mSignUpEndDateTv.setText(newdate);
                    // The picked Date is shifted only after newdate has been formatted, so only
                    // the sign-in row gets the earlier time.
                    date.setMinutes(date.getMinutes() - 30);
                    mSignInStartDateTv.setText(RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));

                }
            }
        });
        dialog.show();
    }

    /**
     * The edit screen replies with the same "keyname" and the edited "value". onActivityResult
     * uses the key to decide which field the text belongs to.
     */
    public void gotoEditActivity(String key, String keydesc, String value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", key); //key
        intent.putExtra("keydesc", keydesc); //名称
        intent.putExtra("value", value); //value
        switchToActivityForResult("358", intent, MODIFY_DETAIL);

    }

    private void gotoSelectDictory(String keyName, String keyDesc, List<Dictionary> dictionaries, int value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", keyName);
        intent.putExtra("keydesc", keyDesc);
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) dictionaries);
        intent.putExtra("value", value);
        switchToActivityForResult("360", intent, MODIFY_DICTORY);
    }

    /**
     * Works like gotoSelectDictory but also tells the picker that no blank entry is wanted. The
     * value is the dictionary value to preselect.
     */
    private void gotoSelectDictoryWithoutBlank(String keyName, String keyDesc, List<Dictionary> dictionaries, int value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", keyName);
        intent.putExtra("keydesc", keyDesc);
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) dictionaries);
        intent.putExtra("value", value);
        intent.putExtra(M_ConstantDataBase.INTENT_need_blank, false);
        switchToActivityForResult("360", intent, MODIFY_DICTORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK replies are handled, so a cancelled screen leaves all fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_DETAIL:
                case MODIFY_DICTORY:
                    // Both screens reply with text. For a dictionary pick, the value is the picked
                    // dictionary's value written as a number.
                    String keyname = data.getStringExtra("keyname");
                    String editValue = data.getStringExtra("value");
                    if ("firstTrainingCatagoryId".equals(keyname)) {
                        // -1 is the blank entry, so both parent and child are cleared. The title
                        // is cleared only if it still equals the automatic "parent-child" title of
                        // the old category.
                        if (Integer.parseInt(editValue) == -1) {
                            firstTrainingCatagoryId = "";
                            String oldTtitle = M_globalData.getInstace().getTrainingCatagoryParentName(mTrainingCatagoryId) + "-" + M_globalData.getInstace().getTrainingCatagoryName(mTrainingCatagoryId);
                            if (etMemoTitle.getText().toString().trim().equals(oldTtitle)) {
                                etMemoTitle.setText("");
                            }
                            mTrainingCatagoryId = "";
                            setupTrainingCatagory();
                        } else {

                            // Any other value is an index into firstLevelTrainingCatagoryInfos.
                            // Switching to a different parent drops the child and its automatic
                            // title, while picking the same parent keeps the child.
                            if (!firstTrainingCatagoryId.equals(firstLevelTrainingCatagoryInfos.get(Integer.parseInt(editValue)).getId())) {
                                String oldTtitle = M_globalData.getInstace().getTrainingCatagoryParentName(mTrainingCatagoryId) + "-" + M_globalData.getInstace().getTrainingCatagoryName(mTrainingCatagoryId);
                                if (etMemoTitle.getText().toString().trim().equals(oldTtitle)) {
                                    etMemoTitle.setText("");
                                }
                                mTrainingCatagoryId = "";
                            }
                            firstTrainingCatagoryId = firstLevelTrainingCatagoryInfos.get(Integer.parseInt(editValue)).getId();
                            setupTrainingCatagory();
                        }
                    } else if (M_ConstantDataBase.FIELDNAME_TrainingCatagoryId.equals(keyname)) {
                        // The old automatic title is worked out before mTrainingCatagoryId
                        // changes, so it names the previous child.
                        String oldTtitle = M_globalData.getInstace().getTrainingCatagoryParentName(mTrainingCatagoryId) + "-" + M_globalData.getInstace().getTrainingCatagoryName(mTrainingCatagoryId);
                        // The reply value is an index into secondLevelTrainingCatagoryInfos,
                        // because those dictionaries are valued by position.
                        mTrainingCatagoryId = secondLevelTrainingCatagoryInfos.get(Integer.parseInt(editValue)).getId();

                        setupTrainingCatagory();

                        // A title the user typed is kept by leaving the switch here. An empty
                        // title, or one that still equals the old automatic title, is replaced
                        // with "parent-child" for the new category.
                        if (etMemoTitle.getText().toString().trim().length() != 0) {
                            if (!etMemoTitle.getText().toString().trim().equals(oldTtitle)) {
                                break;
                            }
                        }
                        etMemoTitle.setText(M_globalData.getInstace().getTrainingCatagoryParentName(mTrainingCatagoryId) + "-" + M_globalData
                                .getInstace().getTrainingCatagoryName(mTrainingCatagoryId));
                    } else if (M_ConstantDataBase.FIELDNAME_TrainingScopeValue.equals(keyname)) {
                        // This is the reply from the custom-text edit screen opened by the custom
                        // scope branch further down. The text becomes both the value and the
                        // remembered custom name.
                        mTrainingScopeValue = editValue;
                        mTrainingScopeNameDefine = editValue;
                        mObjectTv.setText(mTrainingScopeValue);
                    } else if (M_ConstantDataBase.FIELDNAME_TrainPlace.equals(keyname)) {
                        mTrainPlaoce = editValue;
                        mLocationTv.setText(mTrainPlaoce);
                    } else if (M_ConstantDataBase.FIELDNAME_Credit.equals(keyname)) {
                        mCredit = editValue;
                        // A trailing dot is completed, so "3." becomes "3.0".
                        if (mCredit.endsWith(".")) {
                            mCredit = mCredit + "0";
                        }
                        mCreditTv.setText(mCredit);
                    } else if (M_ConstantDataBase.FIELDNAME_NumberUpperLimit.equals(keyname)) {
                        // Integer.parseInt requires the reply for this key to be a whole number.
                        mNumberUpperLimit = Integer.parseInt(editValue);
                        mNumberUpperLimitTv.setText(editValue);
                    } else if (M_ConstantDataBase.FIELDNAME_LecturerMember.equals(keyname)) {
                        // The value is the picked dictionary value. The loop takes the scope tag
                        // of the first dictionary with that value, and if none matches the
                        // previous scope stays.
                        mTrainingScopeValue = editValue;
                        for (Dictionary dictionary : mLecturerMemberDiciorys) {
                            if (dictionary.getValue() == Integer.parseInt(editValue)) {
                                mTrainingScope = dictionary.getTrainingScope();
                                break;
                            }
                        }
                        // Picking the custom entry swaps the value -1000 for the last custom text
                        // and opens the edit screen for new text. That reply arrives under
                        // FIELDNAME_TrainingScopeValue.
                        if (mTrainingScope == M_Constant.TRAIN_SCOPE_USER_DEFINED) {
                            mTrainingScopeValue = mTrainingScopeNameDefine;
                            gotoEditActivity(M_ConstantDataBase.FIELDNAME_TrainingScopeValue, getString(R.string.m_train_object), mTrainingScopeNameDefine);
                            mObjectTv.setText(getTrainingScopeName());
                        } else {
                            mObjectTv.setText(getTrainingScopeName());
                        }
                    } else if (M_ConstantDataBase.FIELDNAME_Lecturer.equals(keyname)) {
                        // An external name replaces any internal lecturers, so getLecturerNames
                        // shows the name and the save sends it.
                        this.mExternalLecturer = editValue;
                        lecturerType = 2;
                        mLecturers.clear();
                        mLecturerUserTv.setText(getLecturerNames());
                    }
                    break;
                case 3:
                    // The picked members replace the list and the external name is cleared,
                    // switching the save back to ids.
                    this.mLecturers = (ArrayList<CommonSelectInfo>) data.getSerializableExtra("SelectData");
                    lecturerType = 1;
                    mExternalLecturer = "";
                    mLecturerUserTv.setText(getLecturerNames());
                    break;
                case SELECT_PROJECTGROUP:
                    if (data.hasExtra("ProjectGroups")) {
                        // The group list is replaced whenever the extra is present. Only a
                        // non-empty selection switches the scope to trainees and stores the ids,
                        // though.
                        this.selectProjectGroupInfos = (ArrayList<ProjectGroupInfo>) data.getSerializableExtra("ProjectGroups");
                        if (selectProjectGroupInfos.size() > 0) {
                            this.mTrainingScope = M_Constant.TRAIN_SCOPE_TRAINEE;
                            this.mTrainingScopeValue = getProjectGroupIds();
                            mObjectTv.setText(RUtils.getProjectGroupNames(selectProjectGroupInfos));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins the group ids with ";", so ids 7 and 9 give "7;9". An empty list gives an empty
     * string.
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

    /**
     * Joins internal lecturer names with commas, so A and B give "A,B". With no internal lecturers
     * it returns the external name instead.
     */
    public String getLecturerNames() {
        String names = "";
        for (CommonSelectInfo commonSelectInfo : mLecturers) {
            names += commonSelectInfo.getName() + ",";
        }
        if (names.length() > 0) {
            names = names.substring(0, names.length() - 1);
        }
        if (RUtils.isEmpty(names)) {
            names = mExternalLecturer;
        }
        return names;
    }

    /**
     * An empty value gives an empty label. A grade value is looked up in the global grade
     * dictionaries, a year gets the hire-year suffix, and custom text is shown as it is.
     */
    public String getTrainingScopeName() {
        String CustomScopeName = "";
        if (!RUtils.isEmpty(mTrainingScopeValue)) {


            if (this.mTrainingScope == M_Constant.TRAIN_SCOPE_GRADLE) {
                CustomScopeName = M_globalData.getInstace().getDictoryByValue(Integer.parseInt(mTrainingScopeValue),
                        M_globalData.getInstace().GradeDiciorys);
            } else if (mTrainingScope == M_Constant.TRAIN_SCOPE_YEAR) {
                CustomScopeName = mTrainingScopeValue + "年入职";
            } else if (mTrainingScope == M_Constant.TRAIN_SCOPE_TRAINEE) {
                // For trainee scope the names come from the loaded plan's stored groups. Those
                // groups also replace selectProjectGroupInfos, so the group picker starts from
                // them.
                if (m_trainPlanInfo.getTrainingScopeName() != null) {
                    List<ProjectGroupInfo> projectGroupInfos = m_trainPlanInfo.getTrainingScopeName().getRows();
                    if (projectGroupInfos != null) {
                        this.selectProjectGroupInfos = (ArrayList<ProjectGroupInfo>) projectGroupInfos;
                        CustomScopeName = RUtils.getProjectGroupNames((ArrayList<ProjectGroupInfo>) projectGroupInfos);
                    }

                }
            } else if (mTrainingScope == M_Constant.TRAIN_SCOPE_USER_DEFINED) {
                CustomScopeName = mTrainingScopeValue;
            }
        } else {
            return "";
        }

        return RUtils.filerEmpty(CustomScopeName);
    }

    @Override
    public void onCreateTrainSuccess() {
        RxToast.showToast(R.string.create_train_plan_success);
        // Returns RESULT_OK to the caller before closing. The modify callback below does the same.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onModifyTrainSuccess() {
        RxToast.showToast(R.string.modify_train_plan_success);
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onGetTrainingCatagorysListener(ArrayList<TrainingCatagoryInfo> trainingCatagoryInfos) {
        // Ignores the passed list and reads the global cache instead, then resolves the parent of
        // the current category.
        firstTrainingCatagoryId = M_globalData.getInstace().getTrainingCatagoryParentId(mTrainingCatagoryId);
        setupTrainingCatagory();
    }

    public void setupTrainingCatagory() {
        // Both lists are rebuilt from the current parent before the labels are set. The second row
        // is shown only while a parent is chosen.
        getFirstLevelTrainingCatagory();
        getSecondLevelTrainingCatagory();

        mDetailTypeOneTv.setText(M_globalData.getInstace().getTrainingCatagoryName(firstTrainingCatagoryId));
        mDetailTypeTwoTv.setText(M_globalData.getInstace().getTrainingCatagoryName(mTrainingCatagoryId));

        if (!RUtils.isEmpty(firstTrainingCatagoryId)) {
            mDetailTypeTwoRlt.setVisibility(View.VISIBLE);
        } else {
            mDetailTypeTwoRlt.setVisibility(View.GONE);
        }
    }

    public void getFirstLevelTrainingCatagory() {
        firstLevelTrainingCatagoryInfos.clear();
        firstLevelTrainingCatagoryDictionarys.clear();
        // A blank entry valued -1 comes first, then each root category (empty parent id) valued by
        // its index. Roots X and Y give [blank -1, X 0, Y 1].
        Dictionary dictionary = new Dictionary();
        dictionary.setName("空");
        dictionary.setValue(-1);
        firstLevelTrainingCatagoryDictionarys.add(0, dictionary);
        for (TrainingCatagoryInfo trainingCatagoryInfo : M_globalData.getInstace().trainingCatagoryInfos) {
            if (RUtils.isEmpty(trainingCatagoryInfo.getParentId())) {
                Dictionary cataDictionary = new Dictionary();
                cataDictionary.setName(trainingCatagoryInfo.getName());
                cataDictionary.setValue(firstLevelTrainingCatagoryInfos.size());
                firstLevelTrainingCatagoryDictionarys.add(cataDictionary);
                firstLevelTrainingCatagoryInfos.add(trainingCatagoryInfo);
            }
        }

    }

    /**
     * Returns the parent's index, or -1 when no parent matches, which preselects the blank entry.
     */
    public int getFirstLevelTrainingCatagoryDictionaryValue() {
        for (int i = 0; i < firstLevelTrainingCatagoryInfos.size(); i++) {
            if (firstLevelTrainingCatagoryInfos.get(i).getId().equals(firstTrainingCatagoryId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the child's index among the current parent's children, or -1 when the child is not
     * among them.
     */
    public int getSecondLevelTrainingCatagoryDictionaryValue() {
        for (int i = 0; i < secondLevelTrainingCatagoryInfos.size(); i++) {
            if (secondLevelTrainingCatagoryInfos.get(i).getId().equals(mTrainingCatagoryId)) {
                return i;
            }
        }
        return -1;
    }

    public void getSecondLevelTrainingCatagory() {
        secondLevelTrainingCatagoryInfos.clear();
        secondLevelTrainingCatagoryIDictionarys.clear();
        for (TrainingCatagoryInfo trainingCatagoryInfo : M_globalData.getInstace().trainingCatagoryInfos) {
            // Only children of the current parent are listed, with no blank entry, so each value
            // equals its position in the list.
            if (trainingCatagoryInfo.getParentId().equals(firstTrainingCatagoryId)) {
                Dictionary cataDictionary = new Dictionary();
                cataDictionary.setName(trainingCatagoryInfo.getName());
                cataDictionary.setValue(secondLevelTrainingCatagoryIDictionarys.size());
                secondLevelTrainingCatagoryIDictionarys.add(cataDictionary);
                secondLevelTrainingCatagoryInfos.add(trainingCatagoryInfo);
            }
        }
    }
}
