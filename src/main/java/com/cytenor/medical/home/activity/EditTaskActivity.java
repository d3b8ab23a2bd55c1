/*
 * Lets the user create a new research task or edit an existing one: a title, a member order, a
 * category, a credit value, a memo and attachments. When an id arrives in the intent, the record
 * is loaded first and then the category list is fetched; without an id, only the category list is
 * fetched. Picker and editor screens return their choices through onActivityResult. On save, the
 * form is checked and a JSON row is built in moduleRow, with attachment rows in RServerFile. The
 * row then goes through uploadFiles, or to the create or modify presenter call, depending on
 * whether there are new files and whether a record was loaded.
 */
package com.cytenor.medical.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.data.Dictionary;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.CategoryInfo;
import com.cytenor.medical.common.data.ResearchInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.common.global.M_globalData;
import com.cytenor.medical.home.presenter.CreateResearchPresenter;
import com.cytenor.medical.home.presenter.GetCategoryListPresenter;
import com.cytenor.medical.home.presenter.GetResearchInfoPresenter;
import com.cytenor.medical.home.view.CreateResearchView;
import com.cytenor.medical.home.view.GetCategoryListView;
import com.cytenor.medical.home.view.GetResearchInfoView;
import com.vondear.rxtools.RxTool;
import com.vondear.rxtools.view.RxToast;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three presenter view callbacks, so the presenters below report their results straight
 * back to this activity.
 */
public class EditTaskActivity extends BaseWriteMemoActivity implements CreateResearchView, GetResearchInfoView, GetCategoryListView{


