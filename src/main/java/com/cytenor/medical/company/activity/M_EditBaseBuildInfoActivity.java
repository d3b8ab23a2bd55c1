/*
 * Abstract base for edit screens that save one record plus its attachments. The edited record, or
 * null for a new one, comes from setM_baseBuildInfo, and the list position comes from the intent.
 * A subclass's save calls getDeleteOrAddFiles and then submitMemo. That first pair compares stored
 * and selected files by Id, then builds numbered attachment rows. It adds these to moduleRow only
 * when something changed, and then calls createMemo for a new record or modifyMemo for an existing
 * one. Tapping the grid either adds a file by camera or album, or opens the chosen one.
 */
package com.cytenor.medical.company.activity;

import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.event.MessageEventHelper;
import com.cytenor.bedrock.common.global.Constant;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.main.widget.ActionSheetDialog;
import com.cytenor.bedrock.project.activity.BaseWriteMemoActivity;
import com.cytenor.bedrock.project.activity.CameraActivity;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_BaseBuildInfo;
import com.vondear.rxtools.RxTool;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class M_EditBaseBuildInfoActivity extends BaseWriteMemoActivity{


    public M_BaseBuildInfo getM_baseBuildInfo() {
        return m_baseBuildInfo;
    }

    public void setM_baseBuildInfo(M_BaseBuildInfo m_baseBuildInfo) {
        this.m_baseBuildInfo = m_baseBuildInfo;
    }

    /**
     * The stored record being edited; null means the screen is creating a new one, and submitMemo
     * uses this to choose the request.
     */
    private M_BaseBuildInfo m_baseBuildInfo;
    /**
     * -1 means no position was passed, which subclasses treat as create mode.
     */
    public int mCuttentPositon = -1;

    @Override
    protected void setupIntent() {
        super.setupIntent();
        mCuttentPositon = getIntent().getIntExtra("current_position",-1);
    }

    @Override
    protected void setupClick() {

        rvImageServicePathGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items of type 1001 open the add-file sheet; any other item is an existing file
                // that can be opened.
                if (rvImageServicePathGridAdapter.getType(position) == 1001){

                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(M_EditBaseBuildInfoActivity.this).builder()
                            .addSheetItem(M_EditBaseBuildInfoActivity.this.getString(R.string.paizhao), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    requestMultiPermission();
                                }
                            }).addSheetItem(M_EditBaseBuildInfoActivity.this.getString(R.string.upload_picture_from_xiangce),ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Set before the storage permission request so the later
                                    // handling knows the album was picked.
                                    selectType = 1;
                                    requestExternalStoragePermission();
                                }
                            });

                    actionSheetDialog.setCanceledOnTouchOutside(true).setCancelable(true).show();
                }else {
                    // The preview result callback is registered before the preview starts, so
                    // results from the preview screen reach this activity.
                    MessageEventHelper.getInstance().setmCallback(mOnHanlderPreviewResultCallback);
                    ProjectFileInfo projectFileInfo = rvImageServicePathGridAdapter.getItem(position);
                    String ext = projectFileInfo.getFileExt();
                    if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                        Intent intent = new Intent(M_EditBaseBuildInfoActivity.this, PhotoServicePreviewActivity.class);
                        // The preview gets the whole selection and the tapped position; other file
                        // types are downloaded instead.
                        intent.putExtra("photo_list", (Serializable) selectFileInfos);
                        intent.putExtra("current_position",position);
                        startActivity(intent);
                    } else {
                        RUtils.downloadFile(RxTool.getContext(),projectFileInfo.getFullFilePath());
                    }
                }
            }
        });
    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {

    }

    @Override
    public void submitMemo() {

        // When new files still need uploading, this call only starts uploadFiles and builds no
        // rows or request.
        if (addFileInfos.size() > 0){
            uploadFiles();
        }else {
            // ItemIndex counts from 1 in display order. For example, with selected files A and B,
            // A gets 1 and B gets 2.
            ItemIndex = 0;
            try {
                boolean changeItemIndex = false;
                boolean changeOrAddFile = false;
                for (ProjectFileInfo projectFileInfo : selectFileInfos){
                    ItemIndex ++;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("FullFileURL",projectFileInfo.getFullFileURL());
                    jsonObject.put("FullFilePreview",projectFileInfo.getFullFilePreview());
                    jsonObject.put("FileName",projectFileInfo.getFileName());
                    jsonObject.put("FileType",projectFileInfo.getFileType());
                    jsonObject.put("FileName",projectFileInfo.getFileName());
                    jsonObject.put("FileSource",projectFileInfo.getFileSource());
                    jsonObject.put("FileExt",projectFileInfo.getFileExt());
                    jsonObject.put("FileSize",projectFileInfo.getFileSize());
                    jsonObject.put("ItemIndex",ItemIndex);
                    // A file with a local path gets RecordState 1 plus its FileSourceId; a file
                    // without one gets RecordState only when its position changed.
                    if (!RUtils.isEmpty(projectFileInfo.getLocalPath())){
                        changeOrAddFile = true;
                        jsonObject.put("FileSourceId",projectFileInfo.getFileSourceId());
                        jsonObject.put("Id",projectFileInfo.getId());
                        jsonObject.put("RecordState",1);
                    } else {
                        jsonObject.put("Id",projectFileInfo.getId());

                        // The new number is compared with the file's position in the stored list,
                        // matched by Id. For example, a stored file at position 3 that now sits at
                        // position 1 gives 1 against 3 and gets RecordState 2.
                        if (m_baseBuildInfo != null && ItemIndex != getStoredItemIndex(projectFileInfo)){
                            jsonObject.put("RecordState",2);
                            changeItemIndex = true;
                        }
                    }
                    RServerFile.put(jsonObject);

                }

                // AttachFileEntities goes into the row only for a reorder, a new or changed file,
                // or a deletion, so an unchanged list leaves moduleRow without it.
                if (changeItemIndex || changeOrAddFile || deleteFileInfos.size() > 0){
                    JSONObject jo = new JSONObject();
                    jo.put("Rows",RServerFile);
                    moduleRow.put("AttachFileEntities",jo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Both calls come only after the attachment rows are in moduleRow.
            if (m_baseBuildInfo == null){
                createMemo();
            }else {
                modifyMemo();
            }

        }
    }

    @Override
    public void getDeleteOrAddFiles() {
        // Both lists are rebuilt on each call, so an earlier save attempt leaves nothing behind.
        deleteFileInfos.clear();
        addFileInfos.clear();
        if (m_baseBuildInfo != null){
            // Files are matched by Id. For example, stored files 1, 2 and 3 with selected files 2
            // and 4 give deletions 1 and 3 and the addition 4.
            for (ProjectFileInfo projectFileInfo : m_baseBuildInfo.fileInfos){
                boolean has = false;
                for (ProjectFileInfo seprojectFileInfo : selectFileInfos){
                    if (projectFileInfo.getId().equals(seprojectFileInfo.getId())){
                        has = true;
                        break;
                    }
                }
                if (!has){
                    deleteFileInfos.add(projectFileInfo);
                }
            }

            for (ProjectFileInfo projectFileInfo : selectFileInfos){
                boolean has = false;
                for (ProjectFileInfo seprojectFileInfo : m_baseBuildInfo.fileInfos){
                    if (projectFileInfo.getId().equals(seprojectFileInfo.getId())){
                        has = true;
                        break;
                    }
                }
                if (!has){
                    addFileInfos.add(projectFileInfo);
                }
            }
        }else {
            // With no stored record, every selected file counts as new.
            addFileInfos.addAll(selectFileInfos);
        }

        if (deleteFileInfos.size() > 0){
            try {
                for (ProjectFileInfo projectFileInfo : deleteFileInfos){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Id",projectFileInfo.getId());
                    // Each removed file becomes a row with only its Id and RecordState 3; the
                    // subclass copies these rows into RServerFile before submitMemo.
                    jsonObject.put("RecordState",3);
                    deleteAttachFileIdList.put(jsonObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the 1-based position of the file with the same Id in the stored list, or -1 when
     * none matches. The caller checks m_baseBuildInfo for null before calling. Since ItemIndex
     * starts at 1, a file not found always counts as moved.
     */
    private int getStoredItemIndex(ProjectFileInfo fileInfo) {
        int index = 0;
        for (ProjectFileInfo storedFileInfo : m_baseBuildInfo.fileInfos){
            index ++;
            if (storedFileInfo.getId().equals(fileInfo.getId())){
                return index;
            }
        }
        return -1;
    }

    @Override
    public void openCamera() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(Constant.canVideo, false);
        // Opens the camera with video turned off, using request code 100 for the result.
        startActivityForResult(intent, 100);
    }
}
