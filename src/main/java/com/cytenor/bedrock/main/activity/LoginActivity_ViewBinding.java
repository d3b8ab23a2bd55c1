/*
 * Connects LoginActivity's annotated view fields to the views under the given root and sends
 * clicks on five of them to onViewClicked. The constructor looks up each id and fails with the
 * quoted description when a required view is absent or of the wrong type. It keeps each clickable
 * view in a field so unbind can detach its listener later. unbind clears every bound field and
 * listener and drops the target, so a second call throws.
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
import com.cytenor.bedrock.common.ui.CircleImageView;
import com.cytenor.bedrock.main.widget.ClearWriteEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131297324;

  private View view2131297331;

  private View view2131297337;

  private View view2131297333;

  private View view2131297356;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target: it is found once, cast for the
    // field, stored and then given a listener.
    View view;
    target.mCountryCodeNameText = Utils.findRequiredViewAsType(source, R.id.m_country_code_name_text, "field 'mCountryCodeNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_llt_select_country_code, "field 'lltSelectCountryCode' and method 'onViewClicked'");
    target.lltSelectCountryCode = Utils.castView(view, R.id.m_llt_select_country_code, "field 'lltSelectCountryCode'", LinearLayout.class);
    view2131297324 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginCountryCodeEt = Utils.findRequiredViewAsType(source, R.id.m_login_country_code_et, "field 'mLoginCountryCodeEt'", EditText.class);
    target.mLoginMobilePhoneEt = Utils.findRequiredViewAsType(source, R.id.m_login_mobile_phone_et, "field 'mLoginMobilePhoneEt'", ClearWriteEditText.class);
    target.mLoginPasswordEt = Utils.findRequiredViewAsType(source, R.id.m_login_password_et, "field 'mLoginPasswordEt'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.m_login_button, "field 'mLoginButton' and method 'onViewClicked'");
    target.mLoginButton = Utils.castView(view, R.id.m_login_button, "field 'mLoginButton'", Button.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_login_register_text, "field 'mLoginRegisterText' and method 'onViewClicked'");
    target.mLoginRegisterText = Utils.castView(view, R.id.m_login_register_text, "field 'mLoginRegisterText'", TextView.class);
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_login_forget_password_text, "field 'mLoginForgetPasswordText' and method 'onViewClicked'");
    target.mLoginForgetPasswordText = Utils.castView(view, R.id.m_login_forget_password_text, "field 'mLoginForgetPasswordText'", TextView.class);
    view2131297333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_more_menu_btn, "field 'mMoreMeanBtn' and method 'onViewClicked'");
    target.mMoreMeanBtn = Utils.castView(view, R.id.m_more_menu_btn, "field 'mMoreMeanBtn'", Button.class);
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mHeadIv and input have no click route, so only their fields are set.
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCountryCodeNameText = null;
    target.lltSelectCountryCode = null;
    target.mLoginCountryCodeEt = null;
    target.mLoginMobilePhoneEt = null;
    target.mLoginPasswordEt = null;
    target.mLoginButton = null;
    target.mLoginRegisterText = null;
    target.mLoginForgetPasswordText = null;
    target.mMoreMeanBtn = null;
    target.mHeadIv = null;
    target.input = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable after unbinding.
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;

    this.target = null;
  }
}
