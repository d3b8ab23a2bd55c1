package com.cytenor.bedrock.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToDoListFragment_ViewBinding<T extends ToDoListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ToDoListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
    target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is cleared below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectListRv = null;
    target.mProjectListSrfl = null;
    target.noDataTipsTv = null;

    this.target = null;
  }
}
