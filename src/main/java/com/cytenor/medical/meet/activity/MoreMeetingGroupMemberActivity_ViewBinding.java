/*
 * Binds the group member screen's title, more button, top bar, member grid and refresh layout from
 * the given layout into the activity's fields with required, type-checked lookups. unbind nulls
 * the same five fields and throws IllegalStateException if the binding was already cleared.
 */
package com.cytenor.medical.meet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreMeetingGroupMemberActivity_ViewBinding<T extends MoreMeetingGroupMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreMeetingGroupMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id and the field name differ in style here (tv_title into tvTitle); the quoted
    // field name is used only in the error text when the view is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.friendTop = Utils.findRequiredViewAsType(source, R.id.friend_top, "field 'friendTop'", RelativeLayout.class);
    target.gvMembers = Utils.findRequiredViewAsType(source, R.id.gv_members, "field 'gvMembers'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnMore = null;
    target.friendTop = null;
    target.gvMembers = null;
    target.refreshLayout = null;
  }
}
