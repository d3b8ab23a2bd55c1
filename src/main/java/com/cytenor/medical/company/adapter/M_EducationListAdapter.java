/*
 * Binds education records to cards that show the school, graduation month, education level, degree
 * and language ability, colored by record state and per-field flags. Text is red for fields that
 * needShowRed flags, blue for record state 1 and black otherwise. Record state 1 also gives the
 * card a blue background. Card long-clicks and edit-icon clicks are registered for the host, and
 * the edit icon follows the education edit permission held in M_globalData.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_EducationInfo;
import com.cytenor.medical.common.global.M_globalData;

import java.util.List;

public class M_EducationListAdapter extends BaseQuickAdapter<M_EducationInfo, BaseViewHolder> {
    /**
     * This pattern formats the graduation date so that only the year and month appear.
     */
    private static String dateFormat = "yyyy-MM";

    public M_EducationListAdapter(@Nullable List<M_EducationInfo> data) {
        super(R.layout.item_education_info, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, M_EducationInfo item) {
        helper.addOnLongClickListener(R.id.m_card_view);
        helper.addOnClickListener(R.id.m_edit_iv);
        // setVisible hides the icon but keeps its space, and the permission is read once per bind
        // from the education section of the global review info.
        helper.setVisible(R.id.m_edit_iv,M_globalData.getInstace().getmEmployeeReviewInfo().getEducationEntities().getEditPermission());
        helper.setText(R.id.m_school_tv, item.getSchool());
        helper.setText(R.id.m_GraduationDate_tv, RUtils.secondToDate(item.getGraduationDate(), dateFormat));
        // The education and degree numbers are shown by name through the dictionaries on
        // M_globalData. The empty-string prefix turns whatever the lookup returns into a String.
        helper.setText(R.id.m_Education_tv, "" + M_globalData.getInstace().getDictoryByValue(item.getEducation(), M_globalData.getInstace().EducationDiciorys));
        helper.setText(R.id.m_Degree_tv, M_globalData.getInstace().getDictoryByValue(item.getDegree(), M_globalData.getInstace().DegreeDiciorys));
        // String concatenation turns the language ability value into text for setText, whatever
        // its type.
        helper.setText(R.id.m_LanguageAbility_tv, "" + item.getLanguageAbility());
        TextView m_school_tv = helper.getView(R.id.m_school_tv);
        TextView m_GraduationDate_tv = helper.getView(R.id.m_GraduationDate_tv);
        TextView m_Education_tv = helper.getView(R.id.m_Education_tv);
        TextView m_Degree_tv = helper.getView(R.id.m_Degree_tv);
        TextView m_LanguageAbility_tv = helper.getView(R.id.m_LanguageAbility_tv);
        // The base color for unflagged fields is blue for record state 1 and black otherwise. It
        // is stored as a resource id and resolved per view.
        int normalTextColor = R.color.font_black;
        if (item.getRecordState() == 1) {
            normalTextColor = R.color.tip_blue;
        }
        // Five field keys are checked one by one. Both branches set a color so that recycled views
        // lose an earlier row's red.
        if(item.needShowRed("School")){
            m_school_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_school_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }
        if(item.needShowRed("GraduationDate")){
            m_GraduationDate_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_GraduationDate_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }
        if(item.needShowRed("Education")){
            m_Education_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_Education_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }
        if(item.needShowRed("Degree")){
            m_Degree_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_Degree_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }

        if(item.needShowRed("LanguageAbility")){
            m_LanguageAbility_tv.setTextColor(ActivityCompat.getColor(mContext, R.color.tip_red));
        }else{
            m_LanguageAbility_tv.setTextColor(ActivityCompat.getColor(mContext, normalTextColor));
        }

        // Record state 1 gives the card the blue insert background; any other state resets it to
        // white for recycled cards.
        CardView cardView = helper.getView(R.id.m_card_view);
        if (item.getRecordState() == 1) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_insert_blue));
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_common_white));
        }


    }
}
