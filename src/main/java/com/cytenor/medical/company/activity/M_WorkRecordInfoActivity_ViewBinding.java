/*
 * Connects M_WorkRecordInfoActivity to its layout. The constructor looks up five views in the
 * source hierarchy and stores them in the activity's fields. unbind later clears those same fields
 * and drops the held activity so the views can be released. unbind may run only once per binding.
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

public class M_WorkRecordInfoActivity_ViewBinding<T extends M_WorkRecordInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_WorkRecordInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.mWorkRecordTt = Utils.findRequiredViewAsType(source, R.id.m_work_record_tt, "field 'mWorkRecordTt'", TemplateTitle.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mWorkRecordRv = Utils.findRequiredViewAsType(source, R.id.m_work_record_rv, "field 'mWorkRecordRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mWorkRecordSrfl = Utils.findRequiredViewAsType(source, R.id.m_work_record_srfl, "field 'mWorkRecordSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWorkRecordTt = null;
    target.gifview = null;
    target.mWorkRecordRv = null;
    target.noDataTipsTv = null;
    target.mWorkRecordSrfl = null;

    this.target = null;
  }
}
