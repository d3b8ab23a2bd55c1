/*
 * Binds the views of ProjectHomeFragment's layout to its fields and routes clicks on six row
 * containers to its single onViewClicked method, then undoes both in unbind. The constructor looks
 * up each view in source by resource id and assigns it to target. For each clickable row it also
 * keeps the view in a private field, so unbind can still reach it to detach the listener after the
 * target's fields are nulled. Both the constructor and unbind are marked to run on the UI thread,
 * and unbind works once per binding.
 */
package com.cytenor.bedrock.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class ProjectHomeFragment_ViewBinding<T extends ProjectHomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind uses null here to detect a second
   * call.
   */
  protected T target;

  /**
   * Holds the project name row so unbind can clear its click listener; the other five view fields
   * below do the same for their rows.
   */
  private View view2131297457;

  private View view2131297430;

  private View view2131296872;

  private View view2131296865;

  private View view2131296866;

  private View view2131296864;

  @UiThread
  public ProjectHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch reference for each row that gets both a field and a click listener.
    View view;
    target.projectNameGo = Utils.findRequiredViewAsType(source, R.id.project_name_go, "field 'projectNameGo'", ImageView.class);
    target.mProjectNameTv = Utils.findRequiredViewAsType(source, R.id.m_project_name_tv, "field 'mProjectNameTv'", TextView.class);
    // The description string appears only in the exception message when the id is missing, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.m_project_name_rlt, "field 'mProjectNameRlt' and method 'onViewClicked'");
    // Checks that the found view really is a RelativeLayout before storing it, with the same error
    // reporting as a failed lookup.
    target.mProjectNameRlt = Utils.castView(view, R.id.m_project_name_rlt, "field 'mProjectNameRlt'", RelativeLayout.class);
    view2131297457 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell the rows apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.projectBudgetGo = Utils.findRequiredViewAsType(source, R.id.project_budget_go, "field 'projectBudgetGo'", ImageView.class);
    target.mProjectBudgetTv = Utils.findRequiredViewAsType(source, R.id.m_project_budget_tv, "field 'mProjectBudgetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_project_budget_rlt, "field 'mProjectBudgetRlt' and method 'onViewClicked'");
    target.mProjectBudgetRlt = Utils.castView(view, R.id.m_project_budget_rlt, "field 'mProjectBudgetRlt'", RelativeLayout.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.projectCycleGo = Utils.findRequiredViewAsType(source, R.id.project_cycle_go, "field 'projectCycleGo'", ImageView.class);
    target.mProjectCycleTv = Utils.findRequiredViewAsType(source, R.id.m_project_cycle_tv, "field 'mProjectCycleTv'", TextView.class);
    // Unlike the name and budget rows, the cycle row is bound as a field only and gets no click
    // listener.
    target.mProjectCycleRlt = Utils.findRequiredViewAsType(source, R.id.m_project_cycle_rlt, "field 'mProjectCycleRlt'", RelativeLayout.class);
    target.ivResponseHead = Utils.findRequiredViewAsType(source, R.id.iv_response_head, "field 'ivResponseHead'", ImageView.class);
    target.ivResponseName = Utils.findRequiredViewAsType(source, R.id.iv_response_name, "field 'ivResponseName'", TextView.class);
    target.ivMemberOneHead = Utils.findRequiredViewAsType(source, R.id.iv_member_one_head, "field 'ivMemberOneHead'", ImageView.class);
    target.tvMemberOneName = Utils.findRequiredViewAsType(source, R.id.tv_member_one_name, "field 'tvMemberOneName'", TextView.class);
    target.ivMemberTwoHead = Utils.findRequiredViewAsType(source, R.id.iv_member_two_head, "field 'ivMemberTwoHead'", ImageView.class);
    target.tvMemberTwoName = Utils.findRequiredViewAsType(source, R.id.tv_member_two_name, "field 'tvMemberTwoName'", TextView.class);
    target.ivMoreHead = Utils.findRequiredViewAsType(source, R.id.iv_more_head, "field 'ivMoreHead'", ImageView.class);
    target.mMoreMemberTv = Utils.findRequiredViewAsType(source, R.id.m_more_member_tv, "field 'mMoreMemberTv'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.llt_response, "field 'lltResponse' and method 'onViewClicked'");
    target.lltResponse = Utils.castView(view, R.id.llt_response, "field 'lltResponse'", LinearLayout.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_member_one, "field 'lltMemberOne' and method 'onViewClicked'");
    target.lltMemberOne = Utils.castView(view, R.id.llt_member_one, "field 'lltMemberOne'", LinearLayout.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_member_two, "field 'lltMemberTwo' and method 'onViewClicked'");
    target.lltMemberTwo = Utils.castView(view, R.id.llt_member_two, "field 'lltMemberTwo'", LinearLayout.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_member_more, "field 'lltMemberMore' and method 'onViewClicked'");
    target.lltMemberMore = Utils.castView(view, R.id.llt_member_more, "field 'lltMemberMore'", LinearLayout.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.projectNameGo = null;
    target.mProjectNameTv = null;
    target.mProjectNameRlt = null;
    target.projectBudgetGo = null;
    target.mProjectBudgetTv = null;
    target.mProjectBudgetRlt = null;
    target.projectCycleGo = null;
    target.mProjectCycleTv = null;
    target.mProjectCycleRlt = null;
    target.ivResponseHead = null;
    target.ivResponseName = null;
    target.ivMemberOneHead = null;
    target.tvMemberOneName = null;
    target.ivMemberTwoHead = null;
    target.tvMemberTwoName = null;
    target.ivMoreHead = null;
    target.mMoreMemberTv = null;
    target.loading = null;
    target.coordinatorLayout = null;
    target.lltResponse = null;
    target.lltMemberOne = null;
    target.lltMemberTwo = null;
    target.lltMemberMore = null;

    // Each listener is an anonymous class that captures target, so clearing it stops the views
    // from keeping the fragment reachable.
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;

    // Cleared last, only after every field and listener is released, which marks the binding as
    // used up for the check above.
    this.target = null;
  }
}
