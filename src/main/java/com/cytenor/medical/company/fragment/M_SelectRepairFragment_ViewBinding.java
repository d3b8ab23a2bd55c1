/*
 * Fills a M_SelectRepairFragment's list, index bar and side-bar hint fields from its inflated
 * layout, checking each view's id and type. unbind nulls those three fields and releases the
 * fragment, after which the binding cannot be used again.
 */
package com.cytenor.medical.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.cytenor.medical.R;

public class M_SelectRepairFragment_ViewBinding<T extends M_SelectRepairFragment> implements Unbinder {
  protected T target;

  @UiThread
  public M_SelectRepairFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.commonSelectRv = Utils.findRequiredViewAsType(source, R.id.common_select_rv, "field 'commonSelectRv'", RecyclerView.class);
    // The index bar comes from the indexlib library. Like the other lookups, it fails if the view
    // with this id is missing or is not an IndexBar.
    target.commonSelectIndexBar = Utils.findRequiredViewAsType(source, R.id.common_select_indexBar, "field 'commonSelectIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching this line means unbind was already called once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.commonSelectRv = null;
    target.commonSelectIndexBar = null;
    target.tvSideBarHint = null;

    this.target = null;
  }
}
