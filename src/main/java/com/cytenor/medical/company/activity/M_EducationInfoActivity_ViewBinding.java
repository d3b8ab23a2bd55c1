/*
 * Connects five of M_EducationInfoActivity's view fields to views found under a given root, and
 * clears them again later. The constructor looks each one up by id with its expected type, and
 * unbind nulls the same fields; after that, a second unbind throws.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_EducationInfoActivity_ViewBinding<T extends M_EducationInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_EducationInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing under source or
    // the view has another type, so a layout lacking any of these views cannot be bound.
    target.mEducationTt = Utils.findRequiredViewAsType(source, R.id.m_education_tt, "field 'mEducationTt'", TemplateTitle.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mEducationRv = Utils.findRequiredViewAsType(source, R.id.m_education_rv, "field 'mEducationRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mEducationSrfl = Utils.findRequiredViewAsType(source, R.id.m_education_srfl, "field 'mEducationSrfl'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEducationTt = null;
    target.gifview = null;
    target.mEducationRv = null;
    target.noDataTipsTv = null;
    target.mEducationSrfl = null;

    this.target = null;
  }
}
