/*
 * Lists the files attached to one meeting in a pull-to-refresh list. When the caller allows
 * editing, it also lets the user add photos or videos, rename files and delete them. Every change
 * is a round trip through the two presenters, which answer through the view callbacks here. A
 * delete or a successful add re-fetches the whole list, while a rename patches the selected row in
 * place. Adding runs in two phases: picked paths become pending entries in selectFileInfos,
 * uploadFiles asks the server to prepare them, and onGetPrepareEntitySuccess copies the prepared
 * metadata back and commits the rows with addServerFile.
 */
package com.cytenor.medical.meet.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.utils.FileSizeUtil;

import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.data.PreparFileInfo;
import com.cytenor.bedrock.common.data.PrepareEntity;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.presenter.ServerFileUploadPresenter;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.view.ServerFileUploadView;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.CameraActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.adapter.RvImageServicePathGridAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.company.adapter.ProjectFilesListAdapter;
import com.cytenor.medical.company.presenter.GetServerFilePresenter;
import com.cytenor.medical.company.view.GetServerFileView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtools.RxFileTool;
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

import pl.droidsonroids.gif.GifImageView;

public class MeetingFileActivity extends BaseActivity implements GetServerFileView, ServerFileUploadView, OnRefreshListener {

    @BindView(R.id.iv_back)         ImageView iv_back;
    @BindView(R.id.tv_title)        TextView tv_title;
    @BindView(R.id.btn_more)        ImageButton btn_more;
    @BindView(R.id.friend_top)      RelativeLayout friend_top;
    @BindView(R.id.gifview)         GifImageView gifview;
    @BindView(R.id.lv_memo_files)   ListView lv_memo_files;
    @BindView(R.id.pull_to_refreshview) SmartRefreshLayout pull_to_refreshview;

    /**
     * Request code handed to GalleryFinal for both photo and video multi-select; the picked files
     * arrive through mOnHanlderResultCallback, not onActivityResult.
     */
    public final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Request code for the combined camera, audio and storage request made before opening
     * CameraActivity; permissionListener branches on it.
     */
    public static final int REQUEST_CODE_PERMISSION_MULTI = 20;
    /**
     * Request code for the rename editor; onActivityResult acts only on this code, and only when
     * the result is RESULT_OK.
     */
    public static final int MODIFY_FILE = 6;

    /**
     * Row picked by the last long press. The rename and delete actions and
     * updateServerFilesSuccess all work on this object, which is the same instance held in
     * mProjectFileInfos.
     */
    private ProjectFileInfo mProjectFileInfo;

    /**
     * Source type stamped on newly built entries and passed to prepareUploadServerFileList; the
     * fetch and the commit requests write the literal 300, which matches it.
     */
    public int sourceType = 300;
    private GetServerFilePresenter getServerFilePresenter;
    private ServerFileUploadPresenter serverFileUploadPresenter;

