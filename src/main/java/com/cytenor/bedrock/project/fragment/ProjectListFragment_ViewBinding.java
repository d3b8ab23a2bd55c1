/*
 * Looks up ProjectListFragment's RecyclerView, SmartRefreshLayout and empty-state TextView by id,
 * stores them on the fragment, and nulls them again in unbind.
 */
package com.cytenor.bedrock.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectListFragment_ViewBinding<T extends ProjectListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
    target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; a repeat call throws because target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectListRv = null;
    target.mProjectListSrfl = null;
    target.noDataTipsTv = null;

    // No click listeners are set here, so releasing the target ends the binding.
    this.target = null;
  }
}
