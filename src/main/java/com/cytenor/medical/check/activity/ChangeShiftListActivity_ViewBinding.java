/*
 * Looks up the title bar and list container in the given view and stores them in the activity's
 * fields; unbind sets them back to null.
 */
package com.cytenor.medical.check.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class ChangeShiftListActivity_ViewBinding<T extends ChangeShiftListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeShiftListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the quoted field if the id is missing from the layout or the view
    // has another type.
    target.mTopTitleTt = Utils.findRequiredViewAsType(source, R.id.m_top_title_tt, "field 'mTopTitleTt'", TemplateTitle.class);
    target.mFgListFl = Utils.findRequiredViewAsType(source, R.id.m_fg_list_fl, "field 'mFgListFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTitleTt = null;
    target.mFgListFl = null;

    this.target = null;
  }
}
