/*
 * Binds M_OuterProjectFragment's title bar and frame layout by id with type checks, and attaches
 * no listeners. unbind nulls both fields and then the target, and throws if it is called again
 * after the target has been cleared.
 */
package com.cytenor.medical.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_OuterProjectFragment_ViewBinding<T extends M_OuterProjectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_OuterProjectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mProjectListTt = Utils.findRequiredViewAsType(source, R.id.m_project_list_tt, "field 'mProjectListTt'", TemplateTitle.class);
    target.mProjectListFl = Utils.findRequiredViewAsType(source, R.id.m_project_list_fl, "field 'mProjectListFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectListTt = null;
    target.mProjectListFl = null;

    this.target = null;
  }
}
