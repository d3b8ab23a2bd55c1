/*
 * Connects the three @BindView fields of NurseSchedulingMembersActivity to views found by id in
 * the source view. On unbind it sets them back to null and drops the activity, and it throws if
 * unbind runs a second time. A missing id, or a view of the wrong type, makes the constructor
 * throw with a message naming the field.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class NurseSchedulingMembersActivity_ViewBinding<T extends NurseSchedulingMembersActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NurseSchedulingMembersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topTt = Utils.findRequiredViewAsType(source, R.id.top_tt, "field 'topTt'", TemplateTitle.class);
    target.selectShiftMemberRv = Utils.findRequiredViewAsType(source, R.id.select_shift_member_rv, "field 'selectShiftMemberRv'", RecyclerView.class);
    target.mHeadTitleTv = Utils.findRequiredViewAsType(source, R.id.m_head_title_tv, "field 'mHeadTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTt = null;
    target.selectShiftMemberRv = null;
    target.mHeadTitleTv = null;

    this.target = null;
  }
}
