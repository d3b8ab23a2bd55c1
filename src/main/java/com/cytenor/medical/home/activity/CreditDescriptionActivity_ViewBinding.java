/*
 * Binds the activity's title bar, credit text, memo file list and memo text fields to the views
 * with matching ids under the source view. findRequiredViewAsType throws when a view is missing or
 * has another type, and unbind sets all four fields back to null.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.bedrock.common.widget.MyListView;
import com.cytenor.medical.R;

public class CreditDescriptionActivity_ViewBinding<T extends CreditDescriptionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreditDescriptionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.showCreditTt = Utils.findRequiredViewAsType(source, R.id.show_credit_tt, "field 'showCreditTt'", TemplateTitle.class);
    target.mCreditTv = Utils.findRequiredViewAsType(source, R.id.m_credit_tv, "field 'mCreditTv'", TextView.class);
    target.lvMemoFiles = Utils.findRequiredViewAsType(source, R.id.lv_memo_files, "field 'lvMemoFiles'", MyListView.class);
    target.memoContentTv = Utils.findRequiredViewAsType(source, R.id.memo_content_tv, "field 'memoContentTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showCreditTt = null;
    target.mCreditTv = null;
    target.lvMemoFiles = null;
    target.memoContentTv = null;

    this.target = null;
  }
}
