/*
 * Binds the three @BindView fields of M_MeetingFragment for ButterKnife. The constructor finds
 * each view in the inflated layout by id and checks its type, and the field name string is used in
 * the error raised when a required view is missing or has the wrong type. unbind clears those
 * fields and the stored target, and a second call throws IllegalStateException.
 */
package com.cytenor.medical.meet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class M_MeetingFragment_ViewBinding<T extends M_MeetingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_MeetingFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
    target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
    target.noDataTipsTv = Utils.findRequiredViewAsType(source, R.id.no_data_tips_tv, "field 'noDataTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Setting target to null after the first unbind is what lets a repeated call be detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectListRv = null;
    target.mProjectListSrfl = null;
    target.noDataTipsTv = null;

    this.target = null;
  }
}
