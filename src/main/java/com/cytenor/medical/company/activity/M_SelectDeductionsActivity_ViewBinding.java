/*
 * Connects the deductions screen's fields to its layout. The constructor looks up each of the six
 * view ids under the source view and stores the cast result in the matching field of the target
 * activity. unbind nulls those same fields and drops the target, so a binding can be cleared only
 * once.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_SelectDeductionsActivity_ViewBinding<T extends M_SelectDeductionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_SelectDeductionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is only used in that error message.
    target.mDockPointTt = Utils.findRequiredViewAsType(source, R.id.m_dock_point_tt, "field 'mDockPointTt'", TemplateTitle.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mDockPointRv = Utils.findRequiredViewAsType(source, R.id.m_dock_point_rv, "field 'mDockPointRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mDockPointSrfl = Utils.findRequiredViewAsType(source, R.id.m_dock_point_srfl, "field 'mDockPointSrfl'", SmartRefreshLayout.class);
    target.mAddScheduleIv = Utils.findRequiredViewAsType(source, R.id.m_add_schedule_iv, "field 'mAddScheduleIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared below and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDockPointTt = null;
    target.gifview = null;
    target.mDockPointRv = null;
    target.noDataTipsTv = null;
    target.mDockPointSrfl = null;
    target.mAddScheduleIv = null;

    this.target = null;
  }
}
