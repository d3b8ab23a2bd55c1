/*
 * Provides the shared behaviour of the memo-editing screens: a four-column draggable grid of
 * attachments, pickers for camera, gallery photos and videos, project documents and company
 * documents, AMap location lookup, and a two-pass save flow. The attachments live in
 * selectFileInfos, which the grid adapter reads directly; gallery and document picks are converted
 * by buildProjectFileInfo, appended, and shown by re-setting the adapter. Saving relies on
 * getDeleteOrAddFiles having filled addFileInfos. submitMemo then either calls uploadFiles, whose
 * presenter answer arrives in onGetPrepareEntitySuccess and calls submitMemo again, or writes the
 * attachment rows into moduleRow and hands off to createMemo or modifyMemo. Permission requests
 * all report to permissionListener, which picks the follow-up action by request code.
 */
package com.cytenor.bedrock.project.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.FileSizeUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.PreparFileInfo;
import com.cytenor.bedrock.common.data.PrepareEntity;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.company.CompanyInfo;
import com.cytenor.bedrock.common.data.project.NewsUpdateInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.data.project.UploadFileInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.ConstantDataBase;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.ServerFileUploadPresenter;
import com.cytenor.bedrock.common.util.LocationUtils;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.ServerFileUploadView;
import com.cytenor.bedrock.common.widget.BottomSimpleChatInput;
import com.cytenor.bedrock.company.activity.CompanyDepartmentFileActivity;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.adapter.RvImageServicePathGridAdapter;
import com.cytenor.bedrock.project.view.UploadProjectModuleFileView;
import com.vondear.rxtools.RxFileTool;
import com.vondear.rxtools.RxTool;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWriteMemoActivity extends BaseActivity implements AMapLocationListener, UploadProjectModuleFileView, ServerFileUploadView {
    /**
     * Extra keys used when opening PhotoServicePreviewActivity: the whole attachment list and the
     * tapped index.
     */
    public static final String PHOTO_LIST = "photo_list";
    public static final String CURREMT_POSITION = "current_position";
    /**
     * Folder for compressed image copies made in buildProjectFileInfo; it is evaluated once, when
     * the class loads, from the external storage root.
     */
    public static String PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath() + "/medical/photo/";
    public static final int SELECT_LOCATION = 100;
    public static final int SELECT_MEMBER = 2000;
    public static final int SELECT_PROJECT = 2002;
    public static final int SELECT_PROJECTGROUP = 2004;
    public static final int SELECT_PROJECTGROUP_FOR_MEMBER = 2005;

    //请求码（任意数值）
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 10;
    /**
     * Request code for the camera permission group (camera, audio, storage); the storage-only
     * request uses the literal 50 instead, and both are matched by number in permissionListener.
     */
    public static final int REQUEST_CODE_PERMISSION_MULTI = 20;
    public final int GET_PERMISSION_REQUEST = 200;
    /**
     * Passed to GalleryFinal.openGalleryMuti for both the photo and the video picker.
     */
    public final int REQUEST_CODE_GALLERY = 1001;

    /**
     * Bottom input bar; dispatchTouchEvent hides it when a touch lands outside it, and
     * showInputPostView shows it.
     */
    @BindView(R.id.bar_bottom)
    public BottomSimpleChatInput barBottom;
    @BindView(R.id.gv_memo_files)
    public RecyclerView gvMemoFiles;
    /**
     * Built over selectFileInfos itself, so any change to that list shows once the grid rebinds.
     */
    public RvImageServicePathGridAdapter rvImageServicePathGridAdapter;
    /**
     * The current attachments in display order; every picker appends here, the preview callback
     * replaces it, and submitMemo and getDeleteOrAddFiles read it.
     */
    public List<ProjectFileInfo> selectFileInfos = new ArrayList<>();
    /**
     * One builder shared by createFunctionConfig and createFunctionConfigVideo; functionConfig
     * holds whichever config was built last.
     */
    FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();
    public FunctionConfig functionConfig;
    /**
     * Filled only by a successful fix in onLocationChanged and sent to the location picker by
     * selectLocation.
     */
    public double latitude;
    public double longitude;
    public String cityName;
    /**
     * Whether cityCode is empty decides, after location permission is granted, between opening the
     * picker and starting a new location lookup.
     */
    public String cityCode;
    public String projectId;
    public PoiItem poiItem;
    public ProjectInfo projectInfo;

    /**
     * Non-null when an existing memo is being edited: it selects modifyMemo over createMemo,
     * supplies the original files for the diff in getDeleteOrAddFiles, and changes how later
     * location fixes are used.
     */
    public NewsUpdateInfo newsUpdateInfo;
    /**
     * Running index written into each attachment row; submitMemo resets it to 0 so rows are
     * numbered 0, 1, 2 in grid order.
     */
    public int ItemIndex;
    /**
     * Both must be set before submitMemo reaches its JSON branch, because it calls put on them
     * without a null check.
     */
    public JSONObject moduleRow;
    public JSONArray RServerFile;
    /**
     * Files to upload and files to drop, both rebuilt by getDeleteOrAddFiles; they hold the same
     * objects as selectFileInfos, not copies.
     */
    public ArrayList<ProjectFileInfo> addFileInfos = new ArrayList<>();
    public ArrayList<ProjectFileInfo> deleteFileInfos = new ArrayList<>();
    /**
     * Delete rows of the form {"Id": id, "RecordState": 3}, appended by getDeleteOrAddFiles.
     */
    public JSONArray deleteAttachFileIdList = new JSONArray();

    /**
     * 1 for photos or 2 for videos, set by the action sheet before the storage permission request,
     * because the grant arrives later in permissionListener case 50.
     */
    public int selectType;
    public String Title,Content;

    public String moduleAddress ="";
    public String poiId ="";
    /**
     * True until the first successful fix while editing; after that, further fixes open the
     * location picker instead of calling showLocation.
     */
    public boolean initLocation = true;
    public boolean boolean_select_location = false;
    /**
     * Source code stamped on every built file and sent with the upload preparation request.
     */
    public int sourceType = 310;
    private ServerFileUploadPresenter serverFileUploadPresenter;

    @Override
    protected void setContentView() {

    }

    @Override
    protected void setupIntent() {

    }

    /**
     * The presenter is handed this activity, so its results can come back through the
     * ServerFileUploadView methods at the end of the class.
     */
    @Override
    protected void setupPresenter() {
        serverFileUploadPresenter = new ServerFileUploadPresenter(this);
    }

    @Override
    protected void setupView() {
        // Drag support comes from an ItemTouchHelper whose callback wraps the adapter; the adapter
        // itself is attached to the grid only by the result callbacks, each of which calls
        // setAdapter.
        rvImageServicePathGridAdapter = new RvImageServicePathGridAdapter(selectFileInfos);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(rvImageServicePathGridAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(gvMemoFiles);

// 开启拖拽
        rvImageServicePathGridAdapter.enableDragItem(itemTouchHelper);
        gvMemoFiles.setLayoutManager(new GridLayoutManager(this,4));

    }

    @Override
    protected void setupClick() {
        rvImageServicePathGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A cell whose adapter type is 1001 opens the source menu; any other cell is
                // treated as a file and is previewed or downloaded.
                if(rvImageServicePathGridAdapter.getType(position) == 1001){
                    ActionSheetDialog actionSheetDialog =  new ActionSheetDialog(BaseWriteMemoActivity.this).builder()
                            .addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // The camera needs camera, audio and storage
                                            // permissions; openCamera runs only after
                                            // permissionListener confirms all of them.
                                            requestMultiPermission();
                                        }
                                    })
                            .addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            selectType=1;
                                            requestExternalStoragePermission();
                                        }
                                    })
                            .addSheetItem(getString(R.string.upload_video_from_xiangce), ActionSheetDialog.SheetItemColor.Blue,
                                    new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            selectType=2;
                                            requestExternalStoragePermission();
                                        }
                                    });
                    // The project-document option appears only when a projectId is set, and its
                    // pick comes back to onActivityResult under request code 9.
                    if(!RUtils.isEmpty(projectId)){
                        actionSheetDialog.addSheetItem(getString(R.string.upload_picture_from_project), ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(BaseWriteMemoActivity.this,ProjectFilesActivity.class);
                                        intent.putExtra("ProjectId",projectId);
                                        intent.putExtra(ConstantDataBase.FIELDNAME_ISSELECTFILE,true);
                                        startActivityForResult(intent,9);
                                    }
                                });
                    }

                    // The company option uses the first company in GlobalData and appears only if
                    // one exists and the user is an employee, so the empty companyId fallback is
                    // never sent from here; its pick returns under code 11.
                    CompanyInfo companyInfo = null;
                    if(GlobalData.getInstace().companyInfos.size()>0){
                        companyInfo = GlobalData.getInstace().companyInfos.get(0);
                    }
                    String companyId = companyInfo ==null?"":companyInfo.getId();
                    if(companyInfo !=null && GlobalData.getInstace().user.isEmployee()){

                        String showStr = getString(R.string.upload_picture_from_company);
                        // In the medical build the menu label is replaced with a fixed string
                        // instead of the string resource.
                        if(RUtils.isMedicalApp())
                            showStr="从院内文档中选择";
                        actionSheetDialog.addSheetItem(showStr, ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Intent intent = new Intent(BaseWriteMemoActivity.this,CompanyDepartmentFileActivity.class);
                                        intent.putExtra("CompanyId",companyId);
                                        intent.putExtra(ConstantDataBase.FIELDNAME_ISSELECTFILE,true);
                                        startActivityForResult(intent,11);
                                    }
                                });
                    }
                    actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true)
                            .show();

                }else {
                    // The preview callback is registered before the preview opens, so a list sent
                    // back from the preview replaces selectFileInfos through
                    // mOnHanlderPreviewResultCallback.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);
                    ProjectFileInfo projectFileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String ext = projectFileInfo.getFileExt();
                    // Images and videos open the preview with the full list and the tapped
                    // position; any other extension is downloaded from the file's full path
                    // instead.
                    if(RUtils.isImage(ext)||RUtils.isVideo(ext)){
                        Intent intent = new Intent(BaseWriteMemoActivity.this,PhotoServicePreviewActivity.class);
                        intent.putExtra(PHOTO_LIST, (Serializable) selectFileInfos);
                        intent.putExtra(CURREMT_POSITION, position);
                        startActivity(intent);
                    }else {
                        RUtils.downloadFile(RxTool.getContext(),projectFileInfo.getFullFilePath());
                    }
                }
            }
        });
    }



    /**
     * Gallery results, and camera results registered through MessageEventHelper, are turned into
     * ProjectFileInfo objects one path at a time and appended; a null result list changes nothing.
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                for (PhotoInfo photoInfo:resultList){
                    String path = photoInfo.getPhotoPath();
                    ProjectFileInfo projectFileInfo = buildProjectFileInfo(path);
                    projectFileInfos.add(projectFileInfo);
                }
                selectFileInfos.addAll(projectFileInfos);

                // Setting the same adapter again makes the grid rebind to the enlarged
                // selectFileInfos.
                gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(BaseWriteMemoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Unlike the gallery callback, this one replaces the whole attachment list with the returned
     * one, so removals and reordering from the preview are kept.
     */
    public GlobalData.OnHanlderResultCallback mOnHanlderPreviewResultCallback = new GlobalData.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<ProjectFileInfo> resultList) {
            if (resultList != null) {
                selectFileInfos.clear();
                selectFileInfos.addAll(resultList);

                gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(BaseWriteMemoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void setupData() {

    }
    /**
     * 获取后去定位权限
     */
    public void requestLocationPermission(){
        // 先判断是否有权限。
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_LOCATION)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                // 你也可以不设置。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(BaseWriteMemoActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Uses request code 50, which permissionListener matches in order to open the photo or video
     * picker according to selectType.
     */
    public void requestExternalStoragePermission(){
        // 先判断是否有权限。
        AndPermission.with(this)
                .requestCode(50)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                // 你也可以不设置。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(BaseWriteMemoActivity.this, rationale).show();
                    }
                })
                .start();
    }

    public void requestMultiPermission(){
        // 先判断是否有权限。
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO","android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                // 你也可以不设置。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(BaseWriteMemoActivity.this, rationale).show();
                    }
                })
                .start();
    }
    /**
     * The camera screen is started for a result; its captured files are expected through the
     * gallery callback registered just before this call.
     */
    public void openCamera(){
        Intent intent = new Intent(BaseWriteMemoActivity.this,CameraActivity.class);
        startActivityForResult(intent,100);
    }
    /**
     * 申请权限回调
     */
    public PermissionListener permissionListener = new PermissionListener() {
        // Dispatches on the request code and checks the granted list again with hasPermission; if
        // that check fails, a settings dialog (code 30) and a toast are shown instead of the
        // follow-up action.
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 成功。
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_LOCATION:
                    if(AndPermission.hasPermission(BaseWriteMemoActivity.this, grantPermissions)){
                        //已授权
                        if(!RUtils.isEmpty(cityCode)){
                            selectLocation();
                        }else {
                            setupLocation();
                        }

                    }else {
                        AndPermission.defaultSettingDialog(BaseWriteMemoActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_location_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(BaseWriteMemoActivity.this,getString(R.string.no_permission_tips),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CODE_PERMISSION_MULTI:
                    if(AndPermission.hasPermission(BaseWriteMemoActivity.this, grantPermissions)){
                        //已授权
                        MessageEventHelper.getInstance().setGaleryFinalCallback(mOnHanlderResultCallback);
                        // The pick limit is the room left in the grid: if MAX_SIE were 9 and the
                        // adapter held 4 items, the limit would be 9 - 4 + 1 = 6.
                        GlobalData.getInstace().setLimitSize(RvImageServicePathGridAdapter.MAX_SIE - rvImageServicePathGridAdapter.getItemCount()+1);
                        openCamera();

                    }else {
                        AndPermission.defaultSettingDialog(BaseWriteMemoActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_audio_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(BaseWriteMemoActivity.this,getString(R.string.no_permission_tips),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 50:
                    if(AndPermission.hasPermission(BaseWriteMemoActivity.this, grantPermissions)){
                        //已授权
                        if(selectType==1){
                            createFunctionConfig();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }else if(selectType==2){
                            createFunctionConfigVideo();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }


                    }else {
                        AndPermission.defaultSettingDialog(BaseWriteMemoActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(BaseWriteMemoActivity.this,getString(R.string.no_permission_tips),Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }

        // On denial, each request code shows its own settings dialog and toast, but only when
        // hasPermission confirms that the denied permissions are still missing.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // 失败。
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_LOCATION:
                    if(!AndPermission.hasPermission(BaseWriteMemoActivity.this, deniedPermissions)){
                        AndPermission.defaultSettingDialog(BaseWriteMemoActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_location_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(BaseWriteMemoActivity.this,getString(R.string.no_permission_tips),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CODE_PERMISSION_MULTI:
                    if(!AndPermission.hasPermission(BaseWriteMemoActivity.this, deniedPermissions)){
                        AndPermission.defaultSettingDialog(BaseWriteMemoActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_audio_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(BaseWriteMemoActivity.this,getString(R.string.no_permission_tips),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 50:
                    if(!AndPermission.hasPermission(BaseWriteMemoActivity.this, deniedPermissions)){
                        AndPermission.defaultSettingDialog(BaseWriteMemoActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(BaseWriteMemoActivity.this,getString(R.string.no_permission_tips),Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Only ACTION_DOWN is examined. If the bottom bar is visible, the bar and its keyboard are
     * hidden when the touch falls outside it; otherwise the soft keyboard is hidden when the touch
     * falls outside the focused EditText.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (barBottom != null && barBottom.getVisibility() == View.VISIBLE) {
                Rect viewRect = new Rect();
                // The global visible rect is in screen coordinates, which is why it is compared
                // with getRawX and getRawY rather than getX and getY.
                barBottom.getGlobalVisibleRect(viewRect);
                if(!viewRect.contains((int)ev.getRawX(),(int)ev.getRawY())) {//如果点击了barBottom区域以外的区域
                    barBottom.setVisibility(View.GONE);
                    hideMsgInputKeyboard();
                }
            }else {
                View v = getCurrentFocus();
                if (v instanceof EditText) {
                    if (isShouldHideInput(v, ev)) {//点击输入框以外区域
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
            }
        }
        // The event is always passed on, so the tap that closes the bar or keyboard still reaches
        // the view under it.
        return super.dispatchTouchEvent(ev);
    }

    //判断当前点击位置在EditText内还是内，防止EditText被获取后无法在点击其它区域取消编辑
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // The view's window position is compared with the event's x and y using strict bounds: for
        // a field at left 20 and width 200, right is 220, and a tap at x = 220 counts as outside,
        // so the keyboard hides.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //判断当前点击位置在EditText内还是内，防止EditText被获取后无法在点击其它区域取消编辑
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * Called on a successful fix (every fix when creating, only the first when editing) and also
     * on error code 12, so implementations must handle a fix that has no coordinates.
     */
    public abstract void showLocation(AMapLocation aMapLocation);

    public void setupLocation(){
        // Starts AMap location with this activity as the listener, so results arrive in
        // onLocationChanged.
        LocationUtils.startLocation(this,this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 stores the coordinates and city; code 12 stops location and asks for the
        // permission; any other error code is ignored.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                cityName = aMapLocation.getCity();
                cityCode = aMapLocation.getCityCode();
                // When editing, the first fix only refreshes the display and later fixes open the
                // picker; when creating, every fix goes to showLocation.
                if(newsUpdateInfo!=null){
                    if(initLocation){
                        showLocation(aMapLocation);
                    }else {
                        selectLocation();
                    }
                    initLocation = false;
                }else {
                    showLocation(aMapLocation);
                }

            }else if (aMapLocation.getErrorCode() == 12){// 定位权限

                showLocation(aMapLocation);

                // Stops the shared static client so the missing permission does not keep producing
                // failing fixes.
                LocationUtils.aMapLocationClient.stopLocation();
                Toast.makeText(this, getString(R.string.no_location_permission), Toast.LENGTH_SHORT).show();
                // Android 6.0以下，引导用户手动开启权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    AndPermission.defaultSettingDialog(this, 30)
                            .setTitle(getString(R.string.request_permission_fail))
                            .setMessage(getString(R.string.no_location_permission_message))
                            .setPositiveButton(getString(R.string.go_setting))
                            .show();
                    Toast.makeText(this,getString(R.string.no_permission_tips),Toast.LENGTH_SHORT).show();

                } else {// Android 6.0申请权限
                    requestLocationPermission();
                }
            }
        }else {
            Log.e(TAG, "onLocationChanged: " );
        }
    }




    public void submitMemo(){
        // First pass: pending local files are uploaded, and the presenter callback clears
        // addFileInfos and calls back here. The second pass, with addFileInfos empty, builds the
        // attachment rows.
        if (addFileInfos.size() > 0) {
            uploadFiles();
        }else {
            JSONArray newAttachFiles = new JSONArray();
            ItemIndex =0;
            try {
                for(ProjectFileInfo fileInfo:selectFileInfos){
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("FileType",fileInfo.getFileType());
                    jsonObject.put("FileName",fileInfo.getFileName());
                    jsonObject.put("FileExt",fileInfo.getFileExt());
                    jsonObject.put("FileSize",fileInfo.getFileSize());
                    jsonObject.put("ItemIndex",ItemIndex++);

                    // A file with a local path was just uploaded and is sent as new (RecordState
                    // 1) with the FileSourceId from the prepare step; a file without one is
                    // already on the server and is sent by Id with RecordState 2.
                    if(!RUtils.isEmpty(fileInfo.getLocalPath())){
                        jsonObject.put("FileSourceId",fileInfo.getFileSourceId());
                        jsonObject.put("RecordState", 1);
                    }else {
                        jsonObject.put("Id",fileInfo.getId());
                        jsonObject.put("RecordState", 2);
                    }

                    newAttachFiles.put(jsonObject);
                }

                // New rows are appended after whatever RServerFile already holds, and the array is
                // then wrapped as {"Rows": ...} under AttachFileEntities in moduleRow.
                for(int i=0;i<newAttachFiles.length();i++){
                    RServerFile.put(newAttachFiles.get(i));
                }
                JSONObject jo = new JSONObject();
                jo.put("Rows",RServerFile);
                moduleRow.put("AttachFileEntities",jo);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSON error is only printed, and the save still goes on to createMemo or
            // modifyMemo.
            if(newsUpdateInfo==null)
                createMemo();
            else
                modifyMemo();
        }
    }

    /**
     * Implementations send moduleRow for a new memo; this runs only from submitMemo after any
     * uploads are done.
     */
    public abstract void createMemo();

    /**
     * Runs instead of createMemo when newsUpdateInfo is set.
     */
    public abstract void modifyMemo();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for codes 9 and 11 are handled here; every other request code, including
        // the camera's 100, only reaches the superclass call.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 9://从项目文档中选择文件
                case 11://从企业网盘文件中选择文件
                    // Both pickers return their choice under "selectedFolderInfos"; each picked
                    // item's local path goes through buildProjectFileInfo like a gallery pick.
                    Serializable obs = data.getSerializableExtra("selectedFolderInfos");
                    if(obs!=null) {
                        List<FolderInfo> folderInfos = (List<FolderInfo>) data.getSerializableExtra("selectedFolderInfos");
                        if(folderInfos!=null){
                            List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                            for (FolderInfo photoInfo:folderInfos){
                                String path = photoInfo.getLocalPath();
                                ProjectFileInfo projectFileInfo = buildProjectFileInfo(path);
                                projectFileInfos.add(projectFileInfo);
                            }
                            selectFileInfos.addAll(projectFileInfos);

                            gvMemoFiles.setAdapter(rvImageServicePathGridAdapter);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds an unsaved attachment from a local path: a new random Id, the extension as a dot plus
     * RUtils.getFileExt, and sourceType. LocalOriginalPath always keeps the input path, while
     * LocalPath may be moved to a compressed copy.
     */
    public ProjectFileInfo buildProjectFileInfo(String path){
        ProjectFileInfo projectFileInfo = new ProjectFileInfo();
        projectFileInfo.setLocalPath(path);
        projectFileInfo.setLocalOriginalPath(path);
        projectFileInfo.setFileExt("." + RUtils.getFileExt(path));
        projectFileInfo.setId(UUID.randomUUID().toString());
        projectFileInfo.setSourceType(sourceType);

        // Compression is tried only for images, and only when the photo folder call returns 1;
        // otherwise the original file is used as is.
        int sdCardState = RUtils.CreateFileToSDCard("medical/photo/");
        if (RUtils.isImage(projectFileInfo.getFileExt())&&sdCardState==1){ //图片需要压缩
            double bmpSizeKB= FileSizeUtil.getFileOrFilesSize(path, 2);
            // The size is compared with 100, which the name treats as KB; for example, a 250 KB
            // photo at /x/a.png is re-saved as PHOTO_ROOT + RUtils.getFileName(path) +
            // "_small.jpg", and LocalPath points at that copy.
            if(bmpSizeKB>100){//大于100KB时压缩

                String newPath=PHOTO_ROOT + RUtils.getFileName(path) +"_small.jpg";
                RUtils.saveImageToJPG(new File(path),new File(newPath),false);
                projectFileInfo.setLocalPath(newPath);
            }
        }
        return projectFileInfo;
    }

    /**
     * 获取删除和新增的文件
     */
    public void getDeleteOrAddFiles() {
        // Compares the original files with the current ones by Id in both directions: with
        // originals {A, B} and current {B, C}, A is deleted and C added. With no memo being
        // edited, every current file is added.
        deleteFileInfos.clear();
        addFileInfos.clear();
        if(newsUpdateInfo!=null){
            boolean find;
            for(ProjectFileInfo projectFileInfo:newsUpdateInfo.fileInfos){
                find = false;
                for(ProjectFileInfo seprojectFileInfo:selectFileInfos){
                    if(projectFileInfo.getId().equals(seprojectFileInfo.getId())){
                        find = true;
                        break;
                    }
                }
                if(!find){
                    deleteFileInfos.add(projectFileInfo);
                }
            }
            for(ProjectFileInfo projectFileInfo:selectFileInfos){
                find = false;
                for(ProjectFileInfo seprojectFileInfo:newsUpdateInfo.fileInfos){
                    if(projectFileInfo.getId().equals(seprojectFileInfo.getId())){
                        find = true;
                        break;
                    }
                }

                if(!find){
                    addFileInfos.add(projectFileInfo);
                }

            }
        }else {
            // For a new memo every current file, remote picks included, goes into addFileInfos;
            // Ids from buildProjectFileInfo are random, so none of them can match an original.
            addFileInfos.addAll(selectFileInfos);
        }
        // Each removed file becomes a RecordState 3 row appended to deleteAttachFileIdList.
        if(deleteFileInfos.size()>0){
            try {
                for(ProjectFileInfo fileInfo:deleteFileInfos){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Id",fileInfo.getId());
                    jsonObject.put("RecordState",3);
                    deleteAttachFileIdList.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Describes each pending file by Id, local path, extension and size, then asks the presenter
     * to prepare the upload; the answer arrives in onGetPrepareEntitySuccess.
     */
    public void uploadFiles(){
        if (addFileInfos.size() > 0) {
            JSONObject entities = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            try {
                for(ProjectFileInfo projectFileInfo:addFileInfos){
                    // A fresh Id is written into the shared object, so the same Id appears in
                    // selectFileInfos and is what onGetPrepareEntitySuccess matches the returned
                    // rows against.
                    projectFileInfo.setId(UUID.randomUUID().toString());
                    JSONObject row = new JSONObject();
                    row.put("Id",projectFileInfo.getId());
                    row.put("FilePath",projectFileInfo.getLocalPath());
                    // Extension and size come from the current local path, which for a compressed
                    // image is the _small.jpg copy rather than the original.
                    row.put("FileExt","."+RUtils.getFileExt(projectFileInfo.getLocalPath()));
                    row.put("FileSize", RxFileTool.getFileAllSize(projectFileInfo.getLocalPath()));
                    jsonArray.put(row);
                }
                entities.put("Rows",jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no projectId, the first company's IDNumber is used if there is a company, else
            // an empty Id is sent. If a projectId is set but projectInfo is null, an empty Id is sent.
            String Id ="";
            if (RUtils.isEmpty(projectId)){
                if(GlobalData.getInstace().companyInfos.size()>0)
                    Id+=GlobalData.getInstace().companyInfos.get(0).getIDNumber();
            }else if(projectInfo!=null){
                Id+=projectInfo.getIDNumber();
            }
            // The Id computed above travels with sourceType and the rows.
            serverFileUploadPresenter.prepareUploadServerFileList(sourceType,Id,entities);
        }
    }

    public void showInputPostView(View view){
        // The bar is initialised with the given view before it is shown; dispatchTouchEvent hides
        // it again on an outside touch.
        barBottom.initMsgInputContent(view);//初始化数据
        barBottom.setVisibility(View.VISIBLE);

    }

    private void selectLocation() {
        Intent intent = new Intent();
        intent.putExtra("latitude",latitude);
        intent.putExtra("longitude",longitude);
        intent.putExtra("cityCode",cityCode);
        intent.putExtra("cityName",cityName);
        intent.putExtra("editType","memo");

        // A chosen poiItem replaces poiId; without one, the previous poiId (initially empty) is
        // sent.
        if(poiItem!=null){
            poiId = poiItem==null?"":poiItem.getPoiId();
        }
        intent.putExtra("poiId",poiId);
        // The destination is resolved by the base class's switchToActivityForResult from the key
        // "330"; the result returns under SELECT_LOCATION.
        switchToActivityForResult("330",intent,SELECT_LOCATION);
    }

    /**
     * Left for implementations; no method in this class calls it.
     */
    public abstract void onSave();

    @Override
    public void uploadProjectFilesSuccess(List<UploadFileInfo> fileInfos) {
        if(fileInfos!=null){
            if(fileInfos.size()>0)
            for(ProjectFileInfo projectFileInfo:selectFileInfos){
                if(RUtils.isEmpty(projectFileInfo.getFileName())){//远程文件没有文件名
                        if(projectFileInfo.getLocalPath().contains(fileInfos.get(0).getFileName())){
                            projectFileInfo.setId(fileInfos.get(0).getId());
                            projectFileInfo.setFileType(fileInfos.get(0).getFileType());
                            projectFileInfo.setFileName(fileInfos.get(0).getFileName());
                            projectFileInfo.setFileExt(fileInfos.get(0).getFileExt());
                            projectFileInfo.setFilePath(fileInfos.get(0).getFileURL());
                            projectFileInfo.setFileSize(fileInfos.get(0).getFileSize());
                            break;
                        }
                }
            }
        }
        submitMemo();

    }

    /**
     * 图片多选配置
     */
    private void createFunctionConfig() {
        // The maximum selection is the room left in the grid, computed as in the camera case; the
        // in-picker camera is turned off and preview is turned on.
        functionConfigBuilder.setMutiSelectMaxSize(RvImageServicePathGridAdapter.MAX_SIE - rvImageServicePathGridAdapter.getItemCount()+1)
                .setEnableCamera(false)
                .setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
    }

    /**
     * Same limit as the photo config, with media type 2 and the duration limit set on the built
     * config rather than on the builder.
     */
    public void createFunctionConfigVideo() {
        functionConfigBuilder.setMutiSelectMaxSize(RvImageServicePathGridAdapter.MAX_SIE - rvImageServicePathGridAdapter.getItemCount()+1)
                .setEnableCamera(false)
                .setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
        functionConfig.setMediaType(2);
        functionConfig.setDurationLimit(true);
    }

    @Override
    public void onGetPrepareEntitySuccess(PrepareEntity prepareEntity) {
        // addFileInfos is cleared first, so the submitMemo call at the end takes the JSON branch
        // instead of uploading again.
        addFileInfos.clear();
        for (PreparFileInfo preparFileInfo :prepareEntity.getRows()){
            for(ProjectFileInfo projectFileInfo:selectFileInfos){
                // Only local files whose Id matches a returned row are filled in. FileName comes
                // from the original path, so a compressed image keeps its source name, and
                // FileSourceId receives the prepared Id that submitMemo sends as a new row.
                if(!RUtils.isEmpty(projectFileInfo.getLocalPath())&&preparFileInfo.getId().equals(projectFileInfo.getId())){
                    projectFileInfo.setFileSourceId(preparFileInfo.getId());
                    projectFileInfo.setFileType(preparFileInfo.getFileType());
                    projectFileInfo.setFileName(RUtils.getFileName(projectFileInfo.getLocalOriginalPath()));
                    projectFileInfo.setFileExt(preparFileInfo.getFileExt());
                    projectFileInfo.setFilePath(preparFileInfo.getFileURL());
                    projectFileInfo.setFileSize(preparFileInfo.getFileSize());
                    projectFileInfo.setFileSource(preparFileInfo.getFileSource());
                    projectFileInfo.setFullFileURL(preparFileInfo.getFullFileURL());
                    projectFileInfo.setFullFilePreview(preparFileInfo.getFullFilePreview());
                    break;
                }
            }
        }
        submitMemo();
    }

    /**
     * No action is taken when the upload view reports an update, add or remove; these three
     * methods only satisfy ServerFileUploadView.
     */
    @Override
    public void updateServerFilesSuccess() {

    }

    @Override
    public void addServerFileSuccess() {

    }

    @Override
    public void removeServerFileSuccess() {

    }
}
