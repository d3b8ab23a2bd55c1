/*
 * Copies seven views found under the source view into the activity's fields when it is built, and
 * sets those same fields back to null in unbind. Between the two calls the binding holds the
 * activity in target, and unbind may run only once.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

/**
 * Binds the title bar, the name and member rows and the info block. The member grid is looked up
 * with findViewById in setupView, and the more button calls more(View) from its layout.
 */
public class GroupInfoActivity_ViewBinding<T extends GroupInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GroupInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field for the error message, so a layout without one of these ids
    // fails here, when binding, and not later through a null field.
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.rltGroupName = Utils.findRequiredViewAsType(source, R.id.rlt_group_name, "field 'rltGroupName'", RelativeLayout.class);
    target.rltMoreGroupMember = Utils.findRequiredViewAsType(source, R.id.rlt_more_group_member, "field 'rltMoreGroupMember'", RelativeLayout.class);
    target.lltGroupInfo = Utils.findRequiredViewAsType(source, R.id.llt_group_info, "field 'lltGroupInfo'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnMore = null;
    target.tvMemberNum = null;
    target.tvGroupName = null;
    target.rltGroupName = null;
    target.rltMoreGroupMember = null;
    target.lltGroupInfo = null;
    target.tvTitle = null;

    // Dropping the reference frees the activity and also marks this binding as spent for the check
    // above.
    this.target = null;
  }
}
