/*
 * Backs a RecyclerView of cloud folder and file entries, with at most one extra row at position 0.
 * That row is either a notice shown for an empty list or an edit header whose click calls
 * onCreateFileListener. getItemCount, getItemViewType and onBindViewHolder repeat related checks
 * on isActivity, isSearch, rootFolder's share mode and the list size, so they must change together
 * or positions fall out of step. In select-file mode, file rows show a radio button whose clicks
 * add entries to or remove them from selectedFolderInfos. Row clicks, long presses and header
 * clicks go to the FoldersAdapterListener.
 */
package com.cytenor.bedrock.project.adapter;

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
import com.cytenor.bedrock.common.data.ProjectInfo;
import com.cytenor.bedrock.common.data.UserInfo;
import com.cytenor.bedrock.common.data.project.folder.FolderInfo;
import com.cytenor.bedrock.common.global.GlobalData;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.project.listener.FoldersAdapterListener;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class FoldersAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * These are the values getItemViewType returns. onCreateViewHolder treats any type other than
     * content or notice as the edit header.
     */
    public static final int ITEM_TYPE_HEADER_NOTICE = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_HEADER_EDIT = 2;

    private Context context;
    /**
     * When true, an empty list yields no rows instead of the empty-list notice.
     */
    public boolean isSearch =false;
    /**
     * Decides which extra row can appear: in activity mode only the notice, otherwise the edit
     * header ahead of the entries or the notice.
     */
    public boolean  isActivity = true;
    /**
     * Also selects the upload-permission text for the notice, and turns off long press on rows.
     */
    public boolean  isUploadFile = false; //是否进上传文件。
    public boolean  isSelectFile = false; //是否进选择文件
    /**
     * May be null. A share mode of -1 or 2 allows the edit header outside activity mode; other
     * modes allow the notice when the list is empty and not a search result.
     */
    private FolderInfo rootFolder;
    /**
     * Must be set before the adapter is first measured, because getItemCount reads its size
     * without a null check.
     */
    private ArrayList<FolderInfo> folderInfos;
    /**
     * Files picked in select-file mode, matched by id through containsFolder. The setter replaces
     * the instance that the radio clicks add to and remove from.
     */
    private List<FolderInfo> selectedFolderInfos = new ArrayList<>();
    private ProjectInfo projectInfo;
    private FoldersAdapterListener foldersAdapterListener;

    public FoldersAdapter(Context context) {
        this.context = context;
    }
    public FolderInfo getRootFolder() {
        return rootFolder;
    }

    public void setRootFolder(FolderInfo rootFolder) {
        this.rootFolder = rootFolder;
    }

    public void setFolderInfos(ArrayList<FolderInfo> folderInfos) {
        this.folderInfos = folderInfos;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    public List<FolderInfo> getSelectedFolderInfos() {
        return selectedFolderInfos;
    }

    public void setSelectedFolderInfos(List<FolderInfo> selectedFolderInfos) {
        this.selectedFolderInfos = selectedFolderInfos;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {

        // Outside activity mode, 3 entries under a root share mode of 2 give 4 rows, the extra one
        // being the edit header. An empty non-search list gives 1 row for the header or the
        // notice, and an empty search result falls through to 0.
        if(!isActivity){
            if((folderInfos.size() == 0 && !isSearch)){

                return 1;
            }
            if(folderInfos.size() > 0){
                if( rootFolder == null){
                    return folderInfos.size();
                }
                if(rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2){
                    return folderInfos.size() + 1;
                }
                return folderInfos.size();
            }
        }else{
            // In activity mode the single extra row exists only for an empty, non-search list
            // under a root folder whose share mode is neither -1 nor 2; otherwise the count is the
            // list size.
            if((folderInfos.size() == 0 && !isSearch) && (rootFolder != null && ( rootFolder.getShareMode() != -1 && rootFolder.getShareMode() != 2) ) ){
                return  1;
            }
        }
        return folderInfos.size() ;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a header. Its conditions mirror getItemCount, so the extra row
        // gets the matching type, and every other position is content.
        if(position == 0){
            if(rootFolder == null){
                if(folderInfos.size() == 0 && !isSearch){

                    return 0;
                }
            }else if(!isActivity){
                // Outside activity mode the edit header takes position 0 whenever the root share
                // mode is -1 or 2, even when the list is empty.
                if(rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2){
                    return  2;
                }
                if(folderInfos.size() == 0 && !isSearch){
                    return  0;
                }
            }else{
                if((rootFolder.getShareMode() != -1 && rootFolder.getShareMode() != 2) && (folderInfos.size() == 0 && !isSearch)){

                    return  0;
                }
            }

        }
        return 1;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == ITEM_TYPE_CONTENT){
            View v = LayoutInflater.from(context).inflate(R.layout.folder_item,parent,false);
            return new MyViewHolder(v);
        }else if(viewType == ITEM_TYPE_HEADER_NOTICE){
            View v = LayoutInflater.from(context).inflate(R.layout.project_file_header_item,parent,false);
            return  new EmptyViewHolder(v);
        }else{
            View v = LayoutInflater.from(context).inflate(R.layout.project_file_header_edit_item,parent,false);
            // The edit header gets a minimum height of 40dp, converted to pixels.
            v.setMinimumHeight(RUtils.dip2px(context,40));
            return  new EditViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recycleViewHolder, final int position) {

        if(recycleViewHolder instanceof  MyViewHolder){
            final FolderInfo folderInfo;
            // This is the same condition that adds the edit header, so list indexes trail adapter
            // positions by one here. With the header shown, position 1 reads folderInfos index 0.
            if(rootFolder != null && ( rootFolder.getShareMode() == -1 || rootFolder.getShareMode() == 2) && !isActivity){
                folderInfo = folderInfos.get(position - 1);
            }else{
                folderInfo = folderInfos.get(position);
            }


            MyViewHolder viewHolder = (MyViewHolder)recycleViewHolder;
            viewHolder.llt_floder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(foldersAdapterListener != null){
                        foldersAdapterListener.onDisplayFriendInfoListener(folderInfo);
                    }
                }
            });
            viewHolder.llt_floder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press is ignored while selecting or uploading files. It returns false
                    // there so the event is not consumed.
                    if(foldersAdapterListener != null && !isSelectFile && !isUploadFile){
                        // position is the adapter position, which is one ahead of the folderInfos
                        // index while the edit header is shown.
                        foldersAdapterListener.onDeleteFriendListener(folderInfo,position);
                        return true;
                    }
                    return false;
                }
            });

            // Removing the marker leaves a number, which is divided by 1000 before DateHelper
            // formats it. Any other leftover text makes Long.valueOf throw NumberFormatException.
            String lastModifyDate = folderInfo.getLastModifyDate().replace("@Date@","");
            viewHolder.tv_folder_date.setText(DateHelper.getFolderDate(Long.valueOf(lastModifyDate)/1000));

            // item type 1 is a folder, anything else is a file
            if(folderInfo.getItemType() == 1){
                // Folders never show the radio button, even in select-file mode.
                viewHolder.radioButton.setVisibility(View.GONE);
                viewHolder.img_folder.setTag("folder");
                // The write icon is the default. Share mode 1 switches to the read icon, and other
                // modes keep the write icon.
                viewHolder.img_folder.setImageResource(R.mipmap.cloud_folder_write);
                String remarkName = "";
                if(folderInfo.getShareMode() == 2){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_folder_write);
                }else if(folderInfo.getShareMode() == 1){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_folder_read);
                }
                // The sharing friend's remark name is looked up only under a root folder whose
                // share mode is not -1 and only for entries that have a user id. If no friend is
                // found, the plain folder name is shown.
                if(rootFolder != null && (rootFolder.getShareMode() != -1) && !RUtils.isEmpty(folderInfo.getUserId())){
                    UserInfo  shareMemeber =   GlobalData.getInstace().getFriendById(folderInfo.getUserId());
                    if(shareMemeber != null){
                        remarkName = shareMemeber.getRemarkName();
                    }
                }
                if(remarkName.length() == 0){
                    viewHolder.tv_folder_name.setText(folderInfo.getFolderName());
                }else {
                    viewHolder.tv_folder_name.setText(folderInfo.getFolderName() + "(" +remarkName+")");

                }
            }else{
                if(isSelectFile){
                    viewHolder.radioButton.setVisibility(View.VISIBLE);
                    // The checked state is rebuilt from selectedFolderInfos on each bind, because
                    // a recycled holder keeps the previous row's state.
                    if(containsFolder(folderInfo) != null){
                        viewHolder.radioButton.setChecked(true);
                    }else{
                        viewHolder.radioButton.setChecked(false);
                    }
                    viewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Empty files cannot be picked. notifyDataSetChanged rebinds the row
                            // so that the clicked radio button returns to its stored state.
                            if(folderInfo.getFileSize() <= 0){
                                RxToast.error("所选文件为空文件");
                                notifyDataSetChanged();
                                return;
                            }

                            // Dividing by 30, 1024 and 1024 accepts sizes below 30×1024×1024 =
                            // 31457280. For example, 31457279 gives 0 and is toggled, while
                            // 31457280 gives 1 and is refused.
                            if((folderInfo.getFileSize() / 30 / 1024 / 1024) < 1){
                                // The stored entry with the same id is removed, not folderInfo
                                // itself, because the list may hold a different object for the
                                // same file.
                                FolderInfo tempFolderInfo =  containsFolder(folderInfo);
                                if(tempFolderInfo != null){
                                    selectedFolderInfos.remove(tempFolderInfo);
                                }else{
                                    selectedFolderInfos.add(folderInfo);
                                }
                            }else{
                                RxToast.error("所选文件不能超过30M");
                            }
                            // Rebinding after every outcome brings the radio buttons back in line
                            // with selectedFolderInfos, including one clicked for a refused file.
                            notifyDataSetChanged();
                        }
                    });
                }else{
                    viewHolder.radioButton.setVisibility(View.GONE);
                }

                // Starts from the generic file icon. Each extension substring that matches
                // overrides it, so later checks win, and "docx" matches "doc". An image extension
                // overrides all of them and then loads the preview, or else the local path, as a
                // thumbnail.
                viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_y);
                if(folderInfo.getFileExt().contains("doc")){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_doc_docx);
                }
                if(folderInfo.getFileExt().contains("dwg")){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_dwg);
                }
                if(folderInfo.getFileExt().contains("ppt")){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_ppt_pptx);
                }
                if(folderInfo.getFileExt().contains("pdf")){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_pdf);
                }
                if(folderInfo.getFileExt().contains("sk")){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_skb_skp);
                }
                if(folderInfo.getFileExt().contains("txt")){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_txt);
                }
                if(folderInfo.getFileExt().contains("xls")){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_xls_xlsx);
                }
                if(RUtils.isImage(folderInfo.getFileExt())){
                    viewHolder.img_folder.setImageResource(R.mipmap.cloud_file_image);
                    if(!RUtils.isEmpty(folderInfo.getFilePreview())){
                        RUtils.setSmallPicture(viewHolder.img_folder,folderInfo.getFilePreview());
                    }
                    else if(!RUtils.isEmpty(folderInfo.getLocalPath())){
                        RUtils.setSmallPicture(viewHolder.img_folder,folderInfo.getLocalPath());
                    }

                }
                // The file name is passed through RUtils.subInnerFileName with a limit of 20.
                viewHolder.tv_folder_name.setText(RUtils.subInnerFileName(folderInfo.getFileName(),20));
            }
        }else if(recycleViewHolder instanceof  EmptyViewHolder){
            EmptyViewHolder viewHolder = (EmptyViewHolder)recycleViewHolder;
            // The notice text comes from a string resource with "**" replaced by the project's
            // responsible remark name. Upload mode uses the upload-permission text and other modes
            // use the participant text. Without a ProjectInfo the text is left unchanged.
            if(isUploadFile){
                if(projectInfo != null){
                    String projectNoticeTip = context.getString(R.string.no_upload_permission_tips).replace("**",projectInfo.getResponsibleRemarkName());
                    viewHolder.no_project_file_tip_text.setText(projectNoticeTip);
                }
            }else{

                if(projectInfo != null){
                    String projectNoticeTip = context.getString(R.string.participator_file_tip).replace("**",projectInfo.getResponsibleRemarkName());
                    viewHolder.no_project_file_tip_text.setText(projectNoticeTip);
                }

            }
        }else if(recycleViewHolder instanceof EditViewHolder){
            EditViewHolder viewHolder = (EditViewHolder)recycleViewHolder;
            // The edit header's only action is to call onCreateFileListener, if a listener is set.
            viewHolder.module_head_llt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(foldersAdapterListener != null){
                        foldersAdapterListener.onCreateFileListener();
                    }
                }
            });
        }
    }

    /**
     * Searches selectedFolderInfos linearly by id. It returns the stored instance, so callers can
     * remove that exact object, or null when there is no match.
     */
    public FolderInfo containsFolder(FolderInfo folderInfo){

        for(FolderInfo item:selectedFolderInfos){
            if(folderInfo.getId().equals(item.getId())){
                return item;
            }
        }
        return null;
    }

    /**
     * Caches the row views once per holder; the radio button is the view with id checkbox.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_folder_name;
        public TextView tv_folder_date ;
        public RelativeLayout llt_floder;
        public ImageView img_folder;
        public RadioButton radioButton;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_folder_name = (TextView)itemView.findViewById(R.id.tv_folder_name);
            tv_folder_date = (TextView)itemView.findViewById(R.id.tv_folder_date);
            llt_floder = (RelativeLayout)itemView.findViewById(R.id.rlt_floder);
            img_folder = (ImageView)itemView.findViewById(R.id.img_folder);
            radioButton = (RadioButton)itemView.findViewById(R.id.checkbox);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder{
        public TextView no_project_file_tip_text;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            no_project_file_tip_text = (TextView)itemView.findViewById(R.id.no_project_file_tip_text);
        }
    }


    public static class EditViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout module_head_llt;
        public EditViewHolder(View itemView) {
            super(itemView);
            module_head_llt = (RelativeLayout)itemView.findViewById(R.id.module_head_llt);
        }
    }

    public void setFoldersAdapterListener(FoldersAdapterListener foldersAdapterListener) {
        this.foldersAdapterListener = foldersAdapterListener;
    }
}
