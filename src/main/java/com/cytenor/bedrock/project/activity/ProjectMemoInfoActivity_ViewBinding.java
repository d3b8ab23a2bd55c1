/*
 * Binds the views of the project memo info screen into fields of a ProjectMemoInfoActivity, on top
 * of whatever the base memo-info binding sets up, and routes clicks from eight of those views to
 * the activity's onViewClicked. The constructor looks each view up by id in source, and
 * Utils.findRequiredView fails with an exception when a required id is absent from the layout.
 * Every click goes through a DebouncingOnClickListener, which ignores a repeat click that arrives
 * too soon after the previous one. Each clickable view is also kept in a field of this binding, so
 * unbind can detach its listener later. unbind then clears the activity's view fields and releases
 * those kept views.
 */
package com.cytenor.bedrock.project.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

public class ProjectMemoInfoActivity_ViewBinding<T extends ProjectMemoInfoActivity> extends BaseMemoInfoActivity_ViewBinding<T> {
  /**
   * Keeps the tv_project_name view so unbind can remove its click listener; each view field below
   * does the same for the view assigned to it in the constructor.
   */
  private View view2131298295;

  private View view2131298292;

  private View view2131297720;

  private View view2131296568;

  private View view2131297959;

  private View view2131297960;

  private View view2131297961;

  private View view2131297935;

  @UiThread
  public ProjectMemoInfoActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its own views are bound before this one adds the
    // project-specific fields.
    super(target, source);

    // Reused for each clickable view, because the same object must be both cast into the target
    // field and stored for unbind.
    View view;
    // The description string only feeds the error message raised when the id is missing, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName' and method 'onViewClicked'");
    target.tvProjectName = Utils.castView(view, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    view2131298295 = view;
    // Each listener forwards the clicked view itself, so onViewClicked receives one shared call
    // for all eight sources and has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_group_name, "field 'tvProjectGroupName' and method 'onViewClicked'");
    target.tvProjectGroupName = Utils.castView(view, R.id.tv_project_group_name, "field 'tvProjectGroupName'", TextView.class);
    view2131298292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
    // step, and no binding field keeps them.
    target.tvMemoLocation = Utils.findRequiredViewAsType(source, R.id.tv_memo_location, "field 'tvMemoLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.memo_location_rlt, "field 'memoLocationRlt' and method 'onViewClicked'");
    target.memoLocationRlt = Utils.castView(view, R.id.memo_location_rlt, "field 'memoLocationRlt'", RelativeLayout.class);
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProjectGroupTv = Utils.findRequiredViewAsType(source, R.id.m_project_group_tv, "field 'mProjectGroupTv'", TextView.class);
    target.rltProjectGroup = Utils.findRequiredViewAsType(source, R.id.rlt_project_group, "field 'rltProjectGroup'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.showLocationImage = Utils.findRequiredViewAsType(source, R.id.show_location_image, "field 'showLocationImage'", ImageView.class);
    target.membersDesc = Utils.findRequiredViewAsType(source, R.id.members_desc, "field 'membersDesc'", TextView.class);
    target.membersGo = Utils.findRequiredViewAsType(source, R.id.members_go, "field 'membersGo'", ImageView.class);
    target.mMembersTv = Utils.findRequiredViewAsType(source, R.id.m_members_tv, "field 'mMembersTv'", TextView.class);
    target.rltMembers = Utils.findRequiredViewAsType(source, R.id.rlt_members, "field 'rltMembers'", RelativeLayout.class);
    target.projectGroupDesc = Utils.findRequiredViewAsType(source, R.id.project_group_desc, "field 'projectGroupDesc'", TextView.class);
    target.projectGroupGo = Utils.findRequiredViewAsType(source, R.id.project_group_go, "field 'projectGroupGo'", ImageView.class);
    target.whoConfirmDesc = Utils.findRequiredViewAsType(source, R.id.who_confirm_desc, "field 'whoConfirmDesc'", TextView.class);
    target.whoReadDesc = Utils.findRequiredViewAsType(source, R.id.who_read_desc, "field 'whoReadDesc'", TextView.class);
    target.whoUnreadDesc = Utils.findRequiredViewAsType(source, R.id.who_unread_desc, "field 'whoUnreadDesc'", TextView.class);
    // Bound for clicks only: no target field receives this view, so unbind has nothing to clear on
    // the activity for it.
    view = Utils.findRequiredView(source, R.id.edit_memo_info_image, "method 'onViewClicked'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_who_confirm, "method 'onViewClicked'");
    view2131297959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_who_read, "method 'onViewClicked'");
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_who_unread, "method 'onViewClicked'");
    view2131297961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlt_history, "method 'onViewClicked'");
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind(), so the clearing below works on this reference
    // whatever the base unbind does with the field.
    T target = this.target;
    super.unbind();

    // Dropping these references stops the activity from keeping the views alive after unbinding.
    // Because the view fields end up null, a second call to unbind would fail on the first
    // setOnClickListener below, so it must run at most once.
    target.tvProjectName = null;
    target.tvProjectGroupName = null;
    target.tvMemoLocation = null;
    target.memoLocationRlt = null;
    target.mProjectGroupTv = null;
    target.rltProjectGroup = null;
    target.ivBack = null;
    target.showLocationImage = null;
    target.membersDesc = null;
    target.membersGo = null;
    target.mMembersTv = null;
    target.rltMembers = null;
    target.projectGroupDesc = null;
    target.projectGroupGo = null;
    target.whoConfirmDesc = null;
    target.whoReadDesc = null;
    target.whoUnreadDesc = null;

    // Each listener captures the target, so it is removed before the view reference is dropped.
    view2131298295.setOnClickListener(null);
    view2131298295 = null;
    view2131298292.setOnClickListener(null);
    view2131298292 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131297959.setOnClickListener(null);
    view2131297959 = null;
    view2131297960.setOnClickListener(null);
    view2131297960 = null;
    view2131297961.setOnClickListener(null);
    view2131297961 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
  }
}
