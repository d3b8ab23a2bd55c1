/*
 * Screen for creating or editing a credit entry: a credit value, a memo text and a list of
 * attached files, submitted through CreateCreditPresenter. The intent supplies a source type and
 * an optional description id. The source type picks the title and is sent with the record. When
 * the id is non-empty, the existing entry is fetched, its values and files fill the form, and
 * saving switches from create to modify. Saving builds a JSON row in onSave, diffs the selected
 * files against the fetched ones in getDeleteOrAddFiles, then submitMemo either hands new files to
 * uploadFiles or appends one JSON entry per file and calls createMemo or modifyMemo; the success
 * callbacks close the screen with RESULT_OK.
 */
package com.cytenor.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CreditDescriptionInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.home.presenter.CreateCreditPresenter;
import com.cytenor.medical.home.presenter.GetCreditDescriptionPresenter;
import com.cytenor.medical.home.view.CreateCreditInfoView;
import com.cytenor.medical.home.view.GetCreditDescriptionView;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the selection list, file grid adapter, file diff lists and the JSON fields moduleRow and
 * RServerFile from BaseWriteMemoActivity, filling them in for credit records.
 */
public class EditCreditActivity extends BaseWriteMemoActivity implements CreateCreditInfoView, GetCreditDescriptionView {
    @BindView(R.id.edit_credit_tt)
    TemplateTitle editCreditTt;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.m_credit_arrow)
    ImageView mCreditArrow;
    @BindView(R.id.m_credit_llt)
    LinearLayout mCreditLlt;
    @BindView(R.id.et_memo_content)
    EditText etMemoContent;
    /**
     * Last value returned by the credit edit screen; it is also written into mCreditTv, and
     * mCreditTv is what onSave reads.
     */
    private String editValue = "";
    /**
     * Request code for the credit edit screen; onActivityResult acts only on this code.
     */
    private static final int MODIFY_CREDIT = 10;

    /**
     * Read from the SourceType extra, 0 when absent; it picks the title and is sent as SourceType
     * on save.
     */
    private int sourceType;
    private CreateCreditPresenter createCreditPresenter;
    private GetCreditDescriptionPresenter getCreditDescriptionPresenter;
    /**
     * Id of the entry to load; when it is empty no fetch is made and the screen creates a new
     * entry.
     */
    private String descriptionId = "";
    /**
     * Stays null until the fetch succeeds. While null, saving creates; once set, saving modifies,
     * and its fileInfos are the baseline the file diff compares against.
     */
    private CreditDescriptionInfo creditDescriptionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_credit);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();

        Intent intent = getIntent();
        sourceType = intent.getIntExtra("SourceType", 0);
        descriptionId = intent.getStringExtra(M_ConstantDataBase.FIELDNAME_DESCRIPTION_ID);
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();

        createCreditPresenter = new CreateCreditPresenter(this);
        getCreditDescriptionPresenter = new GetCreditDescriptionPresenter(this);
        // Reads descriptionId set in setupIntent, so setupIntent must run before this method; the
        // fetched entry arrives in getCreditDescriptionOnSuccess.
        if (!RUtils.isEmpty(descriptionId)) {
            getCreditDescriptionPresenter.getCreditDescription(descriptionId);
        }
    }

    @Override
    protected void setupView() {
        super.setupView();

        editCreditTt.setTitleText(getTopBarTitle());
        // The title bar's right-hand text acts as the save button, wired to onSave in setupClick.
        editCreditTt.setMoreTextContext(getString(R.string.finish));
    }

    @Override
    protected void setupData() {
        super.setupData();

        // Runs once at setup with no entry, then again from getCreditDescriptionOnSuccess once the
        // fetched entry exists, copying its files, formatted credit and content into the form.
        if (creditDescriptionInfo != null) {
            selectFileInfos.addAll(creditDescriptionInfo.fileInfos);
            mCreditTv.setText(RUtils.getDoubleString(creditDescriptionInfo.getCredit()));
            etMemoContent.setText(creditDescriptionInfo.getContent());
        }
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
    }

    @Override
    protected void setupClick() {
        super.setupClick();

        editCreditTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSave();
            }
        });

        rvImageServicePathGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An adapter type of 1001 at the position opens the add-file sheet; any other
                // position is an existing file.
                if (rvImageServicePathGridAdapter.getType(position) == 1001) {
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(EditCreditActivity.this).builder()
                            .addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    requestMultiPermission();
                                }
                            })
                            .addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // selectType is set before the storage permission request: 1
                                    // for the picture item, 2 for the video item; the camera item
                                    // leaves it unchanged.
                                    selectType = 1;
                                    requestExternalStoragePermission();
                                }
                            })
                            .addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    selectType = 2;
                                    requestExternalStoragePermission();
                                }
                            });
                    actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
                } else {
                    // Registers the preview result callback with the shared MessageEventHelper
                    // before a preview can start.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);
                    ProjectFileInfo projectFileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String ext = projectFileInfo.getFileExt();
                    // Images and videos open the preview with the whole selection and the tapped
                    // position; any other extension is downloaded from its full path instead.
                    if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                        Intent intent = new Intent(EditCreditActivity.this, PhotoServicePreviewActivity.class);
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
        String creditStr = mCreditTv.getText().toString();
        // An empty credit counts as 0. For example, "" becomes "0" and saves without files, while
        // "2.5" with no files shows the toast and stops.
        if(RUtils.isEmpty(creditStr)){
            creditStr = "0";
        }


        if (selectFileInfos.size() == 0 && Double.valueOf(creditStr) != 0) {
            RxToast.showToast("请选择附件");
        } else {

            // A fresh row is built on each save; Year is the current calendar year at save time,
            // not a form value.
            moduleRow = new JSONObject();
            try {
                moduleRow.put("SourceType", sourceType);
                moduleRow.put(M_ConstantDataBase.FIELDNAME_Credit, Double.valueOf(creditStr));
                moduleRow.put(M_ConstantDataBase.FIELDNAME_YEAR, Calendar.getInstance().get(Calendar.YEAR));
                moduleRow.put("Content", etMemoContent.getText().toString());
                // Order matters: getDeleteOrAddFiles appends the delete entries to
                // deleteAttachFileIdList, those are copied into the new RServerFile first, and
                // submitMemo then appends one entry per selected file after them.
                getDeleteOrAddFiles();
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
    }

    @Override
    public void getDeleteOrAddFiles() {
        deleteFileInfos.clear();
        addFileInfos.clear();

        if (creditDescriptionInfo != null) {

            for (ProjectFileInfo projectFileInfo : creditDescriptionInfo.fileInfos) {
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

                for (ProjectFileInfo seprojectFileInfo : creditDescriptionInfo.fileInfos) {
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
            addFileInfos.addAll(selectFileInfos);
        }

        if (deleteFileInfos.size() > 0) {
            try {
                for (ProjectFileInfo projectFileInfo : deleteFileInfos) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Id", projectFileInfo.getId());
                    // Each removed file becomes an entry holding only its Id and RecordState 3.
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

        // While any file is still to be added, the flow goes to uploadFiles and this branch sends
        // nothing to the presenters.
        if (addFileInfos.size() > 0) {
            uploadFiles();
        } else {
            // ItemIndex is the 1-based position of each file in the selection, also sent as
            // ItemIndex.
            ItemIndex = 0;

            try {
                boolean isItemIndexChanged = false;
                boolean haveNewAddedFiles = false;

                for (ProjectFileInfo projectFileInfo : selectFileInfos) {
                    ItemIndex++;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FullFileURL", projectFileInfo.getFullFileURL());
                    jsonObject.put("FullFilePreview", projectFileInfo.getFullFilePreview());
                    jsonObject.put("FileName", projectFileInfo.getFileName());
                    jsonObject.put("FileType", projectFileInfo.getFileType());
                    jsonObject.put("FileName", projectFileInfo.getFileName());
                    jsonObject.put("FileSource", projectFileInfo.getFileSource());
                    jsonObject.put("FileExt", projectFileInfo.getFileExt());
                    jsonObject.put("FileSize", projectFileInfo.getFileSize());
                    jsonObject.put("ItemIndex", ItemIndex);
                    // A file with a local path gets RecordState 1 and its FileSourceId. Other
                    // files keep their Id and get RecordState 2 only when their position has
                    // moved.
                    if (!RUtils.isEmpty(projectFileInfo.getLocalPath())) {
                        haveNewAddedFiles = true;
                        jsonObject.put("FileSourceId", projectFileInfo.getFileSourceId());
                        jsonObject.put("Id", projectFileInfo.getId());
                        jsonObject.put("RecordState", 1);
                    } else {
                        jsonObject.put("Id", projectFileInfo.getId());
                        // Example: fetched [A, B], selected [B, A]. B has ItemIndex 1 but index 1,
                        // so 1 != 2 marks it; A has ItemIndex 2 but index 0, so it is marked too.
                        // With no fetched entry, selectIndex is ItemIndex - 1, so nothing is
                        // marked.
                        int selectIndex = creditDescriptionInfo != null ? creditDescriptionInfo.fileInfos.indexOf(projectFileInfo) : ItemIndex - 1;
                        if (ItemIndex != (selectIndex + 1)) {
                            isItemIndexChanged = true;
                            jsonObject.put("RecordState", 2);
                        }
                    }
                    RServerFile.put(jsonObject);
                }

                // The attachment rows go into the record only after a reorder, a new local file or
                // a deletion; otherwise the row is sent without AttachFileEntities.
                if (isItemIndexChanged || haveNewAddedFiles || deleteFileInfos.size() > 0) {
                    JSONObject jo = new JSONObject();
                    jo.put("Rows", RServerFile);
                    moduleRow.put("AttachFileEntities", jo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Whether an entry was fetched decides between create and modify.
            if (creditDescriptionInfo == null) {
                createMemo();
            } else {
                modifyMemo();
            }
        }
    }

    @Override
    public void createMemo() {
        createCreditPresenter.createCredit(moduleRow);
    }

    @Override
    public void modifyMemo() {
        // Needs creditDescriptionInfo to be non-null, which submitMemo checks before choosing this
        // call.
        createCreditPresenter.modifyCredit(creditDescriptionInfo.getId(), moduleRow);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the credit text unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_CREDIT:
                    this.editValue = data.getStringExtra("value");
                    mCreditTv.setText(editValue);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.m_credit_llt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_credit_llt:
                // Passes the current credit text as the starting value; the result comes back
                // under MODIFY_CREDIT.
                gotoEditActivity("Credit", "学分", mCreditTv.getText().toString());
                break;
        }
    }

    public void gotoEditActivity(String key, String keyDesc, String value) {
        Intent intent = new Intent();
        intent.putExtra("keyname", key);
        intent.putExtra("keydesc", keyDesc);
        intent.putExtra("value", value);
        switchToActivityForResult("358", intent, MODIFY_CREDIT);
    }

    @Override
    public void createCreditOnSuccess() {
        RxToast.success("创建成功");
        // RESULT_OK is set before finish so a caller that started this screen for a result can see
        // the save.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyCreditOnSuccess() {
        RxToast.success("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getCreditDescriptionOnSuccess(CreditDescriptionInfo creditDescriptionInfo) {
        // A null result leaves the screen in create mode.
        if (creditDescriptionInfo != null) {
            this.creditDescriptionInfo = creditDescriptionInfo;
            setupData();
        }
    }

    /**
     * A source type outside the five listed leaves the title empty.
     */
    private String getTopBarTitle() {
        String title = "";
        switch (sourceType) {
            case Constant.COMPANY_SOURCE_TYPE_OUT_CREDIT:
                title = getString(R.string.out_credit);
                break;
            case Constant.COMPANY_SOURCE_TYPE_INSIDE_CREDIT:
                title = getString(R.string.inside_credit);
                break;
            case Constant.COMPANY_SOURCE_TYPE_ONE_CREDIT:
                title = getString(R.string.one_credit);
                break;
            case Constant.COMPANY_SOURCE_TYPE_VIDEO_CREDIT:
                title = getString(R.string.video_credit);
                break;
            case Constant.COMPANY_SOURCE_TYPE_GRADE_CREDIT:
                title = getString(R.string.grade_credit);
                break;
        }
        return title;
    }
}
