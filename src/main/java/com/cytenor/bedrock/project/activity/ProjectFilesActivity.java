/*
 * Shows one level of a project's cloud storage as a list of folders and files, and lets the user
 * open subfolders, search, sort, preview, upload photos or videos, rename, delete and send tips.
 * Each subfolder opens a new instance of this activity; in upload or select mode the child is
 * started for a result, and a child's RESULT_OK makes each parent up the chain finish in turn.
 * Three presenters do the network work and call back into the view methods here, which update two
 * lists: allFolderInfos holds everything loaded and folderInfos holds what the adapter shows.
 * Downloaded files are cached under PHOTO_ROOT, which grows by one folder id per level, and a file
 * counts as cached only while its local copy is newer than the server's last-modify time.
 */
package com.cytenor.bedrock.project.activity;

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

import com.cytenor.bedrock.R;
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

public class ProjectFilesActivity extends BaseActivity implements View.OnClickListener, StorageView, FoldersAdapterListener,
        OnRefreshListener, OnRefreshLoadmoreListener, ProjectFileShareView, GetProjectInfoView{


    /**
     * Drives both pull-to-refresh (onRefresh) and load-more (onLoadmore); onGetFolderSuccess ends
     * both animations whichever one started the request.
     */
    private SmartRefreshLayout pullToRefreshView;
    private  RecyclerView folderList;
    /**
     * Renders folderInfos; the mode flags isUploadFile, isSelectFile and isSearch are copied into
     * its public fields, so a change here is only seen after the next notify call.
     */
    private FoldersAdapter flodersAdapter;
    private StoragePresenter storagePresenter;
    private ProjectFileSharePresenter projectFileSharePresenter;
    private GetProjectInfoPresenter getProjectInfoPresenter;
    /**
     * The folder this screen lists; a null "rootfolder" extra means the project root, where
     * onGetFolderSuccess replaces it with the first entry returned by getProjectFolderAll.
     */
    private FolderInfo rootFolder;
    private IWXAPI wxapi;
    private TextView tv_project_file_title;
    private TextView btn_cancel;
    private EditText et_search;

    private LinearLayout tv_search;
    /**
     * Used both as the value stored in selectImageType and as the AndPermission request code for
     * the camera path, so permissionListener dispatches on it.
     */
    private static final int PHOTO_IMAGE = 20;
    private static final int CAMERA_IMAGE = 10;
    private int selectImageType;
    private LinearLayout llt_operator;
    private ImageView img_add;
    private ArrayList<MinePopMenu> sort_minePopMenus;
    private MinePopWindow add_PopWindow;
    /**
     * ANTERROOM_TIP and WX_TIP are values for tip_way; the request codes below are matched in
     * onActivityResult. FOR_START_CAMERA shares the value 2 with WX_TIP, which is harmless because
     * they are read in different places.
     */
    public static final int ANTERROOM_TIP = 1;
    public static final int WX_TIP = 2;
    public static final int FOR_START_CAMERA = 2;

    public static final int PHOTO_REFRESH = 3;
    public static final int CREATE_NEW_FOLDER = 4;
    private ProjectInfo projectInfo;
    /**
     * Holds the entry targeted by the latest rename or delete; onModifyFolderSuccess,
     * onDeleteFileSuccess and the MODIFY_* results all read it, so only one such action can be
     * pending at a time.
     */
    private FolderInfo deleteFolder;
    public static final int MODIFY_FOLDER = 5;
    public static final int MODIFY_FILE = 6;

    private static final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Chooses the branch in sendFolderFriendTip and sendFriendTip; every dialog shown here sets it
     * to 1 before calling them.
     */
    private int tip_way = 1;
    private  int file_type;
    public static final int SELECT_UPLOAD_FILE = 7;
    public  static final int SELECT_DOWNLOAD_FILES = 9;
    /**
     * Filled by onGetStorageSuccess; while it is still null needOpenCloudFile lets saving go
     * ahead.
     */
    private StorageInfo storageInfo;
    private MineTextPopWindow sort_PopWindow;
    private AdapterView.OnItemClickListener sort_itemClickListener;
    private RelativeLayout project_file_top;
    private  LinearLayout llt_module_head_llt;
    private FrameLayout fl_search;
    /**
     * Read by uploadCameraPhoto as the captured image; that method may replace it with the URI of
     * a rotated copy.
     */
    public   Uri uri;
    private FrameLayout fl_show_search;
    private Button btn_finish;

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_file);
    }

    /**
     * Static upload queue: gallery and camera results are appended here and uploadPhotoList drains
     * it two at a time, with onUpLoadFileSuccess starting the next batch.
     */
    private static List<PhotoInfo> allPhotoInfoList = new ArrayList<>();
    ImageLoader imageLoader;
    private  FunctionConfig functionConfig;
    /**
     * One builder is shared by createFunctionConfig and createFunctionConfigVideo; each call sets
     * the same options again and builds a new FunctionConfig from it.
     */
    FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
    PauseOnScrollListener pauseOnScrollListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for write access to external storage at start-up with request code 1, since
        // downloads are cached on external storage; the result of that request is not handled
        // here.
        if (!RUtils.hasExternalStoragePermission(this)) {
            RxToast.showToast(getString(R.string.open_permission_storage));
            int hasStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    private  void  createFunctionConfig()
    {
        // Photo picker settings: up to 100 items, no camera tile, preview allowed; the result goes
        // to mOnHanlderResultCallback through GalleryFinal.openGalleryMuti.
        functionConfigBuilder.setMutiSelectMaxSize(100).setEnableCamera(false).setEnablePreview(true);
        functionConfig =  functionConfigBuilder.build();
    }


    @Override
    protected void setupView() {

        pullToRefreshView = (SmartRefreshLayout) findViewById(R.id.pull_to_refreshview);
        pullToRefreshView.setRefreshFooter(new ClassicsFooter(this));
        llt_operator = (LinearLayout) findViewById(R.id.llt_operator);
        img_add = (ImageView) findViewById(R.id.img_add);

        // The save button is only offered in upload or select mode, where it takes the place of
        // the add icon; onSave is its handler.
        btn_finish = (Button) findViewById(R.id.btn_save);

        if(isUploadFile || isSelectFile) {
            img_add.setVisibility(View.GONE);
            btn_finish.setVisibility(View.VISIBLE);
        }

        folderList = (RecyclerView) findViewById(R.id.folders);
        llt_module_head_llt   = (LinearLayout)findViewById(R.id.llt_module_head_llt);
        llt_module_head_llt.setOnClickListener(this);

        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.addItemDecoration(
                new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL));
        folderList.setItemAnimator(new DefaultItemAnimator());
        tv_project_file_title = (TextView) findViewById(R.id.tv_project_file_title);
        project_file_top = (RelativeLayout)findViewById(R.id.project_file_top);
        fl_search = (FrameLayout)findViewById(R.id.fl_search);
        tv_search = (LinearLayout)findViewById(R.id.search_llt);
        fl_show_search = (FrameLayout)findViewById(R.id.fl_show_search);
        tv_search.setOnClickListener(this);
        btn_cancel = (TextView)findViewById(R.id.btn_hide_search);
        btn_cancel.setOnClickListener(this);
        et_search = (EditText)findViewById(R.id.et_search);
        // setCompoundDrawables uses the bounds exactly as set, so the search icon is drawn at 90
        // by 90 pixels whatever its intrinsic size.
        Drawable drawable_search = getResources().getDrawable(R.mipmap.search_icon);
        drawable_search.setBounds(0, 0, 90, 90);
        et_search.setCompoundDrawables(drawable_search,null, null,null);

        Intent intent = getIntent();
        projectId = intent.getStringExtra("ProjectId");
        // The project is looked up in the global cache first; only on a miss is it fetched, and
        // getProjectInfoOnSuccess fills projectInfo later. This needs setupPresenter to have
        // created getProjectInfoPresenter already.
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        if(projectInfo == null)
            getProjectInfoPresenter.getProjectInfo(projectId);

        rootFolder = (FolderInfo)intent.getSerializableExtra("rootfolder");
        folderInfos = (ArrayList<FolderInfo>) intent.getSerializableExtra("folders");
        if(folderInfos == null)
            folderInfos = new ArrayList<>();

               // The create entry is shown only when not selecting, a folder is known and its
               // share mode is -1 or 2; onGetFolderSuccess evaluates the same rule again after the
               // share mode is refreshed.
               if(isSelectFile || rootFolder == null || (rootFolder.getShareMode() != -1 && rootFolder.getShareMode() != 2)){ // 选择文件的时候或者没有操作权限时不显示新建入口
                   llt_module_head_llt.setVisibility(View.GONE);
               }else {
                   llt_module_head_llt.setVisibility(View.VISIBLE);
               }

        if( rootFolder != null) {
            // Each level caches under its parent's cache path plus its own id: a parent PHOTO_ROOT
            // of "/base/u1/p1/" and a folder id "f9" give "/base/u1/p1/f9/", because
            // onDisplayFriendInfoListener sets the child's local root path to the parent's
            // PHOTO_ROOT.
            PHOTO_ROOT =  rootFolder.getLocalRootPath() + rootFolder.getId() + "/";
            // The non-root branch of refreshList never touches flodersAdapter, which is created
            // further down, so calling it here is possible; the list arrives later in
            // onGetFolderSuccess.
            refreshList(true);


            // In upload mode the save button depends on the share mode: -1 or 2 allow uploading
            // here, any other mode hides it.
            if(isUploadFile) {
                if(rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2) {
                    btn_finish.setVisibility(View.VISIBLE);
                } else {
                    btn_finish.setVisibility(View.GONE);
                }

            }
        } else {     // 项目根目录

            // Project-root mode: no folder object yet, no paging (onLoadmore returns at once) and
            // no create entry.
            isProjectRoot  = true;

            llt_module_head_llt.setVisibility(View.GONE);

            // Root cache path is the base path plus user id and project id, e.g. base + "u1/p1/";
            // every subfolder path is built on top of this one.
            PHOTO_ROOT = PHOTO_ROOT + GlobalData.getInstace().user.getId() + "/" + projectId + "/";

            if (projectInfo != null)
                tv_project_file_title.setText(RUtils.getSubString(projectInfo.getName(),15));

            // A "Title" extra overrides the truncated project name, and select mode overrides both
            // with the please-select prompt.
            String title = getIntent().getStringExtra("Title");
            if(!RUtils.isEmpty(title))
                tv_project_file_title.setText(title);

            if(isUploadFile) {
                btn_finish.setVisibility(View.GONE);
            }
            if(isSelectFile) {
                tv_project_file_title.setText(R.string.please_select_file);
            }

            // The root listing returns the project's root folder first and then its children;
            // onGetFolderSuccess relies on that order.
            storagePresenter.getProjectFolderAll(projectId);
        }

        if(rootFolder != null) {
            RUtils.setTextView(tv_project_file_title,rootFolder.getFolderName());

            if(isSelectFile) {
                tv_project_file_title.setText(R.string.please_select_file);
            }
        }

        // The adapter receives the same folderInfos list object that the filter, sort and refresh
        // code later clears and refills, so each change only needs a notify call.
        flodersAdapter = new FoldersAdapter(this);

        if(folderInfos == null)
            folderInfos = new ArrayList<>();

        flodersAdapter.isUploadFile = isUploadFile;
        flodersAdapter.isSelectFile = isSelectFile;
        flodersAdapter.setRootFolder(rootFolder);
        flodersAdapter.setFolderInfos(folderInfos);
        flodersAdapter.setProjectInfo(projectInfo);
        if(isSelectFile)
            flodersAdapter.setSelectedFolderInfos(selectedFolderInfos);
        flodersAdapter.setFoldersAdapterListener(this);
        folderList.setAdapter(flodersAdapter);
    }

    @Override
    protected void setupClick() {
        pullToRefreshView.setOnLoadmoreListener(this);
        pullToRefreshView.setOnRefreshListener(this);

        // Picking the sort entry that is already selected does nothing; otherwise the selection
        // moves to the new entry and folderInfos is sorted in place.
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


                        case 0: {

                            // Lower item types come first, so type 1 entries (which carry a folder
                            // name) sort before type 2 entries (which carry a file name); within a
                            // type, names are ordered with a Chinese-locale Collator.
                            Collections.sort(folderInfos, new Comparator<FolderInfo>() {
                                @Override
                                public int compare(FolderInfo arg0, FolderInfo arg1) {

                                    if (arg0.getItemType() == arg1.getItemType())
                                        return arg0.getItemType() == 1 ? Collator.getInstance(Locale.CHINA).compare(arg0.getFolderName(), arg1.getFolderName())
                                                : Collator.getInstance(Locale.CHINA).compare(arg0.getFileName(), arg1.getFileName());
                                    else
                                        return arg0.getItemType() - arg1.getItemType();
                                }
                            });

                            flodersAdapter.notifyDataSetChanged();
                            break;
                        }

                        case 1:{
                            // Newest first within each item type: the operands are swapped, and
                            // the last-modify strings are compared lexically, which follows time
                            // only while they have the same length and form.
                            Collections.sort(folderInfos, new Comparator<FolderInfo>() {
                                @Override
                                public int compare(FolderInfo arg0, FolderInfo arg1) {

                                    if(arg0.getItemType() == arg1.getItemType())
                                        return  arg1.getLastModifyDate().compareTo(arg0.getLastModifyDate()) ;
                                    else
                                        return arg0.getItemType() - arg1.getItemType();
                                }
                            });
                            flodersAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        };
        // 监听输入的内容进行搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchName;
                if(s.toString().trim().isEmpty()){
                    searchFiles("null");
                }else{
                    searchName = s.toString().trim();
                    searchFiles(searchName);
                }
            }
        });
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupIntent() {

        // Index 0 sorts by name and index 1 by time, matching the cases in sort_itemClickListener;
        // refreshList marks index 0 selected again after every reload.
        sort_minePopMenus = new ArrayList<MinePopMenu>();

        MinePopMenu minePopMenu = new MinePopMenu();
        minePopMenu.setIcon_resid(-1);
        minePopMenu.setText_resid(R.string.sort_by_filename);
        minePopMenu.setSelected(true);
        sort_minePopMenus.add(minePopMenu);

        minePopMenu = new MinePopMenu();
        minePopMenu.setIcon_resid(-1);
        minePopMenu.setText_resid(R.string.sort_by_desc_time);
        sort_minePopMenus.add(minePopMenu);


        // Mode flags come from the launching intent; a missing "uploadFilePath" becomes "" so
        // later RUtils.isEmpty checks see a value.
        isUploadFile = getIntent().getBooleanExtra("isUploadFile", false);
        isSelectFile = getIntent().getBooleanExtra("isSelectFile", false);
        uploadFilePath = getIntent().getStringExtra("uploadFilePath");

        if (RUtils.isEmpty(uploadFilePath)) {
            uploadFilePath = "";
        }
    }

    @Override
    protected void setupPresenter() {
        // Each presenter gets this activity as its view, so its results come back through the
        // StorageView, ProjectFileShareView and GetProjectInfoView methods here.
        storagePresenter = new StoragePresenter(this);
        projectFileSharePresenter = new ProjectFileSharePresenter(this);
        getProjectInfoPresenter =  new GetProjectInfoPresenter(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.llt_module_head_llt:
                newCreate(v);
                break;
            case R.id.search_llt:
                showSearchEdit();
                break;
            case R.id.btn_hide_search:
                hideSearchEdit();
                break;
        }
    }
        /**
         * Refresh and load-more are disabled while searching, because refreshList clears both
         * lists and onGetFolderSuccess refills folderInfos with the full result, which would undo
         * the filter.
         */
        private  void showSearchEdit(){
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
     * Filters, then marks the adapter as searching so it can render differently, then redraws.
     */
    public void  searchFiles(String searchName){
        setsearchFiles(searchName);
        flodersAdapter.isSearch = true;
        flodersAdapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds folderInfos in place as the entries of allFolderInfos whose file or folder name
     * contains searchName; with "null" only names containing those four letters match.
     */
    public void  setsearchFiles(String searchName){
        if(folderInfos == null)
            folderInfos = new ArrayList<>();
        folderInfos.clear();
        if(allFolderInfos == null)
            allFolderInfos = new ArrayList<>();
        for(FolderInfo item:allFolderInfos){
            if(item.getFileName().contains(searchName) || item.getFolderName().contains(searchName)){
                folderInfos.add(item);
            }
        }

    }

    /**
     * Puts the full list back into the displayed list and leaves search mode in the adapter.
     */
    public  void resetFiles(){
        getAllFileInfos();
        flodersAdapter.isSearch = false;
        flodersAdapter.notifyDataSetChanged();
    }
    public  void getAllFileInfos(){
        if(folderInfos == null)
            folderInfos = new ArrayList<>();
        folderInfos.clear();
        if(allFolderInfos == null)
            allFolderInfos = new ArrayList<>();
        folderInfos.addAll(allFolderInfos);

    }
    private void showKeyBord()
    {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown;
        // HIDE_NOT_ALWAYS keeps a keyboard the user opened explicitly.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void hidkeyBord()
    {
        // peekDecorView returns null before the window has a decor view, and
        // hideSoftInputFromWindow needs its window token.
        View v = getWindow().peekDecorView();
        if(v != null)
        {
            InputMethodManager inputmanger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Clearing the text fires afterTextChanged, which runs one search; resetFiles must come after
     * it so the final state is the full list with isSearch false.
     */
    private void hideSearchEdit(){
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
     * Receives picker results from the gallery and, through MessageEventHelper, from
     * CameraActivity; both paths feed the same upload queue.
     */
    private GalleryFinal.OnHanlderResultCallback  mOnHanlderResultCallback =  new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // selectPhotoList keeps only the latest pick, while the static queue accumulates until
            // uploadPhotoList drains it.
            if (resultList != null) {
                selectPhotoList.clear();
                selectPhotoList.addAll(resultList);
                allPhotoInfoList.addAll(resultList);
                // allPhotoInfoList is static and shared by every instance. Each pick starts a
                // batch, so photos left in the queue by a chain that stopped on a failed request
                // go too; a chain still running takes from the same queue.
                uploadPhotoList();

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(ProjectFilesActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Same picker settings as createFunctionConfig, then the built config is switched to media
     * type 2, which is what the video entry in newCreate uses.
     */
    private void createFunctionConfigVideo() {
        functionConfigBuilder.setMutiSelectMaxSize(100).setEnableCamera(false).setEnablePreview(true);
        functionConfig =  functionConfigBuilder.build();
        functionConfig.setMediaType(2);
    }

    /**
     * Menu of the overflow button. It reads rootFolder.getShareMode(), so it expects a loaded
     * folder; share settings are offered only for share mode -1 outside upload mode.
     */
    public void add(View view) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();

        actionSheetDialog.addSheetItem(getString(R.string.return_project_info), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {

                        // Goes back to the project home with CLEAR_TOP and SINGLE_TOP so an
                        // existing instance is reused, opening index 3; if the project is no
                        // longer in the global cache it routes through switchToActivity with "04".
                        if (projectInfo != null && GlobalData.getInstace().getProjectInfoById(projectInfo.getId()) != null) {
                            Intent intent = new Intent(ProjectFilesActivity.this, ProjectHomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
                });

        actionSheetDialog.addSheetItem(getString(R.string.anterroom_tip), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {


                    @Override
                    public void onClick(int which) {
                        if(rootFolder != null) {
                            tip_way = 1;
                            sendFolderFriendTip(rootFolder);
                        }
                    }
                });

        if(rootFolder.getShareMode() == -1 && (!isUploadFile)) {
            actionSheetDialog.addSheetItem(getString(R.string.set_share), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {


                        @Override
                        public void onClick(int which) {
                            if (rootFolder != null) {
                                Intent intent = new Intent();
                                intent.putExtra("ProjectId", projectId);
                                intent.putExtra("folderInfo", rootFolder);
                                switchToActivity("338", intent);
                            }
                        }
                    });
        }

        actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * The popup is built on first use and reused afterwards, so sort_minePopMenus and
     * sort_itemClickListener must already exist, which setupIntent and setupClick ensure.
     */
    public void sort(View view) {
        if (sort_PopWindow != null)
            sort_PopWindow.showPopupWindow(view);
        else {
            if (sort_minePopMenus != null) {
                MineTextPopAdapter adapter = new MineTextPopAdapter(this);
                adapter.setMenus(sort_minePopMenus);
                sort_PopWindow = new MineTextPopWindow(this);
                sort_PopWindow.setAdapter(adapter);
                sort_PopWindow.setItemClickListener(sort_itemClickListener);
                sort_PopWindow.showPopupWindow(view);
            }
        }
    }

    /**
     * Set once by setupIntent and passed on to child folders in onDisplayFriendInfoListener, so a
     * whole browse chain stays in the same mode.
     */
    boolean isUploadFile = false;
    boolean isSelectFile = false;
    String uploadFilePath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FOR_START_CAMERA: {
                    if (!RUtils.isEmpty(projectId)) {
                    }
                    break;
                }

                case PHOTO_REFRESH:
                {
                    // After the photo preview closes, every entry is checked again so files
                    // fetched during preview get their local path set by needDownLoad.
                    for(FolderInfo item:folderInfos){
                        needDownLoad(item);
                        flodersAdapter.notifyDataSetChanged();
                    }
                }
                break;

                case CREATE_NEW_FOLDER: {
                    String folderName = data.getStringExtra("value");
                    // The edit screen returns the new name under "value"; the folder is created
                    // inside the current folder and onCreateFolderSuccess reloads the list.
                    storagePresenter.addFolder(rootFolder.getStorageId(), rootFolder.getId(), folderName);
                    break;
                }

                case  MODIFY_FOLDER: {
                    String modfiyfolderName = data.getStringExtra("value");
                    storagePresenter.modifyFile(deleteFolder, modfiyfolderName);
                    break;
                }

                case  MODIFY_FILE: {
                    String modfiyfileName = data.getStringExtra("value");
                    // The edit screen shows the name without its extension, so it is added back
                    // here: "report" with extension "pdf" is sent as "report.pdf".
                    storagePresenter.modifyFile(deleteFolder, modfiyfileName + "." + deleteFolder.getFileExt());
                    break;
                }

                case SELECT_UPLOAD_FILE:
                {
                    // A child folder finished an upload, so this level finishes too, passing
                    // RESULT_OK up to its own caller.
                    setResult(RESULT_OK);
                    finish();
                    break;
                }

                case SELECT_DOWNLOAD_FILES:
                {
                    // Selected files from a child level are passed up unchanged in data.
                    setResult(RESULT_OK,data);
                    finish();
                    break;
                }
            }
        }else if (resultCode == 103) {
            AndPermission.defaultSettingDialog(this, 30)
                    .setTitle(getString(R.string.request_permission_fail))
                    .setMessage(getString(R.string.no_camera_storage_permission_message))
                    .setPositiveButton(getString(R.string.go_setting))
                    .show();
            Toast.makeText(this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the captured image at uri as a single upload row. A non-zero EXIF rotation first
     * writes a rotated copy into MediaStore and uploads that copy instead.
     */
    private void uploadCameraPhoto()
    {
        if (uri != null) {
            String path = RUtils.getPathFromUri(this, uri);
            int orientation = RUtils.readPictureDegree(path);

            if (Math.abs(orientation) > 0) {
                Bitmap bit = RUtils.getBitmapFromUri(this, uri);
                Bitmap bitmap = RUtils.rotaingImageView(orientation, bit);
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                // Both bitmaps are recycled only after insertImage has written the rotated one
                // out.
                bit.recycle();
                bitmap.recycle();
            }
            path = RUtils.getPathFromUri(this, uri);

            try {

                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                // Row format shared with onSave and uploadPhotoList: extension,
                // RUtils.getFileName's result plus "." and the extension, size in bytes, source
                // path, and NeedPreview only for images.
                String filePath = path;
                String fileName = RUtils.getFileName(filePath);
                String FileExt = RUtils.getFileExt(filePath);
                if (filePath.length() > 0) {
                    jsonObject = new JSONObject();
                    File f = new File(filePath);
                    long size = f.length();
                    jsonObject.put("FileExt", FileExt);
                    jsonObject.put("FileName", fileName + "." + FileExt);
                    jsonObject.put("FileSize", size);
                    jsonObject.put("srcFilePath", filePath);
                    if(RUtils.isImage(FileExt)) {
                        jsonObject.put("NeedPreview",true);
                    }

                    // FileHash is set to "" first so a failed SHA-1 still leaves the key present
                    // with an empty value.
                    jsonObject.put("FileHash", "");
                    try {
                        jsonObject.put("FileHash", FileSafeCode.getSha1(f));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }

                // Rows are wrapped in an envelope naming the RCloudFile entity; without a current
                // folder nothing is sent.
                jsonObject = new JSONObject();
                jsonObject.put("EntityName", "RCloudFile");
                jsonObject.put("Rows", jsonArray);
                if(rootFolder != null)
                    storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(),jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Returns true, after showing a notice, when storage info has loaded and its state is not 1;
     * callers must stop then. A null storageInfo returns false.
     */
    public boolean needOpenCloudFile()
    {
        if (storageInfo != null && storageInfo.getState() != 1) {
            AlertDialog alertdialog = new AlertDialog.Builder(ProjectFilesActivity.this,AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(getString(R.string.warm_tips)).setMessage(R.string.open_cloud_file_on_disk).setNeutralButton(R.string.alarm_know, null)
                    .create();
            alertdialog.setCancelable(true);
            alertdialog.setCanceledOnTouchOutside(true);
            alertdialog.show();
            return true;
        } else
            return false;
    }

    /**
     * 1 picks photos and 2 picks videos in the gallery flow; permissionListener reads it after
     * request code 50 is granted.
     */
    private int selectType = 1;
    /**
     * The files chosen in select mode; onSave narrows it to entries the adapter still contains and
     * returns it in "selectedFolderInfos".
     */
    private List<FolderInfo> selectedFolderInfos = new ArrayList<>();
    @Override
    public void onGetFolderSuccess(ArrayList<FolderInfo> folderInfoArrayList) {

        pullToRefreshView.finishLoadmore();
        pullToRefreshView.finishRefresh();
        if(  folderInfoArrayList.size() > 0) {

            FolderInfo info = folderInfoArrayList.get(0);
            if(isProjectRoot)
                rootFolder = info;
            else
            {
                if(rootFolder != null)
                    rootFolder.setShareMode(info.getShareMode());
            }
            folderInfoArrayList.remove(info);
        }

        flodersAdapter.setRootFolder( rootFolder);

        if (isUploadFile && (rootFolder.getShareMode() != -1 && rootFolder.getShareMode() != 2))
            btn_finish.setVisibility(View.GONE);

        // Appends rather than replaces, so paging adds each new page to the end; a refresh has
        // already cleared both lists in refreshList.
        if(folderInfoArrayList  != null && folderInfoArrayList.size() > 0) {
            folderInfos.addAll(folderInfoArrayList);
            if (allFolderInfos == null)
                allFolderInfos = new ArrayList<>();
            allFolderInfos.clear();
            allFolderInfos.addAll(folderInfos);
        }

        // Cache checks touch the file system, so they run in a posted Runnable on the activity's
        // handler; the adapter is notified at the end of that Runnable.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<FolderInfo>  imageFolders = new ArrayList<>();
                    for (FolderInfo folderInfo : folderInfos) {
                        // Every entry gets this level's cache path before needDownLoad runs,
                        // because needDownLoad builds the local file name from it and sets the
                        // local path of files already cached.
                        folderInfo.setLocalRootPath(PHOTO_ROOT);
                        boolean needDownLoad = needDownLoad(folderInfo);
                        if (RUtils.isImage(folderInfo.getFileExt()) && needDownLoad)
                            imageFolders.add(folderInfo);

                    }

                    if (imageFolders.size() > 0) {

                    }
                    flodersAdapter.notifyDataSetChanged();
                    // Same rule as in setupView, run again with the refreshed share mode; at the
                    // project root the entry stays hidden either way.
                    if(isSelectFile || rootFolder == null || (rootFolder.getShareMode() != -1 && rootFolder.getShareMode() != 2)){ // 选择文件的时候或者没有操作权限时不显示新建入口
                        llt_module_head_llt.setVisibility(View.GONE);
                    }else {
                        if(!isProjectRoot)
                        llt_module_head_llt.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    private boolean needDownLoad(FolderInfo folderInfo)
    {
        boolean needDownLoad = false;
        String lastModifyDate = RUtils.filerEmpty(RUtils.filerEmpty(folderInfo.getLastModifyDate()).replace("@Date@", ""));
        if (lastModifyDate.isEmpty())
            lastModifyDate = "0";

        long lastModifyDateTime = Long.parseLong(lastModifyDate);

        String finalfile_path = folderInfo.getLocalRootPath() + folderInfo.getFileName();
        File newFilePath = new File(finalfile_path);
        // A file name that resolves outside the cache folder is treated as not cached and its
        // local path is never set.
        if (!isInsideFolder(folderInfo.getLocalRootPath(), newFilePath))
            return true;
        if (!newFilePath.exists())
            needDownLoad = true;
        else {
            long newFileTime = newFilePath.lastModified();

            // Example: server time 1000 and local file time 900 means download; local time 1500
            // means the local path is recorded and nothing is fetched.
            if (newFileTime <= lastModifyDateTime)
                needDownLoad = true;
            else {
                folderInfo.setLocalPath(finalfile_path);
            }
        }
        return needDownLoad;
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first; any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(String.valueOf(folder)).getCanonicalPath();
            String target = file.getCanonicalPath();
            // The separator is appended so a sibling with a longer name does not pass: base
            // "/c/p1" accepts "/c/p1/a.jpg" but rejects "/c/p10/a.jpg".
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onPrepareUploadSuccess() {

    }

    @Override
    public void onUpLoadFileSuccess()
    {
        // In upload mode one success ends the screen; otherwise the next batch of the photo queue
        // goes out, and only when the queue is empty is the list reloaded, unless the activity is
        // already destroyed.
        if(isUploadFile)
        {
            RxToast.success(getString(R.string.save_success));
            setResult(RESULT_OK);
            finish();
        }
        else {

            if (allPhotoInfoList.size() > 0)
                uploadPhotoList();
            else {
                if(!isDestroyed())
                refreshList(true);
            }

        }
    }

    @Override
    public void onPrepareDownload(String bucket, String FilePath, FolderInfo folderInfo) {

        if (folderInfo != null) {
            final String ext = folderInfo.getFileExt();
            String url = FilePath;
            String finalfile_path = PHOTO_ROOT;
            CosXmlResultListener listener = new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                    // The downloaded copy is expected at PHOTO_ROOT plus the remote path with
                    // "project/" removed: "project/abc/x.jpg" gives PHOTO_ROOT + "abc/x.jpg".
                    String file_path = PHOTO_ROOT + FilePath.replace("project/", "");
                    File srcFilePath = new File(file_path);
                    String lastModifyDate = RUtils.filerEmpty(RUtils.filerEmpty(folderInfo.getLastModifyDate()).replace("@Date@", ""));
                    if (lastModifyDate.isEmpty())
                        lastModifyDate = "0";

                    long lastModifyDateTime = Long.parseLong(lastModifyDate);

                    String finalfile_path = PHOTO_ROOT + folderInfo.getFileName();
                    File newFilePath = new File(finalfile_path);
                    // If either path resolves outside PHOTO_ROOT only the progress dialog is
                    // closed: nothing is copied, no local path is set and no preview opens.
                    if (!isInsideFolder(PHOTO_ROOT, newFilePath) || !isInsideFolder(PHOTO_ROOT, srcFilePath)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                            }
                        });
                        return;
                    }
                    // Copies to the display name only when that file is missing or not newer than
                    // the server time, the same test as needDownLoad, so later checks see it as
                    // cached.
                    if (!newFilePath.exists())
                        RUtils.copyfile(srcFilePath, newFilePath, true);
                    else {
                        long newFileTime = newFilePath.lastModified();

                        if (newFileTime <= lastModifyDateTime)
                            RUtils.copyfile(srcFilePath, newFilePath, true);
                    }
                    folderInfo.setLocalPath(finalfile_path);

                    // UI work goes through the handler, which was created with the activity and so
                    // runs on its thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            hideProgressDialog();
                            if (!RUtils.isImage(ext)) {

                                // The flag is cleared before opening, so a preview opens once per
                                // tap even if several downloads finish.
                                if (display_photo_click) {

                                    display_photo_click = false;
                                    Intent intent = new Intent(ProjectFilesActivity.this, PreviewFileActivity.class);
                                    intent.putExtra("ext", ext);
                                    intent.putExtra("path", finalfile_path);
                                    startActivity(intent);
                                }
                            } else {
                                if (display_photo_click) {
                                    display_photo_click = false;
                                    List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                                    int positon = 0;
                                    // Builds the preview list from every image in folderInfos,
                                    // passing the local path when there is one and otherwise the
                                    // entry itself, and records the tapped entry's index; with
                                    // entries A (file), B (image), C (image) and C tapped, the
                                    // index is 1.
                                    for (FolderInfo folderInfo1 : folderInfos) {
                                        if (RUtils.isImage(folderInfo1.getFileExt())) {
                                            ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                                            if (RUtils.isEmpty(folderInfo1.getLocalPath()))
                                                projectFileInfo.setFolderInfo(folderInfo1);
                                            else
                                                projectFileInfo.setLocalPath(folderInfo1.getLocalPath());

                                            projectFileInfo.setFileExt(ext);
                                            projectFileInfo.setThumbPath(folderInfo1.getFilePreview());
                                            projectFileInfos.add(projectFileInfo);
                                            if (folderInfo1 == folderInfo) {
                                                positon = projectFileInfos.indexOf(projectFileInfo);
                                            }
                                        }
                                    }
                                    Intent intent = new Intent(ProjectFilesActivity.this, PhotoServicePreviewActivity.class);
                                    intent.putExtra("photo_list", (Serializable) projectFileInfos);
                                    intent.putExtra("current_position", positon);
                                    intent.putExtra("no_edit", true);
                                    intent.putExtra("thumbnail_width", 200);
                                    intent.putExtra("from_project_file", true);
                                    // Started for PHOTO_REFRESH so onActivityResult re-checks the
                                    // cache for images fetched inside the preview.
                                    startActivityForResult(intent, PHOTO_REFRESH);
                                }
                                flodersAdapter.notifyDataSetChanged();
                            }


                        }
                    });

                    // During a select-mode save each finished download re-checks the selection;
                    // once none still needs fetching the selection is returned and the screen
                    // finishes.
                    if (isSaving && isSelectFile) {
                        ArrayList<FolderInfo> needDownLoadFiles = new ArrayList<>();
                        for (FolderInfo folderInfo : selectedFolderInfos) {
                            boolean needDownLoad = needDownLoad(folderInfo);
                            if (needDownLoad)
                                needDownLoadFiles.add(folderInfo);
                        }
                        if (needDownLoadFiles.size() == 0) {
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
                            isSaving = false;
                            hideProgressDialog();
                        }
                    });
                }
            };
            RTUploadManagerService.getInstance().download(bucket, url, finalfile_path, listener);
        }
    }
    @Override
    public void onDeleteFileSuccess() {
        int position = folderInfos.indexOf(deleteFolder);
        folderInfos.remove(deleteFolder);
        allFolderInfos.remove(deleteFolder);
        flodersAdapter.notifyItemRemoved(position);
        flodersAdapter.notifyItemRangeChanged(position, folderInfos.size());
    }

    @Override
    public void onGetStorageSuccess(StorageInfo storageInfo) {
        this.storageInfo = storageInfo;
    }

    @Override
    public void onCreateFolderSuccess() {
        refreshList(true);
    }

    @Override
    public void onModifyFolderSuccess(String name) {
        if(deleteFolder.getItemType() == 1)
            deleteFolder.setFolderName(name);
        else
            deleteFolder.setFileName(name);

        flodersAdapter.notifyDataSetChanged();
        refreshList(true);
    }

    /**
     * With refresh true both lists are cleared and loading starts at zero; with false the next
     * page starts after what is loaded. Either way the sort menu goes back to "by name" without
     * re-sorting the list.
     */
    public void refreshList(boolean refresh) {

        if (refresh) {
            allFolderInfos.clear();
            folderInfos.clear();
        }

        for (MinePopMenu popMenu : sort_minePopMenus)
            popMenu.setSelected(false);

        sort_minePopMenus.get(0).setSelected(true);

        if (this.isProjectRoot) {
            projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
            flodersAdapter.setProjectInfo(projectInfo);
            storagePresenter.getProjectFolderAll(projectId);
        }
        else {
            JSONObject condition = new JSONObject();
            try {
                // Paging works by offset: with 40 entries loaded, load-more asks for _from 40 and
                // _count 20; after a refresh clears the list, _from is 0.
                condition.put("_from", folderInfos.size());
                condition.put("_count", 20);

                if(isUploadFile) {
                }
                storagePresenter.getChildFolderAndFileList(rootFolder.getStorageId(), rootFolder.getId(), condition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDeleteFriendListener(FolderInfo folderInfo, int position) {

        if(folderInfo.getItemType() == 2)
            showShareDialog(folderInfo);
        else {
            if(rootFolder.getShareMode() != -1 && rootFolder.getShareMode() != 2) { // 非创建者 不操作文件夹 只发送提醒
                showFolderShareDialog(folderInfo);
            }
            else {

                String items[];
                if(rootFolder.getShareMode() == -1) {
                    items = new String[]{getString(R.string.anterroom_tip), getString(R.string.modify), getString(R.string.delete), getString(R.string.set_share)};
                }else{
                    items = new String[]{getString(R.string.anterroom_tip), getString(R.string.modify), getString(R.string.delete)};
                }

                AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int position) {
                                // Positions follow the items array, so case 3 can only be reached
                                // when share mode -1 added the fourth item.
                                switch (position) {
                                    case 0: {
                                        tip_way = 1;
                                        sendFolderFriendTip(folderInfo);
                                        break;
                                    }
                                    case 1: {
                                        modifyFolder(folderInfo);
                                        break;
                                    }
                                    case 2: {
                                        deleteFolder(folderInfo);
                                        break;
                                    }

                                    case 3: {
                                        Intent intent = new Intent();
                                        intent.putExtra("ProjectId", projectId);
                                        intent.putExtra("folderInfo", folderInfo);
                                        switchToActivity("338", intent);
                                        break;
                                    }
                                }

                                dialog.dismiss();
                            }
                        }).setCancelable(true).
                                create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        }
    }

    /**
     * Tip-only menu for folders when the current share mode allows no changes.
     */
    private void showFolderShareDialog(final FolderInfo folderInfo) {

        String items[];
            items = new String[]{getString(R.string.anterroom_tip)};

        AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        switch (position) {
                            case 0: {
                                tip_way = 1;
                                sendFolderFriendTip(folderInfo);
                                break;
                            }
                        }

                        dialog.dismiss();
                    }
                }).setCancelable(true).
                        create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Folder tips use file_type 1 and go through switchToActivity with "344", carrying tip way,
     * project and folder.
     */
    private  void  sendFolderFriendTip(FolderInfo folderInfo)
    {
        if(tip_way == WX_TIP) {
            sendWXFileTip(projectInfo, folderInfo, ProjectFilesActivity.this);
        }else {

            file_type = 1;
            Intent intent = new Intent();
            intent.putExtra("tipWay",tip_way);
            intent.putExtra("fileType",file_type);
            intent.putExtra("folderInfo",folderInfo);
            intent.putExtra("projectId",projectId);
            intent.putExtra("projectInfo",projectInfo);
            switchToActivity("344",intent);
        }

    }

    /**
     * File menu with the same share-mode rule as folders, minus share settings; its tip goes
     * through sendFriendTip.
     */
    private void showShareDialog(final FolderInfo folderInfo)
    {

        String items[];
        if(rootFolder.getShareMode() != -1 && rootFolder.getShareMode() != 2) { // 非创建者 不操作文件 只发送提醒
            items = new String[]{getString(R.string.anterroom_tip)};
        }
        else
            items = new String[]{getString(R.string.anterroom_tip), getString(R.string.modify), getString(R.string.delete)};
        AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        switch (position) {
                            case 0: {

                                tip_way = 1;
                                sendFriendTip(folderInfo);

                                break;
                            }
                            case 1: {
                                modifyFolder(folderInfo);
                                break;
                            }
                            case 2: {
                                deleteFolder(folderInfo);
                                break;
                            }
                        }

                        dialog.dismiss();
                    }
                }).setCancelable(true).
                        create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Same as sendFolderFriendTip but with file_type 2.
     */
    private void sendFriendTip(FolderInfo folderInfo) {
        if (tip_way == WX_TIP) {
            sendWXFileTip(projectInfo, folderInfo, ProjectFilesActivity.this);
        } else {

            file_type = 2;
            Intent intent = new Intent();
            intent.putExtra("tipWay", tip_way);
            intent.putExtra("fileType", file_type);
            intent.putExtra("folderInfo", folderInfo);
            intent.putExtra("projectId", projectId);
            intent.putExtra("projectInfo", projectInfo);
            switchToActivity("344", intent);
        }
    }
    /**
     * Fills the unread_file_xcwxmessage format with the project name, the project name joined to
     * the item name by a backslash, and the user's nickname; items of type 2 use the file name,
     * others the folder name.
     */
    public void  sendWXFileTip(ProjectInfo projectinfo, FolderInfo folderinfo, Context context){
        String  contentTitle;
        contentTitle = getString(R.string.unread_file_xcwxmessage);
        String strFileName;
        if(folderinfo.getItemType() == 2)
            strFileName = folderinfo.getFileName();
        else
            strFileName = folderinfo.getFolderName();
        String.format(contentTitle, projectinfo.getName(), projectinfo.getName() + "\\" +  strFileName, GlobalData.getInstace().user.getNickName());

        if(!RUtils.isWeixinAvilible(context))
            RxToast.showToast(getString(R.string.install_weixin));
    }

    /**
     * Records the entry in deleteFolder and opens the name editor; folders edit the whole name
     * with MODIFY_FOLDER, files edit the name without extension with MODIFY_FILE.
     */
    public void modifyFolder(FolderInfo folderInfo) {
        deleteFolder = folderInfo;
        Intent intent = new Intent();
        if(deleteFolder.getItemType() == 1) {
            intent.putExtra("keyname", "modify_folder");
            intent.putExtra("keydesc",getString(R.string.folder_name));
            intent.putExtra("value",deleteFolder.getFolderName());
            switchToActivityForResult("324", intent, MODIFY_FOLDER);
        }
        else
        {
            intent.putExtra("keyname", "modify_file");
            intent.putExtra("keydesc",getString(R.string.file_name));
            intent.putExtra("value",RUtils.getFileName(deleteFolder.getFileName()));
            switchToActivityForResult("324", intent, MODIFY_FILE);
        }
    }

    /**
     * Records the target first, because onDeleteFileSuccess reads deleteFolder to know which row
     * to remove.
     */
    public void deleteFolder(FolderInfo folderInfo) {
        deleteFolder = folderInfo;
        storagePresenter.deleteFile(folderInfo);
    }

    /**
     * True only when no rootfolder extra was given; it switches refreshList to the full project
     * listing and lets onGetFolderSuccess replace rootFolder.
     */
    boolean isProjectRoot = false;
    /**
     * Base of the download cache; setupView extends it with user and project ids or replaces it
     * with the parent-derived path.
     */
    private  String PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath() + "/medical/file/";
    private String photo_name = "";
    /**
     * folderInfos is what the adapter shows; allFolderInfos is the full loaded set that search
     * filters from and resetFiles restores.
     */
    private ArrayList<FolderInfo> folderInfos = new ArrayList<>();
    private ArrayList<FolderInfo> allFolderInfos = new ArrayList<>();
    private boolean firstLoading = true;
    private String srcFilePath = "";
    /**
     * Created when the activity is built, so posts from the download listener run on the
     * activity's thread.
     */
    private Handler handler = new Handler();
    private String projectId = "";

    @Override
    public void onDisplayFriendInfoListener(FolderInfo folderInfo) {
        if (folderInfo.getItemType() == 1) {
            if ((selectedFolderInfos == null || selectedFolderInfos.size() <= 0)) {  // 已有选中文件时不进入子文件夹
                folderInfo.setLocalRootPath(PHOTO_ROOT);
                Intent intent = new Intent(this, ProjectFilesActivity.class);
                intent.putExtra("rootfolder", folderInfo);
                intent.putExtra("ProjectId", projectId);
                // The child is started for a result in upload and select mode so its finish can
                // close this level too; in plain browse mode it is started normally.
                if (isUploadFile) {
                    intent.putExtra("isUploadFile", true);
                    intent.putExtra("uploadFilePath", uploadFilePath);
                    startActivityForResult(intent, SELECT_UPLOAD_FILE);
                } else if (isSelectFile) {
                    intent.putExtra("isSelectFile", true);
                    startActivityForResult(intent, SELECT_DOWNLOAD_FILES);
                } else
                    startActivity(intent);
            }
        }
        else {

            final List<FolderInfo> preViewfolderInfos = new ArrayList<>();
            preViewfolderInfos.add(folderInfo);

            if (RUtils.isEmpty(folderInfo.getLocalPath())) {

                // Off wifi a confirmation is shown unless "gsm_tip" is stored as false; "do not
                // ask again" stores false and then downloads.
                Boolean gsm_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("gsm_tip", true);
                if (!RxNetTool.isWifi(ProjectFilesActivity.this) && gsm_tip) {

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
                            })
                            .setPositiveButton(R.string.go_on_down, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    display_photo_click = true;
                                    downLoadFile(preViewfolderInfos);
                                }
                            })

                            .setCancelable(true).
                                    create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                } else {
                    display_photo_click = true;
                    downLoadFile(preViewfolderInfos);
                }

            } else {
                // Cached images open in the gallery preview with every image of this level, cached
                // files of other types in the file preview.
                String ext = folderInfo.getFileExt();
                if (RUtils.isImage(ext)) {
                    List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                    int positon = 0;
                    for (FolderInfo folderInfo1 : folderInfos) {
                        if (RUtils.isImage(folderInfo1.getFileExt())) {
                            ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                            if (RUtils.isEmpty(folderInfo1.getLocalPath()))
                                projectFileInfo.setFolderInfo(folderInfo1);
                            else
                                projectFileInfo.setLocalPath(folderInfo1.getLocalPath());

                            projectFileInfo.setFileExt(ext);
                            projectFileInfo.setThumbPath(folderInfo1.getFilePreview());
                            projectFileInfos.add(projectFileInfo);
                            if (folderInfo1 == folderInfo) {
                                positon = projectFileInfos.indexOf(projectFileInfo);
                            }
                        }
                    }
                    Intent intent = new Intent(this, PhotoServicePreviewActivity.class);
                    intent.putExtra("photo_list", (Serializable) projectFileInfos);
                    intent.putExtra("current_position", positon);
                    intent.putExtra("no_edit", true);
                    intent.putExtra("from_project_file", true);
                    intent.putExtra("thumbnail_width", 200);
                    startActivityForResult(intent, PHOTO_REFRESH);
                } else {
                    Intent intent = new Intent(this, PreviewFileActivity.class);
                    intent.putExtra("ext", ext);
                    intent.putExtra("path", folderInfo.getLocalPath());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onGetShareListSuccess(ArrayList<FileShareInfo> fileShareInfos,FolderInfo folderInfo) {

    }

    @Override
    public void onGetFolderShareListSuccess(ArrayList<FileShareInfo> fileShareInfos, FolderInfo folderInfo) {

    }

    @Override
    public void onCreateFileListener() {

    }

    /**
     * Asks the server to prepare downloads for the given entries by Id and RootType; the presenter
     * answers through onPrepareDownload.
     */
    public void downLoadFile(final List<FolderInfo> folderInfos)
    {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = null;
        try
        {
            for(FolderInfo folderInfo: folderInfos) {
                jsonObject = new JSONObject();
                jsonObject.put("Id", folderInfo.getId());
                jsonObject.put("RootType", folderInfo.getRootType());
                jsonArray.put(jsonObject);
            }
            jsonObject = new JSONObject();
            jsonObject.put("EntityName", "RCloudFile");
            jsonObject.put("Rows", jsonArray);
            storagePresenter.prepareDownloadFileList(folderInfos, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Create menu: new folder is offered only with share mode -1 or 2, and camera, photo and video
     * uploads only outside upload mode. The camera path asks for camera plus storage, the gallery
     * paths for storage only.
     */
    public void newCreate(View view) {

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        if(rootFolder != null && (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2)) {// 有操作权限时才能新建和上传文件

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


            if (!isUploadFile) {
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
                        }
                ).addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue,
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
        actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Returns a timestamp suffix in the form underscore, date digits, underscore, time digits,
     * formatted in the device's default locale and time zone.
     */
    private String getFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }

    /**
     * Request code 50 marks the gallery path in permissionListener, which then opens the photo or
     * video picker according to selectType.
     */
    private void requestExternalStoragePermission() {

        AndPermission.with(this)
                .requestCode(50)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {

                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否开启权限；
                        AndPermission.rationaleDialog(ProjectFilesActivity.this, rationale).show();
                    }
                }).start();
    }



    /**
     * Uses PHOTO_IMAGE as request code, so a grant leads to startCamera.
     */
    private void requestMultiPermission() {
        AndPermission.with(this)
                .requestCode(PHOTO_IMAGE)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {

                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否开启权限；
                        AndPermission.rationaleDialog(ProjectFilesActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Listener for permissions
     * 回调的话在当前Activity中
     * 用户权限处理，
     * 如果不实现这个回调，那么就没办法监听用户的授权状况，也无法在用户拒绝某些权限的时候再次申请
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 权限申请成功回调。
            switch (requestCode) {
                case 50: {

                    // A success callback can still arrive without every permission, so the grant
                    // is checked again before opening the picker.
                    if (AndPermission.hasPermission(ProjectFilesActivity.this, grantPermissions)) {

                        if (selectType == 1) {
                            createFunctionConfig();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }
                        else if (selectType == 2)
                        {
                            createFunctionConfigVideo();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }
                    } else {
                        AndPermission.defaultSettingDialog(ProjectFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(ProjectFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case PHOTO_IMAGE:

                    if (AndPermission.hasPermission(ProjectFilesActivity.this, grantPermissions)) {

                        startCamera();
                    } else {
                        AndPermission.defaultSettingDialog(ProjectFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(ProjectFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;


            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case PHOTO_IMAGE:
                    // The dialog appears only when the denied permissions are still not held.
                    if (!AndPermission.hasPermission(ProjectFilesActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(ProjectFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(ProjectFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 50: {
                    // 权限申请失败回调。
                    AndPermission.defaultSettingDialog(ProjectFilesActivity.this, 30)
                            .setTitle(getString(R.string.request_permission_fail))
                            .setMessage(getString(R.string.no_write_external_storage_message))
                            .setPositiveButton(getString(R.string.go_setting))
                            .show();
                    Toast.makeText(ProjectFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();

                }
            }
        }
    };

    /**
     * Routes camera results into the same picker callback, so captured photos join the upload
     * queue; the shared limit is set to 100 first.
     */
    public void  startCamera()
    {
        MessageEventHelper.getInstance().setGaleryFinalCallback(mOnHanlderResultCallback);
        GlobalData.getInstace().setLimitSize(100);
        startActivityForResult(new Intent(this, CameraActivity.class), 100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Blocks a second save while one is running; it is cleared on an early return or a download
     * failure, while success paths finish the activity instead.
     */
    private boolean isSaving = false;

    /**
     * Upload mode sends the file from uploadFilePath and waits for onUpLoadFileSuccess. Select
     * mode returns the selection at once when nothing needs downloading, otherwise downloads the
     * rest and lets onPrepareDownload finish.
     */
    public void onSave(View view) {

        if(isSaving)
            return;

        isSaving = true;
        // The flag is reset before returning so the user can save again after the storage notice.
        if(needOpenCloudFile()) {
            isSaving = false;
            return;
        }

        if (!RUtils.isEmpty(uploadFilePath)) {

           try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                String filePath = uploadFilePath;
                String fileName = RUtils.getFileName(filePath);
                String FileExt = RUtils.getFileExt(filePath);
                if (filePath.length() > 0) {
                    jsonObject = new JSONObject();
                    File f = new File(filePath);
                    long size = f.length();
                    jsonObject.put("FileExt", FileExt);
                    jsonObject.put("FileName", fileName + "." + FileExt);
                    jsonObject.put("FileSize", size);
                    jsonObject.put("srcFilePath", filePath);
                    if(RUtils.isImage(FileExt)) {
                        jsonObject.put("NeedPreview",true);
                    }

                    jsonObject.put("FileHash", "");
                    try {
                        jsonObject.put("FileHash", FileSafeCode.getSha1(f));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }

                jsonObject = new JSONObject();
                jsonObject.put("EntityName", "RCloudFile");
                jsonObject.put("Rows", jsonArray);
                if(rootFolder != null)
                    storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(),jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(isSelectFile) {

            // An empty selection still returns RESULT_OK, with an empty list.
            if(selectedFolderInfos == null  || selectedFolderInfos.size() == 0) {
                selectedFolderInfos = new ArrayList<>();
                Intent intent = new Intent();
                intent.putExtra("selectedFolderInfos", (Serializable) selectedFolderInfos);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            List<FolderInfo> folderInfos  = new ArrayList<>();
            // Keeps only selections the adapter still finds, so entries that are no longer listed
            // drop out before the result is built.
            for( FolderInfo folder:selectedFolderInfos) {
                FolderInfo selectFolder = flodersAdapter.containsFolder(folder);
                        if( selectFolder != null)
                        {
                            folderInfos.add(folder);
                        }
            }

            selectedFolderInfos.clear();
            selectedFolderInfos.addAll(folderInfos);

            if(selectedFolderInfos.size() == 0)
            {
                Intent intent = new Intent();
                intent.putExtra("selectedFolderInfos", (Serializable) selectedFolderInfos);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            // Files already cached need no request; if all are cached the result is returned right
            // away.
            ArrayList<FolderInfo> needDownLoadFiles = new ArrayList<>();
            for (FolderInfo folderInfo : selectedFolderInfos) {
                boolean needDownLoad = needDownLoad(folderInfo);
                if (needDownLoad)
                    needDownLoadFiles.add(folderInfo);
            }
            if (needDownLoadFiles.size() == 0) {

                    Intent intent = new Intent();
                    intent.putExtra("selectedFolderInfos", (Serializable) selectedFolderInfos);
                    setResult(RESULT_OK, intent);
                    finish();

                return;
            }
            // Each finished download re-checks the selection in onPrepareDownload, which returns
            // the result once nothing more needs fetching.
            downLoadFile(needDownLoadFiles);
        }
    }
    /**
     * Sends at most two queued items per request and removes them from the queue first, so a new
     * call never sends them again. Five photos go out as batches of 2, 2 and 1, each started by
     * onUpLoadFileSuccess.
     */
    public void  uploadPhotoList(){
        if(allPhotoInfoList.size() == 0)
            return;
        try {
            JSONObject jsonObject ;
            JSONArray jsonArray = new JSONArray();

            List<PhotoInfo> dealPhotoInfos = new ArrayList<>();
            if(allPhotoInfoList.size() == 1)
                dealPhotoInfos.addAll(allPhotoInfoList);
            else {
                dealPhotoInfos.add(allPhotoInfoList.get(0));
                dealPhotoInfos.add(allPhotoInfoList.get(1));
            }

            // removeAll matches by equals, so any queued item equal to one in this batch is
            // dropped from the queue as well.
            allPhotoInfoList.removeAll(dealPhotoInfos);

            for(PhotoInfo photoInfo:dealPhotoInfos) {

                String filePath = photoInfo.getPhotoPath();
                String fileName = RUtils.getFileName(filePath);
                String FileExt = RUtils.getFileExt(filePath);
                if (filePath.length() > 0) {
                    jsonObject = new JSONObject();
                    File f = new File(filePath);
                    long size = f.length();
                    jsonObject.put("FileExt", FileExt);
                    jsonObject.put("FileName", fileName + "." + FileExt);
                    jsonObject.put("FileSize", size);
                    jsonObject.put("srcFilePath", filePath);
                    jsonObject.put("FileHash", "");
                    if(RUtils.isImage(FileExt)) {
                        jsonObject.put("NeedPreview",true);
                    }
                    try {
                        jsonObject.put("FileHash", FileSafeCode.getSha1(f));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }

            jsonObject = new JSONObject();
            jsonObject.put("EntityName", "RCloudFile");
            jsonObject.put("Rows", jsonArray);
            // Without a current folder the batch is already off the queue but no request is sent.
            if(rootFolder != null)
                storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(),jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only by a tap on an uncached file and cleared when its preview opens, so downloads
     * started by onSave do not open previews.
     */
    private boolean display_photo_click= false;
    private List<PhotoInfo> selectPhotoList = new ArrayList<>();
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if(isProjectRoot)
        {
            refreshlayout.finishLoadmore();
            return;

        }
        refreshList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshList(true);
    }


    @Override
    public void getProjectInfoOnSuccess(ProjectInfo projectInfo)
    {
        this.projectInfo = projectInfo;
        if(projectInfo != null && isProjectRoot)
            tv_project_file_title.setText(RUtils.getSubString(projectInfo.getName(),15));
    }
}
