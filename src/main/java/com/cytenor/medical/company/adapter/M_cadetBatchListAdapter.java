/*
 * Binds trainee batch items to cards showing the name, recruitment periods and responsible person,
 * and makes the whole card a child click target.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeInfo;

import java.util.List;

//学员批次
public class M_cadetBatchListAdapter extends BaseQuickAdapter<M_TraineeInfo, BaseViewHolder> {

    public M_cadetBatchListAdapter(@Nullable List<M_TraineeInfo> data) {
        super(R.layout.item_cadet_batch,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final M_TraineeInfo projectInfo) {

        helper.setText(R.id.m_title_tv,projectInfo.getName())
                .addOnClickListener(R.id.m_project_list_card_view);
        // Cleared first so that a recycled card shows no old periods when the item has no season
        // rows.
        helper.setText(R.id.m_date_tv,"");
        if (projectInfo.getSeason() != null && projectInfo.getSeason().getRows() != null) {
            String projectFormatTime = "";
            for (M_TraineeInfo.SeasonBean.RowsBean rowsBean : projectInfo.getSeason().getRows()) {
                if(!RUtils.isEmpty(rowsBean.getStartDate())) {
                    // Season 10 is labelled spring and 20 autumn, while other values add only the
                    // date range. Rows with an empty start date are skipped entirely.
                    if (rowsBean.getSeason() == 10) {//春
                        projectFormatTime += "春招：";
                    } else if (rowsBean.getSeason() == 20) {//秋
                        // With two rows, spring then autumn, the text becomes "春招：A～B \n秋招：C～D ",
                        // which puts autumn on its own line; a lone autumn row gets no leading
                        // newline.
                        if (projectInfo.getSeason().getRows().size()>1){
                            projectFormatTime+="\n";
                        }
                        projectFormatTime += "秋招：";
                    }
                    projectFormatTime += RUtils.secondToDate(rowsBean.getStartDate()) + "～" + RUtils.secondToDate(rowsBean.getEndDate()) + " ";
                }
            }
            helper.setText(R.id.m_date_tv, projectFormatTime);
        }
        helper.setText(R.id.m_lecturer_tv,projectInfo.getResponsibleRemarkName());




    }
}
