package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

/**
 * Binds the title bar buttons and the unread count of ProjectHomeActivity.
 */
public class ProjectHomeActivity_ViewBinding<T extends ProjectHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
    target.newMsgUnreadNumText = Utils.findRequiredViewAsType(source, R.id.new_msg_unread_num_text, "field 'newMsgUnreadNumText'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btn_history, "field 'btnHistory'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnMore = null;
    target.newMsgUnreadNumText = null;
    target.tvTitle = null;
    target.btnHistory = null;

    this.target = null;
  }
}
