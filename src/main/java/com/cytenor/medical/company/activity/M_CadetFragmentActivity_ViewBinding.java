/*
 * Binds the two views this activity needs, the TemplateTitle and the FrameLayout container, from
 * the given source view, and clears them again in unbind(). Each lookup is required, so a layout
 * missing either id fails during construction; unbind() may run only once and throws on a second
 * call.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class M_CadetFragmentActivity_ViewBinding<T extends M_CadetFragmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_CadetFragmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAcademicTt = Utils.findRequiredViewAsType(source, R.id.m_academic_tt, "field 'mAcademicTt'", TemplateTitle.class);
    target.mCadetFl = Utils.findRequiredViewAsType(source, R.id.m_cadet_fl, "field 'mCadetFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAcademicTt = null;
    target.mCadetFl = null;

    this.target = null;
  }
}
