package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

/**
 * Binds the title and the fragment container of ProjectListActivity.
 */
public class ProjectListActivity_ViewBinding<T extends ProjectListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProjectListFl = Utils.findRequiredViewAsType(source, R.id.m_project_list_fl, "field 'mProjectListFl'", FrameLayout.class);
    target.mProjectListTt = Utils.findRequiredViewAsType(source, R.id.m_project_list_tt, "field 'mProjectListTt'", TemplateTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectListFl = null;
    target.mProjectListTt = null;

    this.target = null;
  }
}
