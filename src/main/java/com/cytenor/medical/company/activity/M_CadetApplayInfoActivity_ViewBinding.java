/*
 * Connects an M_CadetApplayInfoActivity to the views of its inflated layout and later releases
 * them. The constructor finds each view by id in the source view and stores it in a field of the
 * target. It also makes the rewards-and-punishment row call target.onViewClicked() when clicked.
 * unbind() undoes this: it nulls every field it set, removes the row's click listener and drops
 * the target, so it can run only once after construction.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

/**
 * Generic in T so that any subclass of M_CadetApplayInfoActivity can be passed as the target and
 * its inherited fields are filled.
 */
public class M_CadetApplayInfoActivity_ViewBinding<T extends M_CadetApplayInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind(); a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Holds the row whose click listener the constructor installed, so unbind() can still reach it
   * and remove that listener after target's field has been nulled.
   */
  private View mRewardsAndPunishmentRltView;

  /**
   * Must run on the UI thread. Each findRequiredViewAsType call throws if the id is missing from
   * source or the view has a different class, and the error names the quoted field, so the layout
   * must contain every one of these ids.
   */
  @UiThread
  public M_CadetApplayInfoActivity_ViewBinding(final T target, View source) {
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
    target.hopeDepartentDesc = Utils.findRequiredViewAsType(source, R.id.hope_departent_desc, "field 'hopeDepartentDesc'", TextView.class);
    target.mDetailHopeDepartentRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_hope_departent_rlt, "field 'mDetailHopeDepartentRlt'", RelativeLayout.class);
    target.rvHopeDepartent = Utils.findRequiredViewAsType(source, R.id.rv_hope_departent, "field 'rvHopeDepartent'", RecyclerView.class);
    target.goodTeacherDesc = Utils.findRequiredViewAsType(source, R.id.good_teacher_desc, "field 'goodTeacherDesc'", TextView.class);
    target.mDetailGoodTeacherRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_good_teacher_rlt, "field 'mDetailGoodTeacherRlt'", RelativeLayout.class);
    target.rvGoodTeacher = Utils.findRequiredViewAsType(source, R.id.rv_good_teacher, "field 'rvGoodTeacher'", RecyclerView.class);
    target.mNotHopeDepartentDescTv = Utils.findRequiredViewAsType(source, R.id.m_not_hope_departent_desc_tv, "field 'mNotHopeDepartentDescTv'", TextView.class);
    target.mDetailNotHopeDepartentRlt = Utils.findRequiredViewAsType(source, R.id.m_detail_not_hope_departent_rlt, "field 'mDetailNotHopeDepartentRlt'", RelativeLayout.class);
    target.rvNotHopeDepartent = Utils.findRequiredViewAsType(source, R.id.rv_not_hope_departent, "field 'rvNotHopeDepartent'", RecyclerView.class);
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.m_remark_tv, "field 'mRemarkTv'", TextView.class);
    target.editMemoInfoImage = Utils.findRequiredViewAsType(source, R.id.edit_memo_info_image, "field 'editMemoInfoImage'", ImageView.class);
    target.mUnAgreeBtn = Utils.findRequiredViewAsType(source, R.id.m_un_agree_btn, "field 'mUnAgreeBtn'", TextView.class);
    target.mAgreeBtn = Utils.findRequiredViewAsType(source, R.id.m_agree_btn, "field 'mAgreeBtn'", TextView.class);
    target.mStudyResumeTv = Utils.findRequiredViewAsType(source, R.id.m_study_resume_tv, "field 'mStudyResumeTv'", TextView.class);
    target.mInterestTv = Utils.findRequiredViewAsType(source, R.id.m_interest_tv, "field 'mInterestTv'", TextView.class);
    // This row needs both a field and a click listener. It is found once as a plain View, cast for
    // the field, and kept as it is for the listener. The description string names both uses so a
    // lookup error points at either one.
    View view = Utils.findRequiredView(source, R.id.m_rewards_and_punishment_rlt, "field 'mRewardsAndPunishmentRlt' and method 'onViewClicked'");
    target.mRewardsAndPunishmentRlt = Utils.castView(view, R.id.m_rewards_and_punishment_rlt, "field 'mRewardsAndPunishmentRlt'", RelativeLayout.class);
    mRewardsAndPunishmentRltView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one rapid double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the row view keeps a
        // reference to the activity until unbind() removes the listener.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding its view tree after unbinding; any use of
    // these fields afterwards sees null.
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
    target.hopeDepartentDesc = null;
    target.mDetailHopeDepartentRlt = null;
    target.rvHopeDepartent = null;
    target.goodTeacherDesc = null;
    target.mDetailGoodTeacherRlt = null;
    target.rvGoodTeacher = null;
    target.mNotHopeDepartentDescTv = null;
    target.mDetailNotHopeDepartentRlt = null;
    target.rvNotHopeDepartent = null;
    target.mRemarkTv = null;
    target.editMemoInfoImage = null;
    target.mUnAgreeBtn = null;
    target.mAgreeBtn = null;
    target.mStudyResumeTv = null;
    target.mInterestTv = null;
    target.mRewardsAndPunishmentRlt = null;

    // Removing the listener breaks the view's link to target through the listener. It has to
    // happen while the saved view is still set, because the field on target was already nulled
    // above.
    mRewardsAndPunishmentRltView.setOnClickListener(null);
    mRewardsAndPunishmentRltView = null;

    // Clearing target last is what makes a later unbind() fail at the check above.
    this.target = null;
  }
}
