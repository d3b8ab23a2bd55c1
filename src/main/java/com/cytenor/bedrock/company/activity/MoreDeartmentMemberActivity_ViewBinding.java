/*
 * Binds the more button, the top bar, the refresh layout, the member grid and the title text into
 * the activity's fields, and nulls them on unbind.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the title bar, the refresh layout and the member grid.
 */
public class MoreDeartmentMemberActivity_ViewBinding<T extends MoreDeartmentMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreDeartmentMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of a class other than the one given, throws IllegalStateException
    // during binding.
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.friendTop = Utils.findRequiredViewAsType(source, R.id.friend_top, "field 'friendTop'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gvMembers = Utils.findRequiredViewAsType(source, R.id.gv_members, "field 'gvMembers'", GridView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any use of these fields after unbind meets null.
    target.btnMore = null;
    target.friendTop = null;
    target.refreshLayout = null;
    target.gvMembers = null;
    target.tvTitle = null;

    this.target = null;
  }
}
