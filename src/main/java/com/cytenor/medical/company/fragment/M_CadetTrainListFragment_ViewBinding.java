/*
 * Binds the three views of the training list fragment by id when the fragment calls
 * ButterKnife.bind, and clears them again on unbind. Each lookup is required, so a layout missing
 * one of the ids fails at bind time with the field name in the message. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class M_CadetTrainListFragment_ViewBinding<T extends M_CadetTrainListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_CadetTrainListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTrainRv = Utils.findRequiredViewAsType(source, R.id.m_train_rv, "field 'mTrainRv'", RecyclerView.class);
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTrainRv = null;
    target.gifview = null;
    target.mInfoSrfl = null;

    this.target = null;
  }
}
