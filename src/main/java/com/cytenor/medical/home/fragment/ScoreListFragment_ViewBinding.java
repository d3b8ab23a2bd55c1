/*
 * Places the score list's RecyclerView from source into the fragment's scoreListRv field, and
 * unbind nulls that field again so the fragment no longer holds the view afterwards.
 */
package com.cytenor.medical.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class ScoreListFragment_ViewBinding<T extends ScoreListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scoreListRv = Utils.findRequiredViewAsType(source, R.id.score_list_rv, "field 'scoreListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreListRv = null;
  }
}
