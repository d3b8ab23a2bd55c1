/*
 * Attaches M_LeaveListFragment's three @BindView fields to views in the inflated layout and sets
 * them back to null on unbind, so the fragment must not touch them after onDestroyView.
 */
package com.cytenor.medical.check.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_LeaveListFragment_ViewBinding<T extends M_LeaveListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_LeaveListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it; the quoted field name is used in
    // the error raised if the view is missing or has the wrong type.
    target.mCheckManageRv = Utils.findRequiredViewAsType(source, R.id.m_check_manage_rv, "field 'mCheckManageRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mCheckManageListSrfl = Utils.findRequiredViewAsType(source, R.id.m_check_manage_list_srfl, "field 'mCheckManageListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckManageRv = null;
    target.noDataTipsTv = null;
    target.mCheckManageListSrfl = null;

    // Releases the fragment so this binding holds no reference to it.
    this.target = null;
  }
}
