/*
 * Binds DepartmentsFragment's RecyclerView and SmartRefreshLayout from the inflated layout,
 * failing at once if either id is missing or has the wrong type. unbind nulls both fields, and
 * DepartmentsFragment.onFinish checks for that before touching the refresh layout.
 */
package com.cytenor.bedrock.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartmentsFragment_ViewBinding<T extends DepartmentsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DepartmentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDepartmentsRv = Utils.findRequiredViewAsType(source, R.id.m_departments_rv, "field 'mDepartmentsRv'", RecyclerView.class);
    target.mDepartmentListSrfl = Utils.findRequiredViewAsType(source, R.id.m_department_list_srfl, "field 'mDepartmentListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDepartmentsRv = null;
    target.mDepartmentListSrfl = null;
  }
}
