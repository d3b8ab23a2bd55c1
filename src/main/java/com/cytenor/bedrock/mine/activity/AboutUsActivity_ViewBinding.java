/*
 * Connects AboutUsActivity's annotated fields and its onViewClicked handler to views found under a
 * given root view, and undoes that in unbind. The constructor looks up each required view by id,
 * casts it and stores it in the target. For the four clickable rows it also keeps the view in a
 * private field and installs a debouncing listener that forwards to onViewClicked. unbind nulls
 * every target field, removes those four listeners, and may succeed only once per binding.
 */
package com.cytenor.bedrock.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * The four view fields hold the clickable rows, so unbind can still detach their listeners after
   * the target's own fields have been cleared.
   */
  private View view2131297628;

  private View view2131297579;

  private View view2131297582;

  private View view2131297020;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The quoted text names the field
    // and method the view was meant for, so that the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.m_terms_service_rlt, "field 'mTermsServiceRlt' and method 'onViewClicked'");
    target.mTermsServiceRlt = Utils.castView(view, R.id.m_terms_service_rlt, "field 'mTermsServiceRlt'", RelativeLayout.class);
    view2131297628 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run, so
    // a fast double tap on a row produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_setting_about_us_rlt, "field 'mSettingAboutUsRlt' and method 'onViewClicked'");
    target.mSettingAboutUsRlt = Utils.castView(view, R.id.m_setting_about_us_rlt, "field 'mSettingAboutUsRlt'", RelativeLayout.class);
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_setting_follow_us_rlt, "field 'mSettingFollowUsRlt' and method 'onViewClicked'");
    target.mSettingFollowUsRlt = Utils.castView(view, R.id.m_setting_follow_us_rlt, "field 'mSettingFollowUsRlt'", RelativeLayout.class);
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views are only looked up and type-checked, and no listener is attached to them.
    target.mSettingServiceCodeTv = Utils.findRequiredViewAsType(source, R.id.m_setting_service_code_tv, "field 'mSettingServiceCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_check_update_rlt, "field 'mCheckUpdateRlt' and method 'onViewClicked'");
    target.mCheckUpdateRlt = Utils.castView(view, R.id.m_check_update_rlt, "field 'mCheckUpdateRlt'", RelativeLayout.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSettingBuildCodeTv = Utils.findRequiredViewAsType(source, R.id.m_setting_build_code_tv, "field 'mSettingBuildCodeTv'", TextView.class);
    target.mAppWxNameTv = Utils.findRequiredViewAsType(source, R.id.m_app_wx_name_tv, "field 'mAppWxNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTermsServiceRlt = null;
    target.mSettingAboutUsRlt = null;
    target.mSettingFollowUsRlt = null;
    target.mSettingServiceCodeTv = null;
    target.mCheckUpdateRlt = null;
    target.mSettingBuildCodeTv = null;
    target.mAppWxNameTv = null;

    // Removing the listeners means the rows no longer hold anonymous classes that reference the
    // target once it is unbound.
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;

    this.target = null;
  }
}
