/*
 * Adds or edits one certificate entry in the employee review record kept in M_globalData, on top
 * of the M_EditBaseBuildInfoActivity edit flow. setupIntent picks the entry out of the shared
 * certificate rows by mCuttentPositon, or leaves it null when a new one is being added, and
 * setupView copies its number, effective date, category and attachments into the form. On save the
 * category and attachments are checked, a clash with another row's category is confirmed by the
 * user, and _onSaveToRemote builds moduleRow from the changed fields plus removed attachment ids
 * before handing off to submitMemo. createMemo and modifyMemo send moduleRow through
 * EditCertificatePresenter, and the success callbacks write the form back into the shared rows and
 * close with RESULT_OK.
 */
package com.cytenor.medical.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.mine.widget.MyEditText;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_CertificateInfo;
import com.cytenor.medical.common.global.M_Constant;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.company.presenter.EditCertificatePresenter;
import com.cytenor.medical.company.view.EditCertificateView;
import com.vondear.rxtools.RxKeyboardTool;
import com.vondear.rxtools.RxTimeTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class M_EditCertificateInfoActivity extends M_EditBaseBuildInfoActivity implements EditCertificateView {

    @BindView(R.id.tv_edit_title)
    TextView tvEditTitle;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.edit_memo_top)
    RelativeLayout editMemoTop;
    @BindView(R.id.m_CertificateNo_rlt)
    RelativeLayout mCertificateNoRlt;
    @BindView(R.id.m_m_CertificateNo_et)
    MyEditText mMCertificateNoEt;
    @BindView(R.id.m_EffectiveDate_desc)
    TextView mEffectiveDateDesc;
    @BindView(R.id.m_m_EffectiveDate_tv)
    TextView mMEffectiveDateTv;
    @BindView(R.id.tv_m_EffectiveDate_arrow)
    ImageView tvMEffectiveDateArrow;
    @BindView(R.id.m_EffectiveDate_rlt)
    RelativeLayout mEffectiveDateRlt;
    @BindView(R.id.m_Category_desc)
    TextView mCategoryDesc;
    @BindView(R.id.m_Category_rlt)
    RelativeLayout mCategoryRlt;
    @BindView(R.id.m_Category_tv)
    TextView mCategoryTv;
    @BindView(R.id.tv_Category_arrow)
    ImageView tvCategoryArrow;
    @BindView(R.id.rlt_main)
    RelativeLayout rltMain;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Sends create and modify requests; built in setupPresenter, so it exists before any save can
     * start.
     */
    private EditCertificatePresenter editCertificatePresenter;
    /**
     * Selected certificate category value; 0 means none chosen, and onSave refuses to continue
     * while it is 0.
     */
    private int mCategory = 0;
    /**
     * Null when adding; otherwise it is the very object held in the shared rows list, so the
     * setters called on it in the success callbacks change the shared data directly.
     */
    private M_CertificateInfo m_certificateInfo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_m_edit_certificate);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();
        // -1 means a new entry; any other value indexes the shared rows, and an index outside the
        // list throws IndexOutOfBoundsException.
        if (mCuttentPositon != -1){
            m_certificateInfo = M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities().getRows().get(mCuttentPositon);
        }
        // Passed on even when null, so the base class sees the same entry, or none, as this class.
        setM_baseBuildInfo(m_certificateInfo);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        editCertificatePresenter = new EditCertificatePresenter(this);

    }

    @Override
    protected void setupView() {
        // file source type of certificate attachments
        sourceType = 251;
        // sourceType is assigned before super.setupView, so it is already in place for whatever
        // the base setup does.
        super.setupView();
        if (m_certificateInfo != null) {
            // The existing attachments become the starting selection, which later save logic
            // compares against to find removed files.
            selectFileInfos.addAll(m_certificateInfo.fileInfos);
            mMCertificateNoEt.setText(m_certificateInfo.getCertificateNo());
            // The entry stores the date as seconds; it is shown as a date string and converted
            // back with dateStringToSecondString when saving.
            mMEffectiveDateTv.setText(RUtils.secondToDate(m_certificateInfo.getEffectiveDate()));
            mCategory = m_certificateInfo.getCategory();
            // The numeric category is shown as its label from CertificateDiciorys; the number
            // itself stays in mCategory.
            mCategoryTv.setText(M_globalData.getInstace().getDictoryByValue(mCategory,M_globalData.getInstace().CertificateDiciorys));
        } else {
            // Only the add case changes the title; editing keeps the layout's default title.
            tvEditTitle.setText(R.string.add_certificateinfo_title);
        }
    }

    @Override
    protected void setupData() {
        // The adapter is set before super.setupData, so the attachment grid has it by the time the
        // base data setup runs.
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
        super.setupData();
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    /**
     * Checks run in order: category chosen, then at least one attachment, then duplicate category;
     * each failure shows a toast and stops the save.
     */
    @Override
    public void onSave() {
        if (mCategory == 0){
            RxToast.showToast(getString(R.string.edit_Category_tip));
        }else {
            if (selectFileInfos.size() == 0) {
                RxToast.showToast(getString(R.string.please_upload_Category));
            } else {
                // A row counts as a duplicate when it has the same category and is not the entry
                // being edited, matched by id. Example: editing id A with category 3 while row B
                // also has category 3 is a duplicate; if only A has category 3, it is not.
                boolean isrepeat = false;
                for (M_CertificateInfo _m_certificateInfo : M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities().getRows()) {
                    if (_m_certificateInfo.getCategory() == mCategory) {
                        if (m_certificateInfo == null || !m_certificateInfo.getId().equals(_m_certificateInfo.getId())) {
                            isrepeat = true;
                            break;
                        }
                    }
                }
                if (isrepeat) {
                    // Yes continues the save; No does nothing and leaves the form open for
                    // changes.
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.warm_tips)
                            .setMessage(R.string.certificate_repeat)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    _onSaveToRemote();
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .create();
                    // Both outside touches and the back key are disabled, so the dialog closes
                    // only through Yes or No.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    // Recoloured after show(), because AlertDialog.getButton returns the button
                    // only once the dialog has been shown.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ActivityCompat.getColor(this, R.color.memo_info_blue));
                }else {
                    _onSaveToRemote();
                }
            }
        }
    }

    /**
     * Rebuilds moduleRow from scratch on each call. A new entry gets all three fields; an edit
     * gets only the fields that differ. Example: editing with the same number and date but
     * category changed from 2 to 5 gives {"Category":5}.
     */
    public void _onSaveToRemote() {
        moduleRow = new JSONObject();
        try {
            if (m_certificateInfo == null || !m_certificateInfo.getCertificateNo().equals(mMCertificateNoEt.getText().toString().trim())){
                moduleRow.put("CertificateNo", mMCertificateNoEt.getText().toString().trim());
            }
            // Compared in the stored seconds form, so the displayed date is converted before the
            // equals check.
            if (m_certificateInfo == null || !m_certificateInfo.getEffectiveDate().equals(RUtils.dateStringToSecondString(mMEffectiveDateTv.getText().toString().trim()))){
                moduleRow.put("EffectiveDate", RUtils.dateStringToSecondString(mMEffectiveDateTv.getText().toString().trim()));
            }
            if (m_certificateInfo == null || m_certificateInfo.getCategory() != mCategory){
                moduleRow.put("Category", mCategory);
            }
            getDeleteOrAddFiles();
            // RServerFile is reset and then receives every id in deleteAttachFileIdList, if that
            // list is set.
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
     * The new certificate is attached to the record whose brief-info id is sent with moduleRow.
     */
    @Override
    public void createMemo() {
        editCertificatePresenter.addCertificateApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(), moduleRow);
    }

    @Override
    public void modifyMemo() {
        // An empty moduleRow means no field differs from the entry, so the screen closes without
        // sending a modify request.
        if (moduleRow.length() == 0){
            finish();
        }else {
            editCertificatePresenter.modifyCertificateApply(M_globalData.getInstace().getmEmployeeReviewInfo().getBriefInfo().getId(),m_certificateInfo.getId(),moduleRow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_save, R.id.m_CertificateNo_rlt, R.id.m_EffectiveDate_rlt, R.id.m_Category_rlt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                onSave();
                break;
            case R.id.m_EffectiveDate_rlt:
                showEffectiveDatePicker();
                break;
            case R.id.m_Category_rlt:
                gotoSelectDictory("Category", getString(R.string.certificate_category), M_globalData.getInstace().CertificateDiciorys, mCategory);
                break;
        }
    }

    /**
     * Starts the dictionary picker with the current value preselected and no blank choice; its
     * answer returns to onActivityResult under request code 2.
     */
    private void gotoSelectDictory(String keyName,String keyDesc,List<Dictionary> dictionaries,int value){
        Intent editIntent = new Intent();
        editIntent.putExtra("keyname", keyName);
        editIntent.putExtra("keydesc", keyDesc);
        editIntent.putExtra(M_ConstantDataBase.INTENT_need_blank, false);
        editIntent.putExtra(M_ConstantDataBase.INTENT_dictorys, (Serializable) dictionaries);
        editIntent.putExtra("value", value);
        switchToActivityForResult("360", editIntent, 2);
    }

    private void showEffectiveDatePicker() {
        // The keyboard is hidden first so it does not cover the picker.
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        // The picker starts from the date currently shown, parsed with the same yyyy-MM-dd pattern
        // that onSure writes back.
        Date date = RxTimeTool.string2Date("yyyy-MM-dd", mMEffectiveDateTv.getText().toString().trim());
        dialog.setStartDate(date);
        //设置上下年分限制
        dialog.setYearLimt(100);
        //设置标题
        dialog.setTitle(getString(R.string.select_effective_date));
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Written in yyyy-MM-dd, the same pattern read above, so reopening the picker
                // starts at the chosen date.
                String newdate = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                mMEffectiveDateTv.setText(newdate);
            }
        });
        dialog.show();
    }

    /**
     * Uses the returned object for the approval state, then fills it from the form and puts it
     * first in the shared rows so it heads the list. It is marked with record state 1 unless its
     * approval state equals M_Constant.FIVE.
     */
    @Override
    public void onCreateCertificateSuccess(M_CertificateInfo CertificateInfo) {
        if (CertificateInfo.getApproveState() != M_Constant.FIVE){
            CertificateInfo.setRecordState(1);
        }
        // Attachments are renumbered from 1 in their selection order and lose their local paths.
        // Example: three files get item indexes 1, 2 and 3.
        ItemIndex = 0;
        for (ProjectFileInfo projectFileInfo:selectFileInfos) {
            ItemIndex++;
            projectFileInfo.setItemIndex(ItemIndex);
            projectFileInfo.setLocalPath(null);
        }
        CertificateInfo.fileInfos.addAll(selectFileInfos);
        CertificateInfo.setCategory(mCategory);
        CertificateInfo.setCertificateNo(mMCertificateNoEt.getText().toString().trim());
        CertificateInfo.setEffectiveDate(RUtils.dateStringToSecondString(mMEffectiveDateTv.getText().toString().trim()));
        M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities().getRows().add(0,CertificateInfo);
        setResult(RESULT_OK);
        RxToast.showToast(R.string.create_Certificate_success);
        finish();
    }

    /**
     * Only the approval state comes from the returned object; the changes go onto the shared
     * entry. With approval state FIVE, or with record state 1, the fields are overwritten;
     * otherwise they are stored through setNewValue under the same keys that moduleRow uses.
     */
    @Override
    public void onModifyCertificateSuccess(M_CertificateInfo CertificateInfo) {
        if (CertificateInfo.getApproveState() == M_Constant.FIVE){
            m_certificateInfo.setCategory(mCategory);
            m_certificateInfo.setCertificateNo(mMCertificateNoEt.getText().toString().trim());
            m_certificateInfo.setEffectiveDate(RUtils.dateStringToSecondString(mMEffectiveDateTv.getText().toString().trim()));
        } else {
            if (m_certificateInfo.getRecordState() != 1){
                m_certificateInfo.setNewValue("Category",mCategory);
                m_certificateInfo.setNewValue("CertificateNo",mMCertificateNoEt.getText().toString().trim());
                m_certificateInfo.setNewValue("EffectiveDate",RUtils.dateStringToSecondString(mMEffectiveDateTv.getText().toString().trim()));
            }else {
                m_certificateInfo.setCategory(mCategory);
                m_certificateInfo.setCertificateNo(mMCertificateNoEt.getText().toString().trim());
                m_certificateInfo.setEffectiveDate(RUtils.dateStringToSecondString(mMEffectiveDateTv.getText().toString().trim()));
            }
        }
        ItemIndex = 0;
        for (ProjectFileInfo projectFileInfo:selectFileInfos) {
            ItemIndex++;
            projectFileInfo.setItemIndex(ItemIndex);
            projectFileInfo.setLocalPath(null);
        }
        // Clearing before adding replaces the entry's attachments with the current selection
        // instead of appending to them.
        m_certificateInfo.fileInfos.clear();
        m_certificateInfo.fileInfos.addAll(selectFileInfos);
        setResult(RESULT_OK);
        RxToast.showToast(R.string.modify_Certificate_success);
        finish();
    }

    /**
     * Only request code 2, the category picker, is handled. Its value arrives as a string; a
     * missing or non-numeric value makes Integer.parseInt throw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 2:
                    mCategory = Integer.parseInt(data.getStringExtra("value"));
                    mCategoryTv.setText(M_globalData.getInstace().getDictoryByValue(mCategory,M_globalData.getInstace().CertificateDiciorys));
                    break;
                default:
                    break;
            }
        }
    }
}
