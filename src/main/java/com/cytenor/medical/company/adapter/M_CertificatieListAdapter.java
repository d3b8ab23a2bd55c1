/*
 * Binds certificate records to cards that show the category, number and effective date, and colors
 * each field and the card by record state. Fields flagged by needShowRed turn red. Other fields
 * are blue for record state 1 and black for any other state, and the card background follows the
 * same rule. Each card also gets a grid of up to nine attachment thumbnails plus a count of the
 * rest. Tapping a thumbnail previews images and videos or downloads other files, while card
 * long-clicks and edit-icon clicks go to the host.
 */
package com.cytenor.medical.company.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.data.project.ProjectFileInfo;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.bedrock.common.widget.MyGridView;
import com.cytenor.bedrock.project.activity.PhotoServicePreviewActivity;
import com.cytenor.bedrock.project.adapter.ImageServicePathGridAdapter;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_CertificateInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.vondear.rxtools.RxTool;

import java.io.Serializable;
import java.util.List;

public class M_CertificatieListAdapter extends BaseQuickAdapter<M_CertificateInfo, BaseViewHolder> {
    private static String dateFormat = "yyyy 年 MM 月";

    public M_CertificatieListAdapter(@Nullable List<M_CertificateInfo> data) {
        super(R.layout.item_certificatie_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_CertificateInfo item) {
        helper.addOnLongClickListener(R.id.m_card_view);
        // The category number is shown as its name from the certificate dictionary in
        // M_globalData.
        helper.setText(R.id.m_certificate_name_tv, M_globalData.getInstace().getDictoryByValue(item.getCategory(), M_globalData.getInstace().CertificateDiciorys));
        helper.setText(R.id.m_CertificateNo_tv, item.getCertificateNo());
        helper.setText(R.id.m_EffectiveDate_tv, RUtils.secondToDate(item.getEffectiveDate()));
        TextView m_certificate_name_tv  = helper.getView(R.id.m_certificate_name_tv);
        TextView m_CertificateNo_tv  = helper.getView(R.id.m_CertificateNo_tv);
        TextView m_EffectiveDate_tv  = helper.getView(R.id.m_EffectiveDate_tv);

        // This is the base color for fields that are not flagged: blue for record state 1, black
        // otherwise. It holds a resource id, which each branch below resolves to a real color.
        int normalTextColor = R.color.font_black;
        if (item.getRecordState() == 1) {
            normalTextColor = R.color.tip_blue;
        }

        // Each field is checked under its own key, so one record can mix red and normal fields.
        // Both branches set a color so that recycled views lose an earlier row's red.
        if(item.needShowRed("EffectiveDate")){
            m_EffectiveDate_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_EffectiveDate_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }

        if(item.needShowRed("CertificateNo")){
            m_CertificateNo_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_CertificateNo_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }

        if(item.needShowRed("Category")){
            m_certificate_name_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_certificate_name_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }

        helper.addOnClickListener(R.id.m_edit_iv);
        // setVisible hides the edit icon but keeps its space in the layout. The permission comes
        // from the certificate section of the global employee review info, so it is the same for
        // every row.
        helper.setVisible(R.id.m_edit_iv,M_globalData.getInstace().getmEmployeeReviewInfo().getCertificateEntities().getEditPermission());

        CardView cardView = helper.getView(R.id.m_card_view);
        // Record state 1 marks the whole card with the blue insert background, and any other state
        // uses white.
        if (item.getRecordState() == 1) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_insert_blue));
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_common_white));
        }

        MyGridView gv__memo_files = (MyGridView) helper.getView(R.id.gv_item_files);
        // A new grid adapter is built on every bind, so a recycled row never shows an earlier
        // record's files.
        final  ImageServicePathGridAdapter imageServicePathGridAdapter = new ImageServicePathGridAdapter(RxTool.getContext(),false);
        final List<ProjectFileInfo> projectFileInfos = item.fileInfos;

        // At most nine files are shown. For example, 12 files show the first 9 and pass 3 as the
        // extra count, while 4 files show all 4 and pass 0. fileInfos must not be null, because
        // its size is read directly.
        int maxlength = 9;
        if(projectFileInfos.size()<9){
            maxlength = projectFileInfos.size();
        }
        imageServicePathGridAdapter.setImagePaths(projectFileInfos.subList(0,maxlength));
        imageServicePathGridAdapter.setAddlength(projectFileInfos.size()-maxlength);
        gv__memo_files.setAdapter(imageServicePathGridAdapter);
        gv__memo_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Grid positions index straight into the full list. This works because the grid
                // displays only the first entries of that list.
                ProjectFileInfo projectFileInfo = projectFileInfos.get(position);
                String ext = projectFileInfo.getFileExt();
                if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                    Intent intent = new Intent(RxTool.getContext(), PhotoServicePreviewActivity.class);
                    // The whole list and the tapped index go to the preview, so it can page
                    // through every file with editing turned off. The list object must be
                    // Serializable at runtime for this cast to succeed.
                    intent.putExtra("photo_list", (Serializable) projectFileInfos);
                    intent.putExtra("current_position",position);
                    intent.putExtra("no_edit", true);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RxTool.getContext().startActivity(intent);
                } else {
                    // Files that are neither image nor video are downloaded by their full path
                    // instead of previewed.
                    RUtils.downloadFile(RxTool.getContext(), projectFileInfo.getFullFilePath());
                }
            }
        });

    }
}
