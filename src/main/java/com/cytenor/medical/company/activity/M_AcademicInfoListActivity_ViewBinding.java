/*
 * Fills the activity's five @BindView fields by finding each id under the source view as the
 * field's type, failing at construction when a required view is missing. unbind nulls those fields
 * and drops the target, so any later unbind throws.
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

/**
 * Generic over the activity type, so a subclass of M_AcademicInfoListActivity binds through the
 * same code.
 */
public class M_AcademicInfoListActivity_ViewBinding<T extends M_AcademicInfoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_AcademicInfoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAcademicTt = Utils.findRequiredViewAsType(source, R.id.m_academic_tt, "field 'mAcademicTt'", TemplateTitle.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mAcademicRv = Utils.findRequiredViewAsType(source, R.id.m_academic_rv, "field 'mAcademicRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mAcademicSrfl = Utils.findRequiredViewAsType(source, R.id.m_academic_srfl, "field 'mAcademicSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, this check rejects repeated unbind calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAcademicTt = null;
    target.gifview = null;
    target.mAcademicRv = null;
    target.noDataTipsTv = null;
    target.mAcademicSrfl = null;

    this.target = null;
  }
}