    @BindView(R.id.m_task_name_et)
    EditText mTaskNameEt;
    @BindView(R.id.m_member_index_tv)
    TextView mMemberIndexTv;
    @BindView(R.id.m_member_index_llt)
    LinearLayout mMemberIndexLlt;
    @BindView(R.id.m_task_type_tv)
    TextView mTaskTypeTv;
    @BindView(R.id.m_task_type_llt)
    LinearLayout mTaskTypeLlt;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.m_credit_llt)
    LinearLayout mCreditLlt;
    @BindView(R.id.et_memo_content)
    EditText etMemoContent;
    @BindView(R.id.edit_credit_tt)
    TemplateTitle editCreditTt;


    /**
     * Id of the task being edited, taken from the "Id" extra; when empty, the screen works in
     * create mode.
     */
    private String researchId;
    /**
     * Dictionary value of the chosen member order. It is derived from the loaded author name,
     * replaced by the picker result, and passed back to the picker as its preselection.
     */
    private int authorValue;
    /**
     * Record loaded from the server; it stays null in create mode, and several save steps branch
     * on that.
     */
    private ResearchInfo researchInfo;
    private CreateResearchPresenter createResearchPresenter;
    private GetResearchInfoPresenter getResearchInfoPresenter;
    /**
     * Only the top-level categories, rebuilt on each category-list success and offered in the
     * category picker.
     */
    private ArrayList<Dictionary> mCategoryDictList = new ArrayList<>();
    /**
     * The chosen category. It comes from matching the loaded record's category id, or from the
     * picker result.
     */
    private Dictionary selectOneDict;
    /**
     * Value last passed to the category picker as its preselection, refreshed from selectOneDict
     * before each opening.
     */
    private int selectOneDictValue;
    private GetCategoryListPresenter getCategoryListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_task);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();
        // The researchId read in setupPresenter comes from this extra.
        researchId = getIntent().getStringExtra("Id");
        sourceType = Constant.COMPANY_SOURCE_TYPE_TASK_CREDIT;
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        createResearchPresenter = new CreateResearchPresenter(this);
        getResearchInfoPresenter = new GetResearchInfoPresenter(this);
        getCategoryListPresenter = new GetCategoryListPresenter(this);

        // In edit mode the category list is requested only after the record arrives (see
        // getResearchInfoOnSuccess), so matching can see researchInfo's category id.
        if(!RUtils.isEmpty(researchId)) {
            getResearchInfoPresenter.getResearchInfo(researchId);
            editCreditTt.setTitleText("修改课题");
        }else {
            editCreditTt.setTitleText("添加课题");
            JSONObject condition = new JSONObject();
            getCategoryListPresenter.getCategoryList(690,condition);
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        editCreditTt.setMoreTextContext(getString(R.string.finish));
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Fills the form only when a record is loaded; in create mode it just attaches the grid
        // adapter.
        if(researchInfo != null) {
            selectFileInfos.addAll(researchInfo.fileInfos);
            mTaskTypeTv.setText(researchInfo.getCatagoryName());
            // Maps the stored author name back to its dictionary value, so the member-order picker
            // can preselect it.
            authorValue  = M_globalData.getInstace().getDictionaryByName(researchInfo.getAuthor(),M_globalData.getInstace().MemberIndexTypeDictionaries);
            mMemberIndexTv.setText(researchInfo.getAuthor());
            mCreditTv.setText(RUtils.getDoubleString(researchInfo.getCredit()));
            mTaskNameEt.setText(researchInfo.getTitle());
            etMemoContent.setText(researchInfo.getContent());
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

                // 1001: the "add attachment" footer item
                if (rvImageServicePathGridAdapter.getType(position) == 1001) {

                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(EditTaskActivity.this).builder()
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
                                            // selectType tells the shared storage-permission flow
                                            // whether to pick a picture (1) or a video (2).
                                            selectType = 1;
                                            requestExternalStoragePermission();
                                        }
                                    })
                            .addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            selectType = 2;
                                            requestExternalStoragePermission();
                                        }
                                    });
                    actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
                } else {
                    // Registers the preview result callback before the previewer opens, so results
                    // from it can reach the base class.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);

                    ProjectFileInfo projectFileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String ext = projectFileInfo.getFileExt();
                    if(RUtils.isImage(ext) || RUtils.isVideo(ext)){
                        Intent intent = new Intent(EditTaskActivity.this, PhotoServicePreviewActivity.class);
                        // Passes the whole selected list plus the tapped position, so the
                        // previewer opens on this item and can page through the others.
                        intent.putExtra("photo_list", (Serializable) selectFileInfos);
                        intent.putExtra("current_position", position);
                        startActivity(intent);
                    }else {
                        RUtils.downloadFile(RxTool.getContext(),projectFileInfo.getFullFilePath());
                    }
                }
            }
        });
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    /**
     * Checks the form in order (name, member order, category), stops at the first empty field with
     * a toast, then builds moduleRow.
     */
    @Override
    public void onSave() {
        String nameStr = mTaskNameEt.getText().toString();
        if(RUtils.isEmpty(nameStr)) {
            RxToast.showToast("请输入名称");
            return;
        }

        String memberIndexStr = mMemberIndexTv.getText().toString();
        if(RUtils.isEmpty(memberIndexStr)) {
            RxToast.showToast("请选择组员排序");
            return;
        }

        String typeStr = mTaskTypeTv.getText().toString();
        if(RUtils.isEmpty(typeStr)) {
            RxToast.showToast("请选择类别");
            return;
        }

        String creditStr = mCreditTv.getText().toString();
        if(RUtils.isEmpty(creditStr)) {
            // An empty credit counts as zero, which also lifts the attachment requirement below.
            creditStr = "0";
        }

        // Attachments are required only for a nonzero credit: credit "2.5" with no files shows a
        // toast and returns, while credit "0" with no files goes on.
        if(selectFileInfos.size() == 0 && Double.valueOf(creditStr) != 0) {
            RxToast.showToast("请选择附件");
            return;
        }

        moduleRow = new JSONObject();
        try {
            moduleRow.put("SourceType", Constant.COMPANY_SOURCE_TYPE_TASK_CREDIT);
            // Uses the category picked or matched in this session when there is one; otherwise it
            // uses the loaded record's category id.
            moduleRow.put(M_ConstantDataBase.FIELDNAME_CATEGORY_ID,selectOneDict != null ? selectOneDict.getId() : researchInfo.getCatagoryId());
            moduleRow.put(M_ConstantDataBase.FIELDNAME_AUTHOR,mMemberIndexTv.getText().toString());
            moduleRow.put(M_ConstantDataBase.FIELDNAME_Credit,Double.valueOf(creditStr));
            moduleRow.put("Content",etMemoContent.getText().toString());
            moduleRow.put("Title",mTaskNameEt.getText().toString());

            // Must run before RServerFile is seeded. It fills deleteAttachFileIdList with
            // RecordState 3 entries, which are copied first so that deletions come before the kept
            // and new rows added in submitMemo.
            getDeleteOrAddFiles();

            RServerFile = new JSONArray();

            if(deleteAttachFileIdList != null) {
                for (int i = 0; i<deleteAttachFileIdList.length(); i++) {
                    RServerFile.put(deleteAttachFileIdList.get(i));
                }
            }

            submitMemo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Diffs the loaded attachments against the current selection by id. For example, original ids
     * A,B and selected B,C put A in deleteFileInfos and C in addFileInfos. In create mode every
     * selected file counts as added.
     */
    @Override
    public void getDeleteOrAddFiles() {
        deleteFileInfos.clear();
        addFileInfos.clear();
        if(researchInfo != null) {
            for(ProjectFileInfo projectFileInfo : researchInfo.fileInfos) {
                boolean find = false;
                for(ProjectFileInfo seprojectFileInfo : selectFileInfos) {
                    if(projectFileInfo.getId().equals(seprojectFileInfo.getId())) {
                        find = true;
                        break;
                    }
                }

                if(!find) {
                    deleteFileInfos.add(projectFileInfo);
                }
            }

            for(ProjectFileInfo projectFileInfo : selectFileInfos) {
                boolean find = false;
                for(ProjectFileInfo seprojectFileInfo : researchInfo.fileInfos) {
                    if(projectFileInfo.getId().equals(seprojectFileInfo.getId())) {
                        find = true;
                        break;
                    }
                }

                if(!find) {
                    addFileInfos.add(projectFileInfo);
                }
            }
        }else {
            addFileInfos.addAll(selectFileInfos);
        }

        if(deleteFileInfos.size() > 0) {
            try {
                for(ProjectFileInfo fileInfo : deleteFileInfos) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Id", fileInfo.getId());
                    // RecordState 3 marks a row for deletion; rows 1 and 2 are written in
                    // submitMemo.
                    jsonObject.put("RecordState",3);
                    deleteAttachFileIdList.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When files are still to be added, it hands off to uploadFiles. Otherwise it numbers every
     * selected file from 1 in list order and appends one row each to RServerFile, then creates or
     * modifies the record.
     */
    @Override
    public void submitMemo() {
        if(addFileInfos.size() > 0) {
            uploadFiles();
        }else {
            ItemIndex = 0;
            try {
                boolean itemIndexChanged = false;
                boolean hasNewFile = false;
                for(ProjectFileInfo fileInfo : selectFileInfos) {
                    ItemIndex += 1;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FullFileURL",fileInfo.getFullFileURL());
                    jsonObject.put("FullFilePreview",fileInfo.getFullFilePreview());
                    jsonObject.put("FileName",fileInfo.getFileName());
                    jsonObject.put("FileType",fileInfo.getFileType());
                    jsonObject.put("FileName",fileInfo.getFileName());
                    jsonObject.put("FileSource",fileInfo.getFileSource());
                    jsonObject.put("FileExt",fileInfo.getFileExt());
                    jsonObject.put("FileSize",fileInfo.getFileSize());
                    jsonObject.put("ItemIndex",ItemIndex);

                    // A file with a local path has just been added, so its row is sent with
                    // RecordState 1 and its source id.
                    if(!RUtils.isEmpty(fileInfo.getLocalPath())) {
                        hasNewFile = true;
                        jsonObject.put("FileSourceId",fileInfo.getFileSourceId());
                        jsonObject.put("Id",fileInfo.getId());
                        jsonObject.put("RecordState", 1);//新增
                    }else {
                        jsonObject.put("Id",fileInfo.getId());
                        // An existing file whose new position differs from its old one is marked
                        // RecordState 2. For example, original order A,B and selection B,A: B gets
                        // ItemIndex 1 but old index 1+1=2, so it is flagged. A file whose position
                        // is unchanged gets no RecordState.
                        if(researchInfo != null && ItemIndex != researchInfo.fileInfos.indexOf(fileInfo) + 1) {
                            jsonObject.put("RecordState", 2);//修改
                            itemIndexChanged = true;
                        }
                    }

                    RServerFile.put(jsonObject);
                }

                // Attachment rows are sent only when something changed: a reorder, a new file or a
                // deletion. An untouched attachment set leaves AttachFileEntities out of
                // moduleRow.
                if(itemIndexChanged || hasNewFile || deleteFileInfos.size() >0) {
                    JSONObject jo = new JSONObject();
                    jo.put("Rows",RServerFile);
                    moduleRow.put("AttachFileEntities",jo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The null-ness of researchInfo decides between create and modify, so this follows the
            // mode set by the intent id.
            if(researchInfo == null) {
                createMemo();
            }else {
                modifyMemo();
            }
        }
    }

    @Override
    public void createMemo() {

        createResearchPresenter.createResearch(moduleRow);
    }

    @Override
    public void modifyMemo() {
        createResearchPresenter.modifyResearch(researchInfo.getId(), moduleRow);
    }

    @Override
    public void createResearchOnSuccess() {
        RxToast.success("创建成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyResearchOnSuccess() {
        RxToast.success("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.m_member_index_llt, R.id.m_task_type_llt, R.id.m_credit_llt})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps, so that only one picker or editor screen opens.
        if (RUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.m_member_index_llt:
                RUtils.gotoSelectDictionary(EditTaskActivity.this, M_ConstantDataBase.FIELDNAME_AUTHOR,
                        "组员排序", M_globalData.getInstace().MemberIndexTypeDictionaries,
                        authorValue, false);

                break;
            case R.id.m_task_type_llt:

                if(selectOneDict != null) {
                    // Reuses the current category's position value as the picker preselection; if
                    // nothing has been chosen yet, the previous value (initially 0) is passed.
                    selectOneDictValue = selectOneDict.getValue();
                }
                RUtils.gotoSelectDictionary(EditTaskActivity.this, M_ConstantDataBase.FIELDNAME_CATEGORY,
                        getString(R.string.category), mCategoryDictList,
                        selectOneDictValue, false);
                break;
            case R.id.m_credit_llt:
                RUtils.gotoEditActivity(EditTaskActivity.this, "Credit", "学分", mCreditTv.getText().toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request 1 carries an edited credit string; request 2
        // carries a dictionary choice, told apart by its "keyname" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String editValue = data.getStringExtra("value");
                    mCreditTv.setText(editValue);
                    break;
                case 2:
                    String keyName = data.getStringExtra("keyname");
                    if (M_ConstantDataBase.FIELDNAME_AUTHOR.equals(keyName)) {
                        // The picker returns the value as a string, which is parsed back into
                        // authorValue and shown as its dictionary name.
                        authorValue = Integer.parseInt(data.getStringExtra("value"));
                        mMemberIndexTv.setText(M_globalData.getInstace().getDictoryByValue(authorValue, M_globalData.getInstace().MemberIndexTypeDictionaries));
                    }else if (M_ConstantDataBase.FIELDNAME_CATEGORY.equals(keyName)) {
                        // The chosen category Dictionary is kept whole, so onSave can later read
                        // its id.
                        if(data.hasExtra(M_ConstantDataBase.INTENT_dictorys)) {
                            selectOneDict = (Dictionary) data.getSerializableExtra(M_ConstantDataBase.INTENT_dictorys);
                            mTaskTypeTv.setText(selectOneDict.getName());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void getResearchInfoOnSuccess(ResearchInfo researchInfo) {
        // A null result leaves the screen in its current state, but the category list is still
        // requested.
        if(researchInfo != null) {
            this.researchInfo = researchInfo;
            setupData();
        }

        JSONObject condition = new JSONObject();
        getCategoryListPresenter.getCategoryList(690,condition);
    }

    @Override
    public void deleteResearchInfoOnSuccess() {

    }

    @Override
    public void getCategoryListOnSuccess(ArrayList<CategoryInfo> categoryInfos) {
        // An empty result keeps any earlier list. Otherwise the list is rebuilt from scratch.
        if(categoryInfos.size() > 0) {
            mCategoryDictList.clear();
            for(int i = 0; i < categoryInfos.size(); i ++) {
                Dictionary dictionary = new Dictionary();
                CategoryInfo categoryInfo = categoryInfos.get(i);
                dictionary.setName(categoryInfo.getName());
                dictionary.setId(categoryInfo.getId());
                // The value is the index in the full server list, children included. So for root,
                // child, root, the picker list holds values 0 and 2.
                dictionary.setValue(i);
                // The match runs before the parent filter, so a loaded record whose category is a
                // child entry is still preselected, even though that entry is not offered in the
                // picker.
                if(researchInfo != null && categoryInfo.getId().equals(researchInfo.getCatagoryId())) {
                    selectOneDict = dictionary;
                }

                if(RUtils.isEmpty(categoryInfo.getParentId())) {
                    mCategoryDictList.add(dictionary);
                }
            }
        }
    }
}
