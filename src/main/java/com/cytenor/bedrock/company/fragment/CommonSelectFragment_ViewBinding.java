/*
 * Binds the list, index bar and hint text of a CommonSelectFragment to views found by id in its
 * layout and clears them on unbind. Each lookup requires the view to exist with the given type.
 * unbind nulls the three fields and the stored target, after which a further call throws
 * IllegalStateException instead of clearing anything.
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

public class CommonSelectFragment_ViewBinding<T extends CommonSelectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommonSelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.commonSelectRv = Utils.findRequiredViewAsType(source, R.id.common_select_rv, "field 'commonSelectRv'", RecyclerView.class);
    target.commonSelectIndexBar = Utils.findRequiredViewAsType(source, R.id.common_select_indexBar, "field 'commonSelectIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonSelectRv = null;
    target.commonSelectIndexBar = null;
    target.tvSideBarHint = null;

    this.target = null;
  }
}
