/*
 * Binds assessed department entries, whose layout is chosen by the caller, to rows showing project
 * name, department name and, once an entry's state is 1, a result. The score rule field decides
 * whether that result is a pass/fail label or a number with a unit.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessMemberInfo;

import java.util.List;

public class M_QualityDepartmentAdapter extends BaseQuickAdapter<M_AssessMemberInfo,BaseViewHolder> {
    private int mAdapterType = 1;
    /**
     * A rule value of 3 selects the pass/fail display in convert; any other value shows the
     * numeric score.
     */
    private int mAdapterScoreRule=3;
    private int AssessType = 0;

    public M_QualityDepartmentAdapter(@LayoutRes int layoutResId, @Nullable List<M_AssessMemberInfo> data) {
        super(layoutResId, data);
    }

    public int getAssessType() {
        return AssessType;
    }

    public void setAssessType(int assessType) {
        AssessType = assessType;
    }

    public int getmAdapterType() {
        return mAdapterType;
    }

    public void setmAdapterType(int mAdapterType) {
        this.mAdapterType = mAdapterType;
    }

    public int getmAdapterScoreRule() {
        return mAdapterScoreRule;
    }

    public void setmAdapterScoreRule(int mAdapterScoreRule) {
        this.mAdapterScoreRule = mAdapterScoreRule;
    }

    @Override
    protected void convert(BaseViewHolder helper, M_AssessMemberInfo userInfo) {
        // Clearing first means a recycled row whose entry has a state other than 1 shows no score.
        helper.setText(R.id.user_score,"");
        if (userInfo.getState()==1){
            if (getmAdapterScoreRule()==3){
                // A score of exactly 0 shows "不合格" and any other score shows "合格".
                helper.setText(R.id.user_score,userInfo.getScore()==0?"不合格":"合格");
            }else {
                // The score is formatted by RUtils.getDoubleString and suffixed with "分".
                helper.setText(R.id.user_score,RUtils.getDoubleString(userInfo.getScore())+"分");
            }
        }
        helper.setText(R.id.assessproject_name,userInfo.getAssessProjectName());
        // Despite the variable name, this value is the department name.
        String userImage = userInfo.getDepartmentName();

        helper.setText(R.id.department_name,userImage)
                .addOnClickListener(R.id.m_select_user_rlt);
    }
}
