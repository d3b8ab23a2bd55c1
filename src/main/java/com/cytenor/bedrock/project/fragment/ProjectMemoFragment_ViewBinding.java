/*
 * Butter Knife binding for ProjectMemoFragment. The constructor looks up lv_modules in the source
 * view and stores it in the fragment's lvModules field, and unbind clears that field and the held
 * target.
 */
package com.cytenor.bedrock.project.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.R;

/**
 * Binds the memo list of ProjectMemoFragment.
 */
public class ProjectMemoFragment_ViewBinding<T extends ProjectMemoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProjectMemoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvModules = Utils.findRequiredViewAsType(source, R.id.lv_modules, "field 'lvModules'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvModules = null;

    this.target = null;
  }
}
