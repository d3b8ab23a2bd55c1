/*
 * Copies the three views a M_RoomMemberListFragment layout must contain into the fragment's
 * fields, looking each up by id and type. unbind nulls those fields and drops the fragment
 * reference, so it may be called only once.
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

public class M_RoomMemberListFragment_ViewBinding<T extends M_RoomMemberListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_RoomMemberListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view is not the expected type.
    target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
    target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.mProjectListRv = null;
    target.noDataTipsTv = null;
    target.mProjectListSrfl = null;

    this.target = null;
  }
}
