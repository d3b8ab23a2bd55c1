/*
 * Connects SelectChangeShiftActivity's two view fields to the views with ids top_tt and
 * select_change_shift_rv inside the given root, and clears them again on unbind. ButterKnife's
 * findRequiredViewAsType throws if a view is missing or of another type, and a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class SelectChangeShiftActivity_ViewBinding<T extends SelectChangeShiftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectChangeShiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topTt = Utils.findRequiredViewAsType(source, R.id.top_tt, "field 'topTt'", TemplateTitle.class);
    target.selectChangeShiftRv = Utils.findRequiredViewAsType(source, R.id.select_change_shift_rv, "field 'selectChangeShiftRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTt = null;
    target.selectChangeShiftRv = null;

    this.target = null;
  }
}
