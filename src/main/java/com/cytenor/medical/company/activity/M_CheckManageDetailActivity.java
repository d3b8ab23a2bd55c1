/*
 * Shows one leave or attendance record fetched by id, and lets the user review it, edit or delete
 * it, and change its attachments. setupIntent reads the extras, and setupPresenter builds the two
 * presenters that setupView then needs to request the record. getLeaveApplyInfoOnSuccess stores
 * the record, resets type and the leave-type dictionary from it, and calls setupData to fill the
 * views. Approving a record whose type is 350 goes through onSave, getDeleteOrAddFiles, submitMemo
 * and modifyMemo, and then modifyLeaveApplyOnSuccess sends the approval. These steps share the
 * moduleRow, RServerFile and file lists inherited from BaseWriteMemoActivity.
 */
package com.cytenor.medical.company.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.project.ProjectFileGroup;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.adapter.ImageServicePathGridAdapter;
import com.cytenor.bedrock.project.adapter.ProjectFileGroupAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.CreateLeaveApplyPresenter;
import com.cytenor.medical.company.presenter.GetLeaveApplyInfoPresenter;
import com.cytenor.medical.company.view.CreateLeaveApplyView;
import com.cytenor.medical.company.view.GetLeaveApplyInfoView;
import com.vondear.rxtools.RxDataTool;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M_CheckManageDetailActivity extends BaseWriteMemoActivity implements GetLeaveApplyInfoView, ProjectFileGroupAdapter.OnItemClickListener, CreateLeaveApplyView {

    @BindView(R.id.m_check_manage_tt)
    TemplateTitle mCheckManageTt;
    @BindView(R.id.m_leave_type_tv)
    TextView mLeaveTypeTv;
    @BindView(R.id.m_start_date_tv)
    TextView mStartDateTv;
    @BindView(R.id.m_end_date_tv)
    TextView mEndDateTv;
    @BindView(R.id.m_day_number_tv)
    TextView mDayNumberTv;
    @BindView(R.id.memo_content_tv)
    TextView memoContentTv;
    @BindView(R.id.m_check_record_rlt)
    RelativeLayout mCheckRecordRlt;
    @BindView(R.id.bottom_menu_llt)
    LinearLayout bottomMenuLlt;
    @BindView(R.id.lv_memo_files)
    MyListView lvMemoFiles;
    @BindView(R.id.m_reject_btn)
    TextView mRejectBtn;
    @BindView(R.id.m_pass_btn)
    TextView mPassBtn;
    @BindView(R.id.reject_reason_tv)
    TextView rejectReasonTv;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;

    /**
     * Starts empty so that moduleRow and the edit intent still get a value when the SourceId extra
     * is absent.
     */
    private String sourceId = "";
    /**
     * The record id taken from the "Id" extra; getCheckManage sends it to the presenter on every
     * load and reload.
     */
    private String id;
    /**
     * Null until the first load succeeds; click handlers that can run before then check it for
     * null.
     */
    private CheckManageInfo checkManageInfo;

    public ArrayList<ProjectFileGroup> projectFileGroups = new ArrayList<>();
    private ProjectFileGroupAdapter projectFileGroupAdapter;
    private GetLeaveApplyInfoPresenter getLeaveApplyInfoPresenter;
    private CreateLeaveApplyPresenter createLeaveApplyPresenter;
    //请假类型
    private ArrayList<Dictionary> leaveTypeDictionaries;
    /**
     * First read from the SourceType extra, then replaced by the loaded record's own source type.
     * It picks the dictionary, the title, the reason text and the pass-button path.
     */
    private int type;
    /**
     * Passed on to the edit screen; set from the extra, but forced to true for outer users
     * whatever the extra says.
     */
    private boolean isTeacher;

    /**
     * Request code for the edit screen; onActivityResult matches it to reload the record.
     */
    private final static int MODIFY_CHECK_MANAGE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_check_manage_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();
        // Sets the inherited sourceType before the rest of the intent is read.
        sourceType = 600;
        Intent intent = getIntent();
        id = intent.getStringExtra("Id");
        // When the SourceType extra is missing, type stays 0 and leaveTypeDictionaries stays null
        // until the record loads and getLeaveApplyInfoOnSuccess sets both.
        if (intent.hasExtra("SourceType")) {
            type = intent.getIntExtra("SourceType", 250);
            if (type == 350) {
                leaveTypeDictionaries = M_globalData.getInstace().leaveTypeDictionaries;
            } else {
                leaveTypeDictionaries = M_globalData.getInstace().leaveTypeEmployeeDictionaries;
            }
        }
        if (intent.hasExtra("SourceId")) {
            sourceId = intent.getStringExtra("SourceId");
        }

        if (intent.hasExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER)) {
            isTeacher = intent.getBooleanExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER, false);
        }
        // Outer users are checked after the extra, so their flag ends up true even when the extra
        // says false.
        if (GlobalData.getInstace().user.isOuter()) {
            isTeacher = true;
        }
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        getLeaveApplyInfoPresenter = new GetLeaveApplyInfoPresenter(this);
        createLeaveApplyPresenter = new CreateLeaveApplyPresenter(this);
    }


    @Override
    protected void setupView() {
        super.setupView();
        mCheckManageTt.setMoreImg(R.mipmap.more_point_icon);
        // The adapter holds a reference to projectFileGroups itself, which is why setupData
        // refills that list in place and then calls notifyDataSetChanged instead of replacing it.
        projectFileGroupAdapter = new ProjectFileGroupAdapter(this);
        projectFileGroupAdapter.setCompanyAppGroups(projectFileGroups);
        projectFileGroupAdapter.setOnItemClickListener(this);
        lvMemoFiles.setAdapter(projectFileGroupAdapter);
        // Starts the load here, so getLeaveApplyInfoPresenter must already exist from
        // setupPresenter.
        getCheckManage();
    }

    private void getCheckManage() {
        getLeaveApplyInfoPresenter.getLeaveApplyInfo(id);
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        mCheckManageTt.setMoreImgAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });

        // Handles taps on the editable attachment grid. A cell whose type is 1001 opens the
        // picker, and any other cell previews or downloads the file at that position in
        // selectFileInfos.
        rvImageServicePathGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (rvImageServicePathGridAdapter.getType(position) == 1001) {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(M_CheckManageDetailActivity.this).builder().
                            addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    requestMultiPermission();
                                }
                            }).addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // selectType tells the inherited storage-permission flow which
                                    // kind of media to pick: 1 for pictures here, 2 for videos
                                    // below.
                                    selectType = 1;
                                    requestExternalStoragePermission();
                                }
                            }).addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    selectType = 2;
                                    requestExternalStoragePermission();
                                }
                            });
                    actionSheetDialog.setCanceledOnTouchOutside(true)
                            .setCancelable(true)
                            .show();
                } else {
                    // The inherited preview callback is registered with MessageEventHelper before
                    // the preview screen starts.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);
                    ProjectFileInfo projectFileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String ext = projectFileInfo.getFileExt();
                    if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                        Intent intent = new Intent(M_CheckManageDetailActivity.this, PhotoServicePreviewActivity.class);
                        // The whole selectFileInfos list is passed with the tapped position, so
                        // the preview can page through every attachment and starts at the one
                        // tapped.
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
    protected void setupData() {
        // Does nothing until a record is loaded, so an early call from the base class is harmless.
        if (checkManageInfo != null) {
            if (type == 350) {
                mCheckManageTt.setTitleText("考勤管理详情");
            } else {
                mCheckManageTt.setTitleText("请假申请详情");
            }
            // Uses the member names when there are any, and falls back to the creator's name when
            // they join to an empty string.
            String userNames = RUtils.getUserNames(checkManageInfo.memberInfos);
            if (RUtils.isEmpty(userNames)) {
                userNames = checkManageInfo.getCreatePersonName();
            }
            // selectFileInfos is refilled here from the loaded fileInfos, and it is what
            // getDeleteOrAddFiles compares against them.
            selectFileInfos.clear();
            selectFileInfos.addAll(checkManageInfo.fileInfos);
            mNameTv.setText(userNames);
            // The lookup needs the dictionary that matches type, which getLeaveApplyInfoOnSuccess
            // sets right before calling this method.
            mLeaveTypeTv.setText(M_globalData.getInstace().getDictoryByValue(
                    checkManageInfo.getType(), leaveTypeDictionaries));
            mStartDateTv.setText(RUtils.secondToDate(checkManageInfo.getLeaveStartDate()));
            mEndDateTv.setText(RUtils.secondToDate(checkManageInfo.getLeaveEndDate()));
            // Appending an empty string turns the day count into text; passing the number alone to
            // setText would be read as a string resource id.
            mDayNumberTv.setText(checkManageInfo.getLeaveDays() + "");
            memoContentTv.setText(checkManageInfo.getContent());

            projectFileGroups.clear();
            projectFileGroups.addAll(checkManageInfo.projectFileGroups);
            projectFileGroupAdapter.notifyDataSetChanged();
            // The approve/reject bar and the title's more button are shown or hidden separately,
            // each by its own flag from the record.
            if (isShowCheckMenu()) {
                bottomMenuLlt.setVisibility(View.VISIBLE);
            } else {
                bottomMenuLlt.setVisibility(View.GONE);
            }
            if (checkManageInfo.showMenu()) {
                mCheckManageTt.setMoreImgVisibility(View.VISIBLE);
            } else {
                mCheckManageTt.setMoreImgVisibility(View.GONE);
            }
            // When the record allows adding files, the editable grid fed by selectFileInfos
            // replaces the read-only grouped list.
            gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
            if (checkManageInfo.getAddFileOperation()) {
                gvMemoFiles.setVisibility(View.VISIBLE);
                lvMemoFiles.setVisibility(View.GONE);
            } else {
                gvMemoFiles.setVisibility(View.GONE);
                lvMemoFiles.setVisibility(View.VISIBLE);
            }

            // When type is 350, only the reject remark is shown. Otherwise the check log is shown,
            // with an agree prefix for state 2 and a reject prefix for state 3.
            if (type == 350) {
                if (RUtils.isEmpty(checkManageInfo.getRejectRemark())) {
                    rejectReasonTv.setVisibility(View.GONE);
                } else {
                    rejectReasonTv.setVisibility(View.VISIBLE);
                    rejectReasonTv.setText(getString(R.string.reject_reason) + checkManageInfo.getRejectRemark());
                }
            } else {
                if (RUtils.isEmpty(checkManageInfo.getCheckLog())) {
                    rejectReasonTv.setVisibility(View.GONE);
                } else {
                    rejectReasonTv.setVisibility(View.VISIBLE);
                    // For any state other than 2 or 3 the view is made visible but its text is not
                    // set here.
                    if (checkManageInfo.getState() == 2) {
                        rejectReasonTv.setText(getString(R.string.agree_reason) + ":" + checkManageInfo.getCheckLog());
                    } else if (checkManageInfo.getState() == 3) {
                        rejectReasonTv.setText(getString(R.string.reject_reason) + checkManageInfo.getCheckLog());
                    }
                }
            }
        }
    }


    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void onSave() {
        // Starts a fresh moduleRow on each save, holding only SourceType and SourceId until
        // submitMemo may add the attachment rows.
        moduleRow = new JSONObject();
        try {
            moduleRow.put("SourceType", type);
            moduleRow.put("SourceId", sourceId);
            getDeleteOrAddFiles();
            // An outer user with no attachments gets a toast and nothing is sent. Other users may
            // save with an empty list.
            if (selectFileInfos.size() == 0 && GlobalData.getInstace().user.isOuter()) {
                RxToast.showToast("请上传附件");
            } else {
                //先调上传附件接口再调上传日志接口
                RServerFile = new JSONArray();
                // RServerFile starts with the delete entries; submitMemo then appends one row for
                // each kept or new file after them.
                if (deleteAttachFileIdList != null) {
                    for (int i = 0; i < deleteAttachFileIdList.length(); i++) {
                        RServerFile.put(deleteAttachFileIdList.get(i));
                    }
                }
                submitMemo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getDeleteOrAddFiles() {
        // Clears and rebuilds both lists and the delete array on each call, so calling it again
        // does not pile up entries.
        deleteFileInfos.clear();
        addFileInfos.clear();
        deleteAttachFileIdList = new JSONArray();
        // Files are matched only by getId, so every file in both lists needs a non-null id.
        // Example: loaded A,B and selected B,C give deleteFileInfos A and addFileInfos C.
        if (checkManageInfo != null) {
            for (ProjectFileInfo eachFile : checkManageInfo.fileInfos) {
                boolean find = false;
                for (ProjectFileInfo seFile : selectFileInfos) {
                    if (eachFile.getId().equals(seFile.getId())) {
                        find = true;
                        break;
                    }
                }
                if (!find)
                    deleteFileInfos.add(eachFile);
            }

            for (ProjectFileInfo eachFile : selectFileInfos) {
                boolean find = false;
                for (ProjectFileInfo seFile : checkManageInfo.fileInfos) {
                    if (eachFile.getId().equals(seFile.getId())) {
                        find = true;
                        break;
                    }
                }
                if (!find)
                    addFileInfos.add(eachFile);
            }

        } else {
            addFileInfos.addAll(selectFileInfos);
        }

        // Each removed file is appended to deleteAttachFileIdList with RecordState 3, and onSave
        // later copies that list into RServerFile. deleteAttachFileIdList is rebuilt on each
        // call.
        if (deleteFileInfos.size() > 0) {
            try {
                for (ProjectFileInfo eachFSId : deleteFileInfos) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Id", eachFSId.getId());
                    jsonObject.put("RecordState", 3);
                    deleteAttachFileIdList.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void submitMemo() {
        // When there are new files, the inherited uploadFiles runs instead, and none of the rows
        // below are built in this call.
        if (addFileInfos.size() > 0) {
            uploadFiles();
        } else {
            // ItemIndex is a 1-based counter in selectFileInfos order and is written into each row
            // as that file's position.
            ItemIndex = 0;
            boolean isModifyItemIndex = false; //标记付附件的序号是否变更过
            boolean isAddFile = false;
            try {
                for (ProjectFileInfo eachInfo : selectFileInfos) {
                    ItemIndex++;
                    JSONObject jo = new JSONObject();
                    jo.put("FullFileURL", eachInfo.getFullFileURL());
                    jo.put("FullFilePreview", eachInfo.getFullFilePreview());
                    jo.put("FileName", eachInfo.getFileName());
                    jo.put("FileType", eachInfo.getFileType());
                    jo.put("FileName", eachInfo.getFileName());
                    jo.put("FileSource", eachInfo.getFileSource());
                    jo.put("FileExt", eachInfo.getFileExt());
                    jo.put("FileSize", eachInfo.getFileSize());
                    jo.put("ItemIndex", ItemIndex);
                    // A file with a local path is sent with RecordState 1 and its FileSourceId. A
                    // file without one is sent with its Id, and with RecordState 2 only when its
                    // number differs from its loaded position.
                    if (!RUtils.isEmpty(eachInfo.getLocalPath())) {
                        isAddFile = true;
                        jo.put("FileSourceId", eachInfo.getFileSourceId());
                        jo.put("Id", eachInfo.getId());
                        jo.put("RecordState", 1);
                    } else {
                        jo.put("Id", eachInfo.getId());

                        // indexOf gives -1 for a file not in the loaded list, so the expected
                        // value is 0 and never matches, giving RecordState 2. Example: a file
                        // loaded first and now second has ItemIndex 2 against 0+1, so it is marked
                        // moved.
                        if (checkManageInfo != null && ItemIndex != (checkManageInfo.fileInfos.indexOf(eachInfo) + 1)) {
                            jo.put("RecordState", 2);
                            isModifyItemIndex = true;
                        }
                    }
                    RServerFile.put(jo);
                }

                // AttachFileEntities is added only when a file was added, removed or moved.
                // Otherwise the request carries just SourceType and SourceId.
                if (isModifyItemIndex || isAddFile || deleteFileInfos.size() > 0) {
                    JSONObject jo = new JSONObject();
                    jo.put("Rows", RServerFile);
                    moduleRow.put("AttachFileEntities", jo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The choice depends only on whether a record was loaded.
            if (checkManageInfo == null) {
                createMemo();
            } else {
                modifyMemo();
            }
        }
    }

    @Override
    public void createMemo() {

    }

    @Override
    public void modifyMemo() {
        // Sends moduleRow to the presenter with the loaded record's id; checkManageInfo must be
        // non-null, as it is whenever submitMemo chose this branch.
        createLeaveApplyPresenter.modifyLeaveApply(checkManageInfo.getId(), moduleRow);
    }

    private boolean isShowCheckMenu() {
        // Called only from setupData after its null check, so checkManageInfo is never null here.
        return checkManageInfo.getCheckOperation();
    }

    @Override
    public void getLeaveApplyInfoOnSuccess(CheckManageInfo checkManageInfo) {
        // The record is stored before the null check, so a null result also clears any earlier
        // record just before the screen closes.
        this.checkManageInfo = checkManageInfo;
        if (checkManageInfo == null) {
            finish();
        } else {
            // The record's own source type overrides the intent extra, so the title, dictionary
            // and pass-button path all follow the loaded data.
            type = this.checkManageInfo.getSourceType();
            if (type == 350) {
                leaveTypeDictionaries = M_globalData.getInstace().leaveTypeDictionaries;
            } else {
                leaveTypeDictionaries = M_globalData.getInstace().leaveTypeEmployeeDictionaries;
            }
            setupData();
        }
    }

    @Override
    public void deleteLeaveApplyOnSuccess() {
        RxToast.success("删除成功");
        // Each success handler returns RESULT_OK before closing, so the screen that opened this
        // one can tell the record changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void agreeLeaveApplyOnSuccess() {
        RxToast.success("审核成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void rejectLeaveApplyOnSuccess() {
        RxToast.success("驳回成功");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.m_check_record_rlt, R.id.m_pass_btn, R.id.m_reject_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_check_record_rlt:
                // The flow-log row is ignored until a record is loaded; after that its flow logs
                // go to screen "406".
                if (checkManageInfo == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra(M_ConstantDataBase.RECORD_DETAIL, checkManageInfo.getFlowLogs());
                switchToActivity("406", intent);
                break;
            case R.id.m_reject_btn:
                showRejectReasonDialog();
                break;
            case R.id.m_pass_btn:
                // When type is 350, pass saves any attachment changes first and approves only
                // after the modify call succeeds. Other types ask for an agree reason right away.
                if (type == 350) {
                    onSave();
                } else {
                    showAgreeReasonDialog();
                }
                break;
        }
    }

    @Override
    public void onItemClickListener(List<ProjectFileInfo> selectFileInfos, int position, MyGridView gvMemoFiles, ProjectFileGroup projectFileGroup, ImageServicePathGridAdapter rvImageServicePathGridAdapter) {
        // The tapped file comes from its group's list, but the preview gets every file from all
        // groups flattened in group order, so the position is looked up again there by id.
        ProjectFileInfo projectFileInfo = selectFileInfos.get(position);
        String ext = projectFileInfo.getFileExt();
        List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
        // checkManageInfo is not checked for null here; the groups that raise this callback come
        // only from a loaded record in setupData.
        for (ProjectFileGroup companyAppGroup1 : checkManageInfo.projectFileGroups) {
            projectFileInfos.addAll(companyAppGroup1.projectFileInfos);
        }
        // Stays 0 when no id matches, so the preview then opens at the first file.
        int currentPosition = 0;
        for (int i = 0; i < projectFileInfos.size(); i++) {
            if (projectFileInfo.getId().equals(projectFileInfos.get(i).getId())) {
                currentPosition = i;
                break;
            }
        }
        if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
            Intent intent = new Intent(this, PhotoServicePreviewActivity.class);
            intent.putExtra("photo_list", (Serializable) projectFileInfos);
            intent.putExtra("current_position", currentPosition);
            // Marks the preview as read-only, unlike the grid preview in setupClick.
            intent.putExtra("no_edit", true);
            startActivity(intent);
        } else {
            RUtils.downloadFile(this, projectFileInfo.getFullFilePath());
        }
    }

    private void showAgreeReasonDialog() {
        View view = LayoutInflater.from(M_CheckManageDetailActivity.this).inflate(R.layout.edit_nick_name_dialog_item, null);
        MyEditText editText = (MyEditText) view.findViewById(R.id.custom_dialog_edit_name_et);
        TextView textView = (TextView) view.findViewById(R.id.custom_dialog_edit_name_desc_tv);
        editText.setHint(getString(R.string.agree_reason));
        textView.setText(getString(R.string.please_input_agree_reason));
        TextView mConfirmTv = (TextView) view.findViewById(R.id.m_confirm_tv);
        editText.setTotalLength(200);
        editText.setTextNumberListener(new MyEditText.TextNumberListener() {
            @Override
            public void setTextNumber(String number) {
            }
        });
        editText.setTextWatcher();
        // The length filter caps input at 100 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        final AlertDialog builder = new AlertDialog.Builder(M_CheckManageDetailActivity.this).setView(view)
                .setCancelable(true).show();
        // An empty agree reason is accepted and sent, unlike the reject dialog below.
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = editText.getText().toString().trim();
                getLeaveApplyInfoPresenter.agreeLeaveApply(checkManageInfo.getId(), reason);
                builder.dismiss();
            }
        });
    }


    private void showRejectReasonDialog() {
        View view = LayoutInflater.from(M_CheckManageDetailActivity.this).inflate(R.layout.edit_nick_name_dialog_item, null);
        MyEditText editText = (MyEditText) view.findViewById(R.id.custom_dialog_edit_name_et);
        TextView textView = (TextView) view.findViewById(R.id.custom_dialog_edit_name_desc_tv);
        editText.setHint(getString(R.string.reject_reason_));
        textView.setText(getString(R.string.please_input_reject_reason));
        TextView mConfirmTv = (TextView) view.findViewById(R.id.m_confirm_tv);
        editText.setTotalLength(200);
        editText.setTextNumberListener(new MyEditText.TextNumberListener() {
            @Override
            public void setTextNumber(String number) {
            }
        });
        editText.setTextWatcher();
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});

        final AlertDialog builder = new AlertDialog.Builder(M_CheckManageDetailActivity.this).setView(view)
                .setCancelable(true).show();
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = editText.getText().toString().trim();
                // A blank reason only shows an error and leaves the dialog open for another try.
                if (RxDataTool.isNullString(reason)) {
                    RxToast.error(getString(R.string.please_input_reject_reason));
                } else {
                    getLeaveApplyInfoPresenter.rejectLeaveApply(checkManageInfo.getId(), reason);
                    builder.dismiss();

                }
            }
        });

    }

    private void showMoreMenu() {
        if (checkManageInfo == null) {
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(M_CheckManageDetailActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        // Each menu item is added only when the record allows it, so the sheet can be shown with
        // no items at all.
        if (checkManageInfo.showXG()) {
            dialog.addSheetItem(getString(R.string.edit), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The edit screen gets the current type, sourceId, teacher flag and
                            // the whole record, and is started for a result so this screen can
                            // reload afterwards.
                            Intent intent = new Intent();
                            intent.putExtra("SourceType", type);
                            intent.putExtra("SourceId", sourceId);
                            intent.putExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER, isTeacher);
                            intent.putExtra("ModuleInfo", checkManageInfo);
                            switchToActivityForResult("404", intent, MODIFY_CHECK_MANAGE);
                        }
                    });
        }
        if (checkManageInfo.showSC()) {
            dialog.addSheetItem(getString(R.string.delete), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            AlertDialog alertDialog = new AlertDialog.Builder(M_CheckManageDetailActivity.this).setTitle(R.string.warm_tips).setMessage(R.string.confirm_delete_training).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The network is checked first, and the delete request is sent
                                    // only when a connection exists.
                                    if (!RxNetTool.isConnected(M_CheckManageDetailActivity.this)) {
                                        Toast.makeText(M_CheckManageDetailActivity.this, R.string.notify_no_network, Toast.LENGTH_SHORT).show();
                                    } else {
                                        getLeaveApplyInfoPresenter.deleteLeaveApply(checkManageInfo.getId());
                                    }
                                }

                            }).setCancelable(true).create();
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.show();
                        }

                    });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen triggers a reload; a cancelled edit leaves the
        // current data alone.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_CHECK_MANAGE:
                    getCheckManage();
                    // Passes the change on to this screen's own caller even if the user then
                    // leaves with back.
                    setResult(RESULT_OK);
                    break;
            }
        }
    }

    @Override
    public void createLeaveApplyOnSuccess() {

    }

    @Override
    public void modifyLeaveApplyOnSuccess() {
        // Second step of passing a record whose type is 350: once the attachments are saved, it
        // approves with an empty reason, and agreeLeaveApplyOnSuccess then closes the screen.
        getLeaveApplyInfoPresenter.agreeLeaveApply(checkManageInfo.getId(), "");
    }
}
