/*
 * Binds each assessment to a row with its title, a start-to-end date range and an optional project
 * name, which is hidden when empty.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessInfo;

import java.util.List;

public class M_QualityAssessListAdapter extends BaseQuickAdapter<M_AssessInfo,BaseViewHolder> {

    public M_QualityAssessListAdapter(@Nullable List<M_AssessInfo> data) {
        super(R.layout.item_quality_assess_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_AssessInfo item) {
        String Title = item.getTitle();

        // Both dates go through RUtils.secondToYMD and are joined with "~", for example start~end
        // on a single line.
        helper.setText(R.id.m_title_tv,Title)
                .setText(R.id.m_date_tv,RUtils.secondToYMD(item.getStartDate()) + "~" + RUtils.secondToYMD(item.getEndDate()));

        // setGone(id, false) sets GONE and true sets VISIBLE, so an empty project name removes the
        // view from the layout rather than leaving a blank gap.
        if (RUtils.isEmpty(item.getAssessProjectName())){
            helper.setGone(R.id.m_assess_project_name_tv,false);
        }else {
            helper.setGone(R.id.m_assess_project_name_tv,true);
        }
        helper.setText(R.id.m_assess_project_name_tv,item.getAssessProjectName());
    }
}
