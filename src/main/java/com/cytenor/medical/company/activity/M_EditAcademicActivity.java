/*
 * Edits one academic-participation record from the global employee review data, or creates one
 * when no list position is passed. The name, duty and duty date fields are validated, and at least
 * one attachment is required. A JSON row is built holding only the fields that changed, and
 * submitMemo in the base class adds the attachment rows. The base class then calls createMemo or
 * modifyMemo, and the presenter reports back through the two success callbacks. Those callbacks
 * copy the form values and renumbered files into the record, then close the screen with RESULT_OK.
 */
package com.cytenor.medical.company.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.EditAcademicParticipationPresenter;
import com.cytenor.medical.company.view.EditAcademicParticipationView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M_EditAcademicActivity extends M_EditBaseBuildInfoActivity implements EditAcademicParticipationView{

    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.m_m_academic_name_et)
    MyEditText mMAcademicNameEt;
    @BindView(R.id.m_academic_name_rlt)
    RelativeLayout mAcademicNameRlt;
    @BindView(R.id.m_m_academic_duty_et)
    MyEditText mMAcademicDutyEt;
    @BindView(R.id.m_academic_duty_rlt)
    RelativeLayout mAcademicDutyRlt;
    @BindView(R.id.m_academic_duty_date_desc)
    TextView mAcademicDutyDateDesc;
    @BindView(R.id.tv_m_academic_duty_date_arrow)
    ImageView tvMAcademicDutyDateArrow;
    @BindView(R.id.m_academic_duty_date_tv)
    TextView mAcademicDutyDateTv;
    @BindView(R.id.m_academic_duty_date_rlt)
    RelativeLayout mAcademicDutyDateRlt;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rlt_main)
    RelativeLayout rltMain;

    /**
     * Created in setupPresenter; its add and modify calls report back through the
     * EditAcademicParticipationView callbacks below.
     */
    private EditAcademicParticipationPresenter editAcademicParticipationPresenter;
    /**
     * Row being edited, or null in create mode. It is also handed to the base class, whose null
     * check decides between createMemo and modifyMemo.
     */
    private M_AcademicParticipationInfo m_academicParticipationInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_edit_academic_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();

        // The base setupIntent has already read mCuttentPositon from the intent, so the row lookup
        // must follow super.setupIntent().
        if (mCuttentPositon != -1){
            m_academicParticipationInfo = M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities().getRows().get(mCuttentPositon);
        }

        // Runs in both modes; in create mode it stores null, which makes the base submitMemo
        // choose createMemo.
        setM_baseBuildInfo(m_academicParticipationInfo);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        editAcademicParticipationPresenter = new EditAcademicParticipationPresenter(this);
    }

    @Override
    protected void setupView() {
        // Assigned before super.setupView() so the value is already set when the superclass setup
        // runs.
        sourceType = 252;
        super.setupView();

        if (m_academicParticipationInfo != null){

            // Seeds the selection with the stored attachments, so getDeleteOrAddFiles can later
            // tell kept, removed and new files apart by Id.
            selectFileInfos.addAll(m_academicParticipationInfo.fileInfos);

            mMAcademicNameEt.setText(m_academicParticipationInfo.getName());
            // The duty date is held as a seconds string on the record and shown as a date string
            // in the form; onSave converts it back before comparing.
            mAcademicDutyDateTv.setText(RUtils.secondToDate(m_academicParticipationInfo.getDutyDate()));
            mMAcademicDutyEt.setText(m_academicParticipationInfo.getDutyName());
        }else {
            // Only create mode changes the title; edit mode keeps the layout's default.
            tvEditTitle.setText(R.string.add_academic_title);
        }
    }

    @Override
    protected void setupData() {
        // The grid adapter is attached before the superclass data setup runs.
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
        super.setupData();
    }

    @Override
    public void onSave() {

        // Checks run in order and only the first failing one shows a toast, so an empty name hides
        // every later problem; an empty attachment list also blocks saving.
        if (mMAcademicNameEt.getText().toString().trim().length() == 0){
            RxToast.showToast(getString(R.string.edit_AcademicName_tip));
        }else if (mMAcademicDutyEt.getText().toString().trim().length() == 0){
            RxToast.showToast(getString(R.string.edit_AcademicDuty_tip));
        }else if (mAcademicDutyDateTv.getText().toString().trim().length() == 0){
            RxToast.showToast(getString(R.string.edit_AcademicDutyDate_tip));
        }else if (selectFileInfos.size() == 0){
            RxToast.showToast(getString(R.string.please_upload_Academic));
        }else {
            // A fresh row on each save, so a failed earlier attempt leaves no fields behind.
            moduleRow = new JSONObject();

            try {
                // In edit mode a field goes into the row only when it differs from the stored
                // value; a new record sends all three. For example, if only the duty changed, the
                // row holds just DutyName.
                if (m_academicParticipationInfo == null || !m_academicParticipationInfo.getName().equals(mMAcademicNameEt.getText().toString().trim())){
                    moduleRow.put("Name",mMAcademicNameEt.getText().toString().trim());
                }

                // Compared in the stored seconds form, so the same date entered again does not
                // count as a change.
                if (m_academicParticipationInfo == null || !m_academicParticipationInfo.getDutyDate().equals(RUtils.dateStringToSecondString(mAcademicDutyDateTv.getText().toString().trim()))){
                    moduleRow.put("DutyDate",RUtils.dateStringToSecondString(mAcademicDutyDateTv.getText().toString().trim()));
                }

                if (m_academicParticipationInfo == null || !m_academicParticipationInfo.getDutyName().equals(mMAcademicDutyEt.getText().toString().trim())){
                    moduleRow.put("DutyName",mMAcademicDutyEt.getText().toString().trim());
                }

                // Must run before submitMemo, which reads the add and delete lists it fills.
                getDeleteOrAddFiles();

                // Deletion rows are copied into a new array first, so submitMemo appends the
                // current file rows after them in the same Rows array.
                RServerFile = new JSONArray();
                if (deleteAttachFileIdList != null){
                    for (int i = 0; i < deleteAttachFileIdList.length(); i++){
                        RServerFile.put(deleteAttachFileIdList.get(i));
                    }
                }

                submitMemo();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick({R.id.btn_save, R.id.m_academic_duty_date_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                onSave();
                break;
            case R.id.m_academic_duty_date_rlt:
                showDutyDatePicker();
                break;
        }
    }

    private void showDutyDatePicker() {
        // The keyboard is hidden first so it does not cover the dialog.
        RxKeyboardTool.hideSoftInput(this);

        DatePickDialog dialog = new DatePickDialog(this);
        // Parsed with the same yyyy-MM-dd pattern that onSure writes, so reopening the picker
        // starts at the date chosen last.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", mAcademicDutyDateTv.getText().toString().trim());
        //设置上下年分限制
        dialog.setStartDate(date);
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle(getString(R.string.select_Duty_date));
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置点击确定按钮回调
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                String newdate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                mAcademicDutyDateTv.setText(newdate);
            }
        });
        dialog.show();
    }

    @Override
    public void createMemo() {
        // Sends the row under the id of the review's brief info; the new record comes back through
        // onCreateAcademicParticipationSuccess.
        editAcademicParticipationPresenter.addAcademicParticipationApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(),moduleRow);
    }

    @Override
    public void modifyMemo() {
        // An empty row means no field changed and submitMemo added no AttachFileEntities, so the
        // screen closes without a server call and without setting RESULT_OK.
        if (moduleRow.length() == 0){
            finish();
        }else {
            editAcademicParticipationPresenter.modifyAcademicParticipationApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(),m_academicParticipationInfo.getId(),moduleRow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateAcademicParticipationSuccess(M_AcademicParticipationInfo m_academicParticipationInfo) {
        // Decides from the approve state of the returned record; a state other than
        // M_Constant.FIVE sets RecordState 1.
        if (m_academicParticipationInfo.getApproveState() != M_Constant.FIVE){
            m_academicParticipationInfo.setRecordState(1);
        }
        // Files are numbered from 1 in their current order, and their local paths are cleared
        // before they are stored on the record.
        ItemIndex = 0;
        for (ProjectFileInfo projectFileInfo : selectFileInfos){
            ItemIndex++;
            projectFileInfo.setItemIndex(ItemIndex);
            projectFileInfo.setLocalPath(null);
        }
        // The parameter shadows the field here, so the files and form values go onto the returned
        // record, not the edited one.
        m_academicParticipationInfo.fileInfos.addAll(selectFileInfos);
        m_academicParticipationInfo.setDutyName(mMAcademicDutyEt.getText().toString().trim());
        m_academicParticipationInfo.setDutyDate(RUtils.dateStringToSecondString(mAcademicDutyDateTv.getText().toString().trim()));
        m_academicParticipationInfo.setName(mMAcademicNameEt.getText().toString().trim());
        // Inserted at index 0, so the new record comes first in the global list.
        M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities().getRows().add(0,m_academicParticipationInfo);

        setResult(RESULT_OK);
        RxToast.showToast(R.string.create_academic_success);
        finish();
    }

    @Override
    public void onModifyAcademicParticipationSuccess(M_AcademicParticipationInfo m_academicParticipationInfo) {
        // The approve state is read from the returned record, but the later RecordState check uses
        // the held one. For approve state FIVE, or RecordState 1, the values are written straight
        // onto the fields.
        if (m_academicParticipationInfo.getApproveState() == M_Constant.FIVE){
            this.m_academicParticipationInfo.setDutyName(mMAcademicDutyEt.getText().toString().trim());
            this.m_academicParticipationInfo.setDutyDate(RUtils.dateStringToSecondString(mAcademicDutyDateTv.getText().toString().trim()));
            this.m_academicParticipationInfo.setName(mMAcademicNameEt.getText().toString().trim());
        }else if (this.m_academicParticipationInfo.getRecordState() != 1){
            // In this branch the three values are stored through setNewValue under the same keys
            // used in the request row, leaving the plain fields as they were.
            this.m_academicParticipationInfo.setNewValue("Name",mMAcademicNameEt.getText().toString().trim());
            this.m_academicParticipationInfo.setNewValue("DutyName",mMAcademicDutyEt.getText().toString().trim());
            this.m_academicParticipationInfo.setNewValue("DutyDate",RUtils.dateStringToSecondString(mAcademicDutyDateTv.getText().toString().trim()));
        }else {
            this.m_academicParticipationInfo.setDutyName(mMAcademicDutyEt.getText().toString().trim());
            this.m_academicParticipationInfo.setDutyDate(RUtils.dateStringToSecondString(mAcademicDutyDateTv.getText().toString().trim()));
            this.m_academicParticipationInfo.setName(mMAcademicNameEt.getText().toString().trim());
        }

        ItemIndex = 0;
        for (ProjectFileInfo projectFileInfo : selectFileInfos){
            ItemIndex++;
            projectFileInfo.setItemIndex(ItemIndex);
            projectFileInfo.setLocalPath(null);
        }
        // The file list is cleared before the add, so the record ends up with exactly the
        // renumbered selection.
        this.m_academicParticipationInfo.fileInfos.clear();
        this.m_academicParticipationInfo.fileInfos.addAll(selectFileInfos);

        setResult(RESULT_OK);
        RxToast.showToast(R.string.modify_academic_success);
        finish();
    }
}
