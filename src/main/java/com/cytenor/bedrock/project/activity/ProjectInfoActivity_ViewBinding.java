/*
 * Connects ProjectInfoActivity's title bar and RecyclerView fields to views found by id in a given
 * root view, and clears those fields again on unbind.
 */
package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

public class ProjectInfoActivity_ViewBinding<T extends ProjectInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted field name is used in that failure.
    target.mProjectInfoTt = Utils.findRequiredViewAsType(source, R.id.m_project_info_tt, "field 'mProjectInfoTt'", TemplateTitle.class);
    target.mProjectInfoRv = Utils.findRequiredViewAsType(source, R.id.m_project_info_rv, "field 'mProjectInfoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectInfoTt = null;
    target.mProjectInfoRv = null;

    this.target = null;
  }
}
