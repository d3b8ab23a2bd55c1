/*
 * Shows one level of a company's cloud folder tree as a list that can be paged, sorted and
 * searched. From it the user opens subfolders, previews or downloads files, renames, deletes and
 * shares rows, and uploads into the current folder. Each subfolder opens a fresh instance of this
 * activity, with the browse mode carried in the intent, so a folder or file pick is passed back up
 * through the chain of instances. CompanyStoragePresenter gets this activity as its view, and its
 * results come back through the overridden callbacks such as onGetFolderSuccess. The adapter draws
 * folderInfos, while allFolderInfos keeps the unfiltered copy that search reads from.
 */
package com.cytenor.bedrock.company.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.company.CompanyFileInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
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
import com.cytenor.bedrock.company.adapter.CompanyFolderAdapter;
import com.cytenor.bedrock.company.listener.CompanyFolderAdapterListener;
import com.cytenor.bedrock.company.presenter.CompanyStoragePresenter;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.CameraActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.activity.PreviewFileActivity;
import com.cytenor.bedrock.project.adapter.MineTextPopAdapter;
import com.cytenor.bedrock.project.presenter.ProjectFileSharePresenter;
import com.cytenor.bedrock.project.view.ProjectFileShareView;
import com.cytenor.bedrock.project.view.StorageView;
import com.cytenor.bedrock.project.widget.MinePopMenu;
import com.cytenor.bedrock.project.widget.MineTextPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * Three modes share this class: normal browsing, isUploadFile (choose a destination folder for
 * uploadFilePath, where only type 1 rows are listed) and isSelectFile (tick files to hand back).
 * setupIntent reads the flags from the intent, and they decide which buttons, header, menu entries
 * and rows appear.
 */
public class CompanyFilesActivity extends com.cytenor.bedrock.common.base.BaseActivity implements View.OnClickListener, StorageView, CompanyFolderAdapterListener , ProjectFileShareView, OnRefreshListener, OnLoadmoreListener {

    private SmartRefreshLayout pullToRefreshView;
    private ImageView img_add;
    private Button btn_finish;

    //////////////////  文件夹  ///////////////
    private LinearLayout llt_module_head_llt;
    private RecyclerView folderList;

    private FolderInfo rootFolder;
    private CompanyInfo companyInfo;
    private String companyId;
    private ProjectFileSharePresenter projectFileSharePresenter;

    private MineTextPopWindow sort_PopWindow;
    private ArrayList<MinePopMenu> sort_minePopMenus;
    private AdapterView.OnItemClickListener sort_itemClickListener;
    private FolderInfo deleteFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a hint and asks for write access to external storage only when RUtils reports it
        // missing; the rest of the screen is built whether or not it is granted, and this class
        // does not read the answer to request code 1.
        if(!RUtils.hasExternalStoragePermission(this)){
            RxToast.showToast(getString(R.string.open_permission_storage));
            int hasStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(hasStoragePermission != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }
    }

    /**
     * Builds functionConfig from the shared builder each time a photo pick starts: up to 100
     * items, no camera tile, preview on. The builder is a field, so whatever was set on it earlier
     * stays on it.
     */
    private void createFunctionConfig(){
        functionConfigBuilder.setMutiSelectMaxSize(100)
                .setEnableCamera(false)
                .setEnablePreview(true);

        functionConfig = functionConfigBuilder.build();
    }

    /**
     * Depends on setupIntent and setupPresenter having already run: it reads the mode flags and
     * sort_minePopMenus set there, and calls storagePresenter for the first page.
     */
    @Override
    protected void setupView() {
        pullToRefreshView = (SmartRefreshLayout) findViewById(R.id.pull_to_refreshview);
        pullToRefreshView.setRefreshFooter(new ClassicsFooter(this));
        img_add = (ImageView) findViewById(R.id.img_add);
        btn_finish = (Button) findViewById(R.id.btn_save);
        // In either pick mode the confirm button takes the place of the add icon.
        if (isUploadFile || isSelectFile){
            img_add.setVisibility(View.GONE);
            btn_finish.setVisibility(View.VISIBLE);
        }
        folderList = (RecyclerView) findViewById(R.id.folders);
        llt_module_head_llt = (LinearLayout)findViewById(R.id.llt_module_head_llt);
        llt_module_head_llt.setOnClickListener(this);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        folderList.setItemAnimator(new DefaultItemAnimator());
        tv_project_file_title = (TextView) findViewById(R.id.tv_project_file_title);
        project_file_top = (RelativeLayout) findViewById(R.id.project_file_top);
        fl_search = (FrameLayout) findViewById(R.id.fl_search);
        tv_search = (LinearLayout) findViewById(R.id.search_llt);
        fl_show_search = (FrameLayout)findViewById(R.id.fl_show_search);
        tv_search.setOnClickListener(this);
        btn_cancel = (TextView)findViewById(R.id.btn_hide_search);
        btn_cancel.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);

        Intent intent = getIntent();
        companyId = intent.getStringExtra("CompanyId");
        companyInfo = GlobalData.getInstace().getCompany(companyId);
        // The folder to list arrives as a serialized FolderInfo. Without it isProjectRoot is set
        // below and no page is requested here.
        rootFolder = (FolderInfo)intent.getSerializableExtra("rootfolder");

        // The create header shows only in normal browsing and only when the current folder's share
        // mode is -1 or 2, which is the same test canEidtRootFolder makes. onGetFolderSuccess
        // repeats this check after the server reply has updated the share mode.
        if(isUploadFile || isSelectFile || !(rootFolder != null && (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2))){
            llt_module_head_llt.setVisibility(View.GONE);
        }else {
            llt_module_head_llt.setVisibility(View.VISIBLE);
        }

        if(isUploadFile || isSelectFile){
            img_add.setVisibility(View.GONE);
        }else {
            img_add.setVisibility(View.VISIBLE);
        }

