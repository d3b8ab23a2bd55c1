/*
 * Connects the activity's annotated view fields to views found by id in a source view, and clears
 * them again. The constructor assigns every field, and unbind sets the same fields back to null.
 * Clearing target at the end of unbind marks the binding as finished, so a second unbind call
 * fails.
 */
package com.cytenor.medical.meet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class M_MeetingInfoActivity_ViewBinding<T extends M_MeetingInfoActivity> implements Unbinder {
  /**
   * Kept until unbind; null here means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public M_MeetingInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the source or the view
    // has the wrong type. The quoted field description is used in that error message.
    target.tvModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_title, "field 'tvModuleTitle'", TextView.class);
    target.tvModuleSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_second_title, "field 'tvModuleSecondTitle'", TextView.class);
    target.mStartDateTv = Utils.findRequiredViewAsType(source, R.id.m_start_date_tv, "field 'mStartDateTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.m_location_tv, "field 'mLocationTv'", TextView.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    target.mSignUpDateTv = Utils.findRequiredViewAsType(source, R.id.m_sign_up_date_tv, "field 'mSignUpDateTv'", TextView.class);
    target.mSignUpMoneyTv = Utils.findRequiredViewAsType(source, R.id.m_sign_up_money_tv, "field 'mSignUpMoneyTv'", TextView.class);
    target.mMainHoldTv = Utils.findRequiredViewAsType(source, R.id.m_main_hold_tv, "field 'mMainHoldTv'", TextView.class);
    target.mSecondHoldTv = Utils.findRequiredViewAsType(source, R.id.m_second_hold_tv, "field 'mSecondHoldTv'", TextView.class);
    target.mTrainModuleLlt = Utils.findRequiredViewAsType(source, R.id.m_train_module_llt, "field 'mTrainModuleLlt'", LinearLayout.class);
    target.mResponsibleNameTv = Utils.findRequiredViewAsType(source, R.id.m_responsible_name_tv, "field 'mResponsibleNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the clearing below work on the same reference.
    T target = this.target;
    // A second unbind call ends here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvModuleTitle = null;
    target.tvModuleSecondTitle = null;
    target.mStartDateTv = null;
    target.mLocationTv = null;
    target.mCreditTv = null;
    target.mSignUpDateTv = null;
    target.mSignUpMoneyTv = null;
    target.mMainHoldTv = null;
    target.mSecondHoldTv = null;
    target.mTrainModuleLlt = null;
    target.mResponsibleNameTv = null;

    // Dropping the reference is what lets the check above detect a repeated unbind.
    this.target = null;
  }
}
