/*
 * Shows assessment project details either as group headers or as selectable scoring points.
 * Whether a row is a header depends on the separate list set through
 * setM_assessProjectDetailInfos. That list, not the displayed data, is scanned to find children
 * and parents by id, so it must hold the whole tree before rows bind. The score rule decides
 * whether scoring points show a score.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_AssessProjectDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class M_SelectDeductionsAdapter extends BaseQuickAdapter<M_AssessProjectDetailInfo,BaseViewHolder> {
    /**
     * Lookup source for hasChildren and hasParent. It starts empty, so until it is set every item
     * is treated as a leaf with no parent.
     */
    private List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos = new ArrayList<>();
    /**
     * Defaults to 0; only the value 3 hides point scores in convert.
     */
    private int scoreRule;
    public M_SelectDeductionsAdapter(@Nullable List<M_AssessProjectDetailInfo> data) {
        super(R.layout.item_select_deduction, data);
    }

    public int getScoreRule() {
        return scoreRule;
    }

    public void setScoreRule(int scoreRule) {
        this.scoreRule = scoreRule;
    }

    public List<M_AssessProjectDetailInfo> getM_assessProjectDetailInfos() {
        return m_assessProjectDetailInfos;
    }

    public void setM_assessProjectDetailInfos(List<M_AssessProjectDetailInfo> m_assessProjectDetailInfos) {
        this.m_assessProjectDetailInfos = m_assessProjectDetailInfos;
    }

    /**
     * Linear scan: true when any entry's parent id equals this item's id. An entry whose parent id
     * is null would make the equals call throw.
     */
    public boolean hasChildren(M_AssessProjectDetailInfo m_assessProjectDetailInfo){
        for (M_AssessProjectDetailInfo j:m_assessProjectDetailInfos) {
            if (j.getParentId().equals(m_assessProjectDetailInfo.getId())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the name of the first entry whose id equals this item's parent id, or "" when none
     * matches.
     */
    public String hasParent(M_AssessProjectDetailInfo m_assessProjectDetailInfo){
        for (M_AssessProjectDetailInfo j:m_assessProjectDetailInfos) {
            if (j.getId().equals(m_assessProjectDetailInfo.getParentId())) {
                return j.getName();
            }
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, M_AssessProjectDetailInfo item) {
        // Items with children render as group headers with the point row gone. Leaf items render
        // as scoring points with the header gone.
        if (hasChildren(item)) {
            helper.setVisible(R.id.m_group_name_rlt,true);
            helper.setGone(R.id.m_dock_point_rlt,false);
            helper.setText(R.id.group_name, item.getName());
            // A header with a parent is labelled "parent-name", e.g. parent "A" and item "B" give
            // "A-B". hasParent scans the list again for each call.
            if (!RUtils.isEmpty(hasParent(item))) {
                helper.setText(R.id.group_name, hasParent(item) + "-" + item.getName());
            }
        }else {
            helper.setGone(R.id.m_group_name_rlt,false);
            helper.setVisible(R.id.m_dock_point_rlt,true);

            helper.setText(R.id.m_dock_point_tv,item.getName());

            // Rule 3 clears the score text, so a recycled row does not keep an old score.
            if (getScoreRule()==3){
                helper.setText(R.id.m_dock_point_score_tv,"");

            }else {
                helper.setText(R.id.m_dock_point_score_tv,item.getScore()+"分");
            }
        }
        // Registered on every row, including headers, where the point row is gone and cannot be
        // clicked.
        helper.addOnClickListener(R.id.m_dock_point_rlt);
    }
}
