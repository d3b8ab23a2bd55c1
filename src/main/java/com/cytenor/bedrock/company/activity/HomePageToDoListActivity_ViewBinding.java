/*
 * Assigns HomePageToDoListActivity's title and frame fields from a root view, throwing if either
 * id is missing or has the wrong type. unbind clears both fields and the target, and throws if it
 * is called a second time.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

public class HomePageToDoListActivity_ViewBinding<T extends HomePageToDoListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomePageToDoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToDoListTt = Utils.findRequiredViewAsType(source, R.id.m_to_do_list_tt, "field 'mToDoListTt'", TemplateTitle.class);
    target.mToDoListFl = Utils.findRequiredViewAsType(source, R.id.m_to_do_list_fl, "field 'mToDoListFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToDoListTt = null;
    target.mToDoListFl = null;

    this.target = null;
  }
}