    /**
     * Rows shown by the list. The list is replaced wholesale on each fetch and read by position in
     * the click handlers, so its order must match what the adapter shows.
     */
    List<ProjectFileInfo> mProjectFileInfos = new ArrayList<>();
    public ProjectFilesListAdapter projectFilesListAdapter;
    /**
     * Read once from the intent; false hides the add button and makes long presses do nothing
     * while still consuming them.
     */
    private boolean canEdit;
    /**
     * Id of the meeting whose files are listed, sent as SourceId; if the ProjectId extra is
     * absent, getStringExtra returns null, which replaces this empty default.
     */
    private String meetingId = "";
    /**
     * Base name typed in the rename editor, without extension; set in onActivityResult before
     * updateFileName runs, and reused by updateServerFilesSuccess.
     */
    private String modfiyfileName;
    /**
     * Pending uploads: filled by the gallery callback, filled in further by
     * onGetPrepareEntitySuccess, and cleared only in addServerFileSuccess, so anything still here
     * is sent again with the next selection.
     */
    public List<ProjectFileInfo> selectFileInfos = new ArrayList<>();
    /**
     * 1 opens the photo gallery and 2 the video gallery once storage permission is granted; the
     * camera item leaves the value unchanged.
     */
    public int selectType; // 选择类型照片还是视频
    private static final int REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE = 50;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_meeting_file);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupIntent() {
        meetingId = getIntent().getStringExtra("ProjectId");
        canEdit = getIntent().getBooleanExtra("canEdit",false);
    }

    @Override
    protected void setupPresenter() {
        getServerFilePresenter = new GetServerFilePresenter(this);
        serverFileUploadPresenter = new ServerFileUploadPresenter(this);
    }

    @Override
    protected void setupView() {
        // Pull-down refresh calls onRefresh, which re-fetches; load-more is disabled because each
        // fetch replaces the whole list rather than appending to it.
        pull_to_refreshview.setOnRefreshListener(this);
        pull_to_refreshview.setRefreshFooter(new ClassicsFooter(this));
        pull_to_refreshview.setEnableLoadmore(false);
        projectFilesListAdapter = new ProjectFilesListAdapter(this);
        // The adapter gets the same list object that onGetFileSuccess clears and refills, so
        // positions in the click handlers line up with the rows shown.
        projectFilesListAdapter.setImagePaths(mProjectFileInfos);
        lv_memo_files.setAdapter(projectFilesListAdapter);
        // Initial load; the list stays empty until onGetFileSuccess arrives.
        getServerFile();
        if (canEdit)
            btn_more.setVisibility(View.VISIBLE);
        else {
            btn_more.setVisibility(View.GONE);
        }
    }

    /**
     * 申请多个权限
     */
    public void requestMultiPermission() {
        // All three permissions are asked for in one request; the MULTI branch of
        // permissionListener opens the camera only if the granted set checks out.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(MeetingFileActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * 执行权限回调，参考上面设置
     */
    public PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Both branches re-check with hasPermission before opening anything; if that check
            // fails, the user gets the settings dialog (request code 30) and a toast instead.
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE: {
                    if (AndPermission.hasPermission(MeetingFileActivity.this, grantPermissions)) {
                        // Uses the selectType set by more() to choose the picker; any other value
                        // opens nothing.
                        if (selectType == 1) {
                            createFunctionConfig();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        } else if (selectType == 2) {
                            createFunctionConfigVideo();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }
                    } else {
                        AndPermission.defaultSettingDialog(MeetingFileActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(MeetingFileActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case REQUEST_CODE_PERMISSION_MULTI: {
                    if (AndPermission.hasPermission(MeetingFileActivity.this, grantPermissions)) {
                        // Request code 100 has no case in onActivityResult, so the gallery
                        // callback is stored in MessageEventHelper and the selection limit is set
                        // in GlobalData before CameraActivity opens.
                        MessageEventHelper.getInstance().setGaleryFinalCallback(mOnHanlderResultCallback);
                        GlobalData.getInstace().setLimitSize(RvImageServicePathGridAdapter.MAX_SIE);
                        openCamera();
                    } else {
                        AndPermission.defaultSettingDialog(MeetingFileActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_audio_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(MeetingFileActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // Shows the settings dialog and toast only if the denied permissions are still missing
            // when checked again.
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE: {
                    if (!AndPermission.hasPermission(MeetingFileActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(MeetingFileActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(MeetingFileActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case REQUEST_CODE_PERMISSION_MULTI: {
                    if (!AndPermission.hasPermission(MeetingFileActivity.this, deniedPermissions)) {
                        AndPermission.defaultSettingDialog(MeetingFileActivity.this, 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_audio_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();
                        Toast.makeText(MeetingFileActivity.this, getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    public FunctionConfig functionConfig;
    /**
     * One builder is shared by both config methods, so each call reconfigures and rebuilds from
     * the same instance.
     */
    FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();

    /**
     * Photo picking: multi-select up to MAX_SIE, the picker's own camera turned off, preview
     * turned on.
     */
    private void createFunctionConfig() {
        functionConfigBuilder.setMutiSelectMaxSize(RvImageServicePathGridAdapter.MAX_SIE)
                .setEnableCamera(false)
                .setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
    }

    public void createFunctionConfigVideo() {
        functionConfigBuilder.setMutiSelectMaxSize(RvImageServicePathGridAdapter.MAX_SIE)
                .setEnableCamera(false)
                .setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
        // Media type 2 and the duration limit are set on the built config, not on the shared
        // builder.
        functionConfig.setMediaType(2);
        functionConfig.setDurationLimit(true);
    }

    public void getServerFile() {
        // Fetches by meeting id; the result comes back through onGetFileSuccess, which also stops
        // the refresh spinner.
        getServerFilePresenter.getServerFileBySource(300, meetingId);
    }
    @Override
    protected void setupData() {

    }

    @Override
    protected void setupClick() {
        lv_memo_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Position indexes mProjectFileInfos directly, which works because the adapter
                // shows that same list.
                ProjectFileInfo projectFileInfo = mProjectFileInfos.get(position);
                String ext = projectFileInfo.getFileExt();
                // Images and videos open in the preview with the whole list and the tapped
                // position, in read-only mode; any other extension is downloaded from its full
                // path.
                if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                    Intent intent = new Intent(MeetingFileActivity.this, PhotoServicePreviewActivity.class);
                    intent.putExtra("photo_list", (Serializable) mProjectFileInfos);
                    intent.putExtra("current_position", position);
                    intent.putExtra("no_edit", true);
                    startActivity(intent);
                }else {
                    RUtils.downloadFile(MeetingFileActivity.this,projectFileInfo.getFullFilePath());
                }
            }
        });
        lv_memo_files.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true even when editing is off consumes the long press, so no item
                // click follows it.
                if (canEdit) {
                    mProjectFileInfo = mProjectFileInfos.get(position);
                    // Item 0 opens the rename editor; item 1 deletes the file at once, with no
                    // further confirmation.
                    AlertDialog dialog = new AlertDialog.Builder(MeetingFileActivity.this).setItems(new String[]{getString(R.string.modify), getString(R.string.delete)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    Intent intent = new Intent();
                                    intent.putExtra("keyname", "modify_file");
                                    intent.putExtra("keydesc", getString(R.string.file_name));
                                    // The editor is prefilled with the name as RUtils.getFileName
                                    // returns it; the edited text comes back as the value extra to
                                    // onActivityResult under MODIFY_FILE.
                                    intent.putExtra("value", RUtils.getFileName(mProjectFileInfo.getFileName()));
                                    switchToActivityForResult("324", intent, MODIFY_FILE);
                                    break;
                                case 1:
                                    // After the server confirms, removeServerFileSuccess
                                    // re-fetches the list rather than removing the row locally.
                                    serverFileUploadPresenter.removeServerFile(mProjectFileInfo.getId());
                                    break;
                            }
                            dialog.dismiss();
                        }
                    }).setCancelable(true).create();

                    // 设置允许点击外部取消
                    dialog.setCanceledOnTouchOutside(true);
                    // 显示对话框
                    dialog.show();
                }
                return true;
            }
        });
    }

    @Override
    public void onGetFileSuccess(List<ProjectFileInfo> projectFileInfos) {
        pull_to_refreshview.finishRefresh();
        // Replaces rather than merges, so rows deleted elsewhere disappear and the server's order
        // is kept.
        mProjectFileInfos.clear();
        mProjectFileInfos.addAll(projectFileInfos);
        projectFilesListAdapter.setImagePaths(mProjectFileInfos);
        projectFilesListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Offers three actions: the camera goes through the combined permission request, while the
     * photo and video gallery items set selectType first so the shared storage callback knows
     * which picker to open.
     */
    public void more(View view) {
        // 底部弹出框
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder()
                .addSheetItem(getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                requestMultiPermission();
                            }
                        }).addSheetItem(getString(R.string.upload_picture_from_xiangce), ActionSheetDialog.SheetItemColor.Blue,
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
        // 显示
        actionSheetDialog.show();
    }

    /**
     * 申请存储权限
     */
    public void requestExternalStoragePermission() {
        // Only storage is requested for the gallery pickers; camera and audio are asked for
        // separately in requestMultiPermission.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_EXTERNAL_STORAGE)
                .permission(
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(permissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                        AndPermission.rationaleDialog(MeetingFileActivity.this, rationale).show();
                    }
                })
                .start();
    }

    public void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * 选择图片后回调
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null result is ignored; otherwise each path becomes a pending entry, compressed if
            // needed, and the whole batch is appended to selectFileInfos before a single prepare
            // request.
            if (resultList != null) {
                final List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                for (PhotoInfo photoInfo : resultList) {
                    String path = photoInfo.getPhotoPath();
                    ProjectFileInfo projectFileInfo = buildProjectFileInfo(path);
                    projectFileInfos.add(projectFileInfo);
                }
                selectFileInfos.addAll(projectFileInfos);
                uploadFiles();


            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(MeetingFileActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Both local paths start as the picked file, and FileExt gets a leading dot, so /sd/a.png
     * gives .png. The random id set here is replaced again in uploadFiles.
     */
    public ProjectFileInfo buildProjectFileInfo(String path) {
        final ProjectFileInfo projectFileInfo = new ProjectFileInfo();
        projectFileInfo.setLocalPath(path);
        projectFileInfo.setLocalOriginalPath(path);
        projectFileInfo.setFileExt("." + RUtils.getFileExt(path));
        projectFileInfo.setId(UUID.randomUUID().toString());
        projectFileInfo.setSourceType(sourceType);
        // Compression is skipped unless this returns 1, so on any other value the original file is
        // uploaded.
        int isCreate = RUtils.CreateFileToSDCard("medical/photo/"); // 图片路径
        // 大于100KB的图片先压缩再上传
        if (RUtils.isImage(projectFileInfo.getFileExt()) && isCreate == 1 && FileSizeUtil.getFileOrFilesSize(path, 2) > 100) {
            // The small copy goes under PHOTO_ROOT, named from the getFileName result plus
            // _small.jpg. Only localPath moves to it, so localOriginalPath still yields the
            // display name used in onGetPrepareEntitySuccess.
            String savePath = PHOTO_ROOT ;
            String fileName = RUtils.getFileName(path);
            fileName = fileName + "_small.jpg";
            savePath = savePath + fileName;
            RUtils.saveImageToJPG(new File(path), new File(savePath), false);
            projectFileInfo.setLocalPath(savePath);
        }
        return projectFileInfo;
    }

    @Override
    public void onGetPrepareEntitySuccess(PrepareEntity prepareEntity) {
        // Copies server metadata onto pending entries by matching each returned row's id to the id
        // that uploadFiles generated; entries without a local path are skipped, and the inner
        // break stops at the first match.
        for (PreparFileInfo preparFileInfo : prepareEntity.getRows()) {
            for (ProjectFileInfo projectFileInfo : selectFileInfos) {
                if (!RUtils.isEmpty(projectFileInfo.getLocalPath()) && preparFileInfo.getId().equals(projectFileInfo.getId())) {
                    projectFileInfo.setFileSourceId(preparFileInfo.getId());
                    projectFileInfo.setFileType(preparFileInfo.getFileType());
                    // The display name comes from the original picked file, not the _small.jpg
                    // copy, joined to the extension the server returned.
                    projectFileInfo.setFileName(RUtils.getFileName(projectFileInfo.getLocalOriginalPath()) + preparFileInfo.getFileExt());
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

        JSONObject jo = null;
        JSONArray newAttachFiles = new JSONArray();
        // The next order value starts at the larger of the row count and the highest existing
        // ItemIndex, then adds 1. Example: three rows with ItemIndex 2, 5 and 1 give max(3, 5) =
        // 5, so two new files get 6 and 7; an empty list starts at 1.
        int ItemIndex = mProjectFileInfos.size();

        /*遍历所有整理项目附件列表*/
        for (ProjectFileInfo fileInfo : mProjectFileInfos)
            /*文件项顺序获取排序为最大*/
            if (fileInfo.getItemIndex() > ItemIndex)
                ItemIndex = fileInfo.getItemIndex();
        try {
            ItemIndex = ItemIndex + 1;

            for (ProjectFileInfo projectFileInfo : selectFileInfos) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FileType", projectFileInfo.getFileType());
                jsonObject.put("SourceType", 300);
                jsonObject.put("SourceId", meetingId);
                jsonObject.put("FileName", projectFileInfo.getFileName());
                jsonObject.put("FileExt", projectFileInfo.getFileExt());
                jsonObject.put("FileSize", projectFileInfo.getFileSize());

                jsonObject.put("ItemIndex", ItemIndex++);

                // Entries with a local path are sent as new records (RecordState 1), tied to the
                // prepared upload by FileSourceId; entries without one are sent by Id with
                // RecordState 2. Every entry built by buildProjectFileInfo has a local path.
                if (!RUtils.isEmpty(projectFileInfo.getLocalPath())) {
                    jsonObject.put("FileSourceId", projectFileInfo.getFileSourceId());
                    jsonObject.put("RecordState", 1);
                } else {
                    jsonObject.put("Id", projectFileInfo.getId());
                    jsonObject.put("RecordState", 2);
                }

                newAttachFiles.put(jsonObject);
            }

            jo = new JSONObject();
            jo.put("Rows", newAttachFiles);

            // On success, addServerFileSuccess clears the pending list and re-fetches; a
            // JSONException skips the request and leaves selectFileInfos as it is.
            serverFileUploadPresenter.addServerFile(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one row with RecordState 2 for the long-pressed file, naming it modfiyfileName plus
     * its current extension; for example, report and .pdf give report.pdf.
     */
    public void updateFileName() {
        JSONObject jo = null;
        JSONArray newAttachFiles = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // Relies on mProjectFileInfo still holding the row that was chosen before the editor
            // opened.
            ProjectFileInfo fileInfo = mProjectFileInfo;

            jsonObject.put("FileType", fileInfo.getFileType());
            jsonObject.put("SourceType", 300);
            jsonObject.put("SourceId", meetingId);
            jsonObject.put("FileName", modfiyfileName + fileInfo.getFileExt());
            jsonObject.put("FileExt", fileInfo.getFileExt());
            jsonObject.put("FileSize", fileInfo.getFileSize());

            jsonObject.put("Id", fileInfo.getId());
            jsonObject.put("RecordState", 2);
            newAttachFiles.put(jsonObject);
            jo = new JSONObject();
            jo.put("Rows", newAttachFiles);

            serverFileUploadPresenter.updateServerFiles(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addServerFileSuccess() {
        // Clearing only here, after the server accepts the rows, keeps the pending entries if an
        // earlier step does not complete.
        selectFileInfos.clear();
        getServerFile();
    }

    @Override
    public void removeServerFileSuccess() {
        getServerFile();
    }

    @Override
    public void updateServerFilesSuccess() {
        // Patches the same object the list shows, so the row updates without a new fetch; the name
        // is rebuilt the same way updateFileName sent it.
        mProjectFileInfo.setFileName(modfiyfileName + mProjectFileInfo.getFileExt());
        projectFilesListAdapter.notifyDataSetChanged();
    }

    /**
     * 准备上传文件
     */
    public void uploadFiles() {
        // An empty selection sends nothing.
        if (selectFileInfos.size() > 0) {
            JSONObject jo = new JSONObject();
            JSONArray ja = new JSONArray();
            try {
                for (ProjectFileInfo projectFileInfo : selectFileInfos) {

                    // Each call gives every entry a fresh id; onGetPrepareEntitySuccess matches
                    // the server rows on this value.
                    projectFileInfo.setId(UUID.randomUUID().toString());

                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("Id", projectFileInfo.getId());
                    // For compressed images this is the _small.jpg copy, so the path, extension
                    // and size all describe the file actually sent.
                    jsonObj.put("FilePath", projectFileInfo.getLocalPath());
                    jsonObj.put("FileExt", "." + RUtils.getFileExt(projectFileInfo.getLocalPath()));
                    jsonObj.put("FileSize", RxFileTool.getFileAllSize(projectFileInfo.getLocalPath()));
                    ja.put(jsonObj);
                }
                jo.put("Rows", ja);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String sourceId;

            // An empty meetingId sends the first company's IDNumber as the source id; otherwise
            // the literal 0 is sent.
            if (RUtils.isEmpty(meetingId))
                sourceId = "" + GlobalData.getInstace().companyInfos.get(0).getIDNumber();
            else
                sourceId = "0";

            serverFileUploadPresenter.prepareUploadServerFileList(sourceType, sourceId, jo);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getServerFile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor changes nothing; MODIFY_FILE reads the new base name from the value
        // extra and sends it with updateFileName.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MODIFY_FILE:
                    modfiyfileName = data.getStringExtra("value");
                    updateFileName();
                    break;
            }
        }
    }
}
