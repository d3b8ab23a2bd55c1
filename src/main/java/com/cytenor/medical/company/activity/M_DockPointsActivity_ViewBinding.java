/*
 * Fills the six view fields of M_DockPointsActivity from a view hierarchy and clears them again.
 * The constructor looks up each id and casts it, failing with the quoted field name when a view is
 * missing or has the wrong type. unbind nulls the same fields and the stored target.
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

public class M_DockPointsActivity_ViewBinding<T extends M_DockPointsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_DockPointsActivity_ViewBinding(T target, View source) {
    this.target = target;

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
    // A null target means unbind already ran, so calling it a second time throws.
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
