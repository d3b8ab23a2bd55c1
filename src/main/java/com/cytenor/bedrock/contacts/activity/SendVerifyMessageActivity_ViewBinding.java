/*
 * Attaches SendVerifyMessageActivity's three view fields by looking up their ids in the source
 * view, and nulls them again on unbind. unbind works once; a second call throws because target has
 * already been cleared.
 */
package com.cytenor.bedrock.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.mine.widget.MyEditText;

public class SendVerifyMessageActivity_ViewBinding<T extends SendVerifyMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SendVerifyMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mSendVerifyTt = Utils.findRequiredViewAsType(source, R.id.m_send_verify_tt, "field 'mSendVerifyTt'", TemplateTitle.class);
    target.mSendVerifyMsgEt = Utils.findRequiredViewAsType(source, R.id.m_send_verify_msg_et, "field 'mSendVerifyMsgEt'", MyEditText.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSendVerifyTt = null;
    target.mSendVerifyMsgEt = null;
    target.textNumber = null;

    this.target = null;
  }
}
