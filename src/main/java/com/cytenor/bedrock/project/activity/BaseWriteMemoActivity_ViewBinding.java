/*
 * Binds the memo-writing screen's file list and bottom input bar onto a BaseWriteMemoActivity and
 * nulls them on unbind, with the same throw-on-second-unbind rule as the memo-info binding.
 */
package com.cytenor.bedrock.project.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;
import com.cytenor.bedrock.common.widget.BottomSimpleChatInput;

public class BaseWriteMemoActivity_ViewBinding<T extends BaseWriteMemoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseWriteMemoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the source layout lacks the id or holds another view type there.
    target.gvMemoFiles = Utils.findRequiredViewAsType(source, R.id.gv_memo_files, "field 'gvMemoFiles'", RecyclerView.class);
    target.barBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'barBottom'", BottomSimpleChatInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvMemoFiles = null;
    target.barBottom = null;

    this.target = null;
  }
}
