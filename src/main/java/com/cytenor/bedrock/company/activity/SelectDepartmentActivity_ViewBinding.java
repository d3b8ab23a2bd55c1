/*
 * Puts the department RecyclerView into the activity's mSelectDepartmentRv on bind and removes it
 * on unbind.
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
 * Binds the list of departments to pick from.
 */
public class SelectDepartmentActivity_ViewBinding<T extends SelectDepartmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectDepartmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails with IllegalStateException if the id is absent or the view is not a
    // RecyclerView.
    target.mSelectDepartmentRv = Utils.findRequiredViewAsType(source, R.id.m_select_department_rv, "field 'mSelectDepartmentRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has nulled target, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectDepartmentRv = null;

    this.target = null;
  }
}
