/*
 * Binds the two annotated views of a ScoreListActivity to their layout ids and clears them again
 * on unbind. The constructor needs the layout already set, because every lookup here is required.
 */
package com.cytenor.medical.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytenor.bedrock.common.ui.TemplateTitle;
import com.cytenor.medical.R;

public class ScoreListActivity_ViewBinding<T extends ScoreListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is missing from source or the view
   * has another class.
   */
  @UiThread
  public ScoreListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.scoreListTt = Utils.findRequiredViewAsType(source, R.id.score_list_tt, "field 'scoreListTt'", TemplateTitle.class);
    target.scoreListContainerFl = Utils.findRequiredViewAsType(source, R.id.score_list_container_fl, "field 'scoreListContainerFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreListTt = null;
    target.scoreListContainerFl = null;
  }
}
