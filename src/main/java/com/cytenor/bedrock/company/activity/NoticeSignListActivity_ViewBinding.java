/*
 * Binds the four views of NoticeSignListActivity's layout into the activity's fields, and can
 * clear them again. The constructor looks up each view by id in the source view and assigns it to
 * the matching field. unbind nulls the same fields and drops the target, so each binding can be
 * unbound only once.
 */
package com.cytenor.bedrock.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class NoticeSignListActivity_ViewBinding<T extends NoticeSignListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeSignListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all four ids.
    target.gifview = Utils.findRequiredViewAsType(source, R.id.gifview, "field 'gifview'", GifImageView.class);
    target.templateTitle = Utils.findRequiredViewAsType(source, R.id.template_title, "field 'templateTitle'", TemplateTitle.class);
    target.mNoticeSignListRv = Utils.findRequiredViewAsType(source, R.id.m_notice_sign_list_rv, "field 'mNoticeSignListRv'", RecyclerView.class);
    target.mNoticeSignListSrlt = Utils.findRequiredViewAsType(source, R.id.m_notice_sign_list_srlt, "field 'mNoticeSignListSrlt'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gifview = null;
    target.templateTitle = null;
    target.mNoticeSignListRv = null;
    target.mNoticeSignListSrlt = null;

    this.target = null;
  }
}
