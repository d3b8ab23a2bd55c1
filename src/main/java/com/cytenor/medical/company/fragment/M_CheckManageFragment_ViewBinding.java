/*
 * Assigns the fragment's list, no-data tip and refresh layout from the inflated view by id, and
 * nulls them in unbind; each lookup throws if its view is missing or has another type.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_CheckManageFragment_ViewBinding<T extends M_CheckManageFragment> implements Unbinder {
  /**
   * Fragment whose fields are bound; it is set to null by unbind.
   */
  protected T target;

  @UiThread
  public M_CheckManageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCheckManageRv = Utils.findRequiredViewAsType(source, R.id.m_check_manage_rv, "field 'mCheckManageRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mCheckManageListSrfl = Utils.findRequiredViewAsType(source, R.id.m_check_manage_list_srfl, "field 'mCheckManageListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckManageRv = null;
    target.noDataTipsTv = null;
    target.mCheckManageListSrfl = null;

    this.target = null;
  }
}
