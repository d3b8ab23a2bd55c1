/*
 * Binds NewVerifyMessageActivity's title bar, RecyclerView and SmartRefreshLayout from the
 * inflated layout by id. Binding fails at once if any of them is missing or has another type.
 * unbind sets all three fields and the target to null, so the activity stops holding those views
 * once it is torn down.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewVerifyMessageActivity_ViewBinding<T extends NewVerifyMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewVerifyMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNewVerifyMsgTt = Utils.findRequiredViewAsType(source, R.id.m_new_verify_msg_tt, "field 'mNewVerifyMsgTt'", TemplateTitle.class);
    target.mNewVerifyMsgRv = Utils.findRequiredViewAsType(source, R.id.m_new_verify_msg_rv, "field 'mNewVerifyMsgRv'", RecyclerView.class);
    target.mNewVerifyMsgSrfl = Utils.findRequiredViewAsType(source, R.id.m_new_verify_msg_srfl, "field 'mNewVerifyMsgSrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewVerifyMsgTt = null;
    target.mNewVerifyMsgRv = null;
    target.mNewVerifyMsgSrfl = null;

    this.target = null;
  }
}
