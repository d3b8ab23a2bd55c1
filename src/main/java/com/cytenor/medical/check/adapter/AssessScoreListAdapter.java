/*
 * Fills each assess_score_list_item row from a ScoreInfo: a small head image, the user name with
 * the department in parentheses, the assessment project name, and a score text chosen by the
 * item's state.
 */
package com.cytenor.medical.check.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.ScoreInfo;

import java.util.List;

public class AssessScoreListAdapter extends BaseQuickAdapter<ScoreInfo,BaseViewHolder> {
    public AssessScoreListAdapter(@Nullable List<ScoreInfo> data) {
        super(R.layout.assess_score_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreInfo item) {
        RUtils.setSmallHead((ImageView) helper.getView(R.id.m_person_head_iv),item.getFaceImage());
        helper.setText(R.id.m_name_tv,item.getUserName()+"("+item.getDepartmentName()+")")
                .setText(R.id.m_department_name_tv,item.getAssessProjectName());
        // State 1 shows the score formatted by RUtils.getDoubleString, state 2 shows an empty
        // text, and state 0 shows the fixed absence text. Any other state sets nothing, so the
        // view keeps whatever text it last held.
        if (item.getState() == 1){
            helper.setText(R.id.m_score_tv,RUtils.getDoubleString(item.getScore()));
        }else if (item.getState() == 2){
            helper.setText(R.id.m_score_tv,"");
        }else if (item.getState() == 0){
            helper.setText(R.id.m_score_tv,"缺考");
        }
        if (item.getState() == 1){
            helper.setText(R.id.m_score_tv, "" + RUtils.getDoubleString(item.getScore()));
        }else if (item.getState() == 2){
            helper.setText(R.id.m_score_tv, "");
        }else if (item.getState() == 0){
            helper.setText(R.id.m_score_tv,"缺考");
        }
    }

}
