/*
 * Copies the title bar and fragment container of an M_CheckManageActivity from its inflated layout
 * into the activity's fields. A missing id throws. unbind nulls both fields and the target, so it
 * can run only once.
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

public class M_CheckManageActivity_ViewBinding<T extends M_CheckManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public M_CheckManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopTitleTt = Utils.findRequiredViewAsType(source, R.id.m_top_title_tt, "field 'mTopTitleTt'", TemplateTitle.class);
    target.mFgListFl = Utils.findRequiredViewAsType(source, R.id.m_fg_list_fl, "field 'mFgListFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTitleTt = null;
    target.mFgListFl = null;

    this.target = null;
  }
}
