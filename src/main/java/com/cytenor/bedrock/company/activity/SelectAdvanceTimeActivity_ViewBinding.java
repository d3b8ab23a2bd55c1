/*
 * Binds the lead-time RecyclerView into the activity's mSelectAdvanceTimeRv and clears it on
 * unbind.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

/**
 * Binds the list of reminder lead times.
 */
public class SelectAdvanceTimeActivity_ViewBinding<T extends SelectAdvanceTimeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAdvanceTimeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout has no view with this id or the view is not a
    // RecyclerView.
    target.mSelectAdvanceTimeRv = Utils.findRequiredViewAsType(source, R.id.m_select_advance_time_rv, "field 'mSelectAdvanceTimeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectAdvanceTimeRv = null;

    this.target = null;
  }
}
