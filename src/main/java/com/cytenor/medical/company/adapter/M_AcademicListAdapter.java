/*
 * Renders academic participation records as cards. Each bind sets the duty, name and date texts,
 * colours them by record state and per-field flags, and shows the edit icon according to a global
 * permission. It also fills a nested grid of attached files, which opens a preview or starts a
 * download on tap. Long clicks on the card and clicks on the edit icon are registered as child
 * events of the adapter, so the hosting screen handles them through the adapter's listeners.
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
import com.cytenor.medical.common.data.M_AcademicParticipationInfo;
import com.cytenor.medical.common.global.M_globalData;
import com.vondear.rxtools.RxTool;

import java.io.Serializable;
import java.util.List;

public class M_AcademicListAdapter extends BaseQuickAdapter<M_AcademicParticipationInfo,BaseViewHolder> {

    private static String dateFormat="yyyy 年 MM 月";

    public M_AcademicListAdapter( @Nullable List<M_AcademicParticipationInfo> data) {
        super(R.layout.item_academic_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_AcademicParticipationInfo item) {
        helper.addOnLongClickListener(R.id.m_card_view);
        helper.setText(R.id.m_academic_duty_tv,item.getDutyName());
        helper.setText(R.id.m_academic_name_tv,item.getName());
        helper.setText(R.id.m_dutydate_tv,RUtils.secondToDate(item.getDutyDate()));
        TextView m_academic_duty_tv = helper.getView(R.id.m_academic_duty_tv);
        TextView m_academic_name_tv = helper.getView(R.id.m_academic_name_tv);
        TextView m_dutydate_tv = helper.getView(R.id.m_dutydate_tv);
        // Record state 1 gives blue text and, further down, a blue card; any other state gives
        // black text on a white card.
        int normalTextColor;
        if (item.getRecordState()== 1){
            normalTextColor = R.color.tip_blue;
        }else{
            normalTextColor = R.color.font_black;
        }
        // Edit permission is read from the global singleton on every bind, so it applies to all
        // rows alike; that object chain must be populated before the list shows.
        helper.setVisible(R.id.m_edit_iv, M_globalData.getInstace().getmEmployeeReviewInfo().getAcademicParticipationEntities().getEditPermission());
        // A field flagged by needShowRed turns red regardless of record state; the three checks
        // use the keys DutyName, Name and DutyDate.
        if (item.needShowRed("DutyName")){
            m_academic_duty_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_academic_duty_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }
        if (item.needShowRed("Name")){
            m_academic_name_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_academic_name_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }
        if (item.needShowRed("DutyDate")){
            m_dutydate_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_dutydate_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }
        helper.addOnClickListener(R.id.m_edit_iv);
        CardView cardView =  helper.getView(R.id.m_card_view);
        if (item.getRecordState()== 1){
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_insert_blue));
        }else{
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_common_white));
        }
        MyGridView gv__memo_files = helper.getView(R.id.gv_item_files);
        // A new grid adapter is built on each bind, so recycled rows never carry the previous
        // item's files.
        ImageServicePathGridAdapter imageServicePathGridAdapter = new ImageServicePathGridAdapter(RxTool.getContext(),false);
        List<ProjectFileInfo> projectFileInfos = item.fileInfos;
        // At most nine files are shown and the rest are counted. For example, 12 files give a
        // sublist of 9 and an add length of 3; 4 files give 4 and 0.
        int maxlength=9;
        if (projectFileInfos.size()<9) {
            maxlength=projectFileInfos.size();
        }
        imageServicePathGridAdapter.setImagePaths(projectFileInfos.subList(0, maxlength));
        imageServicePathGridAdapter.setAddlength(projectFileInfos.size()-maxlength);
        gv__memo_files.setAdapter(imageServicePathGridAdapter);
        gv__memo_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions fall within the first nine, so indexing the full list returns the
                // tapped file. The full list goes to the preview along with that position.
                ProjectFileInfo projectFileInfo = projectFileInfos.get(position);
                String ext = projectFileInfo.getFileExt();
                if (RUtils.isImage(ext) || RUtils.isVideo(ext)) {
                    Intent intent = new Intent(RxTool.getContext(), PhotoServicePreviewActivity.class);
                    intent.putExtra("photo_list", (Serializable) projectFileInfos);
                    intent.putExtra("current_position", position);
                    intent.putExtra("no_edit", true);
                    // The new-task flag lets startActivity run from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RxTool.getContext().startActivity(intent);
                } else {
                    // Files whose extension is neither image nor video are downloaded from their
                    // full path instead of previewed.
                    RUtils.downloadFile(RxTool.getContext(), projectFileInfo.getFullFilePath());
                }


            }
        });


    }
}
