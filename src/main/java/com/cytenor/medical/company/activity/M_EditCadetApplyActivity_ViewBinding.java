/*
 * Attaches the views of an M_EditCadetApplyActivity layout to the activity's fields and later
 * clears them. The constructor looks up each view by resource id inside the given source view and
 * assigns it with the field's type. unbind sets every one of those fields back to null and drops
 * its reference to the activity. A binding can be unbound only once, because a second unbind finds
 * no target and throws.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

/**
 * Holds one activity's view references between construction and unbind; the type parameter lets
 * the same binding serve subclasses of M_EditCadetApplyActivity.
 */
public class M_EditCadetApplyActivity_ViewBinding<T extends M_EditCadetApplyActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each Utils.findRequiredViewAsType call throws if the id is absent
   * under source or the view is not of the given class; the quoted field name only labels that
   * error. Fields are assigned top to bottom, so a failure partway leaves the earlier fields
   * already set.
   */
  @UiThread
  public M_EditCadetApplyActivity_ViewBinding(T target, View source) {
    // Stored before any lookup so that unbind later clears the same activity this constructor
    // filled.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.editMemoTop = Utils.findRequiredViewAsType(source, R.id.edit_memo_top, "field 'editMemoTop'", RelativeLayout.class);
    target.nickGo = Utils.findRequiredViewAsType(source, R.id.nick_go, "field 'nickGo'", ImageView.class);
    target.mDetailNickTv = Utils.findRequiredViewAsType(source, R.id.m_detail_nick_tv, "field 'mDetailNickTv'", TextView.class);
    target.mDetailNickRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_nick_rlt, "field 'mDetailNickRlt'", RelativeLayout.class);
    target.birthdateGo = Utils.findRequiredViewAsType(source, R.id.birthdate_go, "field 'birthdateGo'", ImageView.class);
    target.mDetailBirthdateTv = Utils.findRequiredViewAsType(source, R.id.m_detail_birthdate_tv, "field 'mDetailBirthdateTv'", TextView.class);
    target.mDetailBirthdateRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_birthdate_rlt, "field 'mDetailBirthdateRlt'", RelativeLayout.class);
    target.schoolGo = Utils.findRequiredViewAsType(source, R.id.school_go, "field 'schoolGo'", ImageView.class);
    target.mDetailSchoolTv = Utils.findRequiredViewAsType(source, R.id.m_detail_school_tv, "field 'mDetailSchoolTv'", TextView.class);
    target.mDetailSchoolRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_school_rlt, "field 'mDetailSchoolRlt'", RelativeLayout.class);
    target.educationDesc = Utils.findRequiredViewAsType(source, R.id.education_desc, "field 'educationDesc'", TextView.class);
    target.educationGo = Utils.findRequiredViewAsType(source, R.id.education_go, "field 'educationGo'", ImageView.class);
    target.mDetailEducationTv = Utils.findRequiredViewAsType(source, R.id.m_detail_education_tv, "field 'mDetailEducationTv'", TextView.class);
    target.mDetailEducationRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_education_rlt, "field 'mDetailEducationRlt'", RelativeLayout.class);
    target.recruitDesc = Utils.findRequiredViewAsType(source, R.id.recruit_desc, "field 'recruitDesc'", TextView.class);
    target.recruitGo = Utils.findRequiredViewAsType(source, R.id.recruit_go, "field 'recruitGo'", ImageView.class);
    target.mDetailRecruitTv = Utils.findRequiredViewAsType(source, R.id.m_detail_recruit_tv, "field 'mDetailRecruitTv'", TextView.class);
    target.mDetailRecruitRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_recruit_rlt, "field 'mDetailRecruitRlt'", RelativeLayout.class);
    target.rvHopeDepartent = Utils.findRequiredViewAsType(source, R.id.rv_hope_departent, "field 'rvHopeDepartent'", RecyclerView.class);
    target.rvGoodTeacher = Utils.findRequiredViewAsType(source, R.id.rv_good_teacher, "field 'rvGoodTeacher'", RecyclerView.class);
    target.rvNotHopeDepartent = Utils.findRequiredViewAsType(source, R.id.rv_not_hope_departent, "field 'rvNotHopeDepartent'", RecyclerView.class);
    // Bound as an EditText, not a TextView, so the remark can be typed into despite the field's
    // name.
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.m_remark_tv, "field 'mRemarkTv'", EditText.class);
    target.mDetailRecruitSwitch = Utils.findRequiredViewAsType(source, R.id.m_detail_recruit_switch, "field 'mDetailRecruitSwitch'", Switch.class);
    target.mStudyResumeEt = Utils.findRequiredViewAsType(source, R.id.m_study_resume_et, "field 'mStudyResumeEt'", EditText.class);
    target.mInterestEt = Utils.findRequiredViewAsType(source, R.id.m_interest_et, "field 'mInterestEt'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException rather than silently doing nothing, so double
    // unbinding surfaces at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field keeps the activity from holding views after its layout has been torn
    // down.
    target.ivBack = null;
    target.tvEditTitle = null;
    target.btnSave = null;
    target.editMemoTop = null;
    target.nickGo = null;
    target.mDetailNickTv = null;
    target.mDetailNickRlt = null;
    target.birthdateGo = null;
    target.mDetailBirthdateTv = null;
    target.mDetailBirthdateRlt = null;
    target.schoolGo = null;
    target.mDetailSchoolTv = null;
    target.mDetailSchoolRlt = null;
    target.educationDesc = null;
    target.educationGo = null;
    target.mDetailEducationTv = null;
    target.mDetailEducationRlt = null;
    target.recruitDesc = null;
    target.recruitGo = null;
    target.mDetailRecruitTv = null;
    target.mDetailRecruitRlt = null;
    target.rvHopeDepartent = null;
    target.rvGoodTeacher = null;
    target.rvNotHopeDepartent = null;
    target.mRemarkTv = null;
    target.mDetailRecruitSwitch = null;
    target.mStudyResumeEt = null;
    target.mInterestEt = null;

    // Cleared last, after all fields, so the guard above can reject any later call.
    this.target = null;
  }
}
