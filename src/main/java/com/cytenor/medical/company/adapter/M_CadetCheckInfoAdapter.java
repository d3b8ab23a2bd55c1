/*
 * Shows each assessment as a row with its title, time span, examiner names, an optional project
 * name, and a score whose text depends on the state.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessInfo;

import java.util.List;

public class M_CadetCheckInfoAdapter extends BaseQuickAdapter<M_AssessInfo,BaseViewHolder> {

    public M_CadetCheckInfoAdapter( @Nullable List<M_AssessInfo> data) {
        super(R.layout.item_m_cadet_check_info, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, M_AssessInfo item) {
        // The span shows the start as date and time and the end as time of day only, joined by a
        // wave dash.
        helper.setText(R.id.m_title_tv,item.getTitle())
                .setText(R.id.m_date_tv,RUtils.secondToDateTime(item.getStartDate())+"～"+
                        RUtils.secondToDate(item.getEndDate()," HH:mm")).setText(R.id.m_lecturer_tv,item.getExaminerUserNames());
        // Clearing first leaves the score blank for any state other than 0, 1 or 2, instead of
        // keeping a recycled row's text.
        helper.setText(R.id.m_score_tv,"");
        // State 1 shows the numeric score, state 2 nothing, state 0 the display score text
        if (item.getState()== 1){
            helper.setText(R.id.m_score_tv,""+RUtils.getDoubleString(item.getScore()));
        }else if(item.getState()== 2){
            helper.setText(R.id.m_score_tv,"");
        }else if(item.getState()== 0){
            helper.setText(R.id.m_score_tv,item.getShowScore());
        }


        // setGone with true makes the project name visible and with false removes it from the
        // layout, so an empty name takes no space.
        if (RUtils.isEmpty(item.getAssessProjectName()))
            helper.setGone(R.id.m_assess_project_name_tv,false);
        else helper.setGone(R.id.m_assess_project_name_tv,true);

        helper.setText(R.id.m_assess_project_name_tv,item.getAssessProjectName());
    }
}
