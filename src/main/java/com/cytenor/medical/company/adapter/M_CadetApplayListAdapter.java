/*
 * Shows each trainee application as a row with the applicant's name, the preferred departments
 * (type 1) and the least-wanted departments (type 2).
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_TraineeApplyInfo;

import java.util.List;

public class M_CadetApplayListAdapter extends BaseQuickAdapter<M_TraineeApplyInfo,BaseViewHolder> {

    public M_CadetApplayListAdapter( @Nullable List<M_TraineeApplyInfo> data) {
        super(R.layout.item_cadet_applay_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_TraineeApplyInfo projectInfo) {
        // Type 2 departments get a labelled line only when the joined names are non-empty;
        // otherwise the text is cleared so a recycled row shows nothing. Type 1 is always
        // labelled.
        String notHopes=projectInfo.getDepartmentNamesByType(2);
        if(notHopes.length()==0){
            helper.setText(R.id.m_lecturer_tv,"");
        }else{
            helper.setText(R.id.m_lecturer_tv,"最不愿工作科室: "+notHopes);
        }

        helper.setText(R.id.m_title_tv,projectInfo.getUserName())
                .setText(R.id.m_date_tv,"期望工作科室："+projectInfo.getDepartmentNamesByType(1));

    }
}
