/*
 * Binds clinical assessments to rows titled with the first assessed member's department and name.
 * Each row also shows the start time, the score and the assessment project name.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessInfo;
import com.cytenor.medical.common.data.M_AssessMemberInfo;

import java.util.List;

public class M_ClinicalAssessListAdapter extends BaseQuickAdapter<M_AssessInfo, BaseViewHolder> {
    public M_ClinicalAssessListAdapter(@Nullable List<M_AssessInfo> data) {
        super(R.layout.item_clinical_assess_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_AssessInfo item) {
        // Only the first row of the assessed-user list is read, so that list must hold at least
        // one entry.
        M_AssessMemberInfo assessMemberInfo = item.getRAssessUserList().getRows().get(0);
        // The department and the user name are separated by four spaces.
        String Title = assessMemberInfo.getDepartmentName() + "    " + assessMemberInfo.getUserName();
        helper.setText(R.id.m_title_tv, Title)
                .setText(R.id.m_date_tv, RUtils.secondToDateTime(item.getStartDate()));
        helper.setText(R.id.m_score_tv,"");
        // The score is formatted by getDoubleString and shown only when the member's state is 1;
        // any other state leaves it blank.
        if (assessMemberInfo.getState()==1) {
            helper.setText(R.id.m_score_tv, "" + RUtils.getDoubleString(assessMemberInfo.getScore()));
        }else{
            helper.setText(R.id.m_score_tv,"");
        }

        // The project-name line is removed when the name is empty, so no blank line remains. Its
        // text is set in both cases.
        if(RUtils.isEmpty(item.getAssessProjectName())){
            helper.setGone(R.id.m_assess_project_name_tv, false);
        }else{
            helper.setGone(R.id.m_assess_project_name_tv, true);
        }
        helper.setText(R.id.m_assess_project_name_tv,item.getAssessProjectName());
    }
}
