/*
 * Binds each department-evaluation record into one list row, filling the trainee name, recruit
 * type, time in the department and teachers, and showing or hiding two action areas. Clicks on the
 * set-teacher and evaluate buttons are only registered here; the host receives them through the
 * adapter's child-click listener.
 */
package com.cytenor.medical.company.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytenor.bedrock.common.util.RUtils;
import com.cytenor.medical.R;
import com.cytenor.medical.common.data.M_DepartmentEvaluationInfo;
import com.cytenor.medical.common.global.M_globalData;

import java.util.List;

public class M_CadetDepartmentPraticeAdapter extends BaseQuickAdapter<M_DepartmentEvaluationInfo, BaseViewHolder> {

    public M_CadetDepartmentPraticeAdapter(@Nullable List<M_DepartmentEvaluationInfo> data) {
        super(R.layout.item_cadet_department_practice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, M_DepartmentEvaluationInfo projectInfo) {
        // The type text is the season value looked up in the recruit-student-type dictionary held
        // by the M_globalData singleton. The date line puts a label before the start and end dates
        // and joins them with a tilde.
        helper.setText(R.id.m_title_tv, projectInfo.getUserName())
                .setText(R.id.m_type_tv, M_globalData.getInstace().getDictoryByValue(projectInfo.getSeason(), M_globalData.getInstace().getRecruitStudentTypeDictionaries()))
                .setText(R.id.m_date_tv, "在科时间：" + RUtils.secondToDate(projectInfo.getStartDate()) + "~" + RUtils.secondToDate(projectInfo.getEndDate()))
                .setText(R.id.m_lecturer_tv, projectInfo.getTeacherUserNames())
                .addOnClickListener(R.id.set_teacher_tv)
                .addOnClickListener(R.id.trainee_evaluate_tv);

        if (projectInfo.getEvaluationState() == 0) {
            // 0: 未评价
            helper.setText(R.id.trainee_evaluate_tv,  "实习评价(未评价)");
        } else if (projectInfo.getEvaluationState() == 1) {
            // 1: 已评价
            helper.setText(R.id.trainee_evaluate_tv,  "实习评价(已评价)");
        }

        // setGone(id, true) shows a view and setGone(id, false) removes it from the layout. Both
        // branches are written because rows are recycled and must undo the state an earlier record
        // left behind.
        if (projectInfo.showSZDJ()) {
            helper.setGone(R.id.set_teacher_llt, true);
        } else {
            helper.setGone(R.id.set_teacher_llt, false);
        }

        if (projectInfo.showSXPJ()) {
            helper.setGone(R.id.trainee_evaluate_llt, true);
        } else {
            helper.setGone(R.id.trainee_evaluate_llt, false);
        }

        // The lecturer line is removed when the names string is empty, so no blank line is left in
        // the row.
        if (RUtils.isEmpty(projectInfo.getTeacherUserNames())) {
            helper.setGone(R.id.m_lecturer_tv, false);
        } else {
            helper.setGone(R.id.m_lecturer_tv, true);
        }
    }
}