        if(rootFolder != null){
            // 获取根目录下最新的文件和目录（根部目录）
            if(rootFolder instanceof FolderInfo){ // 文件目录
                // Each level caches into a subdirectory named by its folder id under the root path
                // handed down by its parent. Example: localRootPath /sdcard/medical/file/ and id
                // 42 give /sdcard/medical/file/42/, and a child opened from here gets that path as
                // its own localRootPath.
                PHOTO_ROOT = rootFolder.getLocalRootPath()+rootFolder.getId()+"/";
                JSONObject condition = new JSONObject();
                try {
                    // _from is the number of rows already held, 0 on a fresh screen, and _count
                    // asks for pages of 20 rows.
                    condition.put("_from",folderInfos.size());
                    condition.put("_count",20);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                storagePresenter.getChildFolderAndFileList(
                        rootFolder.getStorageId(),rootFolder.getId(),condition);
            }
            // Marks name sort as chosen in the menu. Rows still appear in the order the server
            // sends until the user picks an entry.
            sort_minePopMenus.get(0).setSelected(true);
        }else {
            isProjectRoot = true;
        }

        // 设置标题
        if(rootFolder != null){
            RUtils.setTextView(tv_project_file_title,rootFolder.getFolderName());
            if (isUploadFile){
                tv_project_file_title.setText(R.string.please_select_folder);
            }
            if (isSelectFile){
                tv_project_file_title.setText("选择文件");
            }
        }

        // From here on folderInfos is only changed in place (clear, add, addAll, remove, sort)
        // followed by a notify call on the adapter; no new list is assigned to the field once it
        // is set.
        flodersAdapter = new CompanyFolderAdapter(this);
        if(folderInfos == null)
            folderInfos = new ArrayList<FolderInfo>();

        flodersAdapter.isUploadFile = isUploadFile;
        flodersAdapter.isSelectFile = isSelectFile;
        flodersAdapter.setRootFolder(rootFolder);
        flodersAdapter.setFolderInfos(folderInfos);
        flodersAdapter.setSelectedFolderInfos(selectedFolderInfos);
        flodersAdapter.setFoldersAdapterListener(this);
        folderList.setAdapter(flodersAdapter);

        this.et_search = (EditText)this.findViewById(R.id.et_search);
        Drawable drawable = getResources().getDrawable(R.mipmap.search_icon);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the search icon is
        // given a fixed 90 by 90 pixel box first.
        drawable.setBounds(0,0,90,90);
        this.et_search.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_project_file);
    }

    @Override
    protected void setupIntent() {
        // Builds the two sort entries in order, name first and then descending time. Their list
        // positions are the switch cases in sort_itemClickListener, so reordering them changes
        // which sort a tap runs.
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
        // Both flags default to false and uploadFilePath to empty, so a plain launch gives normal
        // browsing.
        isUploadFile = getIntent().getBooleanExtra("isUploadFile",false);
        isSelectFile = getIntent().getBooleanExtra("isSelectFile",false);
        uploadFilePath = getIntent().getStringExtra("uploadFilePath");
        if(RUtils.isEmpty(uploadFilePath))uploadFilePath = "";
    }

    @Override
    protected void setupPresenter() {
        storagePresenter =  new CompanyStoragePresenter(this);
        projectFileSharePresenter = new ProjectFileSharePresenter(this);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        // Pull-down reloads from offset 0 through refreshList(true); pull-up appends the next page
        // through refreshList(false).
        pullToRefreshView.setOnRefreshListener(this);
        pullToRefreshView.setOnLoadmoreListener(this);
        sort_itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap on the entry already chosen only closes the popup. Otherwise every flag is
                // cleared, the tapped one is set, and folderInfos is sorted in place before the
                // redraw.
                sort_PopWindow.dismiss();
                if(!sort_minePopMenus.get(position).isSelected()){
                    for(MinePopMenu minePopMenu : sort_minePopMenus){
                        minePopMenu.setSelected(false);
                    }
                    sort_minePopMenus.get(position).setSelected(true);
                    switch (position){
                        case 0:
                            // Rows are grouped by item type before any names are compared. If
                            // either side of a pair is type 3 the pair orders by descending type,
                            // so 3 comes before 1 and 2; otherwise by ascending type, so 1 comes
                            // before 2. Example: types [2, 1, 3] sort to [3, 1, 2]. Within type 1
                            // folder names are compared, and within type 2 file names, using a
                            // Chinese-locale Collator; two rows of any other equal type compare as
                            // 0.
                            Collections.sort(folderInfos, new Comparator<BaseInfo>() {
                                @Override
                                public int compare(BaseInfo arg0, BaseInfo arg1) {
                                    int arg0ItemType = 0;
                                    int arg1ItemType = 0;
                                    if(arg0 instanceof FolderInfo)
                                        arg0ItemType = ((FolderInfo)arg0).getItemType();
                                    if(arg1 instanceof FolderInfo)
                                        arg1ItemType = ((FolderInfo)arg1).getItemType();
                                    return arg0ItemType == arg1ItemType ? (arg0ItemType==1 ? Collator.getInstance(Locale.CHINA).compare(((FolderInfo)arg0).getFolderName(),((FolderInfo)arg1).getFolderName()) :arg0ItemType==2 ? Collator.getInstance(Locale.CHINA).compare(((FolderInfo)arg0).getFileName(),((FolderInfo)arg1).getFileName()):0 ) : (arg0ItemType==3 || arg1ItemType==3 )? arg1ItemType-arg0ItemType: arg0ItemType-arg1ItemType;
                                }
                            } );
                            flodersAdapter.notifyDataSetChanged();
                            break;
                        case 1:
                            // Uses the same grouping by type as the name sort. Within types 1 and
                            // 2 it compares lastModifyDate with the arguments swapped, which gives
                            // descending order, so the larger value is listed first.
                            Collections.sort(folderInfos, new Comparator<BaseInfo>() {
                                @Override
                                public int compare(BaseInfo arg0, BaseInfo arg1) {
                                    int arg0ItemType = 0;
                                    int arg1ItemType = 0;
                                    if(arg0 instanceof FolderInfo)
                                        arg0ItemType = ((FolderInfo)arg0).getItemType();
                                    if(arg1 instanceof FolderInfo)
                                        arg1ItemType = ((FolderInfo)arg1).getItemType();
                                    return arg0ItemType == arg1ItemType ? (arg0ItemType==1 ? ((FolderInfo)arg1).getLastModifyDate().compareTo(((FolderInfo)arg0).getLastModifyDate()) :arg0ItemType==2 ? ((FolderInfo)arg1).getLastModifyDate().compareTo(((FolderInfo)arg0).getLastModifyDate()):0 ) : (arg0ItemType==3 || arg1ItemType==3 )? arg1ItemType-arg0ItemType: arg0ItemType-arg1ItemType;
                                }
                            } );
                            flodersAdapter.notifyDataSetChanged();
                            break;
                        case 2:
                            break;
                    }
                }
            }
        };
        // The filter runs again after every edit, on the trimmed text.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().isEmpty()){
                    searchFiles("null");
                }else {
                    searchFiles(s.toString().trim());
                }
            }
        });
    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Routes the header tap to newCreate and the search open and close taps to their handlers.
        switch (view.getId()){
            case R.id.llt_module_head_llt:
                newCreate(view);
                break;
            case R.id.search_llt:
                showSearchEdit();
                break;
            case R.id.btn_hide_search:
                hideSearchEdit();
        }
    }
    /**
     * Paging is switched off while the search box is open. onGetFolderSuccess rebuilds
     * allFolderInfos from folderInfos, so a page loaded while folderInfos is filtered would shrink
     * the unfiltered copy down to the current matches. The list is filtered straight away so it
     * matches the empty box.
     */
    private void showSearchEdit(){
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
    private void showKeyBord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so this call shows the keyboard when it is
        // hidden.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
    private void hidkeyBord(){
        // peekDecorView returns null while the window has no decor yet, and then there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * The order of steps matters here: clearing the text fires the TextWatcher filter once more,
     * and only then does resetFiles copy allFolderInfos back so the full list returns.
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
    public void  searchFiles(String name){
        setsearchFiles(name);
        flodersAdapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds folderInfos in place from allFolderInfos, keeping each row whose file name or
     * folder name contains the text. String.contains is case-sensitive. Example: with rows a.jpg
     * and docs, the text doc keeps only docs.
     */
    public void  setsearchFiles(String name){
        if(folderInfos == null)
            folderInfos = new ArrayList<FolderInfo>();
        folderInfos.clear();
        if(allFolderInfos == null)
            allFolderInfos = new ArrayList<FolderInfo>();
        for(FolderInfo folderInfo : allFolderInfos){
            if(!(folderInfo instanceof FolderInfo)){
                continue;
            }
            if(folderInfo.getFileName().contains(name)||folderInfo.getFolderName().contains(name)) {
                folderInfos.add(folderInfo);
            }
        }
    }
    public void  resetFiles(){
        getAllFileInfos();
        flodersAdapter.notifyDataSetChanged();
    }
    /**
     * Restores the full list after a search by copying allFolderInfos into the same folderInfos
     * object.
     */
    public void getAllFileInfos() {
        if (folderInfos == null)
            folderInfos = new ArrayList<FolderInfo>();
        folderInfos.clear();
        if (allFolderInfos == null)
            allFolderInfos = new ArrayList<FolderInfo>();
        folderInfos.addAll(allFolderInfos);
    }

    /**
     * Uses the same limits as the photo config. setMediaType(2) is applied to the built config,
     * and this path is taken when selectType is 2.
     */
    private void createFunctionConfigVideo(){
        functionConfigBuilder.setMutiSelectMaxSize(100).setEnableCamera(false).setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
        functionConfig.setMediaType(2);
    }



    /**
     * Builds the action sheet for the current folder. The tip entry is always added but does
     * nothing without a rootFolder. The share-settings entry is added only when the share mode is
     * -1 and the screen is not choosing an upload target.
     */
    public void add(View view){
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        actionSheetDialog.addSheetItem(getString(R.string.anterroom_tip), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if(rootFolder != null){
                            tip_way = 1;
                            if(rootFolder instanceof FolderInfo){
                                sendFolderFriendTip(rootFolder);
                            }
                        }
                    }
                });
        if(getFolderShareMode(rootFolder)==-1&&!isUploadFile) {
            actionSheetDialog.addSheetItem(getString(R.string.set_share), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (rootFolder != null) {
                                Intent intent = new Intent();
                                intent.putExtra("CompanyId", companyInfo.getId());
                                intent.putExtra("folderInfo", rootFolder);
                                switchToActivity("341", intent);
                            }
                        }
                    });
        }
        actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * The popup and its adapter are built on first use and then reused. They share the MinePopMenu
     * objects whose flags the click listener and refreshList change, so the highlighted entry
     * follows those flags.
     */
    public void sort(View view) {

        if(sort_PopWindow != null) {
            sort_PopWindow.showPopupWindow(view);
        }else{
            if(sort_minePopMenus != null){
                MineTextPopAdapter adapter = new MineTextPopAdapter(this);
                adapter.setMenus(sort_minePopMenus);
                sort_PopWindow = new MineTextPopWindow(this);
                sort_PopWindow.setAdapter(adapter);
                sort_PopWindow.setItemClickListener(sort_itemClickListener);
                sort_PopWindow.showPopupWindow(view);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // deleteFolder holds the row that modifyFolder last passed to the editor, so the
                // returned name applies to that row.
                case MODIFY_FOLDER:
                    String modfiyfolderName = data.getStringExtra("value");
                    storagePresenter.modifyFile(deleteFolder,modfiyfolderName);
                    break;
                // The editor was given the name without its extension (via RUtils.getFileName), so
                // the extension is added back here. Example: report.pdf is shown as report, the
                // user types summary, and summary.pdf is sent.
                case MODIFY_FILE:
                    String modfiyfileName = data.getStringExtra("value");
                    storagePresenter.modifyFile(deleteFolder,modfiyfileName+"."+deleteFolder.getFileExt());
                    break;
                case CREATE_NEW_FOLDER:
                    String folderName = data.getStringExtra("value");
                    if(rootFolder instanceof FolderInfo)
                        storagePresenter.addFolder(rootFolder.getStorageId(),rootFolder.getId(),folderName);
                    break;
                // Runs needDownLoad again on every row so that files fetched during the preview
                // pick up their local path, then redraws the list.
                case PHOTO_REFRESH:
                    for (BaseInfo baseInfo : folderInfos) {
                        if (baseInfo instanceof FolderInfo) {
                            needDownLoad((FolderInfo)baseInfo);
                        }
                        flodersAdapter.notifyDataSetChanged();
                    }
                    break;
                // A child instance opened in upload mode finished with OK, so this level finishes
                // with OK too. The result climbs the chain of instances until it reaches the
                // screen that started the pick.
                case SELECT_UPLOAD_FILE:
                    setResult(RESULT_OK);
                    finish();
                    break;
                // Follows the same chain for file picking, but the child's data intent, which
                // holds selectedFolderInfos, is passed up unchanged.
                case CompanyDepartmentFileActivity.SELECT_COPANY_DOWNLOAD_FILES:
                    setResult(RESULT_OK,data);
                    finish();
                    break;
            }
        } else if (resultCode == 103) {
            AndPermission.defaultSettingDialog(this, 30)
                    .setTitle(getString(R.string.request_permission_fail))
                    .setMessage(getString(R.string.no_camera_storage_permission_message))
                    .setPositiveButton(getString(R.string.go_setting))
                    .show();
            Toast.makeText(CompanyFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the reply for each page. The first element describes the folder itself and is
     * removed before the rest are listed. On the company root it becomes rootFolder, cast to
     * CompanyFileInfo; otherwise only its share mode is copied onto rootFolder.
     */
    @Override
    public void onGetFolderSuccess(ArrayList<FolderInfo> folderInfoArrayList) {
        pullToRefreshView.finishLoadmore();
        pullToRefreshView.finishRefresh();
        // The reply must hold at least the folder's own entry, because get(0) throws on an empty
        // list.
        FolderInfo info = folderInfoArrayList.get(0);
        if (isProjectRoot) {
            rootFolder = (CompanyFileInfo) info;
        } else if (rootFolder != null) {
            rootFolder.setShareMode(info.getShareMode());
        }
        folderInfoArrayList.remove(info);
        flodersAdapter.setRootFolder(rootFolder);
        if (folderInfoArrayList != null && folderInfoArrayList.size() > 0) {
            // loadedRowCount counts every row the server sent, even in upload mode where only type
            // 1 rows are kept. Example: in upload mode, a page of 20 rows with 6 of type 1 adds 20
            // to loadedRowCount but only 6 rows to folderInfos.
            loadedRowCount += folderInfoArrayList.size();
            if (!isUploadFile) {
                folderInfos.addAll(folderInfoArrayList);
            } else {
                for (FolderInfo folderInfo : folderInfoArrayList) {
                    if (folderInfo.getItemType() == 1) {
                        folderInfos.add(folderInfo);
                    }
                }
            }
            if(allFolderInfos == null)
                allFolderInfos = new ArrayList<FolderInfo>();
            // allFolderInfos is replaced by the whole of folderInfos after each page, so the
            // search copy always equals everything loaded so far.
            allFolderInfos.clear();
            allFolderInfos.addAll(folderInfos);
        }
        // The rest runs as a task posted to handler, after this callback has returned.
        if(handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // 把可以下载预览图的文件筛选出来
                    List<FolderInfo> imageFolders = new ArrayList<>();
                    for(BaseInfo baseFolderInfo : folderInfos){
                        if(baseFolderInfo instanceof FolderInfo){
                            FolderInfo folderInfo = (FolderInfo)baseFolderInfo;
                            // Each row is given this screen's cache directory. needDownLoad then
                            // fills localPath on rows whose cached copy is newer than the server
                            // time, so a later tap on such a row opens it without a download.
                            folderInfo.setLocalRootPath(PHOTO_ROOT);
                            boolean needDownLoad = needDownLoad(folderInfo);
                            if(RUtils.isImage(folderInfo.getFileExt())&&needDownLoad)
                                imageFolders.add(folderInfo);
                        }

                    }
                    if(imageFolders.size() > 0){
                    }
                    flodersAdapter.notifyDataSetChanged();

                    // The reply may have just changed the share mode, so the visibility of the
                    // header and the add icon is worked out again. The add icon also stays hidden
                    // while there is still no rootFolder.
                    if(isUploadFile || isSelectFile || !(rootFolder != null && (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2))){
                        llt_module_head_llt.setVisibility(View.GONE);
                    }else {
                        llt_module_head_llt.setVisibility(View.VISIBLE);
                    }

                    if(isUploadFile || isSelectFile || rootFolder == null){
                        img_add.setVisibility(View.GONE);
                    }else {
                        img_add.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private boolean needDownLoad(FolderInfo folderInfo){
        boolean needDownLoad = false;
        String lastModifyDate = RUtils.filerEmpty(RUtils.filerEmpty(folderInfo.getLastModifyDate()).replace("@Date@",""));
        if(lastModifyDate.isEmpty())lastModifyDate = "0";
        long lastModifyDateTime = Long.parseLong(lastModifyDate);
        String finalfile_path = localFilePath(folderInfo.getLocalRootPath(), folderInfo.getFileName());
        File newFilePath = new File(finalfile_path);
        if (!newFilePath.exists()) {
            needDownLoad = true;
        } else {
            long newFileTime = newFilePath.lastModified();
            if (newFileTime <= lastModifyDateTime) {
                needDownLoad = true;
            } else {
                folderInfo.setLocalPath(finalfile_path);
            }
        }
        return  needDownLoad;
    }

    /**
     * Keeps only the last path segment of fileName. Example: root /x/42/ and fileName a/b.png give
     * /x/42/b.png. A null fileName becomes the name null through String.valueOf.
     */
    private static String localFilePath(String root, String fileName) {
        return root + new File(String.valueOf(fileName)).getName();
    }
    @Override
    public void onPrepareUploadSuccess() {

    }

    /**
     * In upload mode a single file was sent, so the screen returns OK. Otherwise, when the queue
     * still holds photos the next request goes out; once it is empty the list reloads from offset
     * 0 so the new files appear. The isDestroyed check stops that reload on a screen that has
     * already closed.
     */
    @Override
    public void onUpLoadFileSuccess() {
        if(isUploadFile){
            setResult(RESULT_OK);
            finish();
        }else {
            if (allPhotoInfoList.size() > 0) {
                uploadPhotoList();
            }else {
                if(!isDestroyed())refreshList(true);
            }
        }
    }

    /**
     * Starts the storage download of FilePath from bucket, with the PHOTO_ROOT directory as the
     * target. On success the file is read from PHOTO_ROOT plus FilePath without company/ and
     * copied to PHOTO_ROOT plus the bare file name, unless a newer copy is already there. Example:
     * FilePath company/7/a.png is read from PHOTO_ROOT + 7/a.png and copied to PHOTO_ROOT + a.png,
     * which becomes localPath.
     */
    @Override
    public void onPrepareDownload(String bucket, String FilePath, FolderInfo folderInfo) {

        // A null row returns before any download starts.
        if(folderInfo == null)return;
        final String ext = folderInfo.getFileExt();

        String url = FilePath;
        String finalfile_path = PHOTO_ROOT;
        CosXmlResultListener listener = new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {

                String file_path = PHOTO_ROOT + FilePath.replace("company/", "");
                File srcFilePath = new File(file_path);
                String lastModifyDate = RUtils.filerEmpty(RUtils.filerEmpty(folderInfo.getLastModifyDate()).replace("@Date@",""));
                if(lastModifyDate.isEmpty())lastModifyDate = "0";
                long lastModifyDateTime = Long.parseLong(lastModifyDate);
                String finalfile_path = localFilePath(PHOTO_ROOT, folderInfo.getFileName());
                File newFilePath = new File(finalfile_path);
                if(!newFilePath.exists()){
                    RUtils.copyfile(srcFilePath,newFilePath,true);
                }else{
                    long newFileTime = newFilePath.lastModified();
                    if(newFileTime <= lastModifyDateTime){
                        RUtils.copyfile(srcFilePath,newFilePath,true);
                    }
                }
                folderInfo.setLocalPath(finalfile_path);
                // Screen work is posted to handler so it runs on the thread that created the
                // activity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();

                        if(RUtils.isImage(ext)){
                            // display_photo_click is set only after a user tap in
                            // onDisplayFolderInfoListener, and it is cleared before anything
                            // opens. Downloads started by onSave, or a second completion,
                            // therefore never open a preview.
                            if(display_photo_click) {
                                display_photo_click = false;
                                List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                                // The viewer receives every image row of folderInfos, each with
                                // its local path when one is known and otherwise with the
                                // FolderInfo itself. position is the tapped file's index among the
                                // images only. Example: rows [folder, a.jpg, b.pdf, c.png] with
                                // c.png tapped give a list of two and position 1.
                                int positon = 0;
                                for(FolderInfo folderInfo1 : folderInfos){
                                    if(RUtils.isImage(folderInfo1.getFileExt())) {
                                        ProjectFileInfo projectFileInfo = new ProjectFileInfo();

                                        if (RUtils.isEmpty(folderInfo1.getLocalPath()))
                                            projectFileInfo.setFolderInfo(folderInfo1);
                                        else
                                            projectFileInfo.setLocalPath(folderInfo1.getLocalPath());

                                        projectFileInfo.setFileExt(folderInfo1.getFileExt());
                                        projectFileInfo.setThumbPath(folderInfo1.getFilePreview());

                                        projectFileInfos.add(projectFileInfo);
                                        if(folderInfo1 == folderInfo) {
                                            positon = projectFileInfos.indexOf(projectFileInfo);
                                        }
                                    }
                                }
                                Intent intent = new Intent(CompanyFilesActivity.this, PhotoServicePreviewActivity.class);
                                intent.putExtra("photo_list", (Serializable) projectFileInfos);
                                intent.putExtra("current_position", positon);
                                intent.putExtra("no_edit", true);
                                intent.putExtra("thumbnail_width", 200);
                                intent.putExtra("from_project_file", true);
                                startActivityForResult(intent, PHOTO_REFRESH);
                            }
                            // Redraws the list so the row's new localPath is shown.
                            flodersAdapter.notifyDataSetChanged();
                        }else {
                            if(display_photo_click) {
                                display_photo_click = false;
                                Intent intent = new Intent(CompanyFilesActivity.this, PreviewFileActivity.class);
                                intent.putExtra("ext", ext);
                                // path is the copied file, because this finalfile_path is the one
                                // declared inside onSuccess and not the directory in the enclosing
                                // method.
                                intent.putExtra("path", finalfile_path);
                                startActivity(intent);
                            }
                        }
                    }
                });


                // In select mode every finished download checks all selected files again. The
                // result goes back only when none still needs a download, so the completion that
                // finishes the last one closes the screen.
                if(isSaving&&isSelectFile){
                    ArrayList<FolderInfo> needDownLoadFiles = new ArrayList<>();
                    for(FolderInfo folderInfo2 : selectedFolderInfos){
                        boolean needDownLoad = needDownLoad(folderInfo2);
                        if(needDownLoad) {
                            needDownLoadFiles.add(folderInfo2);
                        }
                    }
                    if (needDownLoadFiles.size()==0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("selectedFolderInfos",(Serializable)selectedFolderInfos);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                // isSaving is reset so the save button works again after a failed download.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        isSaving = false;
                    }
                });
            }
        };
        // The enclosing finalfile_path, the PHOTO_ROOT directory, is the download target; the
        // listener declares its own finalfile_path for the copied file.
        RTUploadManagerService.getInstance().download(bucket,url,finalfile_path, listener);
    }

    /**
     * The position is read before the row is removed, so the adapter can be told which row went;
     * the range notify then rebinds the rows after it, which have moved up by one. The row is also
     * dropped from allFolderInfos so closing a search does not bring it back.
     */
    @Override
    public void onDeleteFileSuccess() {
        int position = folderInfos.indexOf(deleteFolder);
        folderInfos.remove(deleteFolder);
        allFolderInfos.remove(deleteFolder);
        flodersAdapter.notifyItemRemoved(position);
        flodersAdapter.notifyItemRangeChanged(position,folderInfos.size());
    }

    @Override
    public void onGetStorageSuccess(StorageInfo storageInfo) {

    }

    @Override
    public void onCreateFolderSuccess() {
        // A full reload from offset 0 shows the new folder in the server's order.
        refreshList(true);
    }

    /**
     * deleteFolder is the row set by modifyFolder. Type 1 rows store the name as the folder name
     * and others as the file name. The row is updated locally first, then the list reloads.
     */
    @Override
    public void onModifyFolderSuccess(String name) {
        if(deleteFolder.getItemType() == 1){
            deleteFolder.setFolderName(name);
        }else {
            deleteFolder.setFileName(name);
        }
        flodersAdapter.notifyDataSetChanged();
        refreshList(true);
    }
    /**
     * With refresh both lists are emptied, so the request starts at offset 0. Without it the next
     * page starts after the items already loaded. Example: 40 loaded gives _from 40 and _count 20.
     */
    public void refreshList(boolean refresh) {
        if(refresh) {
            folderInfos.clear();
            allFolderInfos.clear();
            loadedRowCount = 0;
        }
        // Each reload resets the menu to name sort; the rows that arrive are not sorted here.
        for(MinePopMenu popMenu : sort_minePopMenus){
            popMenu.setSelected(false);
        }
        sort_minePopMenus.get(0).setSelected(true);
        if(rootFolder instanceof FolderInfo) {
            JSONObject condition = new JSONObject();
            try {
                // In upload mode folderInfos holds only type 1 rows, so its size can be smaller
                // than the number of rows the server has sent; loadedRowCount, which counts them
                // all, is used instead. Example: after one page of 20 rows with 6 folders, _from
                // is 20, not 6.
                condition.put("_from", isUploadFile ? loadedRowCount : folderInfos.size());
                condition.put("_count", 20);
                condition.put("_count", 20);
                storagePresenter.getChildFolderAndFileList(
                        rootFolder.getStorageId(), rootFolder.getId(), condition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the action menu for a row from two things: the kind of row and whether
     * canEidtRootFolder allows editing. Folder type 22 rows get tip and share entries only. Type 2
     * files go to showShareDialog. Other folders get tip, modify and delete. Share settings is
     * added last only when the share mode is -1, so its switch index (1 or 3) can be reached only
     * then. Without edit rights each path falls back to a menu with the tip entry only.
     */
    @Override
    public void onDeleteFolderListener(BaseInfo baseInfo , int position) {
        if(baseInfo instanceof FolderInfo) {
            final FolderInfo folderInfo = (FolderInfo)baseInfo;
            if(((FolderInfo)baseInfo).getFolderType() == 22){
                if(canEidtRootFolder()) {
                    String[] items = null;
                    if (getFolderShareMode(rootFolder) == -1) {
                        items = new String[]{getString(R.string.anterroom_tip), getString(R.string.set_share)};
                    } else {
                        items = new String[]{getString(R.string.anterroom_tip)};
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(this, 3).setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    tip_way = 1;
                                    sendFolderFriendTip(folderInfo);
                                    break;
                                case 1:
                                    Intent intent = new Intent();
                                    intent.putExtra("CompanyId", companyInfo.getId());
                                    intent.putExtra("folderInfo", folderInfo);
                                    switchToActivity("341", intent);
                                    break;
                            }
                            dialog.dismiss();
                        }
                    }).setCancelable(true).create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }else {
                    showFolderShareDialog(folderInfo);
                }
            }else {
                if (folderInfo.getItemType() == 2) {
                    showShareDialog(folderInfo);
                } else {
                    if(canEidtRootFolder()) {
                        String[] items = null;
                        if (getFolderShareMode(rootFolder) == -1) {
                            items = new String[]{getString(R.string.anterroom_tip), getString(R.string.modify), getString(R.string.delete), getString(R.string.set_share)};
                        } else {
                            items = new String[]{getString(R.string.anterroom_tip), getString(R.string.modify), getString(R.string.delete)};
                        }
                        AlertDialog alertDialog = new AlertDialog.Builder(this, 3).setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
                                        intent.putExtra("CompanyId", companyInfo.getId());
                                        intent.putExtra("folderInfo", folderInfo);
                                        switchToActivity("341", intent);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }).setCancelable(true).create();
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.show();
                    }else{
                        showFolderShareDialog(folderInfo);
                    }
                }
            }
        }
    }

    /**
     * Offers only the tip entry, for rows the user cannot edit.
     */
    private void showFolderShareDialog(final FolderInfo folderInfo){
        String[] items = new String[]{getString(R.string.anterroom_tip)};
        AlertDialog alertDialog = new AlertDialog.Builder(this, 3).setItems(items, new DialogInterface.OnClickListener() {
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
        }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
    /**
     * tip_way 2 goes to sendWXFileTip. Otherwise screen 345 opens with an empty selection, the row
     * and fileType 1. sendFriendTip does the same with fileType 2.
     */
    private void sendFolderFriendTip(FolderInfo folderInfo){
        if(tip_way == 2){
            sendWXFileTip(companyInfo,folderInfo ,this );
        }else{
            file_type = 1;
            Intent intent = new Intent();
            intent.putExtra("CompanyId", companyId);
            intent.putExtra("selectData", new ArrayList<>());
            intent.putExtra("folderInfo", folderInfo);
            intent.putExtra("fileType", file_type);
            switchToActivity("345", intent);
        }
    }
    /**
     * Picks the display name by item type, the file name for type 2 and the folder name otherwise.
     * It shows an install hint when RUtils reports that WeChat is not available.
     */
    public void sendWXFileTip(CompanyInfo companyInfo, FolderInfo folderInfo, Context context ){
        String xcwxmessage = getString( R.string.unread_file_xcwxmessage);
        String file_name;
        if(folderInfo.getItemType() == 2){
            file_name = folderInfo.getFileName();
        }else {
            file_name = folderInfo.getFolderName();
        }
        String.format( xcwxmessage,companyInfo.getName(),companyInfo.getName()+"\\"+file_name,GlobalData.getInstace().user.getNickName());
        if(!RUtils.isWeixinAvilible(context)){
            RxToast.showToast(getString(R.string.install_weixin));
        }
    }
    /**
     * The modify and delete entries appear only when the folder can be edited, and each is checked
     * again when tapped.
     */
    private void showShareDialog(final FolderInfo folderInfo){
        String[] items = null;
        if(canEidtRootFolder()) {
            items = new String[]{getString(R.string.anterroom_tip),getString(R.string.modify), getString(R.string.delete)};
        }else {
            items = new String[]{getString(R.string.anterroom_tip)};
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this, 3).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        tip_way = 1;
                        sendFriendTip(folderInfo);
                        break;
                    case 1:
                        if(canEidtRootFolder())
                        modifyFolder(folderInfo);
                        break;
                    case 2:
                        if(canEidtRootFolder())
                        deleteFolder(folderInfo);
                        break;
                }
                dialog.dismiss();
            }
        }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }
    private void sendFriendTip(FolderInfo folderInfo){
        if(tip_way == 2){
            sendWXFileTip(companyInfo,folderInfo ,this );
        }else{
            file_type = 2;
            Intent intent = new Intent();
            intent.putExtra("CompanyId", companyId);
            intent.putExtra("selectData", new ArrayList<>());
            intent.putExtra("folderInfo", folderInfo);
            intent.putExtra("fileType", file_type);
            switchToActivity("345", intent);
        }
    }
    /**
     * Stores the row in deleteFolder, which onActivityResult and onModifyFolderSuccess read later,
     * then opens editor 324 with the current name filled in. The request codes MODIFY_FOLDER and
     * MODIFY_FILE tell the two results apart.
     */
    public void modifyFolder(FolderInfo folderInfo) {
        deleteFolder = folderInfo;
        Intent intent = new Intent();
        if(deleteFolder.getItemType() == 1) {
            intent.putExtra("keyname", "modify_folder");
            intent.putExtra("keydesc", getString(R.string.folder_name));
            intent.putExtra("value", deleteFolder.getFolderName());
            switchToActivityForResult("324", intent, MODIFY_FOLDER);
        }else {
            intent.putExtra("keyname", "modify_file");
            intent.putExtra("keydesc", getString(R.string.file_name));
            intent.putExtra("value", RUtils.getFileName(deleteFolder.getFileName()));
            switchToActivityForResult("324", intent, MODIFY_FILE);
        }
    }
    /**
     * Stores the row first so onDeleteFileSuccess knows which one to remove when the presenter
     * reports success.
     */
    public void deleteFolder(FolderInfo folderInfo){
        deleteFolder = folderInfo;
        storagePresenter.deleteFile(folderInfo);
    }
    /**
     * Handles a tap on a row. A type 2 file with a local copy opens at once: images in the photo
     * viewer with all image rows, other files in PreviewFileActivity. A file without a local copy
     * is downloaded first. On a network other than Wi-Fi the user is asked, unless the gsm_tip
     * preference, true by default, has been turned off through the no-more-tips button. Both
     * download buttons set display_photo_click so the finished download opens the file.
     */
    @Override
    public void onDisplayFolderInfoListener(BaseInfo baseInfo) {
        final FolderInfo folderInfo = (FolderInfo)baseInfo;
        if(((FolderInfo)baseInfo).getItemType() == 2){
            List<FolderInfo> preViewfolderInfos = new ArrayList<>();
            preViewfolderInfos.add(folderInfo);
            if (RUtils.isEmpty(folderInfo.getLocalPath())) {
                Boolean gsm_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("gsm_tip",true);
                if(!RxNetTool.isWifi(this) && gsm_tip) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.warm_tips)
                            .setMessage(R.string.whether_gsm_download_tip)
                            .setNeutralButton(R.string.cancel, null)
                            .setNegativeButton(R.string.next_no_tip, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferencesHelper.getInstance().saveData("gsm_tip",false);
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
                            .setCancelable(true).create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }else{
                    display_photo_click = true;
                    downLoadFile(preViewfolderInfos);
                }
            }else {
                String ext = folderInfo.getFileExt();
                if(RUtils.isImage(ext)) {
                    List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                    int positon = 0;
                    for(BaseInfo baseInfo1 : folderInfos){
                        if(baseInfo1 instanceof FolderInfo) {
                            FolderInfo folderInfo1 = (FolderInfo) baseInfo1;
                            if(RUtils.isImage(folderInfo1.getFileExt())) {
                                ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                                if (RUtils.isEmpty(folderInfo1.getLocalPath()))
                                    projectFileInfo.setFolderInfo(folderInfo1);
                                else
                                    projectFileInfo.setLocalPath(folderInfo1.getLocalPath());

                                projectFileInfo.setFileExt(folderInfo1.getFileExt());
                                projectFileInfo.setThumbPath(folderInfo1.getFilePreview());

                                projectFileInfos.add(projectFileInfo);
                                if(folderInfo1 == folderInfo) {
                                    positon = projectFileInfos.indexOf(projectFileInfo);
                                }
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
                }else {
                    Intent intent = new Intent(this, PreviewFileActivity.class);
                    intent.putExtra("ext", ext);
                    intent.putExtra("path", folderInfo.getLocalPath());
                    startActivity(intent);
                }
            }
        }else {
            // Opening a subfolder does nothing while any file is ticked. The child gets PHOTO_ROOT
            // as its localRootPath and the mode flags. In upload or select mode it is started for
            // a result so its answer can climb back up.
            if (selectedFolderInfos == null || selectedFolderInfos.size() <= 0) {
                folderInfo.setLocalRootPath(PHOTO_ROOT);
                Intent intent = new Intent(this, CompanyFilesActivity.class);
                intent.putExtra("rootfolder", baseInfo);
                intent.putExtra("CompanyId", companyId);
                if (isUploadFile) {
                    intent.putExtra("isUploadFile", true);
                    intent.putExtra("uploadFilePath", uploadFilePath);

                    startActivityForResult(intent, SELECT_UPLOAD_FILE);
                } else if (isSelectFile) {
                    intent.putExtra("isSelectFile", true);
                    startActivityForResult(intent, CompanyDepartmentFileActivity.SELECT_COPANY_DOWNLOAD_FILES);
                } else
                    startActivity(intent);
            }
        }

    }

    @Override
    public void onCreateFileListener() {

    }
    /**
     * Builds one request that lists each file by Id and RootType under the entity RCloudFile, and
     * passes both the rows and the FolderInfo list to the presenter. A JSONException leaves the
     * request unsent.
     */
    public void downLoadFile(List<FolderInfo> folderInfos){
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
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onGetShareListSuccess(ArrayList<FileShareInfo> fileShareInfos,FolderInfo clickFolderInfo) {

    }

    @Override
    public void onGetFolderShareListSuccess(ArrayList<FileShareInfo> fileShareInfos,FolderInfo clickFolderInfo) {

    }

    /**
     * The edit test used by the menus: a rootFolder must exist and have share mode -1 or 2.
     * Example: mode 2 gives true and mode 1 gives false.
     */
    public boolean canEidtRootFolder(){
        int ShareMode = -1;
        if(rootFolder instanceof FolderInfo)ShareMode = rootFolder.getShareMode();
        return rootFolder != null&& (ShareMode == -1||ShareMode==2);
    }

    /**
     * Returns -1 when the argument is not a FolderInfo, null included; otherwise it returns
     * rootFolder's share mode. Every call in this class passes rootFolder itself.
     */
    public int getFolderShareMode(BaseInfo baseInfo){
        int ShareMode = -1;
        if(baseInfo instanceof FolderInfo)ShareMode = rootFolder.getShareMode();
        return ShareMode;
    }

    /**
     * Offers nothing unless the folder passes the same test as canEidtRootFolder. New folder opens
     * editor 324 with the default name filled in. In normal mode the camera, photo and video
     * entries set selectType and ask for permissions, and permissionListener then opens the
     * matching picker.
     */
    public void newCreate(View view) {
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder();
        int ShareMode = -1;
        if(rootFolder instanceof FolderInfo)ShareMode = rootFolder.getShareMode();
        if (rootFolder != null&& (ShareMode == -1||ShareMode==2)) {
            actionSheetDialog.addSheetItem(getString(R.string.create_new_folder), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Intent intent = new Intent();
                    intent.putExtra("keyname", "create_new_folder");
                    intent.putExtra("keydesc", getString(R.string.create_new_folder));
                    intent.putExtra("value", getString(R.string.create_new_folder));
                    switchToActivityForResult("324", intent, CREATE_NEW_FOLDER);
                }
            });
            if(!isUploadFile) {
                actionSheetDialog.addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectImageType = PHOTO_IMAGE;
                        requestMultiPermission();
                    }
                });
                actionSheetDialog.addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectImageType = PHOTO_IMAGE;
                        selectType = 1;
                        requestExternalStoragePermission();
                    }
                });
                actionSheetDialog.addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectImageType = PHOTO_IMAGE;
                        selectType = 2;
                        requestExternalStoragePermission();
                    }
                });
            }
            actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    /**
     * Formats the current time with the pattern _yyyyMMdd_HHmmss in the default locale: an
     * underscore, eight date digits, an underscore and six time digits.
     */
    private String getFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }

    /**
     * Request code 50 asks for storage only; permissionListener sends that code to the gallery.
     */
    private void requestExternalStoragePermission() {
        AndPermission.with(this)
                .requestCode(50)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(CompanyFilesActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Both permission requests share this listener and are told apart by request code. PHOTO_IMAGE
     * (20) asked for camera and storage and leads to startCamera. Code 50 asked for storage and
     * opens the gallery with photo or video settings, chosen by selectType. Even on success
     * hasPermission is checked again, and a missing grant shows the settings dialog and a toast.
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            switch (requestCode) {
                case PHOTO_IMAGE:
                    if (AndPermission.hasPermission(CompanyFilesActivity.this, grantPermissions)) {
                        startCamera();
                    } else {
                        AndPermission.defaultSettingDialog(CompanyFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(CompanyFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 50:
                    if (AndPermission.hasPermission(CompanyFilesActivity.this, grantPermissions)) {
                        if(selectType == 1) {
                            createFunctionConfig();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }else if(selectType == 2){
                            createFunctionConfigVideo();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }
                    } else {
                        AndPermission.defaultSettingDialog(CompanyFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(CompanyFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            switch (requestCode) {
                case PHOTO_IMAGE:
                    if (!AndPermission.hasPermission(CompanyFilesActivity.this, deniedPermissions)) {
                        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                        AndPermission.defaultSettingDialog(CompanyFilesActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(CompanyFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 50:
                    AndPermission.defaultSettingDialog(CompanyFilesActivity.this, 30)
                            .setTitle(getString(R.string.request_permission_fail))
                            .setMessage(getString(R.string.no_write_external_storage_message))
                            .setPositiveButton(getString(R.string.go_setting))
                            .show();
                    Toast.makeText(CompanyFilesActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Passed to GalleryFinal with each gallery pick; mOnHanlderResultCallback does not read it.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
    private FunctionConfig functionConfig;
    private static final int SHARE_FILE = 30;
    private static final int SHARE_FOLDER = 40;

    /**
     * Held by each instance of this screen, so photos queued in one folder are uploaded only into
     * that folder. uploadPhotoList takes at most two items per request
     * and removes them, and onUpLoadFileSuccess asks for the next pair until the list is empty.
     */
    private List<PhotoInfo> allPhotoInfoList = new ArrayList<>();

    private RelativeLayout project_file_top;
    private FrameLayout fl_search;
    private LinearLayout tv_search;
    private  FrameLayout fl_show_search;
    private  EditText et_search;

    private int selectImageType;
    private TextView btn_cancel;
    private TextView tv_project_file_title;
    private CompanyStoragePresenter storagePresenter;
    private static final int PHOTO_IMAGE = 20;
    private CompanyFolderAdapter flodersAdapter;
    public static final int SELECT_PHOTO = 1;
    public static final int OPEN_CAMERA = 0;
    private static final int CHANGE_ROOT = 200;
    private static final int CAMERA_IMAGE = 10;
    public static final int FOR_START_CAMERA = 2;
    public static final int PHOTO_REFRESH = 3;
    public static final int SELECT_UPLOAD_FILE = 7;
    public static final int CREATE_NEW_FOLDER = 4; // 新建文件夹
    public  static final int MODIFY_FOLDER = 5; // 修改文件夹
    public  static final int MODIFY_FILE = 6; // 修改文件
    public Uri uri;
    private IWXAPI wxapi;
    private  int tip_way = 1; // 1 为项目友友，2为微信
    private String srcFilePath = "";
    private  int file_type;
    /**
     * Created together with the activity, so posted tasks run on the thread that built it.
     */
    private Handler handler = new Handler();
    private boolean display_photo_click = false;
    /**
     * The default cache directory until setupView replaces it with the folder's own path; it is
     * also the download target and the root handed to child screens.
     */
    private String PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath()+"/medical/file/";
    /**
     * The rows the adapter shows: every page loaded so far, possibly filtered by search or
     * reordered by sort.
     */
    private ArrayList<FolderInfo> folderInfos = new ArrayList<>();
    /**
     * An unfiltered copy of everything loaded, read by search and copied back when the search
     * closes.
     */
    private ArrayList<FolderInfo> allFolderInfos = new ArrayList<FolderInfo>();
    private boolean firstLoading = true;

    /**
     * Each pick is added to the upload queue. An upload starts only if the queue was empty
     * beforehand, which shows as its size now equalling the pick's size; otherwise the chain
     * already running through onUpLoadFileSuccess reaches the new items. Example: 3 still queued
     * plus 2 picked gives 5, more than 2, so no new request starts.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                selectPhotoList.clear();
                selectPhotoList.addAll(resultList);
                allPhotoInfoList.addAll(resultList);
                if(allPhotoInfoList.size()<=resultList.size())
                    uploadPhotoList();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(CompanyFilesActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Holds only the latest pick; each result replaces the previous one.
     */
    private List<PhotoInfo> selectPhotoList = new ArrayList<>();

    private  int selectType = 1; // 1 为照片，2为视频

    /**
     * The files ticked in select mode, given to the adapter and returned by onSave.
     */
    private List<FolderInfo> selectedFolderInfos = new ArrayList<>();
    boolean isUploadFile = false;
    boolean isSelectFile = false; // 选择文件
    String uploadFilePath = "";
    boolean isProjectRoot = false;
    /**
     * Set by onSave to ignore repeated presses; reset only when a download fails.
     */
    private boolean isSaving = false;
    /**
     * Counts every row the server has sent since the last refresh, used as _from in upload mode.
     */
    private int loadedRowCount = 0;

    /**
     * Builds one request from the head of the queue. Each row carries the extension, the name with
     * extension, the size in bytes, the source path and a SHA-1 hash. Images are also flagged
     * NeedPreview. Nothing is sent without a rootFolder.
     */
    public void uploadPhotoList() {
        if(allPhotoInfoList.size() == 0){
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            ArrayList<PhotoInfo> dealPhotoInfos = new ArrayList<>();
            if(allPhotoInfoList.size() == 1){
                dealPhotoInfos.addAll(allPhotoInfoList);
            }else {
                dealPhotoInfos.add(allPhotoInfoList.get(0));
                dealPhotoInfos.add(allPhotoInfoList.get(1));
            }
            // ArrayList.removeAll drops every element equal to one being sent, so a photo queued
            // twice leaves the queue in a single step.
            allPhotoInfoList.removeAll(dealPhotoInfos);
            for (PhotoInfo photoInfo : dealPhotoInfos) {
                String filePath = photoInfo.getPhotoPath();
                String filename = RUtils.getFileName(filePath);
                String FileExt = RUtils.getFileExt(filePath);

                // A photo with an empty path gets no row but has already left the queue.
                if (filePath.length() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    File f = new File(filePath);
                    long size = f.length();
                    jsonObject.put("FileExt", FileExt);
                    jsonObject.put("FileName", filename+"."+FileExt);
                    jsonObject.put("FileSize", size);
                    jsonObject.put("srcFilePath", filePath);
                    // FileHash is set to empty first, so if hashing throws the row still carries
                    // the key.
                    jsonObject.put("FileHash", "");
                    if(RUtils.isImage(FileExt))
                        jsonObject.put("NeedPreview", true);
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
            obj = new JSONObject();
            obj.put("EntityName", "RCloudFile");
            obj.put("Rows", jsonArray);
            if (rootFolder != null) {
                if (rootFolder instanceof FolderInfo) { //文件夹
                    storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(), obj);
                }
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * The confirm action for both pick modes. The isSaving check makes a second press do nothing
     * while a save is running.
     */
    public void onSave(View view) {
        if(isSaving) return;
        isSaving = true;
        // In upload mode a one-row request is sent for uploadFilePath; onUpLoadFileSuccess then
        // returns OK.
        if(!RUtils.isEmpty(uploadFilePath)){

            try {
                JSONObject obj = new JSONObject();

                JSONArray jsonArray = new JSONArray();

                String filePath = uploadFilePath;
                String filename = RUtils.getFileName(filePath);
                String FileExt = RUtils.getFileExt(filePath);

                if (filePath.length() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    File f = new File(filePath);
                    long size = f.length();
                    jsonObject.put("FileExt", FileExt);
                    jsonObject.put("FileName", filename+"."+FileExt);
                    jsonObject.put("FileSize", size);
                    jsonObject.put("srcFilePath", filePath);
                    if(RUtils.isImage(FileExt))
                        jsonObject.put("NeedPreview", true);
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

                obj = new JSONObject();
                obj.put("EntityName", "RCloudFile");
                obj.put("Rows", jsonArray);
                if (rootFolder != null) {
                    if (rootFolder instanceof FolderInfo) { //文件夹
                        storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(), obj);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // An empty selection returns an empty list at once. Otherwise ticks the adapter no longer
        // holds, for which containsFolder returns null, are dropped. If every remaining file is
        // already cached the result returns at once; the others are downloaded, and the success
        // handler in onPrepareDownload returns the result after the last one.
        if(isSelectFile) {
            if (selectedFolderInfos == null || selectedFolderInfos.size() == 0){
                selectedFolderInfos = new ArrayList<>();
                Intent intent = new Intent();
                intent.putExtra("selectedFolderInfos",(Serializable)selectedFolderInfos);
                setResult(RESULT_OK,intent);
                finish();
                return;
            }
            // This local list hides the field of the same name; the field itself is not changed
            // here.
            List<FolderInfo> folderInfos = new ArrayList<>();
            for(FolderInfo folder: selectedFolderInfos){
                FolderInfo selectFolder = flodersAdapter.containsFolder(folder);
                if(selectFolder!= null) {
                    folderInfos.add(folder);
                }
            }
            selectedFolderInfos.clear();
            selectedFolderInfos.addAll(folderInfos);
            if(selectedFolderInfos.size()== 0){
                Intent intent = new Intent();
                intent.putExtra("selectedFolderInfos",(Serializable)selectedFolderInfos);
                setResult(RESULT_OK,intent);
                finish();
            } else {
                ArrayList<FolderInfo> needDownLoadFiles = new ArrayList<>();
                for (FolderInfo folderInfo : selectedFolderInfos) {
                    boolean needDownLoad = needDownLoad(folderInfo);
                    if(needDownLoad) {
                        needDownLoadFiles.add(folderInfo);
                    }
                }
                if (needDownLoadFiles.size() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedFolderInfos",(Serializable)selectedFolderInfos);
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    downLoadFile(needDownLoadFiles);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestMultiPermission() {
        AndPermission.with(this)
                .requestCode(PHOTO_IMAGE)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(CompanyFilesActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Registers mOnHanlderResultCallback with MessageEventHelper and sets a limit of 100 before
     * starting CameraActivity with request code 100, a code onActivityResult does not handle.
     */
    public void startCamera(){
        MessageEventHelper.getInstance().setGaleryFinalCallback(mOnHanlderResultCallback);
        GlobalData.getInstace().setLimitSize(100);
        startActivityForResult(new Intent(this,CameraActivity.class),100);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshList(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Loading more keeps the current rows and asks for the next page after them.
        refreshList(false);
    }
}
