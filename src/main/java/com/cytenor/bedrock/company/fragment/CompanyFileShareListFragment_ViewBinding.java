/*
 * Binds the list, index bar and side-bar hint views of the CompanyFileShareListFragment layout
 * into that fragment's fields, then clears them again. The constructor looks up each id in the
 * source view and fails if one is missing or has the wrong type. unbind must then be called once,
 * on the same instance, to drop the references.
 */
package com.cytenor.bedrock.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cytenor.bedrock.R;

public class CompanyFileShareListFragment_ViewBinding<T extends CompanyFileShareListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyFileShareListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.commonSelectRv = Utils.findRequiredViewAsType(source, R.id.common_select_rv, "field 'commonSelectRv'", RecyclerView.class);
    target.commonSelectIndexBar = Utils.findRequiredViewAsType(source, R.id.common_select_indexBar, "field 'commonSelectIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonSelectRv = null;
    target.commonSelectIndexBar = null;
    target.tvSideBarHint = null;
  }
}
