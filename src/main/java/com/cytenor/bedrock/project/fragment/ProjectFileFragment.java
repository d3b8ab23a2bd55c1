package com.cytenor.bedrock.project.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.base.BaseActivity;
import com.cytenor.bedrock.common.base.BaseFragment;
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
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
import com.cytenor.bedrock.project.activity.ProjectFilesActivity;
import com.cytenor.bedrock.project.adapter.FoldersAdapter;
import com.cytenor.bedrock.project.listener.FoldersAdapterListener;
import com.cytenor.bedrock.project.listener.GetSetProjectHomeFragmentInterface;
import com.cytenor.bedrock.project.presenter.ProjectFileSharePresenter;
import com.cytenor.bedrock.project.presenter.StoragePresenter;
import com.cytenor.bedrock.project.view.StorageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectFileFragment extends BaseFragment implements
        OnRefreshListener, OnRefreshLoadmoreListener, View.OnClickListener, StorageView, FoldersAdapterListener, GetSetProjectHomeFragmentInterface
{

    /**
     * Values for tip_way: with WX_TIP the tip methods call sendWXFileTip, and with ANTERROOM_TIP
     * they open screen "344" with the tip way, file type, item and project id as extras.
     */
    public static final int ANTERROOM_TIP = 1;
    public static final int WX_TIP = 2;
    /**
     * Host fragment that owns the refresh layout; it is set through setProjectHomeFragment and
     * null-checked before its mRefreshLayout is finished after a reload or a load-more.
     */
    ProjectHomeFragment projectHomeFragment;
    private static final int CAMERA_IMAGE = 10;
    private static final int PHOTO_IMAGE = 20;
    /**
     * Static, so the upload queue is shared by every instance of this fragment and outlives any
     * one of them; uploadPhotoList takes its batches from the front of it.
     */
    private static List<PhotoInfo> allPhotoInfoList = new ArrayList<>();
    private RecyclerView folderList;
    /**
     * Adapter over folderInfos; it receives the same list instance, so changes to folderInfos show
     * up after a notify call.
     */
    private FoldersAdapter flodersAdapter;
    private ProjectFileSharePresenter projectFileSharePresenter;
    /**
     * Target of the last modify or delete request; onDeleteFileSuccess, onModifyFolderSuccess and
     * the MODIFY_FOLDER and MODIFY_FILE results all read it, so it has to be set before the
     * presenter or the edit screen is started.
     */
    private FolderInfo deleteFolder;
    /**
     * Request code handed to GalleryFinal.openGalleryMuti for multi-selection; results come back
     * through mOnHanlderResultCallback, not onActivityResult.
     */
    private final int REQUEST_CODE_GALLERY = 1001;
    private FunctionConfig functionConfig;
    /**
     * One builder is kept for the fragment's lifetime, so createFunctionConfig and
     * createFunctionConfigVideo reapply their settings to the same builder each time.
     */
    FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();

    public Uri uri;
    private StorageInfo storageInfo;
    private IWXAPI wxapi;
    private StoragePresenter storagePresenter;
    /**
     * Chooses the picker config once storage permission is granted: 1 builds the image config and
     * 2 the video config.
     */
    private int selectType = 1;
    private int selectImageType;
    /**
     * First entry of the last folder list received; it is null until the first onGetFolderSuccess,
     * and its share mode decides which menu items appear while its id and storage id address
     * folder creation and uploads.
     */
    private FolderInfo rootFolder;
    /**
     * Local cache root; setupView extends it with the user id and project id, e.g. user 7 and
     * project "p1" give <external storage>/medical/file/7/p1/. It ends in a separator because
     * localFilePath appends file names to it directly.
     */
    private String PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath()+"/medical/file/";
    private String photo_name = "";
    /**
     * Kept as one instance for the adapter's whole life; onGetFolderSuccess clears and refills it
     * instead of replacing it.
     */
    private ArrayList<FolderInfo> folderInfos;
    private boolean firstLoading = true;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the fragment; UI work from the download listener and the list reload goes through
     * it.
     */
    private Handler handler = new Handler();
    public static final int UPLOAD_VIDEO =      7;
    public static final int FOR_START_CAMERA =  2;
    /**
     * Request codes checked in onActivityResult: PHOTO_REFRESH after the photo viewer,
     * CREATE_NEW_FOLDER, MODIFY_FOLDER and MODIFY_FILE after the name editor.
     */
    public static final int PHOTO_REFRESH =  3;
    public static final int CREATE_NEW_FOLDER = 4;
    public static final int MODIFY_FOLDER = 5;
    public static final int MODIFY_FILE = 6;

    private ProjectInfo projectInfo;
    private String projectId = "";
    /**
     * Set to true when the user asks to preview a file that is not cached yet; the download
     * success handler opens the image viewer only while it is true and clears it afterwards.
     */
    private boolean display_photo_click = false;
    private int tip_way = ANTERROOM_TIP;
    /**
     * Sent as the "fileType" extra of a tip: sendFolderFriendTip sets 1 and sendFileFriendTip sets
     * 2.
     */
    private int file_type = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_project_file, container , false);
    }

    @Override
    protected void setupPresenter()
    {
        // The presenter gets this fragment as its StorageView, so its results arrive in the on...
        // callbacks below.
        storagePresenter = new StoragePresenter(this);
    }

    @Override
    protected void setupView()
    {
        // A missing storage permission only shows a toast and requests it; setup goes on either
        // way. Because the request goes through ActivityCompat with the activity, the answer for
        // code 0x01 reaches the activity's permission callback, not this fragment.
        if(!RUtils.hasExternalStoragePermission(getActivity()))
        {
            RxToast.showToast(getString(R.string.open_permission_storage));

            int hasStoragePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasStoragePermission != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x01);

        }
        // The "ProjectId" argument is required; getArguments() must not be null here.
        projectId = getArguments().getString("ProjectId");
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        folderList = (RecyclerView) getView().findViewById(R.id.folders);
        folderList.setLayoutManager(new LinearLayoutManager(getContext()));
        folderList.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        folderList.setItemAnimator(new DefaultItemAnimator());
        projectId = getArguments().getString("ProjectId");
        // Gives each user and project its own cache folder, so the same file name in two projects
        // does not share one cached copy.
        PHOTO_ROOT = Environment.getExternalStorageDirectory().getPath()+"/medical/file/" + GlobalData.getInstace().user.getId() +"/"+ projectId +"/";
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        flodersAdapter = new FoldersAdapter(getContext());
        // A list that already exists is kept, so data loaded earlier stays in place when the view
        // is rebuilt.
        if(folderInfos == null)
            folderInfos = new ArrayList<>();
        flodersAdapter.isActivity = false;

        flodersAdapter.setFolderInfos(folderInfos);
        flodersAdapter.setFoldersAdapterListener(this);
        flodersAdapter.setProjectInfo(projectInfo);
        folderList.setAdapter(flodersAdapter);

        // Starts the first load; the adapter stays empty until onGetFolderSuccess fills
        // folderInfos.
        refreshList();
    }

    /**
     * Reloads the project from GlobalData each time so the adapter sees its current state. When
     * the id is unknown nothing is requested, so no folder callback follows.
     */
    public void refreshList()
    {
        projectInfo = GlobalData.getInstace().getProjectInfoById(projectId);
        if (projectInfo != null)
        {
            flodersAdapter.setProjectInfo(projectInfo);
            storagePresenter.getProjectFolderAll(projectId);
        }
    }

    @Override
    public void setupClick()
    {
    }

    @Override
    protected void setupData()
    {
    }


    /**
     * Delegates to the base class; the download paths call it from runnables posted on handler
     * once a transfer ends or is refused.
     */
    @Override
    public void hideProgressDialog()
    {
        super.hideProgressDialog();
    }

    @Override
    public void onClick(View v)
    {
    }

    /**
     * Builds the item menu. Item type 2 is treated as a file, anything else as a folder. For
     * folders the root share mode picks the items: -1 offers modify, delete, tip and share
     * settings, 2 drops the share settings, and any other mode gets only the tip dialog.
     * rootFolder must already be loaded.
     */
    @Override
    public void onDeleteFriendListener(final FolderInfo folderInfo, int position)
    {
        if(folderInfo.getItemType() == 2)
        {
            showFileShareDialog(folderInfo);
        }
        else
        {
            if(rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2)
            {
                String[] items = null;
                if(rootFolder.getShareMode() == -1)
                    items = new String[]{getString(R.string.modify), getString(R.string.delete), getString(R.string.anterroom_tip), getString(R.string.set_share)};
                else
                    items = new String[]{getString(R.string.modify), getString(R.string.delete), getString(R.string.anterroom_tip)};

                AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), 3)
                        .setItems(items, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // which indexes the items array, so case 3 can only be chosen when
                                // the four-item list for share mode -1 was built.
                                switch (which)
                                {
                                    case 0:
                                    {
                                        modifyFolder(folderInfo);
                                        break;
                                    }
                                    case 1:
                                    {
                                        deleteFolder(folderInfo);
                                        break;
                                    }
                                    case 2:
                                    {
                                        tip_way = ANTERROOM_TIP;
                                        sendFolderFriendTip(folderInfo);
                                        break;
                                    }
                                    case 3://设置共享方式
                                    {
                                        Intent intent = new Intent();
                                        intent.putExtra("ProjectId", projectId);
                                        intent.putExtra("folderInfo", folderInfo);
                                        // Opens screen "338" with the project id and the folder so
                                        // its share setting can be edited there.
                                        switchToActivity("338", intent);
                                        break;
                                    }
                                }
                                // Each choice closes the dialog; cancelling by touch outside also
                                // closes it, since the dialog is cancelable.
                                dialog.dismiss();
                            }
                        }).setCancelable(true).create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
            else
            {
                showFolderShareDialog(folderInfo);
            }
        }

    }

    /**
     * Folder variant of the tip: fileType 1 tells the receiving screen that a folder is meant.
     * projectInfo must be loaded because its id is sent.
     */
    private void sendFolderFriendTip(FolderInfo folderInfo)
    {
        if(tip_way == WX_TIP)
        {
            sendWXFileTip(projectInfo, folderInfo, getContext());
        }
        else
        {
            file_type = 1;
            Intent intent = new Intent();
            intent.putExtra("tipWay", tip_way);
            intent.putExtra("fileType", file_type);
            intent.putExtra("folderInfo", folderInfo);
            intent.putExtra("projectId", projectInfo.getId());
            switchToActivity("344", intent);
        }
    }
    /**
     * Menu for folders when the root's share mode allows no edits; its one item sends the tip.
     */
    private void showFolderShareDialog(final FolderInfo folderInfo)
    {
        String[] items = new String[]{getString(R.string.anterroom_tip)};


        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), 3)
                .setItems(items, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            case 0:
                            {
                                tip_way = ANTERROOM_TIP;
                                sendFolderFriendTip(folderInfo);
                                break;
                            }
                        }
                        dialog.dismiss();
                    }
                }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * File menu with the same share-mode rule as folders. Because the list changes, index 0 means
     * modify in editable modes but tip otherwise, index 1 exists only in editable modes, and index
     * 2 is the tip in editable modes.
     */
    private void showFileShareDialog(final FolderInfo folderInfo)
    {
        String[] items = null;

        if(rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2)
        {
            items = new String[]{getString(R.string.modify), getString(R.string.delete), getString(R.string.anterroom_tip)};

        }
        else
            items = new String[]{getString(R.string.anterroom_tip)};


        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), 3)
                .setItems(items, new DialogInterface.OnClickListener()
                { public void onClick(DialogInterface dialog, int which)
                    {
                        switch (which)
                        {
                            case 0:
                            {
                                // The share mode is checked again so that index 0 runs the action
                                // that is actually shown at that position.
                                if(rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2)
                                    modifyFolder(folderInfo);
                                else
                                {
                                    tip_way = ANTERROOM_TIP;
                                    sendFileFriendTip(folderInfo);
                                }
                                break;
                            }
                            case 1:
                            {
                                if(rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2)
                                    deleteFolder(folderInfo);
                                break;
                            }
                            case 2:
                            {
                                tip_way = ANTERROOM_TIP;
                                sendFileFriendTip(folderInfo);
                                break;
                            }
                        }
                        dialog.dismiss();
                    }
                }).setCancelable(true).create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
    /**
     * File variant of sendFolderFriendTip: same extras and same screen, with fileType 2.
     */
    private void sendFileFriendTip(FolderInfo folderInfo)
    {
        if(tip_way == WX_TIP)
        {
            sendWXFileTip(projectInfo, folderInfo, getContext());
        }
        else
        {
            file_type = 2;
            Intent intent = new Intent();
            intent.putExtra("tipWay", tip_way);
            intent.putExtra("fileType", file_type);
            intent.putExtra("folderInfo", folderInfo);
            intent.putExtra("projectId", projectInfo.getId());
            switchToActivity("344", intent);
        }
    }

    /**
     * Fills the resource template with the project name, a path of the project name, a single
     * backslash and the item name, and the user's nickname. For example, project "Alpha" and file
     * "a.pdf" give the path "Alpha\a.pdf". When RUtils.isWeixinAvilible returns false, a toast
     * asks the user to install the app.
     */
    public void sendWXFileTip( ProjectInfo projectInfo, FolderInfo folderInfo, Context context)
    {
        String notifyContent = getString(R.string.unread_file_xcwxmessage);
        String fileName = "";
        // Files use their file name and folders their folder name, the same item-type rule the
        // menus use.
        if(folderInfo.getItemType() == 2)
            fileName = folderInfo.getFileName();
        else
            fileName = folderInfo.getFolderName();
        notifyContent = String.format(notifyContent, projectInfo.getName(), (projectInfo.getName()) + "\\" + fileName, GlobalData.getInstace().user.getNickName());
        if(! RUtils.isWeixinAvilible(context))
            RxToast.showToast(getString(R.string.install_weixin));
    }

    /**
     * Stores the target in deleteFolder, which the result handler reads, and opens editor "324"
     * with a key name, a label and the current value. Folders return under MODIFY_FOLDER. Files
     * show the name from RUtils.getFileName and return under MODIFY_FILE, where the extension is
     * added again.
     */
    public void modifyFolder(FolderInfo folderInfo)
    {
        deleteFolder = folderInfo;
        Intent intent = new Intent();

        if(deleteFolder.getItemType() == 1)
        {
            intent.putExtra("keyname", "modify_folder");
            intent.putExtra("keydesc", getString(R.string.folder_name));
            intent.putExtra("value", deleteFolder.getFolderName());
            switchToActivityForResult("324", intent, MODIFY_FOLDER);
        }
        else
        {
            intent.putExtra("keyname", "modify_file");
            intent.putExtra("keydesc", getString(R.string.file_name));
            intent.putExtra("value", RUtils.getFileName(deleteFolder.getFileName()));
            switchToActivityForResult("324", intent, MODIFY_FILE);
        }
    }

    /**
     * The item is removed from the list only in onDeleteFileSuccess, which finds it through
     * deleteFolder; a failed delete leaves the list unchanged.
     */
    public void deleteFolder(FolderInfo folderInfo)
    {
        deleteFolder = folderInfo;
        storagePresenter.deleteFile(folderInfo);
    }

    /**
     * Opens a tapped item. A folder opens ProjectFilesActivity with the cache root. A file without
     * a local path is downloaded first, with a warning on a non-Wi-Fi network. A cached image
     * opens the swipeable viewer, and any other cached file opens PreviewFileActivity.
     */
    @Override
    public void onDisplayFriendInfoListener(FolderInfo folderInfo)
    {
        if(folderInfo.getItemType() == 1)
        {
            // The child screen receives the same cache root, so it resolves cached files under the
            // same user and project folder.
            folderInfo.setLocalRootPath(PHOTO_ROOT);
            Intent intent = new Intent(getActivity(), ProjectFilesActivity.class);
            intent.putExtra("rootfolder", folderInfo);
            intent.putExtra("ProjectId", projectId);
            switchToActivity("336", intent);
        }
        else
        {
            final List<FolderInfo> preViewfolderInfos = new ArrayList<>();
            preViewfolderInfos.add(folderInfo);

            // An empty local path means needDownLoad never found a cached copy newer than the
            // server timestamp.
            if(RUtils.isEmpty(folderInfo.getLocalPath()))
            {
                // The "gsm_tip" preference defaults to true; the "next_no_tip" button stores
                // false, so later downloads off Wi-Fi skip this dialog. The neutral cancel button
                // does nothing.
                Boolean gsm_tip = (Boolean) SharedPreferencesHelper.getInstance().getData("gsm_tip", true);
                if(! RxNetTool.isWifi(getActivity()) && gsm_tip)
                {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.warm_tips)
                            .setMessage(R.string.whether_gsm_download_tip)
                            .setNeutralButton(R.string.cancel, null)
                            .setNegativeButton(R.string.next_no_tip, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Marks the download as user-requested so the success handler
                                    // opens the preview instead of only refreshing rows.
                                    display_photo_click = true;
                                    SharedPreferencesHelper.getInstance().saveData("gsm_tip", false);

                                    downLoadFile(preViewfolderInfos);
                                }
                            }).setPositiveButton(R.string.go_on_down, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    display_photo_click = true;
                                    downLoadFile(preViewfolderInfos);
                                }
                            }).setCancelable(true).create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
                else
                {
                    display_photo_click = true;
                    downLoadFile(preViewfolderInfos);
                }
            }
            else
            {
                final String ext = folderInfo.getFileExt();
                if(RUtils.isImage(ext))
                {
                    // The viewer gets every image in folderInfos in list order, and the start
                    // position is that of the tapped item. For example, [a.jpg, b.pdf, c.png] with
                    // c.png tapped gives two entries and position 1.
                    List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                    int positon = 0;
                    for (FolderInfo folderInfo1 :
                            folderInfos)
                    {
                        if(RUtils.isImage(folderInfo1.getFileExt()))
                        {
                            ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                            // Uncached entries carry their FolderInfo, cached ones only their
                            // local path; both get the preview as thumbnail.
                            if(RUtils.isEmpty(folderInfo1.getLocalPath()))
                                projectFileInfo.setFolderInfo(folderInfo1);
                            else
                                projectFileInfo.setLocalPath(folderInfo1.getLocalPath());
                            projectFileInfo.setThumbPath(folderInfo1.getFilePreview());
                            projectFileInfo.setFileExt(ext);
                            projectFileInfos.add(projectFileInfo);
                            // Matching is by reference, so the tapped object must be the instance
                            // held in folderInfos; otherwise the position stays 0.
                            if(folderInfo1 == folderInfo)
                                positon = projectFileInfos.indexOf(projectFileInfo);
                        }
                    }
                    Intent intent = new Intent(getActivity(), PhotoServicePreviewActivity.class);
                    intent.putExtra("photo_list", (Serializable) projectFileInfos);
                    intent.putExtra("current_position", positon);
                    intent.putExtra("no_edit", true);
                    intent.putExtra("from_project_file", true);
                    intent.putExtra("thumbnail_width", -1);
                    // PHOTO_REFRESH makes onActivityResult check every item against the cache
                    // again when the viewer returns RESULT_OK.
                    startActivityForResult(intent, PHOTO_REFRESH);
                }
                else
                {
                    // Other file types open in PreviewFileActivity with their cached path, and no
                    // result is expected.
                    Intent intent = new Intent(getActivity(), PreviewFileActivity.class);
                    intent.putExtra("ext", ext);
                    intent.putExtra("path", folderInfo.getLocalPath());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreateFileListener()
    {
        createFile();
    }

    /**
     * Builds the body {"EntityName":"RCloudFile","Rows":[{"Id":…,"RootType":…}]} with one row per
     * item and hands it, with the items, to the presenter; the transfer itself runs in
     * onPrepareDownload.
     */
    public void downLoadFile(List<FolderInfo> folderInfos)
    {
        JSONArray jsonArray = new JSONArray();
        try
        {
            for (FolderInfo folderInfo: folderInfos
                    )
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Id", folderInfo.getId());
                jsonObject.put("RootType", folderInfo.getRootType());
                jsonArray.put(jsonObject);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EntityName", "RCloudFile");
            jsonObject.put("Rows", jsonArray);

            storagePresenter.prepareDownloadFileList(folderInfos, jsonObject);
        } catch (JSONException e)
        {
            // If a put throws, the exception is only printed and no download request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onGetFolderSuccess(ArrayList<FolderInfo> folderInfoArrayList)
    {
        // The list must not be empty: its first entry is taken as the root and removed, so only
        // the root's children are shown.
        rootFolder = folderInfoArrayList.get(0);
        folderInfoArrayList.remove(rootFolder);
        flodersAdapter.setRootFolder(rootFolder);

        // Clearing and refilling the same instance keeps the adapter, which holds this list, in
        // step without setting it again.
        folderInfos.clear();
        if(folderInfoArrayList != null && folderInfoArrayList.size() > 0)
            folderInfos.addAll(folderInfoArrayList);
        if (handler != null)
        {
            // On the handler thread each item gets the cache root, and needDownLoad records the
            // local path of every fresh cached copy before the rows are redrawn.
            handler.post(new Runnable()
            {
                public void run()
                {
                    List<FolderInfo> imageFolders = new ArrayList<FolderInfo>();

                    for (final FolderInfo folderInfo : folderInfos)
                    {
                        folderInfo.setLocalRootPath(PHOTO_ROOT);
                        boolean needDownLoad = needDownLoad(folderInfo);
                        if(RUtils.isImage(folderInfo.getFileExt()) && needDownLoad)
                            imageFolders.add(folderInfo);
                    }
                    if(imageFolders.size() > 0)
                    {
                    }
                    flodersAdapter.notifyDataSetChanged();
                    // The refresh layout is finished only when the host fragment is set and
                    // firstLoading is false at the moment the runnable runs.
                    if(! firstLoading && projectHomeFragment != null)
                    {
                        projectHomeFragment.mRefreshLayout.finishRefresh();
                    }
                }
            });
        }
        // Cleared after the runnable is posted; the runnable reads the field when it runs, not
        // when it was posted.
        firstLoading = false;
    }

    private boolean needDownLoad(FolderInfo folderInfo)
    {
        boolean needDownLoad = false;
        String lastModifyDate = RUtils.filerEmpty(folderInfo.getLastModifyDate());
        lastModifyDate = lastModifyDate.replace("@Date@", "");
        lastModifyDate = RUtils.filerEmpty(lastModifyDate);
        if (lastModifyDate.isEmpty())
            lastModifyDate = "0";
        long lastModifyDateTime = Long.parseLong(lastModifyDate);

        // A name that resolves outside the cache root gets no path, counts as needing a download
        // and never gets a local path.
        String finalfile_path = localFilePath(folderInfo.getLocalRootPath(), folderInfo.getFileName());
        if (finalfile_path == null)
            return true;
        File newFilePath = new File(finalfile_path);
        if (!newFilePath.exists())
            needDownLoad = true;
        else
        {
            long newFileTime = newFilePath.lastModified();
            // Equal times count as stale, which is why a finished download has its mtime set one
            // past the server timestamp.
            if (newFileTime <= lastModifyDateTime)
                needDownLoad = true;
            else
                folderInfo.setLocalPath(finalfile_path);
        }
        return needDownLoad;
    }

    /**
     * Joins root and name by plain concatenation, so the root must end with a separator, and
     * accepts the result only if its canonical form lies under the canonical root. For example,
     * "a.jpg" under ".../p1/" is accepted, while "../x.jpg" resolves to ".../7/x.jpg" and gives
     * null. An empty name resolves to the root itself and also gives null, as does an IOException.
     */
    private String localFilePath(String rootPath, String fileName)
    {
        String path = rootPath + fileName;
        try
        {
            String base = new File(rootPath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A canonical root that already ends in a separator, such as "/", is used as is, so
            // the prefix test never needs a doubled separator.
            if (target.startsWith(base.endsWith(File.separator) ? base : base + File.separator))
                return path;
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Nothing to do at this step; the list is reloaded only after onUpLoadFileSuccess.
     */
    @Override
    public void onPrepareUploadSuccess()
    {

    }

    /**
     * Keeps the upload chain going: while photos are queued the next batch goes out, and once the
     * queue is empty the list is reloaded, unless the host activity is destroyed. The host must be
     * a BaseActivity for the cast.
     */
    @Override
    public void onUpLoadFileSuccess()
    {
        if(allPhotoInfoList.size() > 0)
        {
            uploadPhotoList();
        }
        else
        {
            if (! ((BaseActivity)getActivity()).isDestroyed())
                refreshList();
        }
    }

    /**
     * Downloads one file from the bucket and path given by the presenter into the cache under
     * PHOTO_ROOT, then shows or previews it; every UI step in the listener is posted through
     * handler.
     */
    @Override
    public void onPrepareDownload(String bucket, String FilePath, FolderInfo folderInfo)
    {
        if(folderInfo != null)
        {
            final String ext = folderInfo.getFileExt();
            String url = FilePath;
            // The target is built from PHOTO_ROOT, not from the item's own localRootPath, so the
            // file always lands in this project's cache folder.
            final String finalfile_path = localFilePath(PHOTO_ROOT, folderInfo.getFileName());
            // A rejected name ends the request without a transfer, and only the progress dialog is
            // closed.
            if (finalfile_path == null)
            {
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        hideProgressDialog();
                    }
                });
                return;
            }
            CosXmlResultListener cosXmlResultListener = new CosXmlResultListener()
            {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult)
                {
                    // Reads the downloaded file's mtime and parses the server timestamp the same
                    // way needDownLoad does, so both checks agree on what counts as fresh.
                    String file_path = finalfile_path;
                    File srcFilePath = new File(file_path);
                    long time = srcFilePath.lastModified();

                    String lastModifyDate = RUtils.filerEmpty(folderInfo.getLastModifyDate());
                    lastModifyDate = lastModifyDate.replace("@Date@", "");
                    lastModifyDate = RUtils.filerEmpty(lastModifyDate);
                    if (lastModifyDate.isEmpty())
                        lastModifyDate = "0";
                    long lastModifyDateTime = Long.parseLong(lastModifyDate);

                    // A file whose mtime is not later than the server timestamp would be judged
                    // stale again by needDownLoad. So its mtime is moved just past that timestamp;
                    // only if that fails is it deleted and the whole download requested again.
                    if (lastModifyDateTime >= time && !srcFilePath.setLastModified(lastModifyDateTime + 1))
                    {
                        srcFilePath.delete();
                        onPrepareDownload(bucket, FilePath, folderInfo);
                    }
                    else
                    {
                        //保存到缓存文件里
                        File newFilePath = new File(finalfile_path);
                        if (!newFilePath.exists())
                            RUtils.copyfile(srcFilePath, newFilePath, true);
                        else
                        {
                            long newFileTime = newFilePath.lastModified();
                            if (newFileTime <= lastModifyDateTime)
                                RUtils.copyfile(srcFilePath, newFilePath, true);
                        }
                        // Recording the local path lets later taps preview the file directly and
                        // lets the adapter show it as cached.
                        folderInfo.setLocalPath(finalfile_path);
                        handler.post(new Runnable()
                        {
                            public void run()
                            {
                                hideProgressDialog();
                                // Non-image files always open PreviewFileActivity after download;
                                // images open the viewer only when a tap started the download, and
                                // otherwise the rows are only redrawn.
                                if(! RUtils.isImage(ext))
                                {
                                    display_photo_click = false;
                                    Intent intent = new Intent(getActivity(), PreviewFileActivity.class);
                                    intent.putExtra("ext", ext);
                                    intent.putExtra("path", finalfile_path);
                                    startActivity(intent);
                                }
                                else
                                {
                                    if (display_photo_click)
                                    {
                                        display_photo_click = false;
                                        // Builds the same viewer list as
                                        // onDisplayFriendInfoListener, now with the new file's
                                        // local path included.
                                        List<ProjectFileInfo> projectFileInfos = new ArrayList<>();
                                        int positon = 0;
                                        for (FolderInfo folderInfo1 :
                                                folderInfos)
                                        {
                                            if(RUtils.isImage(folderInfo1.getFileExt()))
                                            {
                                                ProjectFileInfo projectFileInfo = new ProjectFileInfo();
                                                if(RUtils.isEmpty(folderInfo1.getLocalPath()))
                                                    projectFileInfo.setFolderInfo(folderInfo1);
                                                else
                                                    projectFileInfo.setLocalPath(folderInfo1.getLocalPath());
                                                projectFileInfo.setFileExt(ext);
                                                projectFileInfo.setThumbPath(folderInfo1.getFilePreview());
                                                projectFileInfos.add(projectFileInfo);
                                                if (folderInfo1 == folderInfo)
                                                    positon = projectFileInfos.indexOf(projectFileInfo);
                                            }
                                        }
                                        Intent intent = new Intent(getActivity(), PhotoServicePreviewActivity.class);
                                        intent.putExtra("photo_list", (Serializable) projectFileInfos);
                                        intent.putExtra("current_position", positon);
                                        intent.putExtra("no_edit", true);
                                        intent.putExtra("from_project_file", true);
                                        intent.putExtra("thumbnail_width", -1);

                                        startActivityForResult(intent, PHOTO_REFRESH);
                                    }
                                    // Rows are redrawn whether or not the viewer opened, so the
                                    // newly cached image appears in the list.
                                    flodersAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }

                // On failure only the progress dialog is closed; there is no retry, and the item
                // keeps its empty local path.
                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1)
                {
                    handler.post(new Runnable()
                    {
                        public void run()
                        {
                            hideProgressDialog();
                        }
                    });
                }
            };
            // The listener holds finalfile_path, folderInfo and ext, so each callback works on the
            // file it was started for.
            RTUploadManagerService.getInstance().download(bucket, url, finalfile_path, cosXmlResultListener);
        }

    }

    /**
     * The adapter may show more rows than folderInfos holds; in that case the removed row's
     * position is shifted by one. For example, 5 rows, 4 items and the target at index 2 remove
     * row 3. The range notify then rebinds every row from that position on.
     */
    @Override
    public void onDeleteFileSuccess()
    {
        int count = flodersAdapter.getItemCount();
        int position = folderInfos.indexOf(deleteFolder);
        if(folderInfos.size() < count)
            position = position + 1;
        folderInfos.remove(deleteFolder);
        flodersAdapter.notifyItemRemoved(position);
        flodersAdapter.notifyItemRangeChanged(position, count);
    }

    @Override
    public void onGetStorageSuccess(StorageInfo storageInfo)
    {
        // Stored for later use; nothing else in this fragment changes it.
        this.storageInfo = storageInfo;
    }

    @Override
    public void onCreateFolderSuccess()
    {
        // A new folder is shown only after the full reload from the server.
        refreshList();
    }

    /**
     * Renames the stored target in place so the change shows at once, then reloads to take the
     * server's state. Item type 1 changes the folder name, any other type the file name.
     */
    @Override
    public void onModifyFolderSuccess(String name)
    {
        if(deleteFolder.getItemType() == 1)
            deleteFolder.setFolderName(name);
        else
            deleteFolder.setFileName(name);
        flodersAdapter.notifyDataSetChanged();
        refreshList();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are dispatched by request code; a result code of 103 instead
        // opens the settings dialog with request code 30, whose return lands in case 30.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case PHOTO_REFRESH:
                {
                    // Runs needDownLoad for every item again so that files the viewer has since
                    // cached get their local path, and redraws the list after each item.
                    for (final FolderInfo folderInfo : folderInfos)
                    {
                        needDownLoad(folderInfo);
                        flodersAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case CREATE_NEW_FOLDER:
                {
                    String folderName =  data.getStringExtra("value");
                    // The new folder is created under the root folder's storage and id;
                    // onCreateFolderSuccess then reloads the list.
                    storagePresenter.addFolder(rootFolder.getStorageId(), rootFolder.getId(), folderName);
                    break;
                }
                case MODIFY_FOLDER:
                {
                    String modfiyfolderName =  data.getStringExtra("value");
                    // Folder names are sent exactly as they were typed in the editor.
                    storagePresenter.modifyFile(deleteFolder, modfiyfolderName);
                    break;
                }
                case MODIFY_FILE :
                {
                    String modfiyfileName =  data.getStringExtra("value");
                    // The editor handled only the base name, so the stored extension is added
                    // again; "v2" with extension "pdf" is saved as "v2.pdf".
                    storagePresenter.modifyFile(deleteFolder, modfiyfileName + "." + deleteFolder.getFileExt());
                    break;
                }

                case 30:
                {
                    Log.d("TAG", "onActivityResult: 从设置回来了");
                    break;
                }

            }
        }
        else if(resultCode == 103)
        {
            AndPermission.defaultSettingDialog(getActivity(), 30)
                    .setTitle(getString(R.string.request_permission_fail))
                    .setMessage(getString(R.string.no_camera_storage_permission_message))
                    .setPositiveButton(getString(R.string.go_setting))
                    .show();

            Toast.makeText(getActivity(), getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picker config for images: up to 100 selections, no camera button, preview enabled.
     */
    private void createFunctionConfig()
    {
        functionConfigBuilder.setMutiSelectMaxSize(100).setEnableCamera(false).setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
    }

    /**
     * Same settings as the image config, with media type 2 set on the built config instead of
     * through the builder.
     */
    private void createFunctionConfigVideo()
    {
        functionConfigBuilder.setMutiSelectMaxSize(100).setEnableCamera(false).setEnablePreview(true);
        functionConfig = functionConfigBuilder.build();
        functionConfig.setMediaType(2);
    }

    /**
     * Action sheet whose only item, "create new folder", is added only when rootFolder is loaded
     * and its share mode is -1 or 2; that item opens editor "324" under CREATE_NEW_FOLDER.
     */
    public void createFile()
    {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity()).builder();
        if(rootFolder != null && (rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2))
            actionSheetDialog.addSheetItem(getString(R.string.create_new_folder), ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener()
                    {
                        @Override
                        public void onClick(int which)
                        {
                            Intent intent = new Intent();
                            intent.putExtra("keyname", "create_new_folder");
                            intent.putExtra("keydesc", getString(R.string.create_new_folder));
                            intent.putExtra("value", getString(R.string.create_new_folder));
                            switchToActivityForResult("324", intent, CREATE_NEW_FOLDER);
                        }
                    });

        actionSheetDialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Formats the current time as an underscore, an eight-digit date, another underscore and a
     * six-digit time of day; java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it.
     */
    private String getFileName()
    {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }

    /**
     * Request codes that permissionListener uses to tell the storage-only request from the
     * camera-and-storage request.
     */
    private final int REQUEST_CODE_PERMISSION_STORAGE = 50;
    private final int REQUEST_CODE_PERMISSION_MULTI = 20;
    /**
     * Asks for write access only; on success permissionListener opens the picker chosen by
     * selectType.
     */
    private void requestExternalStoragePermission()
    {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener()
                {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale)
                    {
                        AndPermission.rationaleDialog(getActivity(), rationale).show();
                    }
                })
                .start();
    }

    /**
     * Asks for camera and storage together; on success permissionListener starts the camera.
     */
    private void requestMultiPermission()
    {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_MULTI)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(permissionListener)
                .rationale(new RationaleListener()
                {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale)
                    {
                        AndPermission.rationaleDialog(getActivity(), rationale).show();
                    }
                })
                .start();
    }

    /**
     * Success still checks the granted list with hasPermission; if that check fails, the same
     * settings dialog (request code 30) and toast as a refusal are shown. Failure shows them only
     * while the denied permissions are still missing.
     */
    private PermissionListener permissionListener = new PermissionListener()
    {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions)
        {
            switch (requestCode)
            {
                case REQUEST_CODE_PERMISSION_MULTI:
                {
                    if (AndPermission.hasPermission(getActivity(), grantPermissions))
                    {
                        startCamera();
                    }
                    else
                    {
                        AndPermission.defaultSettingDialog(getActivity(), 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();

                        Toast.makeText(getActivity(), getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case REQUEST_CODE_PERMISSION_STORAGE:
                {
                    if (AndPermission.hasPermission(getActivity(), grantPermissions))
                    {
                        if (selectType == 1)
                        {
                            createFunctionConfig();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }
                        else if (selectType == 2)
                        {
                            createFunctionConfigVideo();
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                        }
                    }
                    else
                    {
                        AndPermission.defaultSettingDialog(getActivity(), 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();

                        Toast.makeText(getActivity(), getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }


        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions)
        {
            switch (requestCode)
            {
                case REQUEST_CODE_PERMISSION_MULTI:
                {
                    if (!AndPermission.hasPermission(getActivity(), deniedPermissions))
                    {
                        AndPermission.defaultSettingDialog(getActivity(), 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_camera_storage_permission_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();

                        Toast.makeText(getActivity(), getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case REQUEST_CODE_PERMISSION_STORAGE:
                {
                    if (!AndPermission.hasPermission(getActivity(), deniedPermissions))
                    {
                        AndPermission.defaultSettingDialog(getActivity(), 30)
                                .setTitle(getString(R.string.request_permission_fail))
                                .setMessage(getString(R.string.no_write_external_storage_message))
                                .setPositiveButton(getString(R.string.go_setting))
                                .show();

                        Toast.makeText(getActivity(), getString(R.string.no_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Camera results reach the same callback as picker results, registered through
     * MessageEventHelper, so both end up in the upload queue; the limit of 100 is stored in
     * GlobalData before the camera opens.
     */
    public void startCamera()
    {
        MessageEventHelper.getInstance().setGaleryFinalCallback(mOnHanlderResultCallback);

        GlobalData.getInstace().setLimitSize(100);
        startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);
    }


    /**
     * Picker and camera results join the static queue, and each result starts a batch. So photos
     * left in the queue by a chain that stopped on a failed request go too, and a chain still
     * running takes from the same queue.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback()
    {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList)
        {
            // A null result list is ignored, and nothing is queued or uploaded.
            if (resultList != null)
            {
                allPhotoInfoList.addAll(resultList);
                uploadPhotoList();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg)
        {
            // Picker errors are only shown as a toast; the queue is left as it was.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends the next batch from the queue. For example, 5 queued photos go out as 2, 2 and 1, each
     * batch after the previous onUpLoadFileSuccess. Each row carries the extension, name, size,
     * source path, SHA-1 hash and, for images, NeedPreview.
     */
    public void uploadPhotoList()
    {
        // An empty queue sends nothing, which ends the chain.
        if(allPhotoInfoList.size() == 0)
            return;

        try
        {
            JSONObject jsonObjectRoot = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            // Upload at most two photos per batch; the rest follow in onUpLoadFileSuccess
            List<PhotoInfo> dealPhotoInfos = new ArrayList<>();
            if(allPhotoInfoList.size() == 1)
                dealPhotoInfos.addAll(allPhotoInfoList);
            else
            {
                dealPhotoInfos.add(allPhotoInfoList.get(0));
                dealPhotoInfos.add(allPhotoInfoList.get(1));
            }
            // The batch leaves the queue before anything is sent; removeAll drops every entry
            // equal to a batch item, so a photo queued twice is uploaded only once.
            allPhotoInfoList.removeAll(dealPhotoInfos);
            for (PhotoInfo photoInfo : dealPhotoInfos)
            {
                String filePath = photoInfo.getPhotoPath();
                String fileName = RUtils.getFileName(filePath);
                String FileExt = RUtils.getFileExt(filePath);
                // A photo with an empty path adds no row, so a batch can be smaller than two, and
                // even a batch with no rows is still sent.
                if (filePath.length() > 0)
                {
                    JSONObject jsonObject = new JSONObject();
                    File f = new File(filePath);
                    // File.length gives 0 for a file that does not exist, so such a row reports
                    // size 0.
                    long size = f.length();
                    jsonObject.put("FileExt", FileExt);
                    // The stored name is the base name joined with its extension, the same form
                    // the rename path rebuilds.
                    jsonObject.put("FileName", fileName + "." + FileExt);
                    jsonObject.put("FileSize", size);
                    jsonObject.put("srcFilePath", filePath);
                    jsonObject.put("FileHash", "");
                    if(RUtils.isImage(FileExt))
                    {
                        jsonObject.put("NeedPreview", true);
                    }
                    // If hashing throws, the row keeps the empty hash set above and is still sent.
                    try
                    {
                        jsonObject.put("FileHash", FileSafeCode.getSha1(f));
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e)
                    {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EntityName", "RCloudFile");
            jsonObject.put("Rows", jsonArray);

            // Upload requests are only sent when the root folder has an id. Otherwise the batch and
            // the rest of the queue are dropped, so a later pick starts a new chain.
            if(! RUtils.isEmpty(rootFolder.getId()))
                storagePresenter.prepareUploadFileList(rootFolder.getStorageId(), rootFolder.getId(), jsonObject);
            else
                allPhotoInfoList.clear();
        } catch (JSONException e)
        {
            // The batch was already removed from the queue, so photos from a batch whose JSON
            // failed are not tried again.
            e.printStackTrace();
        }
    }

    /**
     * The folder list has no paging, so load-more only stops the host's spinner.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout)
    {
        if(projectHomeFragment != null)
            projectHomeFragment.mRefreshLayout.finishLoadmore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout)
    {
        // The spinner is finished later, in the runnable posted by onGetFolderSuccess.
        refreshList();
    }

    @Override
    public ProjectHomeFragment getProjectHomeFragment()
    {
        // Returns the host fragment whose refresh layout this fragment finishes; it is null until
        // setProjectHomeFragment is called.
        return projectHomeFragment;
    }

    @Override
    public void setProjectHomeFragment(ProjectHomeFragment projectHomeFragment)
    {
        this.projectHomeFragment = projectHomeFragment;
    }

}
