/*
 * Connects ScheduleTipsActivity's three TextView fields to views in the inflated layout by id, and
 * sets them back to null in unbind.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class ScheduleTipsActivity_ViewBinding<T extends ScheduleTipsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScheduleTipsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view id is missing from source or is not a TextView.
    target.mem1Tv = Utils.findRequiredViewAsType(source, R.id.mem1_tv, "field 'mem1Tv'", TextView.class);
    target.mem2Tv = Utils.findRequiredViewAsType(source, R.id.mem2_tv, "field 'mem2Tv'", TextView.class);
    target.mem3Tv = Utils.findRequiredViewAsType(source, R.id.mem3_tv, "field 'mem3Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mem1Tv = null;
    target.mem2Tv = null;
    target.mem3Tv = null;

    this.target = null;
  }
}
