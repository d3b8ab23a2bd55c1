/*
 * Wires the search activity's layout views to its fields and its Cancel click to onViewClicked.
 * The constructor performs every lookup, and each one throws if the view is missing from the
 * source layout. unbind reverses this by clearing the fields and the listener, and only one call
 * is allowed.
 */
package com.cytenor.medical.company.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytenor.medical.R;

public class M_CommonSearchActivity_ViewBinding<T extends M_CommonSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View cancelTextView;

  @UiThread
  public M_CommonSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_search_et, "field 'mSearchEt'", EditText.class);
    // The description names both the field and the method, so a missing view produces an error
    // naming both.
    View cancelView = Utils.findRequiredView(source, R.id.m_cancel_text, "field 'mCancelText' and method 'onViewClicked'");
    target.mCancelText = Utils.castView(cancelView, R.id.m_cancel_text, "field 'mCancelText'", TextView.class);
    cancelTextView = cancelView;
    // The debouncing listener drops extra clicks that arrive before the first one is handled,
    // which keeps onViewClicked from running twice on a double tap.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchContainerFl = Utils.findRequiredViewAsType(source, R.id.m_search_container_fl, "field 'mSearchContainerFl'", FrameLayout.class);
    target.mNoUserTipText = Utils.findRequiredViewAsType(source, R.id.m_no_user_tip_text, "field 'mNoUserTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEt = null;
    target.mCancelText = null;
    target.mSearchContainerFl = null;
    target.mNoUserTipText = null;

    // Removing the listener drops its reference to the activity, so the view no longer holds the
    // target.
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;

    this.target = null;
  }
}
