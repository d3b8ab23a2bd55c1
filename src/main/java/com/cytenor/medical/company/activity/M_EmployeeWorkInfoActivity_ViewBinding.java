/*
 * Connects each annotated view field of M_EmployeeWorkInfoActivity to its view and releases it
 * later. The constructor first lets the superclass binding handle the base activity's fields. It
 * then looks up each view of the work-info screen in source by id and assigns it to the matching
 * field of target. unbind reverses this by clearing the same fields, so the activity no longer
 * holds the views.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

/**
 * The type parameter lets subclasses of the activity reuse this binding. Extending the base
 * activity's binding keeps the inherited fields bound through the same object.
 */
public class M_EmployeeWorkInfoActivity_ViewBinding<T extends M_EmployeeWorkInfoActivity> extends AbEmployeeBaseInfoActivity_ViewBinding<T> {
  /**
   * Marked to run on the UI thread, since it reads views out of source.
   */
  @UiThread
  public M_EmployeeWorkInfoActivity_ViewBinding(T target, View source) {
    // The superclass runs first, so base-class fields are assigned before the ones below.
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field text goes into that error message, so it should name the field
    // being assigned.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TemplateTitle.class);
    target.worklifeGo = Utils.findRequiredViewAsType(source, R.id.worklife_go, "field 'worklifeGo'", ImageView.class);
    // Rows are bound as groups of arrow ImageView, value TextView and RelativeLayout container,
    // and some rows add a description TextView. An id missing from the layout stops binding at
    // that line with an exception, and every later field stays unassigned.
    target.mDetailWorklifeTv = Utils.findRequiredViewAsType(source, R.id.m_detail_worklife_tv, "field 'mDetailWorklifeTv'", TextView.class);
    target.mDetailWorklifeRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_worklife_rlt, "field 'mDetailWorklifeRlt'", RelativeLayout.class);
    target.worklifeYearGo = Utils.findRequiredViewAsType(source, R.id.worklife_year_go, "field 'worklifeYearGo'", ImageView.class);
    // The year TextViews bound here have no key in mKey2TextViewMap; the activity colors them
    // directly.
    target.mDetailWorklifeYearTv = Utils.findRequiredViewAsType(source, R.id.m_detail_worklife_year_tv, "field 'mDetailWorklifeYearTv'", TextView.class);
    target.mDetailWorklifeYearRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_worklife_year_rlt, "field 'mDetailWorklifeYearRlt'", RelativeLayout.class);
    target.joindateDesc = Utils.findRequiredViewAsType(source, R.id.joindate_desc, "field 'joindateDesc'", TextView.class);
    target.joindateGo = Utils.findRequiredViewAsType(source, R.id.joindate_go, "field 'joindateGo'", ImageView.class);
    target.mDetailJoindateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_joindate_tv, "field 'mDetailJoindateTv'", TextView.class);
    target.mDetailJoindateRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_joindate_rlt, "field 'mDetailJoindateRlt'", RelativeLayout.class);
    target.joindateYearDesc = Utils.findRequiredViewAsType(source, R.id.joindate_year_desc, "field 'joindateYearDesc'", TextView.class);
    target.joindateYearGo = Utils.findRequiredViewAsType(source, R.id.joindate_year_go, "field 'joindateYearGo'", ImageView.class);
    target.mDetailJoindateYearTv = Utils.findRequiredViewAsType(source, R.id.m_detail_joindate_year_tv, "field 'mDetailJoindateYearTv'", TextView.class);
    target.mDetailJoindateYearRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_joindate_year_rlt, "field 'mDetailJoindateYearRlt'", RelativeLayout.class);
    target.gradeDesc = Utils.findRequiredViewAsType(source, R.id.grade_desc, "field 'gradeDesc'", TextView.class);
    target.gradeGo = Utils.findRequiredViewAsType(source, R.id.grade_go, "field 'gradeGo'", ImageView.class);
    target.mDetailGradeTv = Utils.findRequiredViewAsType(source, R.id.m_detail_grade_tv, "field 'mDetailGradeTv'", TextView.class);
    target.mDetailGradeRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_grade_rlt, "field 'mDetailGradeRlt'", RelativeLayout.class);
    target.professionaltitleGo = Utils.findRequiredViewAsType(source, R.id.professionaltitle_go, "field 'professionaltitleGo'", ImageView.class);
    target.mDetailProfessionaltitleTv = Utils.findRequiredViewAsType(source, R.id.m_detail_professionaltitle_tv, "field 'mDetailProfessionaltitleTv'", TextView.class);
    target.mDetailProfessionaltitleRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_professionaltitle_rlt, "field 'mDetailProfessionaltitleRlt'", RelativeLayout.class);
    target.ProfessionalTitleDateGo = Utils.findRequiredViewAsType(source, R.id.ProfessionalTitleDate_go, "field 'ProfessionalTitleDateGo'", ImageView.class);
    target.mDetailProfessionalTitleDateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_ProfessionalTitleDate_tv, "field 'mDetailProfessionalTitleDateTv'", TextView.class);
    target.mDetailProfessionalTitleDateRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_ProfessionalTitleDate_rlt, "field 'mDetailProfessionalTitleDateRlt'", RelativeLayout.class);
    target.postGo = Utils.findRequiredViewAsType(source, R.id.post_go, "field 'postGo'", ImageView.class);
    target.mDetailPostTv = Utils.findRequiredViewAsType(source, R.id.m_detail_post_tv, "field 'mDetailPostTv'", TextView.class);
    target.mDetailPostRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_post_rlt, "field 'mDetailPostRlt'", RelativeLayout.class);
    target.DepartmentGo = Utils.findRequiredViewAsType(source, R.id.Department_go, "field 'DepartmentGo'", ImageView.class);
    target.mDetailDepartmentTv = Utils.findRequiredViewAsType(source, R.id.m_detail_Department_tv, "field 'mDetailDepartmentTv'", TextView.class);
    target.mDetailDepartmentRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_Department_rlt, "field 'mDetailDepartmentRlt'", RelativeLayout.class);
    target.DutyGo = Utils.findRequiredViewAsType(source, R.id.Duty_go, "field 'DutyGo'", ImageView.class);
    target.mDetailDutyTv = Utils.findRequiredViewAsType(source, R.id.m_detail_Duty_tv, "field 'mDetailDutyTv'", TextView.class);
    target.mDetailDutyRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_Duty_rlt, "field 'mDetailDutyRlt'", RelativeLayout.class);
    target.DutyDateGo = Utils.findRequiredViewAsType(source, R.id.DutyDate_go, "field 'DutyDateGo'", ImageView.class);
    target.mDetailDutyDateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_DutyDate_tv, "field 'mDetailDutyDateTv'", TextView.class);
    target.mDetailDutyDateRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_DutyDate_rlt, "field 'mDetailDutyDateRlt'", RelativeLayout.class);
    target.StateGo = Utils.findRequiredViewAsType(source, R.id.State_go, "field 'StateGo'", ImageView.class);
    target.mDetailStateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_State_tv, "field 'mDetailStateTv'", TextView.class);
    target.mDetailStateRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_State_rlt, "field 'mDetailStateRlt'", RelativeLayout.class);
    target.teacherGo = Utils.findRequiredViewAsType(source, R.id.teacher_go, "field 'teacherGo'", ImageView.class);
    // The teacher row's value view uses the id m_detail_is_teacher_tv, and the activity maps it to
    // the "Mark" field key.
    target.mDetailIsTeacherTv = Utils.findRequiredViewAsType(source, R.id.m_detail_is_teacher_tv, "field 'mDetailIsTeacherTv'", TextView.class);
    target.mDetailIsTeacherRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_is_teacher_rlt, "field 'mDetailIsTeacherRlt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so the clearing below does not depend on
    // this.target after the superclass has run.
    T target = this.target;

    super.unbind();

    // Setting each field to null drops the activity's references to the views; any access to them
    // after unbind gets null.
    target.titlebar = null;
    target.worklifeGo = null;
    target.mDetailWorklifeTv = null;
    target.mDetailWorklifeRlt = null;
    target.worklifeYearGo = null;
    target.mDetailWorklifeYearTv = null;
    target.mDetailWorklifeYearRlt = null;
    target.joindateDesc = null;
    target.joindateGo = null;
    target.mDetailJoindateTv = null;
    target.mDetailJoindateRlt = null;
    target.joindateYearDesc = null;
    target.joindateYearGo = null;
    target.mDetailJoindateYearTv = null;
    target.mDetailJoindateYearRlt = null;
    target.gradeDesc = null;
    target.gradeGo = null;
    target.mDetailGradeTv = null;
    target.mDetailGradeRlt = null;
    target.professionaltitleGo = null;
    target.mDetailProfessionaltitleTv = null;
    target.mDetailProfessionaltitleRlt = null;
    target.ProfessionalTitleDateGo = null;
    target.mDetailProfessionalTitleDateTv = null;
    target.mDetailProfessionalTitleDateRlt = null;
    target.postGo = null;
    target.mDetailPostTv = null;
    target.mDetailPostRlt = null;
    target.DepartmentGo = null;
    target.mDetailDepartmentTv = null;
    target.mDetailDepartmentRlt = null;
    target.DutyGo = null;
    target.mDetailDutyTv = null;
    target.mDetailDutyRlt = null;
    target.DutyDateGo = null;
    target.mDetailDutyDateTv = null;
    target.mDetailDutyDateRlt = null;
    target.StateGo = null;
    target.mDetailStateTv = null;
    target.mDetailStateRlt = null;
    target.teacherGo = null;
    target.mDetailIsTeacherTv = null;
    // The clearing covers the same fields, in the same order, as the constructor's lookups.
    target.mDetailIsTeacherRlt = null;
  }
}
