/*
 * Binds MyFriendsActivity's title bar and FrameLayout container from the inflated layout by id.
 * Binding fails at once if either view is missing or has another type. unbind clears both fields
 * and the target, so the activity no longer holds those views.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

public class MyFriendsActivity_ViewBinding<T extends MyFriendsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMyFriendsTt = Utils.findRequiredViewAsType(source, R.id.m_my_friends_tt, "field 'mMyFriendsTt'", TemplateTitle.class);
    target.mMyFriendsContainerFl = Utils.findRequiredViewAsType(source, R.id.m_my_friends_container_fl, "field 'mMyFriendsContainerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMyFriendsTt = null;
    target.mMyFriendsContainerFl = null;

    this.target = null;
  }
}
