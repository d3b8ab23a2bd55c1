/*
 * Shows the contents of a cloud folder as rows of folders and files, each with an icon, a name and
 * a modified date. Clicks and long clicks go out through CompanyFolderAdapterListener, and long
 * clicks are passed on only outside select and upload modes. In select mode each file row gets a
 * radio button whose state mirrors the shared selectedFolderInfos list; a tap edits that list and
 * then rebinds every row. setFolderInfos, and for select mode setSelectedFolderInfos, must be
 * called before the RecyclerView binds rows.
 */
package com.cytenor.bedrock.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.BaseInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.company.listener.CompanyFolderAdapterListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 云盘文件内容Adapter
 */

public class CompanyFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    @Override
    public long getItemId(int position) {
        return 0;
    }

    private ArrayList<FolderInfo> folderInfos;
    private Context context;
    private CompanyFolderAdapterListener foldersAdapterListener;
    private FolderInfo rootFolder;
    /**
     * Upload and select modes both suppress the delete callback on long click; select mode also
     * shows radio buttons on file rows.
     */
    public boolean isUploadFile = false;
    public boolean isSelectFile = false;
    /**
     * Files chosen in select mode, matched against rows by id and edited in place by the radio
     * button handler.
     */
    private List<FolderInfo> selectedFolderInfos;

    public List<FolderInfo> getSelectedFolderInfos() {
        return selectedFolderInfos;
    }

    public void setSelectedFolderInfos(List<FolderInfo> selectedFolderInfos) {
        this.selectedFolderInfos = selectedFolderInfos;
    }

    public boolean isSelectFile() {
        return isSelectFile;
    }

    public void setSelectFile(boolean selectFile) {
        isSelectFile = selectFile;
    }

    public BaseInfo getRootFolder() {
        return rootFolder;
    }

    public void setRootFolder(FolderInfo rootFolder) {
        this.rootFolder = rootFolder;
    }

    @Override
    public int getItemCount() {
        // Reads folderInfos directly, so setFolderInfos must run before the RecyclerView asks for
        // the count.
        return folderInfos.size();

    }

    public CompanyFolderAdapter(Context context) {
        this.context = context;
    }

    public void setFolderInfos(ArrayList<FolderInfo> folderInfos) {
        this.folderInfos = folderInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View v = LayoutInflater.from(context).inflate(R.layout.company_folder_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recycleViewHolder, final int position) {
        if (recycleViewHolder instanceof MyViewHolder) {
            BaseInfo baseInfo = folderInfos.get(position);
            final MyViewHolder viewHolder = (MyViewHolder)recycleViewHolder;
            final BaseInfo finalBaseInfo = baseInfo;
            // Tapping a row hands the item to the display callback whatever mode is active.
            viewHolder.llt_floder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (foldersAdapterListener != null) {
                        foldersAdapterListener.onDisplayFolderInfoListener(finalBaseInfo);
                    }
                }
            });
            viewHolder.llt_floder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (foldersAdapterListener != null && !isSelectFile && !isUploadFile) {
                        foldersAdapterListener.onDeleteFolderListener(finalBaseInfo, position);
                    }
                    // Returns true even when no callback runs, so the long press is always
                    // consumed.
                    return true;
                }
            });
            viewHolder.img_folder.setImageResource(R.mipmap.cloud_folder);
            if (baseInfo instanceof FolderInfo) {
                final FolderInfo folderInfo = (FolderInfo) baseInfo;
                // The date arrives as digits marked with "@Date@". After the marker is stripped
                // the value is divided by 1000, so "@Date@123456000" gives 123456 for
                // DateHelper.getFolderDate. Non-numeric text makes Long.valueOf throw
                // NumberFormatException.
                String time = folderInfo.getLastModifyDate().replace("@Date@","");
                viewHolder.tv_folder_date.setText(DateHelper.getFolderDate(Long.valueOf(time)/1000));

                // Item type 1 is a folder; any other type is handled as a file.
                if (folderInfo.getItemType() == 1) {
                    viewHolder.radioButton.setVisibility(View.GONE);
                    viewHolder.img_folder.setTag("folder");
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_folder_write);

                    String shareName = "";
                    // Share mode 1 selects the read icon; 2 or any other value keeps the write
                    // icon set just above.
                    if (folderInfo.getShareMode() == 2) {
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_folder_write);

                    } else if (folderInfo.getShareMode() == 1) {
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_folder_read);

                    }

                    // shareName is left empty in this method, so the plain folder name is shown.
                    if (shareName.length() == 0) {
                        viewHolder.tv_folder_name.setText(folderInfo.getFolderName());

                    } else {
                        viewHolder.tv_folder_name.setText(folderInfo.getFolderName() + "(" + shareName + ")");
                    }

                } else {                    //文件
                    //选择模式下显示选择框
                    if (isSelectFile) {
                        viewHolder.radioButton.setVisibility(View.VISIBLE);
                        // The radio state is recomputed on every bind from the selection, so
                        // recycled rows don't keep another file's state.
                        if (containsFolder(folderInfo) != null) {
                            viewHolder.radioButton.setChecked(true);
                        } else {
                            viewHolder.radioButton.setChecked(false);
                        }
                        viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //空文件不可选；小于30M的文件切换选择状态
                                if(folderInfo.getFileSize() <= 0){
                                    RxToast.error("所选文件为空文件");
                                    // Rebinding here resets the radio button, which a tap would
                                    // otherwise leave checked, to the unchanged selection state.
                                    notifyDataSetChanged();
                                }else {
                                    // Passes only for sizes under 31457280 (30 * 1024 * 1024); a
                                    // size of exactly 31457280 divides down to 1 and is refused.
                                    if (folderInfo.getFileSize() / 30 / 1024 / 1024 < 1) {
                                        FolderInfo selectFolderInfo = containsFolder(folderInfo);
                                        if (selectFolderInfo!=null) {
                                            // Removes the list's own matching entry rather than
                                            // the row's object, so remove() finds it by identity
                                            // even if FolderInfo has no equals override.
                                            selectedFolderInfos.remove(selectFolderInfo);
                                        } else
                                            selectedFolderInfos.add(folderInfo);
                                    }else {
                                        RxToast.error("所选文件不能超过30M");
                                    }
                                    // Rebinding syncs every radio button with the edited
                                    // selection; a RadioButton cannot uncheck itself on tap, so
                                    // this is what clears it after a removal.
                                    notifyDataSetChanged();
                                }

                            }
                        });
                    } else {
                        viewHolder.radioButton.setVisibility(View.GONE);
                    }
                    // Default icon; the substring checks below override it in order, so "docx"
                    // matches the "doc" check, and any later match would win.
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_y);
                    if (folderInfo.getFileExt().contains("doc")) {  //文档
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_doc_docx);
                    }
                    if (folderInfo.getFileExt().contains("dwg"))
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_dwg);//dwg
                    if (folderInfo.getFileExt().contains("ppt")) {          //ppt
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_ppt_pptx);
                    }
                    if (folderInfo.getFileExt().contains("pdf")) {  //pdf
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_pdf);
                    }
                    if (folderInfo.getFileExt().contains("sk")) {   //sketchup
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_skb_skp);
                    }
                    if (folderInfo.getFileExt().contains("txt")) {  //txt
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_txt);
                    }
                    if (folderInfo.getFileExt().contains("xls")) {  //表格
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_xls_xlsx);
                    }


                    // Image files first get the generic image icon, which stays if neither a
                    // preview nor a local path is available; a preview takes precedence over the
                    // local path.
                    if(RUtils.isImage(folderInfo.getFileExt())) {
                        viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_image);

                        if (!RUtils.isEmpty(folderInfo.getFilePreview()))
                            RUtils.setSmallPicture(viewHolder.img_folder, folderInfo.getFilePreview());
                        else if (!RUtils.isEmpty(folderInfo.getLocalPath())) {//本地文件
                            RUtils.setSmallPicture(viewHolder.img_folder,folderInfo.getLocalPath());
                        }

                    }
                    // The name is passed through RUtils.subInnerFileName with limit 20.
                    viewHolder.tv_folder_name.setText(RUtils.subInnerFileName(folderInfo.getFileName(), 20));


                }
            }
        }

    }

    /**
     * Returns the first selected entry with the same id, or null; both selectedFolderInfos and the
     * given item's id must be non-null.
     */
    public FolderInfo containsFolder(FolderInfo folderinfo){
        for (FolderInfo folderInfo : selectedFolderInfos){
            if(folderinfo.getId().equals(folderInfo.getId())){
                return folderInfo;
            }
        }
        return null;

    }

    public void setFoldersAdapterListener(CompanyFolderAdapterListener foldersAdapterListener) {
        this.foldersAdapterListener = foldersAdapterListener;
    }

    /**
     * Views are looked up once per holder; llt_floder is the row container that receives both
     * click listeners, and radioButton is the view with id checkbox.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_folder_name;
        public TextView tv_folder_date;
        public RelativeLayout llt_floder;
        public ImageView img_folder;
        public RadioButton radioButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_folder_name = (TextView) itemView.findViewById(R.id.tv_folder_name);
            tv_folder_date = (TextView)itemView .findViewById(R.id.tv_folder_date);
            llt_floder = (RelativeLayout) itemView.findViewById(R.id.rlt_floder);
            img_folder = (ImageView) itemView.findViewById(R.id.img_folder);
            radioButton = (RadioButton) itemView.findViewById(R.id.checkbox);
        }
    }

}
