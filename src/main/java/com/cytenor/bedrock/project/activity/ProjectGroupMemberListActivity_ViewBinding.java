/*
 * Looks up three views by id under a root view and assigns them to the member-list activity's
 * fields. Each lookup fails if a view is missing or has the wrong type. unbind clears those fields
 * and may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectGroupMemberListActivity_ViewBinding<T extends ProjectGroupMemberListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectGroupMemberListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.projectGroupListTt = Utils.findRequiredViewAsType(source, R.id.project_group_list_tt, "field 'projectGroupListTt'", TemplateTitle.class);
    target.projectGroupListRv = Utils.findRequiredViewAsType(source, R.id.project_group_list_rv, "field 'projectGroupListRv'", RecyclerView.class);
    target.projectGroupListSrlt = Utils.findRequiredViewAsType(source, R.id.project_group_list_srlt, "field 'projectGroupListSrlt'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.projectGroupListTt = null;
    target.projectGroupListRv = null;
    target.projectGroupListSrlt = null;

    this.target = null;
  }
}
