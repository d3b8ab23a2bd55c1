/*
 * Shows company archive folders in a RecyclerView, each row with an icon, a name and a
 * modification date. Items are held as ISuspensionInterface so each can carry a suspension tag,
 * while binding casts every item to CompanyFileInfo for its date and name. A tap hands the item to
 * OnItemClickListener, and a long press hands CompanyFileInfo items to the
 * CompanyFolderAdapterListener; both listeners are optional and checked for null when the event
 * fires. setCompanyFileInfos must supply the list before the RecyclerView asks for the item count.
 */
package com.cytenor.bedrock.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.data.company.CompanyFileInfo;
import com.cytenor.bedrock.common.util.DateHelper;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.util.RblViewHolder;
import com.cytenor.bedrock.company.listener.CompanyFolderAdapterListener;

import java.util.ArrayList;

/**
 * 企业档案
 * */
public class RvCompanyDepartmentFileAdapter extends RecyclerView.Adapter<RvCompanyDepartmentFileAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference and read directly by getItem and getItemCount, so changes to it appear
     * only after a notify call.
     */
    private ArrayList<? extends ISuspensionInterface> companyFileInfos;
    private Context context;

    // 文件夹监听的回调
    private CompanyFolderAdapterListener foldersAdapterListener;

    // 文件夹管理监听器
    public void setFoldersAdapterListener(CompanyFolderAdapterListener foldersAdapterListener) {
        this.foldersAdapterListener = foldersAdapterListener;
    }

    public RvCompanyDepartmentFileAdapter(Context context) {
        this.context = context;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ArrayList<? extends ISuspensionInterface> getCompanyFileInfos() {
        return companyFileInfos;
    }

    public void setCompanyFileInfos(ArrayList<? extends ISuspensionInterface> companyFileInfos) {
        this.companyFileInfos = companyFileInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.company_department_file_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ISuspensionInterface companyFileInfo = getItem(position);
        // Listeners are created on each bind and capture this position's item, so a recycled
        // holder always reports the item it now shows.
        holder.llt_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(companyFileInfo);
                }
            }
        });

        holder.llt_folder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (companyFileInfo instanceof CompanyFileInfo){
                    if(foldersAdapterListener != null){
                        CompanyFileInfo companyFileInfo1  = (CompanyFileInfo) companyFileInfo;
                        foldersAdapterListener.onDisplayFolderInfoListener(companyFileInfo1);
                    }
                }
                // Returning true consumes the long press even when no listener is set or the item
                // is not a CompanyFileInfo, so no ordinary click follows it.
                return true;
            }
        });
        // The stored date carries an "@Date@" marker; once it is removed the rest is parsed as a
        // long and divided by 1000 before formatting, e.g. "@Date@5000" becomes 5000 and then 5. A
        // non-numeric remainder makes Long.valueOf throw NumberFormatException.
        String date = ((CompanyFileInfo)companyFileInfo).getLastModifyDate().replace("@Date@","");
        holder.tv_folder_date.setText(DateHelper.getFolderDate(Long.valueOf(date)/1000));
        RUtils.setTextView(holder.tv_folder_name, ((CompanyFileInfo)companyFileInfo).getFolderName());
        // Items whose tag equals this literal get the manager folder icon and any other tag gets
        // the shared folder icon; getSuspensionTag must not return null here.
        if(companyFileInfo.getSuspensionTag().equals("管理的目录"))
            holder.img_folder.setImageResource(R.mipmap.cloud_folder_manager);
        else
            holder.img_folder.setImageResource(R.mipmap.cloud_folder_share);

    }

    public ISuspensionInterface getItem(int position){
        return companyFileInfos.get(position);
    }


    @Override
    public int getItemCount() {
        return companyFileInfos.size();
    }

    /**
     * Receives the tapped item as its ISuspensionInterface value.
     */
    public interface OnItemClickListener{
        public void onItemClick(ISuspensionInterface companyFileInfo);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img_folder;
        TextView tv_folder_date;
        TextView tv_folder_name;
        LinearLayout llt_folder;

        /**
         * The four child views are looked up once per holder and kept in fields, so binding does
         * not search the view hierarchy again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_folder_date = RblViewHolder.get(itemView, R.id.tv_folder_date);
            llt_folder = RblViewHolder.get(itemView, R.id.llt_floder);
            tv_folder_name = RblViewHolder.get(itemView, R.id.tv_folder_name);
            img_folder = RblViewHolder.get(itemView, R.id.img_folder);
        }
    }
}
