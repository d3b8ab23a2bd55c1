/*
 * Binds the fragment's three layout views by id, setting each field from the inflated view with a
 * type check. unbind sets those fields and the stored target to null, so a second call throws
 * IllegalStateException.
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

public class M_ChangeShiftListFragment_ViewBinding<T extends M_ChangeShiftListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_ChangeShiftListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, and the field
    // description is used in the error message.
    target.mCheckManageRv = Utils.findRequiredViewAsType(source, R.id.m_check_manage_rv, "field 'mCheckManageRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mCheckManageListSrfl = Utils.findRequiredViewAsType(source, R.id.m_check_manage_list_srfl, "field 'mCheckManageListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops the bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckManageRv = null;
    target.noDataTipsTv = null;
    target.mCheckManageListSrfl = null;

    this.target = null;
  }
}
