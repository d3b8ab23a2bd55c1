/*
 * Lets a user create or edit a leave or attendance record: a leave type, a start and end date, a
 * list of member user ids, memo text and attachments. The base activity's setup hooks run this
 * class's overrides: setupIntent reads the extras, setupView fills the fields from an existing
 * record or from defaults, and setupClick wires the attachment grid. Saving runs in a fixed order.
 * onSave validates and builds moduleRow, getDeleteOrAddFiles compares the attachment lists, and
 * submitMemo either uploads new files or adds attachment rows and passes moduleRow to the
 * presenter. The presenter's success callbacks close the screen with RESULT_OK.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CheckManageInfo;
import com.cytenor.medical.common.data.M_TraineeMemberInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.CreateLeaveApplyPresenter;
import com.cytenor.medical.company.view.CreateLeaveApplyView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CreateLeaveApplyView so the presenter can report a successful create or modify back
 * to this screen.
 */
public class M_EditCheckManageActivity extends BaseWriteMemoActivity implements CreateLeaveApplyView {
    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.m_leave_type_tv)
    TextView mLeaveTypeTv;
    @BindView(R.id.m_select_leave_type_rlt)
    RelativeLayout mSelectLeaveTypeRlt;
    @BindView(R.id.m_name_tv)
    TextView mNameTv;
    @BindView(R.id.m_name_arrow)
    ImageView mNameArrow;
    @BindView(R.id.m_name_rlt)
    RelativeLayout mNameRlt;
    @BindView(R.id.et_memo_content)
    EditText etMemoContent;
    @BindView(R.id.m_start_time_desc)
    TextView mStartTimeDesc;
    @BindView(R.id.m_start_time_tv)
    TextView mStartTimeTv;
    @BindView(R.id.m_start_time_rlt)
    RelativeLayout mStartTimeRlt;
    @BindView(R.id.m_end_time_desc)
    TextView mEndTimeDesc;
    @BindView(R.id.m_end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.m_end_time_rlt)
    RelativeLayout mEndTimeRlt;
    @BindView(R.id.m_day_number_tv)
    TextView mDayNumberTv;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * SourceType extra. 350 selects the attendance titles, the leaveTypeDictionaries list and the
     * extra save checks; any other value uses the employee dictionary. If the extra is absent this
     * stays 0 and leaveTypeDictionaries stays null.
     */
    private int type;
    /**
     * Non-null only when editing. It decides between modifyMemo and createMemo, and its fileInfos
     * list is the baseline that attachment changes are measured against.
     */
    private CheckManageInfo checkManageInfo;
    private boolean isTeacher;
    /**
     * Sent under FIELDNAME_COLLEGE_IDS. It starts from the intent and is replaced by a
     * semicolon-joined list whenever a member selection comes back.
     */
    private String collegeId = "";
    /**
     * Only each member's user id is sent, as the LeaveApplyMemberEntities rows.
     */
    private ArrayList<M_TraineeMemberInfo> selectMembers = new ArrayList<>();
    private String sourceId = "";
    /**
     * Numeric dictionary value of the chosen leave type. It is loaded from the record or set by
     * the dictionary picker, and mLeaveTypeTv shows its label.
     */
    private int leaveType;
    private ArrayList<Dictionary> leaveTypeDictionaries;
    private CreateLeaveApplyPresenter createLeaveApplyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_check_manage);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();
        sourceType = 600;
        Intent intent = getIntent();
        if (intent.hasExtra("SourceType")) {
            // The 250 default never applies, because hasExtra has already confirmed the key
            // exists.
            type = intent.getIntExtra("SourceType", 250);
            if (type == 350) {
                this.leaveTypeDictionaries = M_globalData.getInstace().leaveTypeDictionaries;
            } else {
                this.leaveTypeDictionaries = M_globalData.getInstace().leaveTypeEmployeeDictionaries;
            }
        }
        if (intent.hasExtra("SourceId")) {
            sourceId = intent.getStringExtra("SourceId");
        }
        if (intent.hasExtra("ModuleInfo")) {
            checkManageInfo = (CheckManageInfo) intent.getSerializableExtra("ModuleInfo");
            // Read after the SourceId extra, so an edited record's own source id wins over the
            // plain extra.
            sourceId = checkManageInfo.getSourceId();
        }
        if (intent.hasExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER)) {
            isTeacher = intent.getBooleanExtra(M_ConstantDataBase.FIELDNAME_IS_TEACHER, false);
        }
        if (intent.hasExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID)) {
            collegeId = intent.getStringExtra(M_ConstantDataBase.FIELDNAME_COLLEGE_ID);
        }

    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        createLeaveApplyPresenter = new CreateLeaveApplyPresenter(this);
    }

    @Override
    protected void setupView() {
        super.setupView();
        if (checkManageInfo != null) {
            // Adds the loaded attachments to the working selection. checkManageInfo.fileInfos is
            // still read as the original set when the lists are compared on save.
            selectFileInfos.addAll(checkManageInfo.fileInfos);
            selectMembers.clear();
            if (type == 350) {
                tvEditTitle.setText("修改考勤管理");
            } else {
                tvEditTitle.setText("修改请假申请");
            }
            ArrayList<M_TraineeMemberInfo> memberInfos = checkManageInfo.memberInfos;
            if (memberInfos != null) {
                selectMembers.addAll(memberInfos);
                mNameTv.setText(RUtils.getUserNames(memberInfos));
            }
            // Dates are held as seconds and shown through secondToDate. onSave later parses the
            // shown yyyy-MM-dd text back into seconds.
            leaveType = checkManageInfo.getType();
            mLeaveTypeTv.setText(M_globalData.getInstace().getDictoryByValue(leaveType, leaveTypeDictionaries));
            mStartTimeTv.setText(RUtils.secondToDate(checkManageInfo.getLeaveStartDate()));
            mEndTimeTv.setText(RUtils.secondToDate(checkManageInfo.getLeaveEndDate()));
            mDayNumberTv.setText(checkManageInfo.getLeaveDays() + "");
            etMemoContent.setText(checkManageInfo.getContent());
        } else {
            if (type == 350) {
                tvEditTitle.setText("新增考勤管理");
            } else {
                tvEditTitle.setText("新增请假申请");
            }
            // A teacher starts with nobody selected and must pick members. Anyone else is fixed as
            // the only member, using the current user's id and nickname.
            if (isTeacher) {
                selectMembers.clear();
            } else {
                M_TraineeMemberInfo traineeMemberInfo = new M_TraineeMemberInfo();
                traineeMemberInfo.setUserId(GlobalData.getInstace().getUserId());
                selectMembers.add(traineeMemberInfo);
                mNameTv.setText(GlobalData.getInstace().user.getNickName());
            }
        }
        // The arrow only hints at editability. onViewClicked also ignores taps on the name row for
        // non-teachers.
        if (isTeacher) {
            mNameArrow.setVisibility(View.VISIBLE);
        } else {
            mNameArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void setupData() {
        super.setupData();
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        rvImageServicePathGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter type 1001 opens a sheet with camera, album-picture and album-video
                // choices. Every other position is treated as an existing file.
                if (rvImageServicePathGridAdapter.getType(position) == 1001) {
                    ActionSheetDialog dialog = new ActionSheetDialog(M_EditCheckManageActivity.this).builder()
                            .addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    //拍照
                                    requestMultiPermission();
                                }
                            }).addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    //相册
                                    selectType = 1;
                                    // selectType was set just above to 1 for the picture option or
                                    // 2 for the video option, before the storage permission
                                    // request.
                                    requestExternalStoragePermission();
                                }
                            }).addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    //相册
                                    selectType = 2;
                                    requestExternalStoragePermission();
                                }
                            });
                    dialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
                } else {
                    // The preview result callback is registered before the preview screen starts.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);
                    ProjectFileInfo projectFileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String fileExt = projectFileInfo.getFileExt();
                    // Images and videos open the previewer with the whole selection and the tapped
                    // position. Any other extension is downloaded from its full path.
                    if (RUtils.isImage(fileExt) || RUtils.isVideo(fileExt)) {
                        Intent intent = new Intent(M_EditCheckManageActivity.this, PhotoServicePreviewActivity.class);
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
        // Checks run in this order: type, start, end, then date order. The first failure shows a
        // toast and returns before moduleRow is touched.
        String leaveStr = mLeaveTypeTv.getText().toString();
        if (RUtils.isEmpty(leaveStr)) {
            RxToast.showToast("请选择请假类型");
            return;
        }
        String startDate = mStartTimeTv.getText().toString().trim();
        if (RUtils.isEmpty(startDate)) {
            RxToast.showToast("请选择开始日期");
            return;
        }
        long startMillis = RUtils.dateTimeYMDStringToSecond(startDate);
        String endDate = mEndTimeTv.getText().toString().trim();
        if (RUtils.isEmpty(endDate)) {
            RxToast.showToast("请选择结束日期");
            return;
        }
        long endMillis = RUtils.dateTimeYMDStringToSecond(endDate);
        // Equal start and end dates pass, so a one-day leave is accepted.
        if (endMillis < startMillis) {
            RxToast.showToast("结束日期不能早于开始日期");
            return;
        }

        // These checks apply only to type 350: at least one member must be chosen, and an outer
        // user must also attach at least one file.
        if (type == 350) {
            //添加考勤管理
            if (selectMembers.size() == 0) {
                RxToast.showToast("请至少选择一个人");
                return;
            }
            if (GlobalData.getInstace().user.isOuter()) {
                if (selectFileInfos == null || selectFileInfos.size() == 0) {
                    RxToast.showToast("请上传附件");
                    return;
                }
            }

        }

        // moduleRow is rebuilt on every save attempt, so values from an earlier failed or repeated
        // save are not carried over.
        moduleRow = new JSONObject();
        try {
            moduleRow.put("SourceType", type);
            moduleRow.put("SourceId", sourceId);
            moduleRow.put("Type", leaveType);
            moduleRow.put(M_ConstantDataBase.FIELDNAME_COLLEGE_IDS, collegeId);
            moduleRow.put("Content", etMemoContent.getText().toString());
            // The yyyy-MM-dd text is converted to a seconds string for the server.
            moduleRow.put("LeaveStartDate", RUtils.dateStringToSecondString(startDate));
            moduleRow.put("LeaveEndDate", RUtils.dateStringToSecondString(endDate));
            JSONArray jsonArray = new JSONArray();
            // Each member contributes only a UserId. An empty selection, possible for types other
            // than 350, yields an empty array.
            for (M_TraineeMemberInfo memberInfo : selectMembers) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("UserId", memberInfo.getUserId());
                jsonArray.put(jsonObject);
            }
            JSONObject jsonObject = new JSONObject();
            // makeEntitie wraps the array under the entity name RLeaveApplyMember before it is
            // stored in moduleRow.
            jsonObject = RUtils.makeEntitie(jsonObject, "RLeaveApplyMember", jsonArray);
            moduleRow.put("LeaveApplyMemberEntities", jsonObject);
            // Must run before RServerFile is rebuilt, because it fills deleteAttachFileIdList,
            // addFileInfos and deleteFileInfos, which the next lines and submitMemo read.
            getDeleteOrAddFiles();
            // RServerFile starts with the deletion rows. submitMemo then appends one row for each
            // remaining selected file.
            RServerFile= new JSONArray();
            //添加删除附件
            if(deleteAttachFileIdList!=null){
                for (int i=0;i<deleteAttachFileIdList.length();i++){
                        RServerFile.put(deleteAttachFileIdList.get(i));
                }
            }

            submitMemo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createMemo() {
        // Called from submitMemo only when no record was loaded.
        createLeaveApplyPresenter.addLeaveApply(moduleRow);
    }

    @Override
    public void modifyMemo() {
        // Reached only when checkManageInfo is non-null, so getId() has a record to read.
        createLeaveApplyPresenter.modifyLeaveApply(checkManageInfo.getId(), moduleRow);
    }



    @Override
    public void getDeleteOrAddFiles() {
        // Matches files by id in both directions. Example: loaded ids A,B and selected ids B,C
        // give deleteFileInfos [A] and addFileInfos [C]. Both searches are nested loops, so the
        // cost grows with the product of the two list sizes.
        deleteFileInfos.clear();
        addFileInfos.clear();
        deleteAttachFileIdList = new JSONArray();
        if (checkManageInfo != null) {
            for (ProjectFileInfo projectFileInfo : checkManageInfo.fileInfos) {
                boolean find = false;
                for (ProjectFileInfo seprojectFileInfo : selectFileInfos) {
                    if (projectFileInfo.getId().equals(seprojectFileInfo.getId())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    deleteFileInfos.add(projectFileInfo);
                }
            }
            for (ProjectFileInfo projectFileInfo : selectFileInfos) {
                boolean find = false;
                for (ProjectFileInfo seprojectFileInfo : checkManageInfo.fileInfos) {
                    if (projectFileInfo.getId().equals(seprojectFileInfo.getId())) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    addFileInfos.add(projectFileInfo);
                }
            }
        } else {
            // A new record has no baseline, so every selected file counts as added.
            addFileInfos.addAll(selectFileInfos);
        }
        if(deleteFileInfos.size()>0){

            try {
                for (ProjectFileInfo fileinfo:deleteFileInfos) {

                    JSONObject jsonDelete= new JSONObject();
                    jsonDelete.put("Id",fileinfo.getId());
                    // RecordState 3 marks a removed attachment. submitMemo marks the other rows 1
                    // (local file) or 2 (changed position).
                    jsonDelete.put("RecordState",3);
                    deleteAttachFileIdList.put(jsonDelete);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void submitMemo() {
        //先上传新增附件
        if (addFileInfos.size() > 0) {
            uploadFiles();
            return;
        } else {
            //已不是新增附件,重置上传索引
            ItemIndex = 0;
            try {
                //判断编辑的时候如果顺序没变，不走动态更新
                boolean iSequenceAscUnChanged=false;
                //判断是否有新增的附件
                boolean hasNewFile=false;

                for (ProjectFileInfo fi : selectFileInfos) {
                    ItemIndex++;

                    JSONObject jsonRs1 = new JSONObject();
                    jsonRs1.put("FullFileURL", fi.getFullFileURL());
                    jsonRs1.put("FullFilePreview", fi.getFullFilePreview());
                    jsonRs1.put("FileName", fi.getFileName());
                    jsonRs1.put("FileType", fi.getFileType());
                    jsonRs1.put("FileName", fi.getFileName());
                    jsonRs1.put("FileSource", fi.getFileSource());
                    jsonRs1.put("FileExt", fi.getFileExt());
                    jsonRs1.put("FileSize", fi.getFileSize());
                    jsonRs1.put("ItemIndex", ItemIndex);

                    // A non-empty local path marks the file as new. It sends its FileSourceId,
                    // gets RecordState 1 and sets hasNewFile.
                    if (!RUtils.isEmpty(fi.getLocalPath())) {
                        hasNewFile=true;
                        jsonRs1.put("FileSourceId", fi.getFileSourceId());
                        jsonRs1.put("Id", fi.getId());
                        jsonRs1.put("RecordState", 1);
                    } else {

                        // Example: loaded [A,B] and selected [B,A] give B ItemIndex 1 against
                        // indexOf+1 = 2, and A 2 against 1, so both rows get RecordState 2. Files
                        // still in place get no RecordState, and with no loaded record no row gets
                        // a state here.
                        jsonRs1.put("Id", fi.getId());
                        // The position is compared with the file's place on the loaded record.
                        // The flag set here is true when the position changed, despite its name.
                        if (checkManageInfo != null && ItemIndex != checkManageInfo.fileInfos.indexOf(fi) + 1) {
                            iSequenceAscUnChanged=true;
                            jsonRs1.put("RecordState", 2);
                        }
                    }
                    RServerFile.put(jsonRs1);
                }


                JSONObject jsonAttchFileEntityList = null;

                // AttachFileEntities is added only if a file moved, a new file exists or a file
                // was removed. An edit that changes only the memo sends no attachment rows at all.
                if (iSequenceAscUnChanged||hasNewFile||deleteFileInfos.size()>0) {
                    //新增或修改用
                    jsonAttchFileEntityList = new JSONObject();

                    jsonAttchFileEntityList.put("Rows", RServerFile);
                    moduleRow.put("AttachFileEntities", jsonAttchFileEntityList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Which presenter call runs depends only on whether a record was loaded.
            if (checkManageInfo == null) {
                createMemo();
            } else {
                modifyMemo();
            }
        }
    }


    /**
     * All five bound views share this one handler and are told apart by view id.
     */
    @OnClick({R.id.btn_save,R.id.m_end_time_rlt,R.id.m_name_rlt,R.id.m_select_leave_type_rlt,R.id.m_start_time_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_end_time_rlt:
                showDatePicker(mEndTimeDesc.getText().toString(),mEndTimeTv);
                break;
            case R.id.m_name_rlt:
                //人员
                if (isTeacher) {
                    // Taps from non-teachers are ignored, matching the hidden arrow.
                    selectMembers();
                }
                break;
            case R.id.m_select_leave_type_rlt:
                //类型
                gotoSelectDictionary("LeaveType", getString(R.string.leave_type), leaveTypeDictionaries, leaveType);
                break;
            case R.id.m_start_time_rlt:
                //开始
                showDatePicker(mStartTimeDesc.getText().toString(),mStartTimeTv);
                break;
            case R.id.btn_save:
                //保存
                onSave();
                break;
        }
    }

    private void selectMembers() {
        Intent intent2 = new Intent();
        intent2.putExtra("AdapterSelectType", 2);
        intent2.putExtra("TitleText", "选择人员");
        intent2.putExtra("SourceId", sourceId);
        intent2.putExtra("UserInfoList", selectMembers);
        // The result comes back under SELECT_MEMBER. The current selection is passed under
        // UserInfoList.
        switchToActivityForResult("405", intent2, SELECT_MEMBER);
    }

    private void showDatePicker(String title,TextView textView) {
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        // The dialog opens on the date currently shown in the tapped field, parsed as yyyy-MM-dd.
        Date curDate = RxTimeTool.string2Date("yyyy-MM-dd", textView.getText().toString().trim());
        dialog.setStartDate(curDate);
        dialog.setYearLimt(100);
        dialog.setTitle(title);
        dialog.setType(DateType.TYPE_YMD);
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String startDate = mStartTimeTv.getText().toString();
                String endDate = mEndTimeTv.getText().toString();
                String newDateDate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                // Picking a start date also overwrites the end date with the same day, so the
                // range always restarts as a single day. The day count is recomputed from both
                // fields.
                if (textView == mStartTimeTv) {
                    mEndTimeTv.setText(newDateDate);
                    textView.setText(newDateDate);
                    mDayNumberTv.setText(RUtils.getDayNumber(RUtils.dateTimeYMDStringToSecond(mStartTimeTv.getText().toString()),RUtils.dateTimeYMDStringToSecond(mEndTimeTv.getText().toString()))+"");
                } else if(textView == mEndTimeTv){
                    // With no start date yet, the end date is taken without any order check.
                    if(RUtils.isEmpty(mStartTimeTv.getText().toString())){
                        textView.setText(newDateDate);
                        mDayNumberTv.setText(RUtils.getDayNumber(RUtils.dateTimeYMDStringToSecond(mStartTimeTv.getText().toString()),RUtils.dateTimeYMDStringToSecond(mEndTimeTv.getText().toString()))+"");
                    }else{
                        // An end date earlier than the start shows an error and returns, leaving
                        // both fields and the day count unchanged. An equal date is accepted.
                        if(RUtils.dateTimeYMDStringToSecond(mStartTimeTv.getText().toString())>RUtils.dateTimeYMDStringToSecond(newDateDate)){
                            RxToast.error("结束日期不能小于开始日期");
                            return;
                        }
                        textView.setText(newDateDate);
                        mDayNumberTv.setText(RUtils.getDayNumber(RUtils.dateTimeYMDStringToSecond(mStartTimeTv.getText().toString()),RUtils.dateTimeYMDStringToSecond(mEndTimeTv.getText().toString()))+"");
                    }

                }

            }
        });
        dialog.show();
    }

    private void gotoSelectDictionary(String keyname, String keydesc, ArrayList<Dictionary> dictorys, int value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", keyname);
        intent.putExtra("keydesc", keydesc);
        intent.putExtra(M_ConstantDataBase.INTENT_dictorys, dictorys);
        intent.putExtra("value", value);
        intent.putExtra(M_ConstantDataBase.INTENT_need_blank, false);
        switchToActivityForResult("360", intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_MEMBER:
                    selectMembers.clear();
                    // The chosen members are read from M_SelectTraineeMemberActivity's static
                    // selectUserList, not from the result intent.
                    ArrayList<M_TraineeMemberInfo> traineeMemberInfos = M_SelectTraineeMemberActivity.selectUserList;
                    if (traineeMemberInfos != null) {
                        // If that list is null, the selection is cleared but collegeId keeps its
                        // previous value.
                        this.collegeId = getCollegeIds(traineeMemberInfos);
                        selectMembers.addAll(traineeMemberInfos);
                    }
                    mNameTv.setText(RUtils.getUserNames(selectMembers));
                    break;

                case 2:
                    //字典选择返回
                    String keyname = data.getStringExtra("keyname");
                    if ("LeaveType".equals(keyname)) {
                        // The picker returns the value as a string, which is parsed to the int the
                        // dictionary lookup expects.
                        leaveType = Integer.parseInt(data.getStringExtra("value"));
                        mLeaveTypeTv.setText(M_globalData.getInstace().getDictoryByValue(leaveType, leaveTypeDictionaries));
                    }
                    break;
            }
        }
    }

    /**
     * Joins the members' distinct college ids with semicolons. Example: ids 5, 7, 5 give "5;",
     * then "5;7;", the second 5 is skipped, and the trailing semicolon is cut to give "5;7". A
     * null or empty list returns an empty string.
     */
    private String getCollegeIds(ArrayList<M_TraineeMemberInfo> traineeMemberInfos) {
        StringBuilder stringBuilder = new StringBuilder();
        if (traineeMemberInfos == null || traineeMemberInfos.size() == 0) {
            return "";
        }
        for (M_TraineeMemberInfo memberInfo : traineeMemberInfos) {
            // Adding a leading semicolon makes every stored id sit between two delimiters, so an
            // id 5 is not wrongly found inside 15.
            if (!(";" + stringBuilder.toString()).contains(";" + memberInfo.getCollegeId() + ";")) {
                stringBuilder.append(memberInfo.getCollegeId() + ";");
            }
        }
        if (stringBuilder.length() > 0) {
            // Drops the final semicolon that the loop always leaves behind.
            stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        return stringBuilder.toString();
    }

    @Override
    public void createLeaveApplyOnSuccess() {
        // RESULT_OK tells the calling screen that a record was created before this one closes.
        RxToast.success("创建成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyLeaveApplyOnSuccess() {
        RxToast.success("修改成功");
        setResult(RESULT_OK);
        finish();
    }




}
