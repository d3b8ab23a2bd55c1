/*
 * Binds nine views of the department screen into fields of the activity, and clears those same
 * fields on unbind. The binding keeps the activity in target, which also records whether unbind
 * has run.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

/**
 * Binds the title bar, the name and member rows and the info block of a department. The member
 * grid is looked up with findViewById in setupView.
 */
public class DepartmentInfoActivity_ViewBinding<T extends DepartmentInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DepartmentInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view is not of the
    // given class; the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.rltGroupName = Utils.findRequiredViewAsType(source, R.id.rlt_group_name, "field 'rltGroupName'", RelativeLayout.class);
    target.rltMoreGroupMember = Utils.findRequiredViewAsType(source, R.id.rlt_more_group_member, "field 'rltMoreGroupMember'", RelativeLayout.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.tvGroupNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_name_desc, "field 'tvGroupNameDesc'", TextView.class);
    target.lltGroupInfo = Utils.findRequiredViewAsType(source, R.id.llt_group_info, "field 'lltGroupInfo'", LinearLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from holding the view tree after unbind; any code that
    // touches them later sees null.
    target.tvTitle = null;
    target.tvGroupName = null;
    target.tvMemberNum = null;
    target.rltGroupName = null;
    target.rltMoreGroupMember = null;
    target.btnMore = null;
    target.tvGroupNameDesc = null;
    target.lltGroupInfo = null;
    target.imageView2 = null;

    this.target = null;
  }
}
