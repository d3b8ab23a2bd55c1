/*
 * Wires the title bar and frame container of the to-do list screen onto the activity's fields when
 * constructed, and nulls them on unbind. A second unbind call throws because target is already
 * cleared.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_HomePageToDoListActivity_ViewBinding<T extends M_HomePageToDoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_HomePageToDoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks that id or the found view is of
    // another type.
    target.mToDoListTt = Utils.findRequiredViewAsType(source, R.id.m_to_do_list_tt, "field 'mToDoListTt'", TemplateTitle.class);
    target.mToDoListFl = Utils.findRequiredViewAsType(source, R.id.m_to_do_list_fl, "field 'mToDoListFl'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToDoListTt = null;
    target.mToDoListFl = null;

    this.target = null;
  }
}
