package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title, the group list and its refresh layout of ProjectMemberActivity.
 */
public class ProjectMemberActivity_ViewBinding<T extends ProjectMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProjectMemberTt = Utils.findRequiredViewAsType(source, R.id.m_project_member_tt, "field 'mProjectMemberTt'", TemplateTitle.class);
    target.mProjectMemberRv = Utils.findRequiredViewAsType(source, R.id.m_project_member_rv, "field 'mProjectMemberRv'", RecyclerView.class);
    target.mProjectMemberSrlt = Utils.findRequiredViewAsType(source, R.id.m_project_member_srlt, "field 'mProjectMemberSrlt'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectMemberTt = null;
    target.mProjectMemberRv = null;
    target.mProjectMemberSrlt = null;

    this.target = null;
  }
}
