/*
 * Shows one level of a project's or meeting's cloud file tree as a pull-to-refresh list and lets
 * the user open subfolders, preview or download files, rename, delete, create folders, send tips
 * about entries, and upload photos, videos or a given file. The activity runs in one of three
 * modes set by intent extras: plain browsing, upload mode that saves uploadFilePath into the
 * chosen folder, and select mode that returns downloaded entries. Opening a subfolder starts a new
 * instance in the same mode, and results pass back up through onActivityResult. Requests go out
 * through the presenters, and their callbacks fill folderInfos (the list shown) and allFolderInfos
 * (the full loaded list that search filters from). setupIntent and setupPresenter must run before
 * setupView, which reads their flags and presenters.
 */
package com.cytenor.medical.meet.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.folder.FileShareInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.data.project.folder.StorageInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.service.project.RTUploadManagerService;
import com.cytenor.bedrock.common.util.FileSafeCode;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.SharedPreferencesHelper;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.CameraActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.activity.PreviewFileActivity;
import com.cytenor.bedrock.project.activity.ProjectHomeActivity;
import com.cytenor.bedrock.project.adapter.FoldersAdapter;
import com.cytenor.bedrock.project.adapter.MineTextPopAdapter;
import com.cytenor.bedrock.project.listener.FoldersAdapterListener;
import com.cytenor.bedrock.project.presenter.GetProjectInfoPresenter;
import com.cytenor.bedrock.project.presenter.ProjectFileSharePresenter;
import com.cytenor.bedrock.project.presenter.StoragePresenter;
import com.cytenor.bedrock.project.view.GetProjectInfoView;
import com.cytenor.bedrock.project.view.ProjectFileShareView;
import com.cytenor.bedrock.project.view.StorageView;
import com.cytenor.bedrock.project.widget.MinePopMenu;
import com.cytenor.bedrock.project.widget.MinePopWindow;
import com.cytenor.bedrock.project.widget.MineTextPopWindow;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.MeetingInfo;
import com.cytenor.medical.common.global.M_ConstantDataBase;
import com.cytenor.medical.meet.presenter.GetMeetingInfoPresenter;
import com.cytenor.medical.meet.view.MeetingInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.CosXmlResultListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.vondear.rxtools.RxNetTool;
import com.vondear.rxtools.view.RxToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as view for the storage, share, project-info and meeting-info presenters and as listener
 * for adapter taps and the refresh layout, so most of its behaviour runs from callbacks rather
 * than direct calls.
 */
