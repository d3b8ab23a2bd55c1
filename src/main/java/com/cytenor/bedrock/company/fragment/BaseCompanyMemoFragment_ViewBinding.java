/*
 * Binds the two views a BaseCompanyMemoFragment reads from its layout and releases them again. The
 * constructor looks up the RecyclerView and SmartRefreshLayout by id, failing when either is
 * missing or of another type; unbind nulls those fields and the stored target.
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

public class BaseCompanyMemoFragment_ViewBinding<T extends BaseCompanyMemoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseCompanyMemoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProjectListRv = Utils.findRequiredViewAsType(source, R.id.m_project_list_rv, "field 'mProjectListRv'", RecyclerView.class);
    target.mProjectListSrfl = Utils.findRequiredViewAsType(source, R.id.m_project_list_srfl, "field 'mProjectListSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectListRv = null;
    target.mProjectListSrfl = null;

    this.target = null;
  }
}
