package com.cytenor.bedrock.project.activity;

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
 * Binds the group's name row, member count rows and title bar of ProjectGroupInfoActivity.
 */
public class ProjectGroupInfoActivity_ViewBinding<T extends ProjectGroupInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectGroupInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.lltGroupInfo = Utils.findRequiredViewAsType(source, R.id.llt_group_info, "field 'lltGroupInfo'", LinearLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_group_name_desc, "field 'tvGroupNameDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rltGroupName = Utils.findRequiredViewAsType(source, R.id.rlt_group_name, "field 'rltGroupName'", RelativeLayout.class);
    target.rltMoreGroupMember = Utils.findRequiredViewAsType(source, R.id.rlt_more_group_member, "field 'rltMoreGroupMember'", RelativeLayout.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.tvMemberNumName = Utils.findRequiredViewAsType(source, R.id.tv_member_num_name, "field 'tvMemberNumName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMore = null;
    target.lltGroupInfo = null;
    target.imageView2 = null;
    target.tvGroupName = null;
    target.tvGroupNameDesc = null;
    target.tvTitle = null;
    target.rltGroupName = null;
    target.rltMoreGroupMember = null;
    target.tvMemberNum = null;
    target.tvMemberNumName = null;

    this.target = null;
  }
}
