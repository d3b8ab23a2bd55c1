/*
 * Looks up three views in the given layout and stores them in the activity's fields. Each lookup
 * is required, so a missing id or a view of another type fails at once. unbind clears the fields
 * and may run only once per binding.
 */
package com.cytenor.medical.meet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.LineGridView;
import com.cytenor.medical.R;

public class M_MeetingFunctionActivity_ViewBinding<T extends M_MeetingFunctionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_MeetingFunctionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.mTt = Utils.findRequiredViewAsType(source, R.id.m_tt, "field 'mTt'", TemplateTitle.class);
    target.mSquareGv = Utils.findRequiredViewAsType(source, R.id.m_square_gv, "field 'mSquareGv'", LineGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.mTt = null;
    target.mSquareGv = null;
  }
}
