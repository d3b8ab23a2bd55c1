/*
 * Fills the activity's view fields from a root view and sends taps on the four section rows to
 * onViewClicked; unbind reverses all of this. The constructor looks up each view by id through
 * ButterKnife's Utils, which throws when a view is missing or has the wrong type. unbind nulls the
 * target's fields, detaches the row listeners and drops the target, after which a second call
 * throws IllegalStateException.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_EmployeeBaseInfoPageActivity_ViewBinding<T extends M_EmployeeBaseInfoPageActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The four row views are kept only so unbind can remove their listeners.
   */
  private View view2131296977;

  private View view2131297034;

  private View view2131297000;

  private View view2131297205;

  @UiThread
  public M_EmployeeBaseInfoPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or is
    // not a TemplateTitle.
    target.mSimpleEmployeeTt = Utils.findRequiredViewAsType(source, R.id.m_simple_employee_tt, "field 'mSimpleEmployeeTt'", TemplateTitle.class);
    target.mBaseinfoTv = Utils.findRequiredViewAsType(source, R.id.m_baseinfo_tv, "field 'mBaseinfoTv'", TextView.class);
    target.mContactinfoTv = Utils.findRequiredViewAsType(source, R.id.m_contactinfo_tv, "field 'mContactinfoTv'", TextView.class);
    target.mCertificateTv = Utils.findRequiredViewAsType(source, R.id.m_certificate_tv, "field 'mCertificateTv'", TextView.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.m_education_tv, "field 'mEducationTv'", TextView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
    // The lookup and the cast are separate steps because the same view fills a field and also
    // receives a click listener; the string names both uses.
    view = Utils.findRequiredView(source, R.id.m_baseinfo_flt, "field 'mBaseinfoFlt' and method 'onViewClicked'");
    target.mBaseinfoFlt = Utils.castView(view, R.id.m_baseinfo_flt, "field 'mBaseinfoFlt'", FrameLayout.class);
    view2131296977 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // next pass, so a quick double tap on two rows triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_contactinfo_flt, "field 'mContactinfoFlt' and method 'onViewClicked'");
    target.mContactinfoFlt = Utils.castView(view, R.id.m_contactinfo_flt, "field 'mContactinfoFlt'", FrameLayout.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_certificate_flt, "field 'mCertificateFlt' and method 'onViewClicked'");
    target.mCertificateFlt = Utils.castView(view, R.id.m_certificate_flt, "field 'mCertificateFlt'", FrameLayout.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_education_flt, "field 'mEducationFlt' and method 'onViewClicked'");
    target.mEducationFlt = Utils.castView(view, R.id.m_education_flt, "field 'mEducationFlt'", FrameLayout.class);
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
  }

  /**
   * Must run on a live binding; the target's view fields are null afterwards, so the activity must
   * not touch them.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSimpleEmployeeTt = null;
    target.mBaseinfoTv = null;
    target.mContactinfoTv = null;
    target.mCertificateTv = null;
    target.mEducationTv = null;
    target.gifview = null;
    target.mInfoSrfl = null;
    target.mBaseinfoFlt = null;
    target.mContactinfoFlt = null;
    target.mCertificateFlt = null;
    target.mEducationFlt = null;
    target.tipsTv = null;

    // Removing the listeners releases the anonymous listeners, each of which holds a reference to
    // the target activity.
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;

    this.target = null;
  }
}
