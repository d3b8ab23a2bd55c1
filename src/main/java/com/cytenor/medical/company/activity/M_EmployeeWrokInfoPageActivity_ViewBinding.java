/*
 * Connects the views of M_EmployeeWrokInfoPageActivity to its fields and wires its click handler.
 * The constructor looks up each view by id in the given root and assigns it to the matching target
 * field, failing if any view is missing. The four section frames get click listeners that forward
 * to onViewClicked, and those frames are also kept here so unbind can detach their listeners
 * later. unbind reverses all of this and may run only once per instance.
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

public class M_EmployeeWrokInfoPageActivity_ViewBinding<T extends M_EmployeeWrokInfoPageActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings already released.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so the listener can still be removed after those fields
   * are nulled in unbind.
   */
  private View workinfoFltView;

  private View insideWorkRecordFltView;

  private View outsideWorkRecordFltView;

  private View academicFltView;

  @UiThread
  public M_EmployeeWrokInfoPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source view or the view is not of
    // the given type. The quoted text names the field in that error.
    target.mSimpleEmployeeTt = Utils.findRequiredViewAsType(source, R.id.m_simple_employee_tt, "field 'mSimpleEmployeeTt'", TemplateTitle.class);
    target.mWorkinfoTv = Utils.findRequiredViewAsType(source, R.id.m_workinfo_tv, "field 'mWorkinfoTv'", TextView.class);
    target.mInsideworkrecordTv = Utils.findRequiredViewAsType(source, R.id.m_insideworkrecord_tv, "field 'mInsideworkrecordTv'", TextView.class);
    target.mOutsideworkrecordTv = Utils.findRequiredViewAsType(source, R.id.m_outsideworkrecord_tv, "field 'mOutsideworkrecordTv'", TextView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.m_workinfo_flt, "field 'mWorkinfoFlt' and method 'onViewClicked'");
    target.mWorkinfoFlt = Utils.castView(view, R.id.m_workinfo_flt, "field 'mWorkinfoFlt'", FrameLayout.class);
    workinfoFltView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked, so a
    // double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_insideworkrecord_flt, "field 'mInsideworkrecordFlt' and method 'onViewClicked'");
    target.mInsideworkrecordFlt = Utils.castView(view, R.id.m_insideworkrecord_flt, "field 'mInsideworkrecordFlt'", FrameLayout.class);
    insideWorkRecordFltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_outsideworkrecord_flt, "field 'mOutsideworkrecordFlt' and method 'onViewClicked'");
    target.mOutsideworkrecordFlt = Utils.castView(view, R.id.m_outsideworkrecord_flt, "field 'mOutsideworkrecordFlt'", FrameLayout.class);
    outsideWorkRecordFltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up between the frame bindings; order only matters in that every lookup finishes
    // before the constructor returns.
    target.mAcademicTv = Utils.findRequiredViewAsType(source, R.id.m_academic_tv, "field 'mAcademicTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_academic_flt, "field 'mAcademicFlt' and method 'onViewClicked'");
    target.mAcademicFlt = Utils.castView(view, R.id.m_academic_flt, "field 'mAcademicFlt'", FrameLayout.class);
    academicFltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly here instead of hitting the already-cleared listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSimpleEmployeeTt = null;
    target.mWorkinfoTv = null;
    target.mInsideworkrecordTv = null;
    target.mOutsideworkrecordTv = null;
    target.gifview = null;
    target.mInfoSrfl = null;
    target.mWorkinfoFlt = null;
    target.mInsideworkrecordFlt = null;
    target.mOutsideworkrecordFlt = null;
    target.mAcademicTv = null;
    target.mAcademicFlt = null;
    target.tipsTv = null;

    // Removing the listeners drops their references to the target, so a released view does not
    // call back into the activity.
    workinfoFltView.setOnClickListener(null);
    workinfoFltView = null;
    insideWorkRecordFltView.setOnClickListener(null);
    insideWorkRecordFltView = null;
    outsideWorkRecordFltView.setOnClickListener(null);
    outsideWorkRecordFltView = null;
    academicFltView.setOnClickListener(null);
    academicFltView = null;

    this.target = null;
  }
}
