/*
 * Lets the user create or edit a paper record (journal category, journal name, title, author,
 * year, volume, page range, credit, memo text and attachments) and submits it as a JSON row
 * through a presenter. With an "Id" extra, the screen first loads the record and fills the form
 * from it, and only then requests the category list, so the record's category ids can preselect
 * both journal pickers. Without one, it requests the categories at once. Picks and field edits
 * return through onActivityResult into the text views and selected dictionaries. On save, onSave
 * validates the form, getDeleteOrAddFiles diffs attachments by Id, and submitMemo uploads new
 * files or builds attachment rows before calling createMemo or modifyMemo.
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
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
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
 * Implements three view callbacks: create/modify success, record-load success and category-list
 * success. The attachment lists, moduleRow and RServerFile it fills belong to
 * BaseWriteMemoActivity.
 */
public class EditPaperActivity extends BaseWriteMemoActivity implements CreateResearchView ,
        GetResearchInfoView , GetCategoryListView{

    @BindView(R.id.edit_credit_tt)
    TemplateTitle editCreditTt;
    @BindView(R.id.m_periodical_tv)
    TextView mPeriodicalTv;
    @BindView(R.id.m_periodical_llt)
    LinearLayout mPeriodicalLlt;
    @BindView(R.id.m_periodical_name_tv)
    TextView mPeriodicalNameTv;
    @BindView(R.id.m_periodical_name_llt)
    LinearLayout mPeriodicalNameLlt;
    @BindView(R.id.m_periodical_title_et)
    EditText mPeriodicalTitleEt;
    @BindView(R.id.m_periodical_author_tv)
    TextView mPeriodicalAuthorTv;
    @BindView(R.id.m_periodical_author_llt)
    LinearLayout mPeriodicalAuthorLlt;
    @BindView(R.id.m_year_tv)
    TextView mYearTv;
    @BindView(R.id.m_year_llt)
    LinearLayout mYearLlt;
    @BindView(R.id.m_roll_tv)
    TextView mRollTv;
    @BindView(R.id.m_roll_llt)
    LinearLayout mRollLlt;
    @BindView(R.id.m_start_page_tv)
    TextView mStartPageTv;
    @BindView(R.id.m_start_page_llt)
    LinearLayout mStartPageLlt;
    @BindView(R.id.m_end_page_tv)
    TextView mEndPageTv;
    @BindView(R.id.m_end_page_llt)
    LinearLayout mEndPageLlt;
    @BindView(R.id.m_credit_tv)
    TextView mCreditTv;
    @BindView(R.id.m_credit_llt)
    LinearLayout mCreditLlt;
    @BindView(R.id.et_memo_content)
    EditText etMemoContent;

    private CreateResearchPresenter createResearchPresenter;
    private GetResearchInfoPresenter getResearchInfoPresenter;
    /**
     * Null while creating a new paper. Once the record has loaded, it decides between modify and
     * create, and it is the baseline for the attachment diff and for file order.
     */
    private ResearchInfo researchInfo;
    /**
     * Taken from the "Id" intent extra. An empty value means the screen creates a new record.
     */
    private String researchId;

    /**
     * Dictionary value of the chosen author type. It is sent to the author picker as the current
     * selection, and it is restored from the picker result.
     */
    private int authorValue;//作者的value


    private GetCategoryListPresenter getCategoryListPresenter;

    /**
     * Top-level categories only, meaning those whose parentId is empty. The journal picker shows
     * them.
     */
    private ArrayList<Dictionary> mPeriodicalDictList = new ArrayList<>();
    /**
     * Child categories, each carrying its parent's id. They are filtered by the chosen journal
     * before the journal-name picker opens.
     */
    private ArrayList<Dictionary> mPeriodicalNameDictList = new ArrayList<>();
    /**
     * Value sent to the journal picker as the current selection. It is refreshed from
     * selectOneDict just before each opening.
     */
    private int selectOneDictValue;
    private Dictionary selectOneDict;
    private int selectSecondDictValue;
    /**
     * The chosen child category. Its id is the category id written into the saved row.
     */
    private Dictionary selectSecondDict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_paper);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        super.setupIntent();
        // The record id arrives as a string extra. Its emptiness picks the mode in setupPresenter.
        researchId = getIntent().getStringExtra("Id");
        // Marks the memo source type for the base class. onSave writes the same constant into the
        // row as SourceType.
        sourceType = Constant.COMPANY_SOURCE_TYPE_PAPER_CREDIT;
    }

    @Override
    protected void setupPresenter() {
        super.setupPresenter();
        // The presenters must exist before the branch below, because the branch starts a request
        // right away.
        getCategoryListPresenter = new GetCategoryListPresenter(this);
        createResearchPresenter = new CreateResearchPresenter(this);
        getResearchInfoPresenter = new GetResearchInfoPresenter(this);
        // In edit mode the category list is not requested here. getResearchInfoOnSuccess requests
        // it after researchInfo is set, so getCategoryListOnSuccess can match the record's
        // category ids.
        if (!RUtils.isEmpty(researchId)){
            getResearchInfoPresenter.getResearchInfo(researchId);
            editCreditTt.setTitleText("修改论文");
        }else {
            editCreditTt.setTitleText("添加论文");

            JSONObject jsonObject = new JSONObject();
            // An empty JSON object is sent as the filter, along with the number the presenter
            // expects for this category list.
            getCategoryListPresenter.getCategoryList(691,jsonObject);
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
        // On a first pass with no loaded record, only the adapter is attached.
        // getResearchInfoOnSuccess calls this method again once the record arrives.
        if (researchInfo != null){
            // The loaded attachments seed the working list. Later, getDeleteOrAddFiles compares
            // that list against researchInfo.fileInfos.
            selectFileInfos.addAll(researchInfo.fileInfos);
            mPeriodicalTv.setText(researchInfo.getCatagoryParentName());
            mPeriodicalNameTv.setText(researchInfo.getCatagoryName());
            mPeriodicalTitleEt.setText(researchInfo.getTitle());
            // Maps the stored author name back to its dictionary value so that the author picker
            // opens on it.
            authorValue = M_globalData.getInstace().getDictionaryByName(researchInfo.getAuthor() , M_globalData.getInstace().AuthorTypeDictionaries);
            mPeriodicalAuthorTv.setText(researchInfo.getAuthor());
            // The publish date is stored as seconds and only its year is shown, for example a
            // seconds value inside 2019 displays as "2019". An empty value shows an empty field.
            String year = researchInfo.getPublishDate();
            if (RUtils.isEmpty(year)){
                year = "";
            }else {
                year = "" + RUtils.getYearFromSecond(year);
            }
            mYearTv.setText(year);
            mRollTv.setText(researchInfo.getVolume());
            // Pages are numbers on the record, so they are converted to text. A page of 0 shows as
            // "0", not as an empty field.
            mStartPageTv.setText(String.valueOf(researchInfo.getStartPage()));
            mEndPageTv.setText(String.valueOf(researchInfo.getEndPage()));
            mCreditTv.setText(RUtils.getDoubleString(researchInfo.getCredit()));
            etMemoContent.setText(researchInfo.getContent());
        }
        // The grid adapter is set on every call, with or without a loaded record.
        gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
    }

    @Override
    protected void setupClick() {
        super.setupClick();
        editCreditTt.setMoreTextAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's more-text button, set to the finish label in setupView, starts
                // validation and saving.
                onSave();
            }
        });

        rvImageServicePathGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 1001 is the "add file" footer item
                if (rvImageServicePathGridAdapter.getType(position) == 1001){
                    // The sheet offers three sources. Camera goes through requestMultiPermission,
                    // while album pictures (selectType 1) and album videos (selectType 2) both go
                    // through the storage permission request.
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(EditPaperActivity.this)
                            .builder()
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
                }else {
                    // The preview result callback is registered before the preview screen opens,
                    // so edits made there can reach this screen.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);
                    ProjectFileInfo fileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String ext = fileInfo.getFileExt();
                    // Images and videos open in the preview with the whole attachment list and the
                    // tapped position. Any other file type is downloaded from its full path
                    // instead.
                    if (RUtils.isImage(ext) || RUtils.isVideo(ext)){
                        Intent intent = new Intent(EditPaperActivity.this , PhotoServicePreviewActivity.class);
                        intent.putExtra("photo_list" , (Serializable) selectFileInfos);
                        intent.putExtra("current_position" ,position);
                        startActivity(intent);
                    }else {
                        RUtils.downloadFile(RxTool.getContext(),fileInfo.getFullFilePath());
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
        // Checks run in form order and stop at the first failure with a toast: journal, journal
        // name, title, author, year, start page, end page.
        if (selectOneDict == null){
            RxToast.showToast("请选择期刊");
            return;
        }
        if (selectSecondDict == null){
            RxToast.showToast("请选择期刊名称");
            return;
        }
        String title = mPeriodicalTitleEt.getText().toString();
        if (RUtils.isEmpty(title)){
            RxToast.showToast("请填写文题");
            return;
        }
        String author = mPeriodicalAuthorTv.getText().toString();
        if (RUtils.isEmpty(author)){
            RxToast.showToast("请选择作者");
            return;
        }
        String year = mYearTv.getText().toString();
        if (RUtils.isEmpty(year)){
            RxToast.showToast("请选择年");
            return;
        }
        String startPage = mStartPageTv.getText().toString();
        if (RUtils.isEmpty(startPage)){
            RxToast.showToast("请选择起始页");
            return;
        }
        String endPage = mEndPageTv.getText().toString();
        if (RUtils.isEmpty(endPage)){
            RxToast.showToast("请选择终止页");
            return;
        }
        String credit = mCreditTv.getText().toString();
        if (RUtils.isEmpty(credit)){
            // An empty credit is treated as zero.
            credit = "0";
        }
        // Attachments are required only when the credit is non-zero. For example, credit ""
        // becomes "0" and saves without files, while "1.5" with no files is rejected.
        if (selectFileInfos.size() == 0 && Double.valueOf(credit) != 0){
            RxToast.showToast("请选择附件");
            return;
        }
        // A fresh row is built on every save, so nothing is carried over from an earlier attempt.
        moduleRow = new JSONObject();

        try {
            moduleRow.put("SourceType", Constant.COMPANY_SOURCE_TYPE_PAPER_CREDIT);
            // Only the journal-name (child) category id is sent. The parent journal is implied by
            // it.
            moduleRow.put(M_ConstantDataBase.FIELDNAME_CATEGORY_ID, selectSecondDict.getId());
            moduleRow.put(M_ConstantDataBase.FIELDNAME_AUTHOR, author);

            // The year is turned into the first day of that year and then into a seconds string.
            // For example, "2019" becomes "2019-01-01" before conversion, which mirrors the year
            // extraction in setupData.
            year = RUtils.dateStringToSecondString(year + "-01-01");
            moduleRow.put(M_ConstantDataBase.FIELDNAME_PUBLISH_DATE, year);
            String roll = mRollTv.getText().toString();
            // Volume is optional and is left out of the row when empty.
            if (!RUtils.isEmpty(roll)){
                moduleRow.put(M_ConstantDataBase.FIELDNAME_VOLUME , roll);
            }
            moduleRow.put(M_ConstantDataBase.FIELDNAME_START_PAGE, Integer.valueOf(startPage));
            moduleRow.put(M_ConstantDataBase.FIELDNAME_END_PAGE, Integer.valueOf(endPage));

            moduleRow.put(M_ConstantDataBase.FIELDNAME_Credit, Double.valueOf(credit));
            moduleRow.put("Content", etMemoContent.getText().toString());
            moduleRow.put("Title", title);

            // Must run before the copy below, because it fills deleteAttachFileIdList with the
            // delete records.
            getDeleteOrAddFiles();
            // RServerFile starts with the delete records. submitMemo then appends one record per
            // remaining attachment.
            RServerFile = new JSONArray();
            if (deleteAttachFileIdList != null){
                for (int i=0;i<deleteAttachFileIdList.length();i++) {
                    RServerFile.put(deleteAttachFileIdList.get(i));
                }
            }
            submitMemo();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getDeleteOrAddFiles() {
        // Both lists are rebuilt from scratch on every save, so repeated taps do not pile up
        // entries.
        deleteFileInfos.clear();
        addFileInfos.clear();
        if (researchInfo != null){
            //获取删除和添加文件列表
            for(ProjectFileInfo projectFileInfo : researchInfo.fileInfos){
                boolean find = false;
                for (ProjectFileInfo seprojectFileInfo : selectFileInfos){
                    if (projectFileInfo.getId().equals(seprojectFileInfo.getId())){
                        find = true;
                        break;
                    }
                }

                if (!find){
                    deleteFileInfos.add(projectFileInfo);
                }
            }

            for(ProjectFileInfo projectFileInfo : selectFileInfos){
                boolean find = false;
                for (ProjectFileInfo seprojectFileInfo : researchInfo.fileInfos){
                    if (projectFileInfo.getId().equals(seprojectFileInfo.getId())){
                        find = true;
                        break;
                    }
                }

                if (!find){
                    addFileInfos.add(projectFileInfo);
                }
            }
        }else {
            // With no loaded record, every selected file counts as new.
            addFileInfos.addAll(selectFileInfos);
        }

        if (deleteFileInfos.size() > 0) {
            try {
                for (ProjectFileInfo fileInfo : deleteFileInfos){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Id", fileInfo.getId());
                    // RecordState 3 marks an existing attachment for deletion.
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
        // New files are uploaded first. The else branch builds the attachment rows and sends the
        // record only when nothing is waiting to upload.
        if (addFileInfos.size() > 0){
            uploadFiles();
        }else {
            // ItemIndex is 1-based and follows the current order of selectFileInfos.
            ItemIndex = 0;
            try {
                boolean itemIndexChanged = false; //判断文件顺序是否有更改
                boolean hasNewFile = false; //判断是否有新的文件上传
                for (ProjectFileInfo fileInfo :  selectFileInfos){

                    ItemIndex++;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FullFileURL", fileInfo.getFullFileURL());
                    jsonObject.put("FullFilePreview", fileInfo.getFullFilePreview());
                    jsonObject.put("FileName", fileInfo.getFileName());
                    jsonObject.put("FileType", fileInfo.getFileType());
                    jsonObject.put("FileName", fileInfo.getFileName());
                    jsonObject.put("FileSource", fileInfo.getFileSource());
                    jsonObject.put("FileExt", fileInfo.getFileExt());
                    jsonObject.put("FileSize", fileInfo.getFileSize());
                    jsonObject.put("ItemIndex", ItemIndex);
                    // A file with a local path is new and is sent with RecordState 1 and its
                    // FileSourceId. Existing files are sent with their Id and get RecordState 2
                    // only when their ItemIndex differs from their 1-based position on the loaded record.
                    if ( !RUtils.isEmpty(fileInfo.getLocalPath())){//是新的文件
                        hasNewFile = true;
                        jsonObject.put("FileSourceId" , fileInfo.getFileSourceId());
                        jsonObject.put("Id", fileInfo.getId());
                        jsonObject.put("RecordState", 1);
                    }else { //旧文件看位置是否有移位
                        jsonObject.put("Id", fileInfo.getId());
                        // For example, a file loaded at index 2 and still third gives ItemIndex 3,
                        // which equals 2+1, so no state is sent. If it is moved to first,
                        // ItemIndex 1 differs from 3 and it gets RecordState 2.
                        if (ItemIndex != (getLoadedFileIndex(fileInfo)+1)){
                            jsonObject.put("RecordState", 2);
                            itemIndexChanged = true;
                        }
                    }
                    RServerFile.put(jsonObject);
                }
                // 未做修改，不传AttachFileEntities字段
                if (itemIndexChanged || hasNewFile || deleteFileInfos.size() > 0){
                    JSONObject jo = new JSONObject();
                    jo.put("Rows",RServerFile);
                    moduleRow.put("AttachFileEntities",jo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Whether a record was loaded decides between creating and modifying.
            if (researchInfo == null){
                createMemo();
            }else {
                modifyMemo();
            }
        }

    }

    /**
     * Returns the 0-based position of the file with the same Id in the loaded record. It returns
     * -1 when nothing was loaded or the Id is absent.
     */
    private int getLoadedFileIndex(ProjectFileInfo fileInfo) {
        if (researchInfo == null) {
            return -1;
        }
        int index = 0;
        for (ProjectFileInfo loadedFileInfo : researchInfo.fileInfos) {
            if (loadedFileInfo.getId().equals(fileInfo.getId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    public void createMemo() {
        createResearchPresenter.createResearch(moduleRow);
    }

    @Override
    public void modifyMemo() {
        // The loaded record's own id identifies the record to update, and moduleRow carries only
        // the fields set in onSave.
        createResearchPresenter.modifyResearch(researchInfo.getId() , moduleRow);
    }

    @OnClick({R.id.m_credit_llt, R.id.m_end_page_llt, R.id.m_periodical_author_llt, R.id.m_periodical_llt,
            R.id.m_periodical_name_llt, R.id.m_roll_llt, R.id.m_start_page_llt, R.id.m_year_llt})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the previous one are ignored, so a picker or editor is
        // not opened twice.
        if (!RUtils.isFastClick()){
            switch (view.getId()) {
                case R.id.m_credit_llt:
                    // The free-text editors (credit, pages, volume) are prefilled from the loaded
                    // record, or left empty when creating. Their results return under request code
                    // 1 keyed by field name.
                    String credit = "";
                    if (researchInfo != null){
                        credit = researchInfo.getCredit() + "";
                    }
                    RUtils.gotoEditActivity(this , M_ConstantDataBase.FIELDNAME_Credit,
                            getString(R.string.credit_str),
                            credit);
                    break;
                case R.id.m_end_page_llt:
                    String endPage = "";
                    if (researchInfo != null){
                        endPage = researchInfo.getEndPage() + "";
                    }
                    RUtils.gotoEditActivity(this , M_ConstantDataBase.FIELDNAME_END_PAGE,
                            getString(R.string.end_page),
                            endPage);
                    break;
                case R.id.m_periodical_author_llt:
                    RUtils.gotoSelectDictionary(this , M_ConstantDataBase.FIELDNAME_AUTHOR,
                            getString(R.string.author),
                            M_globalData.getInstace().AuthorTypeDictionaries,authorValue,false);
                    break;
                case R.id.m_periodical_llt:
                    // Both picker values index the full category list, because
                    // getCategoryListOnSuccess numbers every category by its position in that
                    // list.
                    if (selectOneDict != null){
                        selectOneDictValue = selectOneDict.getValue();
                    }
                    RUtils.gotoSelectDictionary(this , M_ConstantDataBase.FIELDNAME_PERIODICAL,
                            getString(R.string.periodical),
                            mPeriodicalDictList,selectOneDictValue,false);
                    break;
                case R.id.m_periodical_name_llt:
                    // Journal names depend on the chosen journal, so that choice comes first.
                    if (selectOneDict == null){
                        RxToast.showToast("请先选择期刊");
                        return;
                    }
                    // Keeps only the child categories whose parentId equals the chosen journal's
                    // id.
                    ArrayList<Dictionary> dictionaryArrayList = new ArrayList<>();
                    for (Dictionary dictionary : mPeriodicalNameDictList){
                        if (selectOneDict.getId().equals(dictionary.getParentId())){
                            dictionaryArrayList.add(dictionary);
                        }
                    }

                    if (selectSecondDict != null){
                        selectSecondDictValue = selectSecondDict.getValue();
                    }
                    RUtils.gotoSelectDictionary(this , M_ConstantDataBase.FIELDNAME_PERIODICAL_NAME,
                            getString(R.string.periodical_name),
                            dictionaryArrayList,selectSecondDictValue,false);
                    break;
                case R.id.m_roll_llt:
                    String volume = "";
                    if (researchInfo != null){
                        volume = researchInfo.getVolume();
                    }
                    RUtils.gotoEditActivity(this , M_ConstantDataBase.FIELDNAME_VOLUME,
                            getString(R.string.roll),
                            volume);
                    break;
                case R.id.m_start_page_llt:
                    String startPage = "";
                    if (researchInfo != null){
                        startPage = researchInfo.getStartPage() + "";
                    }
                    RUtils.gotoEditActivity(this , M_ConstantDataBase.FIELDNAME_START_PAGE,
                            getString(R.string.start_page),
                            startPage);
                    break;
                case R.id.m_year_llt:
                    showDatePicker();
                    break;
            }
        }
    }

    private void showDatePicker() {
        RxKeyboardTool.hideSoftInput(this);
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        Date date = RxTimeTool.string2Date("yyyy",mYearTv.getText().toString().trim());
        dialog.setStartDate(date);
        dialog.setYearLimt(10);
        //设置标题
        dialog.setTitle("选择年份");
        //设置类型
        dialog.setType(DateType.TYPE_Y);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy");

        //设置选择回调
        dialog.setOnChangeLisener(null);

        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // The chosen date is reduced to its four-digit year, which is the form onSave
                // expects.
                String year = RxTimeTool.date2String(date,new SimpleDateFormat("yyyy", Locale.getDefault()));
                mYearTv.setText(year);
            }
        });
        dialog.show();
    }

    @Override
    public void createResearchOnSuccess() {
        RxToast.success("创建成功");
        // RESULT_OK tells the launching screen that the record was saved before this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void modifyResearchOnSuccess() {
        RxToast.success("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getResearchInfoOnSuccess(ResearchInfo researchInfo) {
        // A null record leaves the form in create mode, but the category list is still requested
        // below.
        if (researchInfo != null){
            this.researchInfo = researchInfo;
            setupData();
        }

        JSONObject jsonObject = new JSONObject();
        // Requested only after researchInfo is set, so that getCategoryListOnSuccess can preselect
        // the loaded journal and journal name.
        getCategoryListPresenter.getCategoryList(691,jsonObject);
    }

    @Override
    public void deleteResearchInfoOnSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the form unchanged.
        if (resultCode == RESULT_OK){
            String keyname;
            switch (requestCode) {
                // Code 1 results carry a field keyname and the edited text. The keyname decides
                // which text view receives it.
                case 1:
                    keyname = data.getStringExtra("keyname");
                    String editValue = data.getStringExtra("value");
                    if (M_ConstantDataBase.FIELDNAME_VOLUME.equals(keyname)){
                        mRollTv.setText(editValue);
                    }else if (M_ConstantDataBase.FIELDNAME_START_PAGE.equals(keyname)){
                        mStartPageTv.setText(editValue);
                    }else if (M_ConstantDataBase.FIELDNAME_END_PAGE.equals(keyname)){
                        mEndPageTv.setText(editValue);
                    }else if (M_ConstantDataBase.FIELDNAME_Credit.equals(keyname)){
                        mCreditTv.setText(editValue);
                    }
                    break;
                // Code 2 results come from dictionary pickers. The author result carries its value
                // as a string, and the journal results carry the chosen Dictionary as a
                // serializable extra.
                case 2:
                    keyname = data.getStringExtra("keyname");
                    if (M_ConstantDataBase.FIELDNAME_AUTHOR.equals(keyname)){
                        authorValue = Integer.parseInt(data.getStringExtra("value"));
                        mPeriodicalAuthorTv.setText(M_globalData.getInstace().getDictoryByValue(authorValue,M_globalData.getInstace().AuthorTypeDictionaries));
                    }else if (M_ConstantDataBase.FIELDNAME_PERIODICAL.equals(keyname)){
                        if (data.hasExtra(M_ConstantDataBase.INTENT_dictorys)){
                            selectOneDict = (Dictionary) data.getSerializableExtra(M_ConstantDataBase.INTENT_dictorys);
                            mPeriodicalTv.setText(selectOneDict.getName());
                            // Picking a journal clears the journal name, because names are
                            // filtered by journal and the old one may not belong to the new
                            // journal.
                            mPeriodicalNameTv.setText("");
                            selectSecondDict = null;
                        }

                    }else if (M_ConstantDataBase.FIELDNAME_PERIODICAL_NAME.equals(keyname)){
                        if (data.hasExtra(M_ConstantDataBase.INTENT_dictorys)) {
                            selectSecondDict = (Dictionary) data.getSerializableExtra(M_ConstantDataBase.INTENT_dictorys);
                            mPeriodicalNameTv.setText(selectSecondDict.getName());
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void getCategoryListOnSuccess(ArrayList<CategoryInfo> categoryInfos) {
        // An empty result leaves the lists from any earlier response in place.
        if (categoryInfos.size() > 0){

            mPeriodicalDictList.clear();
            mPeriodicalNameDictList.clear();

            for (int i=0; i < categoryInfos.size(); i++){
                Dictionary dictionary = new Dictionary();
                CategoryInfo categoryInfo = categoryInfos.get(i);
                dictionary.setName(categoryInfo.getName());
                dictionary.setId(categoryInfo.getId());
                // The value is the category's position in the whole response. For example, with
                // categories [A top, B child of A, C top], A gets 0, B gets 1 and C gets 2, so
                // values are unique across both lists.
                dictionary.setValue(i);
                // In edit mode, categories are matched by id to restore the saved journal and
                // journal name, which onSave requires.
                if (researchInfo != null){
                    if (categoryInfo.getId().equals(researchInfo.getCatagoryParentId())){
                        selectOneDict = dictionary;
                    }

                    if (categoryInfo.getId().equals(researchInfo.getCatagoryId())){
                        selectSecondDict = dictionary;
                    }
                }

                // Categories with no parent become journals. The rest become journal names and
                // keep their parent id for filtering.
                if (RUtils.isEmpty(categoryInfo.getParentId())){
                    mPeriodicalDictList.add(dictionary);
                }else {
                    dictionary.setParentId(categoryInfo.getParentId());
                    mPeriodicalNameDictList.add(dictionary);
                }
            }
        }
    }
}
