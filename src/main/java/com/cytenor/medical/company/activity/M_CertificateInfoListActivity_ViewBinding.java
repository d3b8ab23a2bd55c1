/*
 * Copies the title bar, GIF view, recycler list, empty-data text and refresh layout of an
 * M_CertificateInfoListActivity from its inflated layout into the activity's fields. Each view is
 * found by id under the source view and cast to the declared type. A missing id throws. unbind
 * reverses this by nulling all five fields and the target.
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

public class M_CertificateInfoListActivity_ViewBinding<T extends M_CertificateInfoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_CertificateInfoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCerticateTt = Utils.findRequiredViewAsType(source, R.id.m_certicate_tt, "field 'mCerticateTt'", TemplateTitle.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mCerticateRv = Utils.findRequiredViewAsType(source, R.id.m_certicate_rv, "field 'mCerticateRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mCerticateSrfl = Utils.findRequiredViewAsType(source, R.id.m_certicate_srfl, "field 'mCerticateSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCerticateTt = null;
    target.gifview = null;
    target.mCerticateRv = null;
    target.noDataTipsTv = null;
    target.mCerticateSrfl = null;

    // The target is dropped last so that the resets above still use the local copy.
    this.target = null;
  }
}
