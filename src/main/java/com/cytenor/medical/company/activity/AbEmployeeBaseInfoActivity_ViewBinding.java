package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout that every employee info screen shares; the bindings of the subclasses
 * extend this one and bind their own rows on top.
 */
public class AbEmployeeBaseInfoActivity_ViewBinding<T extends AbEmployeeBaseInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AbEmployeeBaseInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mInfoSrfl = Utils.findRequiredViewAsType(source, R.id.m_info_srfl, "field 'mInfoSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfoSrfl = null;

    this.target = null;
  }
}
