/*
 * Connects ResetPasswordActivity's views to its annotated fields and click handler, and undoes
 * those links on unbind. The constructor looks up each id in source, casts it to the field's type
 * and stores it on target. The four clickable views also get a debouncing listener that forwards
 * to onViewClicked, and they are kept in the view fields. unbind may be called only once: it nulls
 * the target's fields, removes those listeners and drops the target.
 */
package com.cytenor.bedrock.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.main.widget.ClearWriteEditText;
import com.cytenor.bedrock.main.widget.TimeButton;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listeners set on them.
   */
  private View view2131297324;

  private View view2131297664;

  private View view2131297466;

  private View view2131296970;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds the wrong view
   * type there, fails here instead of leaving a null field.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.m_title_text, "field 'mTitleText'", TextView.class);
    target.mCountryCodeNameText = Utils.findRequiredViewAsType(source, R.id.m_country_code_name_text, "field 'mCountryCodeNameText'", TextView.class);
    // The same view is both stored in a field and given a click listener, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.m_llt_select_country_code, "field 'mLltSelectCountryCode' and method 'onViewClicked'");
    target.mLltSelectCountryCode = Utils.castView(view, R.id.m_llt_select_country_code, "field 'mLltSelectCountryCode'", LinearLayout.class);
    view2131297324 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginCountryCodeEt = Utils.findRequiredViewAsType(source, R.id.m_login_country_code_et, "field 'mLoginCountryCodeEt'", EditText.class);
    target.mLoginMobilePhoneEt = Utils.findRequiredViewAsType(source, R.id.m_login_mobile_phone_et, "field 'mLoginMobilePhoneEt'", ClearWriteEditText.class);
    target.mLoginVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.m_login_verify_code_et, "field 'mLoginVerifyCodeEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.m_verify_btn, "field 'mVerifyBtn' and method 'onViewClicked'");
    target.mVerifyBtn = Utils.castView(view, R.id.m_verify_btn, "field 'mVerifyBtn'", TimeButton.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginNewPassword = Utils.findRequiredViewAsType(source, R.id.m_login_new_password, "field 'mLoginNewPassword'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.m_register_button, "field 'mRegisterButton' and method 'onViewClicked'");
    target.mRegisterButton = Utils.castView(view, R.id.m_register_button, "field 'mRegisterButton'", Button.class);
    view2131297466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_agreement_text, "field 'mAgreementText' and method 'onViewClicked'");
    target.mAgreementText = Utils.castView(view, R.id.m_agreement_text, "field 'mAgreementText'", TextView.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAgreementLlt = Utils.findRequiredViewAsType(source, R.id.m_agreement_llt, "field 'mAgreementLlt'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is cleared at the end; clearing the fields and listeners
   * lets the views and the activity be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleText = null;
    target.mCountryCodeNameText = null;
    target.mLltSelectCountryCode = null;
    target.mLoginCountryCodeEt = null;
    target.mLoginMobilePhoneEt = null;
    target.mLoginVerifyCodeEt = null;
    target.mVerifyBtn = null;
    target.mLoginNewPassword = null;
    target.mRegisterButton = null;
    target.mAgreementText = null;
    target.mAgreementLlt = null;

    // Each listener is removed before its reference is dropped, since after nulling there would be
    // no handle left to detach it.
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;

    this.target = null;
  }
}
