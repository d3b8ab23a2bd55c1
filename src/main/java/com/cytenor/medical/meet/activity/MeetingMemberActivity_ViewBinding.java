/*
 * Binds the member list screen's title bar, recycler view and refresh layout into the target
 * activity's fields when it is constructed, and clears those same fields on unbind. The binding
 * holds the target only until unbind, so a second unbind can be detected.
 */
package com.cytenor.medical.meet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingMemberActivity_ViewBinding<T extends MeetingMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MeetingMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or the view is not of the
    // requested class, so the layout must contain all three views.
    target.mProjectMemberTt = Utils.findRequiredViewAsType(source, R.id.m_project_member_tt, "field 'mProjectMemberTt'", TemplateTitle.class);
    target.mProjectMemberRv = Utils.findRequiredViewAsType(source, R.id.m_project_member_rv, "field 'mProjectMemberRv'", RecyclerView.class);
    target.mProjectMemberSrlt = Utils.findRequiredViewAsType(source, R.id.m_project_member_srlt, "field 'mProjectMemberSrlt'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mProjectMemberTt = null;
    target.mProjectMemberRv = null;
    target.mProjectMemberSrlt = null;

    this.target = null;
  }
}
