/*
 * Binds the views of an M_NoticeInfoActivity layout to the activity's fields and wires the sign-up
 * button's click to the activity, extending the binding its parent class already performs. The
 * constructor lets the parent bind first, then looks up each view by id under the given source; a
 * missing id or a wrong view type makes the lookup fail with an error that names the field. unbind
 * reverses this: the parent clears its own bindings, then this class nulls its fields and detaches
 * the click listener. Fields are usable only between construction and unbind.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.company.activity.NoticeInfoActivity_ViewBinding;
import com.cytenor.medical.R;

public class M_NoticeInfoActivity_ViewBinding<T extends M_NoticeInfoActivity> extends NoticeInfoActivity_ViewBinding<T> {
  /**
   * Keeps the button view itself so unbind can remove its listener after
   * target.mImmediatelySignUpBtn has already been nulled.
   */
  private View mImmediatelySignUpBtnView;

  @UiThread
  public M_NoticeInfoActivity_ViewBinding(final T target, View source) {
    // The parent binds its own fields first, so the lookups below only add the ones declared for
    // this subclass.
    super(target, source);

    target.mStartDateTv = Utils.findRequiredViewAsType(source, R.id.m_start_date_tv, "field 'mStartDateTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.m_location_tv, "field 'mLocationTv'", TextView.class);
    target.mLecturerTv = Utils.findRequiredViewAsType(source, R.id.m_lecturer_tv, "field 'mLecturerTv'", TextView.class);
    target.mObjectTv = Utils.findRequiredViewAsType(source, R.id.m_object_tv, "field 'mObjectTv'", TextView.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    target.mSignUpLineTv = Utils.findRequiredViewAsType(source, R.id.m_sign_up_line_tv, "field 'mSignUpLineTv'", TextView.class);
    target.mTrainModuleLlt = Utils.findRequiredViewAsType(source, R.id.m_train_module_llt, "field 'mTrainModuleLlt'", LinearLayout.class);
    target.mWhoConfirmDesc = Utils.findRequiredViewAsType(source, R.id.m_who_confirm_desc, "field 'mWhoConfirmDesc'", TextView.class);
    target.tvWhoReadDesc = Utils.findRequiredViewAsType(source, R.id.tv_who_read_desc, "field 'tvWhoReadDesc'", TextView.class);
    target. mNoticeReleaseRangeDesc= Utils.findRequiredViewAsType(source, R.id.m_notice_release_range_desc, "field 'mNoticeReleaseRangeDesc'", TextView.class);
    target.mNoticeReleaseRangeArrow = Utils.findRequiredViewAsType(source, R.id.m_notice_release_range_arrow, "field 'mNoticeReleaseRangeArrow'", ImageView.class);
    target.mNoticeReleaseRangeTv = Utils.findRequiredViewAsType(source, R.id.m_notice_release_range_tv, "field 'mNoticeReleaseRangeTv'", TextView.class);
    target.mNoticeReleaseRangeRlt = Utils.findRequiredViewAsType(source, R.id.m_notice_release_range_rlt, "field 'mNoticeReleaseRangeRlt'", RelativeLayout.class);
    // Found as a plain View and cast afterwards because the same object is needed twice, once for
    // the field and once for the listener; the description names both so a missing-view error
    // points at both uses.
    View view = Utils.findRequiredView(source, R.id.m_immediately_sign_up_btn, "field 'mImmediatelySignUpBtn' and method 'onViewClicked'");
    target.mImmediatelySignUpBtn = Utils.castView(view, R.id.m_immediately_sign_up_btn, "field 'mImmediatelySignUpBtn'", TextView.class);
    mImmediatelySignUpBtnView = view;
    // Debouncing ignores a second click arriving in quick succession, so a double tap on the
    // sign-up button runs onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is ignored because onViewClicked takes no argument; the anonymous
        // listener holds target through the final parameter.
        target.onViewClicked();
      }
    });
    target.mEndDateTv = Utils.findRequiredViewAsType(source, R.id.m_end_date_tv, "field 'mEndDateTv'", TextView.class);
    target.mSignUpCloseTv = Utils.findRequiredViewAsType(source, R.id.m_sign_up_close_tv, "field 'mSignUpCloseTv'", TextView.class);
    target.mSignEnterTv = Utils.findRequiredViewAsType(source, R.id.m_sign_enter_tv, "field 'mSignEnterTv'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.mSignUpMembersDesc = Utils.findRequiredViewAsType(source, R.id.m_sign_up_members_desc, "field 'mSignUpMembersDesc'", TextView.class);
    target.signUpMembersGo = Utils.findRequiredViewAsType(source, R.id.sign_up_members_go, "field 'signUpMembersGo'", ImageView.class);
    target.rltSignUpMembers = Utils.findRequiredViewAsType(source, R.id.rlt_sign_up_members, "field 'rltSignUpMembers'", RelativeLayout.class);
    target.videoImageIv = Utils.findRequiredViewAsType(source, R.id.video_image_iv, "field 'videoImageIv'", ImageView.class);
    target.videoFl = Utils.findRequiredViewAsType(source, R.id.video_fl, "field 'videoFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), which may clear this.target, so the fields below can still
    // be reached.
    T target = this.target;
    super.unbind();

    // Nulling every bound field drops the activity's references to views of a layout that is being
    // released, so the views cannot leak through the activity.
    target.mStartDateTv = null;
    target.mLocationTv = null;
    target.mLecturerTv = null;
    target.mObjectTv = null;
    target.mCreditTv = null;
    target.mSignUpLineTv = null;
    target.mTrainModuleLlt = null;
    target.mWhoConfirmDesc = null;
    target.tvWhoReadDesc = null;
    target.mNoticeReleaseRangeDesc = null;
    target.mNoticeReleaseRangeArrow = null;
    target.mNoticeReleaseRangeTv = null;
    target.mNoticeReleaseRangeRlt = null;
    target.mImmediatelySignUpBtn = null;
    target.mEndDateTv = null;
    target.mSignUpCloseTv = null;
    target.mSignEnterTv = null;
    target.ivBack = null;
    target.mSignUpMembersDesc = null;
    target.signUpMembersGo = null;
    target.rltSignUpMembers = null;
    target.videoImageIv = null;
    target.videoFl = null;

    // Removing the listener breaks the view's reference to target held by the anonymous listener;
    // nulling the field then lets the view itself be collected.
    mImmediatelySignUpBtnView.setOnClickListener(null);
    mImmediatelySignUpBtnView = null;
  }
}
