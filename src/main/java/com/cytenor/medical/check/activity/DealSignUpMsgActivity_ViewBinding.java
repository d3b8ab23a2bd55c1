/*
 * Looks up the member list and title bar in the given view and stores them in the activity's
 * fields; unbind sets them back to null.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class DealSignUpMsgActivity_ViewBinding<T extends DealSignUpMsgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DealSignUpMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the quoted field if the id is missing from the layout or the view
    // has another type.
    target.selectUserRv = Utils.findRequiredViewAsType(source, R.id.select_user_rv, "field 'selectUserRv'", RecyclerView.class);
    target.signUpTt = Utils.findRequiredViewAsType(source, R.id.sign_up_tt, "field 'signUpTt'", TemplateTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectUserRv = null;
    target.signUpTt = null;

    this.target = null;
  }
}
