/*
 * Assigns M_CadetTrainCkeckProjectListFragment's three annotated view fields from an inflated
 * layout, and nulls them on unbind.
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

public class M_CadetTrainCkeckProjectListFragment_ViewBinding<T extends M_CadetTrainCkeckProjectListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_CadetTrainCkeckProjectListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A lookup throws if an id is missing or its view has a different type.
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
    target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noDataTipsTv = null;
    target.mProjectListRv = null;
    target.mProjectListSrfl = null;

    this.target = null;
  }
}
