/*
 * Binds and clears the two views of NoticeListActivity. The constructor looks up each id in the
 * source view and casts it to its field type, failing if either is missing. unbind nulls both
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;

public class NoticeListActivity_ViewBinding<T extends NoticeListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoticeListTt = Utils.findRequiredViewAsType(source, R.id.m_notice_list_tt, "field 'mNoticeListTt'", TemplateTitle.class);
    target.mNoticeListFl = Utils.findRequiredViewAsType(source, R.id.m_notice_list_fl, "field 'mNoticeListFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeListTt = null;
    target.mNoticeListFl = null;
  }
}
