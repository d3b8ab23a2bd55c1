/*
 * Binds the activity's title bar and member list fields to views found by id in a source view,
 * failing if either view is missing, and clears both fields on unbind.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_SelectTraineeMemberActivity_ViewBinding<T extends M_SelectTraineeMemberActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_SelectTraineeMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSelectMangerTt = Utils.findRequiredViewAsType(source, R.id.m_select_manger_tt, "field 'mSelectMangerTt'", TemplateTitle.class);
    target.mSelectUserRv = Utils.findRequiredViewAsType(source, R.id.m_select_user_rv, "field 'mSelectUserRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectMangerTt = null;
    target.mSelectUserRv = null;

    this.target = null;
  }
}