public class M_ProjectFilesActivity extends BaseActivity implements View.OnClickListener,StorageView,
        FoldersAdapterListener ,OnRefreshListener,OnRefreshLoadmoreListener ,ProjectFileShareView,GetProjectInfoView ,MeetingInfoView{
    /**
     * Request codes for activities started for a result; each one picks a branch in
     * onActivityResult. PHOTO_REFRESH comes back from the photo preview, the folder and file codes
     * from the name editor, and the two SELECT codes from a child instance of this activity.
     */
    public static final int PHOTO_REFRESH = 3;
    public static final int CREATE_NEW_FOLDER = 4;
    public static final int MODIFY_FOLDER = 5;
    public static final int MODIFY_FILE = 6;
    public static final int SELECT_UPLOAD_FILE = 7;
    public static final int FOR_START_CAMERA = 2;
    /**
     * Values for tip_way, not request codes; WX_TIP shares the number 2 with FOR_START_CAMERA
     * without conflict because tip_way and request codes are never compared with each other.
     */
    public static final int ANTERROOM_TIP = 1;
    public static final int WX_TIP = 2;
    public static final int SELECT_DOWNLOAD_FILES = 9;
    private IWXAPI wxapi;

    /**
     * Request code handed to GalleryFinal when opening the multi-select gallery; the picked items
     * are delivered to mOnHanlderResultCallback.
     */
    private final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Shared builder reused by createFunctionConfig and createFunctionConfigVideo; each call sets
     * the same limits again and then builds a new functionConfig.
     */
    FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
    private FunctionConfig functionConfig;
    PauseOnScrollListener pauseOnScrollListener = null;
    private EditText et_search;
    private SmartRefreshLayout pullToRefreshView;
    private RecyclerView folderList;
    private FrameLayout fl_search, fl_show_search;
    private TextView btn_cancel;
    private LinearLayout tv_search;
    private Button btn_finish;
    ImageLoader imageLoader;
    /**
     * Read from the IS_MEETING extra; it chooses the meeting presenter over the project presenter
     * and the route for going home, and it is passed on to child folder screens and tip screens.
     */
    private boolean isMeeting;
    private MinePopWindow add_PopWindow;

    /**
     * Mode flags from the intent. In upload mode the finish button saves uploadFilePath into the
     * open folder; in select mode it returns the checked entries after downloading them. Either
     * mode hides the add icon.
     */
    boolean isUploadFile = false;
    boolean isSelectFile = false;
    String uploadFilePath = "";
    /**
     * True when no rootfolder extra was given. The screen then lists the project's top-level
     * folders through getProjectFolderAll and has no paging.
     */
    boolean isProjectRoot = false;
    /**
     * Local directory for downloaded copies at this level. setupView replaces this default: at the
     * project root it appends the user id and project id, and in a folder it becomes the folder's
     * local root path plus its id and a slash.
     */
    private String PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath() + "/medical/file/";
    private String photo_name = "";
    private RelativeLayout project_file_top;
    /**
     * Content URI of a camera photo, read by uploadCameraPhoto. It is replaced by a new MediaStore
     * URI when the photo has to be rotated.
     */
    public Uri uri;

    private TextView tv_project_file_title;
    private FoldersAdapter flodersAdapter;
    /**
     * folderInfos is what the list shows and may be filtered or sorted; allFolderInfos holds every
     * entry loaded so far and is the source for search and for restoring the list after search.
     * Both lists are changed in place rather than replaced.
     */
    private ArrayList<FolderInfo> folderInfos = new ArrayList<FolderInfo>();
    private ArrayList<FolderInfo> allFolderInfos = new ArrayList<FolderInfo>();
    private FolderInfo rootFolder;
    /**
     * Set by onGetStorageSuccess; while it is null, needOpenCloudFile lets saving go ahead.
     */
    private StorageInfo storageInfo;
    /**
     * Last entry chosen for rename or delete. modifyFolder and deleteFolder store it, and the
     * rename branches of onActivityResult, onDeleteFileSuccess and onModifyFolderSuccess read it
     * back, so only one such operation is tracked at a time.
     */
    private FolderInfo deleteFolder;
    private StoragePresenter storagePresenter;
    private ProjectFileSharePresenter projectFileSharePresenter;
    private boolean firstLoading = true;
    private LinearLayout llt_module_head_llt, llt_operator;
    private ProjectInfo projectInfo;
    private String srcFilePath = "";
    /**
     * Created when the activity is constructed, which happens on the main thread, so runnables
     * posted from the download and listing callbacks run there.
     */
    private Handler handler = new Handler();
    private ImageView img_add;
    private String projectId = "";
    /**
     * Set just before a download the user asked for; onPrepareDownload opens a viewer only while
     * it is true and then clears it, so downloads started by onSave open nothing.
     */
    private boolean display_photo_click = false;
    /**
     * Sent as fileType to the tip screen: 1 for a folder and 2 for a single file.
     */
    private int file_type;
    private MineTextPopWindow sort_PopWindow;
    /**
     * Two sort entries built in setupIntent: index 0 sorts by name and index 1 by time, newest
     * first. The selected flag marks the active order, and refreshList resets it to index 0.
     */
    private ArrayList<MinePopMenu> sort_minePopMenus;
    private AdapterView.OnItemClickListener sort_itemClickListener;
    private GetProjectInfoPresenter getProjectInfoPresenter;
    private GetMeetingInfoPresenter getMeetingInfoPresenter;

    /**
     * Only checks storage permission here; the rest of the setup is in the overridden setup hooks.
     * When the permission is missing, the user is told and WRITE_EXTERNAL_STORAGE is requested
     * with request code 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!RUtils.hasExternalStoragePermission(this)){
            RxToast.showToast(getString(R.string.open_permission_storage));
            int hasStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(),"android.permission.WRITE_EXTERNAL_STORAGE");
            if(hasStoragePermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},1);
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_file);
    }

    /**
     * Gallery settings for picking photos: up to 100 items, no camera button, preview on.
     */
    private void createFunctionConfig() {
        functionConfigBuilder.setMutiSelectMaxSize(100)
                .setEnableCamera(false)
                .setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
    }

    /**
     * Binds the views, then builds this screen's state from the intent: project info (from the
     * GlobalData cache or fetched), the folder being shown, any entries passed in, PHOTO_ROOT, the
     * title and the adapter.
     */
    @Override
    protected void setupView() {
        pullToRefreshView = (SmartRefreshLayout) findViewById(R.id.pull_to_refreshview);
        pullToRefreshView.setRefreshFooter(new ClassicsFooter(this));
        llt_operator = (LinearLayout) findViewById(R.id.llt_operator);
        img_add = (ImageView) findViewById(R.id.img_add);
        btn_finish = (Button) findViewById(R.id.btn_save);

        // Upload and select modes swap the add icon for the finish button; the branches below may
        // hide the button again depending on share mode.
        if (isUploadFile || isSelectFile) {
            img_add.setVisibility(View.GONE);
            btn_finish.setVisibility(View.VISIBLE);
        }

        folderList = (RecyclerView) findViewById(R.id.folders);
        llt_module_head_llt = (LinearLayout) findViewById(R.id.llt_module_head_llt);
        llt_module_head_llt.setOnClickListener(this);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        folderList.setItemAnimator(new DefaultItemAnimator());

        tv_project_file_title = (TextView) findViewById(R.id.tv_project_file_title);
        project_file_top = (RelativeLayout) findViewById(R.id.project_file_top);

        fl_search = (FrameLayout) findViewById(R.id.fl_search);
        tv_search = (LinearLayout) findViewById(R.id.search_llt);
        fl_show_search = (FrameLayout) findViewById(R.id.fl_show_search);
        tv_search.setOnClickListener(this);
        btn_cancel = (TextView) findViewById(R.id.btn_hide_search);
        btn_cancel.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        // The search icon is drawn at a fixed 90 by 90 pixels, because setCompoundDrawables needs
        // explicit bounds, unlike the WithIntrinsicBounds variant.
        Drawable drawable = getResources().getDrawable(R.mipmap.search_icon);
        drawable.setBounds(0, 0, 90, 90);
        et_search.setCompoundDrawables(drawable, null, null, null);

        Intent intent = getIntent();
        projectId = intent.getStringExtra("ProjectId");
        // Cached project info is used when present. Otherwise it is fetched, and
        // getProjectInfoOnSuccess or meetingInfoOnSuccess fills projectInfo later; until then
        // projectInfo stays null.
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        if (projectInfo == null) {
            if(isMeeting){
                getMeetingInfoPresenter.getMeetingInfo(projectId);
            }else{
                getProjectInfoPresenter.getProjectInfo(projectId);
            }
        }

        // The parent screen passes the folder to show and, optionally, entries it already knows;
        // with no folders extra the list starts empty.
        rootFolder = (FolderInfo) intent.getSerializableExtra("rootfolder");
        folderInfos = (ArrayList<FolderInfo>) intent.getSerializableExtra("folders");

        if (folderInfos == null)
            folderInfos = new ArrayList<>();

        // The head bar that opens newCreate shows only outside select mode and only when the
        // folder's share mode is -1 or 2, the same two values that allow create, rename and delete
        // elsewhere in this class.
        if (!isSelectFile && rootFolder != null) {
            if (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2) {
                llt_module_head_llt.setVisibility(View.VISIBLE);
            } else {
                llt_module_head_llt.setVisibility(View.GONE);
            }
        } else
            llt_module_head_llt.setVisibility(View.GONE);

        // Folder screen: local copies go under the parent's root path plus this folder's id, so a
        // parent root ending in /7/42/ and folder id 9 give /7/42/9/. The first page is requested
        // at once.
        if (rootFolder != null) {
            PHOTO_ROOT = rootFolder.getLocalRootPath() + rootFolder.getId() + "/";
            // Runs before flodersAdapter exists. This works only because refreshList touches the
            // adapter in project-root mode, which this branch excludes.
            refreshList(true);
            if(isUploadFile) {
                if (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2) {
                    btn_finish.setVisibility(View.VISIBLE);
                } else {
                    btn_finish.setVisibility(View.GONE);
                }
            }
        } else {
            // Project-root screen: the folder list comes from getProjectFolderAll, and
            // onGetFolderSuccess takes the first returned entry as rootFolder. With user id 7 and
            // project 42, the local root becomes the default path plus 7/42/.
            isProjectRoot = true;
            llt_module_head_llt.setVisibility(View.GONE);
            PHOTO_ROOT = PHOTO_ROOT + GlobalData.getInstace().user.getId() + "/" + projectId + "/";

            // Title precedence: the project name cut to 15 characters, then a non-empty Title
            // extra, then the select-file prompt, each overriding the one before.
            if (projectInfo != null)
                tv_project_file_title.setText(RUtils.getSubString(projectInfo.getName(), 15));

            String title = getIntent().getStringExtra("Title");
            if (!RUtils.isEmpty(title)) {
                tv_project_file_title.setText(title);
            }

            if (isUploadFile) {
                // No folder is known yet at the root, so there is nowhere to save until a
                // subfolder is opened.
                btn_finish.setVisibility(View.GONE);
            }

            if (isSelectFile) {
                tv_project_file_title.setText(R.string.please_select_file);
            }

            storagePresenter.getProjectFolderAll(projectId);
        }
        // Folder screens show the folder name, except in select mode.
        if(rootFolder != null){
            RUtils.setTextView(tv_project_file_title, rootFolder.getFolderName());

            if (isSelectFile) {
                tv_project_file_title.setText(R.string.please_select_file);
            }
        }

        // The adapter gets the mode flags, the root folder, the list and the project info; in
        // select mode it also gets selectedFolderInfos, which onSave later filters.
        flodersAdapter = new FoldersAdapter(M_ProjectFilesActivity.this);
        if (folderInfos == null)
            folderInfos = new ArrayList<>();
        flodersAdapter.isUploadFile = isUploadFile;
        flodersAdapter.isSelectFile = isSelectFile;
        flodersAdapter.setRootFolder(rootFolder);
        flodersAdapter.setFolderInfos(folderInfos);
        flodersAdapter.setProjectInfo(projectInfo);
        if (isSelectFile) {
            flodersAdapter.setSelectedFolderInfos(selectedFolderInfos);
        }
        flodersAdapter.setFoldersAdapterListener(M_ProjectFilesActivity.this);
        folderList.setAdapter(flodersAdapter);
    }

    /**
     * Attaches the refresh and load-more listeners, builds the sort item handler, and wires live
     * search so that every text change filters the list again.
     */
    @Override
    protected void setupClick() {
        pullToRefreshView.setOnLoadmoreListener(this);
        pullToRefreshView.setOnRefreshListener(this);
        // Sort popup handler. Choosing the entry that is already selected does nothing; otherwise
        // the flags move and folderInfos is sorted again in place. Only the shown list is sorted,
        // not allFolderInfos.
        sort_itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sort_PopWindow.dismiss();
                if (!sort_minePopMenus.get(position).isSelected()) {
                    for (MinePopMenu menu : sort_minePopMenus) {
                        menu.setSelected(false);
                    }
                    sort_minePopMenus.get(position).setSelected(true);

                    switch (position) {
                        case 0:
                            Collections.sort(folderInfos, new Comparator<FolderInfo>() {
                                @Override
                                public int compare(FolderInfo folder1, FolderInfo folder2) {
                                    // Entries of the same type compare by name with a
                                    // Chinese-locale Collator, using folder names for type 1 and
                                    // file names otherwise. Different types compare by type
                                    // number, so a folder (1) against a file (2) gives 1 - 2 = -1
                                    // and folders come first.
                                    if (folder1.getItemType() == folder2.getItemType()) {
                                        if (folder1.getItemType() == 1) {
                                            return Collator.getInstance(java.util.Locale.CHINA).compare(folder1.getFolderName(), folder2.getFolderName());
                                        } else {
                                            return Collator.getInstance(java.util.Locale.CHINA).compare(folder1.getFileName(), folder2.getFileName());

                                        }
                                    } else {
                                        return folder1.getItemType() - folder2.getItemType();
                                    }
                                }
                            });
                            flodersAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            Collections.sort(folderInfos, new Comparator<FolderInfo>() {
                                @Override
                                public int compare(FolderInfo folder1, FolderInfo folder2) {
                                    if (folder1.getItemType() == folder2.getItemType()) {
                                        // Entries of the same type compare their lastModifyDate
                                        // strings with the arguments swapped, so the greater
                                        // string comes first; different types keep folders before
                                        // files as in the name sort.
                                        return folder2.getLastModifyDate().compareTo(folder1.getLastModifyDate());
                                    } else {
                                        return folder1.getItemType() - folder2.getItemType();
                                    }
                                }
                            });
                            flodersAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        };

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank query is passed on as the four-letter text null, not as an empty string,
                // and setsearchFiles then keeps only entries whose names contain that text.
                // Non-blank input is trimmed before matching.
                if (s.toString().trim().isEmpty()) {
                    searchFiles("null");
                } else {
                    searchFiles(s.toString().trim());
                }
            }
        });
    }

    @Override
    protected void setupData() {

    }



    /**
     * Finishes without setting a result, so a parent waiting on SELECT_UPLOAD_FILE or
     * SELECT_DOWNLOAD_FILES gets RESULT_CANCELED and stays open.
     */
    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Reads the mode flags and builds the two sort menu entries, with name order selected. A
     * missing uploadFilePath becomes an empty string, so later RUtils.isEmpty checks see no file.
     */
    @Override
    protected void setupIntent() {
        isMeeting = getIntent().getBooleanExtra(M_ConstantDataBase.IS_MEETING, false);
        sort_minePopMenus = new ArrayList<>();
        MinePopMenu minePopMenu = new MinePopMenu();
        minePopMenu.setIcon_resid(-1);
        minePopMenu.setText_resid(R.string.sort_by_filename);
        minePopMenu.setSelected(true);
        sort_minePopMenus.add(minePopMenu);
        minePopMenu = new MinePopMenu();
        minePopMenu.setIcon_resid(-1);
        minePopMenu.setText_resid(R.string.sort_by_desc_time);
        sort_minePopMenus.add(minePopMenu);

        isUploadFile = getIntent().getBooleanExtra("isUploadFile", false);
        isSelectFile = getIntent().getBooleanExtra("isSelectFile", false);
        uploadFilePath = getIntent().getStringExtra("uploadFilePath");

        if (RUtils.isEmpty(uploadFilePath)) {
            uploadFilePath = "";
        }
    }

    /**
     * Creates the presenters, each given this activity as its view. setupView and the callbacks
     * below use them, so this must run before setupView.
     */
    @Override
    protected void setupPresenter() {
        storagePresenter = new StoragePresenter(this);
        projectFileSharePresenter = new ProjectFileSharePresenter(this);
        getProjectInfoPresenter = new GetProjectInfoPresenter(this);
        getMeetingInfoPresenter = new GetMeetingInfoPresenter(this);
    }


    /**
     * Routes clicks from the views that registered this activity as their listener: hiding search,
     * the head bar that opens newCreate, and the search bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_hide_search:
                hideSearchEdit();
                break;
            case R.id.llt_module_head_llt:
                newCreate(v);
                break;
            case R.id.search_llt:
                showSearchEdit();
                break;
        }
    }

    /**
     * Enters search mode. Refresh and load-more are turned off so no page can be appended to the
     * filtered list, the title and search bars are swapped for the input field, the keyboard is
     * shown, and the list is filtered once straight away.
     */
    private void showSearchEdit() {
        pullToRefreshView.setEnableRefresh(false);
        pullToRefreshView.setEnableLoadmore(false);
        project_file_top.setVisibility(View.GONE);
        fl_search.setVisibility(View.GONE);
        fl_show_search.setVisibility(View.VISIBLE);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        et_search.findFocus();
        showKeyBord();
        searchFiles("null");
    }

    /**
     * Filters from allFolderInfos into folderInfos and tells the adapter it is showing search
     * results.
     */
    public void searchFiles(String s) {
        setsearchFiles(s);
        flodersAdapter.isSearch=true;
        flodersAdapter.notifyDataSetChanged();
    }
    /**
     * Keeps, in loaded order, every entry whose file name or folder name contains the query as a
     * case-sensitive substring; for example, the query rep keeps report.pdf and a folder named
     * reports.
     */
    public void setsearchFiles(String s) {
        if (folderInfos == null)
            folderInfos = new ArrayList<>();
        folderInfos.clear();
        if (allFolderInfos == null)
            allFolderInfos = new ArrayList<>();
        for (FolderInfo folderInfo : allFolderInfos) {

            if (folderInfo.getFileName().contains(s)||folderInfo.getFolderName().contains(s)) {
                folderInfos.add(folderInfo);
            }
        }
    }

    /**
     * Restores the full loaded list and leaves search display mode. The restored order follows
     * allFolderInfos, not any sort applied to the shown list since the last load.
     */
    public void resetFiles() {
        getAllFileInfos();
        flodersAdapter.isSearch=false;
        flodersAdapter.notifyDataSetChanged();
    }
    public void getAllFileInfos() {
        if (folderInfos == null)
            folderInfos = new ArrayList<>();
        folderInfos.clear();
        if (allFolderInfos == null)
            allFolderInfos = new ArrayList<>();
        folderInfos.addAll(allFolderInfos);
    }

    /**
     * Toggles the soft keyboard with SHOW_FORCED; because it is a toggle, it hides the keyboard if
     * it was already showing.
     */
    private void showKeyBord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        int type = InputMethodManager.SHOW_FORCED;
        imm.toggleSoftInput(0, type);
    }
    /**
     * peekDecorView returns null when the window has no decor yet, and then there is no token to
     * hide the keyboard from.
     */
    private void hidkeyBord() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Leaves search mode, undoing what showSearchEdit did. Clearing the text fires
     * afterTextChanged, which filters with the null text before resetFiles restores the full list.
     */
    private void hideSearchEdit() {
        pullToRefreshView.setEnableRefresh(true);
        pullToRefreshView.setEnableLoadmore(true);
        et_search.setText("");
        project_file_top.setVisibility(View.VISIBLE);
        fl_search.setVisibility(View.VISIBLE);
        fl_show_search.setVisibility(View.GONE);
        hidkeyBord();
        resetFiles();

    }


    /**
     * Uses the same gallery limits as for photos, then sets media type 2 on the built config; the
     * selectType 2 path uses this for the video gallery.
     */
    private void createFunctionConfigVideo() {
        functionConfigBuilder.setMutiSelectMaxSize(100)
                .setEnableCamera(false)
                .setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
        functionConfig.setMediaType(2);
    }

    /**
     * Action sheet from the title bar: go home, send a tip about the shown folder, and, only for
     * share mode -1 outside upload mode, open share settings for that folder through route 338.
     * The tip item does nothing at the project root before rootFolder is known.
     */
    public void add(View view) {

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(M_ProjectFilesActivity.this).builder();
        actionSheetDialog.addSheetItem("返回首页", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Meetings go home through route 421 with the meeting id. Projects still
                        // in the GlobalData cache reopen ProjectHomeActivity with index 3, and any
                        // other case uses route 04. CLEAR_TOP with SINGLE_TOP returns to an
                        // existing home screen instead of stacking a new one.
                        if (isMeeting) {
                            Intent intent = new Intent();
                            intent.putExtra("Id", projectId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //弹出原有的首页活动页面
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            switchToActivity("421", intent);
                        } else {
                            if (projectInfo != null && GlobalData.getInstace().getProjectInfoById(projectInfo.getId()) != null) {
                                Intent intent = new Intent(M_ProjectFilesActivity.this, ProjectHomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //弹出原有的首页活动页面
                                intent.putExtra("ProjectId", projectInfo.getId());
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("index", 3);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                switchToActivity("04", intent);
                            }
                        }
                    }
                });
        actionSheetDialog.addSheetItem(getString(R.string.anterroom_tip), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (rootFolder != null) {
                            tip_way = 1;
                            sendFolderFriendTip(rootFolder);
                        }
                    }
                });
        if (rootFolder != null && (rootFolder.getShareMode() == -1) && !isUploadFile) {
            actionSheetDialog.addSheetItem(getString(R.string.set_share), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (rootFolder != null) {
                                Intent intent = new Intent();
                                intent.putExtra("ProjectId", projectId);
                                intent.putExtra("folderInfo", rootFolder);
                                intent.putExtra("projectInfo", projectInfo);
                                switchToActivity("338", intent);
                            }
                        }
                    });
        }

        actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Builds the sort popup on first use and reuses it afterwards.
     */
    public void sort(View view) {
        if (sort_PopWindow != null) {
            sort_PopWindow.showPopupWindow(view);
        } else if (sort_minePopMenus != null) {
            MineTextPopAdapter adapter = new MineTextPopAdapter(M_ProjectFilesActivity.this);
            adapter.setMenus(sort_minePopMenus);
            sort_PopWindow = new MineTextPopWindow(M_ProjectFilesActivity.this);
            sort_PopWindow.setAdapter(adapter);
            sort_PopWindow.setItemClickListener(sort_itemClickListener);
            sort_PopWindow.showPopupWindow(view);
        }
    }

    /**
     * Handles results from child folder screens, the name editor and the photo preview. Apart from
     * RESULT_OK, only result code 103 is handled, and it shows the permission settings dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A child folder finished an upload, so this level also finishes with RESULT_OK.
                // Repeated at each level, this closes the whole chain of folder screens back to
                // the caller.
                case SELECT_UPLOAD_FILE:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case FOR_START_CAMERA:
                    if (!RUtils.isEmpty(projectId)) {
                    }
                    break;
                case CREATE_NEW_FOLDER: {
                    // The editor returns the new name under value; the folder is created inside
                    // rootFolder, and onCreateFolderSuccess reloads the list.
                    final String folderName = data.getStringExtra("value");
                    storagePresenter.addFolder(rootFolder.getStorageId(), rootFolder.getId(), folderName);
                    break;
                }
                case MODIFY_FOLDER: {
                    String modfiyfolderName = data.getStringExtra("value");
                    storagePresenter.modifyFile(deleteFolder, modfiyfolderName);
                    break;
                }
                // modifyFolder sent the name as RUtils.getFileName returns it, so the stored
                // extension is appended here: an entry with extension pdf and the new name notes
                // is sent as notes.pdf.
                case MODIFY_FILE:
                    String modfiyfileName = data.getStringExtra("value");
                    storagePresenter.modifyFile(deleteFolder, modfiyfileName + "." + deleteFolder.getFileExt());
                    break;
                // A child screen in select mode returned its chosen entries, and the intent is
                // passed up unchanged.
                case SELECT_DOWNLOAD_FILES:
                    setResult(RESULT_OK, data);
                    finish();
                    break;

                //刷新列表
                case PHOTO_REFRESH:
                    for (FolderInfo folderInfo : folderInfos) {
                        needDownLoad(folderInfo);
                        flodersAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else if (resultCode == 103) {
            AndPermission.defaultSettingDialog(this, 30)
                    .setTitle(getString(R.string.request_permission_fail))
                    .setMessage(getString(R.string.no_camera_storage_permission_message))
                    .setPositiveButton(getString(R.string.go_setting))
                    .show();
            Toast.makeText(this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads one camera photo from uri into rootFolder. A photo with a non-zero EXIF rotation is
     * rotated, saved as a new MediaStore image and uri is pointed at it, so the uploaded file is
     * upright; both bitmaps are recycled afterwards.
     */
    private void uploadCameraPhoto() {
        if (uri != null) {
            String path = RUtils.getPathFromUri(this, uri);
            int orientation = RUtils.readPictureDegree(path);

            if (Math.abs(orientation) > 0) {
                Bitmap bit = RUtils.getBitmapFromUri(M_ProjectFilesActivity.this, uri);
                Bitmap bitmap = RUtils.rotaingImageView(orientation, bit); //返回旋转角度的bitmap
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                bit.recycle();
                bitmap.recycle();
            }

            path = RUtils.getPathFromUri(this, uri);

            // Payload shape shared with onSave and uploadPhotoList: EntityName RCloudFile and a
            // Rows array with one object per file. Each object holds the extension, the name with
            // extension, the size, the source path, NeedPreview for images only, and the SHA-1
            // hash.
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                String filePath = path;
                String fileName = RUtils.getFileName(filePath);
                String FileExt = RUtils.getFileExt(filePath);
                if (filePath.length() > 0) {
                    JSONObject jsonObject1 = new JSONObject();
                    File f = new File(filePath);
                    long size = f.length();
                    jsonObject1.put("FileExt", FileExt);
                    jsonObject1.put("FileName", fileName + "." + FileExt);
                    jsonObject1.put("FileSize", size);
                    jsonObject1.put("srcFilePath", filePath);
                    if (RUtils.isImage(FileExt)) {
                        jsonObject1.put("NeedPreview", true);
                    }
                    // FileHash is written as empty first so the row keeps the key even if hashing
                    // throws; a successful hash then overwrites it.
                    jsonObject1.put("FileHash", "");
                    try {
                        jsonObject1.put("FileHash", FileSafeCode.getSha1(f));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject1);
                }
                // The request is sent only when a folder is known; at the project root with no
                // rootFolder the photo is not sent.
                jsonObject = new JSONObject();
                jsonObject.put("EntityName", "RCloudFile");
                jsonObject.put("Rows", jsonArray);
                if (rootFolder != null) {
                    storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(), jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns true and shows a notice when storage info is loaded and its state is not 1. With no
     * storage info yet, it returns false and lets the caller go on.
     */
    public boolean needOpenCloudFile() {
        boolean needOpen = false;
        if (storageInfo != null) {
            if (storageInfo.getState() != 1) {
                needOpen = true;
                AlertDialog alertdialog = new AlertDialog.Builder(M_ProjectFilesActivity.this, 3)
                        .setTitle(getString(R.string.warm_tips))
                        .setMessage(R.string.open_cloud_file_on_disk)
                        .setNeutralButton(R.string.alarm_know, null)
                        .create();
                alertdialog.setCancelable(true);
                alertdialog.setCanceledOnTouchOutside(true);
                alertdialog.show();
            }
        }
        return needOpen;
    }


    /**
     * Result of a folder listing. The first returned entry describes the folder itself: at the
     * project root it becomes rootFolder, and elsewhere only its share mode is copied onto
     * rootFolder. It is removed before the rest is appended.
     */
    @Override
    public void onGetFolderSuccess(ArrayList<FolderInfo> folderInfoArrayList) {
        pullToRefreshView.finishLoadmore();
        pullToRefreshView.finishRefresh();

        if (folderInfoArrayList.size() > 0) {
            FolderInfo info = folderInfoArrayList.get(0);
            if (isProjectRoot) {
                rootFolder = info;
            } else {
                if (rootFolder != null)
                    rootFolder.setShareMode(info.getShareMode());
            }

            folderInfoArrayList.remove(info);
        }

        // In upload mode rootFolder must be non-null from here on, because its share mode decides
        // whether saving is allowed.
        flodersAdapter.setRootFolder(rootFolder);

        if (isUploadFile) {
            if (rootFolder.getShareMode() != -1 && rootFolder.getShareMode() != 2) {
                btn_finish.setVisibility(View.GONE);
            }
        }
        // New entries are appended to the shown list, so load-more pages accumulate, and
        // allFolderInfos is then rebuilt as a copy of the shown list. An empty page leaves both
        // lists as they were.
        if (folderInfoArrayList != null && folderInfoArrayList.size() > 0) {
            folderInfos.addAll(folderInfoArrayList);
            if (allFolderInfos == null)
                allFolderInfos = new ArrayList<>();
            allFolderInfos.clear();
            allFolderInfos.addAll(folderInfos);
        }
        // Posted to the handler so the local-file checks and view updates run after this callback
        // returns, on the thread that created the activity.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<FolderInfo> imageFolders = new ArrayList<>();
                    for (FolderInfo folderInfo : folderInfos) {
                        // Each entry gets this level's PHOTO_ROOT so needDownLoad looks in the
                        // right place; entries with an up-to-date local copy get their local path
                        // set as a side effect.
                        folderInfo.setLocalRootPath(PHOTO_ROOT);
                        boolean needDownLoad = needDownLoad(folderInfo);
                        if (RUtils.isImage(folderInfo.getFileExt()) && needDownLoad) {
                            imageFolders.add(folderInfo);
                        }
                    }
                    if (imageFolders.size() > 0) {


                    }
                    flodersAdapter.notifyDataSetChanged();
                    // Share mode may have changed with the fetched folder entry, so the head bar's
                    // visibility is decided again.
                    if (!isSelectFile && rootFolder != null) {
                        if (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2) {
                            llt_module_head_llt.setVisibility(View.VISIBLE);
                        } else {
                            llt_module_head_llt.setVisibility(View.GONE);
                        }
                    } else
                        llt_module_head_llt.setVisibility(View.GONE);
                }
            });
        }
    }
    private boolean needDownLoad(FolderInfo folderInfo){
        boolean needDownLoad=false;
        String lastModifyDate = RUtils.filerEmpty(RUtils.filerEmpty(folderInfo.getLastModifyDate()).replace("@Date@", ""));
        if (lastModifyDate.isEmpty()) {
            lastModifyDate = "0";
        }
        long lastModifyDateTime = Long.parseLong(lastModifyDate);
        String finalfile_path = folderInfo.getLocalRootPath() + folderInfo.getFileName();
        File newFilePath = new File(finalfile_path);
        if (!newFilePath.exists()) {
            needDownLoad=true;
        } else {
            long newFileTime = newFilePath.lastModified();
            if (newFileTime <= lastModifyDateTime) {
                needDownLoad=true;
            } else {
                folderInfo.setLocalPath(finalfile_path);
            }
        }
        return needDownLoad;
    }

    @Override
    public void onPrepareUploadSuccess() {

    }

    /**
     * Called after each upload request. Upload mode ends the screen with RESULT_OK. Otherwise the
     * next batch from the shared photo queue goes out, and the list is reloaded only once the
     * queue is empty, so photos appear after the last batch.
     */
    @Override
    public void onUpLoadFileSuccess() {
        if (isUploadFile) {
            RxToast.success(getString(R.string.save_success));
            setResult(RESULT_OK);
            finish();
        } else {
            if (allPhotoInfoList.size() > 0) {
                uploadPhotoList();
            } else {
                if (!isDestroyed()) {
                    refreshList(true);
                }
            }
        }
    }

    /**
     * Downloads one prepared file from the given bucket and key into PHOTO_ROOT, copies it to
     * PHOTO_ROOT plus the entry's file name, and opens a viewer if the user asked for one. All
     * view work from the callbacks is posted to handler.
     */
    @Override
    public void onPrepareDownload(String bucket, String FilePath, FolderInfo folderInfo) {
        if (folderInfo != null) {
            final String ext = folderInfo.getFileExt();
            String url = FilePath;
            final String finalfile_path = PHOTO_ROOT;

            CosXmlResultListener listener = new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // The downloaded file is expected at PHOTO_ROOT plus the object key with
                    // project/ removed; it is then copied under the entry's own file name.
                    String file_path = PHOTO_ROOT + FilePath.replace("project/", "");
                    File srcFilePath = new File(file_path);
                    String lastModifyDate = RUtils.filerEmpty(RUtils.filerEmpty(folderInfo.getLastModifyDate()).replace("@Date@",""));

                    if (lastModifyDate.isEmpty()) {
                        lastModifyDate = "0";
                    }
                    long lastModifyDateTime = Long.parseLong(lastModifyDate);
                    // This finalfile_path hides the outer one inside the listener, so the viewer
                    // below gets the copied file's path, not PHOTO_ROOT.
                    String finalfile_path = PHOTO_ROOT + folderInfo.getFileName();
                    File newFilePath = new File(finalfile_path);
                    // Both paths must resolve inside PHOTO_ROOT. A key or file name whose ..
                    // segments lead elsewhere stops here with only the progress dialog hidden, so
                    // nothing is copied or opened.
                    if (!isInsideFolder(PHOTO_ROOT, srcFilePath) || !isInsideFolder(PHOTO_ROOT, newFilePath)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                            }
                        });
                        return;
                    }
                    // Same freshness rule as needDownLoad: copy when the target is missing or not
                    // newer than the server time.
                    if (!newFilePath.exists()) {
                        RUtils.copyfile(srcFilePath, newFilePath, true);
                    } else {
                        long newFileTime = newFilePath.lastModified();
                        if (newFileTime <= lastModifyDateTime) {
                            RUtils.copyfile(srcFilePath, newFilePath, true);
                        }
                    }
                    folderInfo.setLocalPath(finalfile_path);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            if (!RUtils.isImage(ext)) {
                                if (display_photo_click) {
                                    display_photo_click = false;
                                    Intent intent = new Intent(M_ProjectFilesActivity.this, PreviewFileActivity.class);
                                    intent.putExtra("ext", ext);
                                    intent.putExtra("path", finalfile_path);
                                    startActivity(intent);
                                }
                            } else {
                                if (display_photo_click) {
                                    display_photo_click = false;
                                    // Builds the preview list from every shown image entry, using
                                    // the local path when known and the entry itself otherwise,
                                    // and finds the tapped entry by identity; every item gets the
                                    // tapped file's extension. Images A, B, C with B tapped give
                                    // position 1.
                                    List<ProjectFileInfo> projectFileInfos = new ArrayList<ProjectFileInfo>();
                                    int positon=0;
                                    for (FolderInfo folderInfo1 : folderInfos) {
                                        if (RUtils.isImage(folderInfo1.getFileExt())) {
                                            ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                                            if(RUtils.isEmpty(folderInfo1.getLocalPath())){
                                                projectFileInfo.setFolderInfo(folderInfo1);
                                            }else{
                                                projectFileInfo.setLocalPath(folderInfo1.getLocalPath());
                                            }
                                            projectFileInfo.setFileExt(ext);
                                            projectFileInfo.setThumbPath(folderInfo1.getFilePreview());
                                            projectFileInfos.add(projectFileInfo);
                                            if(folderInfo1==folderInfo){
                                                positon=projectFileInfos.indexOf(projectFileInfo);
                                            }
                                        }
                                    }
                                    Intent intent = new Intent(M_ProjectFilesActivity.this, PhotoServicePreviewActivity.class);
                                    intent.putExtra("photo_list",(Serializable) projectFileInfos);
                                    intent.putExtra("current_position", positon);
                                    intent.putExtra("no_edit", true);
                                    intent.putExtra("thumbnail_width", 200);
                                    intent.putExtra("from_project_file", true);
                                    startActivityForResult(intent, M_ProjectFilesActivity.PHOTO_REFRESH);
                                }
                                flodersAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    // In select-save mode each finished download checks the whole selection again.
                    // The screen returns only when no selected entry still needs fetching, so with
                    // three downloads it finishes after the last one lands.
                    if (isSaving && isSelectFile) {
                        final ArrayList<FolderInfo> needDownLoadFiles=new ArrayList<>();
                        for (FolderInfo selectedFolder : selectedFolderInfos) {
                            boolean needDownLoad = needDownLoad(selectedFolder);
                            if(needDownLoad){
                                needDownLoadFiles.add(selectedFolder);
                            }
                        }
                        if(needDownLoadFiles.size()==0){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.putExtra("selectedFolderInfos", (Serializable) selectedFolderInfos);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                        }
                    });
                }
            };
            RTUploadManagerService.getInstance().download(bucket, url, finalfile_path, listener);
        }
    }

    /**
     * Resolves both paths with getCanonicalPath, which removes . and .. and follows links, then
     * checks a prefix that ends in a separator: base /a/b accepts /a/b/x but not /a/bc. Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Removes the entry recorded in deleteFolder from both lists. Its index is taken before
     * removal so the adapter can animate that row and rebind the rows after it.
     */
    @Override
    public void onDeleteFileSuccess() {
        int position = folderInfos.indexOf(deleteFolder);
        folderInfos.remove(deleteFolder);
        allFolderInfos.remove(deleteFolder);
        flodersAdapter.notifyItemRemoved(position);
        flodersAdapter.notifyItemRangeChanged(position, folderInfos.size());
    }

    /**
     * Stores the storage info that needOpenCloudFile checks before saving.
     */
    @Override
    public void onGetStorageSuccess(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }

    @Override
    public void onCreateFolderSuccess() {
        refreshList(true);
    }

    /**
     * Updates the name on the entry at once, then reloads the whole level, which replaces the
     * entry with the server's version.
     */
    @Override
    public void onModifyFolderSuccess(String name) {
        if (deleteFolder.getItemType() == 1) {
            deleteFolder.setFolderName(name);
        } else {
            deleteFolder.setFileName(name);
        }
        flodersAdapter.notifyDataSetChanged();
        refreshList(true);

    }

    /**
     * Loads this level from the server, with results arriving in onGetFolderSuccess. With refresh
     * true both lists are cleared first, and the sort choice always resets to name order. The
     * project root reloads all folders at once. A folder asks for a page of 20 starting at the
     * number of entries shown: from 0 when empty, from 20 after one page.
     */
    public void refreshList(boolean refresh) {
        if (refresh) {
            allFolderInfos.clear();
            folderInfos.clear();
        }

        for (MinePopMenu popMenu : sort_minePopMenus) {
            popMenu.setSelected(false);
        }
        sort_minePopMenus.get(0).setSelected(true);
        if (isProjectRoot) {
            flodersAdapter.setProjectInfo(projectInfo);
            storagePresenter.getProjectFolderAll(projectId);
        } else {
            JSONObject condition = new JSONObject();
            try {
                condition.put("_from", folderInfos.size());
                condition.put("_count", 20);
                if (isUploadFile) {
                }

                // rootFolder is non-null here, because isProjectRoot is false only when a
                // rootfolder extra was given.
                storagePresenter.getChildFolderAndFileList(rootFolder.getStorageId(), rootFolder.getId(), condition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Menu for an entry's action. Files (type 2) go to showShareDialog. For folders the menu
     * depends on the shown folder's share mode: -1 offers tip, rename, delete and share settings;
     * 2 offers the first three; any other value offers only the tip, through
     * showFolderShareDialog.
     */
    @Override
    public void onDeleteFriendListener(final FolderInfo folderInfo, int position) {
        if (folderInfo.getItemType() == 2) {
            showShareDialog(folderInfo);
        } else {
            if (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2) {
                String[] items;
                if (rootFolder.getShareMode() == -1) {
                    items = new String[]{getString(R.string.anterroom_tip), getString(R.string.modify), getString(R.string.delete), getString(R.string.set_share)};
                } else {
                    items = new String[]{getString(R.string.anterroom_tip), getString(R.string.modify), getString(R.string.delete)};
                }
                AlertDialog alertDialog = new AlertDialog.Builder(M_ProjectFilesActivity.this, 3)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index into items, so the cases follow the order of
                                // the arrays above; case 3 exists only in the four-item array.
                                switch (which) {
                                    case 0:
                                        tip_way = 1;
                                        sendFolderFriendTip(folderInfo);
                                        break;
                                    case 1:
                                        modifyFolder(folderInfo);
                                        break;
                                    case 2:
                                        deleteFolder(folderInfo);
                                        break;
                                    case 3:
                                        Intent intent = new Intent();
                                        intent.putExtra("ProjectId", projectId);
                                        intent.putExtra("folderInfo", folderInfo);
                                        intent.putExtra("projectInfo", projectInfo);
                                        switchToActivity("338", intent);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(true)
                        .create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            } else {
                showFolderShareDialog(folderInfo);
            }
        }
    }

    /**
     * One-item menu used for folders when the shown folder's share mode allows no editing.
     */
    private void showFolderShareDialog(final FolderInfo folderInfo) {
        String[] items = new String[]{getString(R.string.anterroom_tip)};
        AlertDialog alertDialog = new AlertDialog.Builder(M_ProjectFilesActivity.this, 3)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                tip_way = 1;
                                sendFolderFriendTip(folderInfo);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * How a tip is sent: WX_TIP goes to sendWXFileTip, and any other value opens the tip screen.
     * Every caller in this class sets it to 1 just before use.
     */
    private int tip_way = 1;

    /**
     * Opens the tip screen through route 344 for a folder, passing the tip way, fileType 1, the
     * entry, the project id and info, and the meeting flag.
     */
    private void sendFolderFriendTip(final FolderInfo folderInfo) {

        if (tip_way == WX_TIP) {
            sendWXFileTip(projectInfo, folderInfo, M_ProjectFilesActivity.this);
        } else {
            file_type = 1;
            Intent intent = new Intent();
            intent.putExtra("tipWay", tip_way);
            intent.putExtra("fileType", file_type);
            intent.putExtra("folderInfo", folderInfo);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectInfo", projectInfo);
            intent.putExtra(M_ConstantDataBase.IS_MEETING, isMeeting);
            switchToActivity("344", intent);
        }
    }

    /**
     * File menu: tip, rename and delete when the shown folder's share mode is -1 or 2, otherwise
     * only the tip. Unlike the folder menu, it has no share settings item.
     */
    private void showShareDialog(final FolderInfo folderInfo) {
        String[] items;
        if (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2) {
            items = new String[]{getString(R.string.anterroom_tip), getString(R.string.modify), getString(R.string.delete)};
        } else {
            items = new String[]{getString(R.string.anterroom_tip)};
        }
        AlertDialog alertDialog = new AlertDialog.Builder(M_ProjectFilesActivity.this, 3)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                tip_way = 1;
                                sendFriendTip(folderInfo);
                                break;
                            case 1:
                                modifyFolder(folderInfo);
                                break;
                            case 2:
                                deleteFolder(folderInfo);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    private void sendFriendTip(final FolderInfo folderInfo) {
        if (tip_way == WX_TIP) {
            sendWXFileTip(projectInfo, folderInfo, M_ProjectFilesActivity.this);
        } else {
            // File type 2 marks a single file.
            file_type = 2;
            Intent intent = new Intent();
            intent.putExtra("tipWay", tip_way);
            intent.putExtra("fileType", file_type);
            intent.putExtra("folderInfo", folderInfo);
            intent.putExtra("projectId", projectId);
            intent.putExtra(M_ConstantDataBase.IS_MEETING, isMeeting);
            intent.putExtra("projectInfo", projectInfo);
            switchToActivity("344", intent);
        }
    }

    /**
     * Formats the message template with the project name, the project name joined to the entry
     * name by a backslash, and the user's nickname; type 2 entries use the file name and others
     * the folder name. When RUtils reports WeChat as not installed, the user is told to install
     * it.
     */
    public void sendWXFileTip(ProjectInfo projectInfo, FolderInfo folderInfo, Context context) {
        String fileName = "";
        String message = getString(R.string.unread_file_xcwxmessage);
        if (folderInfo.getItemType() == 2) {
            fileName = folderInfo.getFileName();
        } else {
            fileName = folderInfo.getFolderName();
        }
        String formatMessage = String.format(message, projectInfo.getName(), projectInfo.getName() + "\\" + fileName, GlobalData.getInstace().user.getNickName());

        if (!RUtils.isWeixinAvilible(context)) {
            RxToast.showToast(getString(R.string.install_weixin));
        }
    }

    /**
     * Records the entry in deleteFolder and opens the name editor through route 324. The request
     * code tells onActivityResult whether to send the name as is (folder) or with the extension
     * appended (file).
     */
    public void modifyFolder(FolderInfo folderInfo) {
        deleteFolder = folderInfo;
        Intent intent = new Intent();
        if (deleteFolder.getItemType() == 1) {
            intent.putExtra("keyname", "modify_folder");
            intent.putExtra("keydesc", getString(R.string.folder_name));
            intent.putExtra("value", deleteFolder.getFolderName());
            switchToActivityForResult("324", intent, MODIFY_FOLDER);
        } else {
            intent.putExtra("keyname", "modify_file");
            intent.putExtra("keydesc", getString(R.string.file_name));
            intent.putExtra("value", RUtils.getFileName(deleteFolder.getFileName()));
            switchToActivityForResult("324", intent, MODIFY_FILE);
        }
    }

    /**
     * Records the entry so onDeleteFileSuccess knows which row to remove, then asks the presenter
     * to delete it, with no confirmation step.
     */
    public void deleteFolder(FolderInfo folderInfo) {
        deleteFolder = folderInfo;
        storagePresenter.deleteFile(folderInfo);
    }

    /**
     * Handles a tap on an entry. A folder opens a new instance of this activity one level down,
     * but only while nothing is selected. A file is previewed from its local copy if it has one;
     * otherwise it is downloaded first and onPrepareDownload opens the viewer afterwards.
     */
    @Override
    public void onDisplayFriendInfoListener(final FolderInfo folderInfo) {
        if (folderInfo.getItemType() == 1) {
            if (selectedFolderInfos == null || selectedFolderInfos.size() <= 0) {
                // The child builds its PHOTO_ROOT from this local root path plus the folder id, so
                // local copies mirror the folder tree.
                folderInfo.setLocalRootPath(PHOTO_ROOT);
                Intent intent = new Intent(M_ProjectFilesActivity.this, M_ProjectFilesActivity.class);
                intent.putExtra(M_ConstantDataBase.IS_MEETING,isMeeting);
                intent.putExtra("rootfolder", folderInfo);
                intent.putExtra("ProjectId", projectId);
                // The child inherits the mode. Upload and select children are started for a
                // result, so their outcome comes back through SELECT_UPLOAD_FILE or
                // SELECT_DOWNLOAD_FILES.
                if (isUploadFile) {
                    intent.putExtra("isUploadFile", true);
                    intent.putExtra("uploadFilePath", uploadFilePath);
                    startActivityForResult(intent, SELECT_UPLOAD_FILE);
                } else if (isSelectFile) {
                    intent.putExtra("isSelectFile", true);
                    startActivityForResult(intent, SELECT_DOWNLOAD_FILES);
                } else {
                    startActivity(intent);
                }
            }
        } else {
            final List<FolderInfo> preViewfolderInfos = new ArrayList<>();
            preViewfolderInfos.add(folderInfo);
            if (RUtils.isEmpty(folderInfo.getLocalPath())) {
                // The gsm_tip preference, true by default, controls a warning before downloading
                // when not on Wi-Fi. The neutral button cancels, the negative button stores false
                // and downloads, and the positive button downloads this time only.
                Boolean gsm_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("gsm_tip", true);
                if (!(RxNetTool.isWifi(this)) && gsm_tip) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.warm_tips)
                            .setMessage(R.string.whether_gsm_download_tip)
                            .setNeutralButton(R.string.cancel, null)
                            .setNegativeButton(R.string.next_no_tip, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferencesHelper.getInstance().saveData("gsm_tip", false);
                                    display_photo_click = true;
                                    downLoadFile(preViewfolderInfos);
                                }
                            }).setPositiveButton(R.string.go_on_down, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    display_photo_click = true;
                                    downLoadFile(preViewfolderInfos);
                                }
                            })
                            .setCancelable(true)
                            .create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                } else {
                    display_photo_click = true;
                    downLoadFile(preViewfolderInfos);
                }
            } else {
                // With a local copy, images open in the photo preview built from all shown images,
                // started for PHOTO_REFRESH so local paths are checked again on return; other
                // files open in PreviewFileActivity with the local path.
                String ext = folderInfo.getFileExt();
                if (RUtils.isImage(ext)) {
                    List<ProjectFileInfo> projectFileInfos = new ArrayList<ProjectFileInfo>();
                    int positon=0;
                    for (FolderInfo folderInfo1 : folderInfos) {
                        if (RUtils.isImage(folderInfo1.getFileExt())) {
                            ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                            if(RUtils.isEmpty(folderInfo1.getLocalPath())){
                                projectFileInfo.setFolderInfo(folderInfo1);
                            }else{
                                projectFileInfo.setLocalPath(folderInfo1.getLocalPath());
                            }
                            projectFileInfo.setFileExt(ext);
                            projectFileInfo.setThumbPath(folderInfo1.getFilePreview());
                            projectFileInfos.add(projectFileInfo);
                            if(folderInfo1==folderInfo){
                                positon=projectFileInfos.indexOf(projectFileInfo);
                            }
                        }
                    }
                    Intent intent = new Intent(M_ProjectFilesActivity.this, PhotoServicePreviewActivity.class);
                    intent.putExtra("photo_list",(Serializable) projectFileInfos);
                    intent.putExtra("current_position", positon);
                    intent.putExtra("no_edit", true);
                    intent.putExtra("from_project_file", true);
                    intent.putExtra("thumbnail_width", 200);
                    startActivityForResult(intent, PHOTO_REFRESH);
                } else {
                    Intent intent = new Intent(M_ProjectFilesActivity.this, PreviewFileActivity.class);
                    intent.putExtra("ext", ext);
                    intent.putExtra("path", folderInfo.getLocalPath());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreateFileListener() {

    }

    /**
     * Builds a download request with one row per entry holding its Id and RootType, and hands both
     * the entries and the payload to the presenter; an empty list gives an empty Rows array.
     */
    public void downLoadFile(List<FolderInfo> folderInfos) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (FolderInfo folderInfo : folderInfos) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Id", folderInfo.getId());
                jsonObject.put("RootType", folderInfo.getRootType());
                jsonArray.put(jsonObject);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EntityName", "RCloudFile");
            jsonObject.put("Rows", jsonArray);
            storagePresenter.prepareDownloadFileList(folderInfos, jsonObject);
        } catch (JSONException obj) {
            obj.printStackTrace();
        }
    }

    @Override
    public void onGetShareListSuccess(ArrayList<FileShareInfo> fileShareInfos, FolderInfo folderInfo) {
    }

    @Override
    public void onGetFolderShareListSuccess(ArrayList<FileShareInfo> fileShareInfos, FolderInfo folderInfo) {
    }

    /**
     * Create menu from the head bar. Nothing is offered unless a folder is shown with share mode
     * -1 or 2. Then it offers a new folder through the name editor and, outside upload mode and
     * the project root, camera, photo-gallery and video-gallery uploads. Each upload item first
     * asks for permissions, and permissionListener then starts the camera or gallery.
     */
    public void newCreate(View view) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(M_ProjectFilesActivity.this).builder();

        if (rootFolder != null) {
            if (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2) {
                actionSheetDialog.addSheetItem(getString(R.string.create_new_folder), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent();
                                intent.putExtra("keyname", "create_new_folder");
                                intent.putExtra("keydesc", getString(R.string.create_new_folder));
                                intent.putExtra("value", getString(R.string.create_new_folder));
                                switchToActivityForResult("324", intent, CREATE_NEW_FOLDER);
                            }
                        });

                    if (!isUploadFile && !isProjectRoot) {
                        actionSheetDialog.addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        selectImageType = PHOTO_IMAGE;
                                        requestMultiPermission();
                                    }
                                }).addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        selectImageType = PHOTO_IMAGE;
                                        selectType = 1;
                                        requestExternalStoragePermission();
                                    }
                                }).addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        selectImageType = PHOTO_IMAGE;
                                        selectType = 2;
                                        requestExternalStoragePermission();

                                    }
                                });
                    }

            }
        }

        actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Returns the current time as text in the pattern _yyyyMMdd_HHmmss in the default locale;
     * java.sql.Date works here because it extends java.util.Date.
     */
    private String getFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }


    /**
     * Receives picks from GalleryFinal and is also registered with MessageEventHelper by
     * startCamera. A null list is ignored. Picked photos join the shared queue, which
     * uploadPhotoList sends two at a time.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                selectPhotoList.clear();
                selectPhotoList.addAll(resultList);
                allPhotoInfoList.addAll(resultList);
                // each pick starts a batch, so photos left by a chain that stopped on a failed
                // request go too; a chain still running takes from the same queue
                uploadPhotoList();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(M_ProjectFilesActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Static, so the queue is shared by every instance of this activity, including nested folder
     * screens, and outlives each of them. uploadPhotoList takes from its front, and
     * onUpLoadFileSuccess keeps the chain going.
     */
    private static List<PhotoInfo> allPhotoInfoList = new ArrayList<PhotoInfo>();
    /**
     * Holds only the most recent pick and is replaced on each successful pick.
     */
    private List<PhotoInfo> selectPhotoList = new ArrayList<>();

    /**
     * Every upload item in newCreate sets this to PHOTO_IMAGE; CAMERA_IMAGE and PHOTO_IMAGE are
     * its two named values.
     */
    private int selectImageType;


    /**
     * 1 opens the gallery for photos and 2 for videos; permissionListener reads it for request
     * code 50.
     */
    private int selectType = 1;
    /**
     * Entries checked in select mode. setupView hands this list to the adapter, and onSave filters
     * and returns it; a non-empty list also blocks opening subfolders.
     */
    private List<FolderInfo> selectedFolderInfos = new ArrayList<>();
    private static final int CAMERA_IMAGE = 10;
    private static final int PHOTO_IMAGE = 20;

    /**
     * Asks for storage write permission with request code 50, showing the library's rationale
     * dialog when needed; the answer goes to permissionListener.
     */
    private void requestExternalStoragePermission() {
        AndPermission.with(this)
                .requestCode(50)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(M_ProjectFilesActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Asks for camera and storage permissions together with request code 20; permissionListener
     * starts the camera on success.
     */
    private void requestMultiPermission() {
        AndPermission.with(this)
                .requestCode(20)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(M_ProjectFilesActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Dispatches permission answers by request code. A reported grant is checked again with
     * hasPermission before use; if that check fails, or the request fails, a dialog with request
     * code 30 points the user to settings.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case 20:
                    if (AndPermission.hasPermission(M_ProjectFilesActivity.this, grantPermissions)) {
                        startCamera();
                    } else {
                        AndPermission.defaultSettingDialog(M_ProjectFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(M_ProjectFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 50:
                    if (AndPermission.hasPermission(M_ProjectFilesActivity.this, grantPermissions)) {
                        if (selectType == 1) {

                            createFunctionConfig();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        } else if (selectType == 2) {
                            createFunctionConfigVideo();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }
                    } else {
                        AndPermission.defaultSettingDialog(M_ProjectFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(M_ProjectFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case 20:
                    // For the camera request the settings dialog appears only when the denied
                    // permissions are still not held; a storage denial always shows it.
                    if (!AndPermission.hasPermission(M_ProjectFilesActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(M_ProjectFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(M_ProjectFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 50:
                    AndPermission.defaultSettingDialog(M_ProjectFilesActivity.this, 30)
                            .setTitle(getString(R.string.request_permission_fail))
                            .setMessage(getString(R.string.no_write_external_storage_message))
                            .setPositiveButton(getString(R.string.go_setting))
                            .show();
                    Toast.makeText(M_ProjectFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Registers the gallery callback with MessageEventHelper and sets a limit of 100 in GlobalData
     * before opening CameraActivity; onActivityResult has no case for request code 100.
     */
    public void startCamera() {
        MessageEventHelper.getInstance().setGaleryFinalCallback(mOnHanlderResultCallback);
        GlobalData.getInstace().setLimitSize(100);
        startActivityForResult(new Intent(M_ProjectFilesActivity.this, CameraActivity.class), 100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Guards onSave against repeat presses. It is set on the first press and never cleared in this
     * class, so a save that ends without finishing the screen blocks later presses;
     * onPrepareDownload also reads it to finish a select-save.
     */
    private boolean isSaving = false;

    /**
     * Finish button. When the storage is not open, it only shows the notice. Otherwise upload mode
     * sends uploadFilePath to the shown folder, and select mode returns the selection after first
     * downloading any entry whose local copy is missing or stale.
     */
    public void onSave(View view) {
        if (!isSaving) {
            isSaving = true;
            if (needOpenCloudFile()) {

            } else {
                //上传视频图片
                if (!RUtils.isEmpty(uploadFilePath)) {
                    // Same single-row payload as uploadCameraPhoto; onUpLoadFileSuccess finishes
                    // the screen once the upload is done.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        String filePath = uploadFilePath;
                        String fileName = RUtils.getFileName(filePath);
                        String FileExt = RUtils.getFileExt(filePath);
                        if (filePath.length() > 0) {
                            JSONObject jsonObject1 = new JSONObject();
                            File f = new File(filePath);
                            long size = f.length();
                            jsonObject1.put("FileExt", FileExt);
                            jsonObject1.put("FileName", fileName + "." + FileExt);
                            jsonObject1.put("FileSize", size);
                            jsonObject1.put("srcFilePath", filePath);
                            if (RUtils.isImage(FileExt)) {
                                jsonObject1.put("NeedPreview", true);
                            }
                            jsonObject1.put("FileHash", "");
                            try {
                                jsonObject1.put("FileHash", FileSafeCode.getSha1(f));
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject1);
                        }
                        jsonObject = new JSONObject();
                        jsonObject.put("EntityName", "RCloudFile");
                        jsonObject.put("Rows", jsonArray);
                        if (rootFolder != null) {
                            storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(), jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                //分享文件下载
                if (isSelectFile) {
                    // An empty selection returns at once with an empty list as the result.
                    if (selectedFolderInfos == null || selectedFolderInfos.size() == 0) {
                        selectedFolderInfos = new ArrayList<>();
                        Intent intent = new Intent();

                        intent.putExtra("selectedFolderInfos", (Serializable) selectedFolderInfos);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Keeps only the selected entries for which the adapter's containsFolder
                        // returns an entry; the list object is cleared and refilled rather than
                        // replaced.
                        List<FolderInfo> folderInfos = new ArrayList<>();
                        for (FolderInfo folder : selectedFolderInfos) {
                            FolderInfo selectFolder = flodersAdapter.containsFolder(folder);
                            if (selectFolder != null) {
                                folderInfos.add(folder);
                            }
                        }
                        selectedFolderInfos.clear();
                        selectedFolderInfos.addAll(folderInfos);
                        if (selectedFolderInfos.size() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("selectedFolderInfos", (Serializable) selectedFolderInfos);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            final ArrayList<FolderInfo> needDownLoadFiles=new ArrayList<>();
                            for (FolderInfo folderInfo : selectedFolderInfos) {
                                boolean needDownLoad = needDownLoad(folderInfo);
                                if(needDownLoad){
                                    needDownLoadFiles.add(folderInfo);
                                }
                            }
                            // If every selected copy is current, the screen returns at once.
                            // Otherwise the rest are downloaded, and onPrepareDownload returns the
                            // result when the last one is in.
                            if(needDownLoadFiles.size()==0){
                                Intent intent = new Intent();
                                intent.putExtra("selectedFolderInfos", (Serializable) selectedFolderInfos);
                                setResult(RESULT_OK, intent);
                                finish();
                            }else{
                                downLoadFile(needDownLoadFiles);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the next batch from the shared queue: the single photo if only one is left, otherwise
     * the first two, removed from the queue before the request is built. Five queued photos go out
     * as 2, 2 and 1, each batch started by onUpLoadFileSuccess. An empty queue does nothing.
     */
    public void uploadPhotoList() {
        if (allPhotoInfoList.size() == 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // upload at most two photos per request
            List<PhotoInfo> dealPhotoInfos = new ArrayList<PhotoInfo>();
            if(allPhotoInfoList.size() == 1){
                dealPhotoInfos.addAll(allPhotoInfoList);
            }else{
                dealPhotoInfos.add(allPhotoInfoList.get(0));
                dealPhotoInfos.add(allPhotoInfoList.get(1));
            }

            allPhotoInfoList.removeAll(dealPhotoInfos);
            for (PhotoInfo info : dealPhotoInfos) {
                String filePath = info.getPhotoPath();
                String fileName = RUtils.getFileName(filePath);
                String FileExt = RUtils.getFileExt(filePath);
                // A photo with an empty path is skipped, which can leave Rows with fewer entries
                // than the batch.
                if (filePath.length() > 0) {
                    JSONObject jsonObject1 = new JSONObject();
                    File f = new File(filePath);
                    long size = f.length();
                    jsonObject1.put("FileExt", FileExt);
                    jsonObject1.put("FileName", fileName + "." + FileExt);
                    jsonObject1.put("FileSize", size);
                    jsonObject1.put("srcFilePath", filePath);
                    jsonObject1.put("FileHash", "");
                    if (RUtils.isImage(FileExt)) {
                        jsonObject1.put("NeedPreview", true);
                    }
                    try {
                        jsonObject1.put("FileHash", FileSafeCode.getSha1(f));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject1);
                }
            }
            jsonObject = new JSONObject();
            jsonObject.put("EntityName", "RCloudFile");
            jsonObject.put("Rows", jsonArray);
            // Without a rootFolder the batch has already left the queue and nothing is sent, so no
            // success callback continues the chain.
            if (rootFolder != null) {
                storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The project root is loaded whole, so load-more only stops the footer there; folders fetch
     * the next page of 20.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (isProjectRoot) {
            refreshlayout.finishLoadmore();
        } else
            refreshList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshList(true);
    }

    /**
     * Fills projectInfo once it is fetched. The title is updated only at the project root, because
     * folder screens show the folder name.
     */
    @Override
    public void getProjectInfoOnSuccess(ProjectInfo projectInfo) {

        this.projectInfo = projectInfo;
        if (projectInfo != null) {
            if(isProjectRoot){
                tv_project_file_title.setText(RUtils.getSubString(projectInfo.getName(), 15));
            }
        }
    }

    /**
     * MeetingInfo is stored in the ProjectInfo field, so everything here treats a meeting like a
     * project; the title is handled as for projects.
     */
    @Override
    public void meetingInfoOnSuccess(MeetingInfo meetingInfo) {

        this.projectInfo = meetingInfo;
        if (projectInfo != null) {
            if(isProjectRoot){
                tv_project_file_title.setText(RUtils.getSubString(projectInfo.getName(), 15));
            }
        }
    }
}
