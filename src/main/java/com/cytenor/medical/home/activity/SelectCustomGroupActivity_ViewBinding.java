/*
 * Binds one RecyclerView from the layout into the group-selection screen's customGroupRv field and
 * clears it again on unbind; no click listeners are attached.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class SelectCustomGroupActivity_ViewBinding<T extends SelectCustomGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectCustomGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.customGroupRv = Utils.findRequiredViewAsType(source, R.id.custom_group_rv, "field 'customGroupRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customGroupRv = null;
  }
}
