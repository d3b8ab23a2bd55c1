/*
 * Connects the two fields annotated with BindView in ScheduleSearchActivity to views in the
 * inflated layout, and clears them again in unbind.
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

public class ScheduleSearchActivity_ViewBinding<T extends ScheduleSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScheduleSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class, so a layout change fails here rather than later.
    target.scheduleSearchTt = Utils.findRequiredViewAsType(source, R.id.schedule_search_tt, "field 'scheduleSearchTt'", TemplateTitle.class);
    target.scheduleSearchRv = Utils.findRequiredViewAsType(source, R.id.schedule_search_rv, "field 'scheduleSearchRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scheduleSearchTt = null;
    target.scheduleSearchRv = null;

    this.target = null;
  }
}
