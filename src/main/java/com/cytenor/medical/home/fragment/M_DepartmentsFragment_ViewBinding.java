/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the inflated view and stores them in
 * its fields, failing if either id is missing or has the wrong type; unbind clears both fields and
 * drops the fragment.
 */
package com.cytenor.medical.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_DepartmentsFragment_ViewBinding<T extends M_DepartmentsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_DepartmentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDepartmentsRv = Utils.findRequiredViewAsType(source, R.id.m_departments_rv, "field 'mDepartmentsRv'", RecyclerView.class);
    target.mDepartmentListSrfl = Utils.findRequiredViewAsType(source, R.id.m_department_list_srfl, "field 'mDepartmentListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Each binding can be released only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDepartmentsRv = null;
    target.mDepartmentListSrfl = null;

    this.target = null;
  }
}
